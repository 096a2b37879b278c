package com.lm.lanyi.video.inputdialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.lm.lanyi.R;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Comment input bar: a text box, an emoji button that swaps the soft keyboard for the emoji pages
 * set with setAdapter, a send button and a close button, reported through OnDialogDismiss.
 */
public class PostKeyboard extends LinearLayout {
    private EmoticonsEditText etChat;
    private ViewPager vpEmoji;
    private Activity activity;
    private OnDialogDismiss onDialogDismiss;

    public PostKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_post_keyboard, this, true);
        etChat = findViewById(R.id.et_chat);
        vpEmoji = findViewById(R.id.vp_emoji);
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (onDialogDismiss != null) {
                onDialogDismiss.onDismiss();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (onDialogDismiss != null) {
                onDialogDismiss.onSend();
            }
        });
        // The emoji pages and the soft keyboard take turns under the text box.
        findViewById(R.id.iv_face).setOnClickListener(v -> {
            if (vpEmoji.getVisibility() == View.VISIBLE) {
                vpEmoji.setVisibility(View.GONE);
                showSoftInput(true);
            } else {
                showSoftInput(false);
                vpEmoji.setVisibility(View.VISIBLE);
            }
        });
        etChat.setOnClickListener(v -> vpEmoji.setVisibility(View.GONE));
    }

    private void showSoftInput(boolean show) {
        Context context = activity != null ? activity : getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            etChat.requestFocus();
            imm.showSoftInput(etChat, 0);
        } else {
            imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        }
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public EditText getEdit() {
        return etChat;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts text in the box with the cursor at its end.
     */
    public void setText(String text) {
        etChat.setText(text);
        etChat.setSelection(etChat.getText().length());
    }

    /**
     * Gives the emoji pages; the emoji button shows only once they are set.
     */
    public void setAdapter(PageSetAdapter adapter) {
        vpEmoji.setAdapter(adapter);
        findViewById(R.id.iv_face).setVisibility(View.VISIBLE);
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    public interface OnDialogDismiss {
        /**
         * The close button was tapped.
         */
        void onDismiss();

        /**
         * The send button was tapped.
         */
        void onSend();
    }
}
