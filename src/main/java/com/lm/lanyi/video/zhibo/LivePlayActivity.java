/*
 * Runs a live-stream viewing screen in which each page of a recycler is one room, played and drawn
 * by ZhiBoListAdapter from the shared list of rooms. The rooms come either from search results
 * passed in the launching intent or from the server's room list. Group events, new messages, REST
 * custom data and a local "commentzhibo" broadcast all append HTML lines to listComment and then
 * call adapter.notiAdapter() to refresh the comment feed. REST payloads that parse as TongZhiBean
 * instead change the overlay, stats, goods card or animation of the page at
 * adapter.mCurrentPosition. Setup must run in the order view lookup, adapter creation, then data
 * and IM listeners, because the listeners and loaders use both the recycler and the adapter;
 * onDestroy unregisters the receiver and both IM listeners.
 */
package com.lm.lanyi.video.zhibo;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.util.ViewPagerLayoutManager;
import com.lm.lanyi.video.VideoJuBaoActivity;
import com.lm.lanyi.video.VideoPersonActivity;
import com.lm.lanyi.video.adapter.HeadAdapter;
import com.lm.lanyi.video.adapter.ZhiBoListAdapter;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;
import com.lm.lanyi.video.bean.GuanZhongListBean;
import com.lm.lanyi.video.bean.LiWuListBean;
import com.lm.lanyi.video.bean.QieHuanZhiBoBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.bean.TongZhiBean;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.bean.ZhiBoListBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lmx.library.media.VideoPlayRecyclerView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LivePlayActivity extends MLVBBaseActivity implements View.OnClickListener, ZhiBoListAdapter.OnZhiBoListener {
    private static final String TAG = "LivePlayActivity";
    public QieHuanZhiBoBean boBean;
    /**
     * Set from a type 7 notice to the goods id being shown on the current page's goods card.
     */
    public String goodId;
    public ViewPagerLayoutManager layoutManager;
    VideoPlayRecyclerView recyclerView;
    /**
     * Screen-wide overlay that getData makes visible when the first page of rooms is empty.
     */
    public LinearLayout ll_zhe_main;

    /**
     * Shared comment feed of HTML lines (font tags around escaped user text); every writer appends
     * to it and then calls adapter.notiAdapter().
     */
    public List<String> listComment = new ArrayList<>();
    /**
     * Page number sent to the room list request; only page 1 clears the list before appending.
     */
    public int page = 1;
    public int page_size = 10;
    /**
     * Search results from the intent's "bean" extra; when it is non-empty it replaces the server
     * room list.
     */
    List<VideoSearchBean.DataDTO> listSearch = new ArrayList<>();

    public List<GuanZhongListBean.DataDTO> listGuanZhong = new ArrayList<>();//观众列表

    public List<LiWuListBean.DataDTO> listLiWu = new ArrayList<>();
    public List<ChongZhiVideoListBean.DataDTO> listChongZhi = new ArrayList<>();

    /**
     * Rooms shown as pages; the adapter holds this same list object, so changes here need a notify
     * call to appear.
     */
    List<ZhiBoListBean.InfoDTO> list = new ArrayList<>();
    ZhiBoListAdapter adapter;

    /**
     * Full-screen animation view shared by the gift notices and the like button; it is visible
     * only while an animation plays.
     */
    LottieAnimationView lottie_anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up recycle_view, ll_zhe_main and
        // lottie_anim.
        setContentView(R.layout.liveplay_activity_live_play);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("bean")) {
                // Unchecked cast of the serialized extra; a missing key keeps the empty list, and
                // a null value is handled by the null check below.
                listSearch = (List<VideoSearchBean.DataDTO>) bundle.getSerializable("bean");
            }
        }

        // When permission is not yet held, none of this setup runs here; onPermissionGranted
        // repeats the same steps.
        if (checkPermission()) {

            // initView must run before initAdpater, which calls setAdapter on the recycler it
            // finds.
            initView();
            initAdpater();

            if (listSearch != null && listSearch.size() > 0) {

                list.clear();
                // Each search hit becomes a room: room_id is stored as the room id and video_url
                // as the pull url. For example, two hits give two pages and no server request for
                // rooms.
                for (int i = 0; i < listSearch.size(); i++) {
                    ZhiBoListBean.InfoDTO infoDTO = new ZhiBoListBean.InfoDTO();
                    infoDTO.setCover_url(listSearch.get(i).getCover_url());
                    infoDTO.setGroup_id(listSearch.get(i).getGroup_id());
                    infoDTO.setId(listSearch.get(i).getRoom_id());
                    infoDTO.setPull_url(listSearch.get(i).getVideo_url());
                    infoDTO.setUid(listSearch.get(i).getUid());
                    list.add(infoDTO);
                }
                adapter.notifyDataSetChanged();
            } else {
                // getData also joins the first room's group and loads its viewers, which the
                // search path does not do here.
                getData();
            }

            // Registered after the adapter exists, since the group and message callbacks call
            // adapter.notiAdapter() without a null check.
            initIMListener();
            //直播间礼物列表
            getLiWuList();
            //直播间充值列表
            getChongZhiList();

        }

        // Registered outside the permission check, so the receiver exists even while setup waits
        // for permission.
        mBroadCastReceive = new BroadCastReceive();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("commentzhibo");
        registerReceiver(mBroadCastReceive, intentFilter);
    }

    /**
     * Loads one page of viewers for a room into listGuanZhong. The page parameter hides the field
     * of the same name: page 1 replaces the list, and any other page appends to it.
     */
    public void getGuanZhongList(String roomId, int page, int pagesize) {

        VideoModel.getInstance().guanZhongList(roomId, page + "", pagesize + "", new BaseObserver<BaseResponse, GuanZhongListBean>(null, GuanZhongListBean.class, false) {
            @Override
            protected void onSuccess(GuanZhongListBean bean) {
                if (page == 1) {
                    listGuanZhong.clear();
                }
                listGuanZhong.addAll(bean.getData());
            }
        });
    }


    /**
     * Same setup as the permission-granted branch of onCreate, so both paths leave the screen in
     * the same state.
     */
    @Override
    protected void onPermissionGranted() {

        initView();
        initAdpater();
        if (listSearch != null && listSearch.size() > 0) {

            list.clear();
            for (int i = 0; i < listSearch.size(); i++) {
                ZhiBoListBean.InfoDTO infoDTO = new ZhiBoListBean.InfoDTO();
                infoDTO.setCover_url(listSearch.get(i).getCover_url());
                infoDTO.setGroup_id(listSearch.get(i).getGroup_id());
                infoDTO.setId(listSearch.get(i).getRoom_id());
                infoDTO.setPull_url(listSearch.get(i).getVideo_url());
                infoDTO.setUid(listSearch.get(i).getUid());
                list.add(infoDTO);
            }
            adapter.notifyDataSetChanged();
        } else {
            getData();
        }

        initIMListener();
        //直播间礼物列表
        getLiWuList();
        //直播间充值列表
        getChongZhiList();

    }

    /**
     * Replaces the gift list with the server's and marks the first gift selected so that one is
     * picked by default; an empty reply leaves nothing selected.
     */
    public void getLiWuList() {
        //直播间礼物列表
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
     * Same pattern as getLiWuList for recharge options: replace, then preselect the first entry if
     * any.
     */
    public void getChongZhiList() {
        //直播间充值列表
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
     * The listeners on the shared V2TIMManager; onDestroy removes them.
     */
    private V2TIMGroupListener groupListener;
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Adds a group listener and a message listener to the shared V2TIMManager and keeps references
     * to them so onDestroy can remove the same objects.
     */
    private void initIMListener() {

        V2TIMManager.getInstance().addGroupListener(groupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {

                // One feed line per joining member, then a single refresh after the loop.
                for (int i = 0; i < memberList.size(); i++) {

                    Log.e("cname:", memberList.get(i).getNickName());
                    listComment.add("<font color='#90EAFB'>" + htmlText(memberList.get(i).getNickName()) + "</font>" + "加入直播间");

                }
                adapter.notiAdapter();
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                // Leave lines use the same color and escaping as join lines.
                super.onMemberLeave(groupID, member);
                listComment.add("<font color='#90EAFB'>" + htmlText(member.getNickName()) + "</font>" + "退出直播间");
                adapter.notiAdapter();
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                try {

                    // The raw bytes are read as UTF-8; the checked encoding exception cannot occur
                    // for UTF-8 but must still be caught.
                    String str = new String(customData, "UTF-8");

                    Log.e("123123str:", str);
                    // A payload is parsed as a TongZhiBean only when it contains both substrings
                    // "type" and "data" and Gson reads it. Any other payload is shown as a comment
                    // line as received.
                    TongZhiBean tongZhiBean = null;
                    if (str.contains("type") && str.contains("data")) {
                        try {
                            tongZhiBean = new Gson().fromJson(str, TongZhiBean.class);
                        } catch (JsonSyntaxException e) {
                            // Plain text that only holds both words: shown below as a line.
                        }
                    }
                    if (tongZhiBean != null) {
                        // The current page's view, found by its adapter position. If it is not
                        // attached, the notice is dropped without changing any view.
                        View selectedView = recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(adapter.mCurrentPosition);
                        if (selectedView == null) {
                            return;
                        }

                        // All views are looked up in the current page, so a notice only affects
                        // the room the user is viewing.
                        LinearLayout ll_zhe = selectedView.findViewById(R.id.ll_zhe);
                        ImageView iv_center = selectedView.findViewById(R.id.iv_center);
                        TextView tv_center = selectedView.findViewById(R.id.tv_center);
                        TextView tv_name = selectedView.findViewById(R.id.tv_name);
                        TextView tv_dianzan = selectedView.findViewById(R.id.tv_dianzan);
                        TextView tv_size = selectedView.findViewById(R.id.tv_size);
                        LinearLayout ll_good = selectedView.findViewById(R.id.ll_good);
                        ImageView iv_good_img = selectedView.findViewById(R.id.iv_good_img);
                        TextView tv_good_price = selectedView.findViewById(R.id.tv_good_price);
                        RecyclerView recyclerView_head = selectedView.findViewById(R.id.recyclerView_head);

                        // Type codes pick the page state: 0 not started, 2 paused, -1 error and -2
                        // or 3 ended each show the overlay with their own icon and text; 1 and 4
                        // hide it; 5 shows stats, 6 plays a gift, 7 and 8 show and hide the goods
                        // card. Any other code changes nothing.
                        switch (tongZhiBean.getType()) {
                            case 0:
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_weikaibo);
                                tv_center.setText("未开始直播");
                                break;

                            case 1://开播了

                                ll_zhe.setVisibility(View.GONE);
                                break;

                            case -1:
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_yichang);
                                tv_center.setText("直播异常");
                                break;

                            case 2:
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_zhibo_zanting);
                                tv_center.setText("暂停直播");
                                break;

                            case -2:
                            case 3:
                                ll_zhe.setVisibility(View.VISIBLE);
                                iv_center.setImageResource(R.mipmap.icon_xiabo);
                                tv_center.setText("直播已下播");
                                break;

                            case 4://继续直播

                                ll_zhe.setVisibility(View.GONE);
                                break;

                            case 5://直播数据

                                ll_zhe.setVisibility(View.GONE);
                                // Like count and viewer count come from the notice data; for
                                // example star_num 12 shows "12本场点赞".
                                tv_dianzan.setText(tongZhiBean.getData().getStar_num() + "本场点赞");
                                tv_size.setText(tongZhiBean.getData().getSee_num() + "");

                                // A new head adapter and horizontal layout manager are set on
                                // every stats notice, replacing the previous viewer avatars.
                                HeadAdapter headAdapter = new HeadAdapter(tongZhiBean.getData().getAudience());
                                recyclerView_head.setLayoutManager(new LinearLayoutManager(LivePlayActivity.this, RecyclerView.HORIZONTAL, false));
                                recyclerView_head.setAdapter(headAdapter);
                                headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Bundle bundle = new Bundle();
                                        // A tapped avatar opens that viewer's profile, passing
                                        // their uid as "see_uid".
                                        bundle.putString("see_uid", headAdapter.getData().get(position).getUid());
                                        Intent intent = new Intent(LivePlayActivity.this, VideoPersonActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });

                                break;

                            case 6://礼物动画

                                // Hides the animation view when playback ends; dianzan returns
                                // early while the view is visible, so this is what lets a later
                                // like play.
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

                                // Effect types 1 to 7 each pick a raw animation; any other value
                                // starts no animation and leaves the view as it was.
                                switch (tongZhiBean.getData().getSpecial_effects_type()) {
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

                                // The gift title is added to the feed whatever the effect type.
                                listComment.add(tongZhiBean.getData().getTitle());
                                if (adapter != null) {
                                    adapter.notiAdapter();
                                }
                                break;
                            case 7://直播购物

                                goodId = tongZhiBean.getData().getGoods_id();
                                ll_good.setVisibility(View.VISIBLE);
                                // The image is loaded with the application context rather than the
                                // activity.
                                Glide.with(getApplicationContext()).load(tongZhiBean.getData().getImg_url()).into(iv_good_img);
                                tv_good_price.setText(tongZhiBean.getData().getPrice());
                                break;

                            case 8://关闭直播购物

                                ll_good.setVisibility(View.GONE);
                                break;
                        }

                    } else {//普通文案

                        // Lines that are not notices go into the feed unescaped, so any markup in
                        // them is rendered as sent.
                        listComment.add(str);
                        if (adapter != null) {
                            adapter.notiAdapter();
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

        });

        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvNewMessage(V2TIMMessage v2Message) {
                // Messages the parser does not recognise give null and are skipped.
                TUIMessageBean message = ChatMessageParser.parseMessage(v2Message);

                if (message == null) {
                    return;
                }

                // The feed text is the parsed message's extra text, so a message without one gives
                // no readable body.
                String content = message.getExtra();

                // Both the sender name and the text are escaped, and the name is followed by a
                // colon inside the colored span.
                listComment.add("<font color='#90EAFB'>" + htmlText(message.getNickName()) + ":</font>" + htmlText(content));

                adapter.notiAdapter();

            }

            @Override
            public void onRecvMessageModified(V2TIMMessage v2Message) {
                // Edited messages are only logged; lines already in the feed stay as first
                // received.
                TUIChatLog.e(TAG, "onRecvMessageModified msgID:" + v2Message.getMsgID());
            }

        });
    }

    /**
     * Escapes HTML special characters so user text cannot add tags to a feed line; String.valueOf
     * turns a null name into "null". For example "a<b" becomes "a&lt;b".
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    public void initAdpater() {

        // The adapter gets this activity as its listener, which routes share, jubao, back and
        // dianzan calls back here.
        adapter = new ZhiBoListAdapter(LivePlayActivity.this, list, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Loads the room list page held in the page field. On page 1 an empty result shows
     * ll_zhe_main; a non-empty one joins the first room's IM group and loads that room's first 10
     * viewers.
     */
    public void getData() {

        VideoModel.getInstance().zhiBoList("" + page, "" + page_size, new BaseObserver<BaseResponse, ZhiBoListBean>(null, ZhiBoListBean.class, false) {
            @Override
            protected void onSuccess(ZhiBoListBean bean) {


                if (page == 1) {

                    list.clear();

                }
                list.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();

                if (list.size() == 0 && page == 1) {

                    ll_zhe_main.setVisibility(View.VISIBLE);

                } else if (list.size() > 0 && page == 1) {

                    addGroup(list.get(0).getGroup_id());
                    getGuanZhongList(list.get(0).getId(), 1, 10);
                }
            }
        });

    }

    // 加入群
    public void addGroup(String groupId) {
        // Joins with the fixed wording "addWording"; success and failure are only logged.
        V2TIMManager.getInstance().joinGroup(groupId, "addWording", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIContactLog.i(TAG, "addGroup success");
            }

            @Override
            public void onError(int code, String desc) {
                TUIContactLog.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
            }
        });
    }

    // 退群
    public void quitGroup(String groupId) {
        // Leaves the group; the result is only logged.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIContactLog.i(TAG, "quit success");
            }

            @Override
            public void onError(int code, String desc) {
                TUIContactLog.e(TAG, "quit err code = " + code + ", desc = " + desc);
            }
        });
    }


    SwipeRefreshLayout mSwipeRefreshWidget;

    private void initView() {


        recyclerView = findViewById(R.id.recycle_view);
        ll_zhe_main = findViewById(R.id.ll_zhe_main);
        lottie_anim = findViewById(R.id.lottie_anim);

        // The back button closes the screen directly, without the server call that back(room_id)
        // makes.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    BroadCastReceive mBroadCastReceive;

    @Override
    protected void onDestroy() {
        // Removing the same listener objects stops the shared V2TIMManager from calling into this
        // activity and its lists after it is gone.
        super.onDestroy();
        unregisterReceiver(mBroadCastReceive);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    /**
     * Receives the "commentzhibo" broadcast and adds its "content" extra as the user's own line;
     * the intent must carry extras.
     */
    public class BroadCastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            listComment.add("<font color='#90EAFB'>我：</font>" + htmlText(intent.getExtras().getString("content")));
            adapter.notiAdapter();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    /**
     * Releases the adapter's player, if the adapter has been created.
     */
    public void pauseCurVideoView() {
        if (adapter != null) {

            adapter.release();
        }
    }


    @Override
    public void share(String id) {
        // Requests share text for the room, leaving the other fields empty, then shares that text
        // to WeChat through ShareAction.
        VideoModel.getInstance().shareZhiBo(id + "", "", "", "", "", new BaseObserver<BaseResponse, ShareBean>(null, ShareBean.class, false) {
            @Override
            protected void onSuccess(ShareBean bean) {
                new ShareAction(LivePlayActivity.this).withText(bean.getStr()).setPlatform(SHARE_MEDIA.WEIXIN).share();
            }
        });

    }

    @Override
    public void jubao(String room_id) {
        // Opens the report screen for this room, passing its id as "room_id".
        Intent intent = new Intent(LivePlayActivity.this, VideoJuBaoActivity.class);
        intent.putExtra("room_id", room_id);
        startActivity(intent);
    }

    @Override
    public void back(String room_id) {
        // Sends the room id with "0" and finishes at once; the screen closes without waiting for
        // the reply.
        VideoModel.getInstance().zhiBoQieHuan(room_id + "", "0", new BaseObserver<BaseResponse, QieHuanZhiBoBean>(null, QieHuanZhiBoBean.class, false) {
            @Override
            protected void onSuccess(QieHuanZhiBoBean bean) {

            }
        });
        finish();
    }

    @Override
    public void dianzan(String room_id) {

        // While any animation is visible, including a gift, the tap is ignored and no like is
        // sent.
        if (lottie_anim.getVisibility() == View.VISIBLE) {
            return;
        }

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

        // The like is sent after the animation starts, and its reply is not used.
        VideoModel.getInstance().videoDianZan(room_id, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {

            }
        });


    }
}
