/*
 * Binds the six view fields of HomeRouteFragment by id, checking each view's type, and clears them
 * in unbind. After unbind the stored target is null, so a second call throws IllegalStateException
 * instead of touching the fragment.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.suspend.MyListView;

/**
 * A non-null target means the bindings are still live.
 */
public class HomeRouteFragment_ViewBinding<T extends HomeRouteFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeRouteFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id or if the view found has a different type.
        target.vLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'vLv'", MyListView.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
        target.vMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'vMainView'", LinearLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "", RecyclerView.class);
        target.vViewNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vViewNoData'", LinearLayout.class);
        target.vTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'vTitle1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vLv = null;
        target.vTitle = null;
        target.vMainView = null;
        target.mRcv = null;
        target.vViewNoData = null;
        target.vTitle1 = null;

        this.target = null;
    }
}
