/*
 * Shows a pull-to-refresh list whose header holds an image banner, and fills both from one GET
 * request. initData installs the refresh handler and triggers the first refresh, which calls
 * loadData. loadData copies the first data group into bannerItems and bannerUrls and the second
 * group into listItems. It then restarts the banner and notifies the adapter that initListeners
 * built. The banner click listener and the adapter both read these shared lists, so a tap acts on
 * the data from the latest successful load. Two further private requests post an event sign-up and
 * fetch a payment order for Alipay.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.DiscoveryListActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.FindBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.ll_no_data)
    LinearLayout vViewNoData;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.rv_find)
    RecyclerView rvFind;

    /**
     * Created over listItems; loadData refills listItems and then calls notifyDataSetChanged on
     * this adapter.
     */
    private LoadMoreAdapter<FindBean.DataBeanX.DataBean> adapter;
    private View headerView;
    /**
     * Index-aligned with bannerUrls: the banner reports a position into bannerUrls, and the click
     * handler looks up the same position here.
     */
    private List<FindBean.DataBeanX.DataBean> bannerItems = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    private List<FindBean.DataBeanX.DataBean> listItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText("发现");
        vBack.setVisibility(View.INVISIBLE);
        // Fixes the bar to full width and 25 pixels tall, since LayoutParams sizes are in pixels,
        // not dp.
        llBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
    }

    @Override
    protected void initData() {
        // Keys the last-update time that the classic header shows to this fragment.
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when rvFind is scrolled to its top, so a pull in the
                // middle of the list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFind, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, and the first automatic refresh, reloads the whole page through
                // loadData.
                loadData();
            }
        });
        // Posted to the view's queue so the first automatic refresh runs after initData returns,
        // going through onRefreshBegin without a user pull.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });

    }

    /**
     * The response must hold at least two data groups: group 0 for the banner and group 1 for the
     * list. If either group is missing, get() throws.
     */
    private void loadData() {
        RequestFactory.newGet(getContext(), UrlConstants.findUrl).showLoading(false)
                .execute(FindBean.class, new ResponseListener<FindBean>() {
                    @Override
                    public void onResponse(Response<FindBean> response) {
                        Log.e("xc---", "xc--" + response.get());

                        // Completed before the code check so the pull header closes on both
                        // success and error replies.
                        vLoadMoreListViewPtrFrame.refreshComplete();
                        // Only code 100 counts as success. Any other code shows the server message
                        // and the empty view, but leaves the previous banner and list data in
                        // place.
                        if (response.get().getCode() == 100) {
                            vViewNoData.setVisibility(View.GONE);
                            bannerItems.clear();
                            bannerUrls.clear();
                            // Clearing both banner lists first keeps them the same length; for
                            // example, three items give three URLs at positions 0 to 2.
                            bannerItems.addAll(response.get().getData().get(0).getData());

                            for (FindBean.DataBeanX.DataBean s : bannerItems) {
                                bannerUrls.add(s.getInfoimage());
                            }
                            // These null checks cover a reply that arrives before initListeners
                            // has inflated the header and built the adapter. The list data is
                            // still stored for the adapter to pick up.
                            if (headerView != null) {
                                Banner banner = (Banner) headerView.findViewById(R.id.banner);
                                setupBanner(banner, bannerUrls);
                            }
                            listItems.clear();
                            listItems.addAll(response.get().getData().get(1).getData());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastText(response.get().getMessage());
                            vViewNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                        Log.e("xc---", "xc==onFailed=" + response.get());
                        vLoadMoreListViewPtrFrame.refreshComplete();
                        vViewNoData.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initListeners() {
        rvFind.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置item之间的间隔
        rvFind.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 10;
            }
        });

        // Binds one row per listItems entry: title, description, image, star rating, and the time
        // field formatted with DateUtils.dateFormat.
        adapter = new LoadMoreAdapter<FindBean.DataBeanX.DataBean>(R.layout.item_common_amuse_raiders, listItems) {
            @Override
            protected void convert(BaseViewHolder helper, FindBean.DataBeanX.DataBean item) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.data, item.getDescription());
                GlideImageHelper.loadImage(mContext, item.getInfoimage(), (ImageView) helper.getView(R.id.img));
                ((StarView) helper.getView(R.id.starBar)).setStarMark(item.getStar());//设置评分
                // item.getTime() is read as a millisecond timestamp; wrapping it in a Date and
                // calling getTime() again yields the same long.
                helper.setText(R.id.time, DateUtils.dateFormat.format(new Date(item.getTime()).getTime()));
            }
        };

        // Inflated with no parent; it holds the banner view that loadData looks up by R.id.banner.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.green_live_head, null);
        adapter.addHeaderView(headerView);
        // The clicked item's title is sent to DiscoveryListActivity as the "type" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), DiscoveryListActivity.class);
                intent.putExtra("type", listItems.get(position).getTitle());
                startActivity(intent);
            }
        });
        // The adapter is attached last, after the header and click listener are in place.
        rvFind.setAdapter(adapter);

    }

    @Override
    protected String getPageName() {
        return "发现";
    }

    /**
     * 活动报名
     */
    private void signUpActivity(String infoId, String title) {
        // Posts a sign-up for one activity. Visitor id, name, sex and phone come from stored
        // preferences, and the request is sent with the fixed charge flag and a chargemoney of 0.
        RequestFactory.newPost(getContext(), UrlConstants.activityAddUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("activityid",infoId)
                .addParam("title", title)
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone",PreferenceHelper.getInstance().getString("mobile"))
                .addParam("ischarge","否")
                .addParam("chargemoney","0")
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        // Here code 0 means success, unlike the 100 used by loadData. On success,
                        // initData runs again, which reinstalls the refresh handler and starts a
                        // fresh auto-refresh before the result dialog appears.
                        if (response.get().getCode() == 0) {
                            initData();
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名成功", true, false);

                        } else {
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名失败", false, false);
                        }
                    }
                });
    }

    /***
     *活动缴费
     *
     */
    private void payActivity(String activityid, String meony, String payType) {

        // Requests a payment order for an activity. The title sent is whatever the header TextView
        // currently shows, and the amount is passed through as the given string.
        RequestFactory.newGet(getContext(), UrlConstants.payOrderUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("title", vHeaderTitle.getText().toString())
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("activityid", activityid)
                .addParam("money", meony)
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if (response.get().getCode() == 0) {
                            // 订单信息
                            String orderInfo = response.get().getData().toString();
                            AlipayHelper helper = new AlipayHelper(getActivity());
                            helper.pay(orderInfo);
                            helper.setPayCallback(new AlipayHelper.PayCallback() {
                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    // Only a cancelled payment shows a dialog; onSuccess just runs
                                    // the base callback.
                                    new DialogUtils().showEventResultDialog(getContext(), "活动报名失败", false, false);
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 轮播图
     *
     * @param banner
     * @param bannerUrls
     */
    private void setupBanner(Banner banner, List<String> bannerUrls) {
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
        banner.setImages(bannerUrls);
        // Called after each successful load. Setting the loader and image list and then restarting
        // replaces the previous URLs with the new ones; the banner is shown only after start.
        banner.start();
        banner.setVisibility(View.VISIBLE);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner item with an empty category name does nothing on tap. The three
                // category values matched below open a detail screen keyed by infoId, and the
                // strategy screen also gets type "2"; any other category opens nothing.
                String ctgName = bannerItems.get(position).getCtgname();
                if (TextUtils.isEmpty(ctgName)) {
                    return;
                }
                String infoId = String.valueOf(bannerItems.get(position).getInfoid());
                Bundle bundle = new Bundle();
                bundle.putString("infoId", infoId);
                if ("景点".equals(ctgName)) {
                    openActivityWithBundle(bundle, ScenicDetailNewActivity.class);
                } else if ("攻略".equals(ctgName)) {
                    bundle.putString("type", "2");
                    openActivityWithBundle(bundle, StrategyDetailActivity.class);
                } else if ("活动".equals(ctgName)) {
                    openActivityWithBundle(bundle, EventDetailActivity.class);
                } else if ("公告".equals(ctgName)) {
                }
            }
        });
    }


}
