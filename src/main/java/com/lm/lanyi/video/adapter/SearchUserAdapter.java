/*
 * Renders VideoSearchBean.DataDTO user rows with nick name, fan count, an avatar loaded through
 * ImageLoaderHelper, and a label for follow_status "0" to "3". Tapping the label sends a request
 * through guanZhu and at once updates the item's status and the label, without waiting for the
 * response. Status "0" moves to "1" and "2" moves to "3", each sending request status "1". Status
 * "1" moves to "0" and "3" moves to "2", each sending "2".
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

public class SearchUserAdapter extends BaseQuickAdapter<VideoSearchBean.DataDTO, BaseViewHolder> {
    public SearchUserAdapter(List<VideoSearchBean.DataDTO> data) {
        super(R.layout.item_search_user, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoSearchBean.DataDTO item) {
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_fensi, "粉丝：" + item.getFans());

        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoaderHelper.getInstance().load(mContext, item.getAvatar(), iv_head);

        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        // A status outside "0" to "3", or null, sets no text, so the recycled view keeps its
        // earlier label.
        if ("0".equals(item.getFollow_status())) {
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
                // The status is read from the item at click time, so repeated taps toggle. For
                // example, "0" sends "1" and becomes "1"; a second tap sends "2" and returns to
                // "0". Writing the new status back into the item also keeps the label right when
                // the row is rebound.
                if ("0".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(), "1");
                    item.setFollow_status("1");
                    tv_guanzhu.setText("已关注");
                } else if ("1".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(), "2");
                    item.setFollow_status("0");
                    tv_guanzhu.setText("关注");
                } else if ("2".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(), "1");
                    item.setFollow_status("3");
                    tv_guanzhu.setText("互相关注");
                } else if ("3".equals(item.getFollow_status())) {
                    guanZhu(item.getUid(), "2");
                    tv_guanzhu.setText("回关");
                    item.setFollow_status("2");
                }
            }
        });

    }

    /**
     * The response is not used; the row was already updated by the click handler whatever the
     * request's outcome.
     */
    public void guanZhu(String uid,String status) {
        VideoModel.getInstance().guanzhu(uid, status, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object response) {

            }
        });
    }
}
