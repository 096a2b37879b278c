/*
 * Turns a list of live rooms into full-screen pages and plays them through one shared Tencent live
 * player. Each page shows a blurred cover, the activity's comment list, follow buttons, a goods
 * card and action buttons. The player is created with the adapter and moved to a page's render
 * view by startPlay, so the most recent call decides where the video draws. Room details come from
 * VideoModel.zhiBoQieHuan: once for position 0 on its first bind, then on each later page
 * selection with the previous and new room ids. onPageSelected also moves the activity's chat
 * group membership, clears its comment list and asks it for more rooms at the last item; release
 * stops the player only after a successful start.
 */
package com.lm.lanyi.video.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.util.BlurTransformation;
import com.lm.lanyi.util.shuangji.DoubleClickListener;
import com.lm.lanyi.util.shuangji.LoveView;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.bean.QieHuanZhiBoBean;
import com.lm.lanyi.video.bean.TongZhiBean;
import com.lm.lanyi.video.bean.ZhiBoListBean;
import com.lm.lanyi.video.inputdialog.GeneralUtil;
import com.lm.lanyi.video.inputdialog.InputDialogZhiBo;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lm.lanyi.video.zhibo.CarBottomDialog;
import com.lm.lanyi.video.zhibo.GuanZhongBottomDialog;
import com.lm.lanyi.video.zhibo.LiWuBottomDialog;
import com.lm.lanyi.video.zhibo.LivePlayActivity;
import com.lmx.library.media.VideoPlayAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Several fields hold one value for the whole adapter rather than one per page: the player, the
 * comment list and adapter, the current holder and goodId. Each of them reflects the latest bind,
 * selection or reply.
 */
public class ZhiBoListAdapter extends VideoPlayAdapter<ZhiBoListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private static final String TAG = "LivePlayActivity";
    /**
     * Created in the constructor and recreated in onBindViewHolder only when release has set it to
     * null; every page renders through this one instance.
     */
    private V2TXLivePlayer mLivePlayer;
    /**
     * Goods id written by the latest details reply for any page; the goods card click reads it at
     * click time and uses the activity's goodId when it is empty.
     */
    private String goodId;
    /**
     * Every click handler and the group switch read this list by position, and getItemCount reads
     * its size on each call.
     */
    List<ZhiBoListBean.InfoDTO> list;
    /**
     * Typed as LivePlayActivity, not a plain Context, because the adapter reads its fields
     * listComment, listLiWu, listChongZhi, ll_zhe_main, page and goodId, and calls quitGroup,
     * addGroup and getData.
     */
    LivePlayActivity context;
    /**
     * Null until the first onPageSelected, then a holder built over the selected page's root;
     * notiAdapter and the switch reply both depend on it.
     */
    private ViewHolder mCurrentHolder;
    RecyclerView recyclerView;
    DanMuAdapter adapter;
    /**
     * Clicks call it without a null check, so the share, report, back and like buttons need a
     * listener passed to the constructor.
     */
    OnZhiBoListener listener;
    GuanZhongBottomDialog guanZhongDialog;//观众弹窗
    LiWuBottomDialog liWuDialog;//礼物弹窗
    CarBottomDialog carDialog;//商品弹窗
    /**
     * Each callback receives the id of the room at the bound position, read from list when the
     * button is pressed.
     */
    public interface OnZhiBoListener {
        void share(String id);

        void jubao(String id);

        void back(String id);

        void dianzan(String room_id);
    }

    /**
     * The player is built at once with the activity, so the adapter owns a single player from
     * construction until release.
     */
    public ZhiBoListAdapter(LivePlayActivity context, List<ZhiBoListBean.InfoDTO> list, OnZhiBoListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        mLivePlayer = new V2TXLivePlayerImpl(context);//初始化直播播放器
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false for attachToRoot leaves adding the page view to RecyclerView.
        View view = mInflater.inflate(R.layout.item_zhibo_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Index from the latest onPageSelected, starting at 0; compared with getItemCount to decide
     * when to ask for the next page.
     */
    public int mCurrentPosition;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rebuilds the player after release has cleared it, so a bind that follows release still
        // has a player to render into.
        if (mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(context);//初始化直播播放器
        }
        // GeneralUtil turns the room's cover_url into the path Glide loads, and the cover is drawn
        // blurred as the page background.
        String img = GeneralUtil.getImagePath(list.get(position).getCover_url());
        Glide.with(context).load(img)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 25, 6)))
                .into(holder.iv_bg);
        // Moves the shared player's output to this page before startPlay sets the same view again.
        mLivePlayer.setRenderView(holder.mPlayRenderView);
        // These fields keep the most recently bound item's comment list until a page is selected;
        // notiAdapter then moves them to the page on screen.
        recyclerView = holder.recyclerView;
        // Each page's DanMuAdapter wraps the same activity listComment, so every page shows one
        // comment list, which onPageSelected empties on each switch.
        adapter = new DanMuAdapter(context.listComment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only a double tap on the love view does anything; it sends a like for the room at this
        // position.
        holder.view_love.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                // The reply is not used here; the like count shown in tv_dianzan changes only when
                // a details reply arrives.
                VideoModel.getInstance().videoDianZan(list.get(position).getId(),new BaseObserver<BaseResponse,Object>(null,Object.class,false){

                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
            }
        }));
        // onPageSelected fetches details only when there is a previous page, so the first room's
        // details are loaded here; isFirst keeps a later rebind of position 0 from loading them
        // again.
        if (position == 0 && isFirst && list.size() > 0) {
            isFirst = false;
            //获取该直播详情
            VideoModel.getInstance().zhiBoQieHuan("0", list.get(0).getId(), new BaseObserver<BaseResponse, QieHuanZhiBoBean>(null, QieHuanZhiBoBean.class, false) {
                @Override
                protected void onSuccess(final QieHuanZhiBoBean bean) {
                    holder.tv_name.setText(bean.getRoom_title());//直播标题
                    Glide.with(context).load(bean.getRoom_avatar()).into(holder.iv_head);//主播头像
                    holder.tv_dianzan.setText(bean.getStar_num() + "本场点赞");
                    holder.tv_size.setText(bean.getSee_num() + "");//观看人数
                    if ("1".equals(bean.getIs_show_cart())) {//展示商品===》展示商品图标
                        holder.iv_car.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_car.setVisibility(View.GONE);
                    }
                    if ("1".equals(bean.getIs_follow())) {//是否关注
                        holder.iv_guanzhu.setVisibility(View.VISIBLE);
                        holder.tv_no_guanzhu.setVisibility(View.GONE);
                    } else {
                        holder.iv_guanzhu.setVisibility(View.GONE);
                        holder.tv_no_guanzhu.setVisibility(View.VISIBLE);
                    }
                    // HeadAdapter takes TongZhiBean audience objects, so each entry is copied
                    // across with only its avatar and uid.
                    List<TongZhiBean.DataDTO.AudienceDTO> heads = new ArrayList<>();
                    for (int i = 0; i < bean.getAudience().size(); i++) {
                        TongZhiBean.DataDTO.AudienceDTO dto = new TongZhiBean.DataDTO.AudienceDTO();
                        dto.setAvatar(bean.getAudience().get(i).getAvatar());
                        dto.setUid(bean.getAudience().get(i).getUid());
                        heads.add(dto);
                    }
                    HeadAdapter headAdapter = new HeadAdapter(heads);
                    holder.recyclerView_head.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    holder.recyclerView_head.setAdapter(headAdapter);
                    // Tapping a viewer's head opens that viewer's profile, passing the uid as
                    // see_uid.
                    headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("see_uid", headAdapter.getData().get(position).getUid());
                            Intent intent = new Intent(context, VideoPersonActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    // Overwrites the adapter-wide goodId that the goods card click reads later.
                    goodId = bean.getShow_goods().getGoods_id();
                    // Both empty and "0" mean no goods: goods_id "0" hides ll_good, while any
                    // other id shows the goods image and price.
                    if (TextUtils.isEmpty(goodId) || "0".equals(goodId)) {//没有商品

                        holder.ll_good.setVisibility(View.GONE);
                    } else {
                        holder.ll_good.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getShow_goods().getImg_url()).into(holder.iv_good_img);
                        holder.tv_good_price.setText(bean.getShow_goods().getPrice());
                    }
                    // Status picks the overlay: 1 and 4 hide ll_zhe so the video shows; 0 and -2
                    // show not started, -1 shows an error, 2 shows paused and 3 shows ended. Any
                    // other value leaves the overlay as it was.
                    switch (bean.getRoom_status()) {
                        case 0:
                        case -2:
                            //未开始直播
                            holder.ll_zhe.setVisibility(View.VISIBLE);
                            holder.iv_center.setImageResource(R.mipmap.icon_zhibo_weikaibo);
                            holder.tv_center.setText("未开始直播");
                            break;
                        case 1:
                        case 4:
                            //直播中
                            holder.ll_zhe.setVisibility(View.GONE);
                            break;
                        case -1:
                            //直播异常
                            holder.ll_zhe.setVisibility(View.VISIBLE);
                            holder.iv_center.setImageResource(R.mipmap.icon_zhibo_yichang);
                            holder.tv_center.setText("直播异常");
                            break;
                        case 2:
                            //暂停直播
                            holder.ll_zhe.setVisibility(View.VISIBLE);
                            holder.iv_center.setImageResource(R.mipmap.icon_zhibo_zanting);
                            holder.tv_center.setText("暂停直播");
                            break;
                        case 3:
                            //直播已下播
                            holder.ll_zhe.setVisibility(View.VISIBLE);
                            holder.iv_center.setImageResource(R.mipmap.icon_xiabo);
                            holder.tv_center.setText("直播已下播");
                            break;
                    }
                }
            });
        }
        //开始播放视频
        startPlay(list.get(position).getPull_url(), holder.mPlayRenderView);
        // Each tap builds a new gift dialog from the activity's gift and recharge lists;
        // isDestroyOnDismiss frees it on close, and liWuDialog holds only the latest one.
        holder.iv_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liWuDialog = new LiWuBottomDialog(context, list.get(position).getId(), context.listLiWu, context.listChongZhi);
                new XPopup.Builder(context)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(liWuDialog)
                        .show();
            }
        });
        // Opens the host's profile, using the same see_uid key as the audience heads but with the
        // room's uid.
        holder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("see_uid", list.get(position).getUid());
                Intent intent = new Intent(context, VideoPersonActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.iv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.share(list.get(position).getId());
            }
        });
        holder.iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.jubao(list.get(position).getId());
            }
        });
        holder.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.back(list.get(position).getId());
            }
        });
        // The viewer count also opens the audience dialog for this room.
        holder.tv_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhongDialog = new GuanZhongBottomDialog(context, list.get(position).getId());
                new XPopup.Builder(context)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(guanZhongDialog)
                        .show();
            }
        });
        // Opens the chat input for this room's group id, with the activity passed as both context
        // and the last argument. The dismiss callback is empty, so nothing runs here when the
        // dialog closes.
        holder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialogZhiBo dialog = new InputDialogZhiBo(context, list.get(position).getGroup_id(), "", context);
                // The soft input mode is set before show so the keyboard opens together with the
                // dialog.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                dialog.show();//显示dialog
                dialog.setOnDialogDismiss(new InputDialogZhiBo.OnDialogDismiss() {
                    @Override
                    public void onDismiss(String text) {

                    }
                });
            }
        });
        // A visible iv_guanzhu means followed. Tapping it switches to the unfollowed view at once
        // and sends "2" for this host; the empty onSuccess leaves the views as they are.
        holder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.iv_guanzhu.setVisibility(View.GONE);
                holder.tv_no_guanzhu.setVisibility(View.VISIBLE);
                VideoModel.getInstance().guanzhu(list.get(position).getUid(), "2", new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
            }
        });
        // Mirror of the handler above: it shows the followed icon right away and sends "1" for the
        // host's uid.
        holder.tv_no_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.iv_guanzhu.setVisibility(View.VISIBLE);
                holder.tv_no_guanzhu.setVisibility(View.GONE);
                VideoModel.getInstance().guanzhu(list.get(position).getUid(), "1", new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
                    @Override
                    protected void onSuccess(Object o) {

                    }
                });
            }
        });
        // This like button goes through the listener, while the double tap on the love view calls
        // VideoModel directly.
        holder.iv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.dianzan(list.get(position).getId());
            }
        });
        // Goods dialog for this room, built anew on every tap like the gift and audience dialogs.
        holder.iv_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carDialog = new CarBottomDialog(context, list.get(position).getId());
                new XPopup.Builder(context)
                        .moveUpToKeyboard(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(carDialog)
                        .show();
            }
        });
        // Reads the adapter-wide goodId when clicked, not when bound, so it opens the goods from
        // the latest details reply.
        holder.ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty goodId the activity's goodId is used instead and stored back into
                // the field.
                if (TextUtils.isEmpty(goodId)) {
                    goodId = context.goodId;
                }
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("product_id", goodId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Hides the card only in this view and keeps goodId, so the next details reply can show
        // the card again.
        holder.iv_good_chahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ll_good.setVisibility(View.GONE);
            }
        });
        // rl_back and iv_back do the same thing: both call listener.back with this room's id.
        holder.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.back(list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current size of list on each call, so rooms added to it appear once the
        // adapter is notified.
        return list.size();
    }

    /**
     * Refreshes the comment list of the page on screen (of the last bound page before any page is
     * selected) and scrolls to the newest entry. The height check runs in post, so it sees the
     * updated item count. With more than 6 comments the list is fixed at 600 px and stops growing.
     */
    public void notiAdapter() {
        // Before any page is selected this block is skipped, and the recyclerView and adapter
        // fields left by the last bind are used.
        if (mCurrentHolder != null) {
            recyclerView = mCurrentHolder.recyclerView;
            // The cast holds because onBindViewHolder sets a DanMuAdapter on every page's comment
            // list.
            adapter = (DanMuAdapter) recyclerView.getAdapter();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The target is the index of the newest comment, e.g. 9 when listComment holds ten
            // entries.
            recyclerView.getLayoutManager().scrollToPosition(context.listComment.size() - 1);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 6) {
                        // The cast needs the comment list's layout params to be RelativeLayout
                        // params. Nothing here sets the height back, so a list that once passed 6
                        // items stays at 600.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        layoutParams.height = 600;
                        recyclerView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Every selected position, in order and with repeats; only the last two entries are read, as
     * the previous and current page. For example, swipes to 0, 1 and 0 give [0, 1, 0] and a switch
     * from item 1 to item 0.
     */
    List<Integer> listPosition = new ArrayList<>();
    /**
     * Set to false after the first bind of position 0 so its details load only once.
     */
    Boolean isFirst = true;

    @Override
    public void onPageSelected(int position, View rootView) {
        // A fresh holder is built on the page root, so the switch callback writes into the views
        // on screen rather than into whichever holder was bound last. A reply that comes after a
        // further swipe belongs to a page no longer on screen and is dropped.
        mCurrentHolder = new ViewHolder(rootView);
        // Set before the last-item check below, which compares it with getItemCount.
        mCurrentPosition = position;
        listPosition.add(position);
        //切换初始化状态
        context.ll_zhe_main.setVisibility(View.GONE);
        context.listComment.clear();
        // The first selection has no previous page, so there is no group change and no switch
        // request; its details come from the first bind of position 0.
        if (listPosition.size() > 1) {
            // With listPosition [0, 2] it leaves item 0's group and joins item 2's, then asks for
            // the switch from item 0's id to item 2's.
            context.quitGroup(list.get(listPosition.get(listPosition.size() - 2)).getGroup_id());//退出老群
            context.addGroup(list.get(listPosition.get(listPosition.size() - 1)).getGroup_id());//加入新群
            VideoModel.getInstance().zhiBoQieHuan(list.get(listPosition.get(listPosition.size() - 2)).getId(), list.get(listPosition.get(listPosition.size() - 1)).getId(), new BaseObserver<BaseResponse, QieHuanZhiBoBean>(null, QieHuanZhiBoBean.class, false) {
                @Override
                protected void onSuccess(final QieHuanZhiBoBean bean) {
                    Log.e("123123qiehuan", "jinlail");
                    if (mCurrentHolder.itemView != rootView) {
                        return;
                    }
                    //获取该频道详情
                    mCurrentHolder.tv_name.setText(bean.getRoom_title());//直播标题
                    Glide.with(context).load(bean.getRoom_avatar()).into(mCurrentHolder.iv_head);//主播头像
                    mCurrentHolder.tv_dianzan.setText(bean.getStar_num() + "本场点赞");
                    mCurrentHolder.tv_size.setText(bean.getSee_num() + "");//观看人数
                    if ("1".equals(bean.getIs_show_cart())) {//展示商品===》展示商品图标
                        mCurrentHolder.iv_car.setVisibility(View.VISIBLE);
                    } else {
                        mCurrentHolder.iv_car.setVisibility(View.GONE);
                    }
                    if ("1".equals(bean.getIs_follow())) {//是否关注
                        mCurrentHolder.iv_guanzhu.setVisibility(View.VISIBLE);
                        mCurrentHolder.tv_no_guanzhu.setVisibility(View.GONE);
                    } else {
                        mCurrentHolder.iv_guanzhu.setVisibility(View.GONE);
                        mCurrentHolder.tv_no_guanzhu.setVisibility(View.VISIBLE);
                    }
                    // The audience heads, as on the first page.
                    List<TongZhiBean.DataDTO.AudienceDTO> heads = new ArrayList<>();
                    for (int i = 0; i < bean.getAudience().size(); i++) {
                        TongZhiBean.DataDTO.AudienceDTO dto = new TongZhiBean.DataDTO.AudienceDTO();
                        dto.setAvatar(bean.getAudience().get(i).getAvatar());
                        dto.setUid(bean.getAudience().get(i).getUid());
                        heads.add(dto);
                    }
                    HeadAdapter headAdapter = new HeadAdapter(heads);
                    mCurrentHolder.recyclerView_head.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    mCurrentHolder.recyclerView_head.setAdapter(headAdapter);
                    headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("see_uid", headAdapter.getData().get(position).getUid());
                            Intent intent = new Intent(context, VideoPersonActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    // Same goods rule as on the first bind: empty or "0" hides the card.
                    goodId = bean.getShow_goods().getGoods_id();
                    if (TextUtils.isEmpty(goodId) || "0".equals(goodId)) {//没有商品
                        mCurrentHolder.ll_good.setVisibility(View.GONE);
                    } else {
                        mCurrentHolder.ll_good.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getShow_goods().getImg_url()).into(mCurrentHolder.iv_good_img);
                        mCurrentHolder.tv_good_price.setText(bean.getShow_goods().getPrice());
                    }
                    // Unlike the first-bind request, -2 shows the ended overlay here instead of
                    // the not-started one.
                    switch (bean.getRoom_status()) {
                        case 0:
                            //未开始直播
                            mCurrentHolder.ll_zhe.setVisibility(View.VISIBLE);
                            mCurrentHolder.iv_center.setImageResource(R.mipmap.icon_zhibo_weikaibo);
                            mCurrentHolder.tv_center.setText("未开始直播");
                            break;
                        case 1:
                        case 4:
                            //直播中
                            mCurrentHolder.ll_zhe.setVisibility(View.GONE);
                            break;
                        case -1:
                            //直播异常
                            mCurrentHolder.ll_zhe.setVisibility(View.VISIBLE);
                            mCurrentHolder.iv_center.setImageResource(R.mipmap.icon_zhibo_yichang);
                            mCurrentHolder.tv_center.setText("直播异常");
                            break;
                        case 2:
                            //暂停直播
                            mCurrentHolder.ll_zhe.setVisibility(View.VISIBLE);
                            mCurrentHolder.iv_center.setImageResource(R.mipmap.icon_zhibo_zanting);
                            mCurrentHolder.tv_center.setText("暂停直播");
                            break;
                        case 3:
                        case -2:
                            //直播已下播
                            mCurrentHolder.ll_zhe.setVisibility(View.VISIBLE);
                            mCurrentHolder.iv_center.setImageResource(R.mipmap.icon_xiabo);
                            mCurrentHolder.tv_center.setText("直播已下播");
                            break;
                    }
                }
            });
        }
        // Runs on every selection, including the first, and moves the shared player onto the
        // selected page.
        startPlay(list.get(position).getPull_url(), mCurrentHolder.mPlayRenderView);
        // Reaching the last loaded item asks the activity for the next page.
        if (this.mCurrentPosition + 1 == getItemCount()) {
            // With 10 items, selecting position 9 raises page and calls getData, while position 8
            // does not.
            context.page++;
            context.getData();
        }
    }

    /**
     * The observer is replaced on every call because the player is shared, so only the latest
     * observer gets events. The player draws into renderView from then on. A start counts as
     * successful only when startPlay returns 0.
     */
    public void startPlay(String url, TXCloudVideoView renderView) {
        // The render view is switched before the new observer and the start, so the stream draws
        // into the page passed in.
        mLivePlayer.setRenderView(renderView);
        // Every callback only logs: errors and warnings neither stop nor retry playback.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoPlaying: " + "player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoLoading: " + "player-" + player + ", extraInfo-" + extraInfo);
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] onError: " + "player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] Override: " + "player-" + player + ", i-" + code + ", s-" + msg);
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                Log.i(TAG, "[Player] onVideoResolutionChanged: " + "player-" + player + " width-" + width + " height-" + height);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                // The library's default handling runs first, then the frame is logged.
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
                Log.d(TAG, "[Player] onRenderVideoFrame: " + "player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame);
            }
        });
        // The return code is logged either way, and a non-zero code leaves mPlayFlag unchanged, so
        // an earlier success still counts.
        int result = mLivePlayer.startPlay(url);
        if (result == 0) {
            mPlayFlag = true;
        }
        Log.d(TAG, "startPlay : " + result);
    }

    /**
     * Becomes true after any successful startPlay and is never set back to false; release reads it
     * to decide whether to call stopPlay.
     */
    private boolean mPlayFlag = false;

    /**
     * Looks up each child view once by id; onPageSelected also builds one over the selected page's
     * root to reach the views on screen.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TXCloudVideoView mPlayRenderView;            //直播视频组件
        ImageView iv_liwu;
        ImageView iv_fenxiang;
        ImageView iv_jubao;
        ImageView iv_back;
        TextView tv_send;
        TextView tv_more;
        TextView tv_line;
        RecyclerView recyclerView;
        ImageView iv_guanzhu;
        TextView tv_no_guanzhu;
        TextView tv_name;
        TextView tv_dianzan;
        CircleImageView iv_head;
        TextView tv_size;
        LinearLayout ll_zhe;
        ImageView iv_center;
        TextView tv_center;
        LinearLayout ll_bottom;
        LoveView view_love;
        ImageView iv_dianzan;
        ImageView iv_car;
        LinearLayout ll_good;
        TextView tv_good_price;
        ImageView iv_good_img;
        ImageView iv_good_chahao;
        RelativeLayout rl_back;
        ImageView iv_bg;
        RecyclerView recyclerView_head;

        /**
         * Every lookup uses ids from the page layout, so the same holder type works for inflated
         * pages and for roots passed to onPageSelected.
         */
        ViewHolder(View rootView) {
            super(rootView);
            iv_bg = rootView.findViewById(R.id.iv_bg);
            mPlayRenderView = rootView.findViewById(R.id.play_tx_cloud_view);
            iv_liwu = rootView.findViewById(R.id.iv_liwu);
            iv_fenxiang = rootView.findViewById(R.id.iv_fenxiang);
            iv_jubao = rootView.findViewById(R.id.iv_jubao);
            iv_back = rootView.findViewById(R.id.iv_back);
            tv_send = rootView.findViewById(R.id.tv_send);
            tv_more = rootView.findViewById(R.id.tv_more);
            tv_line = rootView.findViewById(R.id.tv_line);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            iv_guanzhu = rootView.findViewById(R.id.iv_guanzhu);
            tv_no_guanzhu = rootView.findViewById(R.id.tv_no_guanzhu);
            tv_name = rootView.findViewById(R.id.tv_name);
            tv_dianzan = rootView.findViewById(R.id.tv_dianzan);
            iv_head = rootView.findViewById(R.id.iv_head);
            tv_size = rootView.findViewById(R.id.tv_size);
            ll_zhe = rootView.findViewById(R.id.ll_zhe);
            iv_center = rootView.findViewById(R.id.iv_center);
            tv_center = rootView.findViewById(R.id.tv_center);
            ll_bottom = rootView.findViewById(R.id.ll_bottom);
            view_love = rootView.findViewById(R.id.view_love);
            iv_dianzan = rootView.findViewById(R.id.iv_dianzan);
            iv_car = rootView.findViewById(R.id.iv_car);
            ll_good = rootView.findViewById(R.id.ll_good);
            tv_good_price = rootView.findViewById(R.id.tv_good_price);
            iv_good_img = rootView.findViewById(R.id.iv_good_img);
            iv_good_chahao = rootView.findViewById(R.id.iv_good_chahao);
            rl_back = rootView.findViewById(R.id.rl_back);
            recyclerView_head=rootView.findViewById(R.id.recyclerView_head);
        }
    }

    //销毁
    public void release() {
        // Calls stopPlay only after a successful start, then clears the player; a later bind
        // creates a new one.
        if (mLivePlayer != null) {
            if (mPlayFlag)
                mLivePlayer.stopPlay();
            mLivePlayer = null;
        }
    }
}
