/*
 * A bottom popup with three choices. Camera and album both dismiss it and start PictureSelector
 * from the activity passed in, each configured by crop for one cropped image drawn through the
 * GLIDE engine. Cancel only dismisses.
 */
package com.lm.lanyi.tanchuang;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.lm.lanyi.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup to pick one picture, cropped: "拍照" opens the camera (result on request 10086),
 * "从相册选择" the album (request 10087). The results arrive in the activity's onActivityResult.
 */
public class SelectPhotoPopup extends BottomPopupView {
    public static final int REQUEST_CAMERA = 10086;
    public static final int REQUEST_ALBUM = 10087;
    /**
     * Kept apart from the popup's own context because PictureSelector.create takes an Activity.
     */
    private final Activity activity;

    public SelectPhotoPopup(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_photo;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            // Dismissed before the picker starts, so the popup is gone when the user returns.
            dismiss();
            crop(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())).forResult(REQUEST_CAMERA);
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            crop(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())).forResult(REQUEST_ALBUM);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * One configuration serves both sources: Glide as the image engine, single selection, cropping
     * on. Changing it here changes camera and album alike.
     */
    private PictureSelectionModel crop(PictureSelectionModel model) {
        return model.imageEngine(GLIDE).selectionMode(PictureConfig.SINGLE).isEnableCrop(true);
    }

    /**
     * Draws the album's pictures with Glide.
     */
    private static final ImageEngine GLIDE = new ImageEngine() {
        // All four loaders make the same Glide call, so grid, folder and preview pictures load
        // alike.
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        // Long images get no special handling: longImageView and callback are ignored, and the
        // picture goes into imageView like the others.
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
