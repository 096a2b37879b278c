/*
 * Pushes the camera picture to a streaming address and keeps the anchor in the room's chat group
 * while the screen lives. Extras are read before initView so the title and avatar can be shown.
 * The push starts at once when the permissions are already granted, or later from
 * onPermissionGranted once the user grants them. The close button and back both go through
 * closeZhiBo, and onDestroy then releases the pusher and quits the group.
 */
package com.lm.lanyi.video.zhibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Anchor's push screen, opened by KaiBoActivity once the room is created (extras pushUrl, isQian,
 * group_id, avatar, title, room_id). It pushes the camera (front when isQian) to pushUrl, joins the
 * room's IM group and shows the room's avatar and title. Closing ends the room on the server
 * (Live/1006) and stops the push.
 */
public class LivePushCameraActivity extends MLVBBaseActivity {
    private static final String TAG = "LivePushCameraActivity";
    private V2TXLivePusher mLivePusher;
    private TXCloudVideoView mPushRenderView;
    /**
     * Empty defaults stand when the intent has no extras; an empty group_id skips both joining and
     * quitting the group.
     */
    private String pushUrl = "";
    private boolean isQian = true;
    private String group_id = "", avatar = "", title = "", room_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pushUrl = bundle.getString("pushUrl", "");
            isQian = bundle.getBoolean("isQian", true);
            group_id = bundle.getString("group_id", "");
            avatar = bundle.getString("avatar", "");
            title = bundle.getString("title", "");
            room_id = bundle.getString("room_id", "");
        }
        initView();
        // When a permission is missing, checkPermission asks for it and returns false, so the push
        // waits for onPermissionGranted; with all granted it starts here directly.
        if (checkPermission()) {
            startPush();
        }
    }

    @Override
    protected void onPermissionGranted() {
        startPush();
    }

    private void initView() {
        mPushRenderView = findViewById(R.id.pusher_tx_cloud_view);
        CircleImageView iv_head = findViewById(R.id.iv_head);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        Glide.with(this).load(avatar).into(iv_head);
        findViewById(R.id.iv_close).setOnClickListener(v -> closeZhiBo());
    }

    private void startPush() {
        // The pusher is created only here, once permissions allow the camera, so it stays null if
        // they are never granted; onDestroy checks for that.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault);
        mLivePusher.setRenderView(mPushRenderView);
        mLivePusher.startCamera(isQian);
        // The start result is only logged, not checked.
        int result = mLivePusher.startPush(pushUrl);
        Log.d(TAG, "startPush : " + result);
        if (!TextUtils.isEmpty(group_id)) {
            // The join outcome is only logged; the push goes on either way.
            V2TIMManager.getInstance().joinGroup(group_id, "addWording", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "addGroup success");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                }
            });
        }
    }

    /**
     * Ends the room on the server (Live/1006) and leaves; onDestroy stops the push and camera.
     */
    private void closeZhiBo() {
        VideoModel.getInstance().stopZhiBo(room_id, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
            }
        });
        // finish() runs right after the request is sent, without waiting for the server's reply.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not fall through to the default handling, so it also ends the room on the
        // server.
        closeZhiBo();
    }

    @Override
    protected void onDestroy() {
        // Null when startPush never ran because the permissions were not granted.
        if (mLivePusher != null) {
            mLivePusher.stopPush();
            mLivePusher.stopCamera();
            mLivePusher = null;
        }
        if (!TextUtils.isEmpty(group_id)) {
            V2TIMManager.getInstance().quitGroup(group_id, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "quit err code = " + code + ", desc = " + desc);
                }
            });
        }
        super.onDestroy();
    }
}
