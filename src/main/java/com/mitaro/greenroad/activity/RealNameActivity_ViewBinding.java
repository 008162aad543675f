/*
 * Fills the eleven view fields of RealNameActivity from its layout and clears them on unbind. All
 * click handling is set up by the activity itself.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RealNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws at bind time with the
    // field name in the message, so a layout edit in either the edit-mode or the first-time panels
    // fails early.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vBtnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'vBtnApply'", Button.class);
    target.vLlTypeHint = Utils.findRequiredViewAsType(source, R.id.ll_type_hint, "field 'vLlTypeHint'", LinearLayout.class);
    target.vEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'vEtName'", EditText.class);
    target.vEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'vEtCard'", EditText.class);
    target.vBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'vBtnSubmit'", Button.class);
    target.vChReal = Utils.findRequiredViewAsType(source, R.id.ch_real, "field 'vChReal'", CheckBox.class);
    target.vLlTypeApply = Utils.findRequiredViewAsType(source, R.id.ll_type_apply, "field 'vLlTypeApply'", LinearLayout.class);
    target.vBtnAgreement = Utils.findRequiredViewAsType(source, R.id.btn_agreement, "field 'vBtnAgreement'", TextView.class);
    target.vLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'vLlAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to the layout's views, so any later use of these fields
    // fails with a null pointer.
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vBtnApply = null;
    target.vLlTypeHint = null;
    target.vEtName = null;
    target.vEtCard = null;
    target.vBtnSubmit = null;
    target.vChReal = null;
    target.vLlTypeApply = null;
    target.vBtnAgreement = null;
    target.vLlAgreement = null;

    this.target = null;
  }
}
