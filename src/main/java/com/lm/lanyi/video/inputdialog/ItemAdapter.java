/*
 * Binds each comment DataDTO to the item_comment layout. It loads the avatar with Glide from a
 * GeneralUtil path, sets the nickname, time and like count, shows the content through
 * ExpressionUtil when it is non-empty, and picks one of two heart icons from is_star. A tap on the
 * like area calls only the listener's onClick, with the holder and its current layout position.
 * The interface's other callbacks are never called from this adapter.
 */
package com.lm.lanyi.video.inputdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.util.MyListView;

import java.util.List;

public class ItemAdapter extends BaseQuickAdapter<CommentBean.DataDTO, BaseViewHolder> {

    private Context context;
    /**
     * Holds the same list reference that was passed to the super constructor.
     */
    List<CommentBean.DataDTO> data;

    public ItemAdapter(Context context, List<CommentBean.DataDTO> data) {
        super(R.layout.item_comment, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataDTO item) {
        Glide.with(context).load(GeneralUtil.getImagePath(item.getAvatar())).into((ImageView) helper.getView(R.id.iv_headPic));
        helper.setText(R.id.tv_nickname, item.getNick_name());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Concatenating with "" passes a string; passing the int alone would make setText treat
        // the count as a string resource ID.
        helper.setText(R.id.tv_like, "" + item.getStar());
        ImageView iv_headPic = helper.getView(R.id.iv_headPic);
        TextView tv_content = helper.getView(R.id.tv_content);

        TextView tv_is_auth = helper.getView(R.id.tv_is_auth);
        // The auth badge is hidden for every row.
        tv_is_auth.setVisibility(View.GONE);

        // An empty or null comment is set as-is and skips ExpressionUtil; only non-empty text is
        // parsed, with the target TextView supplied.
        if (TextUtils.isEmpty(item.getComment())) {
            helper.setText(R.id.tv_content, item.getComment());
        } else {
            helper.setText(R.id.tv_content, ExpressionUtil.prase(context, tv_content, item.getComment()));
        }
        TextView comment_size = helper.getView(R.id.tv_size);
        LinearLayout ll_more = helper.getView(R.id.ll_more);
        MyListView listView = helper.getView(R.id.listView);

        ImageView iv_xin = helper.getView(R.id.iv_xin);
        LinearLayout ll_like = helper.getView(R.id.ll_like);
        // An is_star value of 1 shows the first heart icon; any other value shows the second.
        if (item.getIs_star() == 1) {
            Glide.with(context).load(R.mipmap.zhuboziliao_xin1).into(iv_xin);
        } else {
            Glide.with(context).load(R.mipmap.zhuboziliao_xin2).into(iv_xin);
        }
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCollectViewClickListener != null) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the layout rather than the position it had when bound.
                    mOnCollectViewClickListener.onClick(helper, helper.getLayoutPosition());
                }
            }
        });


    }


    /**
     * Null until set; like taps do nothing until a listener is registered.
     */
    private OnCollectViewClickListener mOnCollectViewClickListener = null;

    public void setOnCollectViewClickListener(OnCollectViewClickListener onCollectViewClickListener) {
        mOnCollectViewClickListener = onCollectViewClickListener;
    }

    public interface OnCollectViewClickListener {
        void onClick(BaseViewHolder helper, int position);

        void onClickItemCollection(BaseViewHolder helper, CollectView videoView, int videoId, int position);

        void onComment(BaseViewHolder helper, int position);

        void onStop(BaseViewHolder helper, int position);

        void onCommentMore(BaseViewHolder helper, int position);

    }


}
