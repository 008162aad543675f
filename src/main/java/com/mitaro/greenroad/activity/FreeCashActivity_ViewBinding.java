/*
 * Connects a FreeCashActivity to its layout. It finds the submit button, header title and deposit
 * text by id, and sends clicks on the submit and back views to the activity's onClick. unbind
 * clears those fields, removes both listeners and may run only once.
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

public class FreeCashActivity_ViewBinding<T extends FreeCashActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist only so unbind can detach the listeners; the back view has no
   * field on the activity.
   */
  private View btnSubmitView;

  private View backView;

  @UiThread
  public FreeCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup gives both the field and the click target; castView then requires a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    // The debounced listener turns rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A repeated unbind throws rather than touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_submit = null;
    target.header_title = null;
    target.tv_deposit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
