/*
 * Declares loading one event's detail. The presenter takes a token and activityId, while the API
 * takes activityId and visitorId and emits the EventDetailBean that showEventDetail receives.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.EventDetailBean;
import com.mitaro.greenroad.view2.MessageView;

public class EventContract {
    public interface EventPresenter {

        void loadEventDetail(String token, String activityId);
    }

    public interface EventView extends MessageView {
        void showEventDetail(EventDetailBean next);
    }

    public interface EventApi {

        rx.Observable<EventDetailBean> fetchEventDetail(String activityId, String visitorId);
    }
}
