/*
 * Shows one hotel's details for the issue ID passed in the launching Intent. A POST request's
 * callback fills the header views and the comment list, and wires the navigation and call buttons.
 * A second request, made only for logged-in users, sets the favourite button's selected state;
 * tapping that button either opens LoginActivity or toggles the favourite on the server. Comments
 * live in the comments list, which the adapter built in initListeners reads. The detail callback
 * refills that list and notifies the adapter, so the adapter must exist before the response
 * arrives.
 */
package com.mitaro.greenroad.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.HotelDetailBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.manager.PhoneManager;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.LogUtils2;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.top_btn_collect)
    ImageView top_btn_collect;
    @BindView(R.id.hotel_img)
    ImageView vHotelImg;
    @BindView(R.id.hotel_name)
    TextView vHotelName;
    @BindView(R.id.hotel_address)
    TextView vHotelAddress;
    @BindView(R.id.hotel_guild)
    TextView vHotelGuild;
    @BindView(R.id.hotel_tv_money)
    TextView vHotelTvMoney;
    @BindView(R.id.tv_money_icon)
    TextView vTvMoneyIcon;
    @BindView(R.id.qi)
    TextView vQi;
    @BindView(R.id.hotel_tv_phone_number)
    TextView vHotelTvPhoneNumber;
    @BindView(R.id.hotel_ib_phone)
    ImageButton vHotelIbPhone;
    @BindView(R.id.detail_lv)
    NoScrollListView vDetailLv;
    @BindView(R.id.sv)
    ScrollView vSv;
    /**
     * Fixed title put into the header bar by initData.
     */
    String hotelTitle = "酒店详情";
    /**
     * Count label inside headerView; it is made visible and filled only when a successful response
     * holds at least one comment.
     */
    private TextView commentCountView;
    @BindView(R.id.hotel_tv_my_score)
    TextView vHotelTvMyScore;
    @BindView(R.id.hotel_tv_result)
    TextView vHotelTvResult;
    @BindView(R.id.starBar)
    StarView vStarBar;
    @BindView(R.id.hotel_tv_appraise)
    TextView vHotelTvAppraise;
    @BindView(R.id.hotel_tv_score)
    TextView vHotelTvScore;
    @BindView(R.id.hotel_tv_percent)
    TextView vHotelTvPercent;
    @BindView(R.id.hotel_tv_comment)
    TextView vHotelTvComment;
    @BindView(R.id.main_view)
    LinearLayout vMainView;
    @BindView(R.id.activity_hotel_detail)
    RelativeLayout vActivityHotelDetail;
    private View headerView;
    /**
     * Backing list shared with commentAdapter. Each successful detail response clears and refills
     * it, so loading the detail again replaces rows instead of appending duplicates.
     */
    private List<HotelDetailBean.DataBean.UserCommentListBean> comments = new ArrayList<>();
    private BaseListAdapter<HotelDetailBean.DataBean.UserCommentListBean> commentAdapter;

    /**
     * Taken from the "issueid" extra, and null if that extra is absent. It is sent as "issue" in
     * the detail request and as infoId in both favourite requests.
     */
    private String issueId = "";
    /**
     * Taken from the "pagename" extra and returned by getPageName.
     */
    private String pageName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and hooks the @OnClick handler through
        // HotelDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // 获取Intent
        Intent intent = getIntent();
        issueId = intent.getStringExtra("issueid");
        pageName = intent.getStringExtra("pagename");
        // Inflated with no parent so initListeners can add it as the list header; commentCountView
        // is looked up inside it right after.
        headerView = View.inflate(HotelDetailActivity.this, R.layout.item_hotel, null);
        commentCountView = (TextView) headerView.findViewById(R.id.common_head);
        // The detail request and the favourite-state request run independently, and their
        // callbacks touch different views.
        loadDetail();
        loadCollectState();
        // Keeps focus off the comment list that sits inside the ScrollView.
        vDetailLv.setFocusable(false);

    }

    @Override
    protected void initData() {
        // The favourite button is shown here; its selected state is set later by loadCollectState
        // and toggleCollect.
        top_btn_collect.setVisibility(View.VISIBLE);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vHeaderTitle.setText(hotelTitle);

    }

    @Override
    protected void initListeners() {
        // Each row shows one comment's score as text, the user name and the comment body.
        commentAdapter = new BaseListAdapter<HotelDetailBean.DataBean.UserCommentListBean>(this,
                comments, R.layout.item_hotel_detail) {
            @Override
            public void convert(ViewHolderHelper helper, HotelDetailBean.DataBean.UserCommentListBean item, int
                    position) {
                helper.setText2(R.id.item_hotel_rank, String.valueOf(item.getScore()));
                helper.setText2(R.id.item_hotel_nick, item.getUsername());
                helper.setText2(R.id.item_hotel_content, item.getContext());
            }
        };
        // The header goes in before setAdapter, so it sits above the first comment row.
        vDetailLv.addHeaderView(headerView);
        vDetailLv.setAdapter(commentAdapter);
    }

    public void loadDetail() {
        LogUtils2.logError("issue" + issueId);
        // Sends the visitor ID, the current time in milliseconds, the issue ID, the location as
        // "longitude,latitude" from App, the type "HotelDetail" and the device info. Cached
        // responses are allowed.
        RequestFactory.newPost(HotelDetailActivity.this, UrlConstants.recommendDetailUrl)
                .addParam("distinct_id", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .addParam("issue", issueId)
                .addParam("location", App.mlongitude + "," + App.mlatitude)
                .addParam("type", "HotelDetail")
                .addParam("properties", AnalyticsTracker.getDeviceInfo(HotelDetailActivity.this))
                .setAllowCache(true)
                .execute(HotelDetailBean.class, new ResponseListener<HotelDetailBean>() {
                    @Override
                    public void onResponse(final Response<HotelDetailBean> response) {
                        // A code of 0 means success; any other code only shows the server's
                        // message as a toast.
                        if (response.get().getCode() == 0) {
                            GlideImageHelper.loadImageWithPlaceholder(HotelDetailActivity.this, response.get().getData().getImg(), vHotelImg, GlideImageHelper.placeholder260x180);
                            vHotelName.setText(response.get().getData().getName());
                            vHotelAddress.setText(response.get().getData().getAddress());
                            // The lowest price is parsed as a double and truncated, so "268.50"
                            // shows as 268. If parsing throws, the exception is caught and the
                            // money view keeps its previous text.
                            try {
                                String str = PreferenceHelper.getInstance().getString("visitorId");
                                String str1 = response.get().getData().getLowest_price();
                                double d = Double.parseDouble(response.get().getData().getLowest_price());
                                vHotelTvMoney.setText(String.valueOf((int) d));
                            } catch (Exception e) {
                                e.toString();
                            }

                            vHotelTvPhoneNumber.setText(response.get().getData().getTel());
                            vHotelTvMyScore.setText(response.get().getData().getScore() + "分");
                            // The star string is parsed to a float for the star bar, for example
                            // "4.5" gives 4.5.
                            vStarBar.setStarMark(Float.parseFloat(response.get().getData().getStar()));
                            vHotelTvComment.setText(response.get().getData().getComment());

                            // Dpscore is shown with "%" appended. The score appears twice: once
                            // with the "分" suffix and once as a bare number.
                            vHotelTvPercent.setText(response.get().getData().getDpscore() + "%");
                            vHotelTvScore.setText(String.valueOf(response.get().getData().getScore()));
                            // The main content becomes visible only after a successful response.
                            vMainView.setVisibility(View.VISIBLE);
                            comments.clear();
                            comments.addAll(response.get().getData().getUserCommentList());
                            // Set inside the callback so the listener reads the response. Location
                            // index 0 is longitude and index 1 is latitude. Both go into coor in
                            // that order and also into the separate latitude and longitude fields.
                            vHotelGuild.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    CXPntAtt cxPntAtt = new CXPntAtt();
                                    List<Double> coor = new ArrayList<>();
                                    coor.add(response.get().getData().getLocation().get(0));
                                    coor.add(response.get().getData().getLocation().get(1));
                                    cxPntAtt.setCoor(coor);


                                    MapNavigator mapNavigator = new MapNavigator();
                                    cxPntAtt.setLatitude(response.get().getData().getLocation().get(1));
                                    cxPntAtt.setLongitude(response.get().getData().getLocation().get(0));
                                    // Uses the trimmed hotel name when it is not blank; otherwise
                                    // a fixed destination label is used.
                                    if (!TextUtils.isEmpty(vHotelName.getText().toString().trim())) {
                                        cxPntAtt.setName(vHotelName.getText().toString().trim());
                                    } else {
                                        cxPntAtt.setName("目的地");
                                    }
                                    // The navigation popup is anchored to the navigation text
                                    // view.
                                    mapNavigator.showNavigationPopup(cxPntAtt, HotelDetailActivity.this, vHotelGuild);
                                }
                            });
                            vHotelIbPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The number is read from the response at tap time.
                                    // TextUtils.isEmpty treats null and "" alike, and both show a
                                    // toast instead of the dialog.
                                    final String mobile = response.get().getData().getTel();
                                    if (TextUtils.isEmpty(mobile)) {
                                        ToastUtil.showToast(hostActivity, "没填写电话号码");
                                    } else {
                                        showCallDialog(mobile);
                                    }
                                }
                            });
                            // The count header appears only when there are comments; with 3
                            // comments it reads "住客评价(3)".
                            if (response.get().getData().getUserCommentList().size() > 0) {
                                commentCountView.setVisibility(View.VISIBLE);
                                commentCountView.setText("住客评价(" + response.get().getData().getUserCommentList()
                                        .size() + ")");
                            }
                            // Redraws the list from the refilled comments.
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                    }
                });
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    /**
     * Builds a dialog from a custom layout that shows the number. Cancel just dismisses it, and OK
     * dials before dismissing.
     */
    private void showCallDialog(final String mobile) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call, null, false);
        dialog.setView(view);
        ((TextView) view.findViewById(R.id.text_call)).setText(mobile);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling goes through the PhoneManager singleton with the raw number string.
                PhoneManager.getInstance().dial(mobile);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing for guests. The cache is disabled so the reply reflects the current server
     * state. This method can only select the button, never clear it.
     */
    public void loadCollectState() {
        if (PreferenceHelper.getInstance().getBoolean("login")) {
            RequestFactory.newGet(HotelDetailActivity.this,
                    UrlConstants.shouCangStateUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId") +
                            "&infoId=" + issueId + "&infotypeId=2")
                    .setAllowCache(false)
                    .execute(new StringResponseListener() {
                        @Override
                        public void onResponse(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.get());
                                int code = jsonObject.optInt("code");
                                // Both conditions are needed: code 100 and shoucangState "1". Any
                                // other reply leaves the button unchanged, and malformed JSON is
                                // only logged.
                                if (code == 100 && jsonObject.optString("shoucangState").equals("1")) {
                                    top_btn_collect.setSelected(true);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Reached through the debouncing listener set in HotelDetailActivity_ViewBinding; the switch
     * handles only the favourite button.
     */
    @OnClick(R.id.top_btn_collect)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_btn_collect:
                toggleCollect();
                break;
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        // The stored login flag decides the path; guests are sent to LoginActivity and no request
        // is made.
        if (!PreferenceHelper.getInstance().getBoolean("login")) {
            //跳转到登陆
            startActivity(new Intent(hostActivity, LoginActivity.class));
        } else {
            //执行收藏
            final String requestUrl = UrlConstants.xiangqingShoucangUrl + "visitorId=" +
                    PreferenceHelper.getInstance().getString("visitorId") + "&infoId=" + issueId + "&infotypeId=2";

            // The query is appended directly to xiangqingShoucangUrl, with visitorId, infoId and
            // the fixed infotypeId 2.
            RequestFactory.newGet(hostActivity, requestUrl)
                    .setAllowCache(true)
                    .execute(new StringResponseListener() {
                        @Override
                        public void onResponse(Response<String> response) {
                            JSONObject json_data = null;
                            try {
                                json_data = new JSONObject(response.get());
                                int code = json_data.optInt("code");
                                // On code 100 the "shoucang" text is toasted, and the button
                                // follows "shoucangStete". A value of 1 selects it; any other
                                // value, including a missing key that optInt reads as 0, clears
                                // it.
                                if (code == 100) {
                                    String historyInfo = json_data.optString("shoucang");
                                    int state = json_data.optInt("shoucangStete");
                                    ToastUtil.showToast(hostActivity, historyInfo);
                                    if (state == 1)
                                    {
                                        top_btn_collect.setSelected(true);
                                    } else {
                                        top_btn_collect.setSelected(false);
                                    }
                                } else {
                                    // getString throws JSONException when "message" is missing;
                                    // the catch below only logs it, so no toast appears.
                                    String strmessage = json_data.getString("message");
                                    ToastUtil.showToast(hostActivity, strmessage);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(int what, Response response) {
                            super.onFailed(what, response);
                            // A network failure runs the base handling first, then shows a fixed
                            // failure toast.
                            ToastUtil.showToast(hostActivity, "操作失败");
                        }
                    });
        }
    }
}
