/*
 * Binds the views of ScenicDetailNewActivity's layout onto the activity's fields and routes clicks
 * on six of them to its onViewClicked method. The constructor looks up each id in the source view,
 * casts it to the field's widget type and assigns it. For the six clickable views it also keeps
 * the view in a private field and installs a debouncing listener. unbind reverses this in one
 * pass: it clears every activity field, detaches the six listeners and finally drops the activity.
 * The two calls must come in that order, and unbind only once, since the cleared target is what a
 * second call trips over.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;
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
import com.youth.banner.Banner;

/**
 * The bound type is generic, so a subclass of ScenicDetailNewActivity can use this binding too;
 * assignments go straight to the target's fields, so those fields cannot be private.
 */
public class ScenicDetailNewActivity_ViewBinding<T extends ScenicDetailNewActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null here means the bindings are
     * already gone.
     */
    protected T target;
    /**
     * Each of these six fields holds one clickable view for the life of the binding, so unbind can
     * reach it to remove the listener. The listener captures target, so a view left holding it
     * would keep the activity reachable.
     */
    private View bannerView;
    private View navigationView;
    private View scenicCollectView;
    private View shareView;
    private View guideView;
    private View scenicContentView;

    /**
     * Must run on the UI thread with a source that contains every id below. Utils.findRequiredView
     * throws on a missing id and Utils.castView throws on a view of another type, and either
     * failure leaves the later fields unassigned.
     */
    @UiThread
    public ScenicDetailNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps: the first fails when the id is absent, the second
        // when the found view is not the expected class. Each names the field in its message
        // through the description string.
        view = Utils.findRequiredView(source, R.id.back, "field 'vBack'");
        target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.header_title, "field 'vHeaderTitle'");
        target.vHeaderTitle = Utils.castView(view, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'vHeaderRight'");
        target.vHeaderRight = Utils.castView(view, R.id.header_right, "field 'vHeaderRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'vTvSkip'");
        target.vTvSkip = Utils.castView(view, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
        // This image is bound without a listener, unlike R.id.ll_scenic_collect further down.
        view = Utils.findRequiredView(source, R.id.top_btn_collect, "field 'vTopBtnCollect'");
        target.vTopBtnCollect = Utils.castView(view, R.id.top_btn_collect, "field 'vTopBtnCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'vTvTitle'");
        target.vTvTitle = Utils.castView(view, R.id.tv_title, "field 'vTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.starBar, "field 'vStarBar'");
        target.vStarBar = Utils.castView(view, R.id.starBar, "field 'vStarBar'", StarView.class);
        // Here the clickable banner is the R.id.banner1 view typed as Banner, so the description
        // names both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.banner1, "field 'vBanner1' and method 'onViewClicked'");
        target.vBanner1 = Utils.castView(view, R.id.banner1, "field 'vBanner1'", Banner.class);
        bannerView = view;
        // DebouncingOnClickListener ignores a click that follows a handled one before the main
        // thread re-enables clicks, so a quick double tap reaches onViewClicked once.
        bannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners forward to the same target.onViewClicked and pass the clicked
                // view, so that one method receives clicks from every clickable view in this
                // binding.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_distance, "field 'vTvDistance'");
        target.vTvDistance = Utils.castView(view, R.id.tv_distance, "field 'vTvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.location, "field 'vLocation'");
        target.vLocation = Utils.castView(view, R.id.location, "field 'vLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'vTvNavigation' and method 'onViewClicked'");
        target.vTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'vTvNavigation'", TextView.class);
        navigationView = view;
        navigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.price, "field 'vPrice'");
        target.vPrice = Utils.castView(view, R.id.price, "field 'vPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'vTime'");
        target.vTime = Utils.castView(view, R.id.time, "field 'vTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tel, "field 'vTel'");
        target.vTel = Utils.castView(view, R.id.tel, "field 'vTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.context, "field 'vContext'");
        target.vContext = Utils.castView(view, R.id.context, "field 'vContext'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_hint, "field 'vTvHint'");
        target.vTvHint = Utils.castView(view, R.id.tv_hint, "field 'vTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list, "field 'vList'");
        target.vList = Utils.castView(view, R.id.list, "field 'vList'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.sv_show_view, "field 'vSvShowView'");
        target.vSvShowView = Utils.castView(view, R.id.sv_show_view, "field 'vSvShowView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'");
        target.vTvNoDataMessage = Utils.castView(view, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'vLlNoData'");
        target.vLlNoData = Utils.castView(view, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
        // The weather views form three groups, one for each of the now, tom and after fields.
        // Their lookups are spread through the constructor, with R.id.tv_w_day_now and
        // R.id.iv_w_day_now looked up near the end.
        view = Utils.findRequiredView(source, R.id.tv_w_day_now_weather, "field 'vTvWDayNowWeather'");
        target.vTvWDayNowWeather = Utils.castView(view, R.id.tv_w_day_now_weather, "field 'vTvWDayNowWeather'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_tom, "field 'vTvWDayTom'");
        target.vTvWDayTom = Utils.castView(view, R.id.tv_w_day_tom, "field 'vTvWDayTom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_w_day_tom, "field 'vIvWDayTom'");
        target.vIvWDayTom = Utils.castView(view, R.id.iv_w_day_tom, "field 'vIvWDayTom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_tom_weather, "field 'vTvWDayTomWeather'");
        target.vTvWDayTomWeather = Utils.castView(view, R.id.tv_w_day_tom_weather, "field 'vTvWDayTomWeather'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_after, "field 'vTvWDayAfter'");
        target.vTvWDayAfter = Utils.castView(view, R.id.tv_w_day_after, "field 'vTvWDayAfter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_w_day_after, "field 'vIvWDayAfter'");
        target.vIvWDayAfter = Utils.castView(view, R.id.iv_w_day_after, "field 'vIvWDayAfter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_after_weather, "field 'vTvWDayAfterWeather'");
        target.vTvWDayAfterWeather = Utils.castView(view, R.id.tv_w_day_after_weather, "field 'vTvWDayAfterWeather'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gl_scenic, "field 'vGlScenic'");
        target.vGlScenic = Utils.castView(view, R.id.gl_scenic, "field 'vGlScenic'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_scenic_collect, "field 'vTvScenicCollect'");
        target.vTvScenicCollect = Utils.castView(view, R.id.tv_scenic_collect, "field 'vTvScenicCollect'", TextView.class);
        // The text views R.id.tv_scenic_collect, R.id.tv_scenic_share and R.id.tv_scenic_guide get
        // no listeners; clicks are taken only by the LinearLayouts R.id.ll_scenic_collect,
        // R.id.ll_share and R.id.ll_guide1.
        view = Utils.findRequiredView(source, R.id.ll_scenic_collect, "field 'vLlScenicCollect' and method 'onViewClicked'");
        target.vLlScenicCollect = Utils.castView(view, R.id.ll_scenic_collect, "field 'vLlScenicCollect'", LinearLayout.class);
        scenicCollectView = view;
        scenicCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scenic_share, "field 'vTvScenicShare'");
        target.vTvScenicShare = Utils.castView(view, R.id.tv_scenic_share, "field 'vTvScenicShare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_scenic_guide, "field 'vTvScenicGuide'");
        target.vTvScenicGuide = Utils.castView(view, R.id.tv_scenic_guide, "field 'vTvScenicGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_scenic_menu, "field 'vRvScenicMenu'");
        target.vRvScenicMenu = Utils.castView(view, R.id.rv_scenic_menu, "field 'vRvScenicMenu'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'vLlShare' and method 'onViewClicked'");
        target.vLlShare = Utils.castView(view, R.id.ll_share, "field 'vLlShare'", LinearLayout.class);
        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scenic_num, "field 'vTvScenicNum'");
        target.vTvScenicNum = Utils.castView(view, R.id.tv_scenic_num, "field 'vTvScenicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'vTvContent'");
        target.vTvContent = Utils.castView(view, R.id.tv_content, "field 'vTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_scenic_visittime, "field 'vTvScenicVisittime'");
        target.vTvScenicVisittime = Utils.castView(view, R.id.tv_scenic_visittime, "field 'vTvScenicVisittime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'vIvCollect'");
        target.vIvCollect = Utils.castView(view, R.id.iv_collect, "field 'vIvCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_now, "field 'vTvWDayNow'");
        target.vTvWDayNow = Utils.castView(view, R.id.tv_w_day_now, "field 'vTvWDayNow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_wendu_now, "field 'vTvWDayWenduNow'");
        target.vTvWDayWenduNow = Utils.castView(view, R.id.tv_w_day_wendu_now, "field 'vTvWDayWenduNow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_wendu_tom, "field 'vTvWDayWenduTom'");
        target.vTvWDayWenduTom = Utils.castView(view, R.id.tv_w_day_wendu_tom, "field 'vTvWDayWenduTom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_w_day_wendu_after, "field 'vTvWDayWenduAfter'");
        target.vTvWDayWenduAfter = Utils.castView(view, R.id.tv_w_day_wendu_after, "field 'vTvWDayWenduAfter'", TextView.class);
        // The id R.id.ll_guide1 and the field name vLlGuide differ; the description names the
        // field, so a failure message points at vLlGuide rather than at the id.
        view = Utils.findRequiredView(source, R.id.ll_guide1, "field 'vLlGuide' and method 'onViewClicked'");
        target.vLlGuide = Utils.castView(view, R.id.ll_guide1, "field 'vLlGuide'", LinearLayout.class);
        guideView = view;
        guideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last of the six clickable views, and unbind detaches it last as well. A new clickable
        // view needs a field, a listener here and a matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_scenic_content, "field 'vLlScenicContent' and method 'onViewClicked'");
        target.vLlScenicContent = Utils.castView(view, R.id.ll_scenic_content, "field 'vLlScenicContent'", LinearLayout.class);
        scenicContentView = view;
        scenicContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_w_day_now, "field 'vIvWDayNow'");
        target.vIvWDayNow = Utils.castView(view, R.id.iv_w_day_now, "field 'vIvWDayNow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_scenic_addr, "field 'vTvScenicAddr'");
        target.vTvScenicAddr = Utils.castView(view, R.id.tv_scenic_addr, "field 'vTvScenicAddr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // For example, if unbind is called twice, the first call ends with target null, so the
        // second throws here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vHeaderRight = null;
        target.vTvSkip = null;
        target.vTopBtnCollect = null;
        target.vTvTitle = null;
        target.vStarBar = null;
        target.vBanner1 = null;
        target.vTvDistance = null;
        target.vLocation = null;
        target.vTvNavigation = null;
        target.vPrice = null;
        target.vTime = null;
        target.vTel = null;
        target.vContext = null;
        target.vTvHint = null;
        target.vList = null;
        target.vSvShowView = null;
        target.vTvNoDataMessage = null;
        target.vLlNoData = null;
        target.vTvWDayNowWeather = null;
        target.vTvWDayTom = null;
        target.vIvWDayTom = null;
        target.vTvWDayTomWeather = null;
        target.vTvWDayAfter = null;
        target.vIvWDayAfter = null;
        target.vTvWDayAfterWeather = null;
        target.vGlScenic = null;
        target.vTvScenicCollect = null;
        target.vLlScenicCollect = null;
        target.vTvScenicShare = null;
        target.vTvScenicGuide = null;
        target.vRvScenicMenu = null;
        target.vLlShare = null;
        target.vTvScenicNum = null;
        target.vTvContent = null;
        target.vTvScenicVisittime = null;
        target.vIvCollect = null;
        target.vTvWDayNow = null;
        target.vTvWDayWenduNow = null;
        target.vTvWDayWenduTom = null;
        target.vTvWDayWenduAfter = null;
        target.vLlGuide = null;
        target.vLlScenicContent = null;
        target.vIvWDayNow = null;
        target.vTvScenicAddr = null;

        // Removing each listener stops the view from calling onViewClicked on an activity whose
        // fields are now null, and releases the view's hold on target.
        bannerView.setOnClickListener(null);
        bannerView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        scenicCollectView.setOnClickListener(null);
        scenicCollectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        scenicContentView.setOnClickListener(null);
        scenicContentView = null;

        // Cleared last, so the guard above stops any later call.
        this.target = null;
    }
}
