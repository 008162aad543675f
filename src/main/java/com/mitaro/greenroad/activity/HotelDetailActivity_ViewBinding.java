/*
 * Connects HotelDetailActivity to its layout through ButterKnife. The constructor finds each bound
 * view in the given source view, casts it and stores it in the activity's matching field. It also
 * gives the favourite button a debouncing click listener that forwards to onViewClicked. unbind
 * reverses this: it nulls those fields, detaches the listener and drops the target, so a second
 * call fails.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;

public class HotelDetailActivity_ViewBinding<T extends HotelDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it was given.
   */
  private View viewTopBtnCollect;

  @UiThread
  public HotelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails, citing the quoted field description, when the ID is absent from source or
    // the view has another type.
    target.vHotelImg = Utils.findRequiredViewAsType(source, R.id.hotel_img, "field 'vHotelImg'", ImageView.class);
    target.vHotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'vHotelName'", TextView.class);
    target.vHotelAddress = Utils.findRequiredViewAsType(source, R.id.hotel_address, "field 'vHotelAddress'", TextView.class);
    target.vHotelGuild = Utils.findRequiredViewAsType(source, R.id.hotel_guild, "field 'vHotelGuild'", TextView.class);
    target.vHotelTvMoney = Utils.findRequiredViewAsType(source, R.id.hotel_tv_money, "field 'vHotelTvMoney'", TextView.class);
    target.vHotelTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.hotel_tv_phone_number, "field 'vHotelTvPhoneNumber'", TextView.class);
    target.vHotelIbPhone = Utils.findRequiredViewAsType(source, R.id.hotel_ib_phone, "field 'vHotelIbPhone'", ImageButton.class);
    target.vDetailLv = Utils.findRequiredViewAsType(source, R.id.detail_lv, "field 'vDetailLv'", NoScrollListView.class);
    target.vSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'vSv'", ScrollView.class);
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'vMainView'", LinearLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    // Looked up once, then used both as the field value and as the click target; the description
    // names both uses.
    View view = Utils.findRequiredView(source, R.id.top_btn_collect, "field 'top_btn_collect' and method 'onViewClicked'");
    target.top_btn_collect = Utils.castView(view, R.id.top_btn_collect, "field 'top_btn_collect'", ImageView.class);
    viewTopBtnCollect = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // handled, so one burst of taps sends one favourite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'vTvMoneyIcon'", TextView.class);
    target.vQi = Utils.findRequiredViewAsType(source, R.id.qi, "field 'vQi'", TextView.class);
    target.vActivityHotelDetail = Utils.findRequiredViewAsType(source, R.id.activity_hotel_detail, "field 'vActivityHotelDetail'", RelativeLayout.class);
    target.vHotelTvMyScore = Utils.findRequiredViewAsType(source, R.id.hotel_tv_my_score, "field 'vHotelTvMyScore'", TextView.class);
    target.vHotelTvResult = Utils.findRequiredViewAsType(source, R.id.hotel_tv_result, "field 'vHotelTvResult'", TextView.class);
    target.vStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'vStarBar'", StarView.class);
    target.vHotelTvAppraise = Utils.findRequiredViewAsType(source, R.id.hotel_tv_appraise, "field 'vHotelTvAppraise'", TextView.class);
    target.vHotelTvScore = Utils.findRequiredViewAsType(source, R.id.hotel_tv_score, "field 'vHotelTvScore'", TextView.class);
    target.vHotelTvPercent = Utils.findRequiredViewAsType(source, R.id.hotel_tv_percent, "field 'vHotelTvPercent'", TextView.class);
    target.vHotelTvComment = Utils.findRequiredViewAsType(source, R.id.hotel_tv_comment, "field 'vHotelTvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vHotelImg = null;
    target.vHotelName = null;
    target.vHotelAddress = null;
    target.vHotelGuild = null;
    target.vHotelTvMoney = null;
    target.vHotelTvPhoneNumber = null;
    target.vHotelIbPhone = null;
    target.vDetailLv = null;
    target.vSv = null;
    target.vBack = null;
    target.vMainView = null;
    target.vHeaderTitle = null;
    target.top_btn_collect = null;
    target.vTvMoneyIcon = null;
    target.vQi = null;
    target.vActivityHotelDetail = null;
    target.vHotelTvMyScore = null;
    target.vHotelTvResult = null;
    target.vStarBar = null;
    target.vHotelTvAppraise = null;
    target.vHotelTvScore = null;
    target.vHotelTvPercent = null;
    target.vHotelTvComment = null;

    // Detaching the listener frees the reference to the activity that the anonymous listener
    // holds.
    viewTopBtnCollect.setOnClickListener(null);
    viewTopBtnCollect = null;

    this.target = null;
  }
}
