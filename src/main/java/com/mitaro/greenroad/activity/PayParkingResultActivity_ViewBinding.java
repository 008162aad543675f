/*
 * Binds PayParkingResultActivity's layout with Butter Knife. The constructor looks up each
 * required view in the source view, stores five of them in the activity's fields, and attaches
 * click listeners for four ids that all forward to the activity's single onClick. unbind undoes
 * this: it nulls the activity's fields, detaches the listeners and clears target, so a second
 * unbind throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class PayParkingResultActivity_ViewBinding<T extends PayParkingResultActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These four references exist only so that unbind can detach the listeners. back, btn_back and
   * btn_order have no field in the activity.
   */
  private View viewBtnPayAgain;

  private View viewBack;

  private View viewBtnBack;

  private View viewBtnOrder;

  @UiThread
  public PayParkingResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
    // another type, so a layout change shows up at bind time.
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'vIvResult'", ImageView.class);
    target.vTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'vTvResult'", TextView.class);
    target.vTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'vTvPrompt'", TextView.class);
    target.vLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'vLlSuccess'", LinearLayout.class);
    // Looked up once and then cast, because this view serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_pay_again, "field 'vBtnPayAgain' and method 'onClick'");
    target.vBtnPayAgain = Utils.castView(view, R.id.btn_pay_again, "field 'vBtnPayAgain'", Button.class);
    viewBtnPayAgain = view;
    // The listener captures target and passes the clicked view on, so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vIvResult = null;
    target.vTvResult = null;
    target.vTvPrompt = null;
    target.vLlSuccess = null;
    target.vBtnPayAgain = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBtnPayAgain.setOnClickListener(null);
    viewBtnPayAgain = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;

    this.target = null;
  }
}
