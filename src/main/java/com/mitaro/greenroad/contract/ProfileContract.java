/*
 * Declares avatar upload and profile updates. The presenter overloads updateProfile: once with
 * real and nick names, once with portrait, sex and birth date. The API declares only the
 * three-argument form, and each API call returns a BaseReturn Observable for showUpdateResult or
 * showUploadResult.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class ProfileContract {
    public interface ProfilePresenter {

        void uploadAvatar(String path);

        void updateProfile(String token, String realName, String nickName);

        void updateProfile(String token, String headPortrait, String sex, String birthDate);
    }

    public interface ProfileView extends MessageView {

        void showUpdateResult(BaseReturn next);

        void showUploadResult(BaseReturn next);
    }

    public interface ProfileApi {
        rx.Observable<BaseReturn> uploadAvatar(String path);

        rx.Observable<BaseReturn> updateProfile(String token, String realName, String nickName);
    }
}
