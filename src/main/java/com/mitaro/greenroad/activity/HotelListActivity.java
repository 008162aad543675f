/*
 * Shows hotel search results in three tabbed pages, each a RecyclerView over its own
 * LoadMoreAdapter, all filled from one request per page. loadHotels sends the keyword, the stored
 * coordinates and the shared page number; page 0 replaces all three lists and any later page
 * appends to all three. The three scroll listeners share one page counter and one loading flag, so
 * reaching the end of any tab fetches the next page for every tab. initPages must run before the
 * setup methods, which look up views inside the inflated pages, and the adapters must exist before
 * a response arrives. When each request ends, the spinner stops, the visible tab's empty view is
 * updated and loading is cleared.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.ViewPagerAdapter;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.HotelBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.ToastUtil;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HotelListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String title = "酒店";
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_menu)
    ViewPager vpMenu;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.share)
    View btn_share;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private LayoutInflater inflater;
    /**
     * Insertion order in initPages fixes the ViewPager positions 0, 1 and 2, which
     * updateEmptyState and tabIndex rely on.
     */
    private List<View> pageViews = new ArrayList<>();
    private View pageZhonghe;
    private View pageHaoping;
    private View pageDistance;
    private LoadMoreAdapter<HotelBean.HotelItemBean> adapterZhonghe;
    private LoadMoreAdapter<HotelBean.HotelItemBean> adapterHaoping;
    private LoadMoreAdapter<HotelBean.HotelItemBean> adapterDistance;
    private List<HotelBean.HotelItemBean> listZhonghe;
    private List<HotelBean.HotelItemBean> listHaoping;
    private List<HotelBean.HotelItemBean> listDistance;


    private String keyword;

    /**
     * Shared by all three tabs: 0 means the next response replaces the lists, and any higher value
     * means it appends.
     */
    private int page;

    /**
     * The extra key must match the one read back in initViews, or keyword arrives as null.
     */
    public static Intent newIntent(Context context, String keyword) {
        Intent intent = new Intent(context, HotelListActivity.class);
        intent.putExtra("keyword", keyword);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);
        ivBack.setImageResource(R.drawable.ic_search);
        btn_share.setVisibility(View.GONE);
        // Read before loadHotels runs, because the first request puts it in the query.
        keyword = getIntent().getStringExtra("keyword");
        refresh.setOnRefreshListener(this);
        initPages();
        // The first load is page 0 and does not set loading, so a scroll before it finishes can
        // still start a page-1 request.
        loadHotels();
    }

    private void loadHotels() {
        // Snapshot of the page this request asks for; page may be changed by a scroll or a refresh
        // before the callback runs, so the rollbacks below compare against this copy.
        final int requestPage = page;
        // Coordinates go in as longitude,latitude from the App fields, and type is fixed at 2;
        // page is appended last, after the keyword parameter.
        String url = UrlConstants.recommendSearchDoUrl+"?type=2&location="+ App.mlongitude+","+ App.mlatitude;
        url = GreenRoadUtils.appendQueryParams(url, Collections.singletonMap("keyword", keyword))+"&page="+requestPage;
        RequestFactory.newGet(hostActivity,url).showLoading(false).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                Gson gson = new Gson();
                try {
                    // Any exception from parsing or from reading the parsed fields falls through
                    // to the catch below and is treated like a server error.
                    HotelBean hotelBean = gson.fromJson(response.get(), HotelBean.class);
                    if (hotelBean.getCode() == 0) {
                        if (requestPage==0){
                            adapterZhonghe.setNewData(hotelBean.getData().zhonghe);
                            adapterHaoping.setNewData(hotelBean.getData().haoping);
                            adapterDistance.setNewData(hotelBean.getData().distance);
                            // The success toast shows only for a page-0 load started by a pull to
                            // refresh, not for the first load.
                            if (refreshing){
                                refreshing = false;
                                ToastUtil.showToast(hostActivity,"刷新成功");
                            }
                        }else{
                            // the Collection overload appends the next page
                            adapterZhonghe.addData((Collection) hotelBean.getData().zhonghe);
                            adapterHaoping.addData((Collection) hotelBean.getData().haoping);
                            adapterDistance.addData((Collection) hotelBean.getData().distance);
                        }
                    } else {
                        // Undo the increment made by the scroll listener so the same page is asked
                        // for again on the next scroll; for example, if page 3 fails, page goes
                        // back to 2 and the next scroll requests 3 again. The check against page
                        // skips the undo when a refresh has already reset it to 0.
                        if (requestPage > 0 && page == requestPage) page--;
                        ToastUtil.showToast(hostActivity,"数据错误，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (requestPage > 0 && page == requestPage) page--;
                    ToastUtil.showToast(hostActivity,"数据错误，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                if (requestPage > 0 && page == requestPage) page--;
                ToastUtil.showToast(hostActivity,"数据错误，请重试");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Runs at the end of every request, whatever its result, so the pull spinner never
                // stays on.
                refresh.setRefreshing(false);
                // Only the visible tab's empty view is updated here; the other tabs are updated
                // when they are selected.
                updateEmptyState(tabIndex);
                // Cleared here rather than in onResponse, so a failed page also lets the next
                // scroll try again.
                loading = false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Each call reads a page view built by initPages, so initPages must have run first.
        setupZhongheList();
        setupHaopingList();
        setupDistanceList();
    }


    @Override
    protected String getPageName() {
        return title;
    }


    /**
     * Bound to the back view, not to ivBack, which initViews shows as a search icon.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the response replace all three lists instead of appending to them.
        page=0;
        refreshing = true;
        loadHotels();
    }



    /**
     * Set only by onRefresh and cleared only after a successful page-0 response.
     */
    private boolean refreshing;

    private void initPages() {
        inflater = LayoutInflater.from(this);
        // Three separate inflations of the same layout, so each page has its own rv_hotel and
        // empty views for findViewById to find.
        pageZhonghe = inflater.inflate(R.layout.page_treat_hotel_view, null);
        pageHaoping = inflater.inflate(R.layout.page_treat_hotel_view, null);
        pageDistance = inflater.inflate(R.layout.page_treat_hotel_view, null);
        pageViews.add(pageZhonghe);
        pageViews.add(pageHaoping);
        pageViews.add(pageDistance);
        vpMenu.setAdapter(new ViewPagerAdapter(pageViews));
        // Together with the next line this links the pager and the tabs both ways: swiping selects
        // the tab and tapping a tab turns the pager.
        vpMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMenu));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the visible tab so updateEmptyState can target it from onFinish.
                tabIndex = tab.getPosition();
                updateEmptyState(tabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupDistanceList() {
        RecyclerView rvHotel = pageDistance.findViewById(R.id.rv_hotel);
        rvHotel.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvHotel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are in pixels, so this leaves a 1px gap under each item.
                outRect.bottom = 1;
            }
        });
        rvHotel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Loads more only when the last item is visible, the list holds more items than
                // are on screen, and no load is running. With 10 items and 6 shown, reaching
                // position 9 triggers; with 4 items all shown, 4 > 4 fails and nothing loads.
                if (layoutManager.getChildCount() > 0 && lastPosition >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount() && !loading) {
                    loading = true;
                    // Advanced before the request so loadHotels reads the new value; the callback
                    // rolls it back on failure.
                    page++;
                    Log.e("xxcccc====", "xc=====" + page);
                    loadHotels();
                }
            }
        });
        adapterDistance = new LoadMoreAdapter<HotelBean.HotelItemBean>(R.layout.list_hotel_search, listDistance) {
            @Override
            protected void convert(BaseViewHolder holder, HotelBean.HotelItemBean item) {
                holder.setText(R.id.title5, item.name);
                // The int cast drops any fraction, so 199.9 shows as ¥199起.
                holder.setText(R.id.sign5, "¥" + (int) item.lowest_price + "起");
                holder.setText(R.id.time5, item.address);
                double tagDistance = Double.valueOf(item.distance);
                // Above 500 metres the value is shown in kilometres rounded half-up to two places,
                // so 1234 becomes 距您1.23km; at 500 or less the raw double prints, so 500 becomes
                // 距您500.0m.
                holder.setText(R.id.btn_sign, tagDistance > 500 ? "距您" + new BigDecimal(tagDistance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" : "距您" + tagDistance + "m");
                float star = item.star;
                StarView starBar = (StarView) holder.getView(R.id.starBar);
                starBar.setStarMark(star);
                GlideImageHelper.loadImage(mContext, item.img, (ImageView) holder.getView(R.id.img5));
            }
        };
        adapterDistance.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                HotelBean.HotelItemBean item = adapterDistance.getItem(i);
                // HotelDetailActivity receives the hotel id under "issueid" and the hotel name
                // under "pagename".
                bundle.putString("issueid", item.hotelid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });
        rvHotel.setAdapter(adapterDistance);
    }

    private void setupHaopingList() {
        RecyclerView rvHotel = pageHaoping.findViewById(R.id.rv_hotel);
        rvHotel.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvHotel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });
        rvHotel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Same end-of-list check as the distance list; it advances the same shared page,
                // so the response appends to all three tabs.
                if (layoutManager.getChildCount() > 0 && lastPosition >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount() && !loading) {
                    loading = true;
                    page++;
                    loadHotels();
                }
            }
        });
        adapterHaoping = new LoadMoreAdapter<HotelBean.HotelItemBean>(R.layout.list_hotel_search, listHaoping) {
            @Override
            protected void convert(BaseViewHolder holder, HotelBean.HotelItemBean item) {
                holder.setText(R.id.title5, item.name);
                holder.setText(R.id.sign5, "¥" + (int) item.lowest_price + "起");
                holder.setText(R.id.time5, item.address);
                double tagDistance = Double.valueOf(item.distance);
                holder.setText(R.id.btn_sign, tagDistance > 500 ? "距您" + new BigDecimal(tagDistance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" : "距您" + tagDistance + "m");
                float star = item.star;
                StarView starBar = (StarView) holder.getView(R.id.starBar);
                starBar.setStarMark(star);
                GlideImageHelper.loadImage(mContext, item.img, (ImageView) holder.getView(R.id.img5));
            }
        };
        adapterHaoping.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                HotelBean.HotelItemBean item = adapterHaoping.getItem(i);
                bundle.putString("issueid", item.hotelid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });
        rvHotel.setAdapter(adapterHaoping);
    }

    private void setupZhongheList() {
        RecyclerView rvHotel = pageZhonghe.findViewById(R.id.rv_hotel);
        rvHotel.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvHotel.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });
        rvHotel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Same end-of-list check as the other two lists, sharing page and loading with
                // them.
                if (layoutManager.getChildCount() > 0 && lastPosition >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount() && !loading) {
                    loading = true;
                    page++;
                    loadHotels();
                }
            }
        });
        adapterZhonghe = new LoadMoreAdapter<HotelBean.HotelItemBean>(R.layout.list_hotel_search, listZhonghe) {
            @Override
            protected void convert(BaseViewHolder holder, HotelBean.HotelItemBean item) {
                holder.setText(R.id.title5, item.name);
                holder.setText(R.id.sign5, "¥" + (int) item.lowest_price + "起");
                holder.setText(R.id.time5, item.address);
                double tagDistance = Double.valueOf(item.distance);
                holder.setText(R.id.btn_sign, tagDistance > 500 ? "距您" + new BigDecimal(tagDistance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" : "距您" + tagDistance + "m");
                float star = item.star;
                StarView starBar = (StarView) holder.getView(R.id.starBar);
                starBar.setStarMark(star);
                GlideImageHelper.loadImage(mContext, item.img, (ImageView) holder.getView(R.id.img5));
            }
        };
        adapterZhonghe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                HotelBean.HotelItemBean item = adapterZhonghe.getItem(i);
                bundle.putString("issueid", item.hotelid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });
        rvHotel.setAdapter(adapterZhonghe);
    }

    /**
     * Set by the scroll listeners and cleared in onFinish, so only one load-more request runs at a
     * time across all tabs.
     */
    private boolean loading;
    /**
     * Starts at 0, matching the first page the ViewPager shows.
     */
    private int tabIndex;

    /**
     * Shows the page's empty view and hides its list when the adapter reports no items, and does
     * the reverse otherwise; a tab value other than 0, 1 or 2 changes nothing.
     */
    private void updateEmptyState(int tab) {
        if (tab == 0) {
            if (adapterZhonghe.getItemCount() <= 0) {
                pageZhonghe.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                pageZhonghe.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                pageZhonghe.findViewById(R.id.empty).setVisibility(View.GONE);
                pageZhonghe.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (tab == 1) {
            if (adapterHaoping.getItemCount() <= 0) {
                pageHaoping.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                pageHaoping.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                pageHaoping.findViewById(R.id.empty).setVisibility(View.GONE);
                pageHaoping.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (tab == 2) {
            if (adapterDistance.getItemCount() <= 0) {
                pageDistance.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                pageDistance.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                pageDistance.findViewById(R.id.empty).setVisibility(View.GONE);
                pageDistance.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        }
    }
}
