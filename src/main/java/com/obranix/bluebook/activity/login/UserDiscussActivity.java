/*
 * Lists the signed-in user's book reviews page by page. initData reads user_id from the "user"
 * preferences (empty if absent), asks the presenter for page 0, then wires the recycler with the
 * adapter and listener; Loaded receives each page with its number and replaces or appends rows. A
 * bus subscription reloads after a review is deleted and is released in onDestroy.
 */
package com.obranix.bluebook.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.UserDiscussAdapter;
import com.obranix.bluebook.bean.login.MyBookdiscussBean;
import com.obranix.bluebook.event.DeleteDiscussEvent;
import com.obranix.bluebook.present.login.UserDiscussPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

import rx.Subscription;
import rx.functions.Action1;

public class UserDiscussActivity extends XActivity<UserDiscussPresent> implements View.OnClickListener {
    LinearLayout back;
    TextView title;
    TextView rightTxt;
    ImageView rightImg;
    XRecyclerContentLayout xRecyclerContentLayout;

    private UserDiscussAdapter userDiscussAdapter;
    private String user_id;
    /**
     * Never reassigned in the shown code, so requests that use it always ask for page 0.
     */
    private int page = 0;
    private XRecyclerView xRecyclerView;
    private Subscription deleteDiscussSubscription;

    @Override
    public void initData(Bundle savedInstanceState) {
        back = (LinearLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        rightTxt = (TextView) findViewById(R.id.right_txt);
        rightImg = (ImageView) findViewById(R.id.right_img);
        xRecyclerContentLayout = (XRecyclerContentLayout) findViewById(R.id.xRecyclerContentLayout);
        back.setOnClickListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");

        title.setText("我的书评");

        // Loaded touches userDiscussAdapter and xRecyclerView, which are created just below, so it
        // must not run before initData finishes.
        getP().getUserDiscuss(user_id, page);

        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        userDiscussAdapter = new UserDiscussAdapter(this, user_id);
        xRecyclerView.verticalLayoutManager(UserDiscussActivity.this);
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.setAdapter(userDiscussAdapter);
        xRecyclerView.useDefLoadMoreView();

        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(this);
        xRecyclerView.loadMoreFooterView(loadMoreFooterView);

        // 书评被删除后重新加载列表
        deleteDiscussSubscription = BusProvider.getBus().toObservable(DeleteDiscussEvent.class).subscribe(new Action1<DeleteDiscussEvent>() {
            @Override
            public void call(DeleteDiscussEvent deleteDiscussEvent) {
                // Uses the field page, which is 0, so the list is replaced from the first page
                // rather than appended to.
                getP().getUserDiscuss(user_id, page);
            }
        });
    }

    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            //下拉刷新
            getP().getUserDiscuss(user_id, 0);
        }

        @Override
        public void onLoadMore(int page) {
            // The page argument comes from the recycler and shadows the field.
            getP().getUserDiscuss(user_id, page);
        }
    };

    public void Loaded(MyBookdiscussBean myBookdiscussBean, int page) {

        // Page 0 from a refresh, the first load or a deletion reload replaces the rows; later
        // pages append.
        if (page >= 1) {
            userDiscussAdapter.addData(myBookdiscussBean.getData());
        } else {
            userDiscussAdapter.setData(myBookdiscussBean.getData());
        }

        // Fewer than 20 rows marks the last page, so setPage gets the current page as the total
        // too; e.g. page 2 with 13 rows gives setPage(2, 2), while a full page gives setPage(2,
        // 3).
        if (myBookdiscussBean.getData().size() < 20) {
            xRecyclerView.setPage(page, page);
        } else {
            xRecyclerView.setPage(page, page + 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_discuss;
    }

    @Override
    public UserDiscussPresent newP() {
        return new UserDiscussPresent();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops deletion events from reaching this finished activity's presenter.
        if (deleteDiscussSubscription != null && !deleteDiscussSubscription.isUnsubscribed()) {
            deleteDiscussSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
