/*
 * Lists the delivery addresses loaded from ShoppingCartModel.addressList and acts as a picker. Its
 * result carries name, mobile and address extras, whether they come from a tapped row or are
 * passed on from AdrAddActivity. processLogic loads the list once, and the empty label is shown
 * when the loaded list is empty. A cancelled add returns here without closing this screen, so the
 * user can still pick.
 */
package com.lm.lanyi.mall.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mall.adapter.AdrListAdapter;
import com.lm.lanyi.mall.entity.AdrListEntity;
import com.lm.lanyi.mall.mvp.model.ShoppingCartModel;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * The user's delivery addresses (route /mine/AdrListActivity, Mall/1029). Tapping one returns it
 * to the caller as the extras name, mobile and address; "新增收货地址" adds one
 * ({@link AdrAddActivity}) and returns that.
 */
public class AdrListActivity extends BaseMvcAcitivity {
    /**
     * Request code that lets onActivityResult recognise the reply from AdrAddActivity.
     */
    private static final int REQUEST_ADD = 1;

    private AdrListAdapter adapter;
    private View tvEmpty;

    @Override
    public int getContentId() {
        return R.layout.activity_adr_list;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdrListAdapter(new ArrayList<>());
        rvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's current data, which processLogic set.
            AdrListEntity.DataBean item = adapter.getData().get(position);
            returnAddress(item.getName(), item.getMobile(), item.getAddress());
        });
        findViewById(R.id.tv_add).setOnClickListener(v -> gotoActivityForResult(AdrAddActivity.class, REQUEST_ADD, null));
    }

    @Override
    protected void processLogic() {
        ShoppingCartModel.getInstance().addressList(new BaseObserver<BaseResponse, AdrListEntity>(this, AdrListEntity.class) {
            @Override
            protected void onSuccess(AdrListEntity entity) {
                // A null entity passes null to setNewData. The next line reads
                // adapter.getData().isEmpty(), which relies on BaseQuickAdapter replacing a null
                // list with an empty one.
                adapter.setNewData(entity == null ? null : entity.getData());
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new address's intent already holds the three extras, so it goes straight to this
        // screen's caller and this screen closes too. A cancelled or data-less result leaves the
        // list open.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Same extra keys as AdrAddActivity, so callers read one format from either path.
     */
    private void returnAddress(String name, String mobile, String address) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
