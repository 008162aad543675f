/*
 * Lists the user's follow messages in a paged list that supports pull-to-refresh, backed by
 * FollowMsgAdapter. initData reads the user id, requests page 0 from MsgPresent and sets up the
 * list. The listener requests page 0 again on refresh and the next page on load-more, and Loaded
 * merges each returned page into the adapter.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.FollowMsgAdapter;
import com.obranix.bluebook.bean.login.UserFollowMsgBean;
import com.obranix.bluebook.present.login.MsgPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class MsgFragment extends XFragment<MsgPresent> {
    XRecyclerContentLayout xRecyclerContentLayout;
    private String user_id;
    private FollowMsgAdapter followMsgAdapter;
    /**
     * This field is never changed in the shown code, so the first load and every refresh request
     * page 0.
     */
    private int page = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        xRecyclerContentLayout = (XRecyclerContentLayout) getView().findViewById(R.id.xRecyclerContentLayout);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        followMsgAdapter = new FollowMsgAdapter(getActivity());
        user_id = sharedPreferences.getString("user_id", "");
        getP().getUserFollowMsg(user_id, page);
        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        xRecyclerView.setAdapter(followMsgAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.useDefLoadMoreView();
        xRecyclerView.verticalLayoutManager(getActivity());
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(getActivity()));
        xRecyclerContentLayout.showLoading();
    }

    private XRecyclerView xRecyclerView;
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getUserFollowMsg(user_id, page);
        }

        @Override
        public void onLoadMore(int currentPage) {
            getP().getUserFollowMsg(user_id, currentPage + 1);
        }
    };

    public void Loaded(UserFollowMsgBean userFollowMsgBean, int currentPage) {
        // Page 0 replaces the whole list; any later page is appended to it.
        if (currentPage >= 1) {
            followMsgAdapter.addData(userFollowMsgBean.getData());
        } else {
            followMsgAdapter.setData(userFollowMsgBean.getData());
        }
        // A page with fewer than 20 items is treated as the last one, so the current page is also
        // given as the last page. For example, 15 items on page 2 gives setPage(2, 2), while 20
        // items gives setPage(2, 3).
        if (userFollowMsgBean.getData().size() < 20) {
            xRecyclerView.setPage(currentPage, currentPage);
        } else {
            xRecyclerView.setPage(currentPage, currentPage + 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public MsgPresent newP() {
        return new MsgPresent();
    }

}
