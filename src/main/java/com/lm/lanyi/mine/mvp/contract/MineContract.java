package com.lm.lanyi.mine.mvp.contract;

import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

public interface MineContract {
    interface View extends BaseContract.BaseView {
    }
}
