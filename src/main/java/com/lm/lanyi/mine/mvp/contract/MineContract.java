package com.lm.lanyi.mine.mvp.contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.mine.bean.MineContentMultiBean;

import java.util.List;

public interface MineContract {
    interface View extends BaseContract.BaseView {
        void getContentSuccess(List<MineContentMultiBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The sections of the mine page, in the server's order.
         */
        void getContent();
    }
}
