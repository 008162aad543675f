/*
 * Links a GameTimingActivity to its layout. Five fields are set from views found by id under the
 * root. The btn_over view gets a debounced listener that calls the activity's onViewClicked with
 * no arguments. unbind clears the fields and that listener, and throws if it runs twice.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class GameTimingActivity_ViewBinding<T extends GameTimingActivity> implements Unbinder {
  protected T target;

  /**
   * The activity has no field for btn_over, so this reference is kept only to remove its listener
   * in unbind.
   */
  private View endButtonView;

  @UiThread
  public GameTimingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second_1, "field 'tvSecond1'", TextView.class);
    target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second_2, "field 'tvSecond2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_over, "method 'onViewClicked'");
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.headerTitle = null;
    target.tvMinute = null;
    target.tvSecond1 = null;
    target.tvSecond2 = null;

    // Clearing the listener drops the view's hold on the listener that captures the activity.
    endButtonView.setOnClickListener(null);
    endButtonView = null;

    this.target = null;
  }
}
