/*
 * Declares password reset by mobile. The presenter also has verifyCode, which takes repassword,
 * code and mobile, while the API has one resetPassword call that emits the BaseReturn shown by
 * showResetResult.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class ResetContract {
    public interface ResetPresenter {
        void resetPassword(String mobile, String password);

        void verifyCode(String repassword, String code, String mobile);
    }

    public interface ResetView extends MessageView {

        void showResetResult(BaseReturn data);
    }

    public interface ResetApi {

        rx.Observable<BaseReturn> resetPassword(String mobile, String password);
    }
}
