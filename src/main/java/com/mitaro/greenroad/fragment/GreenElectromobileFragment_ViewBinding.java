/*
 * Copies the list view and the pull-to-refresh frame from the inflated layout into the fragment's
 * fields, and clears them again on unbind. One instance can be unbound only once.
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

public class GreenElectromobileFragment_ViewBinding<T extends GreenElectromobileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GreenElectromobileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once when the id is absent from the layout or the view has the wrong type. The
    // quoted text only names the field in that error.
    target.vListParkingLot = Utils.findRequiredViewAsType(source, R.id.list, "field 'vListParkingLot'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vListParkingLot = null;
    target.vLoadMoreListViewPtrFrame = null;

    this.target = null;
  }
}
