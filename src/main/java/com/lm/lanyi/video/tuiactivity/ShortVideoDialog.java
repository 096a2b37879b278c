/*
 * Shows a full-width sheet at the bottom of the screen with three choices. The pick choice opens
 * the system content chooser filtered to video. The chooser's reply comes back to onActivityResult
 * here, which forwards the chosen address to SendVideoActivity and closes the sheet.
 */
package com.lm.lanyi.video.tuiactivity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lm.lanyi.R;
import com.lm.lanyi.video.SendVideoActivity;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

/**
 * "发视频" choices at the bottom of the profile. Recording is not offered and only says so; picking
 * a video from the phone hands its address (as videoURL and coverURL) and its media id (videoId)
 * to SendVideoActivity.
 */
public class ShortVideoDialog extends DialogFragment {
    /**
     * Ties the chooser's reply back to the pick action; onActivityResult ignores any other request
     * code.
     */
    private static final int REQUEST_PICK_VIDEO = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so only the inflated layout shows in the sheet.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_short_video, container, false);
        view.findViewById(R.id.tv_record).setOnClickListener(v -> ToastUtil.toastShortMessage("暂不支持拍摄"));
        view.findViewById(R.id.tv_pick).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            // Started from the fragment rather than from its activity, so the result is delivered
            // to this fragment's onActivityResult.
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width and the height of the content, anchored to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, another request code, or a reply without a data address does
        // nothing and leaves the sheet open.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bundle bundle = new Bundle();
        bundle.putString("videoURL", uri.toString());
        bundle.putString("coverURL", uri.toString());
        bundle.putString("videoId", uri.getLastPathSegment());
        Intent intent = new Intent(getActivity(), SendVideoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        dismiss();
    }
}
