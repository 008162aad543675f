/*
 * Shows a recommendation screen: a horizontal row of category cards followed by up to three
 * vertical lists, all filled from a single GET request to the recommend URL that sends the device
 * location. initListeners builds the four adapters and loadRecommendations fills the shared item
 * lists. The response handler then picks an adapter and a click handler for each list view from
 * each section's type string, so the adapters must exist before a response arrives. Tapping an
 * event row's enroll view runs a login check and then either a free sign-up POST or a payment
 * order whose returned data goes to AlipayHelper.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.HomeRecommendBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.suspend.MyListView;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.DateUtils;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment whose content comes entirely from the recommend response; every view change after
 * layout happens in the request callbacks and the click listeners.
 */
public class ScenicSpotFragment extends BaseFragment {

    /**
     * Three per-type buckets that back the scenic, event and strategy adapters. They are cleared
     * and refilled in place on each successful load, so the same list objects given to the
     * adapters in initListeners stay the ones that change.
     */
    private List<HomeRecommendBean.DataBeanX.DataBean> scenicList = new ArrayList<>();
    private List<HomeRecommendBean.DataBeanX.DataBean> eventList = new ArrayList<>();
    private List<HomeRecommendBean.DataBeanX.DataBean> strategyList = new ArrayList<>();
    /**
     * Items of section 0 of the response, shown in the horizontal category row through
     * categoryAdapter.
     */
    private List<HomeRecommendBean.DataBeanX.DataBean> dataList = new ArrayList<>();

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    /**
     * Adapter for the horizontal RecyclerView. It is created in initListeners and must exist
     * before loadRecommendations gets a response, because the handler calls notifyDataSetChanged
     * on it.
     */
    private LoadMoreAdapter<HomeRecommendBean.DataBeanX.DataBean> categoryAdapter;
    /**
     * Main content and the no-data layout are toggled against each other: a successful response
     * shows the main view, a non-zero code shows the no-data view.
     */
    @BindView(R.id.main_view)
    LinearLayout vMainView;
    @BindView(R.id.ll_no_data)
    LinearLayout vViewNoData;

    /**
     * vLv always receives section 1. vLv1 and vLv2 are made visible only when the response has
     * three or four sections.
     */
    @BindView(R.id.lv)
    MyListView vLv;
    @BindView(R.id.lv1)
    MyListView vLv1;
    @BindView(R.id.lv2)
    MyListView vLv2;
    /**
     * Separators shown between the lists when a second or third list is in use.
     */
    @BindView(R.id.divider1)
    TextView divider1;
    @BindView(R.id.divider2)
    TextView divider2;
    /**
     * Heading that shows the TAG of section 0 when it is not empty.
     */
    @BindView(R.id.title)
    TextView vTitle;

    /**
     * Reassigned every time eventAdapter binds a row, so it holds the most recently bound event
     * rather than the tapped one. The payment success callback checks it only for null.
     */
    private HomeRecommendBean.DataBeanX.DataBean selectedEvent;

    /**
     * List adapters for the three section types. Any of them can be attached to any of the three
     * list views, depending on the type each section reports.
     */
    private BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean> scenicAdapter;
    private BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean> eventAdapter;
    private BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean> strategyAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenic_spot;
    }

    /**
     * No view setup is needed here; adapters and layout managers are wired in initListeners.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Each data load, including the reloads after a sign-up or payment succeeds, goes through
        // loadRecommendations.
        loadRecommendations();
    }


    /**
     * Fetches the recommendations with caching off so every call hits the server. The response is
     * split by index: section 0 feeds the category row and sections 1 to 3 feed vLv, vLv1 and vLv2
     * in that order.
     */
    public void loadRecommendations() {
        GetRequestBuilder requestBuilder = RequestFactory.newGet(getContext(), UrlConstants.recommendUrl);
        // Location is sent longitude first, then latitude, joined by a comma; for example 120.1
        // and 30.2 become "120.1,30.2".
        requestBuilder.addParam("location", App.mlongitude + "," + App.mlatitude)
                .setAllowCache(false)
                .execute(HomeRecommendBean.class, new ResponseListener<HomeRecommendBean>() {
                    @Override
                    public void onResponse(Response<HomeRecommendBean> response) {
                        // Code 0 marks success. Any other code shows the server message and the
                        // no-data view.
                        if (response.get().getCode() == 0) {
                            vViewNoData.setVisibility(View.GONE);
                            vMainView.setVisibility(View.VISIBLE);
                            // All four lists are emptied before refilling, so a reload never
                            // appends to items from an earlier response.
                            scenicList.clear();
                            strategyList.clear();
                            eventList.clear();
                            dataList.clear();
                            // Section 0 is read without checking its size, so a successful
                            // response is expected to carry at least one section.
                            dataList.addAll(response.get().getData().get(0).getData());
                            String tag = response.get().getData().get(0).getTAG();
                            // When the tag is empty the title is left as it is: it is not hidden,
                            // and it keeps any text set by an earlier load.
                            if (!tag.equals("")) {
                                vTitle.setVisibility(View.VISIBLE);
                                vTitle.setText(tag);
                            }
                            // Only the category row is refreshed here. The list views get their
                            // adapters through setAdapter in the switch below.
                            categoryAdapter.notifyDataSetChanged();
                            // The section count decides how many list views get filled. Counts
                            // other than 2, 3 or 4 fill only the category row.
                            int size = response.get().getData().size();
                            // the first section feeds the category row, the rest fill one list each
                            switch (size) {
                                // Two sections: only vLv is filled. vLv1 and vLv2 keep whatever
                                // visibility they already had.
                                case 2:
                                    // The type string selects the bucket, the adapter and the
                                    // click target for that section. Types other than "1", "3" and
                                    // "5" leave vLv without a new adapter or listener.
                                    String type = response.get().getData().get(1).getType();
                                    switch (type) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(scenicAdapter);
                                            bindItemClick(vLv, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(eventAdapter);
                                            bindItemClick(vLv, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(strategyAdapter);
                                            bindItemClick(vLv, strategyList, "5");
                                            break;
                                    }
                                    break;
                                // Three sections: vLv takes section 1 and vLv1, shown together
                                // with its divider, takes section 2.
                                case 3:
                                    // Divider and second list are made visible before being
                                    // filled; nothing here hides them again if a later load
                                    // returns fewer sections.
                                    divider1.setVisibility(View.VISIBLE);
                                    vLv1.setVisibility(View.VISIBLE);

                                    String type1 = response.get().getData().get(1).getType();
                                    switch (type1) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(scenicAdapter);
                                            bindItemClick(vLv, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(eventAdapter);
                                            bindItemClick(vLv, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(strategyAdapter);
                                            bindItemClick(vLv, strategyList, "5");
                                            break;
                                    }
                                    // Same type dispatch for section 2. If two sections share a
                                    // type they append to the same bucket, and both list views
                                    // then show the combined items of that bucket.
                                    String type2 = response.get().getData().get(2).getType();
                                    switch (type2) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(scenicAdapter);
                                            bindItemClick(vLv1, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(eventAdapter);
                                            bindItemClick(vLv1, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(strategyAdapter);
                                            bindItemClick(vLv1, strategyList, "5");
                                            break;
                                    }
                                    break;
                                // Four sections: all three list views and both dividers are shown,
                                // and sections 1, 2 and 3 go to vLv, vLv1 and vLv2 in that order.
                                case 4:
                                    divider1.setVisibility(View.VISIBLE);
                                    divider2.setVisibility(View.VISIBLE);
                                    vLv1.setVisibility(View.VISIBLE);
                                    vLv2.setVisibility(View.VISIBLE);

                                    String type3 = response.get().getData().get(1).getType();
                                    switch (type3) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(scenicAdapter);
                                            bindItemClick(vLv, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(eventAdapter);
                                            bindItemClick(vLv, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(1).getData());
                                            vLv.setAdapter(strategyAdapter);
                                            bindItemClick(vLv, strategyList, "5");
                                            break;
                                    }
                                    String type4 = response.get().getData().get(2).getType();
                                    switch (type4) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(scenicAdapter);
                                            bindItemClick(vLv1, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(eventAdapter);
                                            bindItemClick(vLv1, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(2).getData());
                                            vLv1.setAdapter(strategyAdapter);
                                            bindItemClick(vLv1, strategyList, "5");
                                            break;
                                    }
                                    // Third data section; its items go to vLv2 through the same
                                    // type switch.
                                    String type5 = response.get().getData().get(3).getType();
                                    switch (type5) {
                                        case "1":
                                            scenicList.addAll(response.get().getData().get(3).getData());
                                            vLv2.setAdapter(scenicAdapter);
                                            bindItemClick(vLv2, scenicList, "1");
                                            break;
                                        case "3":
                                            eventList.addAll(response.get().getData().get(3).getData());
                                            vLv2.setAdapter(eventAdapter);
                                            bindItemClick(vLv2, eventList, "3");
                                            break;
                                        case "5":
                                            strategyList.addAll(response.get().getData().get(3).getData());
                                            vLv2.setAdapter(strategyAdapter);
                                            bindItemClick(vLv2, strategyList, "5");
                                            break;
                                    }
                                    break;
                            }

                        } else {
                            // A non-zero code shows the message and the no-data view. The main
                            // view is not hidden here, so it stays visible if an earlier load
                            // succeeded.
                            showToastText(response.get().getMessage());
                            vViewNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    // A network failure only runs the default ResponseListener handling; the
                    // screen state is left unchanged.
                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                    }
                });
    }

    @Override
    protected void initListeners() {
        // Adapter for type "1" rows: image, title, content, a star rating and a distance text
        // built from the item's extent.
        scenicAdapter = new BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean>(getContext(), scenicList, R.layout.item_common_amuse_raiders) {
            @Override
            public void convert(ViewHolderHelper helper, HomeRecommendBean.DataBeanX.DataBean item, int position) {
                ImageView view = helper.getView(R.id.img);
                helper.setText2(R.id.title, item.getTitle());
                helper.setText2(R.id.data, item.getContent());
                GlideImageHelper.loadImageWithPlaceholder(context, item.getInfoimage(), view, GlideImageHelper.placeholder260x180);
                StarView starBar = helper.getView(R.id.starBar);
                starBar.setStarMark(item.getStar());
                // The fixed prefix "距您" is put in front of the server-supplied extent string.
                helper.setText2(R.id.time, "距您" + item.getExtent());
            }
        };

        // Adapter for type "3" rows. Besides the text and image it gives each row's enroll view
        // its own click listener, set up again every time the row is bound.
        eventAdapter = new BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean>(getContext(), eventList, R.layout.item_common_amuse_event) {
            @Override
            public void convert(ViewHolderHelper helper, HomeRecommendBean.DataBeanX.DataBean item, int position) {
                // This assignment runs for every bound row; see the note on the field.
                selectedEvent = item;
                ImageView view = helper.getView(R.id.img5);
                helper.setText2(R.id.title5, item.getTitle());
                helper.setText2(R.id.time5, item.getContent());
                // Start and end times are each wrapped in a Date, turned back into epoch
                // milliseconds and formatted with DateUtils.DATE_FORMAT, then joined with "-".
                helper.setText2(R.id.sign5, DateUtils.DATE_FORMAT.format(new Date(item.getStarttime()).getTime()) + "-" + DateUtils.DATE_FORMAT.format(new Date(item.getEndtime()).getTime()));
                // Sign-up count from rnum, followed by a fixed suffix.
                helper.setText2(R.id.btn_sign, item.getRnum() + "人已报名");
                GlideImageHelper.loadImageWithPlaceholder(context, item.getInfoimage(), view, GlideImageHelper.placeholder260x180);

                // The listener uses the item captured for this row, not selectedEvent, so
                // enrolling always applies to the row that was tapped.
                helper.getView(R.id.tv_enroll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 登录检测
                        if (LoginChecker.getInstance().checkLogin(context, "validate_", true)) {
                            // A row counts as paid only when ischarge equals "是" exactly. Null,
                            // empty or any other value goes to the free path.
                            if (!TextUtils.isEmpty(item.getIscharge()) && item.getIscharge().equals("是")) {
                                // Paid events first request a payment order; the sign-up is not
                                // posted directly from here.
                                submitPayment(String.valueOf(item.getInfoid()), item.getChargemoney(), item.getTitle());
                            } else {
                                submitFreeSignUp(String.valueOf(item.getInfoid()), item.getTitle());
                            }
                        }
                    }
                });
            }
        };

        // Row image height for strategy rows. It is computed once from 680, 300 and the stored
        // screen width less 20dp, and shared by every strategy row.
        int itemHeight = GreenRoadUtils.computeScaledValue(680, 300, PreferenceHelper.getInstance().getInt("screen_width") - LayoutUtil.dpToPi(getContext(), 20.0F));
        // A single LayoutParams instance, full width by the computed height, is set on every
        // strategy image.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);

        strategyAdapter = new BaseListAdapter<HomeRecommendBean.DataBeanX.DataBean>(getContext(), strategyList, R.layout.item_main_recommend) {
            @Override
            public void convert(ViewHolderHelper helper, HomeRecommendBean.DataBeanX.DataBean item, int position) {
                ImageView view = helper.getView(R.id.img);
                // Setting the shared params on each bind gives all strategy images the same height
                // whatever the loaded image size.
                view.setLayoutParams(layoutParams);
                helper.setText2(R.id.title, item.getTitle());
                helper.setText2(R.id.data, item.getContent());
                GlideImageHelper.loadImageWithPlaceholder(context, item.getInfoimage(), view, GlideImageHelper.placeholder750x300);
            }
        };

        // Category row adapter. Each card opens ScenicDetailNewActivity with the item's infoid and
        // its title as the page name.
        categoryAdapter = new LoadMoreAdapter<HomeRecommendBean.DataBeanX.DataBean>(R.layout.item_view, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, final HomeRecommendBean.DataBeanX.DataBean dataBean) {
                holder.setText(R.id.item_tv, dataBean.getTitle());
                GlideImageHelper.loadImageWithPlaceholder(mContext, dataBean.getInfoimage(), ((ImageView) (holder.getView(R.id.item_img))), GlideImageHelper.placeholder260x180);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ScenicDetailNewActivity.class);
                        // infoid is sent as a String extra under "infoId", the same key the list
                        // click handlers use.
                        intent.putExtra("infoId", String.valueOf(dataBean.getInfoid()));
                        intent.putExtra("pagename",dataBean.getTitle());
                        startActivity(intent);
                    }
                });
            }
        };

        // vLv starts with the scenic adapter so it has an adapter before any response;
        // loadRecommendations swaps it according to section 1's type.
        vLv.setAdapter(scenicAdapter);

        // Horizontal linear layout, so the category cards scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv.setLayoutManager(manager);
        mRcv.setAdapter(categoryAdapter);
    }

    /**
     * Posts a free sign-up with charge flag "否" and amount "0". The visitor id, name, sex and
     * phone come from PreferenceHelper, not from the item.
     */
    private void submitFreeSignUp(String activityId, String title) {
        PostRequestBuilder requestBuilder = RequestFactory.newPost(getContext(), UrlConstants.activityAddUrl);
        requestBuilder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("activityid", activityId)
                .addParam("title", title)
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("ischarge", "否")
                .addParam("chargemoney", "0")
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if (response.get().getCode() == 0) {
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名成功", true, false);
                            // On success the whole screen is reloaded, which brings in updated
                            // data such as the sign-up count.
                            initData();
                        } else {
                            // Any non-zero code shows the failure dialog; a network failure has no
                            // handler here and shows nothing.
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名失败", false, false);
                        }
                    }
                });
    }

    /**
     * Same POST as submitFreeSignUp, except that the charge flag and amount are supplied by the
     * caller. It does not reload the screen after success.
     */
    private void submitSignUp(String activityId, String title, String ischarge, String chargemoney) {
        PostRequestBuilder requestBuilder = RequestFactory.newPost(getContext(), UrlConstants.activityAddUrl);
        requestBuilder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("activityid", activityId)
                .addParam("title", title)
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("ischarge", ischarge)
                .addParam("chargemoney", chargemoney)
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if (response.get().getCode() == 0) {
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名成功", true, false);
                        } else {
                            new DialogUtils().showEventResultDialog(getContext(), "活动报名失败", false, false);
                        }
                    }
                });
    }

    /**
     * Asks the server for a payment order by GET. On code 0 the returned data is handed to
     * AlipayHelper as a string.
     */
    private void submitPayment(String activityId, String money, String title) {
        GetRequestBuilder requestBuilder = RequestFactory.newGet(getContext(), UrlConstants.payOrderUrl);
        requestBuilder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("title", title)
                .addParam("name", PreferenceHelper.getInstance().getString("realName"))
                .addParam("sex", PreferenceHelper.getInstance().getString("sex"))
                .addParam("phone", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("activityid", activityId)
                .addParam("money", money)
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        // A non-zero code ends the flow silently, with no dialog.
                        if (response.get().getCode() == 0) {
                            AlipayHelper alipayHelper = new AlipayHelper(getActivity());
                            // The order data's toString() is what gets passed to pay, so its
                            // string form has to be what AlipayHelper expects.
                            alipayHelper.pay(response.get().getData().toString());
                            // The callback is attached after pay has been called on the same
                            // helper instance.
                            alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                                @Override
                                public void onSuccess() {
                                    super.onSuccess();
                                    // The success dialog and the reload happen only when
                                    // selectedEvent is non-null, that is, once at least one event
                                    // row has been bound.
                                    if (selectedEvent != null) {
                                        new DialogUtils().showEventResultDialog(getContext(), "活动报名成功", true, false);
                                        initData();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    // Cancelling payment shows the same failure dialog used for a
                                    // rejected sign-up.
                                    new DialogUtils().showEventResultDialog(getContext(), "活动报名失败", false, false);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Attaches an item click handler to one list view. The type string decides the target screen,
     * and the list passed in is the bucket that backs that view's adapter, so position indexes the
     * same items the view shows.
     */
    private void bindItemClick(MyListView view, final List<HomeRecommendBean.DataBeanX.DataBean> list, String type) {
        // Types other than "1", "3" and "5" attach no listener.
        switch (type) {
            case "1":
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // All three types read the item at position directly, as these list
                        // views have no header rows.
                        if (position >= 0) {
                            Intent intent = new Intent(getContext(), ScenicDetailNewActivity.class);
                            intent.putExtra("infoId", String.valueOf(list.get(position).getInfoid()));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "3":
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Event rows open EventDetailActivity with the item's infoid.
                        Intent intent = new Intent(getContext(), EventDetailActivity.class);
                        intent.putExtra("infoId", String.valueOf(list.get(position).getInfoid()));
                        startActivity(intent);
                    }
                });
                break;
            case "5":
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position >= 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("infoId", String.valueOf(list.get(position).getInfoid()));
                            // Strategy rows open StrategyDetailActivity through a Bundle, with
                            // type fixed to "1".
                            bundle.putString("type", "1");
                            openActivityWithBundle(bundle, StrategyDetailActivity.class);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Page name reported to BaseFragment.
     */
    @Override
    protected String getPageName() {
        return "推荐景点";
    }

    /**
     * No extra work on resume; loading happens only through initData and the reloads after
     * sign-up.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true to BaseFragment's event bus hook for this fragment.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
