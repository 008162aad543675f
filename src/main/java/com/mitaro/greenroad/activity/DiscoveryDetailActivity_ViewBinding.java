/*
 * Connects DiscoveryDetailActivity's view fields to the inflated layout and routes clicks on its
 * back, audio and guide rows to the activity's onClick(View). The constructor looks each id up in
 * source, casts it to the field's type and stores it on target. unbind reverses this by nulling
 * the fields, removing the three click listeners and dropping target. Construction must come
 * before any use of the fields, and unbind can succeed only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;

import pl.droidsonroids.gif.GifImageView;

public class DiscoveryDetailActivity_ViewBinding<T extends DiscoveryDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewBroadcast;

  private View viewGuide;

  @UiThread
  public DiscoveryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener forwards to the single onClick, which tells the rows apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'vHeaderRight'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vTvDisAddr = Utils.findRequiredViewAsType(source, R.id.tv_dis_addr, "field 'vTvDisAddr'", TextView.class);
    target.vTvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'vTvDisTime'", TextView.class);
    target.vTvDisPrice = Utils.findRequiredViewAsType(source, R.id.tv_dis_price, "field 'vTvDisPrice'", TextView.class);
    target.vWvDiscovery = Utils.findRequiredViewAsType(source, R.id.wv_discovery, "field 'vWvDiscovery'", WebView.class);
    target.vTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'vTvHint'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ll_dis_broadcast, "field 'vLlDisBroadcast' and method 'onClick'");
    target.vLlDisBroadcast = Utils.castView(view, R.id.ll_dis_broadcast, "field 'vLlDisBroadcast'", LinearLayout.class);
    viewBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vTvIconBc = Utils.findRequiredViewAsType(source, R.id.tv_icon_bc, "field 'vTvIconBc'", ImageView.class);
    target.vIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'vIvGif'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_guide, "field 'vLlGuide' and method 'onClick'");
    target.vLlGuide = Utils.castView(view, R.id.ll_guide, "field 'vLlGuide'", LinearLayout.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vHeaderRight = null;
    target.vTvSkip = null;
    target.vTvDisAddr = null;
    target.vTvDisTime = null;
    target.vTvDisPrice = null;
    target.vWvDiscovery = null;
    target.vTvHint = null;
    target.vList = null;
    target.vLlDisBroadcast = null;
    target.vTvIconBc = null;
    target.vIvGif = null;
    target.vLlGuide = null;

    // Removing the listeners stops the views from referring back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBroadcast.setOnClickListener(null);
    viewBroadcast = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;

    this.target = null;
  }
}
