/*
 * initWidget sets the title and title bar actions, opens SelectPhotoPopup when the image is
 * tapped, and keeps publishing off. processLogic asks the presenter for the check, and getCheck
 * switches publishing on. A picked photo returns through onActivityResult, goes to
 * presenter.uploadImg, and its URL is kept in imgUrl and previewed. publish() validates the
 * fields, builds HTML from the text and picture, and sends it. publishSuccess shows the server
 * message and opens the history.
 */
package com.lm.lanyi.information.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.information.bean.PublishCheckEntity;
import com.lm.lanyi.information.bean.PublishResult;
import com.lm.lanyi.information.mvp.contract.NewsPublishContract;
import com.lm.lanyi.information.mvp.presenter.NewsPublishPresenter;
import com.lm.lanyi.tanchuang.SelectPhotoPopup;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.util.List;

import butterknife.BindView;

/**
 * Publishing a news item (title from the extra "title"). Publishing is allowed once the server's
 * check says so. The picked picture is uploaded and goes into the content as an img tag; after
 * publishing, the history shows the new item under review. "发布记录" opens the history.
 */
public class PublishNewsActivity extends BaseMvpAcitivity<NewsPublishContract.PublishView, NewsPublishContract.PublishPresenter> implements NewsPublishContract.PublishView {

    /**
     * Package-visible so that PublishNewsActivity_ViewBinding can assign these fields.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.et_goods_id)
    EditText etGoodsId;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Null until an upload succeeds; each later upload replaces it, so only the last picture goes
     * into the content.
     */
    private String imgUrl;
    private SelectPhotoPopup selectPhotoPopup;

    @Override
    public int getContentId() {
        return R.layout.activity_publish_news;
    }

    @Override
    protected void initWidget() {
        String title = getIntent().getStringExtra("title");
        // Falls back to "发布" when the "title" extra is missing.
        titleBar.getCenterTextView().setText(title == null ? "发布" : title);
        titleBar.setListener((v, action, extra) -> {
            // The right text opens the history and the left button closes the screen; other
            // actions are ignored.
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                gotoActivity(NewsPublishHistoryActivity.class);
            } else if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Built once here and reused each time the image is tapped.
        selectPhotoPopup = new SelectPhotoPopup(this, this);
        ivImg.setOnClickListener(v -> new XPopup.Builder(this).asCustom(selectPhotoPopup).show());
        // Stays off until getCheck enables it, so nothing can be published before the server
        // answers.
        tvPublish.setEnabled(false);
        tvPublish.setOnClickListener(v -> publish());
    }

    @Override
    protected void processLogic() {
        mPresenter.getCheck();
    }

    @Override
    public NewsPublishContract.PublishPresenter createPresenter() {
        return new NewsPublishPresenter();
    }

    @Override
    public NewsPublishContract.PublishView createView() {
        return this;
    }

    @Override
    public void getCheck(PublishCheckEntity entity) {
        // Only the exact string "1" enables publishing. Any other status, null included, keeps the
        // button off and shows the server's msg as the reason.
        boolean allowed = "1".equals(entity.getStatus());
        tvPublish.setEnabled(allowed);
        tvTip.setText(allowed ? "" : entity.getMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the two requests SelectPhotoPopup starts are handled here.
        if (requestCode != SelectPhotoPopup.REQUEST_CAMERA && requestCode != SelectPhotoPopup.REQUEST_ALBUM) {
            return;
        }
        // Reads the picked media out of the result Intent; nothing picked means no upload.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        LocalMedia media = selectList.get(0);
        // The cropped file is used when the picture was cut, otherwise its real path. The callback
        // runs with the uploaded URL.
        mPresenter.uploadImg(media.isCut() ? media.getCutPath() : media.getRealPath(), url -> {
            imgUrl = url;
            ImageLoaderHelper.getInstance().load(this, url, ivImg);
        });
    }

    private void publish() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // An empty or non-numeric count becomes 0 and fails the check below. For example, "abc"
        // becomes 0 and shows the 糖果 prompt.
        int amount;
        try {
            amount = Integer.parseInt(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Title, content and count are checked in that order, and only the first failing check
        // shows a toast.
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
        } else if (amount <= 0) {
            showToast("请输入糖果数量");
        } else {
            // htmlEncode escapes characters such as < and &, so typed text is not read as tags;
            // line breaks then become <br>. For example, "a<b" then a newline and "c" becomes
            // "a&lt;b<br>c".
            String html = TextUtils.htmlEncode(content).replace("\n", "<br>");
            if (imgUrl != null) {
                // The picture is appended after the text, on its own line.
                html += "<br><img src=\"" + imgUrl + "\">";
            }
            // The goods id is sent as typed, and may be empty.
            mPresenter.publish(title, html, etGoodsId.getText().toString().trim(), amount);
        }
    }

    @Override
    public void publishSuccess(PublishResult result) {
        showToast(result.getMsg());
        gotoActivity(NewsPublishHistoryActivity.class, true);
    }
}
