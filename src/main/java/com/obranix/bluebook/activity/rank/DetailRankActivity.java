/*
 * Shows one ranking list of books. initData reads the title and type intent extras, sets up the
 * recycler view with a loading view and footer, and requests page 0 of that type through the
 * presenter. The presenter delivers each page to Loaded, which replaces the data for page 0 and
 * appends it for later pages, then tells the recycler view whether another page may follow.
 * Pull-to-refresh asks for page 0 again and load-more asks for the page the view passes in.
 */
package com.obranix.bluebook.activity.rank;

import android.content.Intent;
import android.os.Bundle;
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
import com.obranix.bluebook.present.ranklist.DetailRankPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

/**
 * 排行榜界面
 */
public class DetailRankActivity extends XActivity<DetailRankPresent> implements View.OnClickListener{

    LinearLayout back;
    TextView title;
    ImageView topSearch;
    XRecyclerContentLayout xRecyclerView;

    private String titleStr;
    private XRecyclerView mXRecyclerView;
    private DetailRankListRecAdapter adapter;
    /**
     * Only the first request reads this; refresh and load-more pass their own page numbers.
     */
    private int page = 0;
    /**
     * Ranking type from the intent, sent unchanged with every page request.
     */
    private String type;

    @Override
    public void initData(Bundle bundle) {
        title = (TextView) findViewById(R.id.title);
        topSearch = (ImageView) findViewById(R.id.top_search);
        back = (LinearLayout) findViewById(R.id.back);
        xRecyclerView = (XRecyclerContentLayout) findViewById(R.id.xRecyclerView);
        back.setOnClickListener(this);
        topSearch.setOnClickListener(this);
        titleStr = getIntent().getStringExtra("title");

        mXRecyclerView = xRecyclerView.getRecyclerView();
        adapter = new DetailRankListRecAdapter(context);
        mXRecyclerView.verticalLayoutManager(this);
        mXRecyclerView.useDefLoadMoreView();
        mXRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        mXRecyclerView.setAdapter(adapter);
        // The loading view is installed and shown before the first request is made.
        View view = View.inflate(this, R.layout.view_loading, null);
        xRecyclerView.loadingView(view);
        xRecyclerView.showLoading();
        mXRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));

        type = getIntent().getStringExtra("type");
        title.setText(titleStr);
        // The first request goes out only after the adapter and listeners are attached, so the
        // first page has somewhere to land.
        getData(type, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_rank;
    }

    @Override
    public DetailRankPresent newP() {
        return new DetailRankPresent();
    }

    public void Loaded(RankTypeListBean bookListRecBean,int pages) {
        // Page 0 (first load or refresh) replaces the list; any page of 1 or more is appended
        // after the rows already shown.
        if (pages >= 1) {
            adapter.addData(bookListRecBean.getData());
        } else {
            adapter.setData(bookListRecBean.getData());
        }

        // A page shorter than 20 items counts as the last one, so the total page count is set
        // equal to the current page and load-more stops; a page of 20 or more raises the total by
        // one. Example: page 2 with 20 items gives setPage(2, 3), with 7 items setPage(2, 2).
        if (bookListRecBean.getData().size() < 20) {
            mXRecyclerView.setPage(pages,pages);
        } else {
            mXRecyclerView.setPage(pages,pages + 1);
        }
    }

    /**
     * 下拉刷新，加载更多
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {

        @Override
        public void onRefresh() {
            getData(type, 0);
        }

        @Override
        public void onLoadMore(int page) {
            getData(type,page);
        }
    };

    /**
     * 获取数据
     */
    private void getData(String type, int page) {
        // All loading goes through the presenter, which calls Loaded with the result and the page
        // it asked for.
        getP().getRankTypeList(type, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.top_search:
                // The search icon opens the book search screen on top of this one.
                startActivity(new Intent(this, BookSearchActivity.class));
                break;
        }
    }
}
