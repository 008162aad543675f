/*
 * Binds PayParkingActivity's views and connects five clickable views (the pay button, back, enter
 * again, the Alipay row and the WeChat row) to the activity's onClick through
 * DebouncingOnClickListener. The clickable views are kept in fields so that unbind can detach
 * their listeners; unbind clears these and the activity's fields and can run only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class PayParkingActivity_ViewBinding<T extends PayParkingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view that has a listener installed, kept only so unbind can remove that
   * listener.
   */
  private View btnPayView;
  private View backView;
  private View btnEnterAgainView;
  private View aliPayLayout;
  private View weixinPayLayout;


  @UiThread
  public PayParkingActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvParkinglot = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot, "field 'vTvParkinglot'", TextView.class);
    target.vTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'vTvCurrentNum'", TextView.class);
    target.vTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'vTvTotalNum'", TextView.class);
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'vTvPrice'", TextView.class);
    target.vTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'vTvAddress'", TextView.class);
    target.vTvNumberPlates = Utils.findRequiredViewAsType(source, R.id.tv_number_plates, "field 'vTvNumberPlates'", TextView.class);
    target.vTvEnterTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'vTvEnterTime'", TextView.class);
    target.vTvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'vTvParkTime'", TextView.class);
    target.vTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'vTvMoney'", TextView.class);
    target.vLlNoFindCarNum = Utils.findRequiredViewAsType(source, R.id.ll_no_find_car_num, "field 'vLlNoFindCarNum'", LinearLayout.class);
    target.vLlShowData = Utils.findRequiredViewAsType(source, R.id.ll_show_data, "field 'vLlShowData'", LinearLayout.class);
    target.vTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'vTvTotalAmount'", TextView.class);
    target.vTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'vTvPayTotal'", TextView.class);
    View view;
    // btn_pay is both a field and a click target, so it is found once as a plain View, cast to
    // Button for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'vBtnPay' and method 'onClick'");
    target.vBtnPay = Utils.castView(view, R.id.btn_pay, "field 'vBtnPay'", Button.class);
    btnPayView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another one
    // on any bound view, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, and onClick switches on its id to choose the action.
        target.onClick(clickedView);
      }
    });
    target.vRbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'vRbAli'", RadioButton.class);
    target.vRbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'vRbWeixin'", RadioButton.class);


    // back, btn_enter_again and the two pay rows are click targets only, so no activity field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });


    view = Utils.findRequiredView(source, R.id.btn_enter_again, "method 'onClick'");
    btnEnterAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
    aliPayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "method 'onClick'");
    weixinPayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });


  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vTvParkinglot = null;
    target.vTvCurrentNum = null;
    target.vTvTotalNum = null;
    target.vTvPrice = null;
    target.vTvAddress = null;
    target.vTvNumberPlates = null;
    target.vTvEnterTime = null;
    target.vTvParkTime = null;
    target.vTvMoney = null;
    target.vLlNoFindCarNum = null;
    target.vLlShowData = null;
    target.vTvTotalAmount = null;
    target.vTvPayTotal = null;
    target.vBtnPay = null;
    target.vRbAli = null;
    target.vRbWeixin = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity once it is unbound.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnEnterAgainView.setOnClickListener(null);
    btnEnterAgainView = null;
    aliPayLayout.setOnClickListener(null);
    aliPayLayout=null;
    weixinPayLayout.setOnClickListener(null);
    weixinPayLayout=null;

    // Releasing the target last lets the activity be collected after unbind.
    this.target = null;
  }
}
