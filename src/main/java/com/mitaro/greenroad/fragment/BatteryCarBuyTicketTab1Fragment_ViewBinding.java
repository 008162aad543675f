/*
 * Connects the fragment's four view fields to views in the inflated layout, then clears them again
 * on unbind. The constructor looks up each view by id in source and casts it to the field's type,
 * failing if a view is missing. unbind nulls the fields and the target so the views can be
 * released, and it may be called only once.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;

public class BatteryCarBuyTicketTab1Fragment_ViewBinding<T extends BatteryCarBuyTicketTab1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public BatteryCarBuyTicketTab1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.lvTicket = null;

    this.target = null;
  }
}
