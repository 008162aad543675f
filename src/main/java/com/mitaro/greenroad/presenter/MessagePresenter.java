/*
 * Loads a user's messages from MessageApiImpl and shows them. The Observable is subscribed through
 * HttpManager with a ProgressSubscriber flagged false, the MyMessageBean goes to showMessages, and
 * a failure reports code 1.
 */
package com.mitaro.greenroad.presenter;

import com.mitaro.greenroad.base.BasePresenter;
import com.mitaro.greenroad.bean.more.result.MyMessageBean;
import com.mitaro.greenroad.net2.HttpManager;
import com.mitaro.greenroad.net2.ProgressSubscriber;
import com.mitaro.greenroad.contract.MessageContract;
import com.mitaro.greenroad.net.impl.MessageApiImpl;

public class MessagePresenter extends BasePresenter<MessageContract.MyMessageView> implements MessageContract.MessagePresenter {
    private MessageContract.MessageApi model = new MessageApiImpl();

    @Override
    public void loadMessages(String uid) {
        // uid goes to the model unchecked, and the new subscription takes the place of any earlier
        // one held in the field.
        subscription = HttpManager.getInstance().request(model.fetchMessages(uid), new ProgressSubscriber<MyMessageBean>(context, false) {

            @Override
            protected void onSuccess(MyMessageBean bean) {
                view.showMessages(bean);
            }

            @Override
            protected void onRequestFailed() {
                view.onFailure(1);
            }
        });
    }
}
