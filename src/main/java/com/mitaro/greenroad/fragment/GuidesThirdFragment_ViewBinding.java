/*
 * Finds the start button in the inflated layout and routes its clicks to the fragment's onClick.
 * Unbind detaches that listener once.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class GuidesThirdFragment_ViewBinding<T extends GuidesThirdFragment> implements Unbinder {
  protected T target;

  private View btnStart;

  @UiThread
  public GuidesThirdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the bound method only in the error raised when the button is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    btnStart = view;
    // The debouncing listener ignores a repeated tap arriving in quick succession, so a double tap
    // cannot open the main screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    btnStart.setOnClickListener(null);
    btnStart = null;

    this.target = null;
  }
}
