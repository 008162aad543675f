/*
 * Hotel search screen. On startup it requests location-based suggestions and fills two tag clouds
 * (hot keywords and nearby hotel names) and a list of nearby hotels. A separate list shows the
 * locally stored search history. Typing a query, tapping a tag or tapping a history entry all go
 * through saveKeyword, which edits the history adapter's list, persists it as JSON through
 * SearchHistoryStore, and then opens HotelListActivity with the keyword. Tapping a hotel row opens
 * HotelDetailActivity instead and adds nothing to history. saveKeyword works on historyAdapter,
 * which initListeners creates and seeds from storage.
 */
package com.mitaro.greenroad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.HistorySearchAdapter;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.HotelSearchBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.SearchHistoryStore;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HotelSearchActivity extends BaseActivity implements HistorySearchAdapter.OnHistoryClickListener {

    @BindView(R.id.zmap_actionbar_txt)
    TextView mTitle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.flowLayout_hot)
    TagFlowLayout flowLayout_hot;
    @BindView(R.id.flowLayout_near)
    TagFlowLayout flowLayout_near;


    @BindView(R.id.recycler_history)
    RecyclerView recycler_local;

    @BindView(R.id.btn_clear)
    TextView btn_clear;
    @BindView(R.id.rv_hotel)
    RecyclerView vRvHotel;

    /**
     * History list shown in recycler_local; its item list is the working copy that saveKeyword
     * edits in place and writes back to storage.
     */
    private HistorySearchAdapter historyAdapter;
    /**
     * Nearby-hotel adapter, replaced on each parsed suggestion response; the row click handler
     * reads its items back by position.
     */
    private LoadMoreAdapter<HotelSearchBean.Distance> hotelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.treat_search_layout;
    }


    @Override
    protected void initViews() {
        mTitle.setText("搜索酒店");

        // Both filters act on every edit of the search box, so typed or pasted text passes through
        // the emoji filter and then the special-character filter before it can become a keyword.
        InputFilter[] filters = {GreenRoadUtils.createEmojiFilter(hostActivity), GreenRoadUtils.createSpecialCharFilter(hostActivity)};
        et_search.setFilters(filters);
    }

    @Override
    protected void initData() {
        loadSearchData();
    }

    private void loadSearchData() {
        // Query is type=2 plus the current position as longitude then latitude, read from the App
        // statics when the request is built; e.g. 120.1 and 30.2 give location=120.1,30.2.
        String url = UrlConstants.recommendSearchInitUrl + "?type=" + 2 + "&location=" + App.mlongitude + "," + App.mlatitude;
        // Caching is allowed, so a stored response for the same URL may be delivered. Only
        // onResponse is overridden here, so the tags and list stay empty until a body is parsed.
        RequestFactory.newGet(hostActivity, url)
                .setAllowCache(true)
                .execute(new StringResponseListener() {

                    @Override
                    public void onResponse(Response<String> response) {
                        // The whole body is parsed into HotelSearchBean, and its data object
                        // supplies all three lists in a single bind call.
                        HotelSearchBean bean = new Gson().fromJson(response.get(), HotelSearchBean.class);
                        bindSearchResults(bean.getData().hotSearch, bean.getData().recommend, bean.getData().distance);
                    }
                });
    }

    /**
     * Installs adapters for the hot-keyword tags, the nearby-hotel list and the nearby-name tags;
     * each call replaces whatever adapters were set before.
     */
    private void bindSearchResults(List<HotelSearchBean.HotelTags> tags_hot, List<HotelSearchBean.HotelItemBean> tags_near, List<HotelSearchBean.Distance> result) {

        TagAdapter tagAdapter = new TagAdapter<HotelSearchBean.HotelTags>(tags_hot) {
            @Override
            public View getView(FlowLayout parent, int position, HotelSearchBean.HotelTags s) {
                TextView tv = (TextView) LayoutInflater.from(hostActivity)
                        .inflate(R.layout.flow_search_layout_text,
                                flowLayout_hot, false);
                tv.setText(s.keyword);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Choosing a hot tag acts like a typed search: the clear button is shown, the
                // keyword is saved, and the hotel list opens for it.
                String keyword = getItem(position).keyword;
                btn_clear.setVisibility(View.VISIBLE);
                saveKeyword(keyword);
                startActivity(HotelListActivity.newIntent(hostActivity, keyword));
            }
        };

        flowLayout_hot.setAdapter(tagAdapter);

        // Binds each nearby hotel row: name, lowest price with the yuan sign, address, a distance
        // label, star mark and image.
        hotelAdapter = new LoadMoreAdapter<HotelSearchBean.Distance>(R.layout.list_hotel_search, result) {
            @Override
            protected void convert(BaseViewHolder helper, HotelSearchBean.Distance item) {
                helper.setText(R.id.title5, item.name);
                helper.setText(R.id.sign5, "¥" + item.lowest_price + "起");
                helper.setText(R.id.time5, item.address);

                // Distances up to 500 are shown as metres unchanged. Larger ones are divided by
                // 1000 and rounded half-up to two places, e.g. 1234 gives 1.234, which becomes
                // 1.23 and then "1.23km". A value of 500 prints as "500.0m" because a double is
                // concatenated.
                double distance = Double.valueOf(item.distance);
                String juli = "";
                if (distance > 500) {
                    BigDecimal b = new BigDecimal(distance / 1000);
                    double juli_km = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    juli = "距您" + juli_km + "km";
                } else {
                    juli = "距您" + distance + "m";
                }
                helper.setText(R.id.btn_sign, juli);
                StarView sb = (StarView) helper.getView(R.id.starBar);
                sb.setStarMark(item.star);
                GlideImageHelper.loadImage(mContext, item.img, (ImageView) helper.getView(R.id.img5));
            }
        };
        vRvHotel.setLayoutManager(new LinearLayoutManager(this));
        vRvHotel.setItemAnimator(new DefaultItemAnimator());
        vRvHotel.setNestedScrollingEnabled(false);
        vRvHotel.setAdapter(hotelAdapter);
        // Opens the detail page with the hotel id under "issueid" and its name under "pagename";
        // the item is looked up by adapter position at click time.
        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                HotelSearchBean.Distance item = hotelAdapter.getItem(position);
                bundle.putString("issueid", item.hotelid);
                bundle.putString("pagename", item.name);
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });


        // Nearby hotel names are also offered as tags. Choosing one searches by the name text
        // rather than opening that hotel's detail page.
        TagAdapter tagAdapter_near = new TagAdapter<HotelSearchBean.HotelItemBean>(tags_near) {
            @Override
            public View getView(FlowLayout parent, int position, HotelSearchBean.HotelItemBean s) {
                TextView tv = (TextView) LayoutInflater.from(hostActivity)
                        .inflate(R.layout.flow_search_layout_text,
                                flowLayout_hot, false);
                tv.setText(s.name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String keyword = getItem(position).name;
                btn_clear.setVisibility(View.VISIBLE);
                saveKeyword(keyword);
                startActivity(HotelListActivity.newIntent(hostActivity, keyword));
            }
        };

        flowLayout_near.setAdapter(tagAdapter_near);


    }

    @Override
    protected void initListeners() {
        et_search.setHint("想想住哪里哦~");
        historyAdapter = new HistorySearchAdapter(this);
        // Stored history is a JSON array of strings. Empty or missing text hides the clear button
        // and sets no items on the adapter.
        String history = SearchHistoryStore.getHistory();
        if (TextUtils.isEmpty(history)) {
            btn_clear.setVisibility(View.GONE);
        } else {
            Gson gson = new Gson();
            List<String> items = gson.fromJson(history, new TypeToken<List<String>>() {
            }.getType());
            historyAdapter.setItems(items);
        }
        // Taps on history entries come back through onClick(String) below.
        historyAdapter.setOnHistoryClickListener(this);
        recycler_local.setLayoutManager(new LinearLayoutManager(this));
        recycler_local.setItemAnimator(new DefaultItemAnimator());
        recycler_local.setNestedScrollingEnabled(false);
        recycler_local.setAdapter(historyAdapter);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @OnClick({R.id.zmap_actionbar_back, R.id.btn_clear, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zmap_actionbar_back:
                finish();
                break;
            case R.id.btn_clear:
                showClearHistoryDialog();
                break;
            case R.id.btn_search:
                // An empty query is neither saved nor reveals the clear button, but the hotel list
                // still opens with the empty keyword.
                String keyword = et_search.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    btn_clear.setVisibility(View.VISIBLE);
                    saveKeyword(keyword);
                }
                startActivity(HotelListActivity.newIntent(hostActivity, keyword));
                break;
        }
    }

    @Override
    public void onClick(String keyword) {
        btn_clear.setVisibility(View.VISIBLE);
        saveKeyword(keyword);
        startActivity(HotelListActivity.newIntent(hostActivity, keyword));
    }

    private void showClearHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除所有搜索历史记录吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Storage is cleared first and the adapter then gets a fresh empty list. The clear
                // button itself is left visible.
                SearchHistoryStore.clearHistory();
                historyAdapter.setItems(new ArrayList<>());
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    // Puts the keyword at the top of the history, keeping at most 10 entries
    private void saveKeyword(String keyword) {
        // A keyword already in the list keeps its current position; only a new keyword is inserted
        // at index 0. Each call adds at most one item, so removing one last element is enough: 10
        // entries plus a new one drops the 11th, the oldest.
        List<String> tmpItems = historyAdapter.getItems();
        if (!tmpItems.contains(keyword)) {
            tmpItems.add(0, keyword);
        }
        if (tmpItems.size() > 10) {
            tmpItems.remove(tmpItems.size() - 1);
        }
        historyAdapter.setItems(tmpItems);
        // The trimmed list is written as JSON, the same form initListeners reads back with
        // TypeToken<List<String>>.
        SearchHistoryStore.saveHistory(new Gson().toJson(tmpItems));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and @OnClick handler through HotelSearchActivity_ViewBinding,
        // looking views up in the activity's content view, so the layout must already be set.
        ButterKnife.bind(this);
    }
}
