/*
 * Shows the current user's parking orders in a pull-to-refresh list with an empty-state panel.
 * initData installs the refresh handler and posts a first automatic refresh, and every refresh
 * runs loadOrders, whose callbacks end the refresh and either replace the contents of orders or
 * show the panel. The adapter built in initListeners wraps that same orders list, so it must exist
 * before the first response arrives.
 */
package com.mitaro.greenroad.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.CarOrder2Bean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ParkingLotOrder2Fragment  extends BaseFragment{

    @BindView(R.id.listview)
    ListView vListview;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    private BaseListAdapter<CarOrder2Bean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, because
     * the adapter keeps this instance.
     */
    private List<CarOrder2Bean> orders = new ArrayList<>();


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
                // A pull starts a refresh only when the list can scroll no further up, so pulling
                // in mid-list just scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrders();
            }
        });
        // Posted so the refresh starts once the frame is attached and laid out; the onRefreshBegin
        // it triggers performs the first load.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<CarOrder2Bean>(getActivity(), orders, R.layout.list_parking_lot_order_item){

            @Override
            public void convert(ViewHolderHelper helper, CarOrder2Bean item, int position) {

            }

        };
        vListview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return "停车场订单";
    }

    private void loadOrders(){
        // Always asks for page 1 with orderStatus 0 for the stored mobile number, so each refresh
        // fetches the same first page and the result replaces the list instead of extending it.
        PostRequestBuilder request = (PostRequestBuilder) RequestFactory.newPost(getActivity(), UrlConstants.parkingOrderListUrl)
                .addParam("mobile", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("orderStatus", "0")
                .addParam("pageNo", "1");
        request.execute(CarOrder2Bean.class, new ResponseListener<CarOrder2Bean>() {

            @Override
            public void onResponse(Response<CarOrder2Bean> response) {
                // Ends the pull animation before the result code is checked, so the header
                // collapses on success and on a server-reported error alike.
                vLoadMoreListViewPtrFrame.refreshComplete();
                if (response.get().getCode() == 0){
                    // Clear then addAll keeps the adapter's list instance; e.g. 5 shown orders and
                    // a response of 3 leave exactly those 3.
                    orders.clear();
                    orders.addAll(response.get().getData());
                    adapter.notifyDataSetChanged();

                    // An empty success shows the no-data panel with its message; any non-empty
                    // result hides the panel again.
                    if (orders.size() == 0){
                        vLlNoData.setVisibility(View.VISIBLE);
                        vTvNoDataMessage.setText("暂无停车记录");
                    } else vLlNoData.setVisibility(View.GONE);
                }else {
                    // A non-zero code shows the server's message and leaves the previous orders on
                    // screen.
                    showToastText(response.get().getMessage());
                }

            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
                // A transport failure also ends the refresh and shows the no-data panel; the
                // orders list itself is not cleared here.
                vLoadMoreListViewPtrFrame.refreshComplete();
                vLlNoData.setVisibility(View.VISIBLE);
                vTvNoDataMessage.setText("暂无停车记录");
            }
        });

    }
}
