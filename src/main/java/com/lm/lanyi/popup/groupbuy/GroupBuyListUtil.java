/*
 * Shows a bottom popup with an empty group list, then asks ShoppingCartModel.groupList for the
 * product's groups and fills in the title and rows when they arrive. Tapping a row closes this
 * popup and opens a fresh GroupBuyUtil for that row's id, passing on the same context, anchor and
 * host. The shared singleton keeps the latest popup in popWindow.
 */
package com.lm.lanyi.popup.groupbuy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.mall.entity.ProductDetailGroup;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;
import com.lm.lanyi.mall.widget.DragLayout;

import java.util.ArrayList;

/**
 * Lists every open group buy of a product (Mall/1028) from the bottom; a row opens that group
 * ({@link GroupBuyUtil}).
 */
public class GroupBuyListUtil {
    private static GroupBuyListUtil instance;
    /**
     * Replaced on every show; the click handlers read it at tap time, so they act on the popup
     * shown most recently.
     */
    private CustomPopWindow popWindow;

    public static GroupBuyListUtil getInstance() {
        if (instance == null) {
            instance = new GroupBuyListUtil();
        }
        return instance;
    }

    public void show(Context context, View anchor, DragLayout.ShowPageNotifier host, String productId) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_group_buy_list, null);
        TextView title = view.findViewById(R.id.tv_title);
        RecyclerView list = view.findViewById(R.id.rv_group);
        list.setLayoutManager(new LinearLayoutManager(context));
        GroupBuyAdapter adapter = new GroupBuyAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The list closes before the single-group popup opens, so only one of the two is on
            // screen.
            popWindow.dissmiss();
            new GroupBuyUtil().show(context, anchor, host, adapter.getData().get(position).get_id());
        });
        view.findViewById(R.id.tv_close).setOnClickListener(v -> popWindow.dissmiss());
        // Assigned after the handlers are set, but before any tap can happen, since the popup
        // appears only through showAtLocation on this same chain.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.pop_bottom_anim)
                .create()
                .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        ShoppingCartModel.getInstance().groupList(productId, new BaseObserver<BaseResponse, ProductDetailGroup>(null, ProductDetailGroup.class) {
            @Override
            protected void onSuccess(ProductDetailGroup group) {
                // A missing body leaves the popup as first shown, with its empty list and the
                // layout's title.
                if (group == null) return;
                if (group.getTitle() != null) {
                    title.setText(group.getTitle());
                }
                // The rows are replaced by whatever the list holds; a missing title, by contrast,
                // keeps the layout's text.
                adapter.setNewData(group.getList());
            }
        });
    }
}
