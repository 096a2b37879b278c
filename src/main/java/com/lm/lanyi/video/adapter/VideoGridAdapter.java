/*
 * Shows a grid of videos with cover, star count, a heart for liked videos and a review status,
 * plus a delete icon on each cell when built with isDelete true. Tapping the icon opens a
 * confirmation dialog; confirming sends the delete request and closes the dialog at once. On
 * success the video is taken out of the list and the grid is redrawn.
 */
package com.lm.lanyi.video.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.dialog.DefaultAlertDialog;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.mvp.model.VideoModel;

import java.util.List;

public class VideoGridAdapter extends BaseQuickAdapter<VideoListBean.DataDTO, BaseViewHolder> {

    /**
     * Holds the most recently built confirmation dialog; the cancel button dismisses whatever this
     * field holds at the moment it is pressed.
     */
    DefaultAlertDialog dialog;
    /**
     * Controls the delete icon for every cell; convert unboxes it, so it must not be null.
     */
    Boolean isDelete = false;
    public VideoGridAdapter(List<VideoListBean.DataDTO> data, Boolean isDelete) {
        super(R.layout.item_dianzan_grid,data);
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.DataDTO item) {
        helper.setText(R.id.tv_num,item.getStar()+"");

        ImageView iv_xin = helper.getView(R.id.iv_xin);
        ImageView img = helper.getView(R.id.iv_img);

        ImageLoaderHelper.getInstance().load(mContext,item.getCover_url(),img);

        ImageView delete = helper.getView(R.id.iv_delete);
        // Both branches are needed so a recycled cell's icon follows the current isDelete value.
        if (isDelete){
            delete.setVisibility(View.VISIBLE);
        }else {
            delete.setVisibility(View.GONE);
        }

        TextView tv_state = helper.getView(R.id.tv_state);
        // "0" means under review, "-1" rejected and "-2" taken down for a violation. Any other
        // value clears the text, so a recycled cell shows no stale status.
        if("0".equals(item.getIs_review())){
            tv_state.setText("审核中");
        } else if ("-1".equals(item.getIs_review())) {
            tv_state.setText("审核未通过");
        }else if ("-2".equals(item.getIs_review())) {
            tv_state.setText("违规下架");
        } else {
            tv_state.setText("");
        }

        // The filled heart shows only when is_star is exactly "1"; every other value, null
        // included, shows the default heart.
        if ("1".equals(item.getIs_star())){
            iv_xin.setImageResource(R.mipmap.icon_xin);
        }else {
            iv_xin.setImageResource(R.mipmap.icon_xin_default);
        }


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new DefaultAlertDialog(mContext).builder()
                        .setTitle("提示")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setMsg("是否确定删除此视频？")
                        .setPositiveButton("确定", new DefaultAlertDialog.OnClickListenerAlertDialog() {
                            @Override
                            public void onClick(View view, Dialog dialog) {
                                VideoModel.getInstance().deleteVideo(item.getId(), new BaseObserver<BaseResponse,Object>(null,Object.class,false){
                                    @Override
                                    protected void onSuccess(Object data) {
                                        // The deleted video itself is removed, wherever its row
                                        // is by now. The whole grid is then redrawn.
                                        getData().remove(item);
                                        notifyDataSetChanged();
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
    }

}
