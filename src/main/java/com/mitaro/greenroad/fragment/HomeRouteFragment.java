/*
 * Shows route guides in two parts loaded by one GET request: the first group of items scrolls
 * horizontally and the second fills a vertical list. initListeners builds both adapters around
 * listData and horizontalData. When the response arrives, loadRouteData refills those lists in
 * place and notifies the adapters. Each group's TAG becomes the title above it, and tapping any
 * item opens StrategyDetailActivity with the item's infoid and type 1. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.FindBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.suspend.MyListView;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeRouteFragment extends BaseFragment {


    @BindView(R.id.lv)
    MyListView vLv;
    @BindView(R.id.title)
    TextView vTitle;
    @BindView(R.id.main_view)
    LinearLayout vMainView;
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.ll_no_data)
    LinearLayout vViewNoData;
    @BindView(R.id.title1)
    TextView vTitle1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder3;
    private BaseListAdapter<FindBean.DataBeanX.DataBean> listAdapter;
    private List<FindBean.DataBeanX.DataBean> listData = new ArrayList<>();
    private List<FindBean.DataBeanX.DataBean> horizontalData = new ArrayList<>();
    private LoadMoreAdapter<FindBean.DataBeanX.DataBean> horizontalAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_route;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        loadRouteData();
    }

    /**
     * Caching is turned off, so every call fetches fresh data from gonglueUrl.
     */
    public void loadRouteData(){
        ((GetRequestBuilder) RequestFactory.newGet(getContext(), UrlConstants.gonglueUrl).setAllowCache(false))
                .execute(FindBean.class, new ResponseListener<FindBean>() {
            @Override
            public void onResponse(Response<FindBean> data) {
                // Code 0 switches from the no-data view to the content. Both lists are cleared
                // first, so a repeat load replaces items rather than appending them.
                if (data.get().getCode() == 0) {
                    vViewNoData.setVisibility(View.GONE);
                    vMainView.setVisibility(View.VISIBLE);
                    horizontalData.clear();
                    listData.clear();
                    if (!data.get().getData().isEmpty()) {
                        horizontalData.addAll(data.get().getData().get(0).getData());
                    }
                    // Both tags are read before either is shown. With a single group, get(1)
                    // throws, the exception is caught and neither title appears, although the
                    // horizontal items were already added. An empty tag leaves that title's
                    // visibility unchanged.
                    try {
                        String title = data.get().getData().get(0).getTAG();
                        String title1 = data.get().getData().get(1).getTAG();
                        if (!title.equals("")) {
                            vTitle.setVisibility(View.VISIBLE);
                            vTitle.setText(title);
                        }
                        if (!title1.equals("")) {
                            vTitle1.setVisibility(View.VISIBLE);
                            vTitle1.setText(title1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The vertical list is filled only when a second group exists.
                    if (data.get().getData().size() > 1) {
                        listData.addAll(data.get().getData().get(1).getData());
                    }
                    // Both adapters must already exist from initListeners by the time the response
                    // arrives.
                    horizontalAdapter.notifyDataSetChanged();
                    listAdapter.notifyDataSetChanged();
                } else {
                    // On a non-zero code, shows the server message and makes the no-data view
                    // visible. The main view's visibility is left as it was.
                    showToastText(data.get().getMessage());
                    vViewNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<FindBean> response) {
                // Failures get only the listener's default handling, and no view visibility
                // changes.
                super.onFailed(what, response);
            }
        });
    }


    @Override
    protected void initListeners() {
        // Each row shows the title, description, image and star mark, plus a date formatted from
        // getTime, which Date treats as epoch milliseconds.
        listAdapter = new BaseListAdapter<FindBean.DataBeanX.DataBean>(getContext(), listData, R.layout.item_common_amuse_raiders) {

            @Override
            public void convert(ViewHolderHelper helper, final FindBean.DataBeanX.DataBean item, int position) {
                ImageView view = helper.getView(R.id.img);
                helper.setText2(R.id.title, item.getTitle());
                helper.setText2(R.id.data, item.getDescription());
                GlideImageHelper.loadImageWithPlaceholder(context, item.getInfoimage(), view, GlideImageHelper.placeholder260x180);
                StarView bar = helper.getView(R.id.starBar);
                bar.setStarMark(item.getStar());
                Date date = new Date(item.getTime());
                helper.setText2(R.id.time, DateUtils.DATE_FORMAT.format(date.getTime()));
                // The click listener is set on each bind, so a recycled row always opens the item
                // it currently shows.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoId", String.valueOf(item.getInfoid()));
                        bundle.putString("type","1");
                        openActivityWithBundle(bundle,StrategyDetailActivity.class);
                    }
                });
            }
        };
        vLv.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // Horizontal cards show the title and image and open the same detail screen as the list
        // rows.
        horizontalAdapter = new LoadMoreAdapter<FindBean.DataBeanX.DataBean>(R.layout.item_view2, horizontalData){

            @Override
            protected void convert(BaseViewHolder helper, final FindBean.DataBeanX.DataBean item) {
                helper.setText(R.id.item_tv, item.getTitle());
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.getInfoimage(), helper.getView(R.id.item_img), GlideImageHelper.placeholder260x180);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoId", String.valueOf(item.getInfoid()));
                        bundle.putString("type","1");
                        openActivityWithBundle(bundle,StrategyDetailActivity.class);
                    }
                });
            }
        };
        // Horizontal orientation turns mRcv into the sideways strip for the first group.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv.setLayoutManager(manager);
        mRcv.setAdapter(horizontalAdapter);
    }

    @Override
    protected String getPageName() {
        return "";
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view, and keeps the Unbinder for
        // onDestroyView.
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder3.unbind();
    }

}
