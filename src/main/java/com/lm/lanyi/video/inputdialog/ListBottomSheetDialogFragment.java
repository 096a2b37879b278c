/*
 * Shows a video's comments in a bottom sheet, loads them from the server page by page, and lets
 * the user write a comment, send it and like or unlike single comments. newInstance puts the video
 * id and comment count into the arguments, and onCreate reads them back, builds the emoji table,
 * and registers with EventBus and with a receiver for the "comment" action. onViewCreated wires
 * the input row, close and send buttons, then calls initData, which fetches page 1 and builds a
 * fresh adapter; the load-more listener then appends later pages to that adapter. Every request is
 * a JSON message from MyApi.generateMessage posted to HttpApi.BASEURL, and every reply's "body"
 * field is passed through aesDecrypt and checked for result_code "0000". A successful send
 * broadcasts "comment", which is the action the receiver listens for: it bumps the count and
 * reloads from page 1.
 */
package com.lm.lanyi.video.inputdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.HttpApi;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.util.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * One-based page number sent as "page"; initData always sends its current value, so callers
     * set it back to 1 before reloading the list from the top.
     */
    private int page = 1;
    /**
     * A signature permission only this app holds: the "comment" receivers are registered with it,
     * so no other app can send them a broadcast.
     */
    public static final String COMMENT_PERMISSION = "com.lm.lanyi.permission.COMMENT";
    /**
     * Sent as "page_size", and also used as the threshold for ending load-more: a page with fewer
     * items than this is treated as the last one.
     */
    private int pageSize = 10;
    private RecyclerView mRecyclerView;
    List<CommentBean> list = new ArrayList<>();
    /**
     * Replaced by a new adapter on every successful initData, so the like handler and the
     * load-more listener always act on whichever adapter was created last.
     */
    private ItemAdapter mItemAdapter;
    int selectPosition = 0;
    /**
     * Stores both strings in the arguments Bundle so onCreate can read them back, while the
     * Activity goes into a static field shared by every instance of this class, which the input
     * row later hands to InputDialog.
     */
    public static ListBottomSheetDialogFragment newInstance(String videoId,String commentNum, Activity context) {
        final ListBottomSheetDialogFragment fragment = new ListBottomSheetDialogFragment();
        final Bundle args = new Bundle();
        args.putString("videoId",videoId);
        args.putString("commentNum",commentNum);
        fragment.setArguments(args);
        mActivity=context;
        return fragment;
    }
    private String videoId;
    /**
     * The count as text, shown with the suffix "条评论"; when it contains "w" it is never
     * incremented, and otherwise it must parse as an int, since Integer.parseInt runs on it when a
     * new comment arrives.
     */
    private String commentNum;
    private LinearLayout llInput;
    private TextView tvText;
    private ImageView ivSend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            videoId = bundle.getString("videoId");
            commentNum = bundle.getString("commentNum");
        }
        EventBus.getDefault().register(this);
        initEmojiListData();
        mBroadCastReceive = new BroadCastReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("comment");
        // The receiver only gets "comment" broadcasts whose sender holds COMMENT_PERMISSION;
        // sendComment sends that action once the server accepts a comment.
        getContext().registerReceiver(mBroadCastReceive, filter, COMMENT_PERMISSION, null);
    }

    private ImageView ivClose;
    private TextView tvCommentNum;
    @Override
    public void onStart() {
        super.onStart();
        //将底部弹窗的背景设为透明
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Tapping outside closes the sheet, and ADJUST_NOTHING keeps the keyboard from resizing or
        // moving the sheet, since text is typed in a separate InputDialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        //设置软键盘弹出模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        // The height is two thirds of the screen height plus 80 pixels, in integer math: a
        // 1920-pixel screen gives 3840 / 3 = 1280, plus 80 = 1360. onCreateView uses the same
        // formula for the root view, so the two agree.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity())*2/3+80);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is set here because DialogFragment shows its dialog only after
        // onCreateView. On show, the peek height is set to the sheet's full measured height, so it
        // opens fully instead of stopping at the default collapsed height.
        Objects.requireNonNull(getDialog()).setOnShowListener(dialog -> {
            FrameLayout frameLayout = ((BottomSheetDialog) dialog)
                    .findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Objects.requireNonNull(frameLayout).getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setPeekHeight(frameLayout.getHeight());
            // Asks the coordinator's parent to lay out again, so the new peek height takes effect
            // on the sheet that is already showing.
            coordinatorLayout.getParent().requestLayout();
        });
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , getScreenHeight(getActivity())*2/3+80));

        return view;
    }
    ArrayList<EmojiBean> emojiList;
    /**
     * The raw text last returned by InputDialog. The send button posts this value rather than
     * tvText's content, which has gone through ExpressionUtil.prase for display.
     */
    private String commentText="";
    private static Activity mActivity;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All views must be looked up before initData is called further down, because its callback
        // uses mRecyclerView and a later click uses tvText and ivSend.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        llInput = view.findViewById(R.id.ll_input);
        ivClose = view.findViewById(R.id.iv_close);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        // For example, a commentNum of "12" shows as "12条评论".
        tvCommentNum.setText(commentNum + "条评论");
        tvText = view.findViewById(R.id.tv_text);
        ivSend = view.findViewById(R.id.iv_send);



        llInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InputDialog with the text already shown in tvText, so a draft carries over
                // between openings; ALWAYS_VISIBLE makes the keyboard come up together with that
                // dialog.
                InputDialog commentDialog = new InputDialog(getActivity(),videoId,tvText.getText().toString(),mActivity);
                Window window = commentDialog.getWindow();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                commentDialog.show();
                commentDialog.setOnDialogDismiss(new InputDialog.OnDialogDismiss() {
                    @Override
                    public void onDismiss(String text) {
                        // Keeps the raw text for sending and shows the send icon only when there
                        // is text; an empty result hides it again.
                        commentText = text;
                        tvText.setText(ExpressionUtil.prase(getContext(),tvText, text));
                        if(TextUtils.isEmpty(text)){
                            ivSend.setVisibility(View.GONE);
                        }else {
                            ivSend.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initData();
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is hidden when the text is empty, but this check still stops an empty
                // comment from being posted and shows a toast instead.
                if(TextUtils.isEmpty(commentText)){
                    Toast.makeText(getContext(),"评论内容不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    sendComment(commentText);
                }
            }
        });
    }

    /**
     * Builds the list of emoji entries, each pairing a bracketed tag string with a drawable
     * resource, in a fixed order from a_1 to a_27.
     */
    private void initEmojiListData() {
        emojiList=new ArrayList<>();
        EmojiBean emojiBean_1=new EmojiBean();
        emojiBean_1.emoji = "[a_1]";
        emojiBean_1.icon = R.drawable.a_1;
        emojiList.add(emojiBean_1);
        EmojiBean emojiBean_2=new EmojiBean();
        emojiBean_2.emoji = "[a_2]";
        emojiBean_2.icon = R.drawable.a_2;
        emojiList.add(emojiBean_2);
        EmojiBean emojiBean_3=new EmojiBean();
        emojiBean_3.emoji = "[a_3]";
        emojiBean_3.icon = R.drawable.a_3;
        emojiList.add(emojiBean_3);
        EmojiBean emojiBean_4=new EmojiBean();
        emojiBean_4.emoji = "[a_4]";
        emojiBean_4.icon = R.drawable.a_4;
        emojiList.add(emojiBean_4);
        EmojiBean emojiBean_5=new EmojiBean();
        emojiBean_5.emoji = "[a_5]";
        emojiBean_5.icon = R.drawable.a_5;
        emojiList.add(emojiBean_5);
        EmojiBean emojiBean_6=new EmojiBean();
        emojiBean_6.emoji = "[a_6]";
        emojiBean_6.icon = R.drawable.a_6;
        emojiList.add(emojiBean_6);
        EmojiBean emojiBean_7=new EmojiBean();
        emojiBean_7.emoji = "[a_7]";
        emojiBean_7.icon = R.drawable.a_7;
        emojiList.add(emojiBean_7);
        EmojiBean emojiBean_8=new EmojiBean();
        emojiBean_8.emoji = "[a_8]";
        emojiBean_8.icon = R.drawable.a_8;
        emojiList.add(emojiBean_8);
        EmojiBean emojiBean_9=new EmojiBean();
        emojiBean_9.emoji = "[a_9]";
        emojiBean_9.icon = R.drawable.a_9;
        emojiList.add(emojiBean_9);
        EmojiBean emojiBean_10=new EmojiBean();
        emojiBean_10.emoji = "[a_10]";
        emojiBean_10.icon = R.drawable.a_10;
        emojiList.add(emojiBean_10);
        EmojiBean emojiBean_11=new EmojiBean();
        emojiBean_11.emoji = "[a_11";
        emojiBean_11.icon = R.drawable.a_11;
        emojiList.add(emojiBean_11);
        EmojiBean emojiBean_12=new EmojiBean();
        emojiBean_12.emoji = "[a_12]";
        emojiBean_12.icon = R.drawable.a_12;
        emojiList.add(emojiBean_12);
        EmojiBean emojiBean_13=new EmojiBean();
        emojiBean_13.emoji = "[a_13]";
        emojiBean_13.icon = R.drawable.a_13;
        emojiList.add(emojiBean_13);
        EmojiBean emojiBean_14=new EmojiBean();
        emojiBean_14.emoji = "[a_14]";
        emojiBean_14.icon = R.drawable.a_14;
        emojiList.add(emojiBean_14);
        EmojiBean emojiBean_15=new EmojiBean();
        emojiBean_15.emoji = "[a_15]";
        emojiBean_15.icon = R.drawable.a_15;
        emojiList.add(emojiBean_15);
        EmojiBean emojiBean_16=new EmojiBean();
        emojiBean_16.emoji = "[a_16]";
        emojiBean_16.icon = R.drawable.a_16;
        emojiList.add(emojiBean_16);
        EmojiBean emojiBean_17=new EmojiBean();
        emojiBean_17.emoji = "[a_17]";
        emojiBean_17.icon = R.drawable.a_17;
        emojiList.add(emojiBean_17);
        EmojiBean emojiBean_18=new EmojiBean();
        emojiBean_18.emoji = "[a_18]";
        emojiBean_18.icon = R.drawable.a_18;
        emojiList.add(emojiBean_18);
        EmojiBean emojiBean_19=new EmojiBean();
        emojiBean_19.emoji = "[a_19]";
        emojiBean_19.icon = R.drawable.a_19;
        emojiList.add(emojiBean_19);
        EmojiBean emojiBean_20=new EmojiBean();
        emojiBean_20.emoji = "[a_20]";
        emojiBean_20.icon = R.drawable.a_20;
        emojiList.add(emojiBean_20);
        EmojiBean emojiBean_21=new EmojiBean();
        emojiBean_21.emoji = "[a_21]";
        emojiBean_21.icon = R.drawable.a_21;
        emojiList.add(emojiBean_21);
        EmojiBean emojiBean_22=new EmojiBean();
        emojiBean_22.emoji = "[a_22]";
        emojiBean_22.icon = R.drawable.a_22;
        emojiList.add(emojiBean_22);
        EmojiBean emojiBean_23=new EmojiBean();
        emojiBean_23.emoji = "[a_23]";
        emojiBean_23.icon = R.drawable.a_23;
        emojiList.add(emojiBean_23);
        EmojiBean emojiBean_24=new EmojiBean();
        emojiBean_24.emoji = "[a_24]";
        emojiBean_24.icon = R.drawable.a_24;
        emojiList.add(emojiBean_24);
        EmojiBean emojiBean_25=new EmojiBean();
        emojiBean_25.emoji = "[a_25]";
        emojiBean_25.icon = R.drawable.a_25;
        emojiList.add(emojiBean_25);
        EmojiBean emojiBean_26=new EmojiBean();
        emojiBean_26.emoji = "[a_26]";
        emojiBean_26.icon = R.drawable.a_26;
        emojiList.add(emojiBean_26);
        EmojiBean emojiBean_27=new EmojiBean();
        emojiBean_27.emoji = "[a_27]";
        emojiBean_27.icon = R.drawable.a_27;
        emojiList.add(emojiBean_27);
    }
    /**
     * Posts the comment as request "1009" with the token, video id and text. If building the
     * message throws, the trace is printed and message keeps its initial empty value before the
     * post goes out.
     */
    private void sendComment(String text){
        String message = "";
        //构造请求参数
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", videoId);
            paramJson.put("comment", text);
            message = MyApi.getInstance().generateMessage("Video", "1009", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<String> postRequest = OkGo.<String>post(HttpApi.BASEURL).upJson(message).cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String > response) {
                try {
                    JSONObject data = new JSONObject(response.body());
                    String body = MyApi.getInstance().aesDecrypt(data.getString("body"));
                    JSONObject body_data = new JSONObject(body);
                    // On "0000" the input is reset in three places (the shown text, the stored
                    // text and the send icon), so the next send starts from empty.
                    if ("0000".equals(body_data.getString("result_code"))) {
                        Toast.makeText(getContext(),"评论成功",Toast.LENGTH_SHORT).show();
                        tvText.setText("");
                        commentText="";
                        ivSend.setVisibility(View.GONE);
                        // The "comment" action matches the filter registered in onCreate, and the
                        // "id" extra carries the video id.
                        Intent intent = new Intent();
                        intent.setAction("comment");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", videoId);
                        intent.putExtras(bundle);
                        getContext().sendBroadcast(intent);

                    } else if ("2222".equals(body_data.getString("result_code"))) {
                        // "2222" shows the server's result_info as a toast, while any other result
                        // code is ignored without a message.
                        Toast.makeText(getContext(), body_data.getString("result_info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(response.body()+"请求失败");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Runs on the main thread, so views can be changed directly. The count goes up by one only for
     * an event about this same video, for example "12" becomes "13"; a count containing "w" is
     * left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshEvent event) {
        Log.e("aaaaaa","视频播放评论弹窗接收到消息"+event.getFlag()+"commentNum----"+commentNum+"----videoid---"+videoId);
        if ("comment".equals(event.getFlag())) {
          if(!commentNum.contains("w")){
              if(event.getVideoId().equals(videoId)){
                  Integer number=Integer.parseInt(commentNum)+1;
                  tvCommentNum.setText(number+"条评论");
                  commentNum=number+"";
              }
            }
            // The list is reset and reloaded for every "comment" event, even when the video id
            // does not match and the count was not changed.
            page = 1;
            initData();
        }
    }
    /**
     * Requests page number `page` as request "1010". On "0000" it parses result_data into a
     * CommentBean and installs a new adapter with just that page, which replaces everything shown
     * before. On any other code nothing on screen changes.
     */
    private void initData() {
        String message = "";
        //构造请求参数
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", videoId);
            paramJson.put("page", page);
            paramJson.put("page_size", pageSize);
            message = MyApi.getInstance().generateMessage("Video", "1010", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostRequest<String> postRequest = OkGo.<String>post(HttpApi.BASEURL).upJson(message).cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String > response) {
                try {
                    JSONObject data = new JSONObject(response.body());
                    String body = MyApi.getInstance().aesDecrypt(data.getString("body"));
                    JSONObject body_data = new JSONObject(body);
                    if ("0000".equals(body_data.getString("result_code"))) {
                        // disableHtmlEscaping only affects how Gson writes output; here it simply
                        // builds the parser used for the reply.
                        CommentBean bean = new GsonBuilder().disableHtmlEscaping().create().fromJson(body_data.getJSONObject("result_data").toString(), new TypeToken<CommentBean>() {
                        }.getType());
                        mItemAdapter = new ItemAdapter(getContext(), bean.getData());
                        mRecyclerView.setAdapter(mItemAdapter);
                        // The empty view and the load-more listener are attached to the new
                        // adapter each time, because the adapter from the previous load is
                        // dropped.
                        mItemAdapter.bindToRecyclerView(mRecyclerView);
                        mItemAdapter.setEmptyView(R.layout.activity_comment_empty);
                        mItemAdapter.setOnLoadMoreListener(listener, mRecyclerView);
                        mItemAdapter.setOnCollectViewClickListener(new ItemAdapter.OnCollectViewClickListener() {
                            @Override
                            public void onClick(BaseViewHolder holder,  int position) {
                                // Takes the adapter's live list, so the flags changed in the reply
                                // below are the same objects the row shows.
                                List<CommentBean.DataDTO> data = mItemAdapter.getData();
                                String message = "";
                                //构造请求参数
                                JSONObject paramJson = new JSONObject();
                                try {
                                    paramJson.put("access_token", App.getModel().getAccess_token());
                                    paramJson.put("comment_id", data.get(position).getId());

                                    // The type follows the current state: "1" likes a comment not
                                    // yet liked (is_star 0), and "2" removes an existing like.
                                    if (data.get(position).getIs_star() == 0) {
                                        paramJson.put("type", "1");
                                    } else {
                                        paramJson.put("type", "2");
                                    }
                                    message = MyApi.getInstance().generateMessage("Video", "1011", paramJson);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                PostRequest<String> postRequest = OkGo.<String>post(HttpApi.BASEURL).upJson(message);
                                postRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject result = new JSONObject(response.body());
                                        String body = MyApi.getInstance().aesDecrypt(result.getString("body"));
                                        JSONObject jsonObject = new JSONObject(body);
                                        if ("0000".equals(jsonObject.getString("result_code"))) {
                                            Log.e("aaaaaa" ,"result_code");
                                            // The local state changes only after the server
                                            // confirms with "0000": a star count of 5 with is_star
                                            // 0 becomes 6 with is_star 1, and the reverse
                                            // subtracts one.
                                            if (data.get(position).getIs_star() == 0) {
                                                data.get(position).setIs_star(1);
                                                data.get(position).setStar(data.get(position).getStar() + 1);
                                            } else {
                                                data.get(position).setIs_star(0);
                                                data.get(position).setStar(data.get(position).getStar() - 1);
                                            }
                                            // Redraws only the tapped row. The position is the one
                                            // captured at click time.
                                            mItemAdapter.notifyItemChanged(position);

                                        }
                                    } catch (Exception e) {
                                        LogUtils.e(response.body() + "请求失败");
                                    }


                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    LogUtils.e(response.body() + "请求失败");
                                }
                            });
                        }

                            @Override
                            public void onStop(BaseViewHolder holder, int position) {

                            }

                            @Override
                            public void onComment(BaseViewHolder holder, int position) {

                            }

                            @Override
                            public void onCommentMore(BaseViewHolder holder, int position) {

                            }

                            @Override
                            public void onClickItemCollection(BaseViewHolder helper, CollectView favour, int position, int viewType) {

                            }
                        });

                    }





                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(response.body()+"请求失败");
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Appends the next page to the current adapter. page moves forward before the request and
     * moves back only when the request fails.
     */
    BaseQuickAdapter.RequestLoadMoreListener listener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            page++;
            String message = "";
            //构造请求参数
            JSONObject paramJson = new JSONObject();
            try {
                paramJson.put("access_token", App.getModel().getAccess_token());
                paramJson.put("video_id", videoId);
                paramJson.put("page", page);
                paramJson.put("page_size", pageSize);
                message = MyApi.getInstance().generateMessage("Video", "1010", paramJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PostRequest<String> postRequest = OkGo.<String>post(HttpApi.BASEURL).upJson(message).cacheMode(CacheMode.NO_CACHE);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String > response) {
                    try {
                        JSONObject data = new JSONObject(response.body());
                        String body = MyApi.getInstance().aesDecrypt(data.getString("body"));
                        JSONObject body_data = new JSONObject(body);
                        if ("0000".equals(body_data.getString("result_code"))) {
                            CommentBean bean = new GsonBuilder().disableHtmlEscaping().create().fromJson(body_data.getJSONObject("result_data").toString(), new TypeToken<CommentBean>() {
                            }.getType());
                            // The new items are added below the current ones, and loadMoreComplete
                            // clears the loading footer so the next scroll to the end can ask for
                            // another page.
                            mItemAdapter.addData(bean.getData());
                            mItemAdapter.loadMoreComplete();
                            //本页不足一页时不再加载更多
                            if (bean.getData().size() < pageSize) {
                                // For example, with pageSize 10 a page of 7 items marks the list
                                // as finished, while a full page of 10 leaves load-more enabled.
                                mItemAdapter.loadMoreEnd();
                            }

                        } else {
                            // Any result code other than "0000" also ends load-more, and page
                            // keeps its increased value.
                            mItemAdapter.loadMoreEnd();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed or decrypted ends load-more, and page is
                        // not moved back here.
                        mItemAdapter.loadMoreEnd();
                        LogUtils.e(response.body()+"请求失败");
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The page did not arrive: it is asked for again when the footer is tapped.
                    page--;
                    mItemAdapter.loadMoreFail();
                }
            });
        }
    };
    /**
     * Scrolls so that item n sits at the top with no offset, then turns on stack-from-end in the
     * manager. Any exception from either call is caught and dropped.
     */
    public static void moveToPosition(LinearLayoutManager manager, int n) {
        try {
            //（第一项显示n）
            manager.scrollToPositionWithOffset(n, 0);
            manager.setStackFromEnd(true);
        } catch(Exception e) {

        }
    }
    /**
     * Returns the default display's height in pixels as reported by the WindowManager; both
     * sheet-height calculations use it.
     */
    public  static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
    /**
     * An inner class, so it reads and writes the fragment's commentNum, tvCommentNum and page
     * directly. It does the same update as the EventBus handler but without checking the video id.
     */
    public  class  BroadCastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //以"w"为单位的评论数不做累加
            if(!commentNum.contains("w")){
                // The count is parsed, incremented and shown, for example "99" becomes "100条评论",
                // and then stored back as text.
                Integer number=Integer.parseInt(commentNum)+1;
                tvCommentNum.setText(number+"条评论");
                commentNum=number+"";
            }
            // Going back to page 1 before initData makes the reload show the newest first page and
            // replace the old adapter.
            page = 1;
            initData();
        }
    }
    BroadCastReceive mBroadCastReceive;
    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(mBroadCastReceive);
        // The isRegistered check keeps EventBus from being asked to unregister a subscriber it
        // does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
