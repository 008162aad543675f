/*
 * Looks up the eight views UpdatePassActivity uses and assigns them to its fields. It attaches no
 * click listeners, since the activity sets its own in initData. unbind nulls every field and then
 * the target, so it can run only once.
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

public class UpdatePassActivity_ViewBinding<T extends UpdatePassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the constructor throw
    // rather than leave a field null.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vOldPass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'vOldPass'", EditText.class);
    target.vPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'vPass'", EditText.class);
    target.vNewPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'vNewPass'", EditText.class);
    target.vBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'vBtnSave'", Button.class);
    // top_bar is stored as a plain View, so a view of any type with that id is accepted.
    target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.vLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'vLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vOldPass = null;
    target.vPass = null;
    target.vNewPass = null;
    target.vBtnSave = null;
    target.vTopBar = null;
    target.vLinearLayout = null;

    this.target = null;
  }
}
