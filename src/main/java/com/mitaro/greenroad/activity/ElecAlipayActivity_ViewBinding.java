/*
 * Binds the payment page's views to the activity's fields by id and routes taps on back, the two
 * pay-method rows and the pay button to the activity's onClick. The four clickable views are kept
 * in fields so that unbind can detach their listeners. unbind clears the view fields, the
 * listeners and the target, and throws IllegalStateException if called a second time.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;

public class ElecAlipayActivity_ViewBinding<T extends ElecAlipayActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewAliPay;

  private View viewWeixinPay;

  private View viewPay;

  @UiThread
  public ElecAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'vTvMoney'", TextView.class);
    target.vRbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'vRbAli'", RadioButton.class);
    target.vRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'vRbWeixin'", RadioButton.class);
    target.lvTicketClass = Utils.findRequiredViewAsType(source, R.id.lv_ticket_class, "field 'lvTicketClass'", NoScrollListView.class);
    // The description names the method rather than a field, so a missing id reports which click
    // handler could not be bound.
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener drops a tap that comes right after another one, so a quick double
    // tap on pay does not start two pay requests.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewAliPay = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
    viewAliPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewWeixinPay = Utils.findRequiredView(source, R.id.ll_weixin_pay, "method 'onClick'");
    viewWeixinPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewPay = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vHeaderTitle = null;
    target.vTvMoney = null;
    target.vRbAli = null;
    target.vRbWeixin = null;
    target.lvTicketClass = null;

    // Each listener is cleared before its reference is dropped, so the views no longer call into
    // the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewWeixinPay.setOnClickListener(null);
    viewWeixinPay = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    this.target = null;
  }
}
