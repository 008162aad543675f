/*
 * Connects BicycleRentActivity's annotated fields and its click handler to views in the given
 * root. The constructor looks up nine display views by id and assigns them to the activity. It
 * then attaches a debouncing listener to each of the back, share and pay views, and every one of
 * them forwards to the activity's single onClick. References to those three clickable views are
 * kept only so unbind can detach their listeners. unbind nulls everything it set, so a second call
 * throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class BicycleRentActivity_ViewBinding<T extends BicycleRentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener attached in the constructor; the same holds for
   * viewShare and viewBtnPay.
   */
  private View viewBack;

  private View viewShare;

  private View viewBtnPay;

  @UiThread
  public BicycleRentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted string names the field in that error.
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
    target.vIcBicycle = Utils.findRequiredViewAsType(source, R.id.ic_bicycle, "field 'vIcBicycle'", ImageView.class);
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'vTvName'", TextView.class);
    target.vTvBicycleNum = Utils.findRequiredViewAsType(source, R.id.tv_bicycle_num, "field 'vTvBicycleNum'", TextView.class);
    target.vTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'vTvTakeTime'", TextView.class);
    target.vTvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'vTvBackTime'", TextView.class);
    target.vTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'vTvRentTime'", TextView.class);
    target.vTvRentalTotal = Utils.findRequiredViewAsType(source, R.id.tv_rental_total, "field 'vTvRentalTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vHeaderTitle = null;
    target.vIvBack = null;
    target.vIcBicycle = null;
    target.vTvName = null;
    target.vTvBicycleNum = null;
    target.vTvTakeTime = null;
    target.vTvBackTime = null;
    target.vTvRentTime = null;
    target.vTvRentalTotal = null;

    // Clearing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    this.target = null;
  }
}
