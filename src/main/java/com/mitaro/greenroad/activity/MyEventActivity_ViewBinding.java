/*
 * Fills MyEventActivity's view fields from a root view and routes clicks on the back view to the
 * activity's onClick. The constructor looks up each id in source, so a missing view or a view of
 * the wrong type fails at bind time. unbind reverses all of it by nulling the fields, detaching
 * the click listener and dropping the target. It can succeed only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyEventActivity_ViewBinding<T extends MyEventActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can still detach the listener after target.vBack has been nulled.
   */
  private View backView;

  @UiThread
  public MyEventActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    backView = view;
    // Filters out repeat clicks that arrive back to back, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'vListview'", MoreListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
    target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vListview = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vTvNoDataMessage = null;
    target.vLlNoData = null;

    // Removing the listener drops its reference to the activity held through target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
