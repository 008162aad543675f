/*
 * Shows the visitor's parking orders in a pull-to-refresh list. initData hooks up the refresh
 * handler and triggers one refresh once the frame is ready. Every refresh runs loadOrders, which
 * posts the stored mobile number and, on code 0, refills the orders list and redraws the adapter
 * built in initListeners. The adapter and the item-click handler both use that same orders list,
 * so a tapped row maps to the order at the same position.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.OrderDetailActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.CarNewBean;
import com.mitaro.greenroad.bean.CarOrderBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.MoreListView;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车费订单: the visitor's parking orders; a tap opens the order's detail.
 */
public class ParkingLotOrderFragment extends BaseFragment {
    @BindView(R.id.listview)
    MoreListView vList;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    private BaseListAdapter<CarOrderBean> adapter;
    /**
     * loadOrders clears and refills this list in place. The adapter is handed this same object and
     * the click handler indexes it, so both see the new orders.
     */
    private List<CarOrderBean> orders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parking_lot;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list itself can scroll no higher, judged on
                // vList rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrders();
            }
        });
        // Posting defers the pull until after the current setup. The auto refresh fires
        // onRefreshBegin, the only caller of loadOrders, so this is what loads the orders when the
        // page opens.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<CarOrderBean>(getActivity(), orders, R.layout.list_parking_lot_order_item) {
            @Override
            public void convert(ViewHolderHelper helper, CarOrderBean item, int position) {
                helper.setText2(R.id.tv_parking_name, item.getParkingName());
                helper.setText2(R.id.tv_car_code, "车牌：" + item.getCarCode());
                helper.setText2(R.id.tv_time, "入场时间：" + DateUtils.formatDate(item.getBeginTime()));
                helper.setText2(R.id.tv_money, item.getPayMoneyStr() + "元");
                // Only payStatus 1 reads as 已支付 (paid); 0 or any other value shows 待支付 (awaiting
                // payment).
                helper.setText2(R.id.tv_state, item.getPayStatus() == 1 ? "已支付" : "待支付");
            }
        };
        vList.setAdapter(adapter);
        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("lordorderno", orders.get(position).getLordOrderNo());
                openActivityWithBundle(bundle, OrderDetailActivity.class);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "停车费订单";
    }

    private void loadOrders() {
        RequestFactory.newPost(getActivity(), UrlConstants.currencyQueryAllOrderUrl)
                .addParam("mobile", PreferenceHelper.getInstance().getString("mobile"))
                .execute(CarNewBean.class, new ResponseListener<CarNewBean>() {
                    @Override
                    public void onResponse(Response<CarNewBean> response) {
                        // Ends the refresh first, here and in onFailed, so the header retracts
                        // whatever the outcome.
                        vLoadMoreListViewPtrFrame.refreshComplete();
                        // Only code 0 counts as success. Any other code keeps the previous orders
                        // and the empty view as they were, and shows the server's message.
                        if (response.get().getCode() == 0) {
                            orders.clear();
                            orders.addAll(response.get().getData());
                            adapter.notifyDataSetChanged();
                            // The empty view follows the refreshed list: it is shown for zero
                            // orders and hidden otherwise.
                            vLlNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                            vTvNoDataMessage.setText("暂无停车记录");
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<CarNewBean> response) {
                        super.onFailed(what, response);
                        vLoadMoreListViewPtrFrame.refreshComplete();
                    }
                });
    }
}
