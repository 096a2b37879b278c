/*
 * Plays one live room's stream and keeps the room overlay in step with the server and with IM
 * group events. onCreate reads pushUrl, group_id and room_id from the intent. After permission is
 * granted, one setup sequence runs: it binds views, starts the player, registers IM listeners and
 * prefetches the gift and recharge lists used by the gift popup. Room status, audience avatars,
 * like count and the recommended product are set first from the zhiBoQieHuan response, then
 * updated by JSON notifications on the group's REST channel. Chat, join and leave events append
 * HTML-formatted lines to listComment, which backs the chat list. onDestroy stops the player and
 * unregisters both listeners.
 */
package com.lm.lanyi.video.zhibo;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.video.VideoJuBaoActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.adapter.DanMuAdapter;
import com.lm.lanyi.video.adapter.HeadAdapter;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;
import com.lm.lanyi.video.bean.LiWuListBean;
import com.lm.lanyi.video.bean.QieHuanZhiBoBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.bean.TongZhiBean;
import com.lm.lanyi.video.inputdialog.InputDialogZhiBo;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * checkPermission and the onPermissionGranted callback overridden below come from
 * MLVBBaseActivity. The setup sequence runs from whichever of the two applies.
 */
public class LivePlayOneActivity extends MLVBBaseActivity implements View.OnClickListener {

    private static final String TAG = "LivePlayActivity";
    /**
     * Created in startPlay and set to null in onDestroy. It stays null if permission is never
     * granted.
     */
    private V2TXLivePlayer mLivePlayer;
    private TXCloudVideoView mPlayRenderView;
    /**
     * Set to true only when startPlay returned 0, so onDestroy calls stopPlay only for a player
     * that actually started.
     */
    private boolean mPlayFlag = false;
    /**
     * The URL passed to V2TXLivePlayer.startPlay. It stays empty when the intent has no pushUrl
     * extra.
     */
    private String pushUrl = "";
    /**
     * group_id is passed only to the chat input dialog. room_id identifies the room in every
     * VideoModel call. Both stay empty unless the intent carries pushUrl.
     */
    private String group_id = "", room_id = "";
    /**
     * The anchor uid taken from the zhiBoQieHuan response. Until that response arrives it is
     * empty, so follow taps send an empty uid.
     */
    private String follow_uid = "";

    private TextView mTextTitle;
    ImageView iv_bg, iv_liwu, iv_fenxiang, iv_jubao, iv_back, iv_guanzhu, iv_dianzan, iv_car, iv_good_chahao, iv_good_img;
    TextView tv_send, tv_more, tv_line, tv_no_guanzhu, tv_name, tv_dianzan, tv_size, tv_center, tv_good_price;
    RecyclerView recyclerView, recyclerView_head;
    /**
     * Backing list of DanMuAdapter. Entries are strings that may carry font tags, appended by the
     * IM listeners. The code here only adds to it and never removes entries.
     */
    public List<String> listComment = new ArrayList<>();
    LinearLayout ll_zhe, ll_bottom, ll_good;
    DanMuAdapter adapter;
    HeadAdapter headAdapter;
    Boolean isFirst = true;
    CircleImageView iv_head;
    ImageView iv_center;
    RelativeLayout rl_back;
    LottieAnimationView lottie_anim;
    /**
     * Id of the recommended product, set by the room response and by type 7 notifications. It is
     * sent as product_id when the product panel is tapped.
     */
    private String goodId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveplay_activity_live_play_one);
        // Keeps the screen on for as long as this window shows the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = this.getIntent().getExtras();
        // The extras are read only when pushUrl is present. Otherwise all three ids keep their
        // empty defaults.
        if (bundle != null && bundle.containsKey("pushUrl")) {
            pushUrl = bundle.getString("pushUrl");
            group_id = bundle.getString("group_id");
            room_id = bundle.getString("room_id");
        }
        // When checkPermission returns false, the same steps run later from onPermissionGranted.
        // initView must come first, because startPlay binds its render view and the response
        // callbacks write to the bound views.
        if (checkPermission()) {
            initView();
            startPlay();
            initIMListener();
            getLiWuList();
            getChongZhiList();
        }
    }

    @Override
    protected void onPermissionGranted() {
        // Must keep the same order as onCreate, because startPlay and the listeners use the views
        // bound by initView.
        initView();
        startPlay();
        initIMListener();
        getLiWuList();
        getChongZhiList();
    }

    /**
     * Shared by HeadAdapter, the room response and type 5 notifications. Each source clears it and
     * refills it as a whole.
     */
    List<TongZhiBean.DataDTO.AudienceDTO> listHead = new ArrayList<>();

    private void initView() {
        iv_dianzan = findViewById(R.id.iv_dianzan);
        mPlayRenderView = findViewById(R.id.play_tx_cloud_view);
        mTextTitle = findViewById(R.id.tv_title);
        iv_bg = findViewById(R.id.iv_bg);
        mPlayRenderView = findViewById(R.id.play_tx_cloud_view);
        iv_liwu = findViewById(R.id.iv_liwu);
        iv_fenxiang = findViewById(R.id.iv_fenxiang);
        iv_jubao = findViewById(R.id.iv_jubao);
        iv_back = findViewById(R.id.iv_back);
        tv_send = findViewById(R.id.tv_send);
        tv_more = findViewById(R.id.tv_more);
        tv_line = findViewById(R.id.tv_line);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter wraps listComment itself, so the IM listeners only need to add a line and
        // call notifyDataSetChanged.
        adapter = new DanMuAdapter(listComment);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        iv_guanzhu = findViewById(R.id.iv_guanzhu);
        tv_no_guanzhu = findViewById(R.id.tv_no_guanzhu);
        tv_name = findViewById(R.id.tv_name);
        tv_dianzan = findViewById(R.id.tv_dianzan);
        iv_head = findViewById(R.id.iv_head);
        recyclerView_head = findViewById(R.id.recyclerView_head);
        tv_size = findViewById(R.id.tv_size);
        ll_zhe = findViewById(R.id.ll_zhe);
        iv_center = findViewById(R.id.iv_center);
        tv_center = findViewById(R.id.tv_center);
        ll_bottom = findViewById(R.id.ll_bottom);
        lottie_anim = findViewById(R.id.lottie_anim);
        iv_car = findViewById(R.id.iv_car);
        iv_good_chahao = findViewById(R.id.iv_good_chahao);
        iv_good_img = findViewById(R.id.iv_good_img);
        tv_good_price = findViewById(R.id.tv_good_price);
        ll_good = findViewById(R.id.ll_good);
        rl_back = findViewById(R.id.rl_back);

        // Every control routes to onClick, which dispatches on the view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_liwu).setOnClickListener(this);
        findViewById(R.id.iv_fenxiang).setOnClickListener(this);
        findViewById(R.id.iv_jubao).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.tv_no_guanzhu).setOnClickListener(this);
        findViewById(R.id.iv_guanzhu).setOnClickListener(this);
        findViewById(R.id.iv_dianzan).setOnClickListener(this);
        findViewById(R.id.iv_car).setOnClickListener(this);
        findViewById(R.id.iv_good_chahao).setOnClickListener(this);
        findViewById(R.id.ll_good).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);

        headAdapter = new HeadAdapter(listHead);
        // Horizontal strip of audience avatars.
        recyclerView_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_head.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the tapped viewer's profile, passing their uid as see_uid.
                bundle.putString("see_uid", headAdapter.getData().get(position).getUid());
                Intent i = new Intent(LivePlayOneActivity.this, VideoPersonActivity.class);
                i.putExtras(bundle);
                startActivity(i);

            }
        });
    }

    private void startPlay() {
        // The render view must be attached before startPlay so decoded frames have a target.
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setRenderView(mPlayRenderView);
        // Every callback only logs. The "not started", "error" and "paused" overlay comes from
        // server status, not from player events.
        mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                Log.d(TAG, "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                Log.i(TAG, "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo);
            }

            @Override
            public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
                Log.i(TAG, "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle info) {
                Log.d(TAG, "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame v2TXLiveVideoFrame) {
                super.onRenderVideoFrame(player, v2TXLiveVideoFrame);
                Log.d(TAG, "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + v2TXLiveVideoFrame);
            }
        });
        // A return of 0 means playback started. Any other code leaves mPlayFlag false and is only
        // logged.
        int result = mLivePlayer.startPlay(pushUrl);
        if (result == 0) {
            mPlayFlag = true;
        }
        Log.d(TAG, "startPlay : " + result);

        // Fetches room details with "0" and room_id. The back button calls the same method with
        // the two arguments swapped: room_id, then "0".
        VideoModel.getInstance().zhiBoQieHuan("0", room_id, new BaseObserver<BaseResponse, QieHuanZhiBoBean>(null, QieHuanZhiBoBean.class, false) {
            @Override
            protected void onSuccess(QieHuanZhiBoBean qieHuanZhiBoBean) {
                tv_name.setText(qieHuanZhiBoBean.getRoom_title());
                Glide.with(LivePlayOneActivity.this).load(qieHuanZhiBoBean.getRoom_avatar()).into(iv_head);
                // Example: a star_num of 12 shows as "12本场点赞".
                tv_dianzan.setText(qieHuanZhiBoBean.getStar_num() + "本场点赞");
                tv_size.setText(qieHuanZhiBoBean.getSee_num() + "");
                follow_uid = qieHuanZhiBoBean.getUid();
                //是否显示车
                if ("1".equals(qieHuanZhiBoBean.getIs_show_cart())) {
                    // Only the string "1" shows the cart icon. Any other value, including null,
                    // hides it.
                    iv_car.setVisibility(View.VISIBLE);
                } else {
                    iv_car.setVisibility(View.GONE);
                }
                // Shows the followed icon for "1" and the follow button for anything else, so
                // exactly one of the two is visible.
                if ("1".equals(qieHuanZhiBoBean.getIs_follow())) {
                    iv_guanzhu.setVisibility(View.VISIBLE);
                    tv_no_guanzhu.setVisibility(View.GONE);
                } else {
                    iv_guanzhu.setVisibility(View.GONE);
                    tv_no_guanzhu.setVisibility(View.VISIBLE);
                }
                // Each response audience entry is copied into a TongZhiBean AudienceDTO, so
                // listHead holds the same type that type 5 notifications add directly.
                listHead.clear();
                for (int i = 0; i < qieHuanZhiBoBean.getAudience().size(); i++) {
                    TongZhiBean.DataDTO.AudienceDTO audienceDTO = new TongZhiBean.DataDTO.AudienceDTO();
                    audienceDTO.setAvatar(qieHuanZhiBoBean.getAudience().get(i).getAvatar());
                    audienceDTO.setUid(qieHuanZhiBoBean.getAudience().get(i).getUid());
                    listHead.add(audienceDTO);
                }
                headAdapter.notifyDataSetChanged();
                //推荐商品
                goodId = qieHuanZhiBoBean.getShow_goods().getGoods_id();
                // A null, empty or "0" goods id hides the panel. For example, goods_id "0" gives
                // GONE, and "15" shows the image and price.
                if (!TextUtils.isEmpty(goodId) && !"0".equals(goodId)) {
                    ll_good.setVisibility(View.VISIBLE);
                    Glide.with(LivePlayOneActivity.this).load(qieHuanZhiBoBean.getShow_goods().getImg_url()).into(iv_good_img);
                    tv_good_price.setText(qieHuanZhiBoBean.getShow_goods().getPrice());
                } else {
                    ll_good.setVisibility(View.GONE);
                }

                // Status mapping: 0, -2 and 3 show "not started"; -1 shows "error"; 1 and 4 hide
                // the overlay; 2 shows "paused". Any other value leaves the overlay as it was. The
                // notification switch below repeats this mapping, so change both together.
                switch (qieHuanZhiBoBean.getRoom_status()) {
                    case 0:
                    case -2:
                        // 直播未开始
                    case 3:
                        ll_zhe.setVisibility(View.VISIBLE);
                        iv_center.setImageResource(R.mipmap.icon_zhibo_weikaibo);
                        tv_center.setText("未开始直播");
                        break;
                    case -1:
                        // 直播异常
                        ll_zhe.setVisibility(View.VISIBLE);
                        iv_center.setImageResource(R.mipmap.icon_zhibo_yichang);
                        tv_center.setText("直播异常");
                        break;
                    case 1:
                    case 4:
                        ll_zhe.setVisibility(View.GONE);
                        break;
                    case 2:
                        // 暂停直播
                        ll_zhe.setVisibility(View.VISIBLE);
                        iv_center.setImageResource(R.mipmap.icon_zhibo_zanting);
                        tv_center.setText("暂停直播");
                        break;
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        // The player is stopped only if startPlay succeeded. The reference is then dropped so
        // nothing uses it after destruction.
        super.onDestroy();
        if (mLivePlayer != null) {
            if (mPlayFlag) {
                mLivePlayer.stopPlay();
            }
            mLivePlayer = null;
        }
        // The fields hold the exact listener instances that were registered, which is what the
        // remove calls need.
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    @Override
    public void onClick(View v) {
        // Both bottom popups are built with this flag, so they do not move up for the keyboard.
        Boolean moveUpToKeyboard = false;
        if (v.getId() == R.id.iv_back || v.getId() == R.id.rl_back) {
            // The server call is sent without waiting and its response is ignored. finish runs
            // immediately after.
            VideoModel.getInstance().zhiBoQieHuan("" + room_id, "0", new BaseObserver<BaseResponse, QieHuanZhiBoBean>(null, QieHuanZhiBoBean.class, false) {
                @Override
                protected void onSuccess(QieHuanZhiBoBean bean) {

                }
            });
            finish();
        } else if (v.getId() == R.id.iv_good_chahao) {
            // Hides the product panel locally. A later type 7 notification shows it again.
            ll_good.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_good) {
            // Opens product detail for the current goodId, which may have been replaced since the
            // panel was first shown.
            Intent i = new Intent(LivePlayOneActivity.this, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("product_id", goodId);
            i.putExtras(bundle);
            startActivity(i);
        } else if (v.getId() == R.id.iv_car) {
            // A new cart dialog is built on each tap. isDestroyOnDismiss lets XPopup discard it
            // when it closes.
            carDialog = new CarBottomDialog(this, room_id);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(moveUpToKeyboard)
                    .isDestroyOnDismiss(true)
                    .asCustom(carDialog)
                    .show();
        } else if (v.getId() == R.id.iv_liwu) {
            // Passes the lists prefetched at startup. If either fetch has not completed yet, its
            // list is still empty when the dialog is built.
            liWuDialog = new LiWuBottomDialog(this, room_id, listLiWu, listChongZhi);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(moveUpToKeyboard)
                    .isDestroyOnDismiss(true)
                    .asCustom(liWuDialog)
                    .show();
        } else if (v.getId() == R.id.iv_fenxiang) {
            // The server returns the share text, and Umeng's ShareAction sends it to WeChat as
            // plain text. Nothing happens if the call fails.
            VideoModel.getInstance().shareZhiBo(room_id + "", "", "", "", "", new BaseObserver<BaseResponse, ShareBean>(null, ShareBean.class, false) {
                @Override
                protected void onSuccess(ShareBean fenXiangBean) {
                    new ShareAction(LivePlayOneActivity.this)
                            .withText(fenXiangBean.getStr())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                }
            });
        } else if (v.getId() == R.id.iv_jubao) {
            //举报
            Intent i = new Intent(LivePlayOneActivity.this, VideoJuBaoActivity.class);
            // Opens the report screen for this room.
            i.putExtra("room_id", room_id);
            startActivity(i);

        } else if (v.getId() == R.id.tv_send) {
            // The dialog gets group_id and this activity. The soft keyboard opens with it, and the
            // dismiss callback ignores the typed text.
            InputDialogZhiBo inputDialog = new InputDialogZhiBo(this, group_id, "", LivePlayOneActivity.this);
            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            inputDialog.show();
            inputDialog.setOnDialogDismiss(new InputDialogZhiBo.OnDialogDismiss() {
                @Override
                public void onDismiss(String text) {

                }
            });
        } else if (v.getId() == R.id.tv_no_guanzhu) {
            // The follow icon is switched before the request and is not changed back by this code.
            // "1" is sent when moving to the followed state.
            tv_no_guanzhu.setVisibility(View.GONE);
            iv_guanzhu.setVisibility(View.VISIBLE);
            VideoModel.getInstance().guanzhu("" + follow_uid, "1", new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
                @Override
                protected void onSuccess(Object o) {

                }
            });

        } else if (v.getId() == R.id.iv_guanzhu) {
            // The reverse of the branch above: the icons are switched first, then "2" is sent.
            tv_no_guanzhu.setVisibility(View.VISIBLE);
            iv_guanzhu.setVisibility(View.GONE);
            VideoModel.getInstance().guanzhu("" + follow_uid, "2", new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
                @Override
                protected void onSuccess(Object o) {

                }
            });
        } else if (v.getId() == R.id.iv_dianzan) {
            // The animation view's visibility acts as a busy flag. Taps are ignored while a like
            // or gift animation is still showing.
            if (lottie_anim.getVisibility() == View.VISIBLE) {
                return;
            }
            // Hides the view when playback ends, which makes the like button respond again.
            lottie_anim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lottie_anim.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            lottie_anim.setVisibility(View.VISIBLE);
            lottie_anim.setAnimation(R.raw.donghua_dianzan);
            lottie_anim.playAnimation();

            // The like is sent after the animation starts, and its response is ignored.
            VideoModel.getInstance().videoDianZan(room_id, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
                @Override
                protected void onSuccess(Object o) {

                }
            });
        }
    }

    LiWuBottomDialog liWuDialog;
    CarBottomDialog carDialog;
    /**
     * Gift catalogue shared with LiWuBottomDialog. It is replaced by getLiWuList.
     */
    public List<LiWuListBean.DataDTO> listLiWu = new ArrayList<>();

    /**
     * Replaces the list contents and marks the first gift as selected, so the dialog opens with a
     * default. An empty result leaves nothing selected.
     */
    public void getLiWuList() {
        VideoModel.getInstance().liWuList(new BaseObserver<BaseResponse, LiWuListBean>(null, LiWuListBean.class, false) {
            @Override
            protected void onSuccess(LiWuListBean bean) {
                listLiWu.clear();
                listLiWu.addAll(bean.getData());
                if (listLiWu.size() > 0) {
                    listLiWu.get(0).setSelect(true);
                }
            }
        });
    }

    /**
     * Recharge options shared with LiWuBottomDialog. They are filled by getChongZhiList.
     */
    public List<ChongZhiVideoListBean.DataDTO> listChongZhi = new ArrayList<>();

    /**
     * Same pattern as getLiWuList: clear, refill, then select entry 0 when there is one.
     */
    public void getChongZhiList() {
        VideoModel.getInstance().zhiBoChongZhiMess(new BaseObserver<BaseResponse, ChongZhiVideoListBean>(null, ChongZhiVideoListBean.class, false) {
            @Override
            protected void onSuccess(ChongZhiVideoListBean bean) {
                listChongZhi.clear();
                listChongZhi.addAll(bean.getData());
                if (listChongZhi.size() > 0) {
                    listChongZhi.get(0).setSelect(true);
                }
            }
        });
    }


    /**
     * The group listener is kept so onDestroy can remove this exact instance.
     */
    private V2TIMGroupListener groupListener;
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Registers the group and message listeners on the shared V2TIMManager; onDestroy removes
     * them. groupID is never checked, so events from every joined group land in this room's chat
     * list.
     */
    private void initIMListener() {
        //IM群组监听
        V2TIMManager.getInstance().addGroupListener(groupListener = new V2TIMGroupListener() {

            /**
             * 有用户加入群组
             */
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                // Each entering member becomes one chat line, with the nickname wrapped in a
                // light-blue font tag.
                for (int i = 0; i < memberList.size(); i++) {
                    Log.e("cname:", memberList.get(i).getNickName());
                    listComment.add("<font color='#90EAFB'>" + memberList.get(i).getNickName() + "</font>加入直播间");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            /**
             * 有用户离开群组
             */
            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                super.onMemberLeave(groupID, member);
                // Leave events add one line per member, formatted like join lines.
                listComment.add("<font color='#90EAFB'>" + member.getNickName() + "</font>退出直播间");
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                try {
                    // UTF-8 is always supported by Java, so the catch below does not trigger in
                    // practice.
                    String str = new String(customData, "UTF-8");
                    Log.e("123123str:", str);
                    // A payload is treated as a JSON notification only when the text contains both
                    // "type" and "data" and Gson reads it. Anything else is shown as a plain chat
                    // line.
                    TongZhiBean tongZhiBean = null;
                    if (str.contains("type") && str.contains("data")) {
                        try {
                            tongZhiBean = new Gson().fromJson(str, TongZhiBean.class);
                        } catch (JsonSyntaxException e) {
                            // Plain text that only holds both words: shown below as a line.
                        }
                    }
                    if (tongZhiBean != null) {
                        // Types 0 to 4, -1 and -2 mirror the room_status mapping above. 5
                        // refreshes stats, 6 plays a gift effect, 7 shows a product and 8 hides
                        // it. A parsed notification of any other type is dropped, not shown as
                        // chat.
                        switch (tongZhiBean.getType()) {
                            case 0:
                            case -2:
                                // 直播未开始
                            case 3:
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_weikaibo);
                                tv_center.setText("未开始直播");
                                break;
                            case -1:
                                // 直播异常
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_yichang);
                                tv_center.setText("直播异常");
                                break;
                            case 1:
                            case 4:
                                ll_zhe.setVisibility(View.GONE);
                                break;
                            case 2:
                                // 暂停直播
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_zanting);
                                tv_center.setText("暂停直播");
                                break;
                            case 5:
                                ll_zhe.setVisibility(View.GONE);
                                // A stats update also hides the overlay. Example: star_num 30 and
                                // see_num 8 show "30本场点赞" and "8".
                                tv_dianzan.setText(tongZhiBean.getData().getStar_num() + "本场点赞");
                                tv_size.setText(tongZhiBean.getData().getSee_num() + "");
                                listHead.clear();
                                // The notification's audience objects are already AudienceDTO and
                                // are added directly.
                                listHead.addAll(tongZhiBean.getData().getAudience());
                                headAdapter.notifyDataSetChanged();
                                break;
                            case 6:
                                // The listener is added before playback so the view hides again
                                // when the effect ends.
                                lottie_anim.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        lottie_anim.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                // 按特效类型播放对应的礼物动画
                                switch (tongZhiBean.getData().getSpecial_effects_type()) {
                                    // Effect types 1 to 7 each select one raw Lottie file. Any
                                    // other value starts nothing, and the view keeps its current
                                    // visibility.
                                    case 1:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_aixin);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 2:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_yanhua);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 3:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_jindan);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 4:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_xingxing);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 5:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_kouhong);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 6:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_meigui);
                                        lottie_anim.playAnimation();
                                        break;
                                    case 7:
                                        lottie_anim.setVisibility(View.VISIBLE);
                                        lottie_anim.setAnimation(R.raw.donghua_huanying);
                                        lottie_anim.playAnimation();
                                        break;
                                }
                                break;
                            case 7:
                                // Unlike the room response, this shows the panel whatever the id
                                // is. Even "0" would make it visible.
                                goodId = tongZhiBean.getData().getGoods_id();

                                ll_good.setVisibility(View.VISIBLE);

                                Glide.with(LivePlayOneActivity.this).load(tongZhiBean.getData().getImg_url()).into(iv_good_img);
                                tv_good_price.setText(tongZhiBean.getData().getPrice());
                                break;
                            case 8:
                                // Hides the product panel. goodId keeps its last value.
                                ll_good.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // Payloads that are not notifications are added as-is, without the colored
                        // name prefix.
                        listComment.add(str);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    // Only logs. The payload is dropped and no line is added.
                    e.printStackTrace();
                }
            }
        });


        //直播间消息监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Messages the parser cannot turn into a TUIMessageBean are ignored.
                TUIMessageBean messageBean = ChatMessageParser.parseMessage(msg);
                if (messageBean == null) {
                    return;
                }
                String str = messageBean.getExtra();
                // Example: nickname "A" and extra "hi" give "<font color='#90EAFB'>A:</font>hi".
                listComment.add("<font color='#90EAFB'>" + messageBean.getNickName() + ":</font>" + str);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                // Edited messages are only logged. Lines already in listComment are not updated.
                TUIChatLog.e(TAG, "onRecvMessageModified msgID:" + msg.getMsgID());
            }

        });
    }
}
