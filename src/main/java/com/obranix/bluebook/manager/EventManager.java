/*
 * Static helpers that post refresh events on the default greenrobot EventBus, so callers need no
 * bus reference; each call creates a new event object that reaches whichever subscribers are
 * registered at that moment.
 */
package com.obranix.bluebook.manager;

import com.obranix.bluebook.bean.support.RefreshCollectionIconEvent;
import com.obranix.bluebook.bean.support.RefreshCollectionListEvent;
import com.obranix.bluebook.bean.support.SubEvent;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    public static void refreshCollectionList(){
        EventBus.getDefault().post(new RefreshCollectionListEvent());
    }


    public static void refreshCollectionIcon(){
        EventBus.getDefault().post(new RefreshCollectionIconEvent());
    }

    public static void refreshSubCategory(String category, String subCategory) {
        EventBus.getDefault().post(new SubEvent(category, subCategory));
    }
}
