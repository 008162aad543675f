/*
 * Copies nineteen views from the home layout into the fragment's fields: the banner, the list and
 * pager containers, the scroll views, the top bar controls, the refresh view, the notice text and
 * the two scrollers. Unbind nulls each of those same fields. Every lookup is required, so a layout
 * missing any of these ids fails while binding. One instance can be unbound only once.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.suspend.FragmentViewPager;
import com.mitaro.greenroad.suspend.HorizontalListView;
import com.mitaro.greenroad.suspend.SuspendScrollView;
import com.mitaro.greenroad.view.LimitScrollerView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted descriptions, such as 'vBanner' for banner, differ from the real field names.
    // They only appear in the error message when a view is missing.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
    target.mHorizontalListView = Utils.findRequiredViewAsType(source, R.id.user, "field 'mHorizontalListView'", HorizontalListView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.home_banner_header, "field 'mLinearLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", FragmentViewPager.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollview_container, "field 'mScrollContainer'", LinearLayout.class);
    target.mSuspendScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'mSuspendScrollView'", SuspendScrollView.class);
    target.mSupListView = Utils.findRequiredViewAsType(source, R.id.Sup, "field 'mSupListView'", HorizontalListView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'vRlLayout'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'vLlTop'", LinearLayout.class);
    // Bound as a plain View, so this is the only lookup here with no type check.
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'vBtnHelp'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'vRlSearch'", RelativeLayout.class);
    target.btnSao = Utils.findRequiredViewAsType(source, R.id.btn_sao, "field 'vBtnSao'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'vXrefreshView'", XRefreshView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'vNotice'", TextView.class);
    target.lifeScroller = Utils.findRequiredViewAsType(source, R.id.sv_life, "field 'svLife'", LimitScrollerView.class);
    target.newsScroller = Utils.findRequiredViewAsType(source, R.id.sv_news, "field 'svNews'", LimitScrollerView.class);
    target.rvMainMenu = Utils.findRequiredViewAsType(source, R.id.rv_main_menu, "field 'rvMainMenu'", RecyclerView.class);
    target.ivHomeType = Utils.findRequiredViewAsType(source, R.id.iv_home_type, "field 'vIvHomeType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first unbind has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so the fragment holds no views after
    // unbind.
    target.banner = null;
    target.mHorizontalListView = null;
    target.mLinearLayout = null;
    target.mViewPager = null;
    target.mScrollContainer = null;
    target.mSuspendScrollView = null;
    target.mSupListView = null;
    target.rlLayout = null;
    target.llTop = null;
    target.topBar = null;
    target.btnHelp = null;
    target.rlSearch = null;
    target.btnSao = null;
    target.xRefreshView = null;
    target.notice = null;
    target.lifeScroller = null;
    target.newsScroller = null;
    target.rvMainMenu = null;
    target.ivHomeType = null;

    this.target = null;
  }
}
