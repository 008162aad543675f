/*
 * Shows a pull-to-refresh list of battery-car tickets loaded from the ticket info endpoint, with a
 * header row above them. A tap on a ticket opens the purchase screen after a login check. Setting
 * up the data wires the pull handler and posts an automatic refresh, and each refresh runs
 * loadTicketList. That method replaces the contents of ticketList in place. The adapter built
 * while setting up the listeners wraps that same list, so notifyDataSetChanged is all the adapter
 * needs to pick up new data.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.BatteryCarBuyTicketActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.BatteryCarTicketListBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 电瓶车购票列表
 */

public class GreenElectromobileFragment extends BaseFragment {

    /**
     * Filled in by the generated binding class from R.id.list, and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.list)
    ListView vListParkingLot;

    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    /**
     * Returned by getPageName as this page's name.
     */
    private String title = "电瓶车购票";
    private BaseListAdapter<BatteryCarTicketListBean> adapter;
    /**
     * Owned here and handed by reference to the adapter, so it is only ever mutated in place and
     * never reassigned.
     */
    private List<BatteryCarTicketListBean> ticketList = new ArrayList<>();
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_line_buy_ticket;

    }

    @Override
    protected void initViews() {
        // Inflated with no parent. It is later added as the list's header, which shifts every
        // ticket's list position up by one.
        headerView = View.inflate(getContext(), R.layout.app_line_head, null);
    }

    @Override
    protected void initData() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the ticket list itself cannot scroll further
                // up, that is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListParkingLot, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTicketList();
            }

        });
        // Posted so the automatic refresh runs on a later pass of the view's message queue rather
        // than during this setup call.
        vLoadMoreListViewPtrFrame.post(new Runnable() {

            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The price is turned into text by string concatenation and shown next to the ticket name.
        adapter = new BaseListAdapter<BatteryCarTicketListBean>(getContext(), ticketList, R.layout.item_line_ticket) {
            @Override
            public void convert(ViewHolderHelper helper, BatteryCarTicketListBean data, int position) {
                helper.setText2(R.id.tv_money, data.getPrice() + "");
                helper.setText2(R.id.tv_description, data.getName());
            }
        };
        // The header is added before the adapter is set, which older ListView versions require.
        vListParkingLot.addHeaderView(headerView);
        vListParkingLot.setAdapter(adapter);
        vListParkingLot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position 0 is the header view
                if (position > 0 && (position - 1) <= adapter.getCount() - 1) {
                    // For example, with three tickets, positions 1 to 3 map to indices 0 to 2, and
                    // position 0 (the header) does nothing. The screen opens only when the login
                    // check passes.
                    if (LoginChecker.getInstance().checkLogin(getContext())) {
                        bundle.putString("id", adapter.getItem(position - 1).getId());
                        // The screen receives both the ticket id and the whole ticket bean, taken
                        // from the same index of the shared list.
                        bundle.putSerializable("Ticket", (Serializable) ticketList.get(position - 1));
                        openActivityWithBundle(bundle, BatteryCarBuyTicketActivity.class);
                    }

                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * Fetches the full ticket list and replaces whatever is shown. This is the method that every
     * pull or automatic refresh calls.
     */
    private void loadTicketList() {
        RequestFactory
                .newGet(getContext(), UrlConstants.ticketInfoUrl)
                .execute(BatteryCarTicketListBean.class, new ResponseListener<BatteryCarTicketListBean>() {
                    @Override
                    public void onStart(int what) {
                        // The refresh indicator is closed as soon as the request starts. The null
                        // check covers the case where the binding has already cleared this field.
                        if (vLoadMoreListViewPtrFrame != null) {
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onResponse(Response<BatteryCarTicketListBean> response) {
                        // Clear followed by addAll replaces the list completely, so repeated
                        // refreshes never duplicate tickets.
                        ticketList.clear();
                        ticketList.addAll(response.get().getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                    }

                    @Override
                    public void onException(int what, Exception exception) {
                        super.onException(what, exception);
                    }
                });
    }

    /**
     * Appends a further page of tickets with a loading indicator shown. A code of 0 means success
     * and adds the items; any other code shows the server's message as a toast.
     */
    private void loadMoreTickets() {
        ((GetRequestBuilder) RequestFactory.newGet(getActivity(), UrlConstants.ticketInfoUrl)
                .showLoading(true))
                .execute(BatteryCarTicketListBean.class, new ResponseListener<BatteryCarTicketListBean>() {

                    @Override
                    public void onResponse(Response<BatteryCarTicketListBean> response) {
                        vLoadMoreListViewPtrFrame.refreshComplete();
                        if (response.get().getCode() == 0) {
                            ticketList.addAll(response.get().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }
}
