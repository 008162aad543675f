/*
 * Attaches BoatTicketFragment.onClick to the btn_buy view and detaches it in unbind; it keeps the
 * button so the listener can be removed later.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BoatTicketFragment_ViewBinding<T extends BoatTicketFragment> implements Unbinder {
  protected T target;

  private View btnBuyView;

  @UiThread
  public BoatTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    btnBuyView = view;
    // DebouncingOnClickListener drops clicks that come right after an earlier one, so a double tap
    // opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the fragment.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
