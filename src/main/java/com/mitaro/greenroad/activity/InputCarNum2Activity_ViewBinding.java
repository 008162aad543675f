/*
 * Connects InputCarNum2Activity to its layout. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. No click handlers are bound here, because the
 * activity sets its own listeners. unbind nulls all fourteen fields and the target, so calling it
 * a second time throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class InputCarNum2Activity_ViewBinding<T extends InputCarNum2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public InputCarNum2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is absent or the view has another
    // type, so the layout must contain every one of these views.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    // The btn_reset id fills vBtnSubscribe, the button whose text and action depend on the type
    // extra.
    target.vBtnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'vBtnSubscribe'", Button.class);
    target.vKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'vKeyboardView'", KeyboardView.class);
    target.inputbox1 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox1, "field 'inputbox1'", TextView.class);
    target.inputbox2 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox2, "field 'inputbox2'", TextView.class);
    target.inputbox3 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox3, "field 'inputbox3'", TextView.class);
    target.inputbox4 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox4, "field 'inputbox4'", TextView.class);
    target.inputbox5 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox5, "field 'inputbox5'", TextView.class);
    target.inputbox6 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox6, "field 'inputbox6'", TextView.class);
    target.inputbox7 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox7, "field 'inputbox7'", TextView.class);
    target.inputbox8 = Utils.findRequiredViewAsType(source, R.id.tv_car_license_inputbox8, "field 'inputbox8'", TextView.class);
    target.vTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'vTvNote'", TextView.class);
    target.vLlLicenseInputBoxesContent = Utils.findRequiredViewAsType(source, R.id.ll_license_input_boxes_content, "field 'vLlLicenseInputBoxesContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vBtnSubscribe = null;
    target.vKeyboardView = null;
    target.inputbox1 = null;
    target.inputbox2 = null;
    target.inputbox3 = null;
    target.inputbox4 = null;
    target.inputbox5 = null;
    target.inputbox6 = null;
    target.inputbox7 = null;
    target.inputbox8 = null;
    target.vTvNote = null;
    target.vLlLicenseInputBoxesContent = null;

    this.target = null;
  }
}
