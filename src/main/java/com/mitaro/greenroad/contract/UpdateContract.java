/*
 * Declares update handling: a version check by app id and a download by URL. Each returns an
 * RxJava 1 Observable, VersionBean or BaseReturn, for showVersion or showDownloadResult. The
 * presenter's checkUpdate takes an Android Context and has no API counterpart.
 */
package com.mitaro.greenroad.contract;

import android.content.Context;

import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class UpdateContract {
    public interface UpdatePresenter {
        void checkVersion(String appId);

        void checkUpdate(Context context);

        void downloadUpdate(String downloadUrl);
    }

    public interface UpdateView extends MessageView {
        void showVersion(VersionBean data);
        void showDownloadResult(BaseReturn data);
    }

    public interface UpdateApi {
        rx.Observable<VersionBean> checkVersion(String appId);
        rx.Observable<BaseReturn> downloadUpdate(String downloadUrl);

    }
}
