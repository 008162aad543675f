/*
 * Shows the user's saved items in five swipeable pages: scenic spots, articles, food, hotels and
 * shop goods. Each page is a RecyclerView inside a ViewPager that stays in step with a TabLayout.
 * setupTabs inflates the pages, and initListeners builds each list's adapter before it starts the
 * five load requests; onRestart repeats the loads. Each load replaces its adapter's data, and its
 * onFinish updates the empty view of the selected tab and stops the swipe spinner. A long press
 * asks for confirmation, then deletes on the server and removes the row once a reply arrives.
 */
package com.mitaro.greenroad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mitaro.greenroad.bean.CollectBean;
import com.mitaro.greenroad.bean.CollectFoodBean;
import com.mitaro.greenroad.bean.CollectHotelBean;
import com.mitaro.greenroad.bean.CollectScenicBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull-down gesture on mRefresh calls
 * onRefresh, which reloads only the visible page.
 */
public class CollectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    /**
     * One SwipeRefreshLayout serves all five pages, and every load's onFinish turns its spinner
     * off, whichever page started it.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Used both as the header text and as the value returned by getPageName.
     */
    private String title = "我的收藏";
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.vp_menu)
    ViewPager mVpMenu;
    /**
     * Insertion order in setupTabs fixes the page index: 0 scenic, 1 article, 2 food, 3 hotel, 4
     * shop. Every tab switch in this class (updateEmptyState, onRefresh, deleteCollect) relies on
     * that order.
     */
    private List<View> pageViews = new ArrayList<>();
    private View hotelPage;
    private View foodPage;
    private View articlePage;
    private View scenicPage;
    private LayoutInflater inflater;
    /**
     * Null until the first food response arrives. The long-press handler indexes this field
     * directly, so it must hold the same items the adapter shows.
     */
    private List<CollectFoodBean.CollectItemBean> foodItems;
    private LoadMoreAdapter<CollectFoodBean.CollectItemBean> foodAdapter;

    /**
     * The article, hotel and scenic adapter/list pairs follow the same rule as food: the list
     * field is reassigned on each successful load and read by position in long-press and click
     * handlers.
     */
    private LoadMoreAdapter<CollectBean.CollectItemBean> articleAdapter;
    private List<CollectBean.CollectItemBean> articleItems;

    private LoadMoreAdapter<CollectHotelBean.CollectItemBean> hotelAdapter;
    private List<CollectHotelBean.CollectItemBean> hotelItems;

    private LoadMoreAdapter<CollectScenicBean.CollectScenicItemBean> scenicAdapter;
    private List<CollectScenicBean.CollectScenicItemBean> scenicItems;

    /**
     * Rows are plain string maps built from the shop JSON, keyed by current_price, name, id, icon
     * and url.
     */
    private LoadMoreAdapter<HashMap<String, String>> shopAdapter;
    /**
     * Created once in setupShopList and then refilled in place by loadShopData, because the shop
     * adapter was built around this same list object.
     */
    private List<HashMap<String, String>> shopItems;

    /**
     * Set by onRefresh. The first load response that succeeds clears it and shows the refresh
     * toast, so a pull-down produces at most one "刷新成功" toast.
     */
    private boolean refreshing;

    private View shopPage;

    /**
     * The server's type code for a delete. deleteCollect writes it, and its response callback
     * reads it back to choose which adapter loses the row, so it always holds the value from the
     * latest deleteCollect call.
     */
    int collectType = 0;//7景点0资讯1美食2酒店

    /**
     * Changed only by the tab-selected listener and starts at 0, the first page. The load
     * callbacks use it to decide which page's empty view to update. onRefresh and showDeleteDialog
     * read mVpMenu.getCurrentItem() instead.
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.collect_list_layout;
    }

    @Override
    protected void initViews() {
        // setupTabs inflates the page views that the setup*List methods in initListeners look up
        // their RecyclerViews in, so the pages must exist before those methods run.
        mHeaderTitle.setText(title);
        setupTabs();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onRestart() {
        // Reloads all five lists every time the stopped activity comes back, for example after a
        // detail screen opened by an item click is closed.
        super.onRestart();
        loadScenicData();
        loadArticleData();
        loadFoodData();
        loadHotelData();
        loadShopData();
    }

    @Override
    protected void initListeners() {
        // The adapters must be built before the loads start. The response callbacks call
        // setNewData on them, and updateEmptyState reads their item counts, so loading first would
        // hit null adapters.
        mRefresh.setOnRefreshListener(this);
        setupScenicList();//景点收藏数据
        setupArticleList();
        setupFoodList();
        setupHotelList();
        setupShopList();

        loadScenicData();//请求景点收藏数据
        loadArticleData();
        loadFoodData();
        loadHotelData();
        loadShopData();
    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * The request carries visitorId, type=7 and location as "longitude,latitude". For example,
     * mlongitude 120.1 and mlatitude 30.2 give location=120.1,30.2. Unlike the other typed loads,
     * this response is used without checking its code field.
     */
    private void loadScenicData() {//景点
        String url = UrlConstants.foodCollectionUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&type=7&location=" + App.mlongitude + "," + App.mlatitude;
        RequestFactory.newGet(hostActivity, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                Gson gson = new Gson();
                try {
                    CollectScenicBean collectbean = gson.fromJson(response.get(), CollectScenicBean.class);
                    // Whatever getData returns replaces both the field and the adapter contents,
                    // so an empty result clears the page.
                    scenicItems = collectbean.getData();
                    scenicAdapter.setNewData(scenicItems);
                    // The refresh toast appears only for a non-empty list. An empty result leaves
                    // refreshing set, so a later successful load can still show the toast.
                    if (scenicItems != null && scenicItems.size() > 0) {
                        if (refreshing) {
                            refreshing = false;
                            ToastUtil.showToast(hostActivity, "刷新成功");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据出错，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                ToastUtil.showToast(hostActivity, "数据出错，请重试");
            }

            @Override
            public void onFinish(int what) {
                // Runs when the request ends, whether it succeeded or failed. The empty view
                // refreshed is the selected tab's, not necessarily this page's; the tab listener
                // updates other pages when they are selected.
                super.onFinish(what);
                updateEmptyState(currentTab);
                mRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Same collection endpoint with type=0 and no location. The list is replaced only when the
     * response code is 0; any other code shows the error toast and keeps the old rows.
     */
    private void loadArticleData() {//资讯
        String url = UrlConstants.foodCollectionUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&type=0";
        RequestFactory.newGet(hostActivity, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                Gson gson = new Gson();
                try {
                    CollectBean collectbean = gson.fromJson(response.get(), CollectBean.class);
                    if (collectbean.getCode() == 0) {
                        articleItems = collectbean.getData();
                        articleAdapter.setNewData(articleItems);
                        if (refreshing) {
                            refreshing = false;
                            ToastUtil.showToast(hostActivity, "刷新成功");
                        }
                    } else {
                        ToastUtil.showToast(hostActivity, "数据出错，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据出错，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                ToastUtil.showToast(hostActivity, "数据出错，请重试");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                updateEmptyState(currentTab);
                mRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Shop collections come from a separate web endpoint, keyed by the stored mobile number
     * instead of visitorId, and the reply is raw text that may wrap the JSON in extra characters.
     */
    private void loadShopData() {
        String url = UrlConstants.getFoodWapUrl() + "?ctl=uc_collect&r_type=1&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile");
        RequestFactory.newGet(CollectListActivity.this, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    String data = response.get();
                    try {
                        // Drops a leading U+FEFF byte-order mark, which would otherwise make the
                        // JSONObject constructor reject the text.
                        if (data.startsWith("\uFEFF")){
                            data=data.substring(1);
                        }
                        // Keeps everything from the first '{' to the last '}'. For example,
                        // "x{\"item\":[]}y" becomes "{\"item\":[]}". If there is no brace, indexOf
                        // returns -1, substring throws, the inner catch leaves data unchanged, and
                        // the JSONObject constructor then fails into the outer catch.
                        data=data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when "item" is missing. That happens before the clear,
                    // so the existing rows stay in that case.
                    JSONArray item = jsonObject.getJSONArray("item");

                    // The list is cleared and refilled instead of being replaced, because
                    // shopAdapter was constructed with this same list instance.
                    shopItems.clear();
                    for (int i = 0; i < item.length(); i++) {
                        JSONObject object = item.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // getString throws JSONException if any of the five keys is missing from
                        // an entry, which jumps to the outer catch and its error toast.
                        map.put("current_price", object.getString("current_price"));
                        map.put("name", object.getString("name"));
                        map.put("id", object.getString("id"));
                        map.put("icon", object.getString("icon"));
                        map.put("url", object.getString("url"));

                        shopItems.add(map);
                    }

                    shopAdapter.setNewData(shopItems);
                    if (refreshing) {
                        refreshing = false;
                        ToastUtil.showToast(hostActivity, "刷新成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据出错，请重试");
                }
            }

            // Unlike the other loads, there is no onFailed override here, so a failed shop request
            // gets no error toast from this class.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                updateEmptyState(currentTab);
                mRefresh.setRefreshing(false);
            }
        });

    }

    private void loadFoodData() {//美食
        // The user key is the stored mobile number when logged in, otherwise the device id. If
        // getDeviceId throws, userId stays "" and the URL ends with "&userId=".
        String userId = "";
        if (PreferenceHelper.getInstance().getBoolean("login")) {
            userId = PreferenceHelper.getInstance().getString("mobile");
        } else {
            try {
                userId = GreenRoadUtils.getDeviceId();
            } catch (Exception e) {

            }
        }
        // Same endpoint as the other typed loads, with type=1, the current location and the user
        // key. For example: ...&type=1&location=120.1,30.2&userId=13800000000.
        String url = UrlConstants.foodCollectionUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&type=1&location=" + App.mlongitude + "," + App.mlatitude + "&userId=" + userId;

        RequestFactory.newGet(hostActivity, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                Gson gson = new Gson();
                try {
                    CollectFoodBean collectbean = gson.fromJson(response.get(), CollectFoodBean.class);
                    // Rows are replaced only when code is 0. A non-zero code shows the error toast
                    // and keeps the existing rows.
                    if (collectbean.getCode() == 0) {
                        foodItems = collectbean.getData();
                        foodAdapter.setNewData(foodItems);
                        if (refreshing) {
                            refreshing = false;
                            ToastUtil.showToast(hostActivity, "刷新成功");
                        }
                    } else {
                        ToastUtil.showToast(hostActivity, "数据出错，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据出错，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                ToastUtil.showToast(hostActivity, "数据出错，请重试");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                updateEmptyState(currentTab);
                mRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Builds the same user key as loadFoodData and requests type=2. The response handling matches
     * the food load, including the code-0 check.
     */
    private void loadHotelData() {//酒店
        String userId = "";
        if (PreferenceHelper.getInstance().getBoolean("login")) {
            userId = PreferenceHelper.getInstance().getString("mobile");
        } else {
            try {
                userId = GreenRoadUtils.getDeviceId();
            } catch (Exception e) {

            }
        }
        String url = UrlConstants.foodCollectionUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId")
                + "&type=2&location=" + App.mlongitude + "," + App.mlatitude + "&userId=" + userId;
        RequestFactory.newGet(hostActivity, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                Gson gson = new Gson();
                try {
                    CollectHotelBean collectbean = gson.fromJson(response.get(), CollectHotelBean.class);
                    if (collectbean.getCode() == 0) {
                        hotelItems = collectbean.getData();
                        hotelAdapter.setNewData(hotelItems);
                        if (refreshing) {
                            refreshing = false;
                            ToastUtil.showToast(hostActivity, "刷新成功");
                        }
                    } else {
                        ToastUtil.showToast(hostActivity, "数据出错，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(hostActivity, "数据出错，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                ToastUtil.showToast(hostActivity, "数据出错，请重试");
            }

            @Override
            public void onFinish(int what) {
                // Stops the spinner before updating the empty state. That is the reverse of the
                // other loads, and the outcome is the same.
                super.onFinish(what);
                mRefresh.setRefreshing(false);
                updateEmptyState(currentTab);
            }
        });
    }

    private void setupTabs() {
        // All five pages inflate the same layout, so each one has its own rv_hotel and empty
        // views. Every later lookup is scoped to one page view, so equal ids in different pages do
        // not clash.
        inflater = LayoutInflater.from(this);
        scenicPage = inflater.inflate(R.layout.page_treat_hotel_view, null);
        articlePage = inflater.inflate(R.layout.page_treat_hotel_view, null);
        foodPage = inflater.inflate(R.layout.page_treat_hotel_view, null);
        hotelPage = inflater.inflate(R.layout.page_treat_hotel_view, null);
        shopPage = inflater.inflate(R.layout.page_treat_hotel_view, null);
        pageViews.add(scenicPage);
        pageViews.add(articlePage);
        pageViews.add(foodPage);
        pageViews.add(hotelPage);
        pageViews.add(shopPage);
        // Pages are added in the order scenic, article, food, hotel, shop, which defines the tab
        // index used elsewhere.
        mVpMenu.setAdapter(new ViewPagerAdapter(pageViews));
        // These two listeners keep the pager and tabs in step both ways: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        mVpMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabs));
        mTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpMenu));
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the selected tab and refreshes its empty view. Load callbacks only
                // update the tab that was selected when they finished, so this catches pages
                // loaded while another tab was showing.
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


    private void setupHotelList() {
        // The RecyclerView is looked up inside hotelPage, so setupTabs must already have inflated
        // that page.
        final RecyclerView mList = (RecyclerView) hotelPage.findViewById(R.id.rv_hotel);
        mList.setLayoutManager(new LinearLayoutManager(hostActivity));

        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1-pixel gap below every row, which acts as a divider line between items.
                outRect.bottom = 1;
            }
        });

        // hotelItems is still null here, so the adapter starts empty until loadHotelData calls
        // setNewData.
        hotelAdapter = new LoadMoreAdapter<CollectHotelBean.CollectItemBean>(R.layout.list_treat_hotel_item, hotelItems) {
            @Override
            protected void convert(BaseViewHolder helper, CollectHotelBean.CollectItemBean item) {
                helper.setText(R.id.title5, item.name);
                // The (int) cast drops the fraction of lowest_price. For example, 199.9 is shown
                // as "¥199/起".
                helper.setText(R.id.sign5, "¥" + (int) item.lowest_price + "/起");
                helper.setText(R.id.time5, item.address);
                helper.setText(R.id.btn_sign, item.createDate);
                float star = (float) item.star;

                StarView mStarBar = (StarView) helper.getView(R.id.starBar);
                mStarBar.setStarMark(star);
                GlideImageHelper.loadImage(mContext, item.img, (ImageView) helper.getView(R.id.img5));
            }
        };

        hotelAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the hotelItems field by adapter position, so it depends on that field
                // matching what the adapter shows. Returning true consumes the long press, so the
                // click listener does not also fire.
                showDeleteDialog(hotelItems.get(position).name, hotelItems.get(position).hotelid, position);
                return true;
            }
        });

        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                CollectHotelBean.CollectItemBean item = (CollectHotelBean.CollectItemBean) hotelAdapter.getItem(position);

                // The hotel id goes under the "issueid" key, the same key the food click uses for
                // its shop id.
                bundle.putString("issueid", item.hotelid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });

        mList.setAdapter(hotelAdapter);

    }


    private void setupFoodList() {
        // Food reuses the hotel row layout and the same 1-pixel row gap.
        final RecyclerView mList = (RecyclerView) foodPage.findViewById(R.id.rv_hotel);
        mList.setLayoutManager(new LinearLayoutManager(hostActivity));

        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });

        foodAdapter = new LoadMoreAdapter<CollectFoodBean.CollectItemBean>(R.layout.list_treat_hotel_item, foodItems) {
            @Override
            protected void convert(BaseViewHolder helper, CollectFoodBean.CollectItemBean item) {

                // avg_price and star are strings. A non-numeric value makes parseDouble or
                // parseFloat throw NumberFormatException, and nothing in convert catches it. For
                // example, "45.8" is shown as "人均：¥45" after the int cast.
                double avg = Double.parseDouble(item.avg_price);
                helper.setText(R.id.title5, item.name);
                helper.setText(R.id.sign5, "人均：" + "¥" + (int) avg);
                helper.setText(R.id.time5, item.address);
                helper.setText(R.id.btn_sign, item.createDate);
                float star = Float.parseFloat(item.star);
                StarView mStarBar = (StarView) helper.getView(R.id.starBar);
                mStarBar.setStarMark(star);
                GlideImageHelper.loadImage(mContext, item.pic, (ImageView) helper.getView(R.id.img5));
            }
        };
        foodAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The food item's shopid becomes the collection id. showDeleteDialog later parses
                // it with Integer.valueOf.
                showDeleteDialog(foodItems.get(position).name, foodItems.get(position).shopid, position);
                return true;
            }
        });
        foodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                CollectFoodBean.CollectItemBean item = (CollectFoodBean.CollectItemBean) foodAdapter.getItem(position);

                bundle.putString("issueid", item.shopid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, FoodDetailActivity.class);
            }
        });

        mList.setAdapter(foodAdapter);
    }


    private void setupArticleList() {
        // Articles use their own row layout with item_title, item_time and item_img instead of the
        // hotel layout.
        final RecyclerView mList = (RecyclerView) articlePage.findViewById(R.id.rv_hotel);
        mList.setLayoutManager(new LinearLayoutManager(hostActivity));

        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });

        articleAdapter = new LoadMoreAdapter<CollectBean.CollectItemBean>(R.layout.list_article_hotel_item, articleItems) {
            @Override
            protected void convert(BaseViewHolder helper, CollectBean.CollectItemBean item) {
                helper.setText(R.id.item_title, item.title);
                helper.setText(R.id.item_time, item.createDate);
                GlideImageHelper.loadImage(mContext, item.infoimage, (ImageView) helper.getView(R.id.item_img));

            }
        };


        articleAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The article's content is passed as the dialog name, and its numeric infoid is
                // turned into a string here and parsed back to an int in showDeleteDialog.
                showDeleteDialog(articleItems.get(position).content, String.valueOf(articleItems.get(position).infoid), position);
                return true;
            }
        });

        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectBean.CollectItemBean item = (CollectBean.CollectItemBean) articleAdapter.getItem(position);
                // Opens the article detail through the activity's newIntent factory, keyed by
                // infoid.
                startActivity(GreenLiveDetailActivity.newIntent(hostActivity, item.infoid));

            }
        });
        mList.setAdapter(articleAdapter);
    }

    //景点
    private void setupScenicList() {
        // Scenic rows use item_scenic_detail, and each row has its own navigation button in
        // addition to the row click.
        RecyclerView mList = (RecyclerView) scenicPage.findViewById(R.id.rv_hotel);
        mList.setLayoutManager(new LinearLayoutManager(hostActivity));

        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });
        scenicAdapter = new LoadMoreAdapter<CollectScenicBean.CollectScenicItemBean>(R.layout.item_scenic_detail, scenicItems) {
            @Override
            protected void convert(BaseViewHolder helper, final CollectScenicBean.CollectScenicItemBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_location, item.getAddress());
                helper.setText(R.id.tv_look_count, item.getViews() + "人浏览过");
                // Hides the distance and price fields of the shared scenic row layout, which this
                // page does not fill.
                helper.getView(R.id.tv_juli).setVisibility(View.GONE);
                helper.getView(R.id.tv_price).setVisibility(View.GONE);

                GlideImageHelper.loadImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_menu_img));

                // The listener is set on every bind and captures the final item, so a recycled row
                // always navigates to the item it currently shows.
                helper.getView(R.id.btn_scenic_guide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CXPntAtt att = new CXPntAtt();
                        List<Double> coords = new ArrayList<>();
                        // Coordinates are stored as strings and parsed here, and
                        // NumberFormatException is not caught. The list order is longitude first,
                        // then latitude.
                        double zblng = Double.parseDouble(item.getZblng());
                        double zblat = Double.parseDouble(item.getZblat());
                        coords.add(zblng);
                        coords.add(zblat);
                        Log.e("xc--景点位置","lng=" + zblng + ",lat=" + zblat);
                        att.setCoor(coords);
                        MapNavigator navigator = new MapNavigator();
                        att.setLatitude(zblat);
                        att.setLongitude(zblng);
                        // Uses the item title as the destination name, and falls back to "目的地"
                        // when the title is null or empty.
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            att.setName(item.getTitle());
                        } else
                            att.setName("目的地");
                        // The navigation popup is anchored to scenicPage, the page view holding
                        // this list.
                        navigator.showNavigationPopup(att, CollectListActivity.this, scenicPage);
                    }
                });
            }
        };

        scenicAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The scenic id goes through String.valueOf so that it fits showDeleteDialog's
                // string parameter, which parses it back to an int.
                showDeleteDialog(scenicItems.get(position).getTitle(), String.valueOf(scenicItems.get(position).getId()), position);
                return true;
            }
        });
        scenicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CollectListActivity.this, ScenicDetailNewActivity.class);
                // The id is passed as a string extra under "infoId", with the title as "pagename".
                intent.putExtra("infoId", scenicItems.get(position).getId() + "");
                intent.putExtra("pagename", scenicItems.get(position).getTitle());
                startActivity(intent);
            }
        });

        mList.setAdapter(scenicAdapter);
    }

    //商城收藏
    private void setupShopList() {
        // Shop rows use list_article_shopl_item and a separate delete and open flow against the
        // shop web endpoint.
        RecyclerView mList = (RecyclerView) shopPage.findViewById(R.id.rv_hotel);
        mList.setLayoutManager(new LinearLayoutManager(hostActivity));

        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 1;
            }
        });
        // Creating the list here, before loadShopData runs in initListeners, ensures its clear()
        // never sees null.
        shopItems = new ArrayList<>();

        shopAdapter = new LoadMoreAdapter<HashMap<String, String>>(R.layout.list_article_shopl_item, shopItems) {
            @Override
            protected void convert(BaseViewHolder helper, HashMap<String, String> item) {
                helper.setText(R.id.item_title, item.get("name"));
                // current_price is shown as the raw string from the JSON, after "¥ ".
                helper.setText(R.id.item_time, "¥ " + item.get("current_price"));
                GlideImageHelper.loadImage(mContext, item.get("icon"), (ImageView) helper.getView(R.id.item_img));
            }
        };


        shopAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The shop delete has its own dialog because it goes to a different endpoint, a
                // GET carrying the item id and the mobile number, rather than deleteCollect's
                // POST.
                AlertDialog.Builder builder = new AlertDialog.Builder(CollectListActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否删除当前内容？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position was captured when the long press happened and is used when the
                        // user confirms, so it refers to the row that was pressed at that time.
                        String url = UrlConstants.getFoodWapUrl() +
                                "?ctl=deal&id=" + shopItems.get(position).get("id") + "&act=del_collect&mobile=" + PreferenceHelper.getInstance().getString("mobile");
                        RequestFactory.newGet(CollectListActivity.this, url).setAllowCache(true).execute(new StringResponseListener() {
                            @Override
                            public void onResponse(Response<String> response) {
                                // The row is removed on any response that reaches onResponse. The
                                // body is not inspected, and there is no failure callback here.
                                shopAdapter.remove(position);
                                updateEmptyState(currentTab);
                                ToastUtil.showToast(hostActivity, "操作成功！");

                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
                return true;
            }
        });
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Clicking first calls the shop's login action with the stored mobile number. Only
                // after that reply does it open the item's url in WebAActivity.
                String url = UrlConstants.getFoodWapUrl() + "?ctl=user&act=dophloginbycas&mobile=" + PreferenceHelper.getInstance().getString("mobile");
                RequestFactory.newGet(CollectListActivity.this, url).setAllowCache(true).execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoUrl", shopItems.get(position).get("url"));
                        CollectListActivity.this.openActivityWithBundle(bundle, WebAActivity.class);

                    }
                });
            }
        });
        mList.setAdapter(shopAdapter);
    }

    /**
     * Shared confirmation for the scenic, article, food and hotel pages. On confirm, the page type
     * comes from the pager's current item. collectionId must parse as an int, otherwise
     * Integer.valueOf throws NumberFormatException inside the click handler.
     */
    private void showDeleteDialog(String name, final String collectionId, final int adapterPos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除当前内容？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCollect(mVpMenu.getCurrentItem(), adapterPos, Integer.valueOf(collectionId));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Turns the tab index into the server type code: 0 becomes 7, 1 becomes 0, 2 becomes 1 and 3
     * becomes 2. Tab 4 leaves collectType unchanged, because shop deletes use their own path. Then
     * it posts visitorId, type and collectionId.
     */
    private void deleteCollect(int currentTab, final int posizion, final int infoId) {

        if (currentTab == 0) {//景点
            collectType = 7;
        } else if (currentTab == 1) {//资讯
            collectType = 0;
        } else if (currentTab == 2) {//美食
            collectType = 1;
        } else if (currentTab == 3) {
            collectType = 2;
        }

        PostRequestBuilder builder = (PostRequestBuilder) RequestFactory.newPost(hostActivity, UrlConstants.delFoodCollectionUrl).setAllowCache(true);
        builder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("type", collectType).addParam("collectionId", infoId).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    // A delete succeeds on code 100, unlike the loads, which expect 0. Only then
                    // is the row removed from the adapter chosen by collectType; the server
                    // message is shown whatever the code.
                    if (object.optInt("code") == 100) {
                        if (collectType == 7) {//景点
                            scenicAdapter.remove(posizion);
                        } else if (collectType == 0) {//资讯
                            articleAdapter.remove(posizion);
                        } else if (collectType == 1) {//美食
                            foodAdapter.remove(posizion);
                        } else if (collectType == 2) {//2酒店
                            hotelAdapter.remove(posizion);
                        }

                    }

                    // The parameter named currentTab shadows the field, so the field is reached
                    // through CollectListActivity.this to update the selected tab's empty view.
                    updateEmptyState(CollectListActivity.this.currentTab);
                    ToastUtil.showToast(hostActivity, object.optString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a JSON parse failure lands here; any other code still falls through to
                    // the message toast above.
                    ToastUtil.showToast(hostActivity, "操作失败，请重试");
                }

            }
        });
    }


    /**
     * Bound by ButterKnife to the back button; it closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * For one page index, shows the empty view and hides the list when the adapter count is 0, and
     * does the reverse otherwise. Other pages are untouched, and an index outside 0 to 4 does
     * nothing.
     */
    private void updateEmptyState(int currentTab) {
        if (currentTab == 0) {//景点
            if (scenicAdapter.getItemCount() <= 0) {
                scenicPage.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                scenicPage.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                scenicPage.findViewById(R.id.empty).setVisibility(View.GONE);
                scenicPage.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 1) {//资讯
            if (articleAdapter.getItemCount() <= 0) {
                articlePage.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                articlePage.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                articlePage.findViewById(R.id.empty).setVisibility(View.GONE);
                articlePage.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 2) {//美食
            if (foodAdapter.getItemCount() <= 0) {
                foodPage.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                foodPage.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                foodPage.findViewById(R.id.empty).setVisibility(View.GONE);
                foodPage.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 3) {
            if (hotelAdapter.getItemCount() <= 0) {
                hotelPage.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                hotelPage.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                hotelPage.findViewById(R.id.empty).setVisibility(View.GONE);
                hotelPage.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 4) {
            if (shopAdapter.getItemCount() <= 0) {
                shopPage.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                shopPage.findViewById(R.id.rv_hotel).setVisibility(View.GONE);
            } else {
                shopPage.findViewById(R.id.empty).setVisibility(View.GONE);
                shopPage.findViewById(R.id.rv_hotel).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onRefresh() {
        // A local variable that shadows the field and reads the pager directly, so only the
        // visible page's list is reloaded.
        int currentTab = mVpMenu.getCurrentItem();
        if (currentTab == 0) {
            loadScenicData();
        } else if (currentTab == 1) {
            loadArticleData();
        } else if (currentTab == 2) {
            loadFoodData();
        } else if (currentTab == 3) {
            loadHotelData();
        } else if (currentTab == 4) {
            loadShopData();
        }

        // The flag is consumed by the first successful load response, which then shows the one
        // refresh toast.
        refreshing = true;
    }
}
