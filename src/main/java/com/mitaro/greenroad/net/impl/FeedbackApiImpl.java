/*
 * Loads the feedback list, building the query string by hand instead of through addParam.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.guestbookListUrl;

import com.mitaro.greenroad.bean.FeedBackBean;
import com.mitaro.greenroad.http.FutureRequestFactory;
import com.mitaro.greenroad.contract.FeedbackContract;

public class FeedbackApiImpl implements FeedbackContract.FeedbackApi {
    @Override
    public rx.Observable<FeedBackBean> fetchFeedback(String visitor, int type) {
        // Type 1 and visitor "v9" yield "...?type=1&visitorId=v9"; a null visitor is appended as
        // the text "null".
        return FutureRequestFactory.newGetFuture(guestbookListUrl + "?type=" + type + "&visitorId=" + visitor).toFuture(FeedBackBean.class);
    }
}
