/*
 * Builds a title bar in code from XML attributes. The constructor reads the styled attributes once
 * and adds the left part, the right part, the centre part and an optional one-pixel bottom line,
 * then recycles the array. side, text and inflate create the child views, and params sizes and
 * places each one using barHeight, so barHeight is set before any part is built. Left and right
 * text or button parts are clickable and carry their ACTION_* value as the view tag. onClick reads
 * that tag back and passes it, with the view's text, to the listener given to setListener.
 */
package com.lm.lanyi.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lm.lanyi.R;

/**
 * The app's title bar: a left part (a back button by default), a centre title and an optional
 * right part, each a text, an image button or a custom layout (attributes in attrs.xml). A tap
 * on the left or right part reports the action (ACTION_*) and, for a text, its text.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    /**
     * Values passed as the action argument of onClicked; side stores one of them as the tag of
     * each clickable side view.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /**
     * Values of the leftType, rightType and centerType attributes; the left defaults to
     * TYPE_BUTTON, the right to TYPE_NONE and the centre to TYPE_TEXT.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_BUTTON = 2;
    private static final int TYPE_CUSTOM = 3;

    /**
     * Height in pixels given to text and button parts and used to place the bottom line; 48dp when
     * titleBarHeight is not set.
     */
    private final int barHeight;
    private TextView centerTextView;
    /**
     * Set only when the centre part is a custom layout, otherwise null, so callers can reach views
     * inside it.
     */
    private View centerCustomView;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
        barHeight = a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, px(TypedValue.COMPLEX_UNIT_DIP, 48));
        // The left part's return value is dropped; only a custom right view is kept, for
        // getRightCustomView.
        side(a, true);
        rightCustomView = side(a, false);
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, TYPE_TEXT);
        if (centerType == TYPE_TEXT) {
            centerTextView = text(a.getString(R.styleable.CommonTitleBar_centerText),
                    a.getColor(R.styleable.CommonTitleBar_centerTextColor, 0xFF333333),
                    a.getDimension(R.styleable.CommonTitleBar_centerTextSize, px(TypedValue.COMPLEX_UNIT_SP, 18)));
            // Caps the title at three fifths of the screen width, e.g. 1080 * 3 / 5 = 648px, so a
            // long title ends in an ellipsis instead of running under the side parts.
            centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
            centerTextView.setSingleLine();
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            addView(centerTextView, params(centerTextView, CENTER_IN_PARENT));
        } else if (centerType == TYPE_CUSTOM) {
            centerCustomView = inflate(a.getResourceId(R.styleable.CommonTitleBar_centerCustomView, 0));
            addView(centerCustomView, params(centerCustomView, CENTER_IN_PARENT));
        }
        if (a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, true)) {
            View line = new View(context);
            line.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_bottomLineColor, 0xFFEEEEEE));
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            // The line sits inside the bar on its last pixel row, e.g. topMargin 143 for a 144px
            // bar, not below it.
            lp.topMargin = barHeight - 1;
            addView(line, lp);
        }
        a.recycle();
    }

    /**
     * Builds the left or right part; returns it when it is a custom layout.
     */
    private View side(TypedArray a, boolean left) {
        // With no type attributes the left shows a button and the right shows nothing, so a bare
        // bar has just the back button and the title.
        int type = a.getInt(left ? R.styleable.CommonTitleBar_leftType : R.styleable.CommonTitleBar_rightType,
                left ? TYPE_BUTTON : TYPE_NONE);
        View view;
        if (type == TYPE_TEXT) {
            view = text(a.getString(left ? R.styleable.CommonTitleBar_leftText : R.styleable.CommonTitleBar_rightText),
                    a.getColor(left ? R.styleable.CommonTitleBar_leftTextColor : R.styleable.CommonTitleBar_rightTextColor, 0xFF333333),
                    a.getDimension(left ? R.styleable.CommonTitleBar_leftTextSize : R.styleable.CommonTitleBar_rightTextSize,
                            px(TypedValue.COMPLEX_UNIT_SP, 15)));
            view.setTag(left ? ACTION_LEFT_TEXT : ACTION_RIGHT_TEXT);
        } else if (type == TYPE_BUTTON) {
            // the image with its word beside it, both in the side's text colour (the back button's word is "返回")
            TextView button = text(left ? "返回" : null, a.getColor(left ? R.styleable.CommonTitleBar_leftTextColor
                    : R.styleable.CommonTitleBar_rightTextColor, 0xFF333333), px(TypedValue.COMPLEX_UNIT_SP, 15));
            // Without an image attribute, both sides fall back to ic_title_back.
            button.setCompoundDrawablesWithIntrinsicBounds(a.getResourceId(left ? R.styleable.CommonTitleBar_leftImageResource
                    : R.styleable.CommonTitleBar_rightImageResource, R.drawable.ic_title_back), 0, 0, 0);
            // Tints the image with the word's colour list, so both follow the same text colour.
            button.setCompoundDrawableTintList(button.getTextColors());
            view = button;
            view.setTag(left ? ACTION_LEFT_BUTTON : ACTION_RIGHT_BUTTON);
        } else if (type == TYPE_CUSTOM) {
            view = inflate(a.getResourceId(left ? R.styleable.CommonTitleBar_leftCustomView
                    : R.styleable.CommonTitleBar_rightCustomView, 0));
        } else {
            return null;
        }
        int padding = px(TypedValue.COMPLEX_UNIT_DIP, 12);
        // Custom layouts get no padding and no click listener, so they handle their own taps;
        // onClick never receives them, and they carry no ACTION_* tag.
        if (type != TYPE_CUSTOM) {
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(this);
        }
        addView(view, params(view, left ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT));
        return type == TYPE_CUSTOM ? view : null;
    }

    private TextView text(String text, int color, float size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View inflate(int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    /**
     * Reuses the RelativeLayout params an inflated custom view already has, keeping its size and
     * margins. New views get wrap-content width and barHeight. A match-parent height is replaced
     * by barHeight so no part grows past the bar.
     */
    private LayoutParams params(View view, int rule) {
        LayoutParams lp = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        if (lp.height == LayoutParams.MATCH_PARENT) {
            lp.height = barHeight;
        }
        lp.addRule(rule);
        // Side parts are also centred vertically; CENTER_IN_PARENT already centres the middle part
        // on both axes.
        if (rule != CENTER_IN_PARENT) {
            lp.addRule(CENTER_VERTICAL);
        }
        return lp;
    }

    /**
     * Converts a dp or sp value to whole pixels by truncation, e.g. 48dp at density 3 gives 144.
     */
    private int px(int unit, float value) {
        return (int) TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Every view that uses this listener carries an Integer ACTION_* tag set in side.
            // extra is the view's current text: the left button passes its word, and a right
            // button, built with null text, passes an empty string.
            listener.onClicked(v, (Integer) v.getTag(), v instanceof TextView ? ((TextView) v).getText().toString() : null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Null unless the centre part is a text part.
     */
    public TextView getCenterTextView() {
        return centerTextView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }
}
