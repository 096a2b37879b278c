/*
 * Binds combined search results with the same row content and follow button as the live results:
 * nickname, fan count, cover, avatar and a label driven by follow_status. A click advances the
 * stored status, sends the follow or unfollow request through guanZhu and relabels the button at
 * once. Because the new status is kept on the item, rebinding the row after scrolling shows the
 * updated label.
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

public class SearchZongHeAdapter extends BaseQuickAdapter<VideoSearchBean.DataDTO, BaseViewHolder> {


    public SearchZongHeAdapter(List<VideoSearchBean.DataDTO> data) {
        super(R.layout.item_search_zonghe,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSearchBean.DataDTO item) {
        helper.setText(R.id.tv_name,item.getNick_name())
                .setText(R.id.tv_fensi,"粉丝："+item.getFans());
        ImageView bg = helper.getView(R.id.iv_bg);
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoaderHelper.getInstance().load(mContext,item.getCover_url(),bg);
        ImageLoaderHelper.getInstance().load(mContext,item.getAvatar(),iv_head);
        // Type "3" items show no cover. Setting VISIBLE in the other branch undoes a hide left on
        // a recycled row.
        if ("3".equals(item.getType())){
            bg.setVisibility(View.GONE);
        }else {
            bg.setVisibility(View.VISIBLE);
        }
        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        // For statuses 0 to 3 the labels are follow, followed, follow back and mutual follow; any
        // other value leaves the text unset and makes clicks do nothing.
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
                // Statuses cycle in pairs: 0 and 1 toggle, as do 2 and 3. Entering 1 or 3 sends
                // type "1", and entering 0 or 2 sends type "2", before the server answers.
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
                    item.setFollow_status("2");
                    tv_guanzhu.setText("回关");
                }
            }
        });
    }

    /**
     * Fires the follow request for uid and ignores the result, since onSuccess has no body.
     */
    public void guanZhu(String uid, String type){
        VideoModel.getInstance().guanzhu(uid, type, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

}
