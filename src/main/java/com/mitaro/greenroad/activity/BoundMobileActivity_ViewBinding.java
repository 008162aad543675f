/*
 * Binds BoundMobileActivity's eight annotated view fields to views found by id in the given root,
 * and clears them on unbind. The activity attaches its own click listeners in initData, so nothing
 * here registers listeners and unbind only has fields to null. A missing or mistyped view makes
 * the constructor throw, and calling unbind twice throws IllegalStateException.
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

public class BoundMobileActivity_ViewBinding<T extends BoundMobileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BoundMobileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'vTel'", TextView.class);
    target.vVerification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'vVerification'", EditText.class);
    target.vBtnVerification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'vBtnVerification'", Button.class);
    target.vNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'vNext'", Button.class);
    // vTopBar is declared as a plain View, so only its presence is checked, not its class.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTel = null;
    target.vVerification = null;
    target.vBtnVerification = null;
    target.vNext = null;
    target.vTopBar = null;
    target.vLinearLayout = null;

    this.target = null;
  }
}
