/*
 * Declares a scenic spot's detail and its collect state. Each of the three presenter methods has a
 * same-named API method, which emits ScenicDetailBean, CollectSetBean or CollectGetBean for the
 * view's matching show method.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.CollectGetBean;
import com.mitaro.greenroad.bean.CollectSetBean;
import com.mitaro.greenroad.bean.ScenicDetailBean;
import com.mitaro.greenroad.view2.MessageView;

public class ScenicContract {
    public interface ScenicPresenter {
        void loadScenicDetail(String scId);
        void setCollect(String loginType,String collectId);
        void getCollect(String visitorId);
    }

    public interface ScenicView extends MessageView {
        void showCollect(CollectGetBean next);
        void showSetCollect(CollectSetBean next);
        void showScenicDetail(ScenicDetailBean next);
    }

    public interface ScenicApi {
        rx.Observable<ScenicDetailBean> fetchScenicDetail(String scId);
        /**
         * The presenter's setCollect passes loginType and collectId, while this one takes
         * collectId and visitorId.
         */
        rx.Observable<CollectSetBean> setCollect(String collectId,String visitorId);
        rx.Observable<CollectGetBean> getCollect(String visitorId);
    }
}
