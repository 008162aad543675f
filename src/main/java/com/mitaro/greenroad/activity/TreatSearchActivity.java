/*
 * Food search page: initData fetches suggestions with a GET request, then fills two tag layouts
 * and a shop list from the parsed TreatBean. Picking a tag, a history entry or the search button
 * records the keyword through saveKeyword and opens TreatListActivity with it, while tapping a
 * shop row opens FoodDetailActivity. Search history is kept in SearchHistoryStore as a JSON array
 * of strings, and initListeners loads it into historyAdapter. saveKeyword and the clear dialog
 * both use that adapter, so they need initListeners to have run first.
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.HistorySearchAdapter;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.TreatBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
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

public class TreatSearchActivity extends BaseActivity implements HistorySearchAdapter.OnHistoryClickListener{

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
     * Created in initListeners; holds the in-memory history list that saveKeyword edits and writes
     * back.
     */
    private HistorySearchAdapter historyAdapter;
    private LoadMoreAdapter<TreatBean.Distance> hotelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.treat_search_layout;
    }

    @Override
    protected void initViews() {
        mTitle.setText("搜索美食");
        // setFilters replaces any filters set by the layout, so input passes through only these
        // two filters, applied in array order.
        InputFilter[] inputFilter =  {GreenRoadUtils.emojiFilter(hostActivity),GreenRoadUtils.spaceFilter(hostActivity)};
        et_search.setFilters(inputFilter);
    }

    @Override
    protected void initData() {
        loadSearchData();
    }

    /**
     * 加载搜索数据
     */
    private void loadSearchData() {
        // Location is sent longitude first: with mlongitude 116.4 and mlatitude 39.9, the query
        // ends in location=116.4,39.9.
        String url = UrlConstants.recommendSearchInitUrl
                + "?type="+1+"&location="+ App.mlongitude+","+App.mlatitude;
        RequestFactory.newGet(hostActivity,url)
                .showLoading(true)
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        Gson gson = new Gson();
                        // The whole body parses as TreatBean, and its getData() is cast back to
                        // TreatBean to reach the three lists; if data is null, the field reads
                        // throw NullPointerException.
                        TreatBean ret = gson.fromJson(response.get(),TreatBean.class);
                        showSearchResults(((TreatBean) ret.getData()).hotSearch,((TreatBean) ret.getData()).recommend, ((TreatBean) ret.getData()).distance);
                    }
                });
    }

    private void showSearchResults(List<TreatBean.HotSearchBean> HotSerchs,List<TreatBean.RecommendBean> NearSerchs,List<TreatBean.Distance> distances){


        //热门搜索
        flowLayout_hot.setAdapter(new TagAdapter<TreatBean.HotSearchBean>(HotSerchs) {
            @Override
            public android.view.View getView(FlowLayout parent, int position, TreatBean.HotSearchBean searchkey) {
                // Inflated with attachToRoot false, so the TagFlowLayout adds the returned view
                // itself.
                TextView view = (TextView) LayoutInflater.from(hostActivity).inflate(R.layout.flow_search_layout_text, flowLayout_hot, false);
                view.setText(searchkey.keyword);
                return view;
            }

            @Override
            public void onSelected(int position, android.view.View view) {
                // Runs TagAdapter's own selection handling before leaving the page; the clear
                // button is shown because the history is no longer empty.
                super.onSelected(position, view);
                String keyword = getItem(position).keyword;
                btn_clear.setVisibility(View.VISIBLE);
                saveKeyword(keyword);
                startActivity(TreatListActivity.createIntent(hostActivity, keyword));
            }
        });

        hotelAdapter = new LoadMoreAdapter<TreatBean.Distance>(R.layout.list_hotel_search, distances) {
            @Override
            protected void convert(BaseViewHolder helper, TreatBean.Distance hotel) {
                // avg_price must be a numeric string or parseDouble throws; the int cast
                // truncates, so 45.8 displays as 人均：¥45.
                double priceAvg=Double.parseDouble(hotel.avg_price);
                helper.setText(R.id.title5,hotel.name)
                        .setText(R.id.sign5, "人均：¥"+(int)(priceAvg))
                        .setText(R.id.time5,hotel.address);
                // Above 500 the distance is shown in km, rounded half-up to two places, so 1234
                // gives 距您1.23km; 500 or less stays in metres and prints as a double, so 500 gives
                // 距您500.0m.
                double distance = Double.valueOf(hotel.distance);
                helper.setText(R.id.btn_sign,distance>500?"距您"+new BigDecimal(distance/1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"km":"距您"+distance+"m");
                // star must also be numeric; its float value goes straight to
                // StarView.setStarMark.
                float star=Float.parseFloat(hotel.star);

                ((StarView)helper.getView(R.id.starBar)).setStarMark(star);
                // mContext is the adapter's context; the image is center-cropped and faded in over
                // 250 ms.
                Glide.with(mContext)
                        .load(hotel.pic)
                        .centerCrop()
                        .crossFade(250)
                        .into((ImageView)helper.getView(R.id.img5));

            }
        };

        hotelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item is read from hotelAdapter by position; its shopid goes under the key
                // issueid and its name under pagename for FoodDetailActivity.
                TreatBean.Distance hotel = hotelAdapter.getItem(position);
                bundle.putString("issueid", hotel.shopid);
                bundle.putString("pagename", hotel.name);
                openActivityWithBundle(bundle, FoodDetailActivity.class);

            }
        });
        vRvHotel.setLayoutManager(new LinearLayoutManager(this));
        vRvHotel.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to a
        // scrolling parent.
        vRvHotel.setNestedScrollingEnabled(false);
        vRvHotel.setAdapter(hotelAdapter);


        //附近搜索
        flowLayout_near.setAdapter(new TagAdapter<TreatBean.RecommendBean>(NearSerchs) {
            @Override
            public android.view.View getView(FlowLayout parent, int position, TreatBean.RecommendBean searchkey) {
                TextView view = (TextView) LayoutInflater.from(hostActivity).inflate(R.layout.flow_search_layout_text, flowLayout_hot, false);
                view.setText(searchkey.name);
                return view;
            }

            @Override
            public void onSelected(int position, android.view.View view) {
                super.onSelected(position, view);
                // Recommended entries are searched by their name field, unlike hot entries, which
                // use keyword.
                String keyword = getItem(position).name;
                btn_clear.setVisibility(View.VISIBLE);
                saveKeyword(keyword);
                startActivity(TreatListActivity.createIntent(hostActivity, keyword));
            }
        });
    }



    @Override
    protected void initListeners() {
        et_search.setHint("想想吃什么哦~");

        historyAdapter = new HistorySearchAdapter(this);
        String historyString = SearchHistoryStore.getHistory();
        // With no stored history, the clear button is hidden and the adapter keeps whatever list
        // it started with; otherwise the JSON array is parsed back into a List<String> through a
        // TypeToken.
        if(TextUtils.isEmpty(historyString)){
            btn_clear.setVisibility(View.GONE);
        }else{
            List<String> history = new Gson().fromJson(historyString, new TypeToken<List<String>>() {}.getType());
            historyAdapter.setItems(history);
        }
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

    @OnClick({R.id.zmap_actionbar_back,R.id.btn_clear,R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zmap_actionbar_back:
                finish();
                break;
            case R.id.btn_clear:
                showClearHistoryDialog();
                break;
            case R.id.btn_search:
                // An empty query still opens TreatListActivity with an empty keyword, but only a
                // non-empty one is saved to history.
                String keyword = et_search.getText().toString();
                if(!TextUtils.isEmpty(keyword)){
                    btn_clear.setVisibility(View.VISIBLE);
                    saveKeyword(keyword);
                }
                startActivity(TreatListActivity.createIntent(hostActivity, keyword));
                break;
        }
    }

    @Override
    public void onClick(String keyword) {
        btn_clear.setVisibility(View.VISIBLE);
        saveKeyword(keyword);
        startActivity(TreatListActivity.createIntent(hostActivity, keyword));
    }



    private void showClearHistoryDialog(){
        // Only the confirm button clears anything: it empties SearchHistoryStore and gives the
        // adapter a fresh empty list. The cancel listener does nothing beyond the dialog closing.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);

        builder.setTitle("提示");
        builder.setMessage("确定删除所有搜索历史记录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchHistoryStore.clearHistory();
                historyAdapter.setItems(new ArrayList<String>());

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    private void saveKeyword(String keyword){
        // Edits the list from getItems directly: a new keyword goes to the front, and one already
        // present is neither duplicated nor moved.
        List<String> history = historyAdapter.getItems();
        if(!history.contains(keyword)){
            history.add(0,keyword);
        }
        // Only one entry is dropped per call, the last one: with 10 entries, adding an 11th
        // removes the one at index 10, leaving 10.
        if(history.size()>10){
            history.remove(history.size()-1);
        }
        historyAdapter.setItems(history);
        // The trimmed list is written back as a JSON array, the same format initListeners reads.
        SearchHistoryStore.saveHistory(new Gson().toJson(history));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


}
