/*
 * Binds the seven annotated view fields of SuccessfulEnrollmentActivity by id from a root view,
 * and unbind clears them again. No listeners are attached here, so unbinding only nulls the fields
 * and releases the target.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SuccessfulEnrollmentActivity_ViewBinding<T extends SuccessfulEnrollmentActivity> implements Unbinder {
  /**
   * Non-null while the binding is active. unbind sets it to null and uses that to reject a second
   * call.
   */
  protected T target;

  @UiThread
  public SuccessfulEnrollmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with ButterKnife's error naming the field when the id is absent or the
    // view has a different type.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.vIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'vIvHead'", CircleImageView.class);
    target.vIvNick = Utils.findRequiredViewAsType(source, R.id.iv_nick, "field 'vIvNick'", TextView.class);
    target.vIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'vIvTime'", TextView.class);
    target.vIvNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'vIvNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.llMainView = null;
    target.vIvHead = null;
    target.vIvNick = null;
    target.vIvTime = null;
    target.vIvNumber = null;

    this.target = null;
  }
}
