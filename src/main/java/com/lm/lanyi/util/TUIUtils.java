/*
 * Wraps the chat SDK's TUILogin and TUICore calls in static helpers, keeping no state of its own.
 * init, unInit, logout and the app-context getter pass their arguments straight through. login
 * wraps the caller's callback so that a null callback can be passed. startChat and startCall build
 * a Bundle or Map of named arguments and route it to a screen or service chosen by a string name.
 */
package com.lm.lanyi.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {
    public static final String TAG = TUIUtils.class.getSimpleName();
    public static void  init(Context context, int sdkAppId, V2TIMSDKConfig config,V2TIMSDKListener listener){
        TUILogin.init(context,sdkAppId,config,listener);
    }
    public static void  unInit(){
        TUILogin.unInit();
    }
    public static Context getAppContext(){
        return TUILogin.getAppContext();
    }

    /**
     * The wrapper checks for null before forwarding each result, so callers may pass no callback.
     * logout hands its callback to TUILogin unwrapped, so a null there is not guarded here.
     */
    public static void login(String userId, String userSig, final V2TIMCallback callback) {
        TUILogin.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if(callback!=null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if(callback!=null){
                    callback.onError(errorCode,errorMsg);
                }
            }
        });

    }
    public static void logout(final V2TIMCallback callback) {
        TUILogin.logout(callback);
    }
    public static void startActivity(String name,Bundle param){
        TUICore.startActivity(name,param);
    }
    /**
     * The type is both stored in the bundle under chatType and used to pick the screen. Only
     * V2TIM_C2C and V2TIM_GROUP open anything; any other type builds the bundle and then returns
     * without starting a screen.
     */
    public static void startChat(String chatId, String chatName,int type) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", type);
        if(type == V2TIMConversation.V2TIM_C2C){
            startActivity("TUIC2CChatActivity", bundle);
        }else if(type == V2TIMConversation.V2TIM_GROUP){
            startActivity("TUIGroupChatActivity", bundle);
        }

    }

    /**
     * The service name, method name and map keys are plain strings matched by TUICore at runtime,
     * so the compiler does not check them.
     */
    public static void startCall(String sender, String callModelData) {
        Map<String, Object> param = new HashMap<>();
        param.put("sender", sender);
        param.put("call_model_data", callModelData);
        TUICore.callService("TUICallingService","startCall", param);
    }
}
