/*
 * Hosts the comment PostKeyboard in a full-width bottom dialog, with the saved draft filled in and
 * the text box focused. PostKeyboard's close button reports the draft and dismisses the dialog.
 * Its send button refuses blank text and otherwise calls VideoModel. An outside touch only reports
 * the draft; whether the dialog then closes is left to the dialog's own outside-touch handling.
 */
package com.lm.lanyi.video.inputdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.mvp.model.VideoModel;

/**
 * Bottom input dialog for a comment on one video. Send posts the comment (Video/1009) and, once the
 * server takes it, broadcasts "comment" with the video id and closes with an empty draft; closing
 * any other way hands the unsent draft to OnDialogDismiss.
 */
public class InputDialog extends OutsideClickDialog {
    private PostKeyboard postKeyboard;
    private String videoId;
    /**
     * Set after construction through setOnDialogDismiss; until it is set, report drops the draft.
     */
    private OnDialogDismiss onDialogDismiss;

    public InputDialog(Context context, String videoId, String text, Activity activity) {
        super(context, R.style.style_dialog);
        this.videoId = videoId;
        // Inflated with a null parent, so the root's layout size attributes are not applied; the
        // window width set below does the sizing.
        View rootView = LayoutInflater.from(context).inflate(R.layout.comment_input, null);
        setContentView(rootView);
        postKeyboard = rootView.findViewById(R.id.post_keyboard);
        // The Activity is handed over so PostKeyboard can use it as the context for the input
        // method when showing or hiding the keyboard.
        postKeyboard.setActivity(activity);
        postKeyboard.getEtChat().requestFocus();
        // A null or empty draft leaves the box empty; otherwise setText places the cursor at the
        // end.
        if (!TextUtils.isEmpty(text)) {
            postKeyboard.setText(text);
        }

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width together with bottom gravity makes the dialog sit as a bar along the bottom
        // edge.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);

        postKeyboard.setOnDialogDismiss(new PostKeyboard.OnDialogDismiss() {
            @Override
            public void onDismiss() {
                // The draft is reported before dismissing, so the caller gets the text while the
                // box still holds it.
                report(postKeyboard.getEdit().getText().toString());
                dismiss();
            }

            @Override
            public void onSend() {
                String content = postKeyboard.getEdit().getText().toString();
                // trim makes a message of only spaces count as empty; for example, "   " is
                // refused, while " hi " is sent untrimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment(content);
                }
            }
        });
    }

    private void sendComment(String content) {
        // Only onSuccess is overridden, so what a failure shows is left to BaseObserver.
        VideoModel.getInstance().sendMessage(videoId, content, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                Toast.makeText(getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                // The box is cleared before reporting, so any later read of it also gives "".
                postKeyboard.getEdit().setText("");
                report("");
                dismiss();
                // A receiver registered for the action "comment" learns from the "id" extra which
                // video got the comment.
                Intent intent = new Intent("comment");
                intent.putExtra("id", videoId);
                getContext().sendBroadcast(intent);
            }
        });
    }

    /**
     * Forwards the text only when a listener is set; the close, send and outside-touch paths all
     * pass through here.
     */
    private void report(String text) {
        if (onDialogDismiss != null) {
            onDialogDismiss.onDismiss(text);
        }
    }

    @Override
    protected void onTouchOutside() {
        // Only reports the draft and does not dismiss, so an outside touch can report the draft
        // even if the dialog stays open.
        report(postKeyboard.getEdit().getText().toString());
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    public interface OnDialogDismiss {
        /**
         * The draft left in the box ("" after a sent comment).
         */
        void onDismiss(String text);
    }
}
