package com.lm.lanyi.popup.groupbuy;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.entity.ProductDetailGroup;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;
import com.lm.lanyi.mall.widget.DragLayout;

/**
 * Shows one open group buy (Mall/1027): who started it and how many buyers it still needs.
 * "参与拼单" makes it the product detail screen's group and opens the spec choice, which then
 * orders into that group; "邀请好友" shares the group's invitation.
 */
public class GroupBuyUtil {
    private CustomPopWindow popWindow;

    /**
     * @param context the product detail screen
     * @param anchor  a view of that screen
     * @param host    the page that asks (the screen or its first page)
     */
    public void show(Context context, View anchor, DragLayout.ShowPageNotifier host, String groupId) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_group_buy, null);
        ImageView avatar = view.findViewById(R.id.iv_avatar);
        TextView title = view.findViewById(R.id.tv_title);
        TextView need = view.findViewById(R.id.tv_need);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> popWindow.dissmiss());
        view.findViewById(R.id.tv_join).setOnClickListener(v -> {
            popWindow.dissmiss();
            if (context instanceof ProductDetailActivity) {
                ((ProductDetailActivity) context).setGroup_id(groupId);
                ((ProductDetailActivity) context).joinGroup();
            }
        });
        view.findViewById(R.id.tv_invite).setOnClickListener(v -> {
            popWindow.dissmiss();
            if (context instanceof ProductDetailActivity) {
                ((ProductDetailActivity) context).setGroup_id(groupId);
                ((ProductDetailActivity) context).toYaoQing();
            }
        });
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .create()
                .showAtLocation(anchor, Gravity.CENTER, 0, 0);
        ShoppingCartModel.getInstance().groupDetail(groupId, new BaseObserver<BaseResponse, ProductDetailGroup.ListBean>(null, ProductDetailGroup.ListBean.class) {
            @Override
            protected void onSuccess(ProductDetailGroup.ListBean group) {
                if (group == null) return;
                title.setText(group.getNick_name() + "的拼单");
                need.setText("还差" + group.getNeed_num() + "人拼成");
                ImageLoaderHelper.getInstance().load(context, group.getAvatar(), avatar);
            }
        });
    }
}
