/*
 * Opens a new dialog on each init where the user types a reason. Confirm trims the text, refuses
 * empty text with a toast, and otherwise sends it; the dialog closes only when the server accepts.
 */
package com.lm.lanyi.popup.circle;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.mine.mvp.contract.MineContract;
import com.lm.lanyi.mine.mvp.model.MineModel;

/**
 * The request to join the circle: a reason, sent with Mine/1009.
 */
public class CircleAplyPopUtil {
    private static CircleAplyPopUtil instance;

    public static CircleAplyPopUtil getInstance() {
        if (instance == null) {
            instance = new CircleAplyPopUtil();
        }
        return instance;
    }

    public void init(Context context, View anchor, MineContract.View view) {
        Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(R.layout.pop_circle_apply);
        EditText reason = dialog.findViewById(R.id.et_reason);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimmed, so a reason made only of spaces counts as empty and the dialog stays open.
            String text = reason.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请填写申请理由");
                return;
            }
            // The given view goes to the observer. On failure the dialog stays open with its text,
            // so confirm can be pressed again.
            MineModel.getInstance().circleApply(text, new BaseObserver<BaseResponse, Object>(view, Object.class, true) {
                @Override
                protected void onSuccess(Object o) {
                    ToastUtils.showShort("申请已提交");
                    dialog.dismiss();
                }
            });
        });
        dialog.show();
    }
}
