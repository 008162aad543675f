/*
 * Shows a vertically scrolling, paged book list for one category, chosen by the intent extras
 * title, sex, from and type. initData wires the list widgets, reads the extras and asks the
 * presenter for page 0. The refresh and load-more listener send the same request with page 0 or
 * with the page the list asks for. The presenter answers through Loaded, which replaces or appends
 * adapter data and tells the list whether another page may follow. The back button closes the
 * screen and the search icon opens BookSearchActivity.
 */
package com.obranix.bluebook.activity.choice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.adapter.rank.DetailRankListRecAdapter;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.present.choice.ChoiceTypeListPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class ChoiceTypeListActivity extends XActivity<ChoiceTypeListPresent> implements View.OnClickListener{

    LinearLayout back;
    TextView title;
    ImageView topSearch;
    XRecyclerContentLayout xRecyclerView;

    private String titleStr;
    private DetailRankListRecAdapter adapter;
    private String sex;
    private  XRecyclerView mXRecyclerView;
    /**
     * Used only for the first request in initData and never changed; later page numbers come from
     * the list's load-more callback.
     */
    private int page =0;
    private String from;
    private String type;
    /**
     * Refresh always restarts at page 0, so Loaded takes the replace branch; load-more passes the
     * page number supplied by XRecyclerView, which Loaded appends.
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener(){
        @Override
        public void onRefresh() {
            getData(from,sex,type,0);
        }

        @Override
        public void onLoadMore( int currentPage) {
            getData(from,sex,type,currentPage);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        title = (TextView) findViewById(R.id.title);
        topSearch = (ImageView) findViewById(R.id.top_search);
        xRecyclerView = (XRecyclerContentLayout) findViewById(R.id.xRecyclerView);
        back = (LinearLayout) findViewById(R.id.back);
        titleStr = getIntent().getStringExtra("title");
        mXRecyclerView = xRecyclerView.getRecyclerView();
        adapter = new DetailRankListRecAdapter(context);
        mXRecyclerView.verticalLayoutManager(this);
        mXRecyclerView.useDefLoadMoreView();
        mXRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));
        // The filter extras are read before the getData call below so the first request carries
        // them.
        sex = getIntent().getStringExtra("sex");
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        title.setText(titleStr);
        getData(from,sex,type,page);
        back.setOnClickListener(this);
        topSearch.setOnClickListener(this);
    }

    /**
     * Page 0 replaces the adapter contents and any later page is appended. A reply with fewer than
     * 20 items is treated as the last page: page 2 with 15 items gives setPage(2, 2), while page 2
     * with 20 items gives setPage(2, 3), so the list may still ask for page 3.
     */
    public void Loaded(RankTypeListBean rankTypeListBean,int page){
        Log.e("xc--", "xc===="+rankTypeListBean.getData());
        if(page>=1){
            adapter.addData(rankTypeListBean.getData());
        }else {
            adapter.setData(rankTypeListBean.getData());
        }
        if (rankTypeListBean.getData().size()<20){
            mXRecyclerView.setPage(page, page);
        }else {
            mXRecyclerView.setPage(page, page + 1);
        }
    }

    /**
     * Passes all three filters and the page to the presenter, which reports back through Loaded.
     */
    private void getData(String from,String sex,String type,int page) {
        getP().getChoiveTypeList(from,sex,type,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_type_list;
    }

    @Override
    public ChoiceTypeListPresent newP() {
        return new ChoiceTypeListPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.top_search:
                startActivity(new Intent(this, BookSearchActivity.class));
                break;
        }
    }
}
