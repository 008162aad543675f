/*
 * Binds the back button, title, plate-number text and reset button of PlateNumberActivity to its
 * fields, and nulls them in unbind(). Binding fails on any id that is missing or whose view is of
 * another type. With no listeners attached, unbind() only clears fields, and its final clearing of
 * target makes any repeated call throw.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class PlateNumberActivity_ViewBinding<T extends PlateNumberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlateNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'vTvPlateNumber'", TextView.class);
    target.vBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'vBtnReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only on a second unbind(), since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvPlateNumber = null;
    target.vBtnReset = null;

    this.target = null;
  }
}
