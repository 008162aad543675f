/*
 * Binds and releases the two views that BatteryCarOrderFragment reads through its fields. The
 * constructor finds each one by id in the inflated layout and casts it to the field's type, and
 * unbind sets both fields back to null and drops the target.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BatteryCarOrderFragment_ViewBinding<T extends BatteryCarOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BatteryCarOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'vLlList'", RecyclerView.class);
        target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vLlList = null;
        target.vLoadMoreListViewPtrFrame = null;

        this.target = null;
    }
}
