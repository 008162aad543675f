/*
 * Shows one category's list in a recycler view with pull-to-refresh and load-more, filtered by
 * four strings (sex, category, sort, finish_type) that arrive as fragment arguments. initData
 * reads those arguments and requests page 0. It also subscribes to two bus events, each of which
 * replaces sort or finish_type and requests page 0 again. onResume and pull-to-refresh also
 * request page 0, and load-more passes on the page number it is given. Loaded takes a result and
 * its page number: it replaces or extends the adapter data and sets the recycler view's paging.
 * The bus subscriptions end in onDestroyView.
 */
package com.obranix.bluebook.fragment.classify;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import rx.Subscription;
import rx.functions.Action1;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.rank.DetailRankListRecAdapter;
import com.obranix.bluebook.bean.rank.RankTypeListBean;
import com.obranix.bluebook.event.ClassifyConditionFinishEvent;
import com.obranix.bluebook.event.ClassifyConditionRefreshEvent;
import com.obranix.bluebook.present.classify.ClassifyConditionPresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

public class ClassifyConditionFragment extends XFragment<ClassifyConditionPresent> {

    XRecyclerContentLayout xRecyclerContentLayout;
    private DetailRankListRecAdapter adapter;
    private XRecyclerView xRecyclerView;
    private int page = 0;
    private String sex;
    private String category;
    private String sort;
    private String finish_type;
    private Subscription refreshSubscription;
    private Subscription finishSubscription;

    /**
     * Stores the four filter strings under the same keys that initData reads back. A fragment made
     * without this method has no arguments, and initData's getArguments() calls would then fail.
     */
    public static ClassifyConditionFragment newInstace(String sex, String category, String sort, String finish_type) {
        ClassifyConditionFragment fragment = new ClassifyConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sex", sex);
        bundle.putString("category", category);
        bundle.putString("sort", sort);
        bundle.putString("finish_type", finish_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This calls getView(), so it only works once the fragment's view has been inflated from
        // getLayoutId's layout.
        xRecyclerContentLayout = (XRecyclerContentLayout) getView().findViewById(R.id.xRecyclerContentLayout);
        adapter = new DetailRankListRecAdapter(getActivity());
        adapter = new DetailRankListRecAdapter(context);
        xRecyclerView = xRecyclerContentLayout.getRecyclerView();
        xRecyclerView.verticalLayoutManager(getActivity());
        xRecyclerView.useDefLoadMoreView();

        // loadMoreListener is a field initializer, so it is already set by the time initData runs.
        xRecyclerView.setOnRefreshAndLoadMoreListener(loadMoreListener);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));

        sex = getArguments().getString("sex");
        category = getArguments().getString("category");
        sort = getArguments().getString("sort");
        finish_type = getArguments().getString("finish_type");

        // Requests the first page with the filters just read. Page 0 makes Loaded replace the list
        // rather than append to it.
        getP().getClassifySexList(sex, category, sort, finish_type, 0);

        // Every live instance subscribes to the shared bus, so one posted
        // ClassifyConditionRefreshEvent re-sorts every category page at once, not only the visible
        // one. Only sort changes; the other three filters keep their current values.
        refreshSubscription = BusProvider.getBus().toObservable(ClassifyConditionRefreshEvent.class).subscribe(new Action1<ClassifyConditionRefreshEvent>() {
            @Override
            public void call(ClassifyConditionRefreshEvent classifyConditionRefreshEvent) {
                sort = classifyConditionRefreshEvent.sort;
                getP().getClassifySexList(sex, category, sort, finish_type, 0);
            }
        });

        // Works the same way as the sort subscription, but replaces finish_type and keeps the sort
        // already chosen.
        finishSubscription = BusProvider.getBus().toObservable(ClassifyConditionFinishEvent.class).subscribe(new Action1<ClassifyConditionFinishEvent>() {
            @Override
            public void call(ClassifyConditionFinishEvent classifyConditionFinishEvent) {
                finish_type = classifyConditionFinishEvent.finish_type;
                getP().getClassifySexList(sex, category, sort, finish_type, 0);
            }
        });

    }

    @Override
    public void onResume() {
        // Each time the fragment comes back to the foreground, the list reloads from page 0, so
        // any pages loaded further down are dropped.
        getP().getClassifySexList(sex, category, sort, finish_type, 0);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops later bus events from calling getP() on a fragment whose view is
        // gone.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        if (finishSubscription != null) {
            finishSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_condition;
    }

    XRecyclerView.OnRefreshAndLoadMoreListener loadMoreListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getClassifySexList(sex, category, sort, finish_type, 0);
        }

        @Override
        public void onLoadMore(int i) {
            // The page number i from XRecyclerView is passed through unchanged, together with the
            // current filters.
            getP().getClassifySexList(sex, category, sort, finish_type, i);
        }
    };

    /**
     * Any page i of 1 or more is appended, and page 0 replaces the list. For example, page 0 with
     * 20 items calls setPage(0, 1), which leaves room for another load. Page 1 with 7 items is
     * appended and calls setPage(1, 1), so the current page equals the last page.
     */
    public void Loaded(RankTypeListBean rankTypeListBean, int i) {
        if (i >= 1) {
            adapter.addData(rankTypeListBean.getData());
        } else {
            adapter.setData(rankTypeListBean.getData());
        }

        // A page with fewer than 20 items is the last one
        if (rankTypeListBean.getData().size() < 20) {
            xRecyclerView.setPage(i, i);
        } else {
            xRecyclerView.setPage(i, i + 1);
        }
    }

    @Override
    public ClassifyConditionPresent newP() {
        return new ClassifyConditionPresent();
    }

}
