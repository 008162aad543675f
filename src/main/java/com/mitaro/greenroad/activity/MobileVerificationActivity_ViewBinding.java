/*
 * Assigns the six view fields of MobileVerificationActivity from the layout and clears them on
 * unbind. The activity sets up its own click handling in initData, so no listeners are attached
 * here.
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

public class MobileVerificationActivity_ViewBinding<T extends MobileVerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MobileVerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'vTel'", EditText.class);
    target.vBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'vBtnNext'", Button.class);
    // vTopBar is declared as a plain View, so findRequiredView is used without a type cast.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if called again after the first unbind has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTel = null;
    target.vBtnNext = null;
    target.vTopBar = null;
    target.vLinearLayout = null;

    this.target = null;
  }
}
