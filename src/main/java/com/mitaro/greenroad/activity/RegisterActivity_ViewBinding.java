/*
 * Connects RegisterActivity's twelve annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each id under source and assigns the view, cast to the field's
 * type, straight into the activity; unbind may run only once after that.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'vTel'", EditText.class);
    target.vVerification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'vVerification'", EditText.class);
    target.vBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'vBtnVerification'", Button.class);
    target.vPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'vPass'", EditText.class);
    target.vConfirmPass = Utils.findRequiredViewAsType(source, R.id.confirm_pass, "field 'vConfirmPass'", EditText.class);
    target.vBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'vBtnRegister'", Button.class);
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
    // vTopBar is declared as a plain View, so no type cast is needed.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.vCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'vCheckbox'", CheckBox.class);
    target.vTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'vTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTel = null;
    target.vVerification = null;
    target.vBtnVerification = null;
    target.vPass = null;
    target.vConfirmPass = null;
    target.vBtnRegister = null;
    target.vLinearLayout = null;
    target.vTopBar = null;
    target.vCheckbox = null;
    target.vTvAgreement = null;

    // Dropping target releases the activity and marks the binding as cleared.
    this.target = null;
  }
}
