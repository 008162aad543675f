/*
 * Connects the fragment's list, refresh frame, empty-state layout and message view to views in the
 * inflated layout by id, casting each one to its field type. unbind nulls all four fields and the
 * target; calling it again throws IllegalStateException because target is already null.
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

public class BatteryCarFragment_ViewBinding<T extends BatteryCarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BatteryCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.vLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'vLlList'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
    target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLlList = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vLlNoData = null;
    target.vTvNoDataMessage = null;

    this.target = null;
  }
}
