/*
 * Loads a user's photo wall from PhotoWallApiImpl. It subscribes through HttpManager with a
 * ProgressSubscriber flagged false and sends the PhotoWallBean to showPhotos, or failure code 1 to
 * onFailure.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.PhotoWallBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.PhotoWallContract;
import com.mitaro.greenroad.net.impl.PhotoWallApiImpl;

public class PhotoWallPresenter extends BasePresenter<PhotoWallContract.PhotoWallView> implements PhotoWallContract.PhotoWallPresenter {
  private PhotoWallContract.PhotoWallApi model = new PhotoWallApiImpl();

  @Override
  public void loadPhotos(String uid) {
    // uid goes to the model unchecked, and the subscription field is overwritten with this
    // request.
    subscription = HttpManager.getInstance().request(model.fetchPhotos(uid), new ProgressSubscriber<PhotoWallBean>(context, false) {
      @Override
      protected void onSuccess(PhotoWallBean bean) {
        view.showPhotos(bean);
      }

      @Override
      protected void onRequestFailed() {
        view.onFailure(1);
      }
    });
  }
}
