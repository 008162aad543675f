/*
 * Shows the visitor's recommended events in two views fed from one request: a horizontal
 * RecyclerView backed by mHorizontalData and a NoScrollListView backed by mListData. initListeners
 * builds both adapters and attaches them, and initData starts loadEvents. The loadEvents callback
 * refills the lists and switches between the main view and the no-data view. Both adapters hold
 * the same list objects the fragment fills, so the callback changes the data in place and then
 * notifies. A row in either view opens WebAActivity with the event URL plus the stored mobile
 * number.
 */
package com.mitaro.greenroad.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.WebAActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.param.EventDataBean2;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.lv)
    NoScrollListView vLv;
    @BindView(R.id.ll_no_data)
    LinearLayout vViewNoData;
    @BindView(R.id.main_view)
    LinearLayout mainView;

    /**
     * Horizontal adapter over mHorizontalData; it is created in initListeners and is null until
     * then.
     */
    private LoadMoreAdapter<EventDataBean2.EventBean> mHorizontalAdapter;
    private List<EventDataBean2.EventBean> mHorizontalData = new ArrayList<>();

    /**
     * Vertical adapter over mListData; its convert reads mListData by position as well as using
     * the item argument.
     */
    private BaseListAdapter<EventDataBean2.EventBean> mListAdapter;
    private List<EventDataBean2.EventBean> mListData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        loadEvents();
    }

    /**
     * 加载活动
     */
    public void loadEvents() {
        // Sends the visitorId kept in preferences as the only parameter of the EVENT_LIST request.
        GetRequestBuilder builder = (GetRequestBuilder) RequestFactory.newGet(getContext(), UrlConstants.EVENT_LIST)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .setAllowCache(false);
        // The callbacks touch views and both adapters, so they rely on initListeners having run
        // and on the views still being bound when the response arrives.
        builder.execute(EventDataBean2.class, new ResponseListener<EventDataBean2>() {
            @Override
            public void onResponse(Response<EventDataBean2> response) {
                // Only a body code of 200 counts as success; any other code shows the body's
                // message as a toast and reveals the no-data view, leaving the lists as they were.
                if (response.get().getCode() == 200) {
                    vViewNoData.setVisibility(View.GONE);
                    mainView.setVisibility(View.VISIBLE);
                    // Clearing before adding makes a reload replace the previous rows instead of
                    // appending to them.
                    mListData.clear();
                    mHorizontalData.clear();
                    // The horizontal list is emptied and its adapter told so; only mListData
                    // receives the new rows.
                    mHorizontalAdapter.notifyDataSetChanged();
                    mListData.clear();

                    List<EventDataBean2.EventBean> res = response.get().getData();
                    // A null data list leaves the vertical list empty while the main view stays
                    // visible.
                    if (res != null)
                        for (int i = 0; i < res.size(); i++) {
                            mListData.add(res.get(i));
                        }

                    mListAdapter.notifyDataSetChanged();
                } else {
                    showToastText(response.get().getMsg());
                    vViewNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response responseRaw) {
                super.onFailed(what, responseRaw);
                // A failed request keeps the old rows and shows the no-data view without hiding
                // the main view.
                vViewNoData.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void initListeners() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv.setLayoutManager(manager);
        mHorizontalAdapter = new LoadMoreAdapter<EventDataBean2.EventBean>(R.layout.item_view1, mHorizontalData) {
            @Override
            protected void convert(BaseViewHolder helper, final EventDataBean2.EventBean item) {
                helper.setText(com.mitaro.greenroad.R.id.item_tv, item.getTitle());
                helper.setText(com.mitaro.greenroad.R.id.item_tv_name, item.getPlace());
                helper.setText(com.mitaro.greenroad.R.id.item_tv_time, item.getStartTime());
                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                // With start S and an empty end, or an end equal to S, the row shows just S; with
                // end E it shows "S~E". This write replaces the start time set three lines above.
                if (TextUtils.isEmpty(endTime) || endTime.equals(startTime))
                    helper.setText(com.mitaro.greenroad.R.id.item_tv_time, startTime);
                else
                    helper.setText(com.mitaro.greenroad.R.id.item_tv_time, startTime + "~" + endTime);
                GlideImageHelper.loadImageWithPlaceholder(mContext, item.getTitleImg(), (ImageView) helper.getView(com.mitaro.greenroad.R.id.item_img), GlideImageHelper.placeholder260x180);

                // The listener is set on every bind, so a recycled row always opens the item
                // currently bound to it.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The link is the event URL with "&phone=" and the mobile number from
                        // preferences appended.
                        bundle.putString("infoUrl", String.valueOf(item.getUrl() + "&phone="
                                + PreferenceHelper.getInstance().getString("mobile")));
                        openActivityWithBundle(bundle, WebAActivity.class);
                    }
                });
            }
        };
        mRcv.setAdapter(mHorizontalAdapter);


        mListAdapter = new BaseListAdapter<EventDataBean2.EventBean>(getContext(), mListData, R.layout.item_event_road) {
            @Override
            public void convert(ViewHolderHelper helper, final EventDataBean2.EventBean item, int position) {
                ImageView img = (ImageView) helper.getView(R.id.img);
                helper.setText2(R.id.title, item.getTitle());
                helper.setText2(R.id.data, item.getTitle());
                // State picks the status badge: "2" shows sy_jinxin, "3" shows sy_choubei, and any
                // other value, null included, shows sy_jieshu and makes v_pop visible.
                String state = mListData.get(position).getState();
                if ("2".equals(state)) {
                    helper.setImageResource2(R.id.iv_activity_status, R.drawable.sy_jinxin);
                    helper.setVisible(R.id.v_pop, false);
                } else if ("3".equals(state)) {
                    helper.setImageResource2(R.id.iv_activity_status, R.drawable.sy_choubei);
                    helper.setVisible(R.id.v_pop, false);
                } else {
                    helper.setImageResource2(R.id.iv_activity_status, R.drawable.sy_jieshu);
                    helper.setVisible(R.id.v_pop, true);
                }
                // Keeps only the text before the first space of each time; a null time throws here
                // and the field is cleared.
                try {
                    // For example, start "A B" and end "C D" are shown as "A到C".
                    helper.setText2(R.id.time_road, item.getStartTime().split(" ")[0] + "到" + item.getEndTime().split(" ")[0]);
                } catch (Exception e) {
                    helper.setText2(R.id.time_road, "");
                }

                GlideImageHelper.loadImageWithPlaceholder(context, item.getTitleImg(), img, GlideImageHelper.placeholder260x180);
                StarView starBar = (StarView) helper.getView(R.id.starBar);
                // The star bar is hidden for every event row.
                starBar.setVisibility(View.GONE);
                try {
                    // Date(String) throws on text it cannot parse, and the time field is then
                    // cleared.
                    helper.setText2(R.id.time, DateUtils.timeFormat.format(new Date(item.getStartTime()).getTime()));
                } catch (Exception e) {
                    helper.setText2(R.id.time, "");
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoUrl", String.valueOf(item.getUrl() + "&phone="
                                + PreferenceHelper.getInstance().getString("mobile")));
                        openActivityWithBundle(bundle, WebAActivity.class);
                    }
                });
            }
        };

        vLv.setAdapter(mListAdapter);
    }

    @Override
    protected String getPageName() {
        return "推荐活动";
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
