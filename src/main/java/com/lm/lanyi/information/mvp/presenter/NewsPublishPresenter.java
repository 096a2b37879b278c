/*
 * Runs three independent requests: the publish check through NewsModel, an image upload through
 * UtilModel using the access token held in App.model, and the publish call itself. The check and
 * publish results go to the PublishView, while the upload result goes only to the Callback passed
 * with that call. getCheck uses the okgo BaseObserver, the other two the network.lm BaseObserver,
 * whose response type is parameterised by the payload.
 */
package com.lm.lanyi.information.mvp.presenter;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.callback.Callback;
import com.lm.lanyi.component_base.base.mvp.BasePresenter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.UploadEntity;
import com.lm.lanyi.component_base.util.UtilModel;
import com.lm.lanyi.information.bean.PublishCheckEntity;
import com.lm.lanyi.information.bean.PublishResult;
import com.lm.lanyi.information.mvp.contract.NewsPublishContract;
import com.lm.lanyi.information.mvp.model.NewsModel;

public class NewsPublishPresenter extends BasePresenter<NewsPublishContract.PublishView> implements NewsPublishContract.PublishPresenter {

    @Override
    public void getCheck() {
        NewsModel.getInstance().publishCheck(new BaseObserver<BaseResponse, PublishCheckEntity>(mView, PublishCheckEntity.class, false) {
            @Override
            protected void onSuccess(PublishCheckEntity publishCheckEntity) {
                if (mView != null) {
                    mView.getCheck(publishCheckEntity);
                }
            }
        });
    }

    @Override
    public void uploadImg(String filePath, final Callback callback) {
        UtilModel.instance().upload(filePath, App.model.getAccess_token(), new com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<UploadEntity>, UploadEntity>(mView) {
            @Override
            protected void onSuccess(UploadEntity uploadEntity) {
                // Only the first uploaded entry is passed on; when the list is empty the callback
                // is never invoked, so callers cannot rely on it to signal completion.
                if (uploadEntity.getUpload_list().size() > 0) {
                    callback.callback(uploadEntity.getUpload_list().get(0));
                }
            }
        });
    }

    @Override
    public void publish(String title, String content, String goodsId, int amount) {
        // Title, content, goods id and amount go to NewsModel unchanged; on success the result
        // reaches the view only while it is still attached.
        NewsModel.getInstance().publish(title, content, goodsId, amount, new com.lm.lanyi.component_base.network.lm.BaseObserver<com.lm.lanyi.component_base.network.lm.BaseResponse<PublishResult>, PublishResult>(mView) {
            @Override
            protected void onSuccess(PublishResult publishResult) {
                if (mView != null) {
                    mView.publishSuccess(publishResult);
                }
            }
        });
    }
}
