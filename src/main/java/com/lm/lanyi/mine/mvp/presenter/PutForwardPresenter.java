/*
 * Forwards each contract call to the shared MineModel and hands the parsed result to the View only
 * while mView is still set, so a reply that arrives after the view has detached is dropped. None
 * of the three calls relies on another having run first.
 */
package com.lm.lanyi.mine.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.mine.bean.PutForwardBean;
import com.lm.lanyi.mine.bean.ShouXuBean;
import com.lm.lanyi.mine.mvp.contract.PutForwardContract;
import com.lm.lanyi.mine.mvp.model.MineModel;

/**
 * Loads what can be withdrawn, asks the fee of an amount and submits a withdrawal.
 */
public class PutForwardPresenter extends BasePresenter<PutForwardContract.View> implements PutForwardContract.Presenter {

    @Override
    public void getInfo(String module, String type) {
        // module and type pass through unchanged. An empty module makes MineModel send Mine/1005;
        // otherwise they become the request's module and code.
        MineModel.getInstance().putForwardInfo(module, type, new BaseObserver<BaseResponse, PutForwardBean>(mView, PutForwardBean.class, true) {
            @Override
            protected void onSuccess(PutForwardBean bean) {
                if (mView != null) {
                    mView.getInfoSuccess(bean);
                }
            }
        });
    }

    @Override
    public void shouXu(String amount) {
        // The fee for the amount comes back as a ShouXuBean and goes straight to the view.
        MineModel.getInstance().shouXu(amount, new BaseObserver<BaseResponse, ShouXuBean>(mView, ShouXuBean.class, false) {
            @Override
            protected void onSuccess(ShouXuBean bean) {
                if (mView != null) {
                    mView.shouXuSuccess(bean);
                }
            }
        });
    }

    @Override
    public void putForward(String module, String type, String amount, String cardId, String payType) {
        MineModel.getInstance().putForward(module, type, amount, cardId, payType, new BaseObserver<BaseResponse, Object>(mView, Object.class, true) {
            @Override
            protected void onSuccess(Object o) {
                // The toast runs before the view check, so it still shows when the view has gone.
                ToastUtils.showShort("提交成功");
                if (mView != null) {
                    mView.putForwardSuccess();
                }
            }
        });
    }
}
