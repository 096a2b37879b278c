/*
 * Lists entries for the given id, loaded once through VideoModel.guanZhongList when the popup is
 * created. The adapter and layout manager are attached only inside the success callback, so the
 * list shows nothing until a response arrives.
 */
package com.lm.lanyi.video.zhibo;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.adapter.GuanZhongListAdapter;
import com.lm.lanyi.video.bean.GuanZhongListBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.ArrayList;

public class GuanZhongBottomDialog extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    private String id;
    private GuanZhongListAdapter adapter;
    private ArrayList<GuanZhongListBean.DataDTO> data = new ArrayList<>();
    Context context;
    public GuanZhongBottomDialog(@NonNull Context context,String id) {
        super(context);
        this.id = id;
        this.context =context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);


        // Always asks for page "1" with size "50". No further pages are requested, so at most one
        // page of results is shown.
        VideoModel.getInstance().guanZhongList(id, "1", "50", new BaseObserver<BaseResponse, GuanZhongListBean>(null, GuanZhongListBean.class, false) {
            @Override
            protected void onSuccess(GuanZhongListBean guanZhongListBean) {


                // Clearing first keeps the list to this one response.
                data.clear();
                data.addAll(guanZhongListBean.getData());

                // A new adapter is built over the shared data list on each success.
                adapter = new GuanZhongListAdapter(data);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);


            }
        });


    }



    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
    }

    @Override
    protected int getMaxHeight() {
        // Half the screen height at most, e.g. a 1920-pixel screen gives 960.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .5f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_guanzhong_list;
    }
}
