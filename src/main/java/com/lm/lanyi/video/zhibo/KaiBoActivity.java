/*
 * Prepares a live broadcast by previewing the camera and reading the user's location. It lets the
 * user pick a cover image, choose whether location is shared, flip the camera and share to WeChat,
 * then asks the presenter to open the room. mLivePusher is built only in the permission callback,
 * so it is null until then. A picked image goes through the presenter's upload into cover_url, and
 * location arrives asynchronously into latitude, longitude and address. On success, kaiBoSuccess
 * hands the push URL, room data and camera facing to LivePushCameraActivity.
 */
package com.lm.lanyi.video.zhibo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.jues.amaplibrary.AMapHelper;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.SelectAvatarAlertDialog;
import com.lm.lanyi.tanchuang.SelectPhotoPopup;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.util.ToolsUtils;
import com.lm.lanyi.video.bean.KaiBoBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.mvp.Contract.KaiBoContract;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lm.lanyi.video.mvp.presenter.KaiBoPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * Also serves as the presenter's view and as the avatar dialog's listener, both through this one
 * instance.
 */
public class KaiBoActivity extends BaseMvpAcitivity<KaiBoContract.View, KaiBoContract.Presenter> implements KaiBoContract.View, SelectAvatarAlertDialog.SelectAvatarListener {
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPushRenderView;

    @BindView(R.id.tv_share)
    TextView tv_share;


    /**
     * Applied to the pusher when it is built in getPermissions.
     */
    private V2TXLiveDef.V2TXLiveAudioQuality mAudioQuality = V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityDefault;

    private V2TXLivePusher  mLivePusher;

    private SelectPhotoPopup selectPhotoPopup;//选择照片弹框
    private SelectAvatarAlertDialog avatarAlertDialog;//选择头像弹框

    /**
     * Set to the avatar URL in initWidget and replaced by each upload's returned URL. toKaiBo
     * falls back to the avatar if it is empty.
     */
    private String cover_url="";//图片地址

    /**
     * Both stay null until the first location callback, so starting or sharing before a fix sends
     * null for them.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String address;
    /**
     * Rebuilt on each address tap because the popup is destroyed on dismiss.
     */
    AddressBottomDialog popupView;

    @Override
    protected void initWidget() {
        // Any title bar action closes the screen.
        titlebar.setListener((view, action, extra) -> finish());
        // The label is the nickname from the app model followed by a fixed suffix.
        tv_name.setText(App.getModel().getNick_name() + "正在直播");
        Glide.with(KaiBoActivity.this).load(App.getModel().getAvatar()).into(iv_head);
        cover_url = App.getModel().getAvatar();
        selectPhotoPopup = new SelectPhotoPopup(getContext(), this);

        // The avatar dialog reports back through selectAvatarSuccess, because this activity is
        // registered as its listener.
        avatarAlertDialog =new SelectAvatarAlertDialog(mActivity);
        avatarAlertDialog.setSelectAvatarListener(this);


        // Camera preview and location start only after a permission is granted. Until then
        // mLivePusher is null.
        getPermissions();

    }
    public void getPermissions(){

            rxPermissions
                    .requestEach(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(permission -> {
                        // requestEach emits one result per permission; the first granted one starts
                        // location and builds the pusher, the later ones find it built.
                        if (permission.granted && mLivePusher == null) {
                            initAddress();

            // startCamera(true) opens the front camera, which matches isQian starting as true.
            mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
            mLivePusher.setAudioQuality(mAudioQuality);
            mLivePusher.setRenderView(mPushRenderView);
            mLivePusher.startCamera(true);


                        }else if (!permission.granted) {
                            // A denied permission is not asked for again here: the user is told
                            // what the preview needs.
                            showToast("请开启相机、麦克风和存储权限");
                        }
                    });
    }


    @OnClick(R.id.tv_share)
    public void toShare(){
        // With location shown, the share request carries address and coordinates; otherwise those
        // three arguments are empty strings.
        if(isOpen) {
            VideoModel.getInstance().shareZhiBo("0", cover_url, address, longitude, latitude, new BaseObserver<BaseResponse, ShareBean>(null, ShareBean.class, false) {
                @Override
                protected void onSuccess(ShareBean shareBean) {
                    // Shares the text the server returned, not a locally built message.
                    new ShareAction(KaiBoActivity.this)
                            .withText(shareBean.getStr())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                }
            });
        }else {
            VideoModel.getInstance().shareZhiBo("0", cover_url, "", "", "", new BaseObserver<BaseResponse, ShareBean>(null, ShareBean.class, false) {
                @Override
                protected void onSuccess(ShareBean shareBean) {
                    new ShareAction(KaiBoActivity.this)
                            .withText(shareBean.getStr())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                }
            });
        }

    }

    @OnClick(R.id.tv_fanzhuan)
    public void toFanZhuan(){
        // isQian tracks whether the front camera is active. Before the permissions are granted
        // there is no pusher and no camera to flip.
        if(mLivePusher == null){
            return;
        }
        // Each tap flips isQian and asks the device manager for the facing it now names, true for
        // front.
        if(isQian){
            isQian = false;
            mLivePusher.getDeviceManager().switchCamera(false);
        }else{
            isQian = true;
            mLivePusher.getDeviceManager().switchCamera(true);
        }
    }

    @OnClick(R.id.iv_head)
    public  void toHead(){
        new XPopup.Builder(getContext())
                .asCustom(selectPhotoPopup)
                .show();
    }
    @OnClick(R.id.tv_kaibo)
    public  void toKaiBo(){
        // The cover falls back to the account avatar when cover_url is empty.
        getPresenter().kaiBo(TextUtils.isEmpty(cover_url)?App.getModel().getAvatar():cover_url,address,longitude,latitude);


    }
    /**
     * Each location update overwrites the stored coordinates and address and sets the city on the
     * app model. A failure is ignored, leaving the earlier values, or null, in place.
     */
    public void initAddress() {
        AMapHelper.getInstance().getLocation(mActivity, new AMapHelper.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                App.model.setCity(location.getCity());
                Log.e("123123定位", location.getProvince() + "----" + location.getCity() + "-----" + location.getDistrict());
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                address =location.getAddress();

            }

            @Override
            public void onLocationFail() {
            }
        });
    }
    /**
     * isOpen starts true, so shares include location until the user hides it. isQian tracks the
     * front camera and is passed on to LivePushCameraActivity.
     */
    Boolean isOpen =true;
    Boolean isQian =true;
    @OnClick(R.id.tv_address)
    public void selectAddress() {
        // The choice updates both the flag read by toShare and the label on tv_address.
        popupView = new AddressBottomDialog(KaiBoActivity.this, new AddressBottomDialog.OnPublishListener() {
            @Override
            public void onClick(Boolean open) {
                if(open){
                    isOpen =true;
                    tv_address.setText("开启位置");
                }else{
                    isOpen =false;
                    tv_address.setText("隐藏位置");
                }
            }
        });

        // isDestroyOnDismiss lets each tap start from a new AddressBottomDialog.
        new XPopup.Builder(KaiBoActivity.this)
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .isDestroyOnDismiss(true)

                .asCustom(popupView)
                .show();
    }

    @Override
    protected void onDestroy() {
        // The pusher exists only once a permission was granted, hence the null check. The camera
        // is stopped before the activity is torn down.
        if (mLivePusher != null) {
            mLivePusher.stopCamera();
            mLivePusher = null;
        }
        super.onDestroy();
    }

    @Override
    public KaiBoContract.Presenter createPresenter() {
        return new KaiBoPresenter();
    }

    @Override
    public KaiBoContract.View createView() {
        return this;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_kaibo;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first offered to the avatar dialog, then matched against the photo
        // popup's request codes.
        avatarAlertDialog.onActivityResult(requestCode,resultCode,data);

        List<LocalMedia> selectList = null;
        switch (requestCode) {
            case SelectPhotoPopup.REQUEST_CAMERA: {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or missing selection returns early, before super.onActivityResult runs.
                if(selectList == null || selectList.size() <= 0) return;
                // The camera result goes through select(). The album result below does the same work inline.
                select(selectList);


            }
            break;
            case SelectPhotoPopup.REQUEST_ALBUM: {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if(selectList == null || selectList.size() <= 0) return;

                String path="";
                // A path starting with "content" is treated as a content URI, so the cropped path
                // is resolved to a file path; otherwise the cropped path is used as it is.
                if (selectList.get(0).getPath().startsWith("content")) {
                    Uri uri = Uri.parse(selectList.get(0).getCutPath());
                    path= ToolsUtils.getRealPathFromUri(getContext(), uri);
                } else {
                    path=selectList.get(0).getCutPath();
                }
                // The upload callback stores the returned URL as the cover and shows it in
                // iv_head.
                mPresenter.uploadImg(path, cover_url -> {
                    KaiBoActivity.this.cover_url =cover_url;
                    Glide.with(KaiBoActivity.this).load(KaiBoActivity.this.cover_url).into(iv_head);
                });
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * 将选中的图片转化为路径并上传
     * @param selectList
     */
    private void select(List<LocalMedia> selectList) {
        if(selectList == null || selectList.size() <= 0) return;

        String path="";
        if (selectList.get(0).getPath().startsWith("content")) {
            Uri uri = Uri.parse(selectList.get(0).getCutPath());
            path= ToolsUtils.getRealPathFromUri(getContext(), uri);
        } else {
            path=selectList.get(0).getCutPath();
        }
        mPresenter.uploadImg(path, cover_url -> {
            KaiBoActivity.this.cover_url =cover_url;
            Glide.with(KaiBoActivity.this).load(KaiBoActivity.this.cover_url).into(iv_head);
        });

    }

    @Override
    public void kaiBoSuccess(KaiBoBean bean) {
        // These keys are passed to LivePushCameraActivity. group_id, avatar and title are turned
        // into strings by concatenation, and isQian carries the camera facing chosen here.
        Bundle bundle = new Bundle();
        bundle.putString("pushUrl", bean.getPush_url());
        bundle.putBoolean("isQian", isQian);
        bundle.putString("group_id", ""+bean.getGroup_id());
        bundle.putString("avatar", ""+bean.getRoom_avatar());
        bundle.putString("title", ""+bean.getRoom_title());
        bundle.putString("room_id", bean.getRoom_id());

        gotoActivity(LivePushCameraActivity.class,true,bundle);
    }

    @Override
    public void selectAvatarSuccess(File path,Uri uri) {
        // The avatar dialog gives a file, which is uploaded the same way as a picked photo.
        mPresenter.uploadImg(path.getPath(), cover_url -> {
            KaiBoActivity.this.cover_url =cover_url;
            Glide.with(KaiBoActivity.this).load(KaiBoActivity.this.cover_url).into(iv_head);
        });
    }
}
