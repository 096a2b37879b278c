/*
 * Collects a receiver name, mobile and address from three fields, checks them and sends them
 * through ShoppingCartModel.addAddress. RESULT_OK is set only in onSuccess, with the three entered
 * strings, and the screen then closes. If onSuccess is never reached, no result is set and the
 * screen stays open with its entries.
 */
package com.lm.lanyi.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.entity.AdrListEntity;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Adds a delivery address (route /adr/AdrAddActivity, Mall/1030). Once the server has stored it,
 * it is returned to the caller as the extras name, mobile and address.
 */
public class AdrAddActivity extends BaseMvcAcitivity {
    private EditText etName;
    private EditText etMobile;
    private EditText etAddress;

    @Override
    public int getContentId() {
        return R.layout.activity_adr_add;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        // Any title bar action closes without setting a result, so the caller receives
        // RESULT_CANCELED.
        titleBar.setListener((v, action, extra) -> finish());
        etName = findViewById(R.id.et_name);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    @Override
    protected void processLogic() {
    }

    /**
     * The fields are trimmed before checking, so a name of only spaces counts as empty. Checks run
     * in the order name, mobile, address and stop at the first failure with a toast.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人");
            return;
        }
        // Only the length is checked: "13800138000" passes, and a 10-digit entry is refused.
        if (mobile.length() != 11) {
            showToast("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请填写详细地址");
            return;
        }
        // The returned DataBean is not read; the result carries the locally entered strings under
        // the same extra keys AdrListActivity uses for a tapped row.
        ShoppingCartModel.getInstance().addAddress(name, mobile, address, new BaseObserver<BaseResponse, AdrListEntity.DataBean>(this, AdrListEntity.DataBean.class) {
            @Override
            protected void onSuccess(AdrListEntity.DataBean data) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("mobile", mobile);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
