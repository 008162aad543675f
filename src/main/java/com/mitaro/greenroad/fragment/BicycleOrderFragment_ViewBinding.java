/*
 * Wires BicycleOrderFragment's four bound view fields to views found in the inflated layout, and
 * clears them again in unbind.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BicycleOrderFragment_ViewBinding<T extends BicycleOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BicycleOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain all four views.
    target.vLvBicycleOrder = Utils.findRequiredViewAsType(source, R.id.lv_bicycle_order, "field 'vLvBicycleOrder'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
    target.vShowNullView = Utils.findRequiredViewAsType(source, R.id.show_null_view, "field 'vShowNullView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.vLvBicycleOrder = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vTvNoDataMessage = null;
    target.vShowNullView = null;
  }
}
