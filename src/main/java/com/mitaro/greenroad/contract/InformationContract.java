/*
 * Declares the information list contract: paging through items, collecting and un-collecting one,
 * and commenting. The presenter and API list the same four operations with the same argument
 * counts. The API returns RxJava 1 Observables, InfolistBean for the list and BaseReturn for the
 * other three. The view has callbacks for the list, collect and cancel results.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.InfolistBean;
import com.mitaro.greenroad.view2.MessageView;

public class InformationContract {

    public interface InformationPresenter {

        void collectInfo(String visitor, String infomationId);

        void fetchInfoList(String visitor, String pageNo, String pageSize, String surnamePrefix);

        void cancelCollect(String visitor, String infoId);

        void commentInfo(String token, String pageNo, String pageSize, String infoId);
    }

    public interface InformationView extends MessageView {

        void showCollectResult(BaseReturn next);

        void showInfoList(InfolistBean next);

        void showCancelResult(BaseReturn next);
    }

    public interface InformationApi {

        rx.Observable<BaseReturn> collectInfo(String visitor, String infomationId);

        rx.Observable<InfolistBean> fetchInfoList(String visitor, String pageNo, String pageSize, String surnamePrefix);

        rx.Observable<BaseReturn> cancelCollect(String token, String infoId);

        rx.Observable<BaseReturn> commentInfo(String token, String pageNo, String pageSize, String infoId);
    }
}
