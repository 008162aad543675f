/*
 * Fills the eight @BindView fields of MessageDetailActivity from the layout and clears them again
 * on unbind. No listeners are attached, so no view references are kept besides the target.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent or its view
    // has another type, and binding stops at that field.
    target.vIvMenuImg = Utils.findRequiredViewAsType(source, R.id.iv_menu_img, "field 'vIvMenuImg'", ImageView.class);
    target.vTvMsgInfo = Utils.findRequiredViewAsType(source, R.id.tv_msg_info, "field 'vTvMsgInfo'", TextView.class);
    target.vTvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'vTvMsgDate'", TextView.class);
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'vHeaderRight'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vTopBtnCollect = Utils.findRequiredViewAsType(source, R.id.top_btn_collect, "field 'vTopBtnCollect'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the view references held through the activity.
    target.vIvMenuImg = null;
    target.vTvMsgInfo = null;
    target.vTvMsgDate = null;
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vHeaderRight = null;
    target.vTvSkip = null;
    target.vTopBtnCollect = null;

    this.target = null;
  }
}
