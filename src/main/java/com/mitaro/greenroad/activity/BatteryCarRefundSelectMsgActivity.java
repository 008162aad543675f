/*
 * Shows a list of refund reasons loaded from the string array resource refund_info, lets the user
 * mark one, and returns the marked reason to the caller. initViews loads the list and
 * initListeners builds the adapter over it. The confirm button puts the reason at selectedIndex
 * into the result intent under "msg", sets result code 101 and finishes. Back finishes without
 * setting a result.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class BatteryCarRefundSelectMsgActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private String title = "退款说明";
    private LoadMoreAdapter<String> adapter;
    private List<String> refundReasons;
    /**
     * Position of the marked row. It starts at 0, so the first reason is marked and returned if
     * the user confirms without tapping a row.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_car_refund_select_msg;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(title);

        refundReasons = Arrays.asList(getResources().getStringArray(R.array.refund_info));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        // The adapter is built over refundReasons, so it relies on initViews having already filled
        // that list.
        adapter = new LoadMoreAdapter<String>(R.layout.list_battery_car_fefund_select_msg_item, refundReasons) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Only the row whose adapter position equals selectedIndex gets the on icon; every
                // other row gets the off icon.
                if (selectedIndex == helper.getAdapterPosition()) {
                    helper.setImageResource(R.id.img, R.drawable.ic_tksm_sm_on);
                } else {
                    helper.setImageResource(R.id.img, R.drawable.ic_tksm_sm_off);
                }

                helper.setText(R.id.tv_msg, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIndex = position;
                // Every row is rebound because the previously marked row must switch back to the
                // off icon. For example, tapping row 2 while row 0 is marked sets selectedIndex to
                // 2, and the rebind turns row 0 off and row 2 on.
                adapter.notifyDataSetChanged();
            }
        });
        rvMsg.setLayoutManager(new LinearLayoutManager(hostActivity));

        rvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 3 pixels below each row as a gap between items.
                outRect.bottom = 3;
            }
        });
        rvMsg.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Reads from the same list the adapter shows, so the index maps straight to the
                // text the user saw marked.
                String msg = refundReasons.get(selectedIndex);
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                setResult(101, intent);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
