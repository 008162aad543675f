/*
 * Shows a paged list of books for the sex value passed in the intent, under a title also taken
 * from the intent extras. initData sets up the recycler list with a loading view that is shown at
 * once, then calls getData for page 0. The refresh and load-more listener call getData again with
 * page 0 or with the list's current page. Loaded fills the adapter and decides whether more pages
 * can load, treating any reply of fewer than 20 items as the last page. The back button finishes
 * the activity.
 */
package com.obranix.bluebook.activity.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.rank.DetailRankListRecAdapter;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.present.classify.ClassifySexListPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class ClassifySexListActivity extends XActivity<ClassifySexListPresent> implements View.OnClickListener{

    ImageView back;
    TextView title;
    ImageView topSearch;
    XRecyclerContentLayout xRecyclerView;

    private String titleStr;
    private DetailRankListRecAdapter adapter;
    private String sex;
    private  XRecyclerView mXRecyclerView;
    private int page =0;
    /**
     * Refresh restarts at page 0, which makes Loaded replace the adapter data; load-more passes
     * the list's page number, which makes Loaded append.
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener(){
        @Override
        public void onRefresh() {
            getData(sex,0);
        }

        @Override
        public void onLoadMore( int currentPage) {
            getData(sex,currentPage);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        topSearch = (ImageView) findViewById(R.id.top_search);
        xRecyclerView = (XRecyclerContentLayout) findViewById(R.id.xRecyclerView);
        titleStr = getIntent().getStringExtra("title");
        mXRecyclerView = xRecyclerView.getRecyclerView();
        adapter = new DetailRankListRecAdapter(context);
        mXRecyclerView.verticalLayoutManager(this);
        mXRecyclerView.useDefLoadMoreView();
        mXRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        mXRecyclerView.setAdapter(adapter);
        // The loading view is installed and shown before the first request is made.
        xRecyclerView.loadingView(View.inflate(this, R.layout.view_loading, null));
        xRecyclerView.showLoading();
        mXRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));
        sex = getIntent().getStringExtra("sex");
        title.setText(titleStr);
        getData(sex,page);
        back.setOnClickListener(this);
        topSearch.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_sex_list;
    }

    /**
     * Pages numbered 1 or more are appended and page 0 replaces the list. With fewer than 20 items
     * the current page is also given as the total: page 1 with 8 items gives setPage(1, 1), so no
     * further page is offered, while a full page of 20 gives setPage(1, 2).
     */
    public void Loaded(RankTypeListBean rankTypeListBean,int page){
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

    private void getData(String sex,int page) {

    }

    @Override
    public ClassifySexListPresent newP() {
        return new ClassifySexListPresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.top_search:
                break;
        }
    }
}
