/*
 * Declares submitting an evaluation for a scenic id. The presenter and API take the same five
 * strings in the same order, and the API's BaseReturn Observable goes to showSubmitResult.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.view2.MessageView;

public class SubmitContract {
    public interface SubmitPresenter {

        void submit(String scenicId, String visitorId, String desc, String evaluation, String token);
    }

    public interface SubmitView extends MessageView {

        void showSubmitResult(BaseReturn next);
    }

    public interface SubmitApi {
        rx.Observable<BaseReturn> submit(String scenicId, String visitorId, String desc, String evaluation, String token);
    }
}
