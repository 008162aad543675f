/*
 * Builds the personal-center screen: avatar, display name and tags, a set of menu entries, and a
 * manage button hidden unless the server accepts the stored phone number. initViews hides that
 * button, and initData attaches the about and help listeners and starts checkManagePermission.
 * onResume refetches the profile each time, draws it and copies its fields into PreferenceHelper,
 * where menu entries read them back. Taps pass a login check before a switch on view id picks an
 * activity, web page or chat intent, and because views are unbound in onDestroyView the
 * asynchronous callbacks test them for null first.
 */
package com.mitaro.greenroad.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.AboutActivity;
import com.mitaro.greenroad.activity.CollectListActivity;
import com.mitaro.greenroad.activity.FeedBackActivity;
import com.mitaro.greenroad.activity.HelpActivity;
import com.mitaro.greenroad.activity.InputCarNum2Activity;
import com.mitaro.greenroad.activity.ModifyInfoActivity;
import com.mitaro.greenroad.activity.MovementLocusActivity;
import com.mitaro.greenroad.activity.MyMessageActivity;
import com.mitaro.greenroad.activity.MyOrderActivity;
import com.mitaro.greenroad.activity.MyTagActivity;
import com.mitaro.greenroad.activity.PedometerActivity;
import com.mitaro.greenroad.activity.PlateNumberActivity;
import com.mitaro.greenroad.activity.RailwayRaceActivity;
import com.mitaro.greenroad.activity.SetUpActivity;
import com.mitaro.greenroad.activity.UpdatePassActivity;
import com.mitaro.greenroad.activity.WebAActivity;
import com.mitaro.greenroad.activity.WebViewActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心主页
 */
public class PersonalCenterFragment extends BaseFragment {
    /**
     * Handle from the ButterKnife bind in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder4;
    @BindView(R.id.tv_menu_name)
    TextView vTvName;
    @BindView(R.id.action_menu_bg)
    View vActionMenuBg;
    @BindView(R.id.iv_head)
    CircleImageView vIvHead;
    @BindView(R.id.tv_my_msg)
    TextView vTvMyMsg;
    @BindView(R.id.tv_be_paid)
    TextView vTvBePaid;
    @BindView(R.id.tv_be_traveling)
    TextView vTvBeTraveling;
    @BindView(R.id.tv_completed)
    TextView vTvCompleted;
    @BindView(R.id.tv_my_activity)
    TextView vTvMyActivity;
    @BindView(R.id.tv_my_service)
    TextView vTvMyService;
    @BindView(R.id.tv_my_discounts)
    TextView vTvMyDiscounts;
    @BindView(R.id.tv_modify_pwd)
    TextView vTvModifyPwd;
    @BindView(R.id.tv_binding_plates)
    TextView vTvBindingPlates;
    @BindView(R.id.tv_feedback)
    TextView vTvFeedback;
    @BindView(R.id.tv_about_us)
    TextView vTvAboutUs;
    @BindView(R.id.tv_emergency_help)
    TextView vTvEmergencyHelp;
    @BindView(R.id.ll_my_order)
    LinearLayout vLlMyOrder;
    @BindView(R.id.tv_my_tag)
    TextView vTvMyTag;
    @BindView(R.id.ll_my_tag)
    LinearLayout vLlMyTag;
    @BindView(R.id.tv_railway_race)
    TextView tvHighSpeedRailwayRace;
    @BindView(R.id.btn_manage)
    TextView btn_manage;
    @BindView(R.id.tv_my_movement)
    TextView tv_my_movement;

    private String title = "个人中心";
    /**
     * Placed into the chat URI that the my-service entry opens.
     */
    private String qqNumber = "100000000";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initViews() {
        // Starts hidden; checkManagePermission is the only code here that can make it visible.
        btn_manage.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        vTvAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutActivity.class);
            }
        });

        vTvEmergencyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HelpActivity.class);
            }
        });
        checkManagePermission();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * ButterKnife routes clicks from each view whose id is listed here to this method; ids with no
     * matching case fall to the default branch and do nothing.
     */
    @OnClick({2131755563, 2131755730, 2131755743, 2131755732, 2131755733, 2131755734, 2131755736, 2131755735,
            2131755737, 2131755748, 2131755746, 2131755738, 2131755728, 2131755739, 2131755740, 2131755741, 2131755747,
            2131755744, 2131755731})
    public void onClick(View view) {
        // Every routed tap first goes through LoginChecker.checkLogin with a fixed tag; when it
        // returns false the tap is dropped.
        if (LoginChecker.getInstance().checkLogin(getContext(), "RuningManage_")) {
            switch (view.getId()) {
                case R.id.iv_head:
                    Bundle bundle = new Bundle();
                    // The profile editor gets the stored visitorId, the same key fetchUserInfo
                    // uses to decide whether to fetch at all.
                    bundle.putString("visitorId", PreferenceHelper.getInstance().getString("visitorId"));
                    openActivityWithBundle(bundle, ModifyInfoActivity.class);
                    break;
                case R.id.ll_my_tag:
                    openActivity(MyTagActivity.class);
                    break;
                case R.id.ll_my_order://全部订单
                    openActivity(MyOrderActivity.class);
                    break;
                case R.id.tv_my_discounts: {
                    Bundle bundle3 = new Bundle();
                    // The stored mobile is appended unencoded after a fixed query, e.g. a stored
                    // mobile M gives ...no_header=1&mobile=M.
                    bundle3.putString("infoUrl", UrlConstants.getFoodWapUrl() + "?ctl=uc_youhui&no_header=1&mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    openActivityWithBundle(bundle3, WebAActivity.class);
                    break;
                }
                case R.id.tv_my_collect:
                    openActivity(CollectListActivity.class);
                    break;
                case R.id.tv_my_msg:
                    openActivity(MyMessageActivity.class);
                    break;
                case R.id.tv_my_activity:
                    Bundle b = new Bundle();
                    // The query text is appended straight onto the constant, which has to supply
                    // any separator; a stored mobile M yields ...phone=M&status=4.
                    b.putString("infoUrl", UrlConstants.wxldOrderListUrl+"phone=" + PreferenceHelper.getInstance().getString("mobile")+"&status=4");
                    openActivityWithBundle(b, WebAActivity.class);
                    break;
                case R.id.tv_binding_plates:
                    // With no plate number stored (fetchUserInfo saves carNum from the profile),
                    // plate entry opens with type 2; otherwise the existing plates are listed.
                    if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("carNum"))) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 2);
                        openActivityWithBundle(bundle2, InputCarNum2Activity.class);
                    } else {
                        openActivity(PlateNumberActivity.class);
                    }
                    break;
                case R.id.tv_railway_race:
                    openActivity(RailwayRaceActivity.class);
                    break;
                case R.id.tv_pedometer_step:
                    openActivity(PedometerActivity.class);
                    break;
                case R.id.tv_my_movement:
                    openActivity(MovementLocusActivity.class);
                    break;
                case R.id.tv_feedback:
                    openActivity(FeedBackActivity.class);
                    break;
                case R.id.tv_my_service:
                    // The chat intent is started only when the client package is found; otherwise
                    // a toast asks the user to install it, so startActivity is never called for a
                    // scheme that nothing may handle.
                    if (isQqInstalled(getActivity())) {
                        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="
                                + qqNumber + "&version=1"));
                        startActivity(urlIntent);
                    } else {
                        Toast.makeText(getActivity(), "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_modify_pwd:
                    openActivity(UpdatePassActivity.class);
                    break;
                case R.id.btn_manage: {
                    Bundle bundle3 = new Bundle();
                    // The fixed address goes through UrlConstants.server before it is handed to
                    // the web view screen under the key "url".
                    bundle3.putString("url", UrlConstants.server("http://203.0.113.21:8082/guacamole-0.9.14/#/client/MTcyLjE3LjEuMjcAYwBkZWZhdWx0"));
                    openActivityWithBundle(bundle3, WebViewActivity.class);
                    break;
                }
                case R.id.tv_setting:
                    openActivity(SetUpActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header shows the server's latest profile each time the
        // fragment comes back to the foreground.
        fetchUserInfo();
    }

    /**
     * Builds the header from stored preferences alone, without a network call: an empty nickName
     * falls back to the mobile number and empty tags fall back to a prompt to add tags, then
     * showUserInfo draws them.
     */
    private void loadUserInfo() {
        PreferenceHelper sharedPreferences = PreferenceHelper.getInstance();
        boolean loginState = sharedPreferences.getBoolean("login");
        String avatar = sharedPreferences.getString("avatar");
        String mobile = sharedPreferences.getString("mobile");
        String nickName;
        if (TextUtils.isEmpty(sharedPreferences.getString("nickName"))){
            nickName = mobile;
        }else {
            nickName = sharedPreferences.getString("nickName");
        }
        String tags;
        if (TextUtils.isEmpty(sharedPreferences.getString("tags"))){
            tags = "点击添加我的标签";
        }else {
            tags = sharedPreferences.getString("tags");
        }


        showUserInfo(loginState, avatar, nickName, tags);
    }

    /**
     * Linear scan of all installed packages for the one package name the chat entry needs; a null
     * list or no match gives false.
     */
    public boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    private void checkManagePermission(){
        // UrlConstants.server processes only the fixed part; the stored mobile is appended
        // afterwards as the phone value.
        String url = UrlConstants.server("http://203.0.113.16:8080/address/checkPhone.do?phone=")+PreferenceHelper.getInstance().getString
                ("mobile");
        // the manage button is shown only when the server answers "1" for this phone number
        RequestFactory.newGet(getContext(), url).setAllowCache(false).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                // The view may already be unbound when the reply arrives; returning early avoids
                // touching a null field.
                if (btn_manage == null) {
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(response.get());
                    // optString gives an empty string when data is missing, which hides the
                    // button; malformed JSON is only logged and leaves the button as it was.
                    String check = jo.optString("data");
                    if("1".equals(check)){
                        btn_manage.setVisibility(View.VISIBLE);
                    }else{
                        btn_manage.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void fetchUserInfo() {
        String visitorId = PreferenceHelper.getInstance().getString("visitorId");

        // Without a stored visitorId there is nothing to ask for, so the header drops straight to
        // the default avatar and the logged-out label.
        if (visitorId != null && !visitorId.equals("")) {
            String url = UrlConstants.getInformationUrl + "?visitorId=" + visitorId;

            RequestFactory.newGet(getContext(), url).execute(new StringResponseListener() {
                @Override
                public void onResponse(Response<String> response) {
                    // Guards against the fragment being detached or its views unbound while the
                    // request was in flight.
                    if (getActivity() == null || vIvHead == null) {
                        return;
                    }

                    Gson gson = new Gson();
                    try {
                        // TypeToken captures the generic BaseReturn<LoginBean> type so Gson fills
                        // data as a LoginBean; br itself is raw, hence the casts below.
                        Type beanType = new TypeToken<BaseReturn<LoginBean>>() {
                        }.getType();
                        BaseReturn br = gson.fromJson(response.get(), beanType);
                        com.bumptech.glide.RequestManager rm = Glide.with(getActivity());

                        rm.load(((LoginBean) br.getData()).getProfile()).placeholder(R.drawable.ic_head_portrait_default).into(vIvHead);
                        // The display name falls back to the mobile number when the nickname is
                        // empty, the same rule loadUserInfo applies.
                        if (TextUtils.isEmpty(((LoginBean) br.getData()).getNickName())){
                            vTvName.setText(((LoginBean) br.getData()).getMobile());
                        }else vTvName.setText(((LoginBean) br.getData()).getNickName());

                        vTvMyTag.setText(((LoginBean) br.getData()).getTags());

                        // Copies the profile into PreferenceHelper; carNum (plate binding), mobile
                        // (URLs and requests) and tags are read back from these keys elsewhere in
                        // this class, and login is set to true.
                        PreferenceHelper.getInstance().put("nickName", ((LoginBean) br.getData()).getNickName());
                        PreferenceHelper.getInstance().put("realName", ((LoginBean) br.getData()).getRealName());
                        PreferenceHelper.getInstance().put("cardNo", ((LoginBean) br.getData()).getCardNo());
                        PreferenceHelper.getInstance().put("sex", ((LoginBean) br.getData()).getSex());
                        PreferenceHelper.getInstance().put("mobile", ((LoginBean) br.getData()).getMobile());
                        PreferenceHelper.getInstance().put("login", true);
                        PreferenceHelper.getInstance().put("avatar", ((LoginBean) br.getData()).getProfile());
                        PreferenceHelper.getInstance().put("carNum", ((LoginBean) br.getData()).getCarNum());
                        PreferenceHelper.getInstance().put("tags", ((LoginBean) br.getData()).getTags());
                        PreferenceHelper.getInstance().put("Email", ((LoginBean) br.getData()).getEmail());

                        // The same login flag, avatar and nickname are also written to the
                        // separate "user" preferences file under their own keys, each with a
                        // synchronous commit.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context
                                .MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean("login_state", true).commit();
                        sharedPreferences.edit().putString("avatar", ((LoginBean) br.getData()).getProfile()).commit
                                ();
                        sharedPreferences.edit().putString("nickName", ((LoginBean) br.getData()).getNickName())
                                .commit();
                    } catch (Exception e) {
                        // Any exception while parsing or reading the data, such as a null data
                        // object reaching a getter, resets the header to the logged-out look
                        // without clearing stored preferences.
                        e.printStackTrace();
                        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.ic_head_portrait_default)).into(vIvHead);
                        vTvName.setText("未登录");
                    }
                }
            });
        } else {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_head_portrait_default)).into(vIvHead);
            vTvName.setText("未登录");
        }

    }

    /**
     * loginState picks between the given avatar, name and tags and the default avatar with the
     * logged-out label; the logged-out branch leaves the tag text as it was.
     */
    private void showUserInfo(boolean loginState, String avatar, String name, String tags) {
        if (loginState) {
            Glide.with(this).load(avatar).into(vIvHead);
            vTvName.setText(name);
            vTvMyTag.setText(tags);
        } else {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_head_portrait_default)).into(vIvHead);
            vTvName.setText("未登录");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has inflated the view; the Unbinder is kept so onDestroyView
        // can clear the fields.
        unbinder4 = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are cleared, which the null checks in the network callbacks
        // rely on.
        unbinder4.unbind();
    }

}
