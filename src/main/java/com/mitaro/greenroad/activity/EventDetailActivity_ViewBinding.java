/*
 * Looks up each of the sixteen view fields of an EventDetailActivity by id in the source view and
 * assigns it, checking the type. unbind nulls them again and clears the stored target, so one
 * instance can be unbound only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the bound fields; null once unbind has run.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from the source or its view is not of the
   * given class. A layout without any one of these sixteen views therefore fails here instead of
   * leaving a field null.
   */
  @UiThread
  public EventDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvTitleImg = Utils.findRequiredViewAsType(source, R.id.tv_title_img, "field 'vTvTitleImg'", ImageView.class);
    target.vTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTvTitle'", TextView.class);
    target.vTvActivityStartTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_time, "field 'vTvActivityStartTime'", TextView.class);
    target.vTvActivityPlace = Utils.findRequiredViewAsType(source, R.id.tv_activity_place, "field 'vTvActivityPlace'", TextView.class);
    target.vTvHostunit = Utils.findRequiredViewAsType(source, R.id.tv_hostunit, "field 'vTvHostunit'", TextView.class);
    target.vTvActivityPrize = Utils.findRequiredViewAsType(source, R.id.tv_activity_prize, "field 'vTvActivityPrize'", TextView.class);
    target.vTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'vTvContext'", TextView.class);
    target.vBtnSetUp = Utils.findRequiredViewAsType(source, R.id.btn_set_up, "field 'vBtnSetUp'", Button.class);
    target.vTvActivityEndTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_end_time, "field 'vTvActivityEndTime'", TextView.class);
    target.vLlPrizeView = Utils.findRequiredViewAsType(source, R.id.ll_prize_view, "field 'vLlPrizeView'", LinearLayout.class);
    target.vViewMain = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'vViewMain'", RelativeLayout.class);
    target.vViewNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vViewNoData'", LinearLayout.class);
    target.tvActivityCharge = Utils.findRequiredViewAsType(source, R.id.tv_activity_charge, "field 'tvActivityCharge'", TextView.class);
    target.vTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'vTvTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvTitleImg = null;
    target.vTvTitle = null;
    target.vTvActivityStartTime = null;
    target.vTvActivityPlace = null;
    target.vTvHostunit = null;
    target.vTvActivityPrize = null;
    target.vTvContext = null;
    target.vBtnSetUp = null;
    target.vTvActivityEndTime = null;
    target.vLlPrizeView = null;
    target.vViewMain = null;
    target.vViewNoData = null;
    target.tvActivityCharge = null;
    target.vTvTitle2 = null;

    // Clearing the reference marks this binding as used up and drops its hold on the activity.
    this.target = null;
  }
}
