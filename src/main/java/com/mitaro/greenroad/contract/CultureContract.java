/*
 * Declares loading a culture list, optionally filtered by type, with every path ending in a
 * CultureListBean for showCultureList. The one-argument API overload takes a typeId, while the
 * one-argument presenter overload takes a token.
 */
package com.mitaro.greenroad.contract;

import com.mitaro.greenroad.bean.CultureListBean;
import com.mitaro.greenroad.view2.MessageView;

public class CultureContract {
    public interface CulturePresenter {

        void loadCultureList(String token);

        void loadCultureList(String token, String typeId);
    }

    public interface CultureView extends MessageView {

        void showCultureList(CultureListBean next);
    }

    public interface CultureApi {

        rx.Observable<CultureListBean> fetchCultureList(String typeId);

        rx.Observable<CultureListBean> fetchCultureList(String token, String typeId);
    }
}
