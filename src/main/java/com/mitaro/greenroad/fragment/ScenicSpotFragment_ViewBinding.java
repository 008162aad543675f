/*
 * Binds nine views of the scenic-spot fragment's layout into its fields: three MyListView lists, a
 * title and two divider TextViews, the main container, a RecyclerView and the no-data view. Each
 * lookup fails at once if the id is missing or the view is of a different class. unbind nulls the
 * same fields and then target, which makes any repeated unbind throw.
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

public class ScenicSpotFragment_ViewBinding<T extends ScenicSpotFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ScenicSpotFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.vLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'vLv'", MyListView.class);
        target.vLv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'vLv1'", MyListView.class);
        target.vLv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'vLv2'", MyListView.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'vTitle'", TextView.class);
        // The dividers are cast to TextView, so the layout must declare them as TextView or a
        // subclass, whatever they show.
        target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", TextView.class);
        target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", TextView.class);
        target.vMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'vMainView'", LinearLayout.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
        // The no-data container uses the id ll_no_data, the same id the recommendation binding
        // reads, bound here under the name vViewNoData.
        target.vViewNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vViewNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vLv = null;
        target.vLv1 = null;
        target.vLv2 = null;
        target.vTitle = null;
        target.divider1 = null;
        target.divider2 = null;
        target.vMainView = null;
        target.mRcv = null;
        target.vViewNoData = null;

        this.target = null;
    }
}
