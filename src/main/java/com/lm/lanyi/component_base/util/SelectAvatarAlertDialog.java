package com.lm.lanyi.component_base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picture picked for the avatar into a file. The screen passes every activity result to
 * {@link #onActivityResult}; the one under {@link #REQUEST_PICK} with a picture is copied into
 * the cache and reported to the listener.
 */
public class SelectAvatarAlertDialog {

    public interface SelectAvatarListener {
        void selectAvatarSuccess(File file, Uri uri);
    }

    public static final int REQUEST_PICK = 0x5A1;

    private final Activity activity;
    private SelectAvatarListener listener;

    public SelectAvatarAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void setSelectAvatarListener(SelectAvatarListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || listener == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        listener.selectAvatarSuccess(file, uri);
    }
}
