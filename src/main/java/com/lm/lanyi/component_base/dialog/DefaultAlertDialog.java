/*
 * Builds a dialog entirely in code. builder() creates every view once, all hidden, and the set
 * methods fill in and reveal only the parts a caller wants before show(). The object wraps one
 * Android Dialog, so builder() must run before any other method: the views and the dialog are null
 * until then. The divider between the buttons appears only once both buttons are set, so the
 * setters may be called in any order.
 */
package com.lm.lanyi.component_base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred alert with a title, a message and up to two buttons. The buttons do not close it by
 * themselves: their listeners call dismiss().
 */
public class DefaultAlertDialog {

    /**
     * The positive button's listener also receives the dialog, so it can close it. The negative
     * button takes a plain listener, which has to reach this object some other way to call
     * dismiss().
     */
    public interface OnClickListenerAlertDialog {
        void onClick(View view, Dialog dialog);
    }

    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView negative;
    private TextView positive;
    private View buttonDivider;

    public DefaultAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Sizes are given in dp and turned into pixels with the screen density. At density 3, pad is
     * 16 × 3 = 48 px and the corner radius is 24 px.
     */
    public DefaultAlertDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        title = text(17, Color.parseColor("#333333"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(pad, pad, pad, 0);
        title.setVisibility(View.GONE);
        root.addView(title);

        msg = text(15, Color.parseColor("#666666"));
        msg.setPadding(pad, pad, pad, pad);
        msg.setVisibility(View.GONE);
        root.addView(msg);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The rule under the message is 1 raw pixel high, not 1 dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negative = text(16, Color.parseColor("#666666"));
        positive = text(16, Color.parseColor("#38A3EB"));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        int height = (int) (48 * density);
        // Both buttons have width 0 and weight 1, so they share the row evenly. A GONE button
        // takes no room, so a single shown button fills the whole row. Each button is 48 dp high,
        // which is 144 px at density 3.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, height));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, height, 1));
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is 80% of the screen width, for example 864 px on a screen 1080 px wide. Its
        // height wraps the parts that are visible.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            // Replaces the window's default background with a drawable that has no colour set, so
            // the rounded white root is what frames the content.
            dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        return this;
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(context);
        // setTextSize(float) takes scaled pixels, so these sizes follow the user's font scale.
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public DefaultAlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setMsg(String text) {
        msg.setText(text);
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
        negative.setOnClickListener(listener);
        showDivider();
        return this;
    }

    public DefaultAlertDialog setPositiveButton(String text, OnClickListenerAlertDialog listener) {
        positive.setText(text);
        positive.setVisibility(View.VISIBLE);
        // Wraps the caller's listener so that it also receives the Dialog made in builder().
        positive.setOnClickListener(v -> listener.onClick(v, dialog));
        showDivider();
        return this;
    }

    /**
     * Runs after each button setter. Nothing here hides a button again, so once both buttons are
     * shown the divider stays.
     */
    private void showDivider() {
        boolean both = negative.getVisibility() == View.VISIBLE && positive.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
