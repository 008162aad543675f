/*
 * Binds the ten view fields of a ForgetPassActivity to views found by id under the given root, and
 * clears them again in unbind. No click listeners are attached here, because the activity sets its
 * own listeners in initData. unbind throws if called a second time.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class ForgetPassActivity_ViewBinding<T extends ForgetPassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'vTel'", EditText.class);
    target.vVerification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'vVerification'", EditText.class);
    target.vBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'vBtnVerification'", Button.class);
    target.vPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'vPass'", EditText.class);
    target.vNewPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'vNewPass'", EditText.class);
    target.vBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'vBtnReset'", Button.class);
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
    // vTopBar is a plain View, so it is found without a type check.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target reference itself is dropped at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTel = null;
    target.vVerification = null;
    target.vBtnVerification = null;
    target.vPass = null;
    target.vNewPass = null;
    target.vBtnReset = null;
    target.vLinearLayout = null;
    target.vTopBar = null;

    this.target = null;
  }
}
