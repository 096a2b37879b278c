/*
 * Lazily creates one shared instance whose check call asks MineModel for the circle status and
 * acts in the observer's onSuccess. Status "1" opens the SimpleWebViewActivity route with the
 * returned URL and the caller's title; any other status shows a toast.
 */
package com.lm.lanyi.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.mine.bean.CircleBean;
import com.lm.lanyi.mine.mvp.model.MineModel;

/**
 * Opens the circle: asks the server whether the user is a member (Mine/1010); a member gets the
 * circle's page, anyone else the server's reason.
 */
public class CheckCircleUtil {
    /**
     * Created on the first getInstance call, without locking; the class keeps no other state.
     */
    private static CheckCircleUtil instance;

    public static CheckCircleUtil getInstance() {
        if (instance == null) {
            instance = new CheckCircleUtil();
        }
        return instance;
    }

    public void check(String title) {
        MineModel.getInstance().checkCircle(new BaseObserver<BaseResponse, CircleBean>(null, CircleBean.class) {
            @Override
            protected void onSuccess(CircleBean bean) {
                // Compared as a string, so a null status counts as not a member.
                if ("1".equals(bean.getStatus())) {
                    ARouter.getInstance().build("/mall/SimpleWebViewActivity").withString("url", bean.getUrl())
                            .withString("title", title).navigation();
                } else {
                    // An empty or null server message falls back to a fixed notice.
                    ToastUtils.showShort(TextUtils.isEmpty(bean.getMsg()) ? "暂未加入圈子" : bean.getMsg());
                }
            }
        });
    }
}
