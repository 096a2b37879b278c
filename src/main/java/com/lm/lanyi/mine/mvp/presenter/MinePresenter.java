/*
 * Fetches the mine page's sections with Mine/1011 and passes them to the View as a list.
 */
package com.lm.lanyi.mine.mvp.presenter;

import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mine.bean.MineContentMultiBean;
import com.lm.lanyi.mine.mvp.contract.MineContract;
import com.lm.lanyi.mine.mvp.model.MineModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the sections of the mine page.
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    @Override
    public void getContent() {
        MineModel.getInstance().mineContent(new BaseObserver<BaseResponse, MineContentMultiBean[]>(mView, MineContentMultiBean[].class, false) {
            @Override
            protected void onSuccess(MineContentMultiBean[] sections) {
                // Nothing is shown when the view has gone or no array came back. Arrays.asList
                // returns a fixed-size list, so it is copied into an ArrayList that the view may
                // grow or shrink.
                if (mView != null && sections != null) {
                    mView.getContentSuccess(new ArrayList<>(Arrays.asList(sections)));
                }
            }
        });
    }
}
