/*
 * Fetches the visitor's messages with a GET that pairs the given visitor id with the device id
 * saved in PreferenceHelper.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.myMessageUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.more.result.MyMessageBean;
import com.mitaro.greenroad.contract.MessageContract;
import com.mitaro.greenroad.util.PreferenceHelper;

public class MessageApiImpl implements MessageContract.MessageApi {
    @Override
    public rx.Observable<MyMessageBean> fetchMessages(String visitorId) {
      // Visitor id comes from the caller, while device id is read from preferences at call time.
      return   newGetFuture(myMessageUrl)
                .addParam("visitorId",visitorId)
                .addParam("deviceId", PreferenceHelper.getInstance().getString("deviceId"))
                .toFuture(MyMessageBean.class);
    }

}
