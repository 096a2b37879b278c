/*
 * Shows a vertically swiped, full-screen feed of short videos, with one TXVodPlayer per live page.
 * initWidget picks one of three sources from the launching Intent: a single video by id, a list
 * passed from search results, or a paged list for a user loaded through the presenter
 * (loadVideoDataMe when type is 0, otherwise loadVideoDataLike). The presenter answers through
 * getVideoData and getData, which fill mTCLiveInfoList and then create or refresh MyPagerAdapter.
 * The page transformer marks the page at offset 0 as current and stores its player in
 * mTXVodPlayer, so lifecycle, telephony and playback events act on that one player. A "comment"
 * broadcast raises the comment count shown on the current page.
 */
package com.lm.lanyi.video;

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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.widget.CustomPopWindow;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.frament.play.PlayerInfo;
import com.lm.lanyi.mall.frament.play.UserInfoUtil;
import com.lm.lanyi.util.shuangji.DoubleClickListener;
import com.lm.lanyi.util.shuangji.LoveView;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.bean.VideoSearchBean;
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
 * Acts both as the MVP view for VideoListPresenter and as the telephony listener that mutes the
 * current player during calls.
 */
public class VideoListActivity extends BaseMvpAcitivity<VideoListContract.View, VideoListContract.Presenter>
        implements VideoListContract.View, TelephonyUtil.OnTelephoneListener {
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    /**
     * Created by the first data callback and reused afterwards; it stays null until then, which
     * onDestroy checks when choosing how to unregister the receiver.
     */
    private MyPagerAdapter mPagerAdapter;
    /**
     * Reassigned by every instantiateItem to the double-tap overlay of the page built last, so it
     * need not belong to the visible page.
     */
    LoveView loveView;
    /**
     * Index of the selected page, set in onPageSelected; findPlayerInfo uses it to reach the
     * visible page's controls, and the receiver uses it as the index into mTCLiveInfoList.
     */
    private int mCurrentPosition;
    /**
     * These three fields are set only in transformPage, from the page that sits at offset 0;
     * mIvCover is hidden once that player reports its first frame.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mTXVodPlayer;
    private ImageView mIvCover;
    /**
     * Holds the comment count view of the most recently inflated page; each PlayerInfo keeps its
     * own page's view, and that is the one the receiver updates.
     */
    TextView tv_message_num;
    List<MessageListBean.DataDTO> listMessage = new ArrayList<>();
    /**
     * The adapter is given this same list object, so clearing or adding here changes what getCount
     * returns once notifyDataSetChanged runs.
     */
    private List<VideoListBean.DataDTO> mTCLiveInfoList = new ArrayList<>();
    String TAG = "123123";
    /**
     * Checked before the automatic resumes in transformPage, onResume, restartPlay and the
     * prepared event; while it is false, those paths leave the player paused.
     */
    public Boolean isOpen = true;
    /**
     * Set by stopVideo and startVideo; onResume resumes only while both isOpen and isShow are
     * true.
     */
    public Boolean isShow = true;
    public Boolean isOver = true;
    /**
     * Lets getData jump to the requested start position on the first response only, so appending
     * later pages does not move the pager.
     */
    public Boolean isFirst = true;
    /**
     * 1-based page number sent to the presenter; getData replaces the list only when this is 1 and
     * appends otherwise.
     */
    int page = 1;
    /**
     * Stays at the default 10 unless initWidget enlarges it for a start position above 5.
     */
    int page_size = 10;
    /**
     * Id of the video whose comment or share control was tapped last; the receiver matches
     * broadcasts against it and the share popup acts on it.
     */
    private String videoId = "";
    private String uid = "";
    /**
     * 0 selects loadVideoDataMe; any other value selects loadVideoDataLike.
     */
    private int type = 0;
    /**
     * Start page index taken from the Intent and applied with setCurrentItem once the data is in.
     */
    private int position = 0;
    /**
     * When non-empty, processLogic loads only this video and ignores the other sources.
     */
    private String video_id = "";
    List<VideoSearchBean.DataDTO> listSearch = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    public int getContentId() {
        return R.layout.fragment_video2;
    }

    /**
     * Reads the launch mode from the Intent extras, wires the back button and the pager listeners,
     * applies the stop state and registers the comment receiver.
     */
    @Override
    public void initWidget() {
        // The extras are checked in order, so a video_id extra wins over bean; the last branch
        // expects extras to be present and to carry type, uid and position.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("video_id")) {
            video_id = getIntent().getExtras().getString("video_id");
        }else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bean")){
            // Unchecked cast: the serialized list must contain VideoSearchBean.DataDTO items.
            listSearch = (List<VideoSearchBean.DataDTO>) getIntent().getExtras().getSerializable("bean");
            position = getIntent().getExtras().getInt("position");
        }else {
            type = getIntent().getExtras().getInt("type");
            uid = getIntent().getExtras().getString("uid");
            position = getIntent().getExtras().getInt("position");
            // page_size becomes position plus 5; for example, position 12 requests 17 items, and
            // positions up to 5 keep the default of 10.
            if (position > 5) {
                page_size = position+5;
            }
        }
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps two pages on each side alive, so up to five pages, each with its own player, can
        // exist at once.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.d("123132", "mVerticalViewPager, onPageScrolled position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.d("123132", "mVerticalViewPager, onPageSelected position = " + position);
                mCurrentPosition = position;
                TXLog.d(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                // mTXVodPlayer is reassigned only in transformPage, so here it is still the player
                // made current last; it is rewound and paused before the next page takes over.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
                // Loads the next page only while the last response was full and the user reaches
                // an index ending in 9 (9, 19, 29, ...); isOver stays true until getData sees a
                // full page.
                if (isOver == false) {
                    if (position % 10 == 9) {
                        page++;
                        if (type == 0) {
                            getPresenter().loadVideoDataMe(uid, page, page_size);
                        } else {
                            getPresenter().loadVideoDataLike(uid, page, page_size);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called for every attached page on each scroll step; only a page at exactly offset 0,
        // meaning fully settled, becomes current.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                TXLog.d("123123", "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + mCurrentPosition);
                if (position == 0) {
                    ViewGroup pageGroup = (ViewGroup) page;
                    mIvCover = pageGroup.findViewById(R.id.player_iv_cover);
                    mTXCloudVideoView = pageGroup.findViewById(R.id.player_cloud_view);
                    // The player is looked up by mCurrentPosition rather than from the page view,
                    // so this relies on onPageSelected having already updated the index.
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (playerInfo != null) {
                        // autoPlay is off, so a prepared player starts only here or through the
                        // prepared event, whichever runs second.
                        if (isOpen) {
                            playerInfo.vodPlayer.resume();
                        }
                        mTXVodPlayer = playerInfo.vodPlayer;
                        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                    }
                }
            }
        });
        // Passes the current isShow value, so the flag keeps its value; the rewind and pause take
        // effect only if a player is already current.
        stopVideo(isShow);
        mBroadCastReceive=new BroadCastReceive();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("comment");
        // Because a broadcast permission is given, only senders holding
        // ListBottomSheetDialogFragment.COMMENT_PERMISSION reach this receiver; onDestroy
        // unregisters it.
        getContext().registerReceiver(mBroadCastReceive,intentFilter, ListBottomSheetDialogFragment.COMMENT_PERMISSION, null);
    }

    /**
     * A null argument keeps isShow unchanged; seek(0) before pause leaves the video rewound to its
     * start instead of merely halted.
     */
    public void stopVideo(Boolean isShow) {
        if (isShow != null) {
            this.isShow = isShow;
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }
    }

    /**
     * Unlike onResume, this ignores isOpen; it hides the page's pause icon before resuming, and it
     * still stores isShow when no player is current yet.
     */
    public void startVideo(Boolean isShow) {
        this.isShow = isShow;
        if (mTXVodPlayer != null) {
            PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.imageButton.setVisibility(View.GONE);
            }
            mTXVodPlayer.resume();
        }
    }


    /**
     * Uses the same priority as initWidget: a single video id first, then the search list, and
     * otherwise a paged request.
     */
    @Override
    protected void processLogic() {
        if (!TextUtils.isEmpty(video_id)){
            getPresenter().getVideoData(video_id);
        }else {
            if (listSearch != null && listSearch.size() > 0){
                mTCLiveInfoList.clear();
                // Copies each search item into a VideoListBean.DataDTO so the adapter works on one
                // type; review status is set to 1, so the page shows the blurred cover and hides
                // the review label.
                for (int i = 0; i < listSearch.size(); i++) {
                    VideoListBean.DataDTO dataDTO = new VideoListBean.DataDTO();
                    dataDTO.setId(listSearch.get(i).getVideo_id());
                    dataDTO.setVideo_url(listSearch.get(i).getVideo_url());
                    dataDTO.setCover_url(listSearch.get(i).getCover_url());
                    dataDTO.setTitle(listSearch.get(i).getTitle());
                    dataDTO.setAddress(listSearch.get(i).getAddress());
                    dataDTO.setLongitude(listSearch.get(i).getLongitude());
                    dataDTO.setLatitude(listSearch.get(i).getLatitude());
                    dataDTO.setGoods_id(listSearch.get(i).getGoods_id());
                    dataDTO.setCreate_time(listSearch.get(i).getCreate_time());
                    dataDTO.setStar(listSearch.get(i).getStar());
                    dataDTO.setComment(listSearch.get(i).getComment());
                    dataDTO.setRelay(listSearch.get(i).getRelay());
                    dataDTO.setNick_name(listSearch.get(i).getNick_name());
                    dataDTO.setAvatar(listSearch.get(i).getAvatar());
                    dataDTO.setGoods_title(listSearch.get(i).getGoods_title());
                    dataDTO.setIs_star(listSearch.get(i).getIs_star());
                    dataDTO.setIs_follow(listSearch.get(i).getIs_follow());
                    dataDTO.setReview_status(1);
                    dataDTO.setUid(listSearch.get(i).getUid());
                    mTCLiveInfoList.add(dataDTO);
                }
                if (mPagerAdapter == null) {
                    mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
                    mVerticalViewPager.setAdapter(mPagerAdapter);
                } else {
                    mPagerAdapter.notifyDataSetChanged();
                }
                // opens at the tapped video of the search grid
                mVerticalViewPager.setCurrentItem(position);
            }else {
                //请求数据
                if (type == 0) {
                    getPresenter().loadVideoDataMe(uid, page, page_size);
                } else {
                    getPresenter().loadVideoDataLike(uid, page, page_size);
                }
            }
        }
    }

    /**
     * Invoked from onPlayEvent on PLAY_EVT_PLAY_END whichever page's player sent it, but it acts
     * only on mTXVodPlayer.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null && isOpen) {
            mTXVodPlayer.resume();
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

    /**
     * Resumes only when both isOpen and isShow hold; for example, a video stopped with
     * stopVideo(false) stays paused after returning to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            //try to play again
            if (isOpen && isShow) {
                PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (playerInfo != null) {
                    playerInfo.imageButton.setVisibility(View.GONE);
                }
                mTXVodPlayer.resume();
            }
        }
    }

    /**
     * Pauses without rewinding, unlike stopVideo, so onResume continues from the same point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }


    /**
     * The receiver is unregistered once: through the adapter's onDestroy when an adapter exists,
     * and directly otherwise.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        } else {
            getContext().unregisterReceiver(mBroadCastReceive);
        }
        // Stops the current player through the shared helper and then drops the reference, so
        // later callbacks that check mTXVodPlayer find it null.
        stopPlay(true);
        mTXVodPlayer = null;
        // Unhooks the telephony callbacks handled below.
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    /**
     * Mutes the player while the phone rings or a call is active, and unmutes it once the phone is
     * idle; only the current player is affected, while other live pages keep their own mute state.
     */
    @Override
    public void onRinging() {
        if (mTXVodPlayer != null)
            mTXVodPlayer.setMute(true);
    }

    @Override
    public void onOffhook() {
        if (mTXVodPlayer != null)
            mTXVodPlayer.setMute(true);
    }

    @Override
    public void onIdle() {
        if (mTXVodPlayer != null)
            mTXVodPlayer.setMute(false);
    }

    /**
     * Single-video mode: the list is replaced by this one item, so the pager shows exactly one
     * page.
     */
    @Override
    public void getVideoData(VideoListBean.DataDTO dataDTO) {
        mTCLiveInfoList.clear();
        mTCLiveInfoList.add(dataDTO);
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
            mVerticalViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one page of results; page 1 replaces the list, so a repeated first request does not
     * duplicate items.
     */
    @Override
    public void getData(VideoListBean bean) {
        if (page == 1) {
            mTCLiveInfoList.clear();
        }
        mTCLiveInfoList.addAll(bean.getData());
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
            mVerticalViewPager.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
        // The end test compares against 10 even when page_size was enlarged; for example, a first
        // page of 17 items counts as full and leaves paging enabled.
        if (bean.getData().size() < 10) {
            isOver = true;
        } else {
            isOver = false;
        }
        // When position lies beyond the loaded items, ViewPager clamps the jump to the last page.
        if (isFirst){
            isFirst = false;
            Log.e("123123position",position+"----");
            mVerticalViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void sendMessageSuccess() {

    }

    /**
     * Replaces the cached message list with the newest response.
     */
    @Override
    public void messageList(MessageListBean bean) {
        listMessage.clear();
        listMessage.addAll(bean.getData());
    }

    @Override
    public void dianZanSuccess() {

    }

    @Override
    public void guanZhuSuccess() {

    }

    /**
     * Receives the text produced by the shareMess request from the share popup and sends it as
     * plain text to the SHARE_MEDIA.WEIXIN platform through Umeng's ShareAction.
     */
    @Override
    public void shareMessSuccess(String message) {
        ShareAction shareAction = new ShareAction(this);
        shareAction.withText(message);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.share();
    }


    /**
     * Handles the "comment" broadcast: when its id extra equals videoId, the comment count of the
     * item at mCurrentPosition goes up by one, for example from 4 to 5, and that page's count view
     * shows the new value.
     */
    public class BroadCastReceive  extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The match uses videoId, but the update goes to the current item; the two name the
            // same video when the comment sheet was opened from the visible page.
            if (videoId.equals(intent.getStringExtra("id"))){
                mTCLiveInfoList.get(mCurrentPosition).setComment(mTCLiveInfoList.get(mCurrentPosition).getComment()+1);
                Log.e("123123", mTCLiveInfoList.get(mCurrentPosition).getComment()+"----");
                // The view is updated only once a player is current, because mTXVodPlayer is set
                // only after the adapter has been created.
                if (mTXVodPlayer != null){
                    PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (playerInfo != null) {
                        playerInfo.tv_message_num.setText(mTCLiveInfoList.get(mCurrentPosition).getComment() + "");
                    }
                }
            }
        }
    }

    BroadCastReceive mBroadCastReceive;

    /**
     * Builds one page per video and keeps a PlayerInfo for each instantiated page in
     * playerInfoList, keyed by pos; destroyItem stops and removes that entry, so the list follows
     * the pages ViewPager keeps alive. It also receives the events of all its players.
     */
    class MyPagerAdapter extends PagerAdapter implements ITXVodPlayListener {
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
        CustomPopWindow mPopWindow;
        /**
         * The constructor replaces this initializer with the activity's list, so both share one
         * list object.
         */
        List<VideoListBean.DataDTO> mTCLiveInfoList = new ArrayList<>();

        public MyPagerAdapter(List<VideoListBean.DataDTO> mTCLiveInfoList) {
            this.mTCLiveInfoList = mTCLiveInfoList;
        }

        /**
         * Creates the page's player with autoPlay off, so a later startPlay loads the URL and then
         * waits for resume instead of playing right away.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo playerInfo = new PlayerInfo();

            final TXVodPlayer txVodPlayer = new TXVodPlayer(getContext());

            txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

            txVodPlayer.setRenderMode(1);

            txVodPlayer.setVodListener(this);

            TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
            // Caches up to 5 videos under txcache in the app's external files folder; when that
            // folder is unavailable, no cache path is set.
            File playDir = getContext().getExternalFilesDir(null);
            if (playDir != null) {
                String cachePath = playDir.getAbsolutePath() + "/txcache";
                txVodPlayConfig.setCacheFolderPath(cachePath);
            }
            txVodPlayConfig.setMaxCacheItems(5);
            txVodPlayer.setConfig(txVodPlayConfig);
            txVodPlayer.setAutoPlay(false);
            playerInfo.playURL = mTCLiveInfoList.get(position).getVideo_url();
            playerInfo.vodPlayer = txVodPlayer;
            // Every page is marked with status 1 whatever the item's review_status is, so
            // instantiateItem calls startPlay for every page.
            playerInfo.reviewstatus = 1;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Repeats until no entry for this position remains, so duplicate entries for one position
         * are all stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(position);
                if (playerInfo != null) {
                    playerInfo.vodPlayer.stopPlay(true);
                    playerInfoList.remove(playerInfo);
                    TXCLog.d(TAG, "destroyPlayerInfo " + position);
                } else {
                    break;
                }
            }
        }

        /**
         * Linear search where the first match wins; it returns null when no live page has that
         * position.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int index = 0; index < playerInfoList.size(); index++) {
                PlayerInfo info = playerInfoList.get(index);
                if (info.pos == pos) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Matches by identity, which maps a player's event back to its page.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int index = 0; index < playerInfoList.size(); index++) {
                PlayerInfo info = playerInfoList.get(index);
                if (info.vodPlayer == player) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Stops every live player, clears the list and unregisters the activity's comment
         * receiver; the activity calls this instead of unregistering the receiver itself.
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

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            VideoListBean.DataDTO videoInfo = mTCLiveInfoList.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            itemView.setId(position);
            TextView tv_live_num = itemView.findViewById(R.id.tv_live_num);
            tv_live_num.setText(videoInfo.getStar() + "");

            TextView tv_guanzhu = itemView.findViewById(R.id.tv_guanzhu);
            // The follow control is hidden when is_follow is the string "1"; tapping it calls
            // guanzhu and hides the control at once, without waiting for guanZhuSuccess.
            if ("1".equals(videoInfo.getIs_follow())) {
                tv_guanzhu.setVisibility(View.INVISIBLE);
            } else {
                tv_guanzhu.setVisibility(View.VISIBLE);
            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().guanzhu(videoInfo.getUid(), "1");
                    tv_guanzhu.setVisibility(View.GONE);
                }
            });

            ImageButton imageButton = itemView.findViewById(R.id.image_pause_play);
            loveView = itemView.findViewById(R.id.view_love);
            LikeButton iv_like = itemView.findViewById(R.id.iv_like);

            if ("1".equals(videoInfo.getIs_star())) {
                iv_like.setLiked(true);
            } else {
                iv_like.setLiked(false);
            }

            // Updates the count locally right away: a liked video sends dianZan with "2" and
            // decrements, for example star 7 to 6, and otherwise sends "1" and increments.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isLiked()) {
                        getPresenter().dianZan(videoInfo.getId(), "2");
                        iv_like.setLiked(false);
                        videoInfo.setStar(videoInfo.getStar() - 1);
                        tv_live_num.setText(videoInfo.getStar() + "");
                    } else {
                        getPresenter().dianZan(videoInfo.getId(), "1");
                        videoInfo.setStar(videoInfo.getStar() + 1);
                        tv_live_num.setText(videoInfo.getStar() + "");
                        iv_like.setLiked(true);
                    }
                }
            });

            // Also stored in this page's PlayerInfo below, which is where the comment receiver
            // finds it.
            tv_message_num = itemView.findViewById(R.id.tv_message_num);
            tv_message_num.setText(videoInfo.getComment()+"");
            LinearLayout ll_comment = itemView.findViewById(R.id.ll_comment);
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an access token, the login route opens instead of the sheet;
                    // otherwise videoId is set first so the later comment broadcast can be matched
                    // to this video.
                    if (TextUtils.isEmpty(App.getModel().getAccess_token())) {
                        ARouter.getInstance().build("/entrance/LoginActivity").navigation();
                    } else {
                        videoId = videoInfo.getId();
                        ListBottomSheetDialogFragment.newInstance(videoInfo.getId(), videoInfo.getComment()+"", VideoListActivity.this).show(getSupportFragmentManager(), "dialogFragment");
                    }
                }
            });
            TextView tv_share_num = itemView.findViewById(R.id.tv_share_num);
            tv_share_num.setText(videoInfo.getRelay() + "");
            ImageView playerCover = itemView.findViewById(R.id.player_iv_cover);
            // Status 2 shows the plain bg drawable; any other value loads the cover blurred, with
            // bg as the fallback.
            if (videoInfo.review_status == 2) {
                playerCover.setImageResource(R.drawable.bg);
            } else {
                BitmapUtils.blurBgPic(getContext(), playerCover, videoInfo.getCover_url(), R.drawable.bg);
            }

            //头像
            CircleImageView circleImageView = itemView.findViewById(R.id.player_civ_avatar);
            TextView tv_line = itemView.findViewById(R.id.tv_line);
            LinearLayout ll_share = itemView.findViewById(R.id.ll_share);
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped video so the share popup's actions use its id.
                    videoId = videoInfo.getId();
                    shareDialog(tv_line);
                }
            });
            Glide.with(getContext()).load(videoInfo.getAvatar()).into(circleImageView);
            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("see_uid", videoInfo.getUid());
                    gotoActivity(VideoPersonActivity.class, false, bundle);
                }
            });

            LinearLayout ll_good = itemView.findViewById(R.id.ll_good);
            TextView tv_good_name = itemView.findViewById(R.id.tv_good_name);
            // The product strip appears only when both the goods id and the goods title are
            // non-empty.
            if (TextUtils.isEmpty(videoInfo.getGoods_id()) || TextUtils.isEmpty(videoInfo.getGoods_title())) {
                ll_good.setVisibility(View.GONE);
            } else {
                ll_good.setVisibility(View.VISIBLE);
                tv_good_name.setText(videoInfo.getGoods_title());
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

            LinearLayout ll_address = itemView.findViewById(R.id.ll_address);
            TextView tv_address = itemView.findViewById(R.id.tv_address);
            if (TextUtils.isEmpty(videoInfo.getAddress())) {
                ll_address.setVisibility(View.GONE);
            } else {
                ll_address.setVisibility(View.VISIBLE);
                tv_address.setText(videoInfo.getAddress());
            }
            TextView tv_time = itemView.findViewById(R.id.tv_time);
            tv_time.setText(videoInfo.getCreate_time());
            TextView player_tv_content = itemView.findViewById(R.id.tv_content);
            player_tv_content.setText(videoInfo.getTitle());
            if (TextUtils.isEmpty(videoInfo.getTitle())) {
                player_tv_content.setVisibility(View.GONE);
            } else {
                player_tv_content.setVisibility(View.VISIBLE);
            }
            TextView tvPublisherName = itemView.findViewById(R.id.player_tv_publisher_name);
            //截取名字
            if (TextUtils.isEmpty(videoInfo.getNick_name()) || "null".equals(videoInfo.getNick_name())) {
                tvPublisherName.setText(UserInfoUtil.getLimitString("123456", 10));
            } else {
                tvPublisherName.setText(videoInfo.getNick_name());
            }
            TextView tvReviewStatus = itemView.findViewById(R.id.tx_video_review_status);
            // Status 0 or 2 shows a label, status 1 hides it, and any other value leaves the
            // layout default.
            if (videoInfo.review_status == 0) {
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_not_review);
            } else if (videoInfo.review_status == 2) {
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_porn);
            } else if (videoInfo.review_status == 1) {
                tvReviewStatus.setVisibility(View.GONE);
            }

            TXCloudVideoView playerView = itemView.findViewById(R.id.player_cloud_view);
            // The player is created after the views so its PlayerInfo can hold this page's pause
            // icon, render view and comment count.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.imageButton = imageButton;
            playerInfo.playerView = playerView;
            playerInfo.vodPlayer.setPlayerView(playerView);
            playerInfo.tv_message_num = tv_message_num;
            // The player waits after startPlay until transformPage or the prepared event resumes
            // it.
            if (playerInfo.reviewstatus == 1) {
                // 视频不在审核中，允许播放
                playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            } else if (playerInfo.reviewstatus == 0) {
                // 视频在审核中，不允许播放
            } else if (playerInfo.reviewstatus == 2) {
                //视频审核不通过
            }

            // A single tap toggles pause and shows the icon while paused; a double tap only likes,
            // never unlikes, and applies the same local count change as the like button.
            loveView.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.MyClickCallBack() {
                @Override
                public void oneClick() {
                    if (playerInfo.vodPlayer.isPlaying()){
                        playerInfo.vodPlayer.pause();
                        playerInfo.imageButton.setVisibility(View.VISIBLE);
                    }else {
                        playerInfo.vodPlayer.resume();
                        playerInfo.imageButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void doubleClick() {
                    if (!iv_like.isLiked()) {
                        getPresenter().dianZan(videoInfo.getId(), "1");
                        iv_like.setLiked(true);
                        videoInfo.setStar(videoInfo.getStar() + 1);
                        tv_live_num.setText(videoInfo.getStar() + "");
                    }
                }
            }));
            container.addView(itemView);
            return itemView;
        }

        /**
         * Builds the share popup and shows it at the anchor view's screen coordinates; mPopWindow
         * holds the latest popup so its buttons can dismiss it.
         */
        public void shareDialog(View view) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_video_share, null);
            handleListView(contentView);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(contentView)//显示的布局，还可以通过设置一个View
                    .setOutsideTouchable(true)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .setAnimationStyle(R.style.ActionSheetDialogAnimation)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置宽高
                    .create()
                    .showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        }

        /**
         * All buttons act on videoId: the share entry asks the presenter for share text, answered
         * in shareMessSuccess, and the other two open ShangReMenActivity or VideoJuBaoActivity
         * with a video_id extra and close the popup.
         */
        private void handleListView(View contentView) {
            TextView tv_jubao = contentView.findViewById(R.id.tv_jubao);
            ImageView iv_back = contentView.findViewById(R.id.iv_back);
            TextView tv_remen = contentView.findViewById(R.id.tv_remen);
            TextView tv_wx = contentView.findViewById(R.id.tv_wx);
            tv_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 分享内容
                    getPresenter().shareMess(videoId);
                }
            });
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindow.dissmiss();
                }
            });

            tv_remen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    gotoActivity(ShangReMenActivity.class, false, bundle);
                    mPopWindow.dissmiss();
                }
            });

            tv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    gotoActivity(VideoJuBaoActivity.class, false, bundle);
                    mPopWindow.dissmiss();
                }
            });
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                param.getInt(TXLiveConstants.EVT_PARAM1);
                param.getInt(TXLiveConstants.EVT_PARAM2);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                restartPlay();
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                // isBegin records that this player has shown a frame, so a later PLAY_BEGIN can
                // hide the cover right away.
                PlayerInfo info = mPagerAdapter.findPlayerInfo(player);
                if (info != null) {
                    info.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                    mIvCover.setVisibility(View.GONE);
                    LogReport.getInstance().reportVodPlaySucc(event);
                }
            } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                // Prepared players on off-screen pages stay paused and only the current one
                // resumes; together with the resume in transformPage, this covers either order of
                // preparation and selection.
                if (mTXVodPlayer == player) {
                    if (isOpen) {
                        TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                        mTXVodPlayer.resume();
                    }
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                PlayerInfo info = mPagerAdapter.findPlayerInfo(player);
                if (info != null) {
                    if (info.isBegin) {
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
}
