/*
 * Shows a bottom popup listing gifts in a four-column grid, lets the user select one, and sends it
 * to the room given at construction. The gift list and the recharge options come from the caller;
 * when the gift list is empty the popup loads it through VideoModel and preselects the first
 * entry. Tapping an item moves the single selection flag, and the send button posts the selected
 * gift's id. If the send response reports too little money, a PayBottomDialog opens with the
 * recharge options; otherwise the popup closes.
 */
package com.lm.lanyi.video.zhibo;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.video.adapter.LiWuListAdapter;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;
import com.lm.lanyi.video.bean.LiWuListBean;
import com.lm.lanyi.video.bean.SongLiWuBean;
import com.lm.lanyi.video.mvp.model.VideoModel;
import com.lm.lanyi.video.zhibo.utils.PagerGridLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class LiWuBottomDialog extends BottomPopupView {
    RecyclerView mRecyclerView;
    LiWuListAdapter adapter;

    private PagerGridLayoutManager mLayoutManager;
    /**
     * Backing list for the adapter; it is changed in place, so the adapter keeps seeing the same
     * object after a refresh.
     */
    private List<LiWuListBean.DataDTO> data = new ArrayList<>();
    private List<ChongZhiVideoListBean.DataDTO> dataChongZhi = new ArrayList<>();
    Context context;
    private String room_id;
    PayBottomDialog payDialog;

    public LiWuBottomDialog(Context context, String room_id, List<LiWuListBean.DataDTO> data, List<ChongZhiVideoListBean.DataDTO> dataChongZhi) {
        super(context);
        this.context = context;
        this.room_id = room_id;
        // The caller's list object itself is kept, so selection flags set here also show on the
        // caller's entries.
        this.data = data;
        this.dataChongZhi = dataChongZhi;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recyclerView);

        TextView tv_zengsong = findViewById(R.id.tv_zengsong);

        adapter = new LiWuListAdapter(data);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4,
                GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so taps leave at most one gift
                // selected.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(false);
                }
                data.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });

        // Fetches only when the caller passed an empty list; a non-empty list is shown as given,
        // with whatever selection it already carries.
        if (data.size() <= 0) {
            VideoModel.getInstance().liWuList(new BaseObserver<BaseResponse, LiWuListBean>(null, LiWuListBean.class, false) {
                @Override
                protected void onSuccess(LiWuListBean bean) {
                    // Refills the same list the adapter holds rather than replacing it, then
                    // selects the first gift so sending works without a tap.
                    data.clear();
                    data.addAll(bean.getData());
                    if (data.size() > 0) {
                        data.get(0).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        tv_zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends one request for each selected entry; with nothing selected, for example a
                // caller-supplied list with no flags set, the click does nothing.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getSelect()) {
                        String id = data.get(i).getId();
                        songLiWu(id);
                    }
                }
            }
        });
    }

    public void songLiWu(String gift_id){
        VideoModel.getInstance().songLiWu(room_id, gift_id, new BaseObserver<BaseResponse, SongLiWuBean>(null, SongLiWuBean.class, false) {
            @Override
            protected void onSuccess(SongLiWuBean bean) {
                // A no_money value of "1" means the balance is too low; any other value, including
                // null, is treated as a successful send.
                if ("1".equals(bean.getNo_money())){
                    // Not enough balance: open the recharge popup
                    payDialog = new PayBottomDialog(context, room_id, dataChongZhi);
                    new XPopup.Builder(context).moveUpToKeyboard(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(payDialog)
                            .show();
                } else {
                    if (dialog != null){
                        dialog.dismiss();
                    }
                }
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
        // Caps the popup at 55% of the screen height, e.g. 2000 px gives 1100 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.55f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_liwu_list;
    }


}
