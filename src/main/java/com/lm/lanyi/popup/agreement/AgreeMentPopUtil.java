/*
 * Builds a new dialog on each init, shows it at once, then fetches the agreement text for the
 * title and fills it in when the reply arrives. Until then, or if the request fails, the content
 * view keeps whatever the layout holds. The singleton keeps no dialog, so two calls give two
 * dialogs.
 */
package com.lm.lanyi.popup.agreement;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mine.bean.AgreementBean;
import com.lm.lanyi.mine.mvp.model.MineModel;

/**
 * Shows an agreement by its title, its text fetched from the server (Mine/1008). "我已阅读并同意"
 * closes it and tells the listener, if any.
 */
public class AgreeMentPopUtil {
    private static AgreeMentPopUtil instance;

    public interface OnAgreeListener {
        void onAgree();
    }

    public static AgreeMentPopUtil getInstance() {
        if (instance == null) {
            instance = new AgreeMentPopUtil();
        }
        return instance;
    }

    public void init(Context context, View anchor, String title, OnAgreeListener listener) {
        Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(R.layout.pop_agreement);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        TextView content = dialog.findViewById(R.id.tv_content);
        // Cancel only closes the dialog; the listener is not told.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        dialog.show();
        // Sent after show, so the dialog is already on screen while the text loads. The displayed
        // title also goes as the request's title parameter.
        MineModel.getInstance().agreement(title, new BaseObserver<BaseResponse, AgreementBean>(null, AgreementBean.class) {
            @Override
            protected void onSuccess(AgreementBean bean) {
                if (bean != null && bean.getContent() != null) {
                    // The server text is read as HTML, so its tags render as styled text instead
                    // of showing literally.
                    content.setText(Html.fromHtml(bean.getContent()));
                }
            }
        });
    }
}
