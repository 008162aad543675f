/*
 * Fetches one page of the photo wall, passing the page as the "currentPage" GET parameter and
 * parsing the reply into a PhotoWallBean.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.runningImageListUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newGetFuture;

import com.mitaro.greenroad.bean.PhotoWallBean;
import com.mitaro.greenroad.contract.PhotoWallContract;

public class PhotoWallApiImpl implements PhotoWallContract.PhotoWallApi {
    @Override
    public rx.Observable<PhotoWallBean> fetchPhotos(String currentPage) {
        // currentPage is passed through as text with no range check here.
        return newGetFuture(runningImageListUrl)
                .addParam("currentPage",currentPage)
                .toFuture(PhotoWallBean.class);
    }
}
