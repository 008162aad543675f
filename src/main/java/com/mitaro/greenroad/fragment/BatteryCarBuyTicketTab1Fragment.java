/*
 * Shows a list of ticket price rows, each with plus and minus controls that change its ticket
 * count, above a date, contact and phone header. The price list comes in through the constructor
 * and is shared by the adapter and the listener, so count changes alter those same objects in
 * place. The adapter, header texts and click handlers are all set up in initListeners, which also
 * reports the starting list to a listener if one is already set. Tapping the date opens a date
 * picker that starts at today.
 */
package com.mitaro.greenroad.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.BatteryCarTicketNewBean;
import com.mitaro.greenroad.listener.OnPricesChangedListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BatteryCarBuyTicketTab1Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lv_ticket)
    NoScrollListView lvTicket;

    /**
     * Rows shown by the adapter; each row's ticket count is changed in place, and this same list
     * is handed to the listener after every change.
     */
    private List<BatteryCarTicketNewBean.DataBean.PricesBean> prices;
    private BaseListAdapter<BatteryCarTicketNewBean.DataBean.PricesBean> adapter;
    /**
     * Gets the whole price list after each count change and once during setup; when null, changes
     * only show in the list.
     */
    private OnPricesChangedListener listener;


    public BatteryCarBuyTicketTab1Fragment() {
    }

    /**
     * Keeps a reference to the given list; the no-argument constructor leaves prices null.
     */
    @SuppressLint("ValidFragment")
    public BatteryCarBuyTicketTab1Fragment(List<BatteryCarTicketNewBean.DataBean.PricesBean> prices) {
        this.prices = prices;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_car_buy_ticket_tab_1;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "电瓶车购票";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<BatteryCarTicketNewBean.DataBean.PricesBean>(getContext(), prices, R.layout.list_battery_car_ticket_item) {
            @Override
            public void convert(ViewHolderHelper helper, final BatteryCarTicketNewBean.DataBean.PricesBean price, int position) {

                // Count as it was when the row was bound; both click handlers work from this
                // value, which stays current because every change calls notifyDataSetChanged and
                // the row is bound again.
                final int ticketNum = price.getTicketNum();

                helper.setText2(R.id.tv_ticket_name, price.getHumanTypeName());
                // The unit price is shown as the raw cent value, with no conversion.
                helper.setText2(R.id.tv_ticket_price, "" + price.getUnitPrice().getPriceInCent());
                helper.setText2(R.id.tv_ticket_numder, ticketNum + "");

                final ImageView add = (ImageView) helper.getView(R.id.iv_add);
                final ImageView reduce = (ImageView) helper.getView(R.id.iv_reduce);

                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For example, a count of 2 becomes 3; the minus icon is switched to
                        // ic_dp_z_jian because the count is now above one.
                        int num = ticketNum + 1;

                        reduce.setImageResource(R.drawable.ic_dp_z_jian);

                        price.setTicketNum(num);

                        // Rebinding refreshes the shown count and gives the handlers the new
                        // captured value.
                        adapter.notifyDataSetChanged();

                        if (listener != null) {
                            listener.onPricesChanged(prices);
                        }
                    }
                });

                reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int num = ticketNum;

                        // at least one ticket stays selected
                        if (num == 1) {
                            return;
                        }

                        // For example, 3 becomes 2 with no icon change, while 2 becomes 1 and the
                        // minus icon changes to ic_dp_z_jian2.
                        num -= 1;

                        if (num == 1) {
                            reduce.setImageResource(R.drawable.ic_dp_z_jian2);
                        }

                        price.setTicketNum(num);

                        adapter.notifyDataSetChanged();

                        if (listener != null) {
                            listener.onPricesChanged(prices);
                        }
                    }
                });
            }
        };

        // The adapter has to be attached before the list can show any rows.
        lvTicket.setAdapter(adapter);

        // Shows the current date at setup time as year-month-day.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd ").format(System.currentTimeMillis()));
        // Contact name and phone are read from preferences under the keys nickName and mobile.
        tvContact.setText(PreferenceHelper.getInstance().getString("nickName"));
        tvPhone.setText(PreferenceHelper.getInstance().getString("mobile"));

        // Reports the starting counts, but only to a listener set before this method runs.
        if (listener != null) {
            listener.onPricesChanged(prices);
        }

        tvTime.setOnClickListener(this);
    }

    public void setPricesListener(OnPricesChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the date view is handled; clicks on other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_time:
                Calendar calendar = Calendar.getInstance();
                // The picker starts at today's year, month and day from Calendar; both Calendar
                // and DatePickerDialog count months from zero, so the month passes through
                // unchanged.
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        System.out.println("onDateSet~~onDateSet~~");
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.show();
                break;
            default:
                break;
        }
    }

}
