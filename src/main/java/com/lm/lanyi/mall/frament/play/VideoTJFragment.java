/*
 * Shows a vertically swiped feed of short videos, one full-screen page per item, where each page
 * gets its own Tencent VOD player when the pager builds it and loses it when the pager discards
 * it. The presenter returns pages of ten items, and getData adds them to the list that the inner
 * adapter reads by reference; onPageSelected asks for the next page as the user nears the end of
 * each block. The page transformer makes the player of the page that has settled into view
 * mTXVodPlayer, and the lifecycle callbacks, the phone-call listener and stopVideo/startVideo all
 * pause, resume or mute that one player. Page controls send follow, like and share actions through
 * the presenter or open other screens, and a broadcast receiver raises the comment count shown on
 * the current page.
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
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own MVP view (createView returns this) and as the phone-state listener, so presenter
 * results and call events reach the same instance that holds the playback state.
 */
public class VideoTJFragment extends BaseMvpFragment<VideoListContract.View, VideoListContract.Presenter>
        implements VideoListContract.View,
        TelephonyUtil.OnTelephoneListener {

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager          mVerticalViewPager;
    /**
     * Each instantiateItem call overwrites this, so it holds the heart view of the page built most
     * recently, which is not always the page on screen.
     */
    LoveView                   loveView;
    BroadCastReceive mBroadCastReceive;
    /**
     * The current page's pause icon. The page transformer assigns it together with mTXVodPlayer,
     * which is why the methods here check mTXVodPlayer before touching it.
     */
    ImageButton                image_pause_play;
    /**
     * Also overwritten for each built page; the receiver updates counts through
     * PlayerInfo.tv_message_num instead.
     */
    TextView tv_message_num;
    /**
     * Stays null until the first response arrives; it becomes true once a response has fewer than
     * 10 items.
     */
    public Boolean isOver;
    List<MessageListBean.DataDTO> listMessage=new ArrayList<>();
    private ImageView mIvCover; //视频流封面
    private MyPagerAdapter     mPagerAdapter;
    /**
     * Render view and player of the page last seen at offset 0 by the transformer; the lifecycle
     * and call-state methods act only on these.
     */
    private TXCloudVideoView    mTXCloudVideoView;
    private TXVodPlayer         mTXVodPlayer;

    /**
     * The adapter gets this same list instance, so adding items here and calling
     * notifyDataSetChanged is enough to add pages to the pager.
     */
    private List<VideoListBean.DataDTO> mTCLiveInfoList         = new ArrayList<>();
    private int                 mCurrentPosition;
    private int                 mInitTCLiveInfoPosition;

    /**
     * Nothing in this file changes it. When it is false, the automatic resumes in the transformer,
     * restartPlay, onResume and the prepared event are skipped.
     */
    public   Boolean isOpen    = true;

    String                      TAG                         = "123123";
    /**
     * Whether the feed counts as shown; onResume resumes only when it is true. Because onResume
     * unboxes it, it must never be set to null.
     */
    public  Boolean isShow=true   ;
    private int                 lastPosition                = 0;
    /**
     * 1-based number of the last page requested. Page 1 makes getData replace the list instead of
     * appending to it.
     */
    int page=1;
    int page_size=10;
    private String type="1";
    /**
     * Id of the video whose comment dialog or share menu was opened last. The share menu actions
     * and the comment receiver both read it.
     */
    private String videoId="";

    /**
     * Page 1 clears the shared list and installs a new adapter, which puts the pager back on its
     * first page; later pages append to the list and only notify.
     */
    @Override
    public void getData(VideoListBean bean) {
        if (page==1)
        mTCLiveInfoList.clear();
        // bean.getData() must not be null, because addAll throws on a null collection.
        mTCLiveInfoList.addAll(bean.getData());
        if (page==1) {
            mPagerAdapter = new MyPagerAdapter(mTCLiveInfoList);
            mVerticalViewPager.setAdapter(mPagerAdapter);
        }else {
            mPagerAdapter.notifyDataSetChanged();

        }
        // A response shorter than 10 marks the feed as finished, which stops onPageSelected from
        // requesting more. For example, page 3 returning 4 items sets isOver to true. The 10
        // matches page_size.
        if (bean.getData().size()<10){
            isOver=true;
        }else {
            isOver=false;

        }
    }

    @Override
    public void messageList(MessageListBean bean) {
        listMessage.clear();
        listMessage.addAll(bean.getData());
    }

    @Override
    public void getVideoData(VideoListBean.DataDTO dto) {

    }

    /**
     * Runs after the presenter's shareMess succeeds and shares the returned url as text to WeChat
     * through the Umeng share SDK.
     */
    @Override
    public void shareMessSuccess(String url) {
        new ShareAction(getActivity())
                .withText(url)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    /**
     * The follow button was already hidden when it was clicked, so this only confirms with a
     * toast.
     */
    @Override
    public void guanZhuSuccess() {
        ToastUtil.toastShortMessage("关注成功");
    }

    @Override
    public void dianZanSuccess() {

    }

    @Override
    public void sendMessageSuccess() {

    }
    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initWidget() {
        // Keeps one page alive on each side, so normally three pages, and so three players, exist
        // at a time. The neighbours load their video before they come into view.
        mVerticalViewPager.setOffscreenPageLimit(1);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                lastPosition = mCurrentPosition;
                mCurrentPosition = position;
                // Rewinds and pauses the outgoing page's player and shows its pause icon, so a
                // return to that page starts from the beginning. The transformer then switches
                // mTXVodPlayer to the new page's player.
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                    image_pause_play.setVisibility(View.VISIBLE);
                }
                if (isOver==null||!isOver){
                    // Requests the next page when the last item of each 10-item block is selected:
                    // position 9 requests page 2, position 19 requests page 3. isOver null means
                    // no response has arrived yet, and loading is still allowed.
                    if (position % 10 ==9){
                        page++;
                        getPresenter().getData(type,""+page,""+page_size);
                    }
                }

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs for the pages on every scroll frame. Only a page sitting exactly at offset 0 passes
        // the check below, and that page becomes the current one.
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                        if (position != 0.0f) {
                            return;
                        }
                        ViewGroup pageGroup          =   (ViewGroup)page;
                        // The cover and render view are looked up on the settled page itself,
                        // while the player comes from the entry for mCurrentPosition, which
                        // onPageSelected has already updated.
                        mIvCover = pageGroup.findViewById(R.id.player_iv_cover);
                        mTXCloudVideoView = pageGroup.findViewById(R.id.player_cloud_view);
                        // Null when no player is registered for that position; mTXVodPlayer then
                        // stays as it was.
                        PlayerInfo playerInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                        if (playerInfo != null) {

                            mTXVodPlayer = playerInfo.vodPlayer;
                            image_pause_play = playerInfo.imageButton;
                            // Playback starts only through resume calls like this one, because
                            // instantiatePlayerInfo turns autoplay off.
                            if (isOpen){
                                playerInfo.vodPlayer.resume();
                                image_pause_play.setVisibility(View.GONE);
                            }
                        }

            }
        });
        // Passes isShow back in unchanged, so this only rewinds and pauses whatever player already
        // exists.
        stopVideo(isShow);
        // The permission from ListBottomSheetDialogFragment limits delivery to senders that hold
        // it. onDestroy unregisters the receiver, either directly or through the adapter's
        // onDestroy.
        mBroadCastReceive = new BroadCastReceive();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment");//添加一个意图
        getContext().registerReceiver(mBroadCastReceive, intentFilter, ListBottomSheetDialogFragment.COMMENT_PERMISSION, null);
    }

    /**
     * Reloads the feed from page 1. The response then replaces the list and the adapter in
     * getData, and mCurrentPosition is reset to match the new first page.
     */
    public void shuaxin2(){
        page=1;
        mCurrentPosition=0;
        getPresenter().getData(type,""+page,""+page_size);

    }
    /**
     * Rewinds and pauses the current player. A null argument keeps isShow as it is; any other
     * value replaces it.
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
     * Marks the feed as shown and resumes the current player without checking isOpen, after hiding
     * the current page's pause icon. show must not be null, because onResume unboxes isShow.
     */
    public void startVideo(Boolean show) {
        isShow = show;
        // the feed that plays takes the phone's call state (muted while a call rings)
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        if (mTXVodPlayer != null) {

                PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (info!=null){
                    info.imageButton.setVisibility(View.GONE);
                }
            mTXVodPlayer.resume();
        }
    }

    /**
     * Handles the return from VideoPersonActivity, which an avatar tap opens with request code 99.
     * Follow values 1 and 3 count as followed; any other value, including a missing one, counts as
     * not followed. Every item by that uid is updated, not only the current one. data must not be
     * null here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 99) {
            String uid = data.getStringExtra("uid");
            String is_follow = data.getStringExtra("is_follow");
            for (int i = 0; i < mTCLiveInfoList.size(); i++) {
                if (mTCLiveInfoList.get(i).getUid().equals(uid)) {
                    if ("1".equals(is_follow) || "3".equals(is_follow)) {
                        mTCLiveInfoList.get(i).setIs_follow("1");
                    } else {
                        mTCLiveInfoList.get(i).setIs_follow("0");
                    }
                }
            }
            // Only the current page's button is changed directly. The default getItemPosition
            // keeps existing pages, so notifyDataSetChanged does not rebuild them, and other built
            // pages show the new state only once they are rebuilt.
            PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
            if (info != null) {
                if ("1".equals(is_follow) || "3".equals(is_follow)) {
                    info.tv_guanzhu.setVisibility(View.GONE);
                } else {
                    info.tv_guanzhu.setVisibility(View.VISIBLE);
                }
            }
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first request uses the starting page value of 1.
     */
    @Override
    protected void processLogic() {
        getPresenter().getData(type,""+page,""+page_size);
    }

    /**
     * Moves the pager to mInitTCLiveInfoPosition, which nothing in this file assigns, so it keeps
     * its default of 0.
     */
    private void initPlayerSDK() {

        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Called from onPlayEvent when any page's player sends the end event, but it always resumes
     * mTXVodPlayer, the current page's player, and only while isOpen is true.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            if (isOpen){
                mTXVodPlayer.resume();
                image_pause_play.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Resumes only when playback is allowed (isOpen) and the feed is shown (isShow). Before any
     * page has settled, mTXVodPlayer is null and nothing resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOpen) {
            // the feed that plays takes the phone's call state (muted while a call rings)
            TelephonyUtil.getInstance().setOnTelephoneListener(this);
            TelephonyUtil.getInstance().initPhoneListener();
        }

        // The render view gets its lifecycle call whatever the flags are.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
           }
        if (mTXVodPlayer != null) {
            if (isOpen) {
                if (isShow) {
                    PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (info!=null){
                        info.imageButton.setVisibility(View.GONE);
                    }
                    Log.e(TAG, "进来了5555");
                    mTXVodPlayer.resume();
                }
            }
        }
    }

    /**
     * Pauses without rewinding, so onResume carries on from the same point.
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
     * The adapter's onDestroy stops every page player and unregisters the receiver. stopPlay then
     * stops the current player again, and the telephony listener is removed last.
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
            // no data was loaded, so only the receiver needs releasing
            getContext().unregisterReceiver(mBroadCastReceive);
        }
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * Passes the flag straight to TXVodPlayer.stopPlay for the current player, if there is one.
     */
    protected void stopPlay(boolean needClearLastImg) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(needClearLastImg);
        }
    }

    /**
     * Builds one page view and one PlayerInfo per position, and is the shared ITXVodPlayListener
     * for every page player. Entries are kept in the outer playerInfoList and looked up by
     * position or by player.
     */
    class MyPagerAdapter extends PagerAdapter implements ITXVodPlayListener {

        /**
         * The constructor replaces this empty list with the list it is given, which is the
         * fragment's own list instance.
         */
        List<VideoListBean.DataDTO> mTCLiveInfoList=new ArrayList<>();
        /**
         * Tap state belongs to the adapter, not to a page: isDoubleClick, firstClickTime and
         * secondClickTime are shared by every page's heart view.
         */
        private boolean isDoubleClick;
        /**
         * The share popup shown last; the menu handlers dismiss this one.
         */
        CustomPopWindow mPopWindow;
        public MyPagerAdapter(List<VideoListBean.DataDTO> mTCLiveInfoList) {
            this.mTCLiveInfoList = mTCLiveInfoList;
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        /**
         * instantiateItem returns the page view itself as its key, so comparing identity is
         * enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a whole page: counts, follow, like, comment, share, goods and address rows
            // and review status. It then creates a player, binds it and starts loading the url,
            // and returns the view added to container as its own key.
            final VideoListBean.DataDTO videoInfo = mTCLiveInfoList.get(position);
            View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            convertView.setId(position);

            final TextView tv_live_num = convertView.findViewById(R.id.tv_live_num);

            tv_live_num.setText(videoInfo.getStar()+"");
            final TextView tv_guanzhu = convertView.findViewById(R.id.tv_guanzhu);
            // The string "1" means followed; any other value, including null, shows the follow
            // button.
            if ("1".equals(videoInfo.getIs_follow())){
                tv_guanzhu.setVisibility(View.INVISIBLE);
            }else {
                tv_guanzhu.setVisibility(View.VISIBLE);
            }
            tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an access token the tap opens the login route. With one, it sends
                    // the follow and hides the button at once, before guanZhuSuccess confirms.
                    if (TextUtils.isEmpty(App.getModel().getAccess_token())) {
                        ARouter.getInstance().build("/entrance/LoginActivity")
                                .navigation();
                    } else {
                        getPresenter().guanzhu(videoInfo.getUid(),"1");
                        tv_guanzhu.setVisibility(View.GONE);
                    }

                }
            });

            ImageButton imageButton = convertView.findViewById(R.id.image_pause_play);
            loveView = convertView.findViewById(R.id.view_love);
            LikeButton iv_like = convertView.findViewById(R.id.iv_like);
            if ("1".equals(videoInfo.getIs_star())){
                iv_like.setLiked(true);
            }else {
                iv_like.setLiked(false);
            }
            // Updates at once without waiting for the server, since dianZanSuccess does nothing.
            // For example, 12 likes shows 13 after a like and 12 again after an unlike. The codes
            // sent are 1 to like and 2 to unlike.
            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iv_like.isLiked()){//取消点赞
                        getPresenter().dianZan(videoInfo.getId(),"2");
                        iv_like.setLiked(false);
                        videoInfo.setStar(videoInfo.getStar()-1);
                        tv_live_num.setText(videoInfo.getStar()+"");
                    }else {
                        getPresenter().dianZan(videoInfo.getId(),"1");
                        videoInfo.setStar(videoInfo.getStar()+1);
                        tv_live_num.setText(videoInfo.getStar()+"");
                        iv_like.setLiked(true);
                    }
                }
            });
            // Each built page overwrites the field; PlayerInfo keeps the view that belongs to each
            // page.
            tv_message_num = convertView.findViewById(R.id.tv_message_num);
            tv_message_num.setText(videoInfo.getComment()+"");
             LinearLayout ll_comment = convertView.findViewById(R.id.ll_comment);
            // Saves the video id before opening the comment dialog, so the receiver can match a
            // later comment broadcast against it.
            ll_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    if (TextUtils.isEmpty(App.getModel().getAccess_token())){
                            ARouter.getInstance().build("/entrance/LoginActivity")
                                    .navigation();
                    }else {
                        videoId = videoInfo.getId();
                        ListBottomSheetDialogFragment.newInstance(videoInfo.getId(),videoInfo.getComment()+"",getActivity()).show(getChildFragmentManager(), "dialogFragment");
                    }

                }
            });
            TextView tv_share_num = convertView.findViewById(R.id.tv_share_num);
            tv_share_num.setText(videoInfo.getRelay()+"");


            ImageView playerCover = convertView.findViewById(R.id.player_iv_cover);
            // Videos with review status 2 get the plain background instead of a blurred cover.
            if (videoInfo.review_status == 2) { //违规视频使用默认背景
                playerCover.setImageResource(R.drawable.bg);
            } else {
                BitmapUtils.blurBgPic(getContext(), playerCover, videoInfo.getCover_url(), R.drawable.bg);
            }
            CircleImageView avatarView = convertView.findViewById(R.id.player_civ_avatar);
            final TextView tv_line = convertView.findViewById(R.id.tv_line);

          LinearLayout ll_share = convertView.findViewById(R.id.ll_share);
          // Like the comment button, saves this page's id first, because every share menu action
          // reads videoId and not a value kept per page.
          ll_share.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                    videoId = videoInfo.getId();
                    shareDialog(tv_line);
              }
          });
            Glide.with(getContext()).load(videoInfo.getAvatar()).error(R.drawable.face).into(avatarView);
            // Request code 99 links this to onActivityResult, which updates the follow state when
            // the screen returns.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("see_uid",videoInfo.getUid());
                    gotoActivityForResult(VideoPersonActivity.class, 99, bundle);
                }
            });



            LinearLayout ll_good = convertView.findViewById(R.id.ll_good);
            //商品链接
            TextView tv_good_name = convertView.findViewById(R.id.tv_good_name);
            // The goods row is shown only when both id and title are non-empty, but the click
            // handler is attached in both cases.
            if (!TextUtils.isEmpty(videoInfo.getGoods_id())&&!TextUtils.isEmpty(videoInfo.getGoods_title())){
                ll_good.setVisibility(View.VISIBLE);
                tv_good_name.setText("商品 | "+videoInfo.getGoods_title());
            }else {
                ll_good.setVisibility(View.GONE);
            }
            ll_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), ProductDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("product_id",videoInfo.getGoods_id());
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });

            //地址链接
            LinearLayout llAddress = convertView.findViewById(R.id.ll_address);
            TextView tvAddress = convertView.findViewById(R.id.tv_address);
            if (TextUtils.isEmpty(videoInfo.getAddress())){
                llAddress.setVisibility(View.GONE);
            }else {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(videoInfo.getAddress());
            }
            llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle =new Bundle();
                    bundle.putString("latitude",videoInfo.getLatitude());
                    bundle.putString("longitude",videoInfo.getLongitude());
                    bundle.putString("address",videoInfo.getAddress());
                    gotoActivity(VideoMapActivity.class,false,bundle);
                }
            });

            TextView tvTime = convertView.findViewById(R.id.tv_time);
            tvTime.setText(videoInfo.getCreate_time());
            TextView tvContent = convertView.findViewById(R.id.tv_content);
            tvContent.setText(videoInfo.getTitle());
            if (TextUtils.isEmpty(videoInfo.getTitle())){
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
            }
            TextView tvNickname = convertView.findViewById(R.id.player_tv_publisher_name);
            // A nick name that is the literal string "null" is treated as missing.
            if (!TextUtils.isEmpty(videoInfo.getNick_name()) && !"null".equals(videoInfo.getNick_name())) {
                tvNickname.setText("@" + videoInfo.getNick_name());
            } else {
                tvNickname.setText(UserInfoUtil.getLimitString("123456", 10));
            }

            TextView tvReviewStatus = convertView.findViewById(R.id.tx_video_review_status);
            // A review status other than 0, 1 or 2 leaves the label with the visibility the layout
            // gives it.
            if (videoInfo.review_status == 0) {//待审核
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_not_review);
            } else if (videoInfo.review_status == 2) {//审核未通过
                tvReviewStatus.setVisibility(View.VISIBLE);
                tvReviewStatus.setText(R.string.video_porn);
            } else if (videoInfo.review_status == 1) {//视频审核通过
                tvReviewStatus.setVisibility(View.GONE);
            }
            TXCloudVideoView playerView = convertView.findViewById(R.id.player_cloud_view);
            // instantiatePlayerInfo sets reviewstatus to 1, so the url is loaded here. With
            // autoplay off, the player prepares but does not play until something resumes it.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.imageButton = imageButton;
            playerInfo.tv_guanzhu = tv_guanzhu;
            playerInfo.playerView = playerView;
            playerInfo.vodPlayer.setPlayerView(playerView);
            playerInfo.tv_message_num = tv_message_num;
            if (playerInfo.reviewstatus == 1) {
                playerInfo.vodPlayer.startPlay(playerInfo.playURL);
            } else {
                if (playerInfo.reviewstatus == 0) {

                } else if (playerInfo.reviewstatus == 2) {

                }
            }

            // Tells a single tap from a double tap. A second tap within 200 ms plays the heart
            // animation and likes the video if it is not liked yet; it never unlikes. Otherwise a
            // background thread waits 200 ms and, if no second tap came, switches this page's
            // player between pause and play on the main thread.
            loveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Example: a first tap at 1000 ms sets firstClickTime. A second tap at 1150 ms
                    // gives 150 < 200, which is a double tap. A second tap at 1250 ms comes after
                    // the thread reset firstClickTime to 0, so it starts a new single-tap cycle.
                    if (firstClickTime > 0){
                        secondClickTime = System.currentTimeMillis();
                        if(secondClickTime - firstClickTime < 200){//双击事件
                            Log.e("info------","双击事件");
                            // the tapped page's heart (the loveView field is the last page built)
                            ((LoveView) view).toAnim(getActivity());
                            // Resetting makes a third quick tap start a new cycle instead of
                            // counting as another double tap.
                            firstClickTime =0;
                            // Tells the waiting thread from the first tap to skip its single-tap
                            // action.
                            isDoubleClick = true;
                            if (!iv_like.isLiked()) {
                                getPresenter().dianZan(videoInfo.getId(),"1");
                                iv_like.setLiked(true);
                                videoInfo.setStar(videoInfo.getStar()+1);
                                tv_live_num.setText(videoInfo.getStar()+"");
                            }
                            return;
                        }
                    }
                    firstClickTime = System.currentTimeMillis();
                    isDoubleClick = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                // Reset after every wait; a double tap has already reset it.
                                firstClickTime  = 0;
                                if (!isDoubleClick){//单击事件
                                    Log.e("info------","单击事件");

                                    // the tapped view's queue: it needs no activity, which is
                                    // gone if the screen closed meanwhile
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Uses this page's own player, not mTXVodPlayer, so
                                            // the switch always affects the page that was tapped.
                                            // Resuming here ignores isOpen.
                                            if(playerInfo.vodPlayer.isPlaying()){
                                                playerInfo.vodPlayer.pause();
                                                playerInfo.imageButton.setVisibility(View.VISIBLE);
                                            }else {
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

            container.addView(convertView);
            return convertView;
        }
        /**
         * Inflates the share menu, wires its actions and shows it at full width at the anchor's
         * position on screen, with the background darkened to 0.7.
         */
        public void shareDialog(View view) {

            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_video_share, null);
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
                  .create()
                  .showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);

        }
        /**
         * All four actions use videoId, the id saved when the share button was pressed. WeChat
         * sharing goes through the presenter and finishes in shareMessSuccess.
         */
        private void handleListView(View view) {
            TextView tv_jubao = view.findViewById(R.id.tv_jubao);
            ImageView iv_back = view.findViewById(R.id.iv_back);
            TextView tv_remen = view.findViewById(R.id.tv_remen);
            TextView tv_wx = view.findViewById(R.id.tv_wx);
            tv_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    Bundle bundle=new Bundle();
                    bundle.putString("video_id",videoId);
                    gotoActivity(ShangReMenActivity.class,false,bundle);
                    mPopWindow.dissmiss();
                }
            });

            tv_jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("video_id",videoId);
                    gotoActivity(VideoJuBaoActivity.class,false,bundle);
                    mPopWindow.dissmiss();

                }
            });
         }

        /**
         * Sets up a player for the page: portrait, fill screen, this adapter as listener, up to 5
         * cached items and autoplay off. The entry is added to playerInfoList so the find methods
         * can reach it.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            PlayerInfo info = new PlayerInfo();

            TXVodPlayer vodPlayer = new TXVodPlayer(getContext());
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            vodPlayer.setVodListener(this);


            TXVodPlayConfig config = new TXVodPlayConfig();
            File file = getContext().getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable; the config
            // then gets no cache folder.
            if (file != null) {
                config.setCacheFolderPath(file.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);


            // The url is read from the list at build time, so this position's item must already
            // exist.
            info.playURL = mTCLiveInfoList.get(position).getVideo_url();
            info.vodPlayer = vodPlayer;
            info.reviewstatus=1;
            info.pos = position;



            playerInfoList.add(info);
            return info;
        }
        private long firstClickTime = 0;
        private long secondClickTime = 0;
        /**
         * Loops until no entry for the position is left, so every duplicate entry for a page built
         * twice is stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo info = findPlayerInfo(position);
                if (info != null) {
                    info.vodPlayer.stopPlay(true);
                    playerInfoList.remove(info);
                    TXCLog.d(TAG, "destroyPlayerInfo " + position);
                } else {
                    break;
                }
            }
        }

        /**
         * Linear scan that returns the first matching entry, or null when no page is built for
         * that position. The list normally holds about three entries.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.pos == position) {
                    return info;
                }
            }
            return null;
        }

        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                PlayerInfo info = playerInfoList.get(i);
                if (info.vodPlayer == player) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Stops every player still registered, empties the list and then unregisters the
         * fragment's receiver; the outer onDestroy relies on this whenever an adapter exists.
         */
        public void onDestroy() {
            Iterator<PlayerInfo> iter = playerInfoList.iterator();
            while (iter.hasNext()) {
                PlayerInfo info = iter.next();
                info.vodPlayer.stopPlay(true);

            }
            playerInfoList.clear();
            getContext().unregisterReceiver(mBroadCastReceive);
        }

        /**
         * Called when a page leaves the offscreen window. Stopping and dropping its player here
         * keeps the number of live players limited.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        /**
         * Every page player shares this listener, so the branches compare player with mTXVodPlayer
         * wherever only the current page should react.
         */
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                param.getInt(TXLiveConstants.EVT_PARAM1);
                param.getInt(TXLiveConstants.EVT_PARAM2);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                //播放结束后重新播放
                restartPlay();
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                // On the first video frame, marks that player as begun; for the current player it
                // also hides the cover and reports success.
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
                // Only the current player is resumed when prepared. A neighbour that finishes
                // preparing off screen waits until the transformer resumes it.
                if (mTXVodPlayer == player) {

                    if (isOpen) {
                        TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                        Log.e("123123","进来了3333");
                        mTXVodPlayer.resume();
                        image_pause_play.setVisibility(View.GONE);
                    }
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                PlayerInfo info = mPagerAdapter.findPlayerInfo(player);
                // A begin event hides the current cover only for a player that has already
                // received its first frame.
                if (info != null && info.isBegin) {
                    mIvCover.setVisibility(View.GONE);
                    TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                }
            } else if (event < 0) {
                // Negative codes are reported as a failure only for the current player, but the
                // toast with the code shows for any player.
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

     public class BroadCastReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Counts a new comment only for the video whose dialog or share menu was last opened,
            // and adds it to the item at mCurrentPosition. An intent without an "id" extra counts
            // nothing.
            if (videoId.equals(intent.getStringExtra("id"))){
                //此处为消息处理
                mTCLiveInfoList.get(mCurrentPosition).setComment(mTCLiveInfoList.get(mCurrentPosition).getComment()+1);

                // The new count is always saved on the item; the label changes only when the
                // current page has a registered player entry.
                if (mTXVodPlayer!=null){
                    PlayerInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                    if (info!=null)
                        info.tv_message_num.setText(mTCLiveInfoList.get(mCurrentPosition).getComment()+"");
                }
            }
        }
    }

    /**
     * Declared on the fragment but filled and emptied only by MyPagerAdapter; each entry links a
     * position to its player and views.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<PlayerInfo>();
    /**
     * Ringing and an active call mute the current player instead of pausing it; onIdle turns the
     * sound back on.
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
    public VideoListContract.Presenter createPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public VideoListContract.View createView() {
        return this;
    }
}
