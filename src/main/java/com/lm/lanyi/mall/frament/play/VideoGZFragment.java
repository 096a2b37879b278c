/*
 * Shows a vertically paged feed of short videos that the presenter loads ten at a time, with one
 * TXVodPlayer per built page. Each player starts loading as soon as its page is built but stays
 * paused because autoplay is off. When a page settles fully on screen, the page transformer makes
 * that page's player current, and resumes it only while isOpen is true. Selecting a page pauses
 * the page being left and, near the end of each batch, requests the next one. The fields isOpen
 * and isShow, set by the host through startVideo and stopVideo, decide whether lifecycle and
 * player events resume playback. A "comment" broadcast raises the comment count shown on the
 * current page.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the MVP view that receives list, like, follow and share results from
 * VideoListPresenter, and as the phone-state listener that mutes the current player during calls.
 */
public class VideoGZFragment extends BaseMvpFragment<VideoListContract.View, VideoListContract.Presenter> implements VideoListContract.View, TelephonyUtil.OnTelephoneListener {

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    /**
     * Player of the page currently settled on screen. Only the page transformer assigns it, taking
     * it from the adapter's playerInfoList, and the adapter owns and stops those players.
     */
    private TXVodPlayer mTXVodPlayer;
    /**
     * Pause overlay of the current page, assigned together with mTXVodPlayer by the transformer.
     */
    ImageButton image_pause_play;
    /**
     * Overwritten each time a page is built, so it holds the counter of the last page inflated.
     * Per-page counters are reached through PlayerInfo.tv_message_num.
     */
    TextView tv_message_num;
    /**
     * Like tv_message_num, this ends up holding the heart view of the last page inflated.
     */
    LoveView loveView;
    @BindView(R.id.ll_zhe_main)
    LinearLayout ll_zhe_main;
    BroadCastReceive mBroadCastReceive;
    /**
     * Replaced as a whole by each messageList result.
     */
    List<MessageListBean.DataDTO> listMessage=new ArrayList<>();
    /**
     * Index into mTCLiveInfoList of the selected page. It is set on selection and reset to 0 by
     * shuaxin2, and the transformer, play events and the comment receiver all look up the current
     * PlayerInfo with it.
     */
    private int mCurrentPosition;
    private TXCloudVideoView mTXCloudVideoView;
    private ImageView mIvCover;
    /**
     * The same list object is handed to MyPagerAdapter, so appending here and then calling
     * notifyDataSetChanged grows the pager without a new adapter.
     */
    private List<VideoListBean.DataDTO> mTCLiveInfoList = new ArrayList<>();
    private MyPagerAdapter mPagerAdapter;
    private int mInitTCLiveInfoPosition;
    String TAG="123123";
    /**
     * isOpen controls whether players resume by themselves. isOver becomes true once a short final
     * batch has arrived and stops further paging requests.
     */
    public Boolean isOpen=false,isOver;
    /**
     * Set by startVideo and stopVideo. onResume resumes playback only when both isOpen and isShow
     * are true.
     */
    public Boolean isShow=false;
    /**
     * page is 1-based and goes up by one per extra request. The end-of-list test in getData uses
     * the literal 10, which matches page_size.
     */
    int page =1;
    int page_size =10;
    private String type="2";
    /**
     * Id of the video whose comment or share control was tapped last. The share popup's actions
     * and the comment broadcast check both read it.
     */
    private String videoId="";

    @Override
    public void initWidget() {
        // With a limit of 2, up to two pages on each side of the current one stay built, so up to
        // five players can exist and preload at once.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.e("1231230000","------- "+position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The transformer looks up the page's player by this field, not by the page it is
                // handed.
                mCurrentPosition = position;

                // Pauses the player being left and shows its overlay; the newly settled page's
                // player is resumed by the transformer.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.pause();
                    image_pause_play.setVisibility(View.VISIBLE);

                }
                // isOver is first set in getData, which also installs the adapter, so it is never
                // null by the time a page can be selected.
                if (!isOver) {
                    // Worked example: with 10 items per batch, reaching index 9 (the last item of
                    // page 1) requests page 2, and reaching index 19 requests page 3.
                    if (position%10==9){
                        page++;
                        getPresenter().getData(type,page+"",page_size+"");
                    }
                }

            }
        });

        // Called for every attached page on each scroll frame. A position of exactly 0 means that
        // page is fully settled, so every other position returns at once.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                TXLog.e("123123333","--------"+position+" ---mCurrentPosition----"+mCurrentPosition);
                if (position != 0) {
                    return;
                }
                // The settled page's cover and video view are kept in fields so the play-event
                // handler can hide this cover once the current player shows its first frame.
                ViewGroup cp = (ViewGroup) page;
                mIvCover = cp.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = cp.findViewById(R.id.player_cloud_view);
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    mTXVodPlayer = playerInfo.vodPlayer;
                    image_pause_play = playerInfo.imageButton;
                    // While isOpen is false the player becomes current but stays paused.
                    if (isOpen) {
                        playerInfo.vodPlayer.resume();
                        image_pause_play.setVisibility(View.GONE);
                    }
                }

            }
        });


        // Passes the field itself, so isShow is unchanged, and mTXVodPlayer is still null at this
        // point, so nothing is paused.
        stopVideo(isShow);
        mBroadCastReceive=new BroadCastReceive();
        IntentFilter intentFilter1 = new IntentFilter();
        // The receiver is registered with the permission from ListBottomSheetDialogFragment, so
        // only broadcasters holding that permission reach it. onDestroy unregisters it either
        // directly or through the adapter.
        intentFilter1.addAction("comment");
        getContext().registerReceiver( mBroadCastReceive,intentFilter1, ListBottomSheetDialogFragment.COMMENT_PERMISSION, null);
    }
    /**
     * A null argument keeps the current isShow. The current player is rewound to the start and
     * paused, and its pause overlay is left as it is.
     */
    public void stopVideo(Boolean isShow) {
        if (isShow!=null){
            this.isShow=isShow;
        }
        if (mTXVodPlayer!=null){
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }
    }

    /**
     * Takes the phone-state listener, hides the current page's pause overlay and resumes its
     * player. Nothing resumes until the transformer has picked a current player.
     */
    public void startVideo(Boolean isShow){
        this.isShow=isShow;
        // the feed that plays takes the phone's call state (muted while a call rings)
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        if (mTXVodPlayer!=null){
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo!=null){
                playerInfo.imageButton.setVisibility(View.GONE);
            }
            mTXVodPlayer.resume();
        }

    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void processLogic() {
        // The first load always asks for page 1, which makes getData install the adapter.
        getPresenter().getData(type,page+"",page_size+"");
    }


    /**
     * Reloads page 1 only when nothing has loaded yet; otherwise the call does nothing.
     */
    public void shuaxin() {
        if (mTCLiveInfoList.size()<=0){
            page=1;
            getPresenter().getData(type,page+"",page_size+"");
        }
    }

    /**
     * Always reloads from page 1. getData then clears the list and installs a new adapter, so the
     * pager starts over at the first item.
     */
    public void shuaxin2() {
        page=1;
        mCurrentPosition=0;
        getPresenter().getData(type,page+"",page_size+"");
    }





    /**
     * Jumps the pager to mInitTCLiveInfoPosition.
     */
    private void initPlayerSDK() {
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }


    /**
     * Reached from onPlayEvent when any player reports the end of playback. It resumes the current
     * player only while the feed is open.
     */
    private void restartPlay() {
        if (mTXVodPlayer == null) {
            return;
        }
        if (isOpen){
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the avatar tap, which opens VideoPersonActivity with request code
        // 99. Only result code 99 is acted on.
        if (requestCode==99&&resultCode==99){
            String uid = data.getStringExtra("uid");
            String is_follow = data.getStringExtra("is_follow");
            // Every item by the same uploader is updated, since one author can appear on several
            // pages. An is_follow of "1" or "3" counts as followed; any other value, including
            // null, counts as not followed.
            for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                if (mTCLiveInfoList.get(i).getUid().equals(uid)){
                    if ("1".equals(is_follow)||"3".equals(is_follow)){
                        mTCLiveInfoList.get(i).setIs_follow("1");
                    }else {
                        mTCLiveInfoList.get(i).setIs_follow("0");
                    }

                }
            }
            // The visible page's follow button is set directly, because notifyDataSetChanged keeps
            // pages that are already built when getItemPosition is not overridden.
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo!=null){
                if ("1".equals(is_follow) || "3".equals(is_follow)){
                    playerInfo.tv_guanzhu.setVisibility(View.GONE);
                }else {
                    playerInfo.tv_guanzhu.setVisibility(View.VISIBLE);
                }
            }
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOpen) {
            // the feed that plays takes the phone's call state (muted while a call rings)
            TelephonyUtil.getInstance().setOnTelephoneListener(this);
            TelephonyUtil.getInstance().initPhoneListener();
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        // Playback comes back after a pause only when the feed is open and shown, and the page's
        // overlay is hidden first so it does not cover the video.
        if (mTXVodPlayer != null&&isOpen&&isShow) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo!=null){
                playerInfo.imageButton.setVisibility(View.GONE);
            }
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTXCloudVideoView  != null) {
            mTXCloudVideoView.onPause();
        }
        // Only the current player needs pausing, since every other player was paused when its page
        // was left or never resumed.
        if (mTXVodPlayer  != null) {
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
        // Exactly one branch unregisters the receiver: the adapter's onDestroy does it when an
        // adapter exists.
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        } else {
            // no data was loaded, so only the receiver needs releasing
            getContext().unregisterReceiver(mBroadCastReceive);
        }
        // Stops the current player with its last frame cleared, then drops the reference so later
        // events and lifecycle calls skip it.
        stopPlay(true);
        mTXVodPlayer = null;
        // Releases the phone-state listening started by startVideo or onResume.
        TelephonyUtil.getInstance().uninitPhoneListener();

    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }

    }




    /**
     * Ringing and an active call both mute only the current player; onIdle unmutes it again.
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

    @Override
    public void onIdle() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video2;
    }


    @Override
    public void getData(VideoListBean data) {
        // Only the first batch resets the list. An empty first batch shows the ll_zhe_main
        // placeholder, and a non-empty one hides it.
        if (page==1){
            mTCLiveInfoList.clear();
            if (data.getData().size()==0){
                ll_zhe_main.setVisibility(View.VISIBLE);
            }else {
                ll_zhe_main.setVisibility(View.GONE);

            }
        }
        mTCLiveInfoList.addAll(data.getData());
        if (page==1){
            // A fresh adapter on page 1 restarts the pager at the first item. Later batches only
            // notify, so pages already built keep their players.
            mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
            mVerticalViewPager.setAdapter(mPagerAdapter);
        }else {
            mPagerAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 items marks the last page. A final page of exactly 10 leaves isOver false,
        // so one more request follows and returns fewer.
        if (data.getData().size()<10){
            isOver=true;
        }else {
            isOver=false;
        }

    }


    @Override
    public void getVideoData(VideoListBean.DataDTO data) {
    }

    @Override
    public void dianZanSuccess() {

    }


    @Override
    public void guanZhuSuccess() {
    }

    @Override
    public void messageList(MessageListBean data) {
        // The stored message list is replaced, not appended to.
        listMessage.clear();
        listMessage.addAll(data.getData());
    }

    @Override
    public void sendMessageSuccess() {

    }

    @Override
    public void shareMessSuccess(String data) {
        // Shares the text the presenter returned for videoId to the WEIXIN platform through
        // ShareAction.
        new ShareAction(getActivity())
                .withText(data)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    @Override
    public VideoListContract.Presenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public VideoListContract.View createView() {
        return this;
    }

    /**
     * Builds one page view and one TXVodPlayer for each instantiated position and tracks them in
     * playerInfoList by position. It is also the play listener for every player, telling the
     * current one apart by comparing it with mTXVodPlayer.
     */
    class MyPagerAdapter extends PagerAdapter implements ITXVodPlayListener {
        /**
         * Players of the pages that are built now: instantiatePlayerInfo adds entries and
         * destroyPlayerInfo removes them.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
        List<VideoListBean.DataDTO> mTCLiveInfoList=new ArrayList<>();
        public MyPagerAdapter(List<VideoListBean.DataDTO> list) {
            // Keeps the fragment's own list object, so the fragment's appends show up in getCount.
            mTCLiveInfoList=list;

        }


        /**
         * Creates and configures a player for the item at position and registers it under that
         * position. The caller must still attach a view and start loading.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer vodPlayer=new TXVodPlayer(getContext());

            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            // One listener serves all players, so onPlayEvent receives the player to tell them
            // apart.
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            // Cached files go under a txcache folder in the app's external files directory. If
            // that directory is unavailable (null), no cache folder is set.
            File sdcardDir = getContext().getExternalFilesDir(null);
            if (sdcardDir != null) {
                String cacheDir = sdcardDir.getAbsolutePath() + "/txcache";
                config.setCacheFolderPath(cacheDir);
            }
            // At most 5 videos are kept in the cache.
            config.setMaxCacheItems(5);
            vodPlayer.setConfig(config);
            // With autoplay off, startPlay in instantiateItem only loads and prepares the video.
            // Playback begins on a later resume, from the prepared event, the transformer,
            // startVideo or onResume.
            vodPlayer.setAutoPlay(false);

            playerInfo.playURL=mTCLiveInfoList.get(position).getVideo_url();
            playerInfo.vodPlayer =vodPlayer;
            // Set to 1 for every player, so instantiateItem always starts loading the URL.
            playerInfo.reviewstatus = 1;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Loops until no entry for the position remains, so duplicate entries for one position are
         * all stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            PlayerInfo playerInfo;
            while ((playerInfo = findPlayerInfo(position)) != null) {
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            }
        }

        /**
         * Linear search that returns the first entry registered for the position, or null when
         * that page is not built.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by reference, which is how play events are tied back to their page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer vodPlayer) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                PlayerInfo playerInfo = playerInfoList.get(i);
                if (playerInfo.vodPlayer == vodPlayer) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Stops every player, empties the list and unregisters the fragment's comment receiver.
         */
        public void onDestroy() {
            Iterator<PlayerInfo> it = playerInfoList.iterator();
            while (it.hasNext()) {
                PlayerInfo player = it.next();
                player.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
            getContext().unregisterReceiver(mBroadCastReceive);

        }


        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            VideoListBean.DataDTO tcLiveInfo = mTCLiveInfoList.get(position);
            // Inflated without a parent and added to the container only after every control is
            // wired.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            view.setId(position);
            TextView tv_live_num=view.findViewById(R.id.tv_live_num);
            tv_live_num.setText(tcLiveInfo.getStar()+"");
            TextView tv_guanzhu=view.findViewById(R.id.tv_guanzhu);
            // A followed author's button becomes INVISIBLE, which keeps its layout space; any
            // other value shows it.
            if ("1".equals(tcLiveInfo.getIs_follow())){
                tv_guanzhu.setVisibility(View.INVISIBLE);
            }else {
                tv_guanzhu.setVisibility(View.VISIBLE);
            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty access token routes to the login screen. Otherwise a follow request
                    // is sent with "1" and the button is hidden right away, without waiting for
                    // guanZhuSuccess.
                    if (TextUtils.isEmpty(App.getModel().getAccess_token())){
                        ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    }else {
                        getPresenter().guanzhu(tcLiveInfo.getUid(),"1");
                        tv_guanzhu.setVisibility(View.GONE);
                    }
                }
            });



            ImageButton pausePlayButton=view.findViewById(R.id.image_pause_play);

            loveView = view.findViewById(R.id.view_love);
            LikeButton iv_like=view.findViewById(R.id.iv_like);
            if ("1".equals(tcLiveInfo.getIs_star())){
                iv_like.setLiked(true);
            }else {
                iv_like.setLiked(false);
            }
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the like locally before any server reply. Liked sends "2" and lowers
                    // the count; not liked sends "1" and raises it, so a star count of 10 shows
                    // 11.
                    if (iv_like.isLiked()){
                        getPresenter().dianZan(tcLiveInfo.getId(),"2");
                        iv_like.setLiked(false);
                        tcLiveInfo.setStar(tcLiveInfo.getStar()-1);
                        tv_live_num.setText(tcLiveInfo.getStar()+"");
                    }else {
                        getPresenter().dianZan(tcLiveInfo.getId(),"1");
                        tcLiveInfo.setStar(tcLiveInfo.getStar()+1);
                        tv_live_num.setText(tcLiveInfo.getStar()+"");
                        iv_like.setLiked(true);
                    }
                }
            });

            tv_message_num=view.findViewById(R.id.tv_message_num);
            tv_message_num.setText(tcLiveInfo.getComment()+"");
            LinearLayout ll_comment=view.findViewById(R.id.ll_comment);
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(App.getModel().getAccess_token())){
                        ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    }else {
                        // Remembers this video so the comment broadcast can be matched to it.
                        videoId=tcLiveInfo.getId();
                        ListBottomSheetDialogFragment.newInstance(tcLiveInfo.getId(), tcLiveInfo.getComment()+"", getActivity()).show(getChildFragmentManager(), "dialogFragment");
                    }
                }
            });

            TextView tv_share_num=view.findViewById(R.id.tv_share_num);
            tv_share_num.setText(tcLiveInfo.getRelay()+"");

            ImageView ivCover = view.findViewById(R.id.player_iv_cover);
            // A review_status of 2 shows the placeholder drawable instead of the blurred cover.
            if (tcLiveInfo.review_status == 2) {
                ivCover.setImageResource(R.drawable.bg);
            } else {
                BitmapUtils.blurBgPic(getContext(), ivCover, tcLiveInfo.getCover_url(), R.drawable.bg);
            }


            CircleImageView publisherHead = view.findViewById(R.id.player_civ_avatar);

            TextView tv_line=view.findViewById(R.id.tv_line);
            LinearLayout ll_share=view.findViewById(R.id.ll_share);
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share popup's actions act on the video whose share row was tapped.
                    videoId=tcLiveInfo.getId();
                    shareDialog(tv_line);
                }
            });
            // The avatar falls back to the face drawable when loading fails.
            Glide.with(getContext())
                    .load(tcLiveInfo.getAvatar())
                    .error(R.drawable.face)
                    .into(publisherHead);
            publisherHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("see_uid",tcLiveInfo.getUid());
                    // Request code 99 brings the follow result back to onActivityResult.
                    gotoActivityForResult(VideoPersonActivity.class,99,bundle);
                }
            });
            LinearLayout ll_good=view.findViewById(R.id.ll_good);
            TextView tv_good_name=view.findViewById(R.id.tv_good_name);
            // The product row appears only when both the goods id and the title are non-empty.
            if (TextUtils.isEmpty(tcLiveInfo.getGoods_id())||TextUtils.isEmpty(tcLiveInfo.getGoods_title())){
                ll_good.setVisibility(View.GONE);
            }else {
                ll_good.setVisibility(View.VISIBLE);
                tv_good_name.setText("商品 | "+tcLiveInfo.getGoods_title());
            }
            ll_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", tcLiveInfo.getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            LinearLayout ll_address=view.findViewById(R.id.ll_address);
            TextView tv_address=view.findViewById(R.id.tv_address);
            // The address row is hidden when the item has no address.
            if (TextUtils.isEmpty(tcLiveInfo.getAddress())){
                ll_address.setVisibility(View.GONE);
            }else {
                ll_address.setVisibility(View.VISIBLE);
                tv_address.setText(tcLiveInfo.getAddress());
            }
            ll_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putString("latitude",tcLiveInfo.getLatitude());
                    bundle.putString("longitude",tcLiveInfo.getLongitude());
                    bundle.putString("address",tcLiveInfo.getAddress());
                    // The map screen receives the latitude, longitude and address as strings.
                    gotoActivity(VideoMapActivity.class,false,bundle);
                }
            });

            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_time.setText(tcLiveInfo.getCreate_time());
            TextView publisherDesc = view.findViewById(R.id.tv_content );
            publisherDesc.setText(tcLiveInfo.getTitle());
            if (TextUtils.isEmpty(tcLiveInfo.getTitle())){
                publisherDesc.setVisibility(View.GONE);
            }else {
                publisherDesc.setVisibility(View.VISIBLE);
            }
            TextView nickName = view.findViewById(R.id.player_tv_publisher_name);
            // The literal text "null" is treated as a missing nickname; otherwise the name is
            // shown with an "@" prefix.
            if (TextUtils.isEmpty(tcLiveInfo.getNick_name())||"null".equals(tcLiveInfo.getNick_name())){
                nickName.setText(UserInfoUtil.getLimitString("123456", 10));
            }else {
                nickName.setText("@"+tcLiveInfo.getNick_name());

            }
            TextView tvReviewStatus = view.findViewById(R.id.tx_video_review_status);
            // Status 0 shows the not-reviewed label, 2 shows the flagged label and 1 hides it. Any
            // other value leaves the layout's default visibility.
            if (tcLiveInfo.review_status == 0) {
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_not_review);
            } else {
                if (tcLiveInfo.review_status == 2) {
                    tvReviewStatus.setVisibility(View.VISIBLE);
                    tvReviewStatus.setText(R.string.video_porn);
                } else {
                    if (tcLiveInfo.review_status == 1) {
                        tvReviewStatus.setVisibility(View.GONE);
                    }
                }
            }
            TXCloudVideoView videoView = view.findViewById(R.id.player_cloud_view);
            // The player is created only after the page view is complete, then linked to this
            // page's video view, overlay and counters.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.imageButton=pausePlayButton;
            playerInfo.playerView = videoView;
            playerInfo.vodPlayer.setPlayerView(videoView);
            playerInfo.tv_guanzhu=tv_guanzhu;
            playerInfo.tv_message_num=tv_message_num;

            if (playerInfo.reviewstatus == 1) {
                playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            }


            // Tells taps apart with a 200 ms window. Example: taps at 0 ms and 150 ms form a
            // double tap that animates and likes, while a lone tap at 0 ms toggles play after 200
            // ms. The timing fields belong to the adapter, so all pages share them.
            loveView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    //双击事件:
                    if(firstClickTime > 0){
                        secondClickTime = System.currentTimeMillis();

                        if(secondClickTime-firstClickTime<200){
                            Log.e("info------","双击事件");
                            // the tapped page's heart (the loveView field is the last page built)
                            ((LoveView) v).toAnim(getActivity());
                            // Clearing the first time makes a third tap start a new pair.
                            firstClickTime=0;
                            isDoubleClick = true;
                            // A double tap only likes and never takes a like back.
                            if (!iv_like.isLiked()) {
                                getPresenter().dianZan(tcLiveInfo.getId(),"1");
                                iv_like.setLiked(true);
                                tcLiveInfo.setStar(tcLiveInfo.getStar()+1);
                                tv_live_num.setText(tcLiveInfo.getStar()+"");
                            }

                            return;
                        }
                    }
                    //记录第一次时间
                    firstClickTime = System.currentTimeMillis();
                    //单击时延时200毫秒
                    isDoubleClick = false;
                    // The wait runs on a plain thread so the UI thread is not blocked. The result
                    // then goes back to the UI thread through v.post.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 延时200毫秒
                                Thread.sleep(200);
                                // Cleared after the wait, so the next tap starts fresh even if no
                                // second tap came.
                                firstClickTime= 0;
                                if(!isDoubleClick){
                                    Log.e("info------","单击事件");
                                    // the tapped view's queue: it needs no activity, which is
                                    // gone if the screen closed meanwhile
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Toggles this page's own player, not mTXVodPlayer,
                                            // and keeps the overlay in step with the new state.
                                            if (playerInfo.vodPlayer.isPlaying()) {
                                                playerInfo.vodPlayer.pause();
                                                playerInfo.imageButton.setVisibility(View.VISIBLE);
                                            } else {
                                                Log.e("123123","进来了6666");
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

            container.addView(view);

            return view;
        }
        /**
         * Holds the most recent popup; each popup action dismisses it through this field.
         */
        CustomPopWindow mPopWindow;
        /**
         * Tap-timing state shared by the double-tap handler of every page.
         */
        private long firstClickTime = 0;
        private long secondClickTime = 0;
        private boolean isDoubleClick;


        /**
         * Inflates the share popup, wires its actions, and shows it at full width at the anchor's
         * on-screen coordinates, with the background dimmed.
         */
        public void shareDialog(View anchor) {
            //1.弹出view
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_video_share, null, false);
            handleListView(contentView);
            //获取控件在屏幕上的位置
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            //2.创建PopupWindow
            mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(contentView)
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .setAnimationStyle( R.style.ActionSheetDialogAnimation)//设置进出动画
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);

        }

    /**
     * 处理Popwindow显示内容
     * @param contentView
     */
    private void handleListView(View contentView) {
            TextView tv_jubao=contentView.findViewById(R.id.tv_jubao);
        ImageView iv_back=contentView.findViewById(R.id.iv_back);
        TextView tv_remen=contentView.findViewById(R.id.tv_remen);
        TextView tv_wx=contentView.findViewById(R.id.tv_wx);
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the presenter for share text for videoId; shareMessSuccess then performs
                // the share. This action does not dismiss the popup.
                getPresenter().shareMess(videoId);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dissmiss();
            }
        });
        tv_remen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The hot-list and report screens both receive the selected videoId under
                // "video_id".
                bundle.putString("video_id",videoId);
                gotoActivity(ShangReMenActivity.class,false,bundle);
                mPopWindow.dissmiss();
            }
        });
        tv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("video_id",videoId);
                gotoActivity(VideoJuBaoActivity.class,false,bundle);
                mPopWindow.dissmiss();
            }
        });
    }

    /**
     * Stops and unregisters the position's player before removing its view, so off-screen pages do
     * not keep playing or loading.
     */
    @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);

        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                int width = param.getInt(TXLiveConstants.EVT_PARAM1);
                int height = param.getInt(TXLiveConstants.EVT_PARAM2);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // The end of any player's playback goes to restartPlay, which acts only on the
                // current player.
                restartPlay();
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                // The first frame marks that player as begun. The shared cover is hidden only when
                // the player is the current one, because mIvCover belongs to the settled page.
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo!=null){
                    playerInfo.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                    mIvCover.setVisibility(View.GONE);
                    LogReport.getInstance().reportVodPlaySucc(event);
                }
            } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                // Only the current player resumes once prepared, and only while the feed is open;
                // the others stay prepared and paused.
                if (mTXVodPlayer == player) {
                    if (isOpen){
                        TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                        mTXVodPlayer.resume();
                    }
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(player);
                if (playerInfo!=null){
                    // A begin event hides the cover only if this player has already received its
                    // first frame.
                    if (playerInfo.isBegin) {
                        mIvCover.setVisibility(View.GONE);
                        TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                    }
                }
            } else if (event < 0) {
                if (mTXVodPlayer == player) {
                    TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                    LogReport.getInstance().reportVodPlayFail(event);
                }
                ToastUtil.toastShortMessage("event:" + event);
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }

    }
    /**
     * Receives the "comment" broadcast. When its "id" extra equals videoId, it raises the comment
     * count of the current item and its visible counter.
     */
    public class BroadCastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // Missing extras give null, which never equals videoId.
            String video_id = extras == null ? null : extras.getString("id");
            if (videoId.equals(video_id)){
                mTCLiveInfoList.get(mCurrentPosition).setComment(mTCLiveInfoList.get(mCurrentPosition).getComment()+1);
                if (mTXVodPlayer!=null){
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (playerInfo!=null){
                        playerInfo.tv_message_num.setText(mTCLiveInfoList.get(mCurrentPosition).getComment()+"");
                    }
                }
            }
        }
    }

}
