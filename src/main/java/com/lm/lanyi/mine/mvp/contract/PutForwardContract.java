/*
 * Pairs the withdrawal screen with its presenter. As PutForwardPresenter wires them, getInfo
 * answers on getInfoSuccess, shouXu (the fee for an amount) answers on shouXuSuccess, and
 * putForward answers on putForwardSuccess.
 */
package com.lm.lanyi.mine.mvp.contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.mine.bean.PutForwardBean;
import com.lm.lanyi.mine.bean.ShouXuBean;

public interface PutForwardContract {
    interface View extends BaseContract.BaseView {
        void getInfoSuccess(PutForwardBean bean);

        void putForwardSuccess();

        void shouXuSuccess(ShouXuBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * An empty module asks for the money balance; otherwise module/type name the request.
         */
        void getInfo(String module, String type);

        void shouXu(String amount);

        void putForward(String module, String type, String amount, String cardId, String payType);
    }
}
