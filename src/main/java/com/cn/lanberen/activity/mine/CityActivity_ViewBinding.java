/*
 * Connects CityActivity's two annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.mineCountry = Utils.findRequiredViewAsType(source, R.id.mine_country, "field 'mineCountry'", TextView.class);
        target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", CustomListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to its views.
        target.mineCountry = null;
        target.mylist = null;
    }
}
