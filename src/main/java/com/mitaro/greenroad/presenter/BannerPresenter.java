/*
 * Loads home-screen data, the banner list and a version check, from HomeApiImpl and passes each
 * result to the view. Both calls build their ProgressSubscriber with the flag false. Failures
 * report 1 for banners and 2 for the version check.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.VersionBean;
import com.mitaro.greenroad.bean.information.result.BannerListBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.HomeContract;
import com.mitaro.greenroad.net.impl.HomeApiImpl;

public class BannerPresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {
  private HomeContract.HomeApi model = new HomeApiImpl();

  @Override
  public void loadBanners() {

    subscription = HttpManager.getInstance().request(model.fetchBanners(), new ProgressSubscriber<BannerListBean>(context, false) {
      @Override
      protected void onSuccess(BannerListBean bean) {
        view.showBanners(bean);
      }

      @Override
      protected void onRequestFailed() {
        view.onFailure(1);
      }
    });


  }

  @Override
  public void checkVersion(String version) {
    // Assigning subscription replaces any banner request reference still held there. version goes
    // to the model without any check.
    subscription = HttpManager.getInstance().request(model.checkVersion(version), new ProgressSubscriber<VersionBean>(context, false) {
      @Override
      protected void onSuccess(VersionBean bean) {
        view.showVersion(bean);
      }

      @Override
      protected void onRequestFailed() {
        view.onFailure(2);
      }
    });
  }
}
