/*
 * Butter Knife binding for AuthWorkActivity: it assigns the activity's seven view fields from a
 * source view by ID and nulls them all again in unbind. Each lookup is a required lookup, so a
 * missing ID or a wrong view type fails during binding rather than later. The one-argument
 * constructor uses the activity's decor view as the source.
 */
package com.cn.lanberen.view.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AuthWorkActivity_ViewBinding implements Unbinder {
    private AuthWorkActivity target;

    @UiThread
    public AuthWorkActivity_ViewBinding(AuthWorkActivity target) {
        // The decor view is the root of the whole window, so any ID in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthWorkActivity_ViewBinding(AuthWorkActivity target, View source) {
        // The target is kept only so unbind can clear the same fields later.
        this.target = target;
        //  标题
        target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
        //  返回键
        target.mBack_layout = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_layout'", AutoRelativeLayout.class);
        //  下一步
        target.mNext_layout = Utils.findRequiredViewAsType(source, R.id.auth_work_next_layout, "field 'mNext_layout'", TextView.class);
        //  默认认证图片
        target.mAuth_img = Utils.findRequiredViewAsType(source, R.id.authwork_auth_default_img, "field 'mAuth_img'", ImageView.class);
        //  点击认证界面
        target.mImageviewShow_layout = Utils.findRequiredViewAsType(source, R.id.authwork_auth_show_layout, "field 'mImageviewShow_layout'", RelativeLayout.class);
        //  认证图片
        target.mImageviewShow_img = Utils.findRequiredViewAsType(source, R.id.authwork_auth_show_img, "field 'mImageviewShow_img'", ImageView.class);
        //  关闭图片
        target.mClose_img = Utils.findRequiredViewAsType(source, R.id.authwork_auth_close_img, "field 'mClose_img'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AuthWorkActivity target = this.target;
        // Binding can be cleared only once; a second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the binding's own reference to the activity before nulling the activity's fields.
        this.target = null;

        //  标题
        target.mTitle_tv = null;
        //  返回键
        target.mBack_layout = null;
        //  下一步
        target.mNext_layout = null;
        //  默认认证图片
        target.mAuth_img = null;
        //  点击认证界面
        target.mImageviewShow_layout = null;
        //  认证图片
        target.mImageviewShow_img = null;
        //  关闭图片
        target.mClose_img = null;
    }
}
