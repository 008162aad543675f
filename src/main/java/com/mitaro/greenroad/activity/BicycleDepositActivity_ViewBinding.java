/*
 * Wires BicycleDepositActivity's annotated view fields and click handler to a view tree, and
 * undoes that wiring. The constructor looks up each id in source and assigns typed views to the
 * target's fields. For the ten clickable ids it keeps the view in a private field and attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses all of this, clearing the
 * target's fields, detaching the listeners and dropping the target. A second unbind call throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BicycleDepositActivity_ViewBinding<T extends BicycleDepositActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. Its being null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Each kept view exists only so unbind can detach its click listener later.
   */
  private View viewBtnFree;

  private View viewIvPaySub;

  private View viewTvPayCount;

  private View viewIvPayAdd;

  private View viewBack;

  private View viewShare;

  private View viewBtnPay;

  private View viewCallBicyclePhone;

  private View viewLlAliPay;

  private View viewLlWeixinPay;

  @UiThread
  public BicycleDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vIcBicycle = Utils.findRequiredViewAsType(source, R.id.ic_bicycle, "field 'vIcBicycle'", ImageView.class);
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'vTvName'", TextView.class);
    target.vTvGetCar = Utils.findRequiredViewAsType(source, R.id.tv_get_car, "field 'vTvGetCar'", TextView.class);
    target.vTvRentPrices = Utils.findRequiredViewAsType(source, R.id.tv_rent_prices, "field 'vTvRentPrices'", TextView.class);
    target.vTvRenewPrices = Utils.findRequiredViewAsType(source, R.id.tv_renew_prices, "field 'vTvRenewPrices'", TextView.class);
    target.vTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'vTvDeposit'", TextView.class);
    target.vTvQuche = Utils.findRequiredViewAsType(source, R.id.tv_quche, "field 'vTvQuche'", TextView.class);
    target.vRbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'vRbAli'", RadioButton.class);
    target.vRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'vRbWeixin'", RadioButton.class);
    // A view that has both a field and a handler is looked up once with findRequiredView and then
    // cast for the field, so the listener goes on the same instance.
    view = Utils.findRequiredView(source, R.id.btn_free, "field 'btn_free' and method 'onClick'");
    target.btn_free = Utils.castView(view, R.id.btn_free, "field 'btn_free'", TextView.class);
    viewBtnFree = view;
    // The debouncing listener drops rapid repeat clicks before doClick. Every listener forwards to
    // the one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_sub, "field 'vIvPaySub' and method 'onClick'");
    target.vIvPaySub = Utils.castView(view, R.id.iv_pay_sub, "field 'vIvPaySub'", ImageView.class);
    viewIvPaySub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_count, "field 'vTvPayCount' and method 'onClick'");
    target.vTvPayCount = Utils.castView(view, R.id.tv_pay_count, "field 'vTvPayCount'", TextView.class);
    viewTvPayCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_add, "field 'vIvPayAdd' and method 'onClick'");
    target.vIvPayAdd = Utils.castView(view, R.id.iv_pay_add, "field 'vIvPayAdd'", ImageView.class);
    viewIvPayAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; no click listener is attached.
    target.vTvAlipayMemo = Utils.findRequiredViewAsType(source, R.id.tv_alipay_memo, "field 'vTvAlipayMemo'", TextView.class);
    // back, share, btn_pay, view_call_bicycle_phone and both pay rows get only a listener, so
    // their error text names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_call_bicycle_phone, "method 'onClick'");
    viewCallBicyclePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
    viewLlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "method 'onClick'");
    viewLlWeixinPay = view;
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
    // Guards against a second call; the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor assigned, so the activity no longer holds these views.
    target.vHeaderTitle = null;
    target.vIvBack = null;
    target.vIcBicycle = null;
    target.vTvName = null;
    target.vTvGetCar = null;
    target.vTvRentPrices = null;
    target.vTvRenewPrices = null;
    target.vTvDeposit = null;
    target.vTvQuche = null;
    target.vRbAli = null;
    target.vRbWeixin = null;
    target.btn_free = null;
    target.vIvPaySub = null;
    target.vTvPayCount = null;
    target.vIvPayAdd = null;
    target.vTvAlipayMemo = null;

    // Detaching the listeners stops the views from calling onClick on the target after unbind.
    viewBtnFree.setOnClickListener(null);
    viewBtnFree = null;
    viewIvPaySub.setOnClickListener(null);
    viewIvPaySub = null;
    viewTvPayCount.setOnClickListener(null);
    viewTvPayCount = null;
    viewIvPayAdd.setOnClickListener(null);
    viewIvPayAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewCallBicyclePhone.setOnClickListener(null);
    viewCallBicyclePhone = null;
    viewLlAliPay.setOnClickListener(null);
    viewLlAliPay = null;
    viewLlWeixinPay.setOnClickListener(null);
    viewLlWeixinPay = null;

    // Cleared last, because the steps above still need the target; this also arms the guard.
    this.target = null;
  }
}
