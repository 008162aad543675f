/*
 * Declares loading the photo wall for a token. The API's Observable carries the PhotoWallBean that
 * showPhotos receives.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.PhotoWallBean;
import com.mitaro.greenroad.view2.MessageView;

public class PhotoWallContract {
    public interface PhotoWallPresenter {

        void loadPhotos(String token);
    }

    public interface PhotoWallView extends MessageView {

        void showPhotos(PhotoWallBean next);
    }

    public interface PhotoWallApi {

        rx.Observable<PhotoWallBean> fetchPhotos(String token);
    }
}
