/*
 * Submits a user's message or suggestion as one POST carrying the visitor id, text, phone, content
 * type and visitor name exactly as the caller passes them.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.leaveWordAddUrl;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.FutureRequestFactory;
import com.mitaro.greenroad.contract.SubmitContract;

public class SuggestionApiImpl implements SubmitContract.SubmitApi {
    @Override
    public rx.Observable<BaseReturn> submit(String visitorId, String content, String phone, String contentType, String visitorName) {
        // contentType goes under the snake_case key "content_type" while the other keys are
        // camelCase, so keep that spelling when editing.
        return FutureRequestFactory.newPostFuture(leaveWordAddUrl)
                .addParam("visitorId", visitorId)
                .addParam("content", content)
                .addParam("phone", phone)
                .addParam("content_type", contentType)
                .addParam("visitorName", visitorName).toFuture(BaseReturn.class);
    }
}
