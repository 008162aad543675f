/*
 * Wires five view fields and three click targets of TakeBicycleResultActivity. The constructor
 * first assigns the fields by resource id. For back, share and the my-order link it then finds the
 * view, keeps it in a private field, and attaches a listener that forwards the click to the
 * activity's onClick. unbind clears the fields, detaches those three listeners and drops the
 * activity reference, so a second call throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class TakeBicycleResultActivity_ViewBinding<T extends TakeBicycleResultActivity> implements Unbinder {
  protected T target;

  /**
   * The view is kept here because the activity has no field for it, and unbind needs it to remove
   * the listener.
   */
  private View viewBack;

  private View viewShare;

  private View viewInToMyOrder;

  /**
   * The target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public TakeBicycleResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'vIvResult'", ImageView.class);
    target.vTvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'vTvBicycleNum'", TextView.class);
    target.vTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'vTvPrompt'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    // The quoted text names the bound method in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores a click that arrives before an earlier accepted
    // click has been released. A fast double tap therefore runs onClick once and does not open
    // MyOrderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three views forwards to the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_to_my_order, "method 'onClick'");
    viewInToMyOrder = view;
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
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vIvResult = null;
    target.vTvBicycleNum = null;
    target.vTvPrompt = null;
    target.vIvBack = null;

    // Removing each listener stops the views from holding an anonymous listener that still
    // references the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInToMyOrder.setOnClickListener(null);
    viewInToMyOrder = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
