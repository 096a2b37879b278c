// Stand-in for the app-update helper (com.update.updateapp), not served here: only the members this app calls.
package com.update.updateapp.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Offers a new version (a Kotlin object, hence INSTANCE): a dialog with the version and its text
 * whose "立即更新" button opens the download link in a browser.
 */
public final class UpdateUtil {
    public static final UpdateUtil INSTANCE = new UpdateUtil();

    private UpdateUtil() {
    }

    public final void showUpdateDioalog(final Activity activity, final AppUpdataBean bean) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        String version = bean.getVersion() == null ? "" : bean.getVersion();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(bean.getDesc() == null ? "" : bean.getDesc())
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
