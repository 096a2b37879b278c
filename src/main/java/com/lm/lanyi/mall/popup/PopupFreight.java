/*
 * Shows the freight breakdown as a bottom sheet over a dimmed background, with one title and price
 * row per detail. The constructor only stores its arguments. Each call to showPopup inflates a
 * fresh view, fills it and shows a new window at the bottom of the anchor's window. An empty list
 * shows the sheet with no rows.
 */
package com.lm.lanyi.mall.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.mall.entity.OrderConfirmEntity;

import java.util.List;

/**
 * The parts of an order's freight, one row each, from the bottom of the screen.
 */
public class PopupFreight {
    private final Activity activity;
    private final List<OrderConfirmEntity.DispatchDetailBean> details;
    private final View anchor;

    public PopupFreight(Activity activity, List<OrderConfirmEntity.DispatchDetailBean> details, View anchor) {
        this.activity = activity;
        this.details = details;
        this.anchor = anchor;
    }

    public void showPopup() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.pop_freight, null);
        LinearLayout rows = view.findViewById(R.id.ll_list);
        for (OrderConfirmEntity.DispatchDetailBean detail : details) {
            // The row is inflated against rows but not attached, so item_freight's layout params
            // apply. It is then added explicitly below.
            View row = inflater.inflate(R.layout.item_freight, rows, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(detail.getTitle());
            ((TextView) row.findViewById(R.id.tv_price)).setText("￥" + detail.getPrice());
            // Rows are appended in the list's order. For example, price "5.00" shows as "￥5.00".
            rows.addView(row);
        }
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.pop_bottom_anim)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The close listener is set after the window is built, because the lambda needs popWindow
        // to dismiss it.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> popWindow.dissmiss());
    }
}
