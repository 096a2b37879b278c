/*
 * Signs the current app user into two separate backends, both asynchronously. toLogin requests a
 * key over the network. When the key arrives, it logs into IM under the plain uid, using the key
 * as the user signature, and then pushes the nickname and avatar for non-business users. At the
 * same time, without waiting, it logs into TCUserMgr under "lm" plus the uid with a fixed
 * password. If that login fails with code 620, register creates the account and logs in again. The
 * two flows are not ordered against each other.
 */
package com.lm.lanyi.util;

import android.text.TextUtils;
import android.util.Log;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.GenerateTestUserSig;
import com.lm.lanyi.video.bean.KeyBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class TentIMUtils {
    public static void toLogin() {
        // The observer gets null and false for its first and third arguments. Its onFailed only
        // defers to the base class, so a failed key request leaves IM logged out and nothing here
        // retries it.
        VideoModel.getInstance().getImKey(new BaseObserver<BaseResponse, KeyBean>(null, KeyBean.class,false) {
            @Override
            protected void onSuccess(KeyBean keyBean) {
                GenerateTestUserSig.genTestUserSig(keyBean.getKey());
                // The fetched key is kept in the static SECRETKEY field and also passed directly
                // to login as the userSig.
                GenerateTestUserSig.SECRETKEY = keyBean.getKey();
                TUIUtils.login(App.getModel().getUid(), keyBean.getKey(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // The profile is pushed only when is_business is not exactly "1", so null
                        // or any other value counts as non-business. The avatar is set only when
                        // it is non-empty. The nickname is always set, even when it is null.
                        if (!"1".equals(App.getModel().getIs_business())) {
                            V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
                            if (!TextUtils.isEmpty(App.getModel().getAvatar())) {
                                userFullInfo.setFaceUrl(App.getModel().getAvatar());
                            }
                            userFullInfo.setNickname(App.getModel().getNick_name());
                            V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // Only this profile-update failure reaches the user as a
                                    // toast; success does nothing.
                                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // An IM login failure is only logged; nothing retries it or tells the
                        // user.
                        Log.e("123123im", errorMsg);
                    }
                });
            }

            @Override
            protected void onFailed() {
                super.onFailed();
            }
        });
        // This runs as soon as the key request has been sent, not after it returns. For uid 42,
        // the username would be "lm42".
        login("lm" + App.getModel().getUid(), "12345678");
    }

    public static void login(String username, String password) {
        TCUserMgr.getInstance().login(username, password, new TCUserMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.e("123123im222", "成功");

            }

            @Override
            public void onFailure(int code, final String msg) {
                Log.e("123123im222", "shibai" + code + "----" + msg);
                // Only failure code 620 leads to registration; any other code is just logged. For
                // example, code 620 for "lm42" calls register("lm42", password).
                if (620 == code) {
                    register(username, password);
                }
            }
        });

    }

    public static void register(String username, String password) {
        TCUserMgr tcLoginMgr = TCUserMgr.getInstance();
        tcLoginMgr.register(username, password, new TCUserMgr.Callback() {
            @Override
            public void onSuccess(final JSONObject data) {
                // After registration, the log upload and the follow-up login both ignore their
                // results, so a failure in either stays silent.
                tcLoginMgr.uploadLogs("register", username, 200, "注册成功", new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                    }
                });
                tcLoginMgr.login(username, password, new TCUserMgr.Callback() {
                    @Override
                    public void onSuccess(JSONObject data) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                // When registration fails, the code only logs it and makes no further login
                // attempt.
                Log.e("123123im222", "zhuce shibai" + code + "----" + msg);
            }
        });

    }
}
