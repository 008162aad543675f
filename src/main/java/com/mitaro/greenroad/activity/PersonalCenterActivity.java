/*
 * Shows the personal center: a header with avatar, name and tags, plus menu entries that open
 * other pages. Every entry in the @OnClick list first passes LoginChecker, and a failed check
 * opens nothing. The about and help entries use plain listeners and skip that check. onResume
 * rebuilds the header from values in PreferenceHelper, and a ClosePageEvent received through
 * EventBus finishes the page.
 */
package com.mitaro.greenroad.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bridge.BridgeWrappers;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView vIvHead;
    @BindView(R.id.tv_menu_name)
    TextView        vTvName;
    @BindView(R.id.tv_my_tag)
    TextView        vTvMyTag;
    @BindView(R.id.ll_my_order)
    LinearLayout    vLlMyOrder;
    @BindView(R.id.ll_my_tag)
    LinearLayout    vLlMyTag;
    @BindView(R.id.tv_be_paid)
    TextView        vTvBePaid;

    @BindView(R.id.tv_be_traveling)
    TextView        vTvBeTraveling;
    @BindView(R.id.tv_completed)
    TextView        vTvCompleted;
    @BindView(R.id.tv_my_msg)
    TextView        vTvMyMsg;
    @BindView(R.id.tv_my_activity)
    TextView        vTvMyActivity;
    @BindView(R.id.tv_binding_plates)
    TextView        vTvBindingPlates;
    @BindView(R.id.tv_railway_race)
    TextView        tvHighSpeedRailwayRace;
    @BindView(R.id.tv_modify_pwd)
    TextView        vTvModifyPwd;

    @BindView(R.id.tv_about_us)
    TextView        vTvAboutUs;
    @BindView(R.id.tv_emergency_help)
    TextView        vTvEmergencyHelp;
    @BindView(R.id.tv_feedback)
    TextView        vTvFeedback;
    @BindView(R.id.action_menu_bg)
    View            vActionMenuBg;
    /**
     * Used as the page name.
     */
    private String title = "个人中心";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

        // Wired outside the @OnClick list, so these two pages open without the login check.
        vTvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AboutActivity.class);
            }
        });
        vTvEmergencyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(HelpActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return title;
    }



    /**
     * tv_pedometer_step and tv_setting have no field; they are bound only for clicks.
     */
    @OnClick({R.id.iv_head, R.id.ll_my_tag, R.id.tv_my_msg, R.id.ll_my_order, R.id.tv_be_paid, R.id.tv_be_traveling, R.id.tv_completed, R.id.tv_binding_plates, R.id.tv_railway_race, R.id.tv_pedometer_step, R.id.tv_my_activity, R.id.tv_modify_pwd, R.id.tv_feedback, R.id.tv_setting})
    public void onClick(View view) {

        // Returns before the switch when the check fails, so no page opens for any of these ids.
        if(!LoginChecker.getInstance().checkLogin(hostActivity,"RuningManage_"))
            return;

        switch (view.getId()) {
            case R.id.iv_head:
                Bundle mbundle = new Bundle();
                // Passes the visitorId stored in preferences on to the profile editor.
                mbundle.putString("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
                openActivityWithBundle(mbundle, ModifyInfoActivity.class);
                break;
            case R.id.ll_my_tag:
                openActivity(MyTagActivity.class);
                break;
            case R.id.ll_my_order:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.tv_my_msg:
                openActivity(MyMessageActivity.class);
                break;

            case R.id.tv_my_activity:
                Bundle mab = new Bundle();
                // Query text is appended straight onto the base URL. For example, a stored mobile
                // of M gives base + "phone=M&status=4".
                mab.putString("infoUrl", UrlConstants.wxldOrderListUrl + "phone=" +
                        PreferenceHelper.getInstance().getString("mobile") + "&status=4");
                openActivityWithBundle(mab, WebAActivity.class);
                break;

            case R.id.tv_binding_plates:
                String carNum=PreferenceHelper.getInstance().getString("carNum");
                // TextUtils.isEmpty treats both null and "" as no plate. With no plate, the input
                // page is opened with type 2; otherwise the plate list opens.
                if (TextUtils.isEmpty(carNum)){
                    Bundle bundle2=new Bundle();
                    bundle2.putInt("type",2);
                    openActivityWithBundle(bundle2,InputCarNum2Activity.class);
                }else {
                    openActivity(PlateNumberActivity.class);
                }

                break;

            case R.id.tv_railway_race:
                openActivity(RailwayRaceActivity.class);
                break;

            case R.id.tv_pedometer_step:
                openActivity(PedometerActivity.class);
                break;

            case R.id.tv_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.tv_modify_pwd:
                openActivity(UpdatePassActivity.class);
                break;
            case R.id.tv_setting:
                openActivity(SetUpActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header always reflects what the preferences hold when the
        // page returns to the front.
        refreshUserInfo();
    }

    /**
     * MAIN delivers the event on the main thread, so finish runs there whichever thread posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(BridgeWrappers.ClosePageEvent closePageEvent) {
        finish();
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // The login state comes from the stored flag, not from LoginChecker.
        boolean isLogin = preferenceHelper.getBoolean("login");
        String avatar = preferenceHelper.getString("avatar");
        String mobile = preferenceHelper.getString("mobile");
        String nick = preferenceHelper.getString("nickName");
        // An empty nickname falls back to the mobile number. For example, nickName "" and mobile M
        // shows M.
        String userNick = TextUtils.isEmpty(nick) ? mobile : nick;
        String tags = preferenceHelper.getString("tags");
        // With no stored tags, a prompt asking the user to add tags is shown instead.
        String userTags = TextUtils.isEmpty(tags) ? "点击添加我的标签" : tags;
        updateUserView(isLogin, avatar, userNick, userTags);
    }

    /**
     * 更新用户视图
     *
     * @param isLogin 是否已经登录
     * @param avatar  用户头像
     * @param userNick 用户昵称
     * @param userTags 用户标签
     */
    private void updateUserView(boolean isLogin, String avatar, String userNick, String userTags) {
        // When logged out, the avatar and name are reset and the tag text is cleared.
        if (isLogin) {
            // Glide loads the stored avatar into the view asynchronously.
            Glide.with(this).load(avatar).into(vIvHead);
            vTvName.setText(userNick);
            vTvMyTag.setText(userTags);
        } else {
            // The default image is also loaded through Glide, so it replaces any avatar request
            // still pending for this view.
            Glide.with(this).load(R.drawable.ic_head_portrait_default).into(vIvHead);
            vTvName.setText("未登录");
            vTvMyTag.setText("");
        }
    }
}
