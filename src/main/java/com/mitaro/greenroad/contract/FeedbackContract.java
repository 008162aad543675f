/*
 * Declares loading feedback. Presenter and API share the (token, int) arguments, and the API's
 * FeedBackBean Observable carries the type that showFeedback receives.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.FeedBackBean;
import com.mitaro.greenroad.view2.MessageView;

public class FeedbackContract {
    public interface FeedbackPresenter {

        void loadFeedback(String token, int i);
    }

    public interface FeedbackView extends MessageView {

        void showFeedback(FeedBackBean data);
    }

    public interface FeedbackApi {

        rx.Observable<FeedBackBean> fetchFeedback(String token, int i);
    }
}
