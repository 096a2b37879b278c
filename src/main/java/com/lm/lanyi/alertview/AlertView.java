package com.lm.lanyi.alertview;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A centred alert with a title, a message and buttons. The listener gets the position of the
 * tapped button among destructive + others (0, 1, …), or CANCELPOSITION for the cancel button.
 * Up to two destructive/other buttons are shown.
 */
public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(false);
        int n = destructive == null ? 0 : destructive.length;
        String[] buttons = new String[n + (others == null ? 0 : others.length)];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = i < n ? destructive[i] : others[i - n];
        }
        if (buttons.length > 0) {
            builder.setPositiveButton(buttons[0], (d, w) -> click(listener, 0));
        }
        if (buttons.length > 1) {
            builder.setNeutralButton(buttons[1], (d, w) -> click(listener, 1));
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, (d, w) -> click(listener, CANCELPOSITION));
        }
        dialog = builder.create();
    }

    private void click(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    public void show() {
        dialog.show();
    }
}
