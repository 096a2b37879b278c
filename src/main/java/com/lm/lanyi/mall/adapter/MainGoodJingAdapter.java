/*
 * Renders each activity section as a top banner above a horizontal strip of products, and routes
 * taps. A product tap opens that product's detail page, and a banner tap goes through
 * onItemClickListener, which maps the section's type code to a screen. Each bind builds a new
 * child adapter for the section's data list. The whole card is hidden when that list is null or
 * empty, or when the banner URL is empty. The routing table follows the home grid's, adds codes
 * "20" and "21", and has no cases for "17", "18", "19" or "22".
 */
package com.lm.lanyi.mall.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.newa.BaoDanActivity;
import com.lm.lanyi.newa.GouWuActivity;
import com.lm.lanyi.newa.HomeDHLvYouActivity;
import com.lm.lanyi.newa.JiFenShopActivity;
import com.lm.lanyi.newa.MianFeiGouActivity;
import com.lm.lanyi.newa.PinDanActivity;
import com.lm.lanyi.newa.QiangGouActivity;
import com.lm.lanyi.newa.RechargePhoneActivity;
import com.lm.lanyi.newa.WuZheActivity;
import com.lm.lanyi.newa.XingYunGouActivity;
import com.lm.lanyi.newa.ZhuBaoActivity;
import com.lm.lanyi.util.CheckCircleUtil;

import java.util.List;

public class MainGoodJingAdapter extends BaseQuickAdapter<MainMessBean.ActivityListBean, BaseViewHolder> {

    public MainGoodJingAdapter(List<MainMessBean.ActivityListBean> data) {
        super(R.layout.item_main_good_jing, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MainMessBean.ActivityListBean item) {
        ImageView imag = helper.getView(R.id.ivBigTop);
        CardView cardView = helper.getView(R.id.viewCard);
        Glide.with(mContext).load(item.img_url).into(imag);
        RecyclerView ry_good_list = helper.getView(R.id.ry_good_list);
        // A new layout manager and child adapter are created on every bind, because a recycled row
        // may now show a different section with its own product list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        ry_good_list.setLayoutManager(layoutManager);
        MainJingChildAdapter mainGoodChildAdapter = new MainJingChildAdapter(item.data);
        mainGoodChildAdapter.openLoadAnimation();
        ry_good_list.setAdapter(mainGoodChildAdapter);
        // Visibility is set in both branches, so a recycled card that was hidden for an empty
        // section shows again when it is bound to a filled one.
        if (item.data == null || item.data.size() == 0 || TextUtils.isEmpty(item.img_url)) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }

        //产品点击
        mainGoodChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the index within the child adapter, so it picks from this section's
                // own list. For example, the third product in the strip maps to item.data.get(2).
                ARouter.getInstance().build("/mall/ProductDetailActivity")
                        .withString("product_id", item.data.get(position).get_id())
                        .navigation();
            }
        });

        //顶部图片点击
        imag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(item.type, item.link_url);
            }
        });

    }

    /**
     * type selects the screen and url carries the id, link or category that the screen needs.
     * Codes "17", "18", "19" and "22" are not listed and fall to default, so type "17" with url
     * "0" opens categoryAllActivity. A null type, or a null url in the category branches, throws
     * NullPointerException.
     */
    public void onItemClickListener(String type, String url) {
        switch (type) {
            case "20":
                mContext.startActivity(new Intent(mContext, BaoDanActivity.class));
                break;
            case "1":
                ARouter.getInstance()
                        .build("/mall/noticeDetailActivity")
                        .withString("_id", url)
                        .navigation();
                break;
            case "2":
                ARouter.getInstance().build("/tank/InviteWebViewActivity").withString("url", url).navigation();
                break;
            case "3":
                ARouter.getInstance().build("/mall/ProductDetailActivity").withString("product_id", url).navigation();
                break;
            case "4":
                break;
            case "5":
                ARouter.getInstance().build("/mall/mallPreSaleActivity").navigation();
                break;
            case "6":
                // Runs the check with an empty argument; url is not used.
                CheckCircleUtil.getInstance().check("");
                break;
            case "21":
                mContext.startActivity(new Intent(mContext, ZhuBaoActivity.class));
                break;
            case "7":
                mContext.startActivity(new Intent(mContext, QiangGouActivity.class));
                break;
            case "8":
                mContext.startActivity(new Intent(mContext, JiFenShopActivity.class));
                break;
            case "11":
                mContext.startActivity(new Intent(mContext, MianFeiGouActivity.class));
                break;
            case "9":
                mContext.startActivity(new Intent(mContext, WuZheActivity.class));
                break;
            case "10":
                mContext.startActivity(new Intent(mContext, XingYunGouActivity.class));
                break;
            case "13":
                mContext.startActivity(new Intent(mContext, PinDanActivity.class));
                break;
            case "12":
                // Same as the default branch: "0" opens the full category list, and any other
                // value is sent as category_id with level "1".
                if (url.equals("0")) {
                    ARouter.getInstance().build("/mall/categoryAllActivity").navigation();//跳转分类
                } else {
                    ARouter.getInstance().build("/mall/productAllFilterActivity")
                            .withString("category_id", url)
                            .withString("level", "1")
                            .navigation();
                }
                break;
            case "14":
                mContext.startActivity(new Intent(mContext, GouWuActivity.class));
                break;
            case "15":
                mContext.startActivity(new Intent(mContext, HomeDHLvYouActivity.class));
                break;
            case "16":
                mContext.startActivity(new Intent(mContext, RechargePhoneActivity.class));
                break;
            default:
                if (url.equals("0")) {
                    ARouter.getInstance().build("/mall/categoryAllActivity").navigation();//跳转分类
                } else {
                    ARouter.getInstance().build("/mall/productAllFilterActivity")
                            .withString("category_id", url)
                            .withString("level", "1")
                            .navigation();
                }
                break;
        }
    }

}
