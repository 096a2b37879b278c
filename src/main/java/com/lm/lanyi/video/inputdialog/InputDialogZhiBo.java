/*
 * Shows a full-width dialog pinned to the bottom of the screen, wrapped around a PostKeyboard
 * input view, for typing a comment and sending it as a group text message through the Tencent IM
 * SDK. init inflates the view, restores any starting text and wires the keyboard's dismiss and
 * send callbacks. It also builds a single emoticon page set: a grid click inserts a bracketed code
 * at the cursor, and an EmoticonFilter turns bracketed codes in the field into image spans. A
 * successful send clears the field, dismisses the dialog and broadcasts the content. The
 * keyboard's dismiss callback and an outside touch both pass the current text to the registered
 * OnDialogDismiss listener, so the caller can keep a draft.
 */
package com.lm.lanyi.video.inputdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lm.lanyi.R;
import com.lm.lanyi.video.inputdialog.Emoji.EmojiDisplay;
import com.lm.lanyi.video.inputdialog.Emoji.EmojiSpan;
import com.lzy.okgo.model.HttpParams;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.FuncLayout;

public class InputDialogZhiBo extends OutsideClickDialog implements View.OnClickListener {
    public Context mContext;
    public View mRootView;
    private FuncLayout funcLayout;
    private OnDialogDismiss onDialogDismiss;
    /**
     * IM group that sendComment posts to, passed as the group ID to sendGroupTextMessage.
     */
    private String group_id;
    /**
     * Starting text for the input field; init applies it only when it is non-empty.
     */
    private String text;
    PostKeyboard postKeyboard;

    private Activity mActivity;

    public InputDialogZhiBo(Context context, String group_id, String text, Activity activity) {
        super(context, R.style.style_dialog);
        this.group_id = group_id;
        this.text = text;
        // Both fields are assigned before init runs because init reads them. Calling init first
        // would pass null to setActivity and skip the starting text.
        this.mActivity = activity;
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Inflated with no parent, so the root's own layout params are dropped; the window
        // attributes set below decide the width instead.
        mRootView = LayoutInflater.from(context).inflate(R.layout.comment_input, null);
        setContentView(mRootView);
        postKeyboard = mRootView.findViewById(R.id.post_keyboard);
        // Focuses the chat field so typing goes there as soon as the dialog opens.
        postKeyboard.getEtChat().requestFocus();
        postKeyboard.setActivity(mActivity);
        if (!TextUtils.isEmpty(text)) {
            postKeyboard.setText(text);
        }

        //定义dialog大小
        final Window window = getWindow();
        // The attributes are read, changed and written back with setAttributes; changing wlp alone
        // would not resize the window.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);


        // Must run before the page-set builder below, which hands sublist to setEmoticonList;
        // moving it later would give the builder a null list.
        initEmojiListData();
        postKeyboard.setOnDialogDismiss(new PostKeyboard.OnDialogDismiss() {
            @Override
            public void onDismiss() {
                // Reports the text that is in the field at the moment of dismissal, so the
                // listener can restore it as a draft the next time the dialog opens.
                String text = postKeyboard.getEdit().getText().toString();
                if (getOnDialogDismiss() != null) {
                    getOnDialogDismiss().onDismiss(text);
                }
                dismiss();
            }

            @Override
            public void onSend() {
                String content = postKeyboard.getEdit().getText().toString();
                // Only the exact empty string is rejected; whitespace-only input such as "  "
                // passes the check and is sent.
                if (!content.equals("")) {

                    sendComment(content);
                } else {
                    Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // A delete cell sends a simulated DEL key press, so the EditText's own key handling does
        // the deletion. Any other cell inserts its EmojiBean code at the cursor.
        EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

                if (isDelBtn) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    postKeyboard.getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    if (o == null) {
                        return;
                    }
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    }
                    // Inserts at the selection start without replacing a selection. For example,
                    // "ab" with the cursor at 2 becomes "ab[a_3]", and EmojiFilter then renders
                    // "[a_3]" as an image.
                    int index = postKeyboard.getEtChat().getSelectionStart();
                    Editable editable = postKeyboard.getEtChat().getText();
                    editable.insert(index, content);
                }


            }
        };
        // Binds each grid cell. It sets the shared background, shows the delete icon or the bean's
        // drawable, and forwards clicks to emoticonClickListener with action type 0.
        EmoticonDisplayListener emoticonDisplayListener = new EmoticonDisplayListener() {
            @Override
            public void onBindView(int position, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, final Object object, final boolean isDelBtn) {
                final EmojiBean emojiBean = (EmojiBean) object;
                // A null object is skipped only for ordinary cells, because the delete cell
                // carries no bean and must still be drawn.
                if (emojiBean == null && !isDelBtn) {
                    return;
                }else{
                    viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);
                    if(isDelBtn){
                        viewHolder.iv_emoticon.setImageResource(R.mipmap.bianjichanpin_shanchu);
                    }else{
                        viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
                    }

                    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            emoticonClickListener.onEmoticonClick(emojiBean, 0, isDelBtn);

                        }
                    });
                }



            }
        };
        // Creates an EmoticonPageView only the first time a page entity is shown and caches it on
        // the entity with setRootView, so later calls reuse the same view. If building the adapter
        // throws, the exception is printed and the page is returned without an adapter.
        PageViewInstantiateListener pageViewInstantiateListener = new PageViewInstantiateListener<EmoticonPageEntity>() {
            @Override
            public View instantiateItem(ViewGroup viewGroup, int position, EmoticonPageEntity emoticonPageEntity) {
                if(emoticonPageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(viewGroup.getContext());
                    // The grid's column count is taken from the entity's row value.
                    pageView.setNumColumns(emoticonPageEntity.getRow());
                    emoticonPageEntity.setRootView(pageView);
                    try {
                        EmoticonsAdapter adapter = new EmoticonsAdapter<>(viewGroup.getContext(), emoticonPageEntity, null);
                        adapter.setOnDisPlayListener(emoticonDisplayListener);
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return emoticonPageEntity.getRootView();
            }
        };
        EmoticonPageSetEntity<EmojiBean> emojiPageSetEntity = new EmoticonPageSetEntity.Builder<EmojiBean>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(sublist)
                .setIPageViewInstantiateItem(pageViewInstantiateListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("ic_launcher"))
                .build();
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(emojiPageSetEntity);
        postKeyboard.setAdapter(pageSetAdapter);

        // Called on each change to the field's text. It rescans the text from the change start to
        // the end and rebuilds the image spans for bracketed codes.
        class EmojiFilter extends EmoticonFilter{

            private int emojiSize = -1;
            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // -1 marks the font height as not yet measured; it is measured from the EditText
                // on the first call and then cached.
                if(emojiSize == -1){
                    emojiSize = EmoticonsKeyboardUtils.getFontHeight(editText);
                }
                // Removes old EmojiSpans from the change start to the end of the text, so a code
                // that was edited into plain text loses its image. When start equals the text
                // length, clearSpan returns without doing anything.
                clearSpan(editText.getText(), start, text.toString().length());
                String emojiStr = null;
                // The pattern matches "[" followed by one or more characters other than "]" and
                // then "]". It runs on the substring from start only, so spans before the change
                // are left untouched.
                Matcher matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(text.toString().substring(start, text.toString().length()));
                if(matcher != null){
                    while(matcher.find()){
                        // Strips the brackets and passes the bare name to EmojiDisplay. For
                        // example, "[a_3]" becomes "a_3".
                        emojiStr = matcher.group().substring(1, matcher.group().length()-1);
                        // Offsets are relative to the substring, so start is added back. With
                        // "hi[a_3]x" and start 2, the match at 0–5 becomes a span over 2–7.
                        EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), emojiStr, emojiSize, start+matcher.start(), start+matcher.end());
                    }
                }
            }

            private void clearSpan(Spannable spannable, int start, int end) {
                if(start == end){
                    return;
                }
                EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
                for(int i=0; i<spans.length;i++){
                    spannable.removeSpan(spans[i]);
                }
            }
        }
        postKeyboard.getEtChat().addEmoticonFilter(new EmojiFilter());
    }

    private void sendComment(String content) {

        // The third argument is the SDK's message priority parameter; the callback receives the
        // sent message or an error code.
        V2TIMManager.getInstance().sendGroupTextMessage(content, group_id, 2, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Clears the field before dismissing, and this path calls dismiss() directly
                // without notifying OnDialogDismiss, so no draft of the sent text is handed back.
                postKeyboard.getEdit().setText("");
                dismiss();
                //添加成功后，通知刷新接口
                Intent intent = new Intent("commentzhibo");
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                intent.putExtras(bundle);
                getContext().sendBroadcast(intent);
            }

            @Override
            public void onError(int code, String desc) {
                // 10017 is the IM error of a muted sender; any other failure shows its own cause.
                ToastUtil.toastShortMessage(code == 10017 ? "您已被禁言" : "发送失败：" + desc);
                Log.e("123123error", desc + "----" + code);
            }

        });


    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Only reports the current text to the listener; whether the dialog then closes is up to
     * OutsideClickDialog.
     */
    @Override
    protected void onTouchOutside() {
        String text = postKeyboard.getEdit().getText().toString();
        if (getOnDialogDismiss() != null) {
            getOnDialogDismiss().onDismiss(text);
        }
    }


    /**
     * Receives the field's text when the dialog is closed without sending, through the keyboard's
     * dismiss callback or an outside touch.
     */
    public interface OnDialogDismiss {
        void onDismiss(String text);
    }

    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }


    private EditText mEt_input;

    private HttpParams mParams;
    /**
     * Emoticon beans in display order. initEmojiListData fills the list and the page-set builder
     * in init reads it.
     */
    ArrayList<EmojiBean> sublist;

    /**
     * Adds 27 beans, a_1 through a_27 in order. Each pairs a bracketed code with a drawable, and
     * that order is the order of the grid cells.
     */
    private void initEmojiListData() {
        sublist = new ArrayList<EmojiBean>();
        EmojiBean emojiBean = new EmojiBean();
        emojiBean.emoji = "[a_1]";
        emojiBean.icon = R.drawable.a_1;
        sublist.add(emojiBean);

        EmojiBean emojiBean1 = new EmojiBean();
        emojiBean1.emoji = "[a_2]";
        emojiBean1.icon = R.drawable.a_2;
        sublist.add(emojiBean1);

        EmojiBean emojiBean2 = new EmojiBean();
        emojiBean2.emoji = "[a_3]";
        emojiBean2.icon = R.drawable.a_3;
        sublist.add(emojiBean2);

        EmojiBean emojiBean3 = new EmojiBean();
        emojiBean3.emoji = "[a_4]";
        emojiBean3.icon = R.drawable.a_4;
        sublist.add(emojiBean3);

        EmojiBean emojiBean4 = new EmojiBean();
        emojiBean4.emoji = "[a_5]";
        emojiBean4.icon = R.drawable.a_5;
        sublist.add(emojiBean4);

        EmojiBean emojiBean5 = new EmojiBean();
        emojiBean5.emoji = "[a_6]";
        emojiBean5.icon = R.drawable.a_6;
        sublist.add(emojiBean5);

        EmojiBean emojiBean6 = new EmojiBean();
        emojiBean6.emoji = "[a_7]";
        emojiBean6.icon = R.drawable.a_7;
        sublist.add(emojiBean6);

        EmojiBean emojiBean7 = new EmojiBean();
        emojiBean7.emoji = "[a_8]";
        emojiBean7.icon = R.drawable.a_8;
        sublist.add(emojiBean7);

        EmojiBean emojiBean8 = new EmojiBean();
        emojiBean8.emoji = "[a_9]";
        emojiBean8.icon = R.drawable.a_9;
        sublist.add(emojiBean8);

        EmojiBean emojiBean9 = new EmojiBean();
        emojiBean9.emoji = "[a_10]";
        emojiBean9.icon = R.drawable.a_10;
        sublist.add(emojiBean9);

        EmojiBean emojiBean10 = new EmojiBean();
        emojiBean10.emoji = "[a_11]";
        emojiBean10.icon = R.drawable.a_11;
        sublist.add(emojiBean10);

        EmojiBean emojiBean11 = new EmojiBean();
        emojiBean11.emoji = "[a_12]";
        emojiBean11.icon = R.drawable.a_12;
        sublist.add(emojiBean11);

        EmojiBean emojiBean12 = new EmojiBean();
        emojiBean12.emoji = "[a_13]";
        emojiBean12.icon = R.drawable.a_13;
        sublist.add(emojiBean12);

        EmojiBean emojiBean13 = new EmojiBean();
        emojiBean13.emoji = "[a_14]";
        emojiBean13.icon = R.drawable.a_14;
        sublist.add(emojiBean13);

        EmojiBean emojiBean14 = new EmojiBean();
        emojiBean14.emoji = "[a_15]";
        emojiBean14.icon = R.drawable.a_15;
        sublist.add(emojiBean14);

        EmojiBean emojiBean15 = new EmojiBean();
        emojiBean15.emoji = "[a_16]";
        emojiBean15.icon = R.drawable.a_16;
        sublist.add(emojiBean15);

        EmojiBean emojiBean16 = new EmojiBean();
        emojiBean16.emoji = "[a_17]";
        emojiBean16.icon = R.drawable.a_17;
        sublist.add(emojiBean16);

        EmojiBean emojiBean17 = new EmojiBean();
        emojiBean17.emoji = "[a_18]";
        emojiBean17.icon = R.drawable.a_18;
        sublist.add(emojiBean17);

        EmojiBean emojiBean18 = new EmojiBean();
        emojiBean18.emoji = "[a_19]";
        emojiBean18.icon = R.drawable.a_19;
        sublist.add(emojiBean18);

        EmojiBean emojiBean19 = new EmojiBean();
        emojiBean19.emoji = "[a_20]";
        emojiBean19.icon = R.drawable.a_20;
        sublist.add(emojiBean19);

        EmojiBean emojiBean20 = new EmojiBean();
        emojiBean20.emoji = "[a_21]";
        emojiBean20.icon = R.drawable.a_21;
        sublist.add(emojiBean20);

        EmojiBean emojiBean21 = new EmojiBean();
        emojiBean21.emoji = "[a_22]";
        emojiBean21.icon = R.drawable.a_22;
        sublist.add(emojiBean21);

        EmojiBean emojiBean22 = new EmojiBean();
        emojiBean22.emoji = "[a_23]";
        emojiBean22.icon = R.drawable.a_23;
        sublist.add(emojiBean22);

        EmojiBean emojiBean23 = new EmojiBean();
        emojiBean23.emoji = "[a_24]";
        emojiBean23.icon = R.drawable.a_24;
        sublist.add(emojiBean23);

        EmojiBean emojiBean24 = new EmojiBean();
        emojiBean24.emoji = "[a_25]";
        emojiBean24.icon = R.drawable.a_25;
        sublist.add(emojiBean24);

        EmojiBean emojiBean25 = new EmojiBean();
        emojiBean25.emoji = "[a_26]";
        emojiBean25.icon = R.drawable.a_26;
        sublist.add(emojiBean25);

        EmojiBean emojiBean26 = new EmojiBean();
        emojiBean26.emoji = "[a_27]";
        emojiBean26.icon = R.drawable.a_27;
        sublist.add(emojiBean26);


    }
}
