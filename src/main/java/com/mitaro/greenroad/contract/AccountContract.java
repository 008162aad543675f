/*
 * Groups the account registration contract: a presenter with a nine-argument register call, a view
 * that shows the resulting LoginBean and also inherits MessageView, and an API whose register
 * returns that LoginBean as an RxJava 1 Observable.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.view2.MessageView;

public class AccountContract {
    public interface AccountPresenter {

        void register(int opType, String code, String password, String visitorId,
                      String mobile, String open, String realName, String sex, String headPortrait);
    }

    public interface AccountView extends MessageView {

        void showRegister(LoginBean data);
    }

    public interface AccountApi {

        rx.Observable<LoginBean> register(int opType, String code, String password, String visitorId,
                                                      String mobile, String open, String realName, String sex, String headPortrait);
    }
}
