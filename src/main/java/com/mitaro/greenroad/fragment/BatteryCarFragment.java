/*
 * Lists battery-car ticket types fetched from the server inside a pull-to-refresh frame, with a
 * scaled image header above the list. initViews builds the header, sets the refresh handler and
 * triggers a first refresh after layout, and each refresh calls loadTickets. loadTickets replaces
 * the contents of the shared tickets list and notifies the adapter, which initListeners creates
 * over that list and attaches to the ListView together with the header. Rows whose state is 1 show
 * a pay button that passes a login check and then opens the payment activity with that ticket.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.PayBatteryCarActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.BatteryCarTicketListBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BatteryCarFragment extends BaseFragment {

    public static String TAG = BatteryCarFragment.class.getSimpleName();

    @BindView(R.id.ll_list)
    ListView vLlList;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;

    @BindView(R.id.tv_no_data_message)
    TextView vTvNoDataMessage;
    private View headerView;
    private ImageView headerBackground;
    /**
     * Owned by the fragment and shared with the adapter; loadTickets changes it in place, so the
     * adapter sees new rows without being rebuilt.
     */
    private List<BatteryCarTicketListBean> tickets = new ArrayList<>();
    private BaseListAdapter<BatteryCarTicketListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_car;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "电瓶车";
    }

    @Override
    protected void initViews() {
        // Inflated without a parent so that it can be added as a list header later.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.head, null, false);
        headerBackground = (ImageView) headerView.findViewById(R.id.iv_battery_bg);
        // Width fills the parent, and the height comes from computeScaledValue with 710, 590 and
        // the screen width stored in preferences, so the header height follows the device width.
        headerBackground.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, GreenRoadUtils.computeScaledValue(710, 590, PreferenceHelper.getInstance().getInt("screen_width"))));
        headerBackground.setImageResource(R.drawable.icon_battery_bg);

        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the ListView can be pulled down, checked on vLlList
                // rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vLlList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadTickets();
            }
        });

        // Posted so that it runs after the current layout pass; the refresh it starts reaches
        // loadTickets through onRefreshBegin.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<BatteryCarTicketListBean>(getActivity(), tickets, R.layout.item_battery_car) {
            @Override
            public void convert(ViewHolderHelper helper, final BatteryCarTicketListBean ticket, int position) {
                helper.setText2(R.id.tv_ticket_type, ticket.getName());
                // Station count and price are wrapped in colored font spans that Html.fromHtml
                // renders.
                helper.setText2(R.id.tv_number, Html.fromHtml("共<font color='#f34b00'>" + ticket.getCheckCount() + "</font>站"));
                helper.setText2(R.id.tv_price, Html.fromHtml("购票金额：<font color='#f34b00'>¥" + ticket.getPrice() + "</font>"));

                // Visibility is set in both branches because row views are reused; GONE also
                // removes the button's space.
                if (ticket.getState() == 1) {
                    helper.getView(R.id.btn_pay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.btn_pay).setVisibility(View.GONE);
                }

                // Set again on every bind so the click always uses this row's ticket.
                helper.getView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The payment screen opens only when checkLoginWithDialog returns true; on
                        // false, nothing else happens here.
                        boolean showDialog = LoginChecker.getInstance().checkLoginWithDialog(getActivity(), null);

                        if (showDialog) {
                            Bundle bundle = new Bundle();
                            // The ticket goes to PayBatteryCarActivity as a Serializable under the
                            // key "Ticket".
                            bundle.putSerializable("Ticket", ticket);
                            openActivityWithBundle(bundle, PayBatteryCarActivity.class);
                        }
                    }
                });
            }
        };

        vLlList.setAdapter(adapter);

        // The header is added after the adapter, so it sits above the ticket rows.
        vLlList.addHeaderView(headerView);
    }

    /**
     * Sends a GET to ticketInfoUrl with caching allowed and parses the reply into
     * BatteryCarTicketListBean.
     */
    private void loadTickets() {
        ((GetRequestBuilder) RequestFactory.newGet(getActivity(), UrlConstants.ticketInfoUrl)
                .setAllowCache(true))
                .execute(BatteryCarTicketListBean.class, new ResponseListener<BatteryCarTicketListBean>() {
                    @Override
                    public void onResponse(Response<BatteryCarTicketListBean> response) {
                        // Stops the refresh indicator first, whatever the result code is.
                        vLoadMoreListViewPtrFrame.refreshComplete();

                        // Code 0 replaces the whole list with the returned data; any other code
                        // shows the server's message and keeps the old rows.
                        if (response.get().getCode() == 0) {
                            tickets.clear();
                            tickets.addAll(response.get().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }
}
