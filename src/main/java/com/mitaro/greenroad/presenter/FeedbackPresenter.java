/*
 * Loads a user's feedback of a given feedType from FeedbackApiImpl. It passes the FeedBackBean to
 * showFeedback, or failure code 1 to onFailure.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.FeedBackBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.FeedbackContract;
import com.mitaro.greenroad.net.impl.FeedbackApiImpl;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.FeedbackView> implements FeedbackContract.FeedbackPresenter {
  private FeedbackContract.FeedbackApi model = new FeedbackApiImpl();
  @Override
  public void loadFeedback(String uid, int feedType) {
    // feedType is forwarded as the int the caller gave, with no range check here. The new
    // subscription replaces the stored one.
    subscription = HttpManager.getInstance().request(model.fetchFeedback(uid, feedType), new ProgressSubscriber<FeedBackBean>(context, true) {
      @Override
      protected void onSuccess(FeedBackBean bean) {
        view.showFeedback(bean);
      }

      @Override
      protected void onRequestFailed() {
        view.onFailure(1);
      }
    });
  }
}
