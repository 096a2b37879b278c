/*
 * Binds each home navigation entry to an icon and a title, and turns a tap on the cell into
 * navigation. A type "22" entry is handled inside bind as an external-app launch. Every other type
 * goes to onItemClickListener, which maps the type code to an ARouter path or to an explicit
 * Intent. The Context given to the constructor is used for image loading, for the package lookup
 * and for every startActivity call.
 */
package com.lm.lanyi.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lm.lanyi.R;
import com.lm.lanyi.bean.MainMessBean;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.mine.activity.SignInActivity;
import com.lm.lanyi.newa.GouWuActivity;
import com.lm.lanyi.newa.HomeDHLvYouActivity;
import com.lm.lanyi.newa.JiFenShopActivity;
import com.lm.lanyi.newa.MianFeiGouActivity;
import com.lm.lanyi.newa.PinDanActivity;
import com.lm.lanyi.newa.QiangGouActivity;
import com.lm.lanyi.newa.RechargePhoneActivity;
import com.lm.lanyi.newa.WuZheActivity;
import com.lm.lanyi.newa.XingYunGouActivity;
import com.lm.lanyi.util.CheckCircleUtil;
import com.yhy.gvp.adapter.GVPAdapter;

import java.util.List;

public class IndexTypeAdapter extends GVPAdapter<MainMessBean.NavBean> {
    /**
     * Set once in the constructor and used by Glide, by PackageManager and to start every Intent
     * built here.
     */
    private Context mContext;

    public IndexTypeAdapter(Context mContext, int layoutId, List<MainMessBean.NavBean> data) {
        super(layoutId, data);
        this.mContext = mContext;
    }

    @Override
    public void bind(View itemView, int position, final MainMessBean.NavBean data) {
        ImageView imag = itemView.findViewById(R.id.iv_img);
        TextView title = itemView.findViewById(R.id.tv_title);
        LinearLayout lineLay = itemView.findViewById(R.id.gridLay);
        title.setText(data.getTitle());
        Glide.with(mContext).load(data.getImg_url()).into(imag);
        lineLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "22": open the external app named by link_url, or its app_code URI if it is not installed
                if ("22".equals(data.getType())) {
                    // link_url is read as a package name here, and that package's launch intent is
                    // started when it exists.
                    if (isAppInstalled(mContext, data.getLink_url())) {
                        mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(data.getLink_url()));
                    } else {
                        // When app_code is empty or null, nothing is launched and only a short
                        // toast is shown.
                        if (!TextUtils.isEmpty(data.getApp_code())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(data.getApp_code()));
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShort("暂未开放");
                        }
                    }
                } else {
                    onItemClickListener(data.getType(), data.getLink_url());
                }
            }
        });

    }


    /**
     * Asks PackageManager for the package's info, which throws when the package is unknown. Any
     * exception is logged and returned as false, so only a successful lookup gives true.
     */
    private boolean isAppInstalled(Context context, String uri) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(uri, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps a type code to a destination, with url carrying the value that destination needs: a
     * notice id for "1", a web URL for "2", a product id for "3", and a category id for "12" and
     * the default branch. Code "4" does nothing, and "5" through "19" open fixed screens without
     * using url. A null type makes the switch throw NullPointerException.
     */
    public void onItemClickListener(String type, String url) {
        switch (type) {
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
                CheckCircleUtil.getInstance().check("");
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
                // A url of "0" opens the full category list. Any other value is sent as
                // category_id with level "1". A null url throws here, because equals is called on
                // it.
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
            case "17":
                mContext.startActivity(new Intent(mContext, SignInActivity.class));
                break;
            case "18":
                // Codes "18" and "19" open the same route and differ only in the type extra ("11"
                // or "12") and in the title passed.
                ARouter.getInstance().build("/huoyue/HuoYueActivity").withString("type", "11").withString("title", "兑换券专区").navigation();
                break;
            case "19":
                ARouter.getInstance().build("/huoyue/HuoYueActivity").withString("type", "12").withString("title", "贡献值专区").navigation();
                break;
            // Any unlisted code is treated like "12", including "22" if it reaches this method
            // directly. For example, type "99" with url "35" opens productAllFilterActivity with
            // category_id "35".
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
