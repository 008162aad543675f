/*
 * Binds and releases MyOrderActivity's three view fields. The constructor looks each one up by id
 * in the source view and fails if a required view is missing or has the wrong type. unbind sets
 * those fields and the stored target to null.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.TopMenuView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownListView;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'vTopMenu'", TopMenuView.class);
        target.vMask = Utils.findRequiredView(source, R.id.mask, "field 'vMask'");
        target.vDropdownLabel = Utils.findRequiredViewAsType(source, R.id.dropdownLabel, "field 'vDropdownLabel'", DropdownListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vTopMenu = null;
        target.vMask = null;
        target.vDropdownLabel = null;

        this.target = null;
    }
}
