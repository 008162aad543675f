/*
 * Shows paged search results for the "word" extra. initData requests page 0. Pull-to-refresh asks
 * again for page 0, and load-more asks for the page the list supplies. getData replaces the items
 * for page 0 and appends them for later pages. A page with fewer than 20 items is treated as the
 * last one. Back opens a fresh search screen, because the search screen finishes itself when it
 * opens this one.
 */
package com.obranix.bluebook.activity;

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
import com.obranix.bluebook.adapter.rank.DetailRankListRecAdapter;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.present.SearchResultPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class SearchResultActivity extends XActivity<SearchResultPresent> {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    XRecyclerContentLayout xRecyclerContentLayout;
    private DetailRankListRecAdapter adapter;
    private String word;
    /**
     * Used only for the first request; later pages come from the list's load-more callback.
     */
    private int page=0;
    private XRecyclerView xRecyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        back=findViewById(R.id.back);
        title=findViewById(R.id.title);
        rightTxt=findViewById(R.id.right_txt);
        rightImg=findViewById(R.id.right_img);
        xRecyclerContentLayout=findViewById(R.id.xRecyclerContentLayout);
        adapter = new DetailRankListRecAdapter(this);
        word=getIntent().getStringExtra("word");
        getP().getSearchList(word,page);
        rightImg.setVisibility(View.GONE);
        rightTxt.setVisibility(View.GONE);
        title.setText("搜索结果");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen closed itself when it opened this one, so back has to start it
                // again.
                startActivity(new Intent(SearchResultActivity.this,BookSearchActivity.class));
                finish();
            }
        });
        xRecyclerView = (XRecyclerView) xRecyclerContentLayout.getRecyclerView();
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));
    }


    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getSearchList(word,0);
        }

        @Override
        public void onLoadMore(int page) {
            getP().getSearchList(word,page);
        }
    };

    /**
     * Page 1 and above append to the list; page 0 replaces it, so a refresh starts over.
     */
    public void getData(RankTypeListBean bean,int page) {
        if (page >= 1) {
            adapter.addData(bean.getData());
        } else {
            adapter.setData(bean.getData());
        }
        // Fewer than 20 items passes the same page twice, ending paging. A full page of 20 on page
        // 2 gives (2, 3), leaving one more page to load.
        if (bean.getData().size() < 20) {
            xRecyclerView.setPage(page, page);
        } else {
            xRecyclerView.setPage(page, page + 1);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_reslut;
    }

    @Override
    public SearchResultPresent newP() {
        return new SearchResultPresent();
    }
}
