/*
 * Lists battery car orders page by page, with pull-to-refresh, load-more and status tabs, and
 * sends its requests straight through RequestFactory. pageNo, isRefresh and orderStatus are shared
 * state. A pull, a tab change or the posted first auto refresh resets them to page 1 and a fresh
 * list, while load-more clears isRefresh and advances pageNo before calling loadOrders. loadOrders
 * sends all three values, then replaces or extends orderList, which both the list view and the
 * adapter use, and it steps pageNo back when a load-more fails. A pending order can be cancelled,
 * which reloads the list, or paid through ElecAlipayActivity.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.BatteryCarCodeNewActivity;
import com.mitaro.greenroad.activity.BatteryCarRefundTipActivity;
import com.mitaro.greenroad.activity.ElecAlipayActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.BatteryCarOrderNewBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.RoundedCornersTransformation;
import com.mitaro.greenroad.widget.MoreListView;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 电瓶车订单
 */

public class BatteryCarOrderNewFragment extends BaseFragment {

    @BindView(R.id.tv_no_data_message)
    TextView tvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.listview)
    MoreListView vListview;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * The next page to request. It is 1-based and is stepped back by one when a load-more fails,
     * so the next scroll asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Decides whether the next reply replaces orderList (true) or is appended to it (false).
     */
    private boolean isRefresh = true;
    private List<BatteryCarOrderNewBean> orderList = new ArrayList<>();
    /**
     * Sent as the status parameter: empty for the first tab and "0", "1" or "2" for tabs 1 to 3.
     */
    private String orderStatus = "";

    private BaseListAdapter<BatteryCarOrderNewBean> orderAdapter;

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
        return R.layout.fragment_battery_car_order_new;
    }

    @Override
    protected void initData() {
        tvNoDataMessage.setText("暂无订单数据");
        // The list view gets the same instance that the adapter later wraps, so both read one
        // list.
        vListview.setData(orderList);
    }

    @Override
    protected void initListeners() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据
                isRefresh = true;
                pageNo = 1;
                // Undoes the setLast(true) that loadOrders sets after an empty page, so load-more
                // works again after a refresh.
                vListview.setLast(false);
                loadOrders();
            }
        });
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
        vListview.setOnloadMoreListener(new MoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 2 loaded, this requests page 3; if that request fails, pageNo
                // drops back to 2.
                isRefresh = false;
                pageNo += 1;
                loadOrders();
            }
        });
        vListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BatteryCarOrderNewBean item = orderList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", item.getId());
                // Both status strings are parsed as ints. Order status 1 opens the code screen,
                // and status 2 opens the refund tip only for refund status 1 or 3; other
                // combinations ignore the tap.
                int orderStatus = Integer.parseInt(item.getOrderStatus());
                int status = Integer.parseInt(item.getBatterycarRefundStatus());
                switch (orderStatus) {
                    case 1:
                        openActivityWithBundle(bundle, BatteryCarCodeNewActivity.class);
                        break;
                    case 2:
                        switch (status) {
                            case 1:
                            case 3:
                                openActivityWithBundle(bundle, BatteryCarRefundTipActivity.class);
                                break;
                        }
                        break;
                }

            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout does not call onTabSelected for a tab that is already selected, so
                // tapping the current tab does not reload.
                switch (tab.getPosition()) {
                    case 0:
                        orderStatus = "";
                        break;
                    case 1:
                        orderStatus = "0";
                        break;
                    case 2:
                        orderStatus = "1";
                        break;
                    case 3:
                        orderStatus = "2";
                        break;
                }
                // The same reset as a pull: first page, replace the list, and clear the end flag.
                isRefresh = true;
                pageNo = 1;
                vListview.setLast(false);
                loadOrders();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initViews() {
        orderAdapter = new BaseListAdapter<BatteryCarOrderNewBean>(getContext(), orderList, R.layout.item_battery_car_order_new) {
            @Override
            public void convert(ViewHolderHelper helper, final BatteryCarOrderNewBean item, int position) {
                // Order status 1 shows "待使用" and status 0 shows "待支付" with the cancel and pay
                // buttons. Status 2 shows "已完成" unless the refund status is 1 ("审核中") or 3
                // ("审核不通过"). The button row is hidden for statuses 1 and 2.
                int orderStatus = Integer.parseInt(item.getOrderStatus());
                int status = Integer.parseInt(item.getBatterycarRefundStatus());
                switch (orderStatus) {
                    case 1:
                        helper.setText(R.id.tv_state, "待使用");
                        helper.getView(R.id.ll_btn_view).setVisibility(View.GONE);
                        break;
                    case 2:
                        String state = "已完成";
                        switch (status) {
                            case 1:
                                state = "审核中";
                                break;
                            case 3:
                                state = "审核不通过";
                                break;
                        }
                        helper.setText(R.id.tv_state, state);
                        helper.getView(R.id.ll_btn_view).setVisibility(View.GONE);
                        break;
                    case 0:
                        helper.setText(R.id.tv_state, "待支付");
                        helper.getView(R.id.ll_btn_view).setVisibility(View.VISIBLE);
                        // These listeners are set only for status 0. For the other handled
                        // statuses the button row is hidden, so any listener left from a recycled
                        // row cannot be reached.
                        helper.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelOrder(item.getId());
                            }
                        });
                        helper.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                String orderNo = item.getOrderNo();
                                // The raw float price goes into the bundle, while the row text
                                // shows getTotalPriceYuan instead.
                                float totalPrice = item.getTotalPrice();
                                String productName = item.getOrderExtJson().getProduct().getName();

                                bundle.putString("orderId", item.getId());
                                bundle.putString("orderNo", orderNo);
                                bundle.putFloat("totalPrice", totalPrice);
                                bundle.putString("ticketName", productName);
                                openActivityWithBundle(bundle, ElecAlipayActivity.class);
                            }
                        });
                        break;
                }
                helper.setText(R.id.tv_ticket_name, item.getOrderExtJson().getProduct().getName());

                // Pay time is formatted with the shared DateUtils.DATE_TIME_FORMAT pattern.
                helper.setText(R.id.tv_pay_time, "下单时间：" + DateUtils.DATE_TIME_FORMAT.format(item.getPayTime()));
                helper.setText(R.id.tv_buy_num, "购票数量：" + item.getShowStr());
                helper.setText(R.id.tv_buy_money, "订单金额：¥" + item.getTotalPriceYuan());

                // Loads the product image with corners rounded at radius 10 and falls back to the
                // local drawable if the load fails.
                Glide.with(BatteryCarOrderNewFragment.this.getContext()).load(item.getOrderExtJson().getProduct().getImgUrl())
                        .error(R.drawable.green_road_bg_260_180)
                        .transform(new RoundedCornersTransformation(BatteryCarOrderNewFragment.this.getContext(), 10))
                        .into((ImageView) helper.getView(R.id.iv_img));
            }
        };

        vListview.setAdapter(orderAdapter);
    }

    private void loadOrders() {
        PostRequestBuilder post = RequestFactory.newPost(getContext(), UrlConstants.batteryCarQueryOrderListUrl);
        // The visitor id comes from preferences, and pageNo and orderStatus come from the fields
        // set by the refresh, tab and load-more paths.
        post.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("pageNo", String.valueOf(pageNo))
                .addParam("status", orderStatus);
        post.execute(BatteryCarOrderNewBean.class, new ResponseListener<BatteryCarOrderNewBean>() {
            @Override
            public void onResponse(Response<BatteryCarOrderNewBean> response) {

                // Both loading indicators are stopped before the reply is checked, so a server
                // error still ends them.
                vListview.setLoad(false);
                vLoadMoreListViewPtrFrame.refreshComplete();
                if (response.get().getCode() == 0) {
                    if (isRefresh) {
                        orderList.clear();
                    }

                    // An empty page on load-more marks the end of the list and hides the footer,
                    // which stops further load-more requests until the next refresh.
                    if (!isRefresh && response.get().getData().size() == 0) {
                        vListview.setLast(true);
                        vListview.footerView.setVisibility(View.GONE);
                    }

                    orderList.addAll(response.get().getData());
                    orderAdapter.notifyDataSetChanged();
                    // The no-data panel shows only when a refresh returns nothing; an empty
                    // load-more page keeps the existing rows visible.
                    if (isRefresh && response.get().getData().size() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } else {
                    // A server error on load-more steps the page back; a failed refresh leaves
                    // pageNo at 1.
                    if (!isRefresh) {
                        pageNo--;
                    }
                    showToast(response.get().getMessage());
                }
            }

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The frame is completed in onResponse, onFailed and on the refresh path of onException.
            }

            @Override
            public void onException(int what, Exception exception) {
                super.onException(what, exception);
                // After an exception a refresh stops its header, while a load-more only steps the
                // page back.
                vListview.setLoad(false);
                if (isRefresh) {
                    vLoadMoreListViewPtrFrame.refreshComplete();
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // A failed response steps a load-more page back and stops the refresh header in
                // either mode.
                super.onFailed(what, response);
                vListview.setLoad(false);
                if (!isRefresh) {
                    pageNo--;
                }
                vLoadMoreListViewPtrFrame.refreshComplete();
            }
        });
    }

    //取消订单
    private void cancelOrder(String orderId) {
        PostRequestBuilder post = RequestFactory.newPost(getContext(), UrlConstants.batteryCarCancelOrderUrl);
        post.addParam("orderId", orderId);
        post.setAllowCache(true);
        post.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
            @Override
            public void onResponse(Response<BaseReturn> response) {
                // On success the list reloads through the auto refresh, so the cancelled order
                // shows its new status. Otherwise the server message is shown.
                if (response.get().getCode() == 0) {
                    vLoadMoreListViewPtrFrame.autoRefresh(false);
                } else {
                    showToast(response.get().getMessage());
                }
            }
        });
    }
}
