/*
 * Binds GreenBicycleFragment's ListView and refresh frame by resource id, failing with the quoted
 * field name when either view is missing or has the wrong type. unbind nulls both fields and the
 * target, and a second unbind throws because the target is already cleared.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GreenBicycleFragment_ViewBinding<T extends GreenBicycleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GreenBicycleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vListParkingLot = Utils.findRequiredViewAsType(source, R.id.list, "field 'vListParkingLot'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vListParkingLot = null;
    target.vLoadMoreListViewPtrFrame = null;

    this.target = null;
  }
}
