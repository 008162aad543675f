/*
 * Binds and releases the five views that BatteryCarOrderNewFragment uses. The constructor finds
 * each required view by id in the inflated layout and casts it to the field's type. unbind sets
 * all five fields back to null and then drops target.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BatteryCarOrderNewFragment_ViewBinding<T extends BatteryCarOrderNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BatteryCarOrderNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tvNoDataMessage'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // Cast to the app's MoreListView, so the view at this id in the layout must be of that class.
    target.vListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'vListview'", MoreListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoDataMessage = null;
    target.llNoData = null;
    target.vListview = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.tabs = null;

    this.target = null;
  }
}
