/*
 * Lets the user report either a video or a live room. It loads the list of reasons, keeps exactly
 * one selected, and submits the chosen reason. `initWidget` reads the ids and sets up the list;
 * `processLogic` requests reasons; `getDataSuccess` fills and preselects. `toSure` picks the video
 * or room request, and `jubaoSuccess` confirms and closes.
 */
package com.lm.lanyi.video;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.VideoJuBaoAdapter;
import com.lm.lanyi.video.bean.JuBaoListBean;
import com.lm.lanyi.video.mvp.Contract.JuBaoContract;
import com.lm.lanyi.video.mvp.presenter.JuBaoPresenter;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoJuBaoActivity extends BaseMvpAcitivity<JuBaoContract.View, JuBaoContract.Presenter> implements JuBaoContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    VideoJuBaoAdapter adapter;
    private List<JuBaoListBean.DataDTO> list = new ArrayList<>();
    /**
     * Stays "" when the intent has no extras, which sends the report down the room path.
     */
    private String video_id = "";
    private String room_id = "";
    @Override
    public int getContentId() {
        return R.layout.activity_video_jubao;
    }

    @Override
    protected void initWidget() {
        titlebar.setListener((view, action, extra) -> finish());
        // `getString` may return null for a missing key; `TextUtils.isEmpty` in `toSure` treats
        // null like "".
        if(getIntent().getExtras()!=null){
            video_id = getIntent().getExtras().getString("video_id");
        }
        room_id = getIntent().getStringExtra("room_id");
        initAdapter();
    }

    private void initAdapter(){
        adapter = new VideoJuBaoAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: clear every flag, then mark only the tapped reason.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_sure})
    public void toSure() {
        String title = "";
        // Takes the last selected reason, or "" when the list is empty.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getSelect()){
                title = list.get(i).getReason();
            }
        }
        // A non-empty `video_id` takes precedence; otherwise the report targets `room_id`, which
        // may be null if the intent lacks it.
        if(!TextUtils.isEmpty(video_id)){
            getPresenter().jubao(video_id,title);
        }else{
            getPresenter().jubaoZhiBo(room_id,title);
        }
    }

    @Override
    protected void processLogic() {
        getPresenter().getData();
    }


    @Override
    public JuBaoContract.Presenter createPresenter() {
        return new JuBaoPresenter();
    }

    @Override
    public JuBaoContract.View createView() {
        return this;
    }

    @Override
    public void getDataSuccess(JuBaoListBean data) {
        list.clear();
        list.addAll(data.getData());
        // Preselecting the first reason means a submit without any tap still sends a reason.
        if(list.size()>0)    list.get(0).setSelect(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void jubaoSuccess() {
        // Closes the screen only after the server confirms the report.
        ToastUtil.toastShortMessage("举报成功");
        finish();
    }

}
