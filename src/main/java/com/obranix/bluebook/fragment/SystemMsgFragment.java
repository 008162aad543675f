/*
 * Lists system messages for the stored user in a paged XRecyclerView with pull-to-refresh and
 * load-more. initData reads user_id, requests page 0 and configures the list, and Loaded applies
 * each page that arrives and tells the view whether another page can follow.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.SystemMsgAdapter;
import com.obranix.bluebook.bean.login.SystemMsgBean;
import com.obranix.bluebook.present.SystemPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class SystemMsgFragment extends XFragment<SystemPresent> {
    XRecyclerContentLayout xRecyclerContentLayout;
    private XRecyclerView xRecyclerView;
    private SystemMsgAdapter systemMsgAdapter;
    private String user_id;
    /**
     * This field is never changed, so a refresh always asks for page 0.
     */
    private int page = 0;

    @Override
    public void initData(Bundle savedInstanceState) {

        xRecyclerContentLayout = (XRecyclerContentLayout) getView().findViewById(R.id.xRecyclerContentLayout);
        systemMsgAdapter = new SystemMsgAdapter(getActivity());
        user_id = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "");
        getP().getSystemMsg(user_id, page);

        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.setAdapter(systemMsgAdapter);
        xRecyclerView.verticalLayoutManager(getActivity());
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerContentLayout.showLoading();

        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(getActivity()));

    }

    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {


        @Override
        public void onRefresh() {
            getP().getSystemMsg(user_id, page);
        }

        @Override
        public void onLoadMore(int page) {
            // The parameter hides the field; the next request is the view's current page plus one.
            getP().getSystemMsg(user_id, page + 1);
        }
    };


    public void Loaded(SystemMsgBean bean, int page) {
        // Page 0 replaces the list and later pages are appended to it.
        if (page >= 1) {
            systemMsgAdapter.addData(bean.getData());
        } else {
            systemMsgAdapter.setData(bean.getData());
        }

        // A full page of 20 items means more pages may follow
        if (bean.getData().size() >= 20) {
            // setPage takes the current page and the total; for example, 20 items on page 1 gives
            // (1, 2), which allows another load, while 12 items gives (1, 1).
            xRecyclerView.setPage(page, page + 1);
        } else {
            xRecyclerView.setPage(page, page);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }


    @Override
    public SystemPresent newP() {
        return new SystemPresent();
    }
}
