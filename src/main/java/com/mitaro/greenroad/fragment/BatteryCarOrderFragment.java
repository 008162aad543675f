/*
 * Shows battery car orders in a pull-to-refresh list and hands loading and refunds to an
 * OrderPresenter through the MVP base class. Setup wires a refresh handler that calls
 * presenter.refresh() and posts a first automatic refresh. Results come back through the OrderView
 * callbacks: showOrderDetails refills orderList in place and notifies the adapter, which wraps
 * that same list. Each row's binder derives a status text from state and usedState and decides
 * which screen a tap opens. A confirmed refund calls presenter.bindBarcode, and a successful
 * answer in showBindResult starts another refresh.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.BatteryCarCodeActivity;
import com.mitaro.greenroad.activity.CommonPayStateActivity;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.base.MvpFragment;
import com.mitaro.greenroad.bean.BcOrderDetailsBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.contract.OrderContract;
import com.mitaro.greenroad.presenter.OrderPresenter;
import com.mitaro.greenroad.util.DialogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电瓶车订单
 */
public class BatteryCarOrderFragment extends MvpFragment<OrderContract.OrderView, OrderPresenter> implements OrderContract.OrderView {

    /**
     * Filled by the view binding and set back to null when it unbinds, so callbacks that arrive
     * late can find it null.
     */
    @BindView(R.id.ll_list)
    RecyclerView vLlList;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;

    /**
     * Shared with orderAdapter, which is built over this exact instance, so it is only cleared and
     * refilled and never reassigned.
     */
    private List<BcOrderDetailsBean> orderList = new ArrayList<>();
    private LoadMoreAdapter<BcOrderDetailsBean> orderAdapter;

    @Override
    protected String getPageName() {
        return "电瓶车订单";
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_car_order;
    }

    /**
     * Left empty because the first load comes from the automatic refresh posted in initListeners.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void initListeners() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content argument, so a pull only starts
                // a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vLlList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据
                presenter.refresh();
            }
        });
        // Posted to the frame's queue so it runs after initListeners returns and the view is
        // attached, not during setup.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                // Shows the header and fires onRefreshBegin, so the first load takes the same path
                // as a manual pull.
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }


    @Override
    protected void initViews() {
        vLlList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new LoadMoreAdapter<BcOrderDetailsBean>(R.layout.item_battery_car_order, orderList) {
            @Override
            protected void convert(BaseViewHolder helper, final BcOrderDetailsBean item) {
                helper.setText(R.id.tv_order_number, "订单编号: " + item.getOrderId());
                helper.setText(R.id.tv_price, "金额: " + item.getTotalAmount() + "元");
                TextView tvCancelTicket = (TextView) helper.getView(R.id.tv_cancel_tinket);
                // Starts empty, so a state value that matches no branch below gives a bare "状态: "
                // label unless usedState 2 overrides it.
                String state = "";
                // Reset on every bind because rows are recycled; only state 8192 with a usedState
                // other than 1 shows the button again.
                tvCancelTicket.setVisibility(View.GONE);
                if (8192 == item.getState()) {
                    if (item.getUsedState() == 1) {
                        //未使用完
                        if ((item.getPersonCount() - item.getUseCount()) > 0) {
                            // Example: personCount 3 and useCount 1 give "已使用1/3张票"; once useCount
                            // reaches 3 the difference is 0 and the text becomes "订单已完成".
                            state = "已使用" + item.getUseCount() + "/" + item.getPersonCount() + "张票";
                        } else {
                            state = "订单已完成";
                        }
                    } else {
                        state = "未使用";
                        tvCancelTicket.setVisibility(View.VISIBLE);
                    }
                } else if (4194304 == item.getState()) {
                    state = "已取消";
                } else if (2 == item.getState()) {
                    state = "已退票";
                } else if (1 == item.getState()) {
                    state = "未支付";
                }

                // Replaced on each bind. States 8192, 0 and 16384 open the code screen with qrCode
                // and orderId, and state 1 opens the pay-state screen, but only while unused
                // tickets remain; any other state ignores the tap.
                helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (8192 == item.getState() || item.getState() == 0 || 16384 == item.getState()) {
                            if ((item.getPersonCount() - item.getUseCount()) > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("qrCode", item.getQrCode());
                                bundle.putString("orderId", item.getOrderId());
                                openActivityWithBundle(bundle, BatteryCarCodeActivity.class);
                            }
                        } else if (1 == item.getState()) {
                            if ((item.getPersonCount() - item.getUseCount()) > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", item.getOrderId());
                                openActivityWithBundle(bundle, CommonPayStateActivity.class);
                            }
                        }
                    }
                });
                helper.setText(R.id.tv_type, "乘车类型: " + item.getTicketName());
                // A usedState of 2 overrides whatever text was derived above, even for a cancelled
                // or refunded order.
                helper.setText(R.id.tv_state, "状态: " + ((item.getUsedState() == 2) ? "已过期" : state));
                tvCancelTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DialogUtils().showDialogWithButtons(getActivity(), "确认退票", "取消", "确认", new OnValueChangedListener() {
                            @Override
                            public void onValueChanged(int value) {
                                // Only a dialog result of 1 sends the request; any other value
                                // does nothing.
                                if (value == 1) {
                                    // The result arrives in showBindResult, which refreshes the
                                    // list on success.
                                    presenter.bindBarcode(item.getOrderId(), "");
                                }
                            }
                        });
                    }
                });
            }
        };
        // The adapter shows this view in place of rows whenever orderList is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_no_data, null);
        ((TextView) emptyView.findViewById(R.id.tv_no_data_message)).setText("暂无订单数据");
        emptyView.setVisibility(View.VISIBLE);
        orderAdapter.setEmptyView(emptyView);
        vLlList.setAdapter(orderAdapter);

    }

    @Override
    public void showOrderDetails(BcOrderDetailsBean datas) {

        // The field is null once the binding has been released, so a result that arrives after
        // that is dropped.
        if (vLoadMoreListViewPtrFrame != null) {
            vLoadMoreListViewPtrFrame.refreshComplete();
            // The header is stopped first in every case. Code 0 with null data keeps the old rows,
            // and a non-zero code keeps them and shows the server message.
            if (datas.getCode() == 0) {
                if (datas.getData() != null) {
                    orderList.clear();
                    orderList.addAll(datas.getData());
                    orderAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(datas.getMessage());
            }

        }
    }

    @Override
    public void showBindResult(BaseReturn br) {
        if (br.getCode() == 0) {
            if (vLoadMoreListViewPtrFrame != null) {
                // Reloads the list so the refunded order shows its new state.
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
            showToast("退票成功，我们会在两个小时之内将钱返还到您的账户 ，请注意查收账单");
        } else {
            showToast("退票失败，请稍后再试");
        }
    }

    @Override
    public void onFailure(int code) {
        // Only code 1 stops the refresh header; any other code leaves it running.
        if (code == 1) {
            vLoadMoreListViewPtrFrame.refreshComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrderList(BridgeWrappers.UpdateOrderListEvent mHolder) {
        // Only stops the refresh animation; the list itself is not reloaded here.
        vLoadMoreListViewPtrFrame.refreshComplete();
    }
}
