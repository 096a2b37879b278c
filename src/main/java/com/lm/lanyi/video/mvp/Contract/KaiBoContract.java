/*
 * MVP contract whose presenter uploads an image through uploadImg with a Callback, and calls kaiBo
 * with a cover, an address and coordinates as Strings, giving a KaiBoBean.
 */
package com.lm.lanyi.video.mvp.Contract;

import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.video.bean.KaiBoBean;

public interface KaiBoContract {
    interface View extends BaseContract.BaseView{
        void kaiBoSuccess(KaiBoBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void kaiBo(String cover,String address,String longitude,String latitude);
        void uploadImg(String path, Callback callBack);
    }
}
