/*
 * Shows a search screen with a list of suggested terms and a text box; either path opens
 * SearchContentActivity with the chosen text under the "content" key. initWidget builds the
 * adapter first, then asks VideoModel for the suggestions. The request's success callback refills
 * redList and notifies the adapter, so the adapter must exist before the response arrives. The
 * back view closes the screen.
 */
package com.lm.lanyi.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.util.utilcode.util.ToastUtils;
import com.lm.lanyi.util.MyLayoutManager;
import com.lm.lanyi.video.adapter.ReSouSuoAdapter;
import com.lm.lanyi.video.bean.ReListBean;
import com.lm.lanyi.video.mvp.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseMvpAcitivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list object. Refreshes therefore clear and refill it in place
     * instead of assigning a new list; a new list would leave the adapter showing the old one.
     */
    List<String> redList = new ArrayList<>();
    ReSouSuoAdapter adapter;

    @Override
    protected void initWidget() {
        initAdapter();
        VideoModel.getInstance().redSearch(new BaseObserver<BaseResponse, ReListBean>(null, ReListBean.class, false) {
            @Override
            protected void onSuccess(ReListBean response) {
                // Clearing first means each response replaces the previous contents, so a repeated
                // request never duplicates terms. Only onSuccess is overridden, so nothing here
                // touches the list when the request does not succeed.
                redList.clear();
                redList.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void processLogic() {

    }

    public void initAdapter(){
        MyLayoutManager layoutManager=new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new ReSouSuoAdapter(redList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // position indexes redList directly, which matches the rows on screen because the
                // adapter and this activity share the list.
                bundle.putString("content",redList.get(position));
                gotoActivity(SearchContentActivity.class,true,bundle);
            }
        });
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        // Neither this factory nor createView supplies an object; the screen works through
        // VideoModel directly.
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_video_search;
    }

    @OnClick(R.id.tv_search)
    public void toSearch(){
        // Trimming before the emptiness check makes whitespace-only input show the toast instead
        // of searching; for example "  abc " is sent as "abc".
        String key=et_search.getText().toString().trim();
        if (TextUtils.isEmpty(key)){
            ToastUtils.showShort("请搜索名称");
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("content",key);
        gotoActivity(SearchContentActivity.class,true,bundle);
    }

    @OnClick(R.id.iv_back)
    public void toBack(){
        finish();
    }
}
