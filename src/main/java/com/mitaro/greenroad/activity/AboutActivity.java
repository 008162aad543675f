/*
 * Shows the app's about screen: the header title, the installed version name, and an update row
 * whose visibility depends on a server check. The installed version code goes out as the "code"
 * query parameter. When the reply reports success and an update, the row is shown and tapping it
 * hands the reply's data to AppUpdater. Any other reply hides the row with INVISIBLE, which keeps
 * its space in the layout.
 */
package com.mitaro.greenroad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.AppUpdater;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.yanzhenjie.nohttp.rest.Response;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.tv_version)
    TextView vTvVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.ll_update_view)
    LinearLayout llUpdateView;


    /**
     * Serves as both the header text and the page name, so the two always match.
     */
    private String title = "关于我们";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        // The header view is bound by AboutActivity_ViewBinding, so it is only non-null while the
        // binding is in place.
        vHeaderTitle.setText(title);
    }

    @Override
    protected void initData() {
        // Tapping the back area closes this screen and does nothing else.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        //设置当前版本
        vTvVersion.setText("当前版本"+GreenRoadUtils.getVersionName(hostActivity));
        // The integer version code is converted to text because it is sent as a query value. The
        // check is asynchronous, so the version label shows before any update decision.
        checkVersion(String.valueOf(GreenRoadUtils.getVersionCode(this)));

    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * Builds a GET to the apk info endpoint with the given code and decodes the reply into a
     * VersionBean before the listener sees it.
     */
    private void checkVersion(String code){
        ((GetRequestBuilder) RequestFactory
                .newGet(hostActivity, UrlConstants.apkInfoUrl)
                .addParam("code",code))
                .execute(VersionBean.class, new ResponseListener<VersionBean>() {
                    @Override
                    public void onResponse(final Response<VersionBean> response) {
                        // Success is read from the code inside the reply's data object, and 0
                        // means success. For example, a reply with code 0 and isupdate true shows
                        // the row, while code 0 with isupdate false, or any non-zero code, hides
                        // it.
                        if(response.get().getData().getCode() == 0){
                            if (response.get().getData().isupdate()){
                                llUpdateView.setVisibility(View.VISIBLE);
                                // The listener captures the final response, so the AppUpdater
                                // built at tap time receives the same data object this check
                                // returned. Every tap creates a new AppUpdater.
                                tvUpdate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppUpdater appUpdater = new AppUpdater(hostActivity);
                                        appUpdater.checkUpdate(response.get().getData());
                                    }
                                });
                            }else{
                                llUpdateView.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            llUpdateView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Both failure paths only defer to the base listener, so the update row keeps
                    // whatever visibility the layout gave it.
                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                    }

                    @Override
                    public void onException(int what, Exception e) {
                        super.onException(what, e);
                    }
                });
    }
}
