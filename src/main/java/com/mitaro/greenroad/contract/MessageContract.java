/*
 * Declares loading messages for a token. The API emits a MyMessageBean, which the view, here named
 * MyMessageView, displays through showMessages.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.more.result.MyMessageBean;
import com.mitaro.greenroad.view2.MessageView;

public class MessageContract {
    public interface MessagePresenter {

        void loadMessages(String token);
    }

    public interface MyMessageView extends MessageView {

        void showMessages(MyMessageBean next);
    }

    public interface MessageApi {

        rx.Observable<MyMessageBean> fetchMessages(String token);
    }
}
