/*
 * Declares the home screen's two requests: a version check keyed by app_id and a banner fetch that
 * takes no arguments. Each API method emits the bean type, VersionBean or BannerListBean, that the
 * matching view method displays.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.information.result.BannerListBean;
import com.mitaro.greenroad.view2.MessageView;

public class HomeContract {
    public interface HomePresenter {

        void checkVersion(String app_id);

        void loadBanners();

    }

    public interface HomeView extends MessageView {

        void showVersion(VersionBean data);
        void showBanners(BannerListBean data);

    }

    public interface HomeApi {

        rx.Observable<VersionBean> checkVersion(String app_id);
        rx.Observable<BannerListBean> fetchBanners();
    }
}
