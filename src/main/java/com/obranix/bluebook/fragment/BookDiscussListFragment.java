/*
 * Shows a paged vertical list of comments for one book and comment type, fetched through
 * BookDiscussPresent with the user id read from "user" preferences. It must be created through
 * instance so its arguments carry type and book_id. Each fetch result comes back through Loaded,
 * which fills the adapter and tells the recycler whether more pages exist. A DiscussRefreshEvent
 * subscription refetches the first page and is released in onDestroyView.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.detail.BookDicussListAdapter;
import com.obranix.bluebook.bean.bookinfo.BookAllDiscussBean;
import com.obranix.bluebook.event.DiscussRefreshEvent;
import com.obranix.bluebook.present.detail.BookDiscussPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

import rx.Subscription;
import rx.functions.Action1;

public class BookDiscussListFragment extends XFragment<BookDiscussPresent> {


    XRecyclerContentLayout xRecyclerContentLayout;
    private BookDicussListAdapter dicussListAdapter;
    /**
     * Stays 0 in the shown code, so the first load and each refresh event fetch the first page.
     */
    private int page = 0;
    private String user_id;
    private String type;
    private String book_id;


    private XRecyclerView xRecyclerView;
    private Subscription refreshSubscription;

    /**
     * Refresh fetches page 0; load-more fetches the page number the recycler supplies, and Loaded
     * appends that page.
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getBookDiscussList(type,book_id,user_id,0);
        }

        @Override
        public void onLoadMore(int pageNo) {
            getP().getBookDiscussList(type,book_id,user_id,pageNo);
        }
    };

    /**
     * Arguments go into a Bundle via setArguments, which lets them survive the fragment being
     * recreated by the framework.
     */
    public static BookDiscussListFragment instance(String type,String book_id){
        BookDiscussListFragment fragment = new BookDiscussListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("book_id", book_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        xRecyclerContentLayout = getView().findViewById(R.id.xRecyclerContentLayout);

        SharedPreferences userSp1 = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        user_id = userSp1.getString("user_id", "");
        // getArguments is null when the fragment was not built through instance, so these lines
        // throw in that case.
        type = getArguments().getString("type");
        book_id = getArguments().getString("book_id");

        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        xRecyclerView.useDefLoadMoreView();
        dicussListAdapter = new BookDicussListAdapter(getActivity());
        xRecyclerView.setAdapter(dicussListAdapter);
        xRecyclerView.verticalLayoutManager(getActivity());
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));

        getP().getBookDiscussList(type,book_id,user_id,page);

        refreshSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toObservable(DiscussRefreshEvent.class).subscribe(new Action1<DiscussRefreshEvent>() {
            @Override
            public void call(DiscussRefreshEvent discussRefreshEvent) {
                getP().getBookDiscussList(type,book_id,user_id,page);
            }
        });
    }

    /**
     * Page 0 replaces the list and page 1 or higher appends. A page of 20 or more comments
     * advertises one more page: page 0 with 20 gives setPage(0, 1), while 7 comments on page 1
     * give setPage(1, 1), which ends load-more.
     */
    public void Loaded(BookAllDiscussBean bean, int pageNo) {
        if (pageNo >= 1) {
            dicussListAdapter.addData(bean.getComments());
        } else {
            dicussListAdapter.setData(bean.getComments());
        }
        if (bean.getComments().size() >= 20) {
            xRecyclerView.setPage(pageNo, pageNo + 1);
        } else {
            xRecyclerView.setPage(pageNo, pageNo);
        }
    }


    @Override
    public void onDestroyView() {
        // Unsubscribes whenever a subscription exists, then clears the field so a destroyed view
        // gets no further refresh events.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_discuss_list;
    }

    @Override
    public BookDiscussPresent newP() {
        return new BookDiscussPresent();
    }
}
