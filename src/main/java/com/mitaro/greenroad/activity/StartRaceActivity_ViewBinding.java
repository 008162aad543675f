/*
 * Fills the two TextView fields of a StartRaceActivity from its layout and makes the back view
 * call onViewClicked() with no argument. unbind() clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class StartRaceActivity_ViewBinding<T extends StartRaceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the back view's listener; the activity has no field for it.
   */
  private View backView;

  @UiThread
  public StartRaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity method takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerTitle = null;
    target.tvHead = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
