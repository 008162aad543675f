/*
 * Lists bicycle types for a lease point in a pull-to-refresh list. initViews reads leaseId from
 * the intent, and initData wires the header buttons and starts an automatic refresh. The refresh
 * handler posts the bike-list request, and a successful response refills the shared bicycles list
 * that the adapter built in initListeners renders. Each row's reservation button leads to login,
 * the deposit screen or a download page. A phone view opens a dialog whose confirm requests
 * CALL_PHONE with code 180, answered by the annotated grant and deny methods.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.BicycleBean;
import com.mitaro.greenroad.bean.BicycleListBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.nohttp.rest.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自行车
 */
public class SelectBicycleActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.share)
    RelativeLayout vShare;
    @BindView(R.id.lv_bicycle)
    ListView vLvBicycle;
    @BindView(R.id.iv_back)
    ImageView vIvBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    /**
     * Sent with every list request and passed on to the deposit screen; it is never empty after
     * initViews.
     */
    private String leaseId;
    private String title = "选择车辆类型";
    private BaseListAdapter<BicycleBean> bicycleAdapter;//适配器
    /**
     * loadBicycles clears and refills this same list object rather than assigning a new one, then
     * notifies the adapter that was built over it.
     */
    private List<BicycleBean> bicycles = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bicycle;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        vIvBack.setImageResource(R.drawable.ic_menu);
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both cases fall back to "1".
        leaseId = getIntent().getStringExtra("leaseId");
        if (TextUtils.isEmpty(leaseId)) {
            leaseId = "1";
        }
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginChecker.getInstance().checkLogin(hostActivity)) {
                    openActivity(MyOrderActivity.class);
                }
            }
        });

        //设置Ptr数据相关信息
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        // The check uses vLvBicycle instead of the content argument, so a pull starts a refresh
        // only when the list is scrolled to its top.
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, vLvBicycle, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrame) {
                loadBicycles();
            }

        });

        // Posted to the frame's queue, so the first refresh runs after initData returns rather
        // than inside it.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Rows render straight from the bicycles list; the list is empty until the first
        // successful response.
        bicycleAdapter = new BaseListAdapter<BicycleBean>(hostActivity, bicycles, R.layout.list_bicycle_item) {
            @Override
            public void convert(ViewHolderHelper helper, final BicycleBean item, final int position) {
                //自行车图片
                GlideImageHelper.loadImageWithPlaceholder(context, item.getBikeImage(), (ImageView) helper.getView(R.id.iv_bike_image)
                        , GlideImageHelper.placeholder690x300);
                //自行车名称
                helper.setText2(R.id.tv_menu_name, item.getBikeName());
                //首小时租费
                helper.setText2(R.id.tv_first_unit_price, "¥" + item.getFirst_unit_price());
                // Example: a first_unit of 2 and a first_unit_price of 5 show as "¥5" followed by
                // "/2小时". The per-hour and deposit fields follow the same "¥" pattern.
                helper.setText2(R.id.tv_first_unit, "/" + item.getFirst_unit() + "小时");
                //每小时租费
                helper.setText2(R.id.tv_unit_price, "¥" + item.getUnit_price());
                helper.setText2(R.id.tv_unit, "/" + item.getUnit() + "小时");
                //押金
                helper.setText2(R.id.tv_deposit, "¥" + item.getDeposit());
                helper.getView(R.id.btn_reservation).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the stored login flag the user goes straight to LoginActivity.
                        // Otherwise checkLogin is still checked before the deposit page.
                        if (!PreferenceHelper.getInstance().getBoolean("login")) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // A row with a bike id opens the deposit screen after checkLogin
                            // passes, carrying the serialized item and leaseId. A row without an
                            // id opens the download page only when its name is exactly that
                            // string; any other id-less row does nothing.
                            if (!TextUtils.isEmpty(item.getBikeId())) {
                                if (LoginChecker.getInstance().checkLogin(context, null)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bicycleOrder", item);
                                    bundle.putString("leaseId", leaseId);
                                    openActivityWithBundle(bundle, BicycleDepositActivity.class);
                                }
                            } else {
                                if ("环投自行车".equals(item.getBikeName())) {
                                    Uri uri = Uri.parse(UrlConstants.server("http://bike.example/download/index.htm"));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                });

            }
        };

        vLvBicycle.setAdapter(bicycleAdapter);
        // Called while bicycles is still empty; the rows appear once the posted auto refresh
        // returns data.
        bicycleAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * Sends leaseId with the stored mobile and version values. refreshComplete is called on both
     * success and failure so the pull header always closes. A code of 0 replaces every row. Any
     * other code shows the server message and keeps the old rows.
     */
    private void loadBicycles() {
        PostRequestBuilder postRequestNet =
                RequestFactory.newPost(hostActivity, UrlConstants.bikeListUrl)
                .addParam("leaseId", leaseId)
                .addParam("mobile", PreferenceHelper.getInstance().getString("mobile"))
                .addParam("appVersion", PreferenceHelper.getInstance().getString("version_"));
        postRequestNet.execute(BicycleListBean.class,new ResponseListener<BicycleListBean>() {
            @Override
            public void onResponse(Response<BicycleListBean> response) {
                vLoadMoreListViewPtrFrame.refreshComplete();
                if (response.get().getCode() == 0) {
                    bicycles.clear();
                    bicycles.addAll(response.get().getData().getInfolist());
                    bicycleAdapter.notifyDataSetChanged();
                } else {
                    showToastText(response.get().getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<BicycleListBean> response) {
                super.onFailed(what, response);
                vLoadMoreListViewPtrFrame.refreshComplete();
            }
        });

    }

    /**
     * Attached by the generated binding through a debouncing listener, so rapid repeat taps on the
     * phone view are ignored.
     */
    @OnClick(R.id.view_call_bicycle_phone)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_call_bicycle_phone:
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showDialogWithButtons(hostActivity, "电话:" + getString(R.string.bicycle_phone_number), "取消", "拨打", new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int which) {
                        // Only the second button ("拨打", which == 1) requests the permission; "取消"
                        // just closes the dialog.
                        if (which == 1) {
                            com.yanzhenjie.permission.AndPermission.with(SelectBicycleActivity.this).requestCode(180)
                                    .permission(new String[]{android.Manifest.permission.CALL_PHONE}).send();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    @PermissionYes(180)
    private void getCallPhoneYes() {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.bicycle_phone_number)));
        startActivity(intent);
    }

    @PermissionNo(180)
    private void getCallPhoneNo() {
        Toast.makeText(this, "获取拨号权限失败", Toast.LENGTH_SHORT).show();
    }

}
