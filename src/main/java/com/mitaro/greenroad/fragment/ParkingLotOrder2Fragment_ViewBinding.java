/*
 * Connects the fragment's four view fields to views found in an inflated layout and later clears
 * them. The constructor looks each one up by id and expected type and throws if a view is absent;
 * unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ParkingLotOrder2Fragment_ViewBinding<T extends ParkingLotOrder2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public ParkingLotOrder2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'vListview'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
    target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vListview = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vTvNoDataMessage = null;
    target.vLlNoData = null;

    this.target = null;
  }
}
