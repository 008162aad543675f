/*
 * Connects nine views in ChuChuTalkActivity's layout to its fields when constructed, and sets each
 * field back to null in unbind, so the activity holds no view references afterwards. The
 * constructor must receive a view tree that contains every id below, because each lookup is
 * required.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class ChuChuTalkActivity_ViewBinding<T extends ChuChuTalkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChuChuTalkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has another type, so a layout missing any of these views fails at bind time instead of later
    // as a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rvTalk'", RecyclerView.class);
    target.btnChuchuTalk = Utils.findRequiredViewAsType(source, R.id.btn_chuchu_talk, "field 'btnChuchuTalk'", ImageButton.class);
    target.etInputMsg = Utils.findRequiredViewAsType(source, R.id.et_input_msg, "field 'etInputMsg'", EditText.class);
    target.btnChuchuMenu = Utils.findRequiredViewAsType(source, R.id.bnt_chuchu_menu, "field 'btnChuchuMenu'", ImageButton.class);
    target.llMainMenu = Utils.findRequiredViewAsType(source, R.id.ll_main_menu, "field 'llMainMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.headerTitle = null;
    target.vpMenu = null;
    target.tabs = null;
    target.rvTalk = null;
    target.btnChuchuTalk = null;
    target.etInputMsg = null;
    target.btnChuchuMenu = null;
    target.llMainMenu = null;

    this.target = null;
  }
}
