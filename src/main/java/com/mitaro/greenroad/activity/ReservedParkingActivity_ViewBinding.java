/*
 * Binds ReservedParkingActivity's eleven view fields to the layout and routes clicks on the back,
 * navigation and pay views to its onClick. Each clickable view is kept in its own field so that
 * unbind can remove the listener it set. The navigation button is both a field and a click target,
 * while back and pay are click targets only.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class ReservedParkingActivity_ViewBinding<T extends ReservedParkingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View navigationView;

  private View backView;

  private View payView;

  @UiThread
  public ReservedParkingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused temporary for each clickable view while it is looked up, cast and wired.
    View view;
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvParkinglot = Utils.findRequiredViewAsType(source, R.id.tv_parkinglot, "field 'vTvParkinglot'", TextView.class);
    target.vTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'vTvDistance'", TextView.class);
    target.vTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'vTvCurrentNum'", TextView.class);
    target.vTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'vTvTotalNum'", TextView.class);
    target.vTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'vTvPrice'", TextView.class);
    // The navigation view is fetched without a type first, so it can serve as the listener target
    // and, once castView checks that it is a Button, as the field.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'vBtnNavigation' and method 'onClick'");
    target.vBtnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'vBtnNavigation'", Button.class);
    navigationView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before handing the view to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'vTvAddress'", TextView.class);
    target.vTvNumberPlates = Utils.findRequiredViewAsType(source, R.id.tv_number_plates, "field 'vTvNumberPlates'", TextView.class);
    target.vTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTvTime'", TextView.class);
    target.vTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'vTvMoney'", TextView.class);
    // back and btn_pay have no field and are looked up only to carry the listener, but a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    payView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vTvParkinglot = null;
    target.vTvDistance = null;
    target.vTvCurrentNum = null;
    target.vTvTotalNum = null;
    target.vTvPrice = null;
    target.vBtnNavigation = null;
    target.vTvAddress = null;
    target.vTvNumberPlates = null;
    target.vTvTime = null;
    target.vTvMoney = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches the activity.
    navigationView.setOnClickListener(null);
    navigationView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
