/*
 * Binds LoginActivity's @BindView fields: the constructor finds each required view in source by id
 * and assigns it, cast to the field's type. unbind() sets the same fields back to null and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.ClearEditText;

/**
 * The type parameter lets this binding also serve subclasses of LoginActivity.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an exception that names the field from the description
   * string when an id is missing from the layout or the view has another type.
   */
  @UiThread public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'vAccount'", ClearEditText.class);
    target.vPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'vPass'", EditText.class);
    target.vBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'vBtnLogin'", Button.class);
    target.vBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'vBtnRegister'", Button.class);
    target.vBtnWechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'vBtnWechat'", TextView.class);
    target.vBtnSina = Utils.findRequiredViewAsType(source, R.id.btn_sina, "field 'vBtnSina'", TextView.class);
    target.btn_ali = Utils.findRequiredViewAsType(source, R.id.btn_ali, "field 'btn_ali'", TextView.class);

    target.vBtnTencent = Utils.findRequiredViewAsType(source, R.id.btn_tencent, "field 'vBtnTencent'", TextView.class);
    target.vForgetPass = Utils.findRequiredViewAsType(source, R.id.forget_pass, "field 'vForgetPass'", TextView.class);

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // vTopBar is a plain View, so it is looked up without a cast.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vAccount = null;
    target.vPass = null;
    target.vBtnLogin = null;
    target.vBtnRegister = null;
    target.vBtnWechat = null;
    target.vBtnSina = null;
    target.btn_ali = null;

    target.vBtnTencent = null;
    target.vForgetPass = null;

    target.iv_back = null;
    target.vTopBar = null;
    target.vLinearLayout = null;

    // target is cleared last, so the null check at the start rejects any later call.
    this.target = null;
  }
}
