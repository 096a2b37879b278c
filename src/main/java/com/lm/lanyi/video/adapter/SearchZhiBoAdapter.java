/*
 * Binds live search results: each row shows nickname, fan count, cover and avatar, plus a follow
 * button. convert picks the label from the item's follow_status, and the click handler moves that
 * status to its next state, sends the change through guanZhu and rewrites the label at once. Later
 * rebinds read the status stored on the item, so a row scrolled back into view shows the same
 * label as before.
 */
package com.lm.lanyi.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.mvp.model.VideoModel;

import java.util.List;

/**
 * Binds live search results with a follow button whose label tracks each item's follow_status.
 */
public class SearchZhiBoAdapter extends BaseQuickAdapter<VideoSearchBean.DataDTO, BaseViewHolder> {


    public SearchZhiBoAdapter(List<VideoSearchBean.DataDTO> data) {
        super(R.layout.item_search_zhibo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSearchBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getNick_name())
                .setText(R.id.tv_fensi,"粉丝："+item.getFans());
        ImageView bg = helper.getView(R.id.iv_bg);
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoaderHelper.getInstance().load(mContext,item.getCover_url(),bg);
        ImageLoaderHelper.getInstance().load(mContext,item.getAvatar(),iv_head);

        // Items of type "3" hide their cover; the else branch matters because rows are recycled,
        // and a row that hid the cover must show it again.
        if ("3".equals(item.getType())){
            bg.setVisibility(View.GONE);
        }else {
            bg.setVisibility(View.VISIBLE);
        }

        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        // Statuses 0 to 3 map to the labels follow, followed, follow back and mutual follow. A
        // status outside these sets no text here, and the click handler then does nothing.
        if ("0".equals(item.getFollow_status())){
            tv_guanzhu.setText("关注");
        } else if ("1".equals(item.getFollow_status())) {
            tv_guanzhu.setText("已关注");
        } else if ("2".equals(item.getFollow_status())) {
            tv_guanzhu.setText("回关");
        } else if ("3".equals(item.getFollow_status())) {
            tv_guanzhu.setText("互相关注");
        }
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 goes to 1 and 2 goes to 3 by sending type "1"; 1 goes to 0 and 3 goes to 2 by
                // sending type "2". The item and label change without waiting for the request.
                if ("0".equals(item.getFollow_status())){
                    guanZhu(item.getUid(),"1");
                    item.setFollow_status("1");
                    tv_guanzhu.setText("已关注");
                } else if ("1".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(),"2");
                    item.setFollow_status("0");
                    tv_guanzhu.setText("关注");
                } else if ("2".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(),"1");
                    item.setFollow_status("3");
                    tv_guanzhu.setText("互相关注");
                } else if ("3".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(),"2");
                    tv_guanzhu.setText("回关");
                    item.setFollow_status("2");
                }

            }
        });
    }


    /**
     * Sends the follow change for uid; the success handler is empty, so nothing here reacts to the
     * response.
     */
    public void guanZhu(String uid, String type){
        VideoModel.getInstance().guanzhu(uid, type, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

}
