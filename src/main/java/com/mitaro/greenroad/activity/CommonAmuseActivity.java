/*
 * Shows a paged list of one category of info items, picked by the "infotypeid" extra, with
 * pull-to-refresh and load-more through the presenter. A web view with a JS bridge hands H5
 * payment URLs to the Alipay SDK. Results from the presenter arrive through the InformationView
 * callbacks. These share infoList, previousInfoList, isFirstPage and pageNo with the list
 * listeners and with a name search that replaces the list. EventBus handlers cover refresh
 * requests, floating-button permission requests, login completion, bicycle bridge calls and bridge
 * callback ports. initViews sets infoTypeId, which the row layout, row binding, click routing and
 * back handling all read.
 */
package com.mitaro.greenroad.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.bean.information.result.InfolistModel;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.model.UserBridgeModel;
import com.mitaro.greenroad.contract.InformationContract;
import com.mitaro.greenroad.presenter.InfoPresenter;
import com.mitaro.greenroad.util.AlipayHelper;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.DateUtils;
import com.jalnorex.zcommon.util.LayoutUtil;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.MoreListView;
import com.obranix.bluebook.view.StarView;
import com.mitaro.greenroad.x5webview.X5WebView;
import com.mitaro.greenroad.x5webview.bridge.Callback;
import com.mitaro.greenroad.x5webview.bridge.JSBridge;
import com.mitaro.greenroad.x5webview.bridge.JSBridgeType;
import com.mitaro.greenroad.x5webview.bridge.X5Bridge;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonAmuseActivity extends MvpActivity<InformationContract.InformationView, InfoPresenter> implements InformationContract.InformationView {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    @BindView(R.id.list)
    MoreListView vList;
    @BindView(R.id.web_view)
    public X5WebView vWebView;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.iv_search_pic)
    ImageView ivSearchPic;
    @BindView(R.id.input)
    TextView input;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Default title, replaced in initViews by the "infotypetitle" extra, which is null when that
     * extra is absent.
     */
    private String pageTitle = "热门景点";
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.tv_no_data_message)
    TextView tvNoDataMessage;

    private BaseListAdapter<InfolistModel> adapter;
    /**
     * Backing list shared with vList and the adapter; it is changed in place so
     * notifyDataSetChanged sees the new contents.
     */
    private List<InfolistModel> infoList = new ArrayList<>();
    /**
     * Holds the list as it was before a name search replaced it; while it is non-empty,
     * showInfoList ignores successful page results, and pull-to-refresh empties it.
     */
    private List<InfolistModel> previousInfoList = new ArrayList<>();
    /**
     * True for a refresh and false after a load-more; decides whether a result replaces or appends
     * to the list, and whether a failure rolls pageNo back.
     */
    private boolean isFirstPage = true;
    /**
     * Page to request next; it starts at 1, is raised before each load-more request and lowered
     * again on failure, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private String requestType = "2";
    private int infoTypeId = 0;               // 0-热门 1-美食 2-攻略 3-活动
    private boolean isLoadingMore = false;

    @BindView(R.id.ll_serch_view)
    LinearLayout llSerchView;
    @BindView(R.id.search)
    RelativeLayout search;
    /**
     * Callback port saved by onJSBridgeMethodPort and given to the bridge Callback in
     * handleBridgeRequest; it stays empty until a port event arrives.
     */
    private String payPort = "";
    /**
     * Last bicycle access-token request, kept so onLoginSource can resume it once login finishes.
     */
    private BridgeWrappers.JsBridgeHolder bridgeEvent;
    /**
     * Set while binding type-3 rows, so it holds the model of the row bound most recently, not
     * necessarily the one the user chose; the payment success callback reads it.
     */
    InfolistModel infoModel;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return pageTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_amuse;
    }

    @Override
    protected void initViews() {
        vList.setData(infoList);
        // The category defaults to 0 (hot) when the extra is missing.
        infoTypeId = getIntent().getIntExtra("infotypeid", 0);
        // Category 6 is folded into 2, so it gets the strategy layout, binding and detail screen.
        if (infoTypeId == 6) {
            infoTypeId = 2;
        }
        // The search bar is shown only for the hot category.
        if (infoTypeId != 0) {
            llSerchView.setVisibility(View.GONE);
        }
        pageTitle = getIntent().getStringExtra("infotypetitle");

        AnalyticsTracker.resetStayTimer();
        AnalyticsTracker.pushPage(pageTitle);
        // Records a category-specific code once, when the page opens.
        trackPageView(infoTypeId);
    }

    /**
     * Maps the category to a code for saveSearchHistory; any category outside 0 to 3 saves
     * nothing.
     */
    private void trackPageView(int infotypeid) {
        if (infotypeid == 0) {
            GreenRoadUtils.saveSearchHistory("1");
        } else if (infotypeid == 2) {
            GreenRoadUtils.saveSearchHistory("5");
        } else if (infotypeid == 3) {
            GreenRoadUtils.saveSearchHistory("6");
        } else if (infotypeid == 1) {
            GreenRoadUtils.saveSearchHistory("9");
        }
    }

    @Override
    protected void initData() {
        // For category 1 the back button steps back through the web view history first and closes
        // the screen only when there is no earlier entry; other categories close at once.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoTypeId == 1) {
                    // An index above 0 means the history has an earlier page to return to.
                    if (vWebView.copyBackForwardList().getCurrentIndex() > 0) {
                        vWebView.goBackOrForward(-1);
                    } else {
                        CommonAmuseActivity.this.finish();
                    }
                } else {
                    CommonAmuseActivity.this.finish();
                }
            }
        });
        vHeaderTitle.setText(pageTitle);
        vWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes X5Bridge to page scripts under the name "GreenRoad"; JavaScript must be enabled
        // first for pages to call it.
        JSBridge.register("GreenRoad", X5Bridge.class);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    final PayTask payTask = new PayTask(hostActivity);
                    final String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
                    if (!TextUtils.isEmpty(orderInfo)) {
                        System.out.println("paytask:::::" + url);
                        // h5Pay blocks until the payment flow ends, so it runs on a new thread,
                        // and the return URL is loaded back on the UI thread because web view
                        // calls must happen there.
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("payTask:::" + orderInfo);
                                final H5PayResultModel model = payTask.h5Pay(orderInfo, true);
                                if (!TextUtils.isEmpty(model.getReturnUrl())) {
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(model.getReturnUrl());
                                        }
                                    });

                                }
                            }
                        });
                        t.start();
                    } else {
                        webView.loadUrl(url);
                    }
                }
                return true;
            }
        });
        // Uses this activity as the key for the header's last-updated time.
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                previousInfoList.clear();
                isFirstPage = true;
                pageNo = 1;
                vList.setLast(false);
                presenter.fetchInfoList(requestType, String.valueOf(infoTypeId), String.valueOf(pageNo), infoTypeId == 3 ? PreferenceHelper.getInstance().getString("visitorId") : "");
            }
        });
        // Posting runs the refresh after the frame is laid out; it fires onRefreshBegin, which is
        // the screen's first fetch.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });

        vList.setOnloadMoreListener(new MoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isFirstPage = false;
                pageNo++;
                presenter.fetchInfoList(requestType, String.valueOf(infoTypeId), String.valueOf(pageNo), infoTypeId == 3 ? PreferenceHelper.getInstance().getString("visitorId") : "");
            }
        });
    }

    @Override
    protected void initListeners() {
        // The footer stays hidden until a result reports more pages.
        vList.footerView.setVisibility(View.GONE);
        // Image height for hot-category rows, derived from the stored screen width minus a 20dp
        // margin.
        int height = GreenRoadUtils.computeScaledValue(710, 300, PreferenceHelper.getInstance().getInt("screen_width") - LayoutUtil.dpToPi(this, 20.0F));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        // One adapter for every category; getItemLayout picks the row layout, and convert must
        // fill only views that exist in that layout.
        adapter = new BaseListAdapter<InfolistModel>(CommonAmuseActivity.this, infoList, getItemLayout(infoTypeId)) {
            @Override
            public void convert(ViewHolderHelper helper, InfolistModel model, int position) {
                if (infoTypeId == 0) {
                    ImageView img1 = (ImageView) helper.getView(R.id.img1, lp);
                    helper.setText2(R.id.title1, model.getTitle());
                    helper.setText2(R.id.data1, model.getLocation());
                    helper.setText2(R.id.location1, "距您" + model.getExtent());
                    GlideImageHelper.loadImageWithPlaceholder(context, model.getInfoimage(), img1, GlideImageHelper.placeholder690x300);
                    addTags(model.getTags(), helper);
                } else if (infoTypeId == 2) {
                    // Shows the "recommended" badge only when the flag equals "是".
                    if ("是".equals(model.getRecommend())) {
                        helper.getView(R.id.tag).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tag).setVisibility(View.GONE);
                    }
                    ImageView img = (ImageView) helper.getView(R.id.img);
                    helper.setText2(R.id.title, model.getTitle());
                    helper.setText2(R.id.data, model.getContent());
                    GlideImageHelper.loadImageWithPlaceholder(context, model.getInfoimage(), img, GlideImageHelper.placeholder260x180);
                    StarView starBar = (StarView) helper.getView(R.id.starBar);
                    starBar.setStarMark(model.getStar());
                    // The release date is taken as epoch milliseconds and printed with the shared
                    // date format.
                    Date date = new Date(model.getReleasedate());
                    helper.setText2(R.id.time, DateUtils.dateFormat.format(date.getTime()));
                    addTags(model.getTags(), helper);
                } else if (infoTypeId == 3) {
                    // Event rows fill no views here; they only record their model for the payment
                    // callback.
                    infoModel = model;
                } else if (infoTypeId == 1) {
                    helper.setText2(R.id.title3, model.getTitle());
                    helper.setText2(R.id.data, model.getLocation() + "|" + model.getInfoCategory());
                    helper.setText2(R.id.location3, "");
                    ImageView img3 = (ImageView) helper.getView(R.id.img3);
                    GlideImageHelper.loadImageWithPlaceholder(context, model.getInfoimage(), img3, GlideImageHelper.placeholder260x180);
                    Html.fromHtml("<font color='#ff0000'>距你</font>米");
                }
            }
        };
        vList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the row's category, passing its id and title;
                // restaurant rows (category 1) do nothing when tapped.
                InfolistModel data = (InfolistModel) adapter.getItem(position);
                Intent intent = null;
                if (infoTypeId == 0) {
                    intent = new Intent(hostActivity, ScenicDetailNewActivity.class);
                    intent.putExtra("infoId", data.getInfoid());
                    intent.putExtra("pagename", data.getTitle());
                } else if (infoTypeId == 2) {
                    intent = new Intent(hostActivity, StrategyDetailActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("infoId", data.getInfoid());
                    intent.putExtra("pagename", data.getTitle());
                } else if (infoTypeId == 3) {
                    intent = new Intent(hostActivity, EventDetailActivity.class);
                    intent.putExtra("pagename", data.getTitle());
                    intent.putExtra("infoId", data.getInfoid());
                } else if (infoTypeId == 1) {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Rows are recycled, so old chips are removed first. At most the first three comma-separated
     * tags become chips, colored blue, green and red by position. For example, "a,b,c,d" yields
     * chips a, b and c. An empty or null string leaves the container empty.
     */
    private void addTags(String tags, ViewHolderHelper helper) {
        LinearLayout llHotTagLayout = (LinearLayout) helper.getView(R.id.ll_hot_tag_layout);
        llHotTagLayout.removeAllViews();
        if (!TextUtils.isEmpty(tags)) {
            String[] strArr = tags.split(",");
            RelativeLayout rl = null;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 0, 0);
            int count = strArr.length <= 3 ? strArr.length : 3;
            for (int i = 0; i < count; i++) {
                rl = new RelativeLayout(hostActivity);
                RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlLayoutParams.setMargins(10, 0, 10, 0);
                TextView text = new TextView(hostActivity);
                text.setTextSize(10);
                text.setText(strArr[i]);
                switch (i) {
                    case 0:
                        rl.setBackgroundResource(R.drawable.bg_tag_blue);
                        text.setTextColor(0xFF2F69FF);
                        break;
                    case 1:
                        rl.setBackgroundResource(R.drawable.bg_tag_green);
                        text.setTextColor(0xFF00B03F);
                        break;
                    case 2:
                        rl.setBackgroundResource(R.drawable.bg_tag_red);
                        text.setTextColor(0xFFEC846F);
                        break;
                }
                rl.addView(text, rlLayoutParams);
                llHotTagLayout.addView(rl, layoutParams);
            }

        }

    }

    /**
     * Stops the list's loading state, and ends the pull header only for first-page requests. On
     * code 0 with no search active, page 1 replaces the list and later pages append. While a
     * search result is shown, the data is dropped. A non-zero code on a later page rolls pageNo
     * back.
     */
    @Override
    public void showInfoList(InfolistBean model) {
        vList.setLoad(false);
        if (isFirstPage) {
            vLoadMoreListViewPtrFrame.refreshComplete();
        }
        if (model.getCode() == 0) {
            if (previousInfoList.size() <= 0) {
                llNoData.setVisibility(View.GONE);
                if (isFirstPage) {
                    infoList.clear();
                    infoList.addAll(model.getData().getInfolist());
                } else {
                    infoList.addAll(model.getData().getInfolist());
                }

                // Once the server reports no next page, the list is marked last so no further
                // load-more fires, and the footer is hidden.
                if (!model.getData().isnext()) {
                    vList.setLast(true);
                    vList.footerView.setVisibility(View.GONE);
                } else {
                    vList.footerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (!isFirstPage) {
            pageNo = pageNo - 1;
        }
    }

    /**
     * On success, refreshes the list so the change shows, then shows a success dialog; otherwise
     * it shows a failure dialog.
     */
    @Override
    public void showCollectResult(BaseReturn model) {
        if (model.getCode() == 0) {
            vLoadMoreListViewPtrFrame.autoRefresh(false);
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showEventResultDialog(CommonAmuseActivity.this.hostActivity, "活动报名成功", true, false);
        } else {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showEventResultDialog(CommonAmuseActivity.this.hostActivity, "活动报名失败", false, false);
        }
    }
    /**
     * On code 0, the returned data string is passed to AlipayHelper as the order. On payment
     * success the presenter's commentInfo is sent for the recorded event model, and is skipped if
     * none was bound. On cancel a payment-failed toast appears. Other codes do nothing.
     */
    @Override
    public void showCancelResult(BaseReturn model) {
        if (model.getCode() == 0) {

            AlipayHelper alipayHelper = new AlipayHelper(hostActivity);
            alipayHelper.pay(model.getData().toString());
            alipayHelper.setPayCallback(new AlipayHelper.PayCallback() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (infoModel != null) {
                        presenter.commentInfo(infoModel.getInfoid(), infoModel.getTitle(), infoModel.getIscharge(), infoModel.getChargemoney());
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    showToastText("支付失败");
                }
            });

        }
    }

    /**
     * Mirrors the error path of showInfoList: the first page only ends the refresh, while a later
     * page rolls pageNo back so the next load-more asks for the same page.
     */
    @Override
    public void onFailure(int errorCode) {
        vList.setLoad(false);
        if (isFirstPage) {
            vLoadMoreListViewPtrFrame.refreshComplete();
        } else {
            pageNo = pageNo - 1;
        }
    }
    @Override
    public void showMessage(String message) {
        showToastText(message);
    }


    /**
     * Returns 0 for any category without a row layout.
     */
    private int getItemLayout(int infoTypeId) {
        return infoTypeId == 0 ? R.layout.item_common_amuse_hot : infoTypeId == 2 ?
                R.layout.item_common_amuse_raiders : infoTypeId == 3 ?
                R.layout.item_common_amuse_event : infoTypeId == 1 ?
                R.layout.item_common_amuse_restaurant : 0;
    }

    /**
     * 开始自行车
     *
     * @param jsBridgeHolder
     */
    private void handleBridgeRequest(BridgeWrappers.JsBridgeHolder jsBridgeHolder) {
        // Proceeds only when the user is logged in; the check uses the "Bicycle_" source tag that
        // onLoginSource later matches. The page's url parameter, the stored token and the source
        // "app" are turned into JSON through Gson and handed to X5Bridge.testThread. The reply
        // goes to the web view at the saved payPort. A JSON error is only printed.
        if (LoginChecker.getInstance().checkLoginWithDialog(this, "Bicycle_")) {
            UserBridgeModel userBridgeModel = new UserBridgeModel();
            userBridgeModel.setUrl(jsBridgeHolder.getJsBridgeModel().getParam().optString("url"));
            userBridgeModel.setToken(PreferenceHelper.getInstance().getString("token_"));
            userBridgeModel.setSource("app");
            Callback callback = new Callback(jsBridgeHolder.getJsBridgeModel().getWebView(), payPort);
            try {
                X5Bridge.testThread(jsBridgeHolder.getJsBridgeModel().getWebView(), new JSONObject(GsonUtils.toJson(userBridgeModel)), callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新页面监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommonAmuse(BridgeWrappers.EmptyHolderM event) {
        // The web-view category (1) ignores refresh events.
        if (infoTypeId != 1) {
            vLoadMoreListViewPtrFrame.autoRefresh(false);
        }
    }

    /**
     * 悬浮按钮点击
     *
     * @param holder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatingAction(BridgeWrappers.FloatingHolder holder) {
        // Acts only on events aimed at this class. The target name picks the permission: location
        // uses request code 107 and audio uses 102. The annotated handlers below receive the
        // results.
        if (CommonAmuseActivity.class.getSimpleName().equals(holder.getFloatingModel().getTypeName())) {
            if (holder.getFloatingModel().getClassName().equals(CommonAmuseActivity.class.getSimpleName())) {
                AndPermission.with(this)
                        .requestCode(107)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .send();
            } else if (holder.getFloatingModel().getClassName().equals("AiLiAIActivity")) {
                AndPermission.with(this)
                        .requestCode(102)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .send();
            }
        }
    }

    /**
     * 登录来源回调（自行车）
     *
     * @param stringHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSource(BridgeWrappers.StringHolder stringHolder) {
        // Runs after login for the "Bicycle_" source and resumes the access-token request saved in
        // onJSBridge.
        if (stringHolder.getText().equals("Bicycle_")) {
            //自行车
            if (bridgeEvent != null) {
                handleBridgeRequest(bridgeEvent);
            }
        }
    }

    /**
     * X5Bridge自行车
     *
     * @param jsBridgeHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSBridge(BridgeWrappers.JsBridgeHolder jsBridgeHolder) {
        // Handles only the bicycle bridge's requestAccessToken call. The request is saved before
        // the login check, so onLoginSource can resume it once login finishes.
        if (JSBridgeType.bicycle.equals(jsBridgeHolder.getJsBridgeModel().getType())) {
            if ("requestAccessToken".equals(jsBridgeHolder.getJsBridgeModel().getMethod())) {
                // 保存请求，登录完成后继续处理
                bridgeEvent = jsBridgeHolder;
                if (LoginChecker.getInstance().checkLoginWithDialog(this, "Bicycle_")) {
                    //自行车
                    handleBridgeRequest(jsBridgeHolder);
                } else {
                    LoginChecker.getInstance().clearSession();
                }
            }
        }
    }
    /**
     * 记录 JS 桥接方法的回调端口
     *
     * @param bridgePortHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSBridgeMethodPort(BridgeWrappers.BridgePortHolder bridgePortHolder) {

           // Only the payment and access-token methods record a port; a later event overwrites an
           // earlier port.
           if ("callAlipayH5Payment".equals(bridgePortHolder.getBridgePort().getMethod()) ||
                "requestAccessToken".equals(bridgePortHolder.getBridgePort().getMethod())) {
            // 保存 Port
            this.payPort = bridgePortHolder.getBridgePort().getPort();
        }
    }
    /**
     * 录音权限申请成功回调
     */
    @PermissionYes(102)
    private void getXiaoAiYes() {
        // Audio granted: opens the web view screen in mode 1001.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1001);
        openActivityWithBundle(bundle, WebViewActivity.class);
    }

    @PermissionNo(102)
    private void getXiaoAiNo() {
        Toast.makeText(this, "获取录音权限失败", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1001);
        openActivityWithBundle(bundle, WebViewActivity.class);
    }

    /**
     * 申请获取权限后回调方法
     */
    @PermissionYes(107)
    private void getCommonAmuseMainLocationYes() {
        // Location granted: opens a new instance of this screen.
        openActivity(CommonAmuseActivity.class);
    }

    /**
     * 申请获取权限后回调方法
     */
    @PermissionNo(107)
    private void getCommonAmuseMainLocationNo() {
        // Location denied: shows a toast, then opens the screen anyway.
        Toast.makeText(this, "获取定位权限失败", Toast.LENGTH_SHORT).show();
        openActivity(CommonAmuseActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Call AndPermission onRequestPermissionsResult().
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        // Tears down the web view and nulls the field, so a second teardown skips it; then closes
        // the analytics page opened in initViews.
        super.onDestroy();
        if (vWebView != null) {
            vWebView.clearView();
            vWebView.freeMemory();
            vWebView.destroy();
            vWebView = null;
        }
        AnalyticsTracker.recordEvent(this.hostActivity);
        AnalyticsTracker.popPage(pageTitle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the search screen opened with request code 0. A returned "name" is shown in the
        // input, the icon switches to delete, and a search runs for it.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            String locaName = data.getStringExtra("name");
            input.setText(locaName);
            ivSearchPic.setImageResource(R.drawable.ic_delete);
            ivSearchPic.setSelected(true);
            searchByName(locaName);
        }

    }

    private void searchByName(String name) {
        // Sends the current longitude and latitude as "lon,lat" together with the name, and allows
        // cached responses.
        GetRequestBuilder getBuilder = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.jingdianFandUrl)
                .addParam("location", App.mlongitude + "," + App.mlatitude)
                .addParam("name", name)
                .setAllowCache(true);
        getBuilder.execute(InfolistBean.class, new ResponseListener<InfolistBean>() {

                    @Override
                    public void onResponse(Response<InfolistBean> response) {
                        // On code 0 the current list is copied into previousInfoList, which puts
                        // showInfoList in search mode. It is appended, not replaced, so repeated
                        // searches add up until a refresh clears it. An empty result shows the
                        // not-found message. A non-zero code changes nothing.
                        if (response.get().getCode() == 0) {

                            previousInfoList.addAll(infoList);
                            infoList.clear();
                            infoList.addAll(response.get().getData().getInfolist());
                            adapter.notifyDataSetChanged();
                            if (infoList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                                tvNoDataMessage.setText("抱歉，没有找到相关搜索！");
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.search, R.id.ll_serch_view})
    public void onViewClicked(View view) {
        // Both the search button and the search bar open the search screen with request code 0,
        // which onActivityResult matches.
        switch (view.getId()) {
            case R.id.search:
                openActivityForResult(0, SerchNewActivity.class);
                break;
            case R.id.ll_serch_view:
                openActivityForResult(0, SerchNewActivity.class);
                break;
        }
    }
}
