/*
 * Shows a vertical, page-by-page feed of short videos loaded in batches from the presenter, with a
 * VOD player for each page the pager has built. getData fills the shared list and then creates or
 * refreshes MyPagerAdapter. The adapter makes a player per instantiated page and starts loading it
 * with autoplay off. The page transformer binds the settled page's player to mTXVodPlayer, so
 * lifecycle callbacks, stopVideo/startVideo and the phone-state callbacks all act on that one
 * player. A "comment" broadcast receiver registered in initWidget updates the current video's
 * comment count, and it is unregistered in onDestroy either through the adapter or directly.
 */
package com.lm.lanyi.mall.frament.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpFragment;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.util.shuangji.LoveView;
import com.lm.lanyi.video.ShangReMenActivity;
import com.lm.lanyi.video.VideoJuBaoActivity;
import com.lm.lanyi.video.VideoMapActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.inputdialog.ListBottomSheetDialogFragment;
import com.lm.lanyi.video.mvp.Contract.VideoListContract;
import com.lm.lanyi.video.mvp.presenter.VideoListPresenter;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the View of the video list contract, so presenter results arrive in getData,
 * shareMessSuccess and the other callbacks below. It also receives ringing, off-hook and idle
 * events once startVideo or onResume registers it with TelephonyUtil.
 */
public class VideoRMFragment extends BaseMvpFragment<VideoListContract.View, VideoListContract.Presenter> implements VideoListContract.View, TelephonyUtil.OnTelephoneListener {
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    /**
     * Index of the selected page, written by onPageSelected and reset to 0 by shuaxin2; every
     * PlayerInfo lookup by position uses it.
     */
    private int mCurrentPosition;
    /**
     * The adapter receives this same list object, so items appended here appear after
     * notifyDataSetChanged without a new adapter.
     */
    private List<VideoListBean.DataDTO> mTCLiveInfoList = new ArrayList<>();
    private int mInitTCLiveInfoPosition;
    /**
     * These views and the player belong to whichever page the transformer last saw settled at
     * offset 0; they change on every page switch.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private MyPagerAdapter mPagerAdapter;
    private TXVodPlayer mTXVodPlayer;
    private ImageView mIvCover;
    String TAG = "123123";
    /**
     * The current page's pause overlay, taken from its PlayerInfo by the transformer;
     * onPageSelected still holds the previous page's one when it runs.
     */
    ImageButton image_pause_play;
    List<MessageListBean.DataDTO> listMessage = new ArrayList<>();
    TextView tv_message_num;
    LoveView loveView;
    /**
     * Gate for any automatic resume: the transformer, restartPlay, the prepared event and onResume
     * only resume playback when it is true.
     */
    public Boolean isOpen = false;
    /**
     * Set by stopVideo and startVideo; onResume resumes the player only when both this and isOpen
     * are true.
     */
    public Boolean isShow = false;
    BroadCastReceive mBroadCastReceive;
    int page = 1;
    /**
     * True once a batch came back with fewer than 10 items; onPageSelected stops requesting
     * further pages while it is set.
     */
    public Boolean isOver;
    int page_size = 10;
    /**
     * Sent as the first argument of every getData request made by this fragment.
     */
    private String type = "3";
    /**
     * Set when the comment sheet or the share popup is opened, so the receiver and the popup
     * actions know which video they refer to.
     */
    private String videoId = "";//评论之后的videoId


    /**
     * Wires paging, player binding and the comment receiver; the receiver is registered with
     * COMMENT_PERMISSION, so only senders holding that permission reach it.
     */
    @Override
    public void initWidget() {
        // Keeps two pages on each side alive, so up to five pages, each with its own player, can
        // exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);

        //垂直滚动界面切换监听器
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outgoing page's player is rewound and paused here, before the transformer
                // switches mTXVodPlayer to the new page, so leaving a video and coming back starts
                // it from the beginning.
                mCurrentPosition = position;
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                    image_pause_play.setVisibility(View.VISIBLE);
                }
                if (!isOver) {
                    // Batches hold 10 items, so this fires on the last item of each loaded batch:
                    // selecting position 9 requests page 2, and position 19 requests page 3.
                    if (position % 10 == 9) {
                        page++;
                        getPresenter().getData(type, page + "", page_size + "");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //页面停在中间时绑定当前页的播放器
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The transformer runs for every visible page during a scroll; an offset of
                // exactly 0 means the page has settled in the center.
                if (position != 0) {
                    return;
                }
                ViewGroup layout = (ViewGroup) page;
                mIvCover = layout.findViewById(R.id.player_iv_cover);

                mTXCloudVideoView = layout.findViewById(R.id.player_cloud_view);
                // The player is looked up by the selected index rather than from the view, so it
                // relies on onPageSelected having already updated mCurrentPosition.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);

                if (playerInfo != null) {
                    mTXVodPlayer = playerInfo.vodPlayer;
                    image_pause_play = playerInfo.imageButton;
                    mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    // With autoplay off, a player that is not resumed here stays loaded but paused
                    // until a tap, startVideo or onResume starts it.
                    if (isOpen) {
                        playerInfo.vodPlayer.resume();
                        image_pause_play.setVisibility(View.GONE);

                    }
                }

            }
        });
        // Passing isShow back leaves it unchanged; the call only rewinds and pauses a player if
        // one is already bound.
        stopVideo(isShow);

        mBroadCastReceive = new BroadCastReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("comment");
        getContext().registerReceiver(mBroadCastReceive, filter, ListBottomSheetDialogFragment.COMMENT_PERMISSION, null);
    }

    /**
     * A null argument keeps the current isShow; seek(0) before pause makes the next resume start
     * the video over.
     */
    public void stopVideo(Boolean show) {
        if (show != null) {
            isShow = show;
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }
    }

    /**
     * Unlike onResume, this resumes the bound player without checking isOpen, and it hides the
     * current page's pause overlay first.
     */
    public void startVideo(Boolean show) {
        isShow = show;
        // the feed that plays takes the phone's call state (muted while a call rings)
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        if (mTXVodPlayer != null) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.imageButton.setVisibility(View.GONE);
            }
            mTXVodPlayer.resume();
        }
    }

    /**
     * Requesting page 1 makes getData clear the list and install a new adapter; resetting
     * mCurrentPosition keeps position lookups aligned with the new first item.
     */
    public void shuaxin2() {
        page = 1;
        mCurrentPosition = 0;
        getPresenter().getData(type, page + "", page_size + "");
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void processLogic() {
        // First load: page is 1 here unless shuaxin2 or paging has changed it.
        getPresenter().getData(type, page + "", page_size + "");
    }

    private void initPlayerSDK() {
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Runs on PLAY_EVT_PLAY_END from any player, and it resumes the current player, which loops
     * the visible video while isOpen is true.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null && isOpen) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the one the avatar click passes to gotoActivityForResult; result 99
        // carries back the uid and its follow state.
        if (requestCode == 99 && resultCode == 99) {
            String see_uid = data.getStringExtra("uid");
            String is_follow = data.getStringExtra("is_follow");
            // Every item by that author is updated, since the same uid can appear on several
            // pages; an is_follow of "1" or "3" is stored as "1", and anything else as "0".
            for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                if (mTCLiveInfoList.get(i).getUid().equals(see_uid)) {
                    if ("1".equals(is_follow) || "3".equals(is_follow)) {
                        mTCLiveInfoList.get(i).setIs_follow("1");
                    } else {
                        mTCLiveInfoList.get(i).setIs_follow("0");
                    }
                }

            }
            // Existing pages are not rebuilt by notifyDataSetChanged, so the current page's
            // tv_guanzhu is updated directly; other pages read the stored value when they are
            // instantiated again.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                if ("1".equals(is_follow) || "3".equals(is_follow)) {
                    playerInfo.tv_guanzhu.setVisibility(View.GONE);
                } else {
                    playerInfo.tv_guanzhu.setVisibility(View.VISIBLE);

                }
            }
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The phone listener is only taken over while isOpen is true, so muting during calls
        // applies only to an open feed.
        if (isOpen) {
            // the feed that plays takes the phone's call state (muted while a call rings)
            TelephonyUtil.getInstance().setOnTelephoneListener(this);
            TelephonyUtil.getInstance().initPhoneListener();
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        // Resuming also needs isShow, so a feed hidden through stopVideo stays paused when the
        // screen returns.
        if (mTXVodPlayer != null && isOpen && isShow) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.imageButton.setVisibility(View.GONE);
            }
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        // Pauses without rewinding, so onResume continues from the same frame.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // The adapter's onDestroy stops every page's player and unregisters the receiver, so the
        // receiver is released exactly once on either branch.
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        } else {
            // no data was loaded, so only the receiver needs releasing
            getContext().unregisterReceiver(mBroadCastReceive);
        }
        // Clears the last frame of the bound player before the reference is dropped.
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * Phone-call handling touches only the bound player; the other pages' players are paused or
     * not yet started, so they make no sound.
     */
    @Override
    public void onRinging() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    /**
     * Unmutes once the call ends; a player muted during a call and then unbound stays muted.
     */
    @Override
    public void onIdle() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    @Override
    public void getData(VideoListBean data) {
        // Page 1 replaces the list contents and installs a fresh adapter; later pages append and
        // only notify the existing adapter.
        if (page == 1) {
            mTCLiveInfoList.clear();
        }
        mTCLiveInfoList.addAll(data.getData());
        if (page == 1) {
            mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
            mVerticalViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
        // A batch under 10 items, including an empty one, ends paging. If the last batch has
        // exactly 10 items, one more request runs and sets isOver when it comes back short.
        if (data.getData().size() < 10) {
            isOver = true;
        } else {
            isOver = false;
        }
    }

    /**
     * Receives the URL requested by the share popup's tv_wx button and sends it as text to the
     * WEIXIN platform.
     */
    @Override
    public void shareMessSuccess(String url) {
        ShareAction shareAction = new ShareAction(getActivity());
        shareAction.withText(url).setPlatform(SHARE_MEDIA.WEIXIN).share();

    }

    @Override
    public void getVideoData(VideoListBean.DataDTO data) {

    }

    @Override
    public void sendMessageSuccess() {


    }

    /**
     * Called after the request made by the tv_guanzhu click; that button was already hidden when
     * the request was sent.
     */
    @Override
    public void guanZhuSuccess() {
        ToastUtil.toastShortMessage("关注成功");
    }

    /**
     * Replaces the stored messages with the latest result each time.
     */
    @Override
    public void messageList(MessageListBean message) {
        listMessage.clear();
        listMessage.addAll(message.getData());


    }
    @Override
    public void dianZanSuccess() {

    }

    /**
     * Every player it creates reports to this adapter through onPlayEvent, so events from all
     * built pages arrive here and are told apart by comparing players.
     */
    class MyPagerAdapter extends PagerAdapter implements ITXVodPlayListener {
        /**
         * One PlayerInfo per built page, matched by pos; destroyItem removes entries, so it holds
         * only pages that are currently alive.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
        /**
         * The constructor replaces this initial list with the fragment's own list, so both refer
         * to the same data.
         */
        List<VideoListBean.DataDTO> mTCLiveInfoList = new ArrayList<>();
        /**
         * Popup from the last shareDialog call; the popup's handlers dismiss this instance.
         */
        CustomPopWindow mPopWindow;

        public MyPagerAdapter(List<VideoListBean.DataDTO> list) {
            mTCLiveInfoList = list;
        }

        /**
         * Creates and configures the player for one page without starting playback; the caller
         * attaches the view and calls startPlay afterwards.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

            vodPlayer.setVodListener(this);

            TXVodPlayConfig playConfig = new TXVodPlayConfig();
            // When the app's external files directory is unavailable, no cache folder is set and
            // the player uses its default caching.
            File sdcardDir = getContext().getExternalFilesDir(null);
            if (null != sdcardDir) {
                String sdcardPath = sdcardDir.getAbsolutePath();
                playConfig.setCacheFolderPath(sdcardPath + "/txcache");
            }
            playConfig.setMaxCacheItems(5);
            vodPlayer.setConfig(playConfig);
            // With autoplay off, startPlay only loads the video; playback begins on resume, which
            // the prepared event, the transformer or a tap triggers.
            vodPlayer.setAutoPlay(false);
            playerInfo.playURL = mTCLiveInfoList.get(position).getVideo_url();
            playerInfo.vodPlayer = vodPlayer;
            // Always 1 here, so instantiateItem's check starts loading every page.
            playerInfo.reviewstatus = 1;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Loops until no entry for the position remains, so if a position was instantiated twice
         * before being destroyed, every one of its players is stopped.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(position);
                if (playerInfo == null) {
                    return;
                }
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            }
        }

        /**
         * Linear scan returning the first match, or null when that page is not currently built.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos == pos) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by reference, which is how player events are tied back to their page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Stops all players, empties the list and unregisters the fragment's receiver; the
         * fragment relies on this so it does not unregister twice.
         */
        public void onDestroy() {
            for (PlayerInfo info : playerInfoList) {
                info.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
            getContext().unregisterReceiver(mBroadCastReceive);
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }


        /**
         * Double-tap state is shared by every page of this adapter, not kept per page.
         */
        private long firstClickTime = 0;
        private long secondClickTime = 0;
        private boolean isDoubleClick;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);

            final VideoListBean.DataDTO videoInfo = mTCLiveInfoList.get(position);

            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view_player_content, null);
            itemView.setId(position);
            final TextView tv_live_num = itemView.findViewById(R.id.tv_live_num);
            tv_live_num.setText(videoInfo.getStar()+"");
            final TextView tv_guanzhu = itemView.findViewById(R.id.tv_guanzhu);
            // A followed author's button becomes INVISIBLE, keeping its space; the click and
            // onActivityResult use GONE instead.
            if ("1".equals(videoInfo.getIs_follow())) {
                tv_guanzhu.setVisibility(View.INVISIBLE);
            } else {
                tv_guanzhu.setVisibility(View.VISIBLE);

            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String access_token = App.getModel().getAccess_token();
                    if (TextUtils.isEmpty(access_token)) {
                        ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    } else {
                        // The button hides immediately rather than waiting for guanZhuSuccess.
                        getPresenter().guanzhu(videoInfo.getUid(), "1");
                        tv_guanzhu.setVisibility(View.GONE);
                    }
                }
            });
            final ImageButton imageButton = itemView.findViewById(R.id.image_pause_play);
            loveView = itemView.findViewById(R.id.view_love);
            final LikeButton iv_like = itemView.findViewById(R.id.iv_like);
            if ("1".equals(videoInfo.getIs_star())) {
                iv_like.setLiked(true);
            } else {
                iv_like.setLiked(false);

            }
            // Optimistic toggle: a liked video sends "2" and drops the star count by one, and an
            // unliked one sends "1" and adds one; for example, 10 liked becomes 9 on screen before
            // the request returns.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isLiked()) {
                        getPresenter().dianZan(videoInfo.getId(), "2");
                        iv_like.setLiked(false);
                        videoInfo.setStar(videoInfo.getStar()-1);
                        tv_live_num.setText(videoInfo.getStar()+"");
                    } else {
                        getPresenter().dianZan(videoInfo.getId(), "1");
                        videoInfo.setStar(videoInfo.getStar()+1);
                        tv_live_num.setText(videoInfo.getStar()+"");
                        iv_like.setLiked(true);
                    }
                }
            });
            //评论
            tv_message_num = itemView.findViewById(R.id.tv_message_num);
            // tv_message_num also goes into this page's PlayerInfo, which the receiver uses to
            // update the right page; the fragment field ends up holding the last page built.
            tv_message_num.setText(videoInfo.getComment() + "");
            LinearLayout ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String access_token = App.getModel().getAccess_token();
                    if (TextUtils.isEmpty(access_token)) {
                        ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    } else {
                        // videoId is recorded before the sheet opens so that the receiver can
                        // match the "comment" broadcast's id against it.
                        videoId = videoInfo.getId();
                        ListBottomSheetDialogFragment commentSheet = ListBottomSheetDialogFragment.newInstance(videoInfo.getId(), videoInfo.getComment() + "", getActivity());
                        commentSheet.show(getChildFragmentManager(), "dialogFragment");
                    }
                }
            });

            TextView tv_share_num = itemView.findViewById(R.id.tv_share_num);
            tv_share_num.setText(videoInfo.getRelay() + "");


            final ImageView ivCover = itemView.findViewById(R.id.player_iv_cover);
            //不合格图片
            if (videoInfo.review_status == 2) {
                ivCover.setImageResource(R.drawable.bg);
            } else {
                BitmapUtils.blurBgPic(getContext(), ivCover, videoInfo.getCover_url(), R.drawable.bg);
            }

            CircleImageView avatarView = itemView.findViewById(R.id.player_civ_avatar);
            final TextView tv_line = itemView.findViewById(R.id.tv_line);
            //分享点击事件
            LinearLayout ll_share = itemView.findViewById(R.id.ll_share);
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the video for the popup's share, tv_remen and tv_jubao actions,
                    // which all read videoId.
                    videoId = videoInfo.getId();
                    shareDialog(tv_line);
                }
            });
            Glide.with(getContext()).load(videoInfo.getAvatar()).error(R.drawable.face).into(avatarView);

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("see_uid", videoInfo.getUid());
                    // Request code 99 brings the result back to onActivityResult.
                    gotoActivityForResult(VideoPersonActivity.class, 99, bundle);
                }
            });
            final LinearLayout ll_good = itemView.findViewById(R.id.ll_good);
            TextView tv_good_name = itemView.findViewById(R.id.tv_good_name);
            // The goods row shows only when both the id and the title are present; its click
            // listener is attached either way.
            if (TextUtils.isEmpty(videoInfo.getGoods_id()) || TextUtils.isEmpty(videoInfo.getGoods_title())) {
                ll_good.setVisibility(View.GONE);
            } else {
                ll_good.setVisibility(View.VISIBLE);

                tv_good_name.setText("商品" + " | " + videoInfo.getGoods_title());

            }
            ll_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", videoInfo.getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            final LinearLayout ll_address = itemView.findViewById(R.id.ll_address);
            final TextView tv_address = itemView.findViewById(R.id.tv_address);
            if (TextUtils.isEmpty(videoInfo.getAddress())) {
                ll_address.setVisibility(View.GONE);
            } else {
                ll_address.setVisibility(View.VISIBLE);
                tv_address.setText(videoInfo.getAddress());
            }
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", videoInfo.getLatitude());
                    bundle.putString("longitude", videoInfo.getLongitude());
                    bundle.putString("address", videoInfo.getAddress());

                    gotoActivity(VideoMapActivity.class, false, bundle);
                }
            });
            TextView tv_time = itemView.findViewById(R.id.tv_time);
            tv_time.setText(videoInfo.getCreate_time());
            TextView tv_content = itemView.findViewById(R.id.tv_content);
            tv_content.setText(videoInfo.getTitle());
            if (TextUtils.isEmpty(videoInfo.getTitle())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);

            }
            TextView tv_name = itemView.findViewById(R.id.player_tv_publisher_name);
            // Falls back to a fixed label when the name is empty or is the literal text "null".
            if (TextUtils.isEmpty(videoInfo.getNick_name()) || "null".equals(videoInfo.getNick_name())) {
                tv_name.setText(UserInfoUtil.getLimitString("123456", 10));
            } else {
                tv_name.setText("@" + videoInfo.getNick_name());
            }
            final TextView tvReviewStatus = itemView.findViewById(R.id.tx_video_review_status);
            // Only 0, 1 and 2 are handled; any other value leaves the label as the layout inflated
            // it.
            if (videoInfo.review_status == 0) {
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_not_review);
            } else if (videoInfo.review_status == 2) {
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_porn);
            } else if (videoInfo.review_status == 1) {
                tvReviewStatus.setVisibility(View.GONE);
            }

            TXCloudVideoView videoView = itemView.findViewById(R.id.player_cloud_view);
            // Must run before the view references are stored, since this creates the PlayerInfo
            // that holds them and registers it under this position.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.imageButton = imageButton;
            playerInfo.playerView = videoView;
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.tv_guanzhu = tv_guanzhu;
            playerInfo.tv_message_num = tv_message_num;
            // reviewstatus is 1 from instantiatePlayerInfo, so loading starts here, and the
            // branches for 0 and 2 are never reached.
            if (playerInfo.reviewstatus == 1) {
                playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            } else if (playerInfo.reviewstatus == 0) {
            } else if (playerInfo.reviewstatus == 2) {
            }
            // A tap counts as a double tap only if it lands within 200 ms of the previous one. For
            // example, taps at 0 and 150 ms give one like. Taps at 0 and 250 ms give two single
            // taps, because the timer thread has already reset firstClickTime. A double tap on a
            // video not yet liked sends "1" and adds one to the star count; on a liked one it only
            // plays the heart.
            loveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstClickTime > 0) {
                        secondClickTime = System.currentTimeMillis();
                        if (secondClickTime - firstClickTime < 200) {
                            Log.e("info------", "双击事件");
                            // the tapped page's heart (the loveView field is the last page built)
                            ((LoveView) v).toAnim(getActivity());
                            firstClickTime = 0;
                            isDoubleClick = true;
                            if (!iv_like.isLiked()) {
                                getPresenter().dianZan(videoInfo.getId(), "1");
                                iv_like.setLiked(true);
                                videoInfo.setStar(videoInfo.getStar()+1);
                                tv_live_num.setText(videoInfo.getStar()+"");
                            }
                            return;//跳过第一次点击事件
                        }
                    }
                    firstClickTime = System.currentTimeMillis();
                    isDoubleClick = false;//200毫秒区别是否双击的时间
                    // A background thread waits out the 200 ms window; if no second tap arrives,
                    // the toggle is posted back to the main thread, where player and view calls
                    // are made.
                    new Thread(new Runnable() {

                        @Override

                        public void run() {
                            try {
                                Thread.sleep(200);
                                firstClickTime = 0;
                                if (!isDoubleClick) {
                                    Log.e("info------", "单击事件");
                                    // the tapped view's queue: it needs no activity, which is
                                    // gone if the screen closed meanwhile
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Toggles this page's own captured player and overlay,
                                            // not mTXVodPlayer.
                                            if (playerInfo.vodPlayer.isPlaying()) {
                                                playerInfo.vodPlayer.pause();
                                                playerInfo.imageButton.setVisibility(View.VISIBLE);
                                            } else {
                                                Log.e("123123", "进来了6666");

                                                playerInfo.vodPlayer.resume();
                                                playerInfo.imageButton.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                            } catch (InterruptedException e) {

                                e.printStackTrace();

                            }
                        }

                    }).start();
                }
            });

            // The view itself is the page key; isViewFromObject compares by identity, and
            // destroyItem removes it.
            container.addView(itemView);
            return itemView;
        }

        /**
         * Shows the share popup at full width, anchored at the screen coordinates of the given
         * view; handleListView wires its buttons first so the actions are ready when it appears.
         */
        public void shareDialog(View view) {
            final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_video_share, null);
            handleListView(contentView);
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .setAnimationStyle(R.style.ActionSheetDialogAnimation)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create().showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);

        }

        /**
         * Every action uses the videoId stored by the share click, so it must be set before this
         * popup opens.
         */
        private void handleListView(View contentView) {
            TextView tv_jubao = contentView.findViewById(R.id.tv_jubao);
            ImageView iv_back = contentView.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopWindow.dissmiss();
                }
            });
            TextView tv_remen = contentView.findViewById(R.id.tv_remen);
            TextView tv_wx = contentView.findViewById(R.id.tv_wx);
            tv_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only requests the share URL; the popup stays open, and the result is sent on
                    // in shareMessSuccess.
                    getPresenter().shareMess(videoId);

                }
            });
            tv_remen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    gotoActivity(ShangReMenActivity.class, false, bundle);
                    mPopWindow.dissmiss();
                }
            });
            tv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    gotoActivity(VideoJuBaoActivity.class, false, bundle);
                    mPopWindow.dissmiss();
                }
            });
        }


        /**
         * Stops and removes the position's player before its view leaves the container, so
         * off-screen pages do not keep playing.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {

                int width = param.getInt(TXLiveConstants.EVT_PARAM1);
                int height = param.getInt(TXLiveConstants.EVT_PARAM2);

            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // End of any player's video loops the current one through restartPlay.
                restartPlay();
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                // isBegin records that a real frame has arrived, so a later PLAY_EVT_PLAY_BEGIN
                // can remove the cover safely.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }

                if (mTXVodPlayer == player) {
                    TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                    //当视频请求成功后，通知界面停止显示缩略图
                    mIvCover.setVisibility(View.GONE);
                    LogReport.getInstance().reportVodPlaySucc(event);
                }
            } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                // A preloaded video that becomes ready on the visible page starts at once when the
                // feed is open; ready videos on other pages stay paused.
                if (mTXVodPlayer == player && isOpen) {
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                    mTXVodPlayer.resume();
                }

            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo != null && playerInfo.isBegin) {
                    mIvCover.setVisibility(View.GONE);
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                }
            } else if (event < 0) {
                if (mTXVodPlayer == player) {
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                    LogReport.getInstance().reportVodPlayFail(event);

                }
                ToastUtil.toastShortMessage("event:" + event);
            }


        }

        /**
         * Network status updates are ignored.
         */
        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    }

    /**
     * Matches the broadcast id against videoId and bounds-checks the index, then adds one to the
     * current item's comment count; for example, 4 becomes 5, and the label of the page whose
     * PlayerInfo sits at mCurrentPosition is updated.
     */
    public class BroadCastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("id");
            if (id != null && id.equals(videoId)
                    && mCurrentPosition >= 0 && mCurrentPosition < mTCLiveInfoList.size()) {
                mTCLiveInfoList.get(mCurrentPosition).setComment(mTCLiveInfoList.get(mCurrentPosition).getComment() + 1);
                if (mTXVodPlayer != null) {
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (playerInfo != null) {
                        playerInfo.tv_message_num.setText(mTCLiveInfoList.get(mCurrentPosition).getComment() + "");
                    }
                }


            }


        }
    }


    @Override
    public VideoListContract.Presenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public VideoListContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video2;
    }

}
