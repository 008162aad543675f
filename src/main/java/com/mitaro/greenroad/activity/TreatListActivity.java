/*
 * Lists food shops found for a search keyword near the device location, sorted three ways in three
 * tabs. Each tab is a RecyclerView inside its own inflated page, backed by its own
 * LoadMoreAdapter. A single request in loadData fetches one page for all three lists at once. Page
 * 0 replaces their contents and later pages append to them. The tabs share the page counter, the
 * loadingMore guard, the visible tab index and the refresh-toast flag. The adapters, built in
 * initListeners, must exist before any response or tab selection reaches loadData's callbacks or
 * updateEmptyState.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mitaro.greenroad.bean.TreatSearchBean;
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

/**
 * 美食店列表
 */
public class TreatListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.header_title)
  TextView headerTitle;
  @BindView(R.id.share)
  View btn_share;
  @BindView(R.id.tabs)
  TabLayout tabs;
  @BindView(R.id.vp_menu)
  ViewPager vpMenu;
  @BindView(R.id.refresh)
  SwipeRefreshLayout refresh;
  private String title = "美食";
  /**
   * All three adapters are filled from the same response and differ only in which list they take
   * and which page view holds them.
   */
  private LoadMoreAdapter<TreatSearchBean.TreatSearch> distanceAdapter;
  private LoadMoreAdapter<TreatSearchBean.TreatSearch> ratingAdapter;
  private LoadMoreAdapter<TreatSearchBean.TreatSearch> comprehensiveAdapter;
  /**
   * Zero-based page index shared by all three tabs. Reaching the end of any list advances it,
   * refresh resets it to 0, and rollBackPage undoes an advance that returned nothing.
   */
  private int page;
  private String keyword;
  /**
   * The insertion order sets pager positions: 0 comprehensive, 1 rating, 2 distance.
   * updateEmptyState relies on the same indices.
   */
  private List<View> pageViews = new ArrayList<View>();
  private View distanceView;
  private View ratingView;
  private View comprehensiveView;
  private LayoutInflater inflater;
  /**
   * Set when a load-more starts and cleared in onFinish, so only one load-more request runs at a
   * time across all tabs.
   */
  private boolean loadingMore;
  private List<TreatSearchBean.TreatSearch> distanceData;
  private List<TreatSearchBean.TreatSearch> ratingData;
  private List<TreatSearchBean.TreatSearch> comprehensiveData;
  /**
   * Index of the selected tab, used to decide which page's empty view to update after a load.
   */
  private int currentTab;
  /**
   * Set only by pull-to-refresh, so the success toast appears after a user refresh and not after
   * the first load.
   */
  private boolean pendingRefreshToast;

  /**
   * The keyword is read back in initViews and put into the request URL encoded.
   */
  public static Intent createIntent(Context context, String keyword) {
    Intent intent = new Intent(context, TreatListActivity.class);
    // The key must match the one read in initViews.
    intent.putExtra("keyword", keyword);
    return intent;
  }

  /**
   * The platform calls this two-argument overload only for activities declared to persist across
   * reboots. It adds nothing beyond the superclass.
   */
  @Override
  public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    super.onCreate(savedInstanceState, persistentState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_treat_list;
  }

  @Override
  protected void initViews() {
    headerTitle.setText(title);
    // The back container keeps closing the screen in onViewClicked; only its icon changes to a
    // search icon.
    ivBack.setImageResource(R.drawable.ic_search);
    btn_share.setVisibility(View.GONE);
    // A pull-down gesture calls onRefresh below.
    refresh.setOnRefreshListener(this);

    // The pager must be built before loadData, because the response callbacks update the empty
    // views of these pages.
    setupViewPager();

    // Read before loadData because the request URL includes it.
    keyword = this.getIntent().getStringExtra("keyword");
    // The first load runs with page at its default 0 and pendingRefreshToast false, so the lists
    // are replaced and no toast is shown.
    loadData();
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {
    setupComprehensiveList();
    setupRatingList();
    setupDistanceList();
  }

  @Override
  protected String getPageName() {
    return title;
  }

  @OnClick({R.id.back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * All three pages inflate the same layout. Lookups are always made on a specific page view, so
   * the shared ids do not clash.
   */
  private void setupViewPager() {
    inflater = LayoutInflater.from(this);
    comprehensiveView = inflater.inflate(R.layout.page_treat_hotel_view, null);
    ratingView = inflater.inflate(R.layout.page_treat_hotel_view, null);
    distanceView = inflater.inflate(R.layout.page_treat_hotel_view, null);
    pageViews.add(comprehensiveView);
    pageViews.add(ratingView);
    pageViews.add(distanceView);
    vpMenu.setAdapter(new ViewPagerAdapter(pageViews));
    // The two listeners keep the pager and tabs in step both ways: swiping selects the tab, and
    // tapping a tab moves the pager.
    vpMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
    tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpMenu));
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tab position equals the pager index, so it can index pageViews and updateEmptyState
        // directly.
        currentTab = tab.getPosition();
        updateEmptyState(currentTab);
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
    RecyclerView recyclerView = (RecyclerView) distanceView.findViewById(R.id.rv_hotel);
    recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A 1 px bottom offset leaves a thin gap under each row, which acts as a divider.
        outRect.bottom = 1;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastitem = layoutManager.findLastVisibleItemPosition();
        //当前可见的长度大于0
        if (layoutManager.getChildCount() > 0
            && //当前最后一条可见
            lastitem >= layoutManager.getItemCount() - 1 &&
            //总长度大于可见长度
            layoutManager.getItemCount() > layoutManager.getChildCount()
            && !loadingMore) {
          // Set before the request so further scroll-state changes do not start a duplicate load.
          loadingMore = true;
          // Because page is shared, reaching the end of one tab advances the page for all three
          // lists.
          page++;
          loadData();
        }
      }
    });
    distanceAdapter = new LoadMoreAdapter<TreatSearchBean.TreatSearch>(R.layout.list_hotel_search, distanceData) {
      @Override
      protected void convert(BaseViewHolder holder, TreatSearchBean.TreatSearch item) {
        // The price must be numeric text. The int cast truncates toward zero, so "35.8" is shown
        // as 35.
        double parseDouble = Double.parseDouble(item.avg_price);
        holder.setText(R.id.title5, item.name);
        holder.setText(R.id.sign5, "人均：¥" + (int) parseDouble);
        holder.setText(R.id.time5, item.address);
        //distance单位是m
        double distance = Double.valueOf(item.distance);
        // Distances above 500 m are shown in km, rounded half-up to two decimals: 1234.5 gives
        // 1.23km. Values up to 500 stay in metres and print as a double, so 480 becomes 480.0m.
        holder.setText(R.id.btn_sign, distance > 500 ?
            "距您" + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" :
            "距您" + distance + "m");
        // The rating text must parse as a float, which drives the StarView mark.
        float parseFloat = Float.parseFloat(item.star);
        StarView starBar = (StarView) holder.getView(R.id.starBar);
        starBar.setStarMark(parseFloat);

        GlideImageHelper.loadImage(mContext, item.pic, (ImageView) holder.getView(R.id.img5));
      }
    };
    distanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        TreatSearchBean.TreatSearch item = distanceAdapter.getItem(position);
        // The detail screen receives the shop id under "issueid" and the shop name under
        // "pagename".
        bundle.putString("issueid", item.shopid);
        bundle.putString("pagename", item.name);
        openActivityWithBundle(bundle, FoodDetailActivity.class);
      }
    });
    recyclerView.setAdapter(distanceAdapter);
  }

  /**
   * Same setup as the distance list but on ratingView. Any change to the row binding or paging
   * condition has to be repeated in all three setup methods.
   */
  private void setupRatingList() {
    RecyclerView recyclerView = (RecyclerView) ratingView.findViewById(R.id.rv_hotel);
    recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 1;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastitem = layoutManager.findLastVisibleItemPosition();
        //当前可见的长度大于0
        if (layoutManager.getChildCount() > 0
            && //当前最后一条可见
            lastitem >= layoutManager.getItemCount() - 1 &&
            //总长度大于可见长度
            layoutManager.getItemCount() > layoutManager.getChildCount()
            && !loadingMore) {
          loadingMore = true;
          page++;
          loadData();
        }
      }
    });
    // Fed from the response's haoping list in loadData.
    ratingAdapter = new LoadMoreAdapter<TreatSearchBean.TreatSearch>(R.layout.list_hotel_search, ratingData) {
      @Override
      protected void convert(BaseViewHolder holder, TreatSearchBean.TreatSearch item) {
        double parseDouble = Double.parseDouble(item.avg_price);
        holder.setText(R.id.title5, item.name);
        holder.setText(R.id.sign5, "人均：¥" + (int) parseDouble);
        holder.setText(R.id.time5, item.address);
        //distance单位是m
        double distance = Double.valueOf(item.distance);
        holder.setText(R.id.btn_sign, distance > 500 ?
            "距您" + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" :
            "距您" + distance + "m");
        float parseFloat = Float.parseFloat(item.star);
        StarView starBar = (StarView) holder.getView(R.id.starBar);
        starBar.setStarMark(parseFloat);

        GlideImageHelper.loadImage(mContext, item.pic, (ImageView) holder.getView(R.id.img5));
      }
    };

    ratingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        TreatSearchBean.TreatSearch item = ratingAdapter.getItem(position);
        bundle.putString("issueid", item.shopid);
        bundle.putString("pagename", item.name);
        openActivityWithBundle(bundle, FoodDetailActivity.class);
      }
    });

    recyclerView.setAdapter(ratingAdapter);

  }

  /**
   * Comprehensive ordering is tab 0, the page shown first. Its adapter receives the response's
   * zhonghe list.
   */
  private void setupComprehensiveList() {
    RecyclerView recyclerView = (RecyclerView) comprehensiveView.findViewById(R.id.rv_hotel);
    recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 1;
      }
    });
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastitem = layoutManager.findLastVisibleItemPosition();
        //当前可见的长度大于0
        if (layoutManager.getChildCount() > 0
            && //当前最后一条可见
            lastitem >= layoutManager.getItemCount() - 1 &&
            //总长度大于可见长度
            layoutManager.getItemCount() > layoutManager.getChildCount()
            && !loadingMore) {
          loadingMore = true;
          page++;
          loadData();
        }
      }
    });
    comprehensiveAdapter = new LoadMoreAdapter<TreatSearchBean.TreatSearch>(R.layout.list_hotel_search, comprehensiveData) {
      @Override
      protected void convert(BaseViewHolder holder, TreatSearchBean.TreatSearch item) {

        double parseDouble = Double.parseDouble(item.avg_price);
        holder.setText(R.id.title5, item.name);
        holder.setText(R.id.sign5, "人均：¥" + (int) parseDouble);
        holder.setText(R.id.time5, item.address);
        //distance单位是m
        double distance = Double.valueOf(item.distance);
        holder.setText(R.id.btn_sign, distance > 500 ?
            "距您" + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "km" :
            "距您" + distance + "m");
        float parseFloat = Float.parseFloat(item.star);
        StarView starBar = (StarView) holder.getView(R.id.starBar);
        starBar.setStarMark(parseFloat);

        GlideImageHelper.loadImage(mContext, item.pic, (ImageView) holder.getView(R.id.img5));

      }
    };
    comprehensiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        TreatSearchBean.TreatSearch item = comprehensiveAdapter.getItem(position);
        bundle.putString("issueid", item.shopid);
        bundle.putString("pagename", item.name);
        openActivityWithBundle(bundle, FoodDetailActivity.class);
      }
    });

    recyclerView.setAdapter(comprehensiveAdapter);
  }

  /**
   * Builds a URL of the form base?type=1&location=lng,lat&keyword=…&page=N and dispatches the
   * result to all three adapters.
   */
  private void loadData() {
    // Longitude comes before latitude. keyword is URL-encoded.
    final int requestPage = page;
    String url = UrlConstants.recommendSearchDoUrl + "?type=1&location=" + App.mlongitude + "," + App.mlatitude;
    url = GreenRoadUtils.appendQueryParams(url, Collections.singletonMap("keyword", keyword)) + "&page=" + requestPage;
    RequestFactory.newGet(hostActivity, url).showLoading(false).execute(new StringResponseListener() {
      @Override
      public void onResponse(Response<String> response) {
        Gson gson = new Gson();
        try {
          TreatSearchBean treatSearchBean = gson.fromJson(response.get(), TreatSearchBean.class);
          // A code of 0 means success; any other code is handled as an error below.
          if (treatSearchBean.getCode() == 0) {
            // A first-page response replaces all three lists, whether it came from the first load
            // or a refresh.
            if (requestPage == 0) {
              comprehensiveAdapter.setNewData(treatSearchBean.getData().zhonghe);
              ratingAdapter.setNewData(treatSearchBean.getData().haoping);
              distanceAdapter.setNewData(treatSearchBean.getData().distance);
              // The flag is cleared before the toast, so one refresh shows at most one toast.
              if (pendingRefreshToast) {
                pendingRefreshToast = false;
                ToastUtil.showToast(hostActivity, "刷新成功");
              }
            } else if (page != 0) {
              comprehensiveAdapter.addData((Collection) treatSearchBean.getData().zhonghe);

              ratingAdapter.addData((Collection) treatSearchBean.getData().haoping);

              distanceAdapter.addData((Collection) treatSearchBean.getData().distance);
              // When all three lists come back empty, the end has been reached. The counter steps
              // back so the next scroll to the end asks for the same page again, for example page
              // 3 → 2 → 3.
              if (isEmpty(treatSearchBean.getData().zhonghe) && isEmpty(treatSearchBean.getData().haoping)
                  && isEmpty(treatSearchBean.getData().distance)) {
                rollBackPage(requestPage);
              }
            }
          } else {
            rollBackPage(requestPage);
            ToastUtil.showToast(hostActivity, "数据错误，请重试");
          }
        } catch (Exception e) {
          e.printStackTrace();
          rollBackPage(requestPage);
          ToastUtil.showToast(hostActivity, "数据错误，请重试");
        }

      }

      @Override
      public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        // A network failure undoes the page advance, so the same page is retried on the next
        // scroll.
        rollBackPage(requestPage);
        ToastUtil.showToast(hostActivity, "数据错误，请重试");
      }

      @Override
      public void onFinish(int what) {
        // Runs for both success and failure: it stops the refresh spinner, updates the empty view
        // of the visible tab, and releases the load-more guard. Other tabs update their empty
        // views when selected.
        super.onFinish(what);
        refresh.setRefreshing(false);
        updateEmptyState(currentTab);
        loadingMore = false;
      }
    });

  }

  /**
   * A list with no items shows its page's empty view and hides the RecyclerView; otherwise the
   * reverse. Tab indices follow the pageViews order.
   */
  private void updateEmptyState(int currentTab) {
    if (currentTab == 0) {
      if (comprehensiveAdapter.getItemCount() <= 0) {
        comprehensiveView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
        comprehensiveView.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
      }else {
        comprehensiveView.findViewById(R.id.empty).setVisibility(View.GONE);
        comprehensiveView.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
      }
    } else if (currentTab == 1) {
      if (ratingAdapter.getItemCount() <= 0) {
        ratingView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
        ratingView.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
      }else {
        ratingView.findViewById(R.id.empty).setVisibility(View.GONE);
        ratingView.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
      }
    } else if (currentTab == 2) {
      if (distanceAdapter.getItemCount() <= 0) {
        distanceView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
        distanceView.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
      }else {
        distanceView.findViewById(R.id.empty).setVisibility(View.GONE);
        distanceView.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
      }
    }
  }

  private void rollBackPage(int requestPage) {
    // Only undoes an advance when this request is still the newest page and is not page 0.
    // Example: requestPage 2 with page 2 gives 1. If page is already 3, or is 0 after a refresh,
    // it is left alone.
    if (requestPage > 0 && page == requestPage) {
      page--;
    }
  }

  private static boolean isEmpty(Collection<?> list) {
    // Treats a null list the same as an empty one, since the response may omit any of the three
    // lists.
    return list == null || list.isEmpty();
  }

  @Override
  public void onRefresh() {
    // Resetting to 0 makes the response replace all three lists, and the flag asks for a success
    // toast once they are in.
    page = 0;
    pendingRefreshToast = true;
    loadData();
  }
}
