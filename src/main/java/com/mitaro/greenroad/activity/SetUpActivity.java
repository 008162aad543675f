/*
 * Settings screen: it shows the cache size, lets the user clear the image cache and check for a
 * new app version, and its btn_start button calls the presenter's checkUpdate. All clicks go
 * through onClick, which hands network work to the VersionPresenter, while the UpdateView
 * callbacks showVersion, showDownloadResult and showMessage show the outcome. When
 * showDownloadResult gets code 0 it blanks the stored user data, clears the static visitor id and
 * token and the LoginChecker session, and then leaves the screen.
 */
package com.mitaro.greenroad.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.MvpActivity;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.contract.UpdateContract;
import com.mitaro.greenroad.presenter.VersionPresenter;
import com.mitaro.greenroad.util.AppUpdater;
import com.mitaro.greenroad.util.CacheManager2;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.jalnorex.greenwayguide.domain.define.ConstDef;

public class SetUpActivity extends MvpActivity<UpdateContract.UpdateView, VersionPresenter> implements UpdateContract.UpdateView {
    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.iv_switch)
    ImageView vIvSwitch;
    @BindView(R.id.tv_clear_cache)
    TextView vTvClearCache;

    @BindView(R.id.btn_start)
    Button vBtnExit;

    /**
     * Used both as the header text and as the page name returned by getPageName.
     */
    private String title = "设置";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initViews() {

        vHeaderTitle.setText(title);
        // The exit button is shown only when the stored "login" flag is true.
        vBtnExit.setVisibility(PreferenceHelper.getInstance().getBoolean("login")
                ? View.VISIBLE
                : View.GONE);

    }

    @Override
    public void onResume() {
        // This is refreshed on every resume, not only in initViews, so the size is current when
        // the user comes back from another screen.
        vTvClearCache.setText(CacheManager2.getInstance().getCacheSize(hostActivity));
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @OnClick({R.id.back, R.id.iv_switch, R.id.tv_check_update, R.id.btn_start, R.id.ll_clear_cache})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_check_update:

                // The installed version code is sent as a decimal string, so code 12 becomes "12".
                presenter.checkVersion(String.valueOf(GreenRoadUtils.getVersionCode(this)));

                break;

            case R.id.btn_start:

                presenter.checkUpdate(this);

                break;
            case R.id.ll_clear_cache:

                // Only value 1 from the dialog clears the cache; any other value does nothing.
                new DialogUtils().showConfirmDialog(this, "确定要清除缓存吗", new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int value) {
                        if (value == 1) {
                            CacheManager2.getInstance().clearGlideCache(SetUpActivity.this);
                            showToastText("缓存清除成功");
                            // The label is reset to a fixed 0.0MB rather than recomputed; the next
                            // onResume computes it again.
                            vTvClearCache.setText("0.0MB");
                        }
                    }
                });

                break;

        }
    }

    @Override
    public void showVersion(VersionBean bean) {
        // A non-zero code is an error: its message is shown and the data part is not read.
        if (bean.getCode() != 0) {
            showToastText(bean.getMessage());
            return;
        }

        // When isupdate() is true the version data goes to AppUpdater; otherwise the message
        // carried in that data is shown.
        if (bean.getData().isupdate()) {
            new AppUpdater(this).checkUpdate(bean.getData());
        } else {
            showToastText(bean.getData().getMessage());
        }
    }


    @Override
    public void showDownloadResult(BaseReturn br) {
        // The user details sit in the "user" SharedPreferences file opened in private mode.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        if (br.getCode() == 0) {
            showToastText("退出帐号成功");
            // Each edit is committed on its own, so four synchronous writes run on this thread;
            // the values are blanked rather than removed, and login_state becomes false.
            preferences.edit().putString("avatar", "").commit();
            preferences.edit().putString("nickName", "").commit();
            preferences.edit().putBoolean("login_state", false).commit();
            preferences.edit().putString("user_id", "").commit();

            // The static visitor id and token are cleared too, so later code reading ConstDef sees
            // no visitor.
            ConstDef.visitorId = null;
            ConstDef.visitorToken = null;

            LoginChecker.getInstance().clearSession();
            // The screen is left only on success; on failure the user stays here and sees the
            // server's message.
            onBackPressed();
        } else {
            showToastText(br.getMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        showToastText(message);
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
