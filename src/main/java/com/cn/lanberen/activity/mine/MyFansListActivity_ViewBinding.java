/*
 * Assigns MyFansListActivity's four annotated view fields from its layout and nulls them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup is required,
 * so a missing id or a view of the wrong class fails at bind time rather than on first use.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;

public class MyFansListActivity_ViewBinding implements Unbinder {
    private MyFansListActivity target;

    @UiThread
    public MyFansListActivity_ViewBinding(MyFansListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFansListActivity_ViewBinding(MyFansListActivity target, View source) {
        this.target = target;

        target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", CustomListView.class);
        target.newList = Utils.findRequiredViewAsType(source, R.id.new_list, "field 'newList'", CustomListView.class);
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        target.tvAllFans = Utils.findRequiredViewAsType(source, R.id.tv_all_fans, "field 'tvAllFans'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFansListActivity target = this.target;
        // target doubles as the bound flag: once unbind clears it, a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four fields are nulled so the activity no longer references its views after
        // unbinding.
        target.mylist = null;
        target.newList = null;
        target.llNew = null;
        target.tvAllFans = null;
    }
}
