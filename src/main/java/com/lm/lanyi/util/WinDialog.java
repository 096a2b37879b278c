/*
 * Three static builders share dialog(), which creates a dialog in style_dialog with the given
 * layout, makes tv_cancel dismiss it and shows it. Each builder then fills its layout and wires
 * tv_confirm. Confirming dismisses the dialog before calling the listener, and a confirm with
 * nothing chosen or typed keeps the dialog open and shows a toast.
 */
package com.lm.lanyi.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.video.adapter.PayListAdapter;
import com.lm.lanyi.video.bean.ReMenOrderBean;

import java.util.List;

/**
 * Small centred dialogs: the check-in prompt, the pay-method choice and a number input.
 */
public class WinDialog {

    public interface OnSureListener {
        void confirmClick();
    }

    public interface OnSure2Listener {
        void confirmClick(String id);
    }

    /**
     * Each layout passed here must contain tv_cancel, and the builders also look up tv_confirm in
     * it.
     */
    private static Dialog dialog(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.style_dialog);
        dialog.setContentView(layout);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * "已连续签到N天": "去签到" closes the dialog and calls the listener.
     */
    public static void qianDaoDialog(Context context, String signDay, OnSureListener listener) {
        // The content text shows 0 days when signDay is null or empty.
        Dialog dialog = dialog(context, R.layout.dialog_qian_dao);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("已连续签到" + (TextUtils.isEmpty(signDay) ? "0" : signDay) + "天，今天还没有签到哦");
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            listener.confirmClick();
        });
    }

    /**
     * Lists the pay methods (one chosen at a time); "确认支付" reports the chosen method's type.
     */
    public static void payVideoDialog(Context context, List<ReMenOrderBean.PayDTO> pay, OnSure2Listener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_pay_video);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PayListAdapter adapter = new PayListAdapter(pay);
        recyclerView.setAdapter(adapter);
        // The selection lives in the pay items themselves: a tap marks the tapped row, clears the
        // rest and redraws the whole list. The caller's list is changed in place.
        adapter.setOnItemClickListener((a, view, position) -> {
            for (int i = 0; i < pay.size(); i++) {
                pay.get(i).setSelect(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The first selected item wins; with none selected the dialog stays open and a toast
            // asks for a choice.
            for (ReMenOrderBean.PayDTO item : pay) {
                if (item.getSelect()) {
                    dialog.dismiss();
                    listener.confirmClick(item.getType());
                    return;
                }
            }
            ToastUtils.showShort("请选择支付方式");
        });
    }

    /**
     * Asks for a number; "确定" reports it unless it is empty.
     */
    public static void inputDialog(Context context, OnSure2Listener listener) {
        Dialog dialog = dialog(context, R.layout.dialog_input);
        EditText editText = dialog.findViewById(R.id.et_input);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The input is trimmed first, so blanks count as empty; the text is passed on as a
            // string and never parsed as a number.
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入数量");
                return;
            }
            dialog.dismiss();
            listener.confirmClick(text);
        });
    }
}
