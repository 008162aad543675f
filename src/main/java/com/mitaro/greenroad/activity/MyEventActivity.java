/*
 * Shows the visitor's events as a paged list with pull-to-refresh and load-more. A pull-down
 * resets pageIndex to 1 and sets isRefresh. The pull-down posted at start does the same. Reaching
 * the list end increments pageIndex and sets isLoadingMore. Both paths call presenter.searchInfo
 * with the same fixed first argument and the stored visitorId. The reply arrives in
 * showSearchResult or onFailure, which clear the loading flags and use isRefresh to choose between
 * replacing items and appending to it. The list view, the adapter and the row click handler all
 * share the single items list, so a row position indexes it directly.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.bean.information.result.InfolistModel;
import com.mitaro.greenroad.contract.InfoSearchContract;
import com.mitaro.greenroad.presenter.NewsPresenter;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.MoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyEventActivity extends MvpActivity<InfoSearchContract.InfoSearchView, NewsPresenter> implements InfoSearchContract.InfoSearchView {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.listview)
    MoreListView vListview;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    private String title = "我的活动";
    /**
     * The one backing list for vListview, the adapter and the click handler. showSearchResult
     * changes it in place, so it must never be reassigned.
     */
    private List<InfolistModel> items = new ArrayList<>();

    private BaseListAdapter<InfolistModel> adapter;
    /**
     * 1-based number of the last page requested. A load-more raises it before the request and
     * lowers it again on failure or a non-zero code. For example, page 1 is loaded, a load-more
     * sets 2, a failure restores 1, and the next scroll asks for 2 again.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request is a full reload. The reply handlers read it to decide
     * whether to clear items first and whether to call refreshComplete.
     */
    private boolean isRefresh = true;

    /**
     * Set for the length of a load-more request so checkCanDoRefresh refuses a pull-down until the
     * reply clears it.
     */
    private boolean isLoadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_event;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vListview.setData(items);
    }

    @Override
    protected void initData() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down only starts when no load-more is pending and vListview itself can't
                // scroll further up.
                return !isLoadingMore && PtrDefaultHandler.checkContentCanBePulledDown(frame, vListview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both values are reset before the request so the reply replaces items from page 1
                // instead of appending to it.
                isRefresh = true;
                pageIndex = 1;
                presenter.searchInfo("2", String.valueOf(pageIndex), PreferenceHelper.getInstance().getString("visitorId"));

            }
        });
        // Deferred to the UI thread's queue so the first load starts once the frame can run it.
        // autoRefresh then goes through onRefreshBegin like a manual pull.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
        vListview.setOnloadMoreListener(new MoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the request as an append and blocks pull-down before asking for the next
                // page.
                isRefresh = false;
                isLoadingMore = true;
                pageIndex++;
                presenter.searchInfo("2", String.valueOf(pageIndex), PreferenceHelper.getInstance().getString("visitorId"));
            }
        });
        vListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used as a direct index into items, which matches only while the
                // list has no header rows ahead of the data.
                startActivity(new Intent(MyEventActivity.this, EventDetailActivity.class)
                        .putExtra("infoId", items.get(position).getInfoid()));
            }
        });

    }

    @Override
    protected void initListeners() {
        //设置listview对应的适配器
        adapter = new BaseListAdapter<InfolistModel>(this, items, R.layout.item_event) {
            @Override
            public void convert(ViewHolderHelper helper, InfolistModel item, int position) {
                GlideImageHelper.loadImageWithPlaceholder(context, item.getInfoimage(), (ImageView) helper.getView(R.id.iv_event),
                        GlideImageHelper.placeholder690x300);
                helper.setText2(R.id.tv_title, item.getTitle());
                helper.setText2(R.id.tv_time, DateUtils.formatDate(item.getStarttime()));
                TextView vtv = helper.getView(R.id.tv_status);
                // Only the status values "4", "5" and "6" set the text and colour. Any other value
                // leaves tv_status as the reused row view already shows it.
                switch (item.getActivitystatus()) {
                    case "4":
                        vtv.setText("未开始");
                        vtv.setTextColor(0xFF5B6066);
                        break;
                    case "5":
                        vtv.setText("进行中");
                        vtv.setTextColor(0xFF2F69FF);
                        break;
                    case "6":
                        vtv.setText("已结束");
                        vtv.setTextColor(0xFF00EAB6);
                        break;
                }

            }
        };
        vListview.setAdapter(adapter);

        //最后别忘了,调用一下notifyDataSetChanged
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showSearchResult(InfolistBean bean) {
        // Loading state is cleared before the result is read, so a new load-more or pull-down can
        // start whatever the outcome.
        vListview.setLoad(false);
        isLoadingMore = false;
        // Only a refresh has shown the pull header, so only a refresh collapses it.
        if (isRefresh) vLoadMoreListViewPtrFrame.refreshComplete();
        if (bean.getCode() == 0) {
            if (isRefresh) {
                items.clear();
                items.addAll(bean.getData().getInfolist());
            } else {
                items.addAll(bean.getData().getInfolist());
            }
            // When the reply says there is no next page, the footer is hidden and the list is
            // marked last. Otherwise both are reset, so a refresh after the end was reached lets
            // paging resume.
            if (!bean.getData().isnext()) {
                vListview.setLast(true);
                vListview.footerView.setVisibility(View.GONE);
            } else {
                vListview.setLast(false);
                vListview.footerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // Checked after the merge. For example, a refresh that returns zero rows empties items
            // and shows the panel with its message.
            if (items.size() == 0) {
                vLlNoData.setVisibility(View.VISIBLE);
                vTvNoDataMessage.setText("暂未参加任何活动");
            } else
                vLlNoData.setVisibility(View.GONE);
        } else {
            // On a non-zero code a load-more rolls its page back. The empty panel is then shown
            // unless a load-more already has rows listed.
            if (!isRefresh) pageIndex--;
            if (isRefresh || items.size() == 0) {
                vLlNoData.setVisibility(View.VISIBLE);
                vTvNoDataMessage.setText("暂未参加任何活动");
            }
        }
    }

    @Override
    public void onFailure(int result) {
        vListview.setLoad(false);
        isLoadingMore = false;
        if (isRefresh) vLoadMoreListViewPtrFrame.refreshComplete();
        else
            pageIndex--;
    }

    @Override
    public void showMessage(String message) {

    }
}
