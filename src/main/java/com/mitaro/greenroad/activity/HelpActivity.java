/*
 * Shows an emergency-help screen whose buttons and warning text follow one of four HelpState
 * values, all set through updateState. initData picks the starting state from the stored "login"
 * flag and, for a logged-in user, asks the server for any open request with loadHelpState. The
 * help button sends the phone number and App coordinates; the eventFlowNum that comes back is
 * later sent by cancelHelp. The call button asks for CALL_PHONE under request code 180, and
 * AndPermission routes the grant or refusal to getCallPhoneYes or getCallPhoneNo. EventBus push
 * messages can also move the screen into the pending-help state.
 */
package com.mitaro.greenroad.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.HelpBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    View vTopBar;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.hint)
    TextView vHint;
    @BindView(R.id.help_rotate)
    ImageView vHelpRotate;
    @BindView(R.id.rela)
    RelativeLayout vRela;
    @BindView(R.id.warning)
    TextView vWarning;
    @BindView(R.id.login_yes_hint)
    LinearLayout vLoginYesHint;
    @BindView(R.id.btn_help)
    Button vBtnHelp;
    @BindView(R.id.btn_tel)
    Button vBtnTel;
    @BindView(R.id.btn_cancel)
    Button vBtnCancel;
    @BindView(R.id.btn_line_view)
    View vBtnLineView;

    /**
     * Used both as the header text and as the page name returned to BaseActivity.
     */
    private String title = "紧急求助";
    /**
     * Event id from the latest successful help request or status query; it starts empty, so
     * cancelHelp sent before either response carries an empty eventFlowNum.
     */
    private String eventFlowNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enabled so that onPushData receives push events while this screen is open.
        return true;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        getTopbarHight(vTopBar);
    }

    @Override
    protected void initData() {

        // Logged-out users only get the phone button; the status query runs only for logged-in
        // users because it is keyed by the stored mobile number.
        if (PreferenceHelper.getInstance().getBoolean("login")) {
            updateState(HelpState.YesLogin);
            // YesLogin is shown first so the screen is usable while the query is in flight; the
            // response may then replace it.
            loadHelpState();
        } else {
            updateState(HelpState.NotLogin);
        }

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vBtnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHelp();
            }
        });

        vBtnTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog reports the choice as an int, and only 1 goes on to the
                // permission request.
                new DialogUtils().showConfirmDialog(hostActivity, "拨打：4000000000", new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int selected) {
                        if (selected == 1) {
                            // Request code 180 must match @PermissionYes(180) and
                            // @PermissionNo(180) below, which receive the result.
                            AndPermission.with(HelpActivity.this).requestCode(180)
                                    .permission(new String[]{Manifest.permission.CALL_PHONE}).send();
                        }
                    }
                });
            }
        });

        vBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHelp();
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Every call starts from the six toggled views hidden, so each branch lists exactly what its
     * state shows; for example YesHelp shows the divider, warning, phone and cancel buttons, while
     * YesHelpAction shows the same set without cancel.
     */
    private void updateState(HelpState state) {

        hideAllViews();

        if (state == HelpState.NotLogin) {
            vBtnTel.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE hides the warning but keeps its space in the layout.
            vWarning.setVisibility(View.INVISIBLE);
        } else if (state == HelpState.YesLogin) {
            vBtnTel.setVisibility(View.VISIBLE);
            vBtnLineView.setVisibility(View.VISIBLE);
            vBtnHelp.setVisibility(View.VISIBLE);
            vLoginYesHint.setVisibility(View.VISIBLE);
        } else if (state == HelpState.YesHelp) {
            vBtnLineView.setVisibility(View.VISIBLE);
            vWarning.setVisibility(View.VISIBLE);
            vBtnTel.setVisibility(View.VISIBLE);
            vBtnCancel.setVisibility(View.VISIBLE);
        } else if (state == HelpState.YesHelpAction) {
            vBtnLineView.setVisibility(View.VISIBLE);
            vWarning.setVisibility(View.VISIBLE);
            vBtnTel.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Resets only the six views that updateState toggles; the header, hint and image views keep
     * their visibility.
     */
    private void hideAllViews() {
        vWarning.setVisibility(View.GONE);
        vBtnTel.setVisibility(View.GONE);
        vBtnLineView.setVisibility(View.GONE);
        vBtnHelp.setVisibility(View.GONE);
        vLoginYesHint.setVisibility(View.GONE);
        vBtnCancel.setVisibility(View.GONE);
    }

    /**
     * 紧急求助
     */
    private void requestHelp() {
        String url = UrlConstants.appAlarmServiceUrl;
        Log.e("xc--", "xc_url-gotoHelp=" + url);
        // Stops with a toast instead of sending when the text form of either coordinate is empty.
        if (TextUtils.isEmpty(String.valueOf(App.mlongitude)) || TextUtils.isEmpty(String.valueOf(App.mlatitude))) {
            showToastText("未获取到您的定位，请稍后再试");
            return;
        }
        // Sends tel, lon and lat as parameters of a GET; the phone number comes from the stored
        // "mobile" preference.
        GetRequestBuilder requestBuilder = (GetRequestBuilder) RequestFactory.newGet(this, url)
                .addParam("tel", PreferenceHelper.getInstance().getString("mobile"))//手机号
                .addParam("lon", String.valueOf(App.mlongitude)) //经度
                .addParam("lat", String.valueOf(App.mlatitude)) //纬度
                .setAllowCache(true);
        requestBuilder.execute(HelpBean.class, new ResponseListener<HelpBean>() {
            @Override
            public void onResponse(Response<HelpBean> response) {
                // Code 0 is the only success: the event id is kept for cancelHelp and the screen
                // moves to YesHelp. Any other code leaves the state unchanged and suggests calling
                // instead.
                if (response.get().getCode() == 0) {
                    showToastText("报警成功，我们会尽快安排受理");
                    vWarning.setText("系统接收了您的请求，正在处理，请您不要离开当前范围");
                    eventFlowNum = response.get().getData().getEventFlowNum();
                    updateState(HelpState.YesHelp);
                } else {
                    showToastText("服务器繁忙，建议采用电话求助");
                }
            }
        });
    }

    /**
     * Asks the server for the user's current event by phone number and maps the result code onto a
     * state. 2000 shows the already-requested warning with cancel available and stores
     * eventFlowNum. 1000 shows YesHelpAction with the responder's time, name and phone. 1001
     * changes nothing, and any other code shows the busy toast.
     */
    public void loadHelpState() {
        String url = UrlConstants.queryEventUrl;
        Log.e("xc--", "xc_url-gotoLoadHelpState=" + url);
        GetRequestBuilder requestBuilder = (GetRequestBuilder) RequestFactory.newGet(this, url)
                .addParam("tel", PreferenceHelper.getInstance().getString("mobile"))//手机号
                .setAllowCache(true);
        requestBuilder.execute(HelpBean.class, new ResponseListener<HelpBean>() {
            @Override
            public void onResponse(Response<HelpBean> response) {
                if (response.get().getCode() == 2000) {
                    vWarning.setText("您已申请过报警，我们会尽快安排受理");
                    updateState(HelpState.YesHelp);
                    eventFlowNum = response.get().getData().getEventFlowNum();
                } else if (response.get().getCode() == 1000) {
                    updateState(HelpState.YesHelpAction);
                    // The text is the modify date, the responder label, name, a space and phone,
                    // then a newline and the notice to stay in the area.
                    String res = response.get().getData().getModifyDate() + "救助员" + response.get().getData().getResponserName() + " " + response.get().getData().getResponserPhone() + "\n正在赶往您所在的位置,请您不要离开当前范围";
                    vWarning.setText(res);
                } else if (response.get().getCode() == 1001) {
                } else {
                    showToastText("服务器繁忙，建议采用电话求助");
                }
            }
        });
    }

    /**
     * Cancels by the stored eventFlowNum. Here code 1000 marks success, unlike in loadHelpState.
     * On success the screen returns to the logged-in or logged-out state, with the "login" flag
     * read again from preferences; otherwise the server message is shown and the state stays.
     */
    public void cancelHelp() {
        String url = UrlConstants.cancelAlarmByEventIdUrl;
        GetRequestBuilder requestBuilder = (GetRequestBuilder) RequestFactory.newGet(this, url)
                .addParam("eventFlowNum", eventFlowNum)
                .setAllowCache(true);
        requestBuilder.execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
            @Override
            public void onResponse(Response<BaseReturn> response) {
                if (response.get().getCode() == 1000) {
                    if (PreferenceHelper.getInstance().getBoolean("login")) {
                        updateState(HelpState.YesLogin);
                    } else {
                        updateState(HelpState.NotLogin);
                    }
                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }

    /**
     * 推送信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushData(BridgeWrappers.PushHolder pushHolder) {
        // Runs on the main thread so it can touch views. Only notice type 3 is handled: it
        // switches to YesHelp and shows the push title as the warning, but eventFlowNum is not
        // updated.
        if (pushHolder.getPushModel().getNoticeType() == 3) {
            updateState(HelpState.YesHelp);
            vWarning.setText(pushHolder.getPushModel().getTitle());
        }
    }

    /**
     * Each value selects a fixed set of visible views in updateState.
     */
    private enum HelpState {
        NotLogin/*未登录*/,
        YesLogin/*登录，未救援*/,
        YesHelp/*登录，已救援,未处理*/,
        YesHelpAction/*登录，已救援,已处理*/
    }

    /**
     * Called by AndPermission when request 180 is granted. ACTION_CALL places the call directly
     * instead of opening the dialer, which is why CALL_PHONE must be granted first.
     */
    @PermissionYes(180)
    private void getCallPhoneYes() {
        //该方法得到允许
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Called when request 180 is refused; only a toast is shown and the screen state is unchanged.
     */
    @PermissionNo(180)
    private void getCallPhoneNo() {
        //该方法没有得到允许
        Toast.makeText(this, "获取拨号权限失败", Toast.LENGTH_SHORT).show();
    }
}
