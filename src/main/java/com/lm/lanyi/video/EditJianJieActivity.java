/*
 * initWidget fills the editor with the introduction from the "content" extra and wires the title
 * bar and tv_sure. save sends the trimmed text to VideoModel under the field name "introduction"
 * and closes the screen only after the server reports success.
 */
package com.lm.lanyi.video;

import android.text.TextUtils;
import android.widget.EditText;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

/**
 * Edits the signed-in user's introduction, handed in as "content", and saves it (Video/1003,
 * field "introduction"); the profile reloads it when it comes back.
 */
public class EditJianJieActivity extends BaseMvpAcitivity {

    private EditText et_content;

    @Override
    protected void initWidget() {
        CommonTitleBar titlebar = findViewById(R.id.title_bar);
        // Any title bar click closes the screen without saving, whatever action it reports.
        titlebar.setListener((v, action, extra) -> finish());
        et_content = findViewById(R.id.et_content);
        // No extras gives an empty string; extras without the key give null, which
        // TextUtils.isEmpty also treats as empty.
        String content = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("content");
        // The profile shows "这家伙很懒~" for an empty introduction; that is not the user's text.
        if (!TextUtils.isEmpty(content) && !"这家伙很懒~".equals(content)) {
            et_content.setText(content);
            // Puts the cursor after the existing text.
            et_content.setSelection(content.length());
        }
        findViewById(R.id.tv_sure).setOnClickListener(v -> save());
    }

    private void save() {
        String content = et_content.getText().toString().trim();
        // Empty text is not blocked here and is sent as it is.
        VideoModel.getInstance().updataVideoPersion("introduction", content, new BaseObserver<BaseResponse, Object>(null, Object.class, false) {
            @Override
            protected void onSuccess(Object o) {
                ToastUtil.toastShortMessage("保存成功");
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        // There is no presenter or view contract; the screen calls the model directly.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_edit_jianjie;
    }
}
