/*
 * Declares an information search whose presenter and API take the same three strings in the same
 * order. The API's InfolistBean Observable matches what showSearchResult receives.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.view2.MessageView;

public class InfoSearchContract {
    public interface InfoSearchPresenter {

        void searchInfo(String token, String string, String s);
    }

    public interface InfoSearchView extends MessageView {

        void showSearchResult(InfolistBean next);
    }

    public interface InfoSearchApi {

        rx.Observable<InfolistBean> searchInfo(String token, String string, String s);
    }
}
