/*
 * Fills MyMessageActivity's view fields from a root view and routes clicks on the header_right
 * view to the activity's onClick. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time rather than later. The back view is only stored here and gets no click
 * listener, because the activity attaches its own. unbind nulls every field, detaches the listener
 * and clears target, so it can succeed only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can detach the listener after target.vHeaderRight has been nulled.
   */
  private View headerRightView;

  @UiThread
  public MyMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The back view is only assigned here. Its click is set in the activity's initData.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vLvMsg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'vLvMsg'", ListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
    target.vTvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
    View view;
    // header_right is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'vHeaderRight' and method 'onClick'");
    target.vHeaderRight = Utils.castView(view, R.id.header_right, "field 'vHeaderRight'", TextView.class);
    headerRightView = view;
    // Filters out repeat clicks that arrive back to back before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vLvMsg = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vLlNoData = null;
    target.vTvNoDataMessage = null;
    target.vHeaderRight = null;

    headerRightView.setOnClickListener(null);
    headerRightView = null;

    this.target = null;
  }
}
