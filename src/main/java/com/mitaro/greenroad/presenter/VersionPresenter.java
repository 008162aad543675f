/*
 * Checks for a newer app version and requests the update download through VersionApiImpl.
 * checkVersion and downloadUpdate each send a request via HttpManager with a loading dialog and
 * hand the result to the view, with failure code 1 for both. checkUpdate asks the user first and
 * only starts downloadUpdate on confirmation, reading the visitor id from PreferenceHelper.
 */
package com.mitaro.greenroad.presenter;

import android.content.Context;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.contract.UpdateContract;
import com.mitaro.greenroad.net.impl.VersionApiImpl;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.util.PreferenceHelper;

public class VersionPresenter extends BasePresenter<UpdateContract.UpdateView>
        implements UpdateContract.UpdatePresenter {

    private UpdateContract.UpdateApi model;

    public VersionPresenter() {
        model = new VersionApiImpl();
    }

    /**
     * sysType is passed unchanged to the API; the VersionBean goes to showVersion.
     */
    @Override
    public void checkVersion(String sysType) {
        subscription = HttpManager.getInstance()
                .request(model.checkVersion(sysType),
                        new ProgressSubscriber<VersionBean>(context, true) {
                            @Override
                            protected void onSuccess(VersionBean versionBean) {
                                view.showVersion(versionBean);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * The download result goes to showDownloadResult.
     */
    @Override
    public void downloadUpdate(String visitorId) {
        subscription = HttpManager.getInstance()
                .request(model.downloadUpdate(visitorId),
                        new ProgressSubscriber<BaseReturn>(context, true) {
                            @Override
                            protected void onSuccess(BaseReturn baseReturn) {
                                view.showDownloadResult(baseReturn);
                            }

                            @Override
                            protected void onRequestFailed() {
                                view.onFailure(1);
                            }
                        });
    }

    /**
     * The confirm dialog uses the context passed in here, while the request's loading dialog and
     * toasts use the presenter's context field.
     */
    @Override
    public void checkUpdate(Context context) {
        new DialogUtils().showConfirmDialog(context, "您确定要下载更新吗?",
                new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int position) {
                        // Only position 1 starts the download; any other position does nothing
                        // here.
                        if (position == 1) {
                            downloadUpdate(PreferenceHelper.getInstance().getString("visitorId"));
                        }
                    }
                });
    }
}
