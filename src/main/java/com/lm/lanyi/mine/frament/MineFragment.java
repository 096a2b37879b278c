/*
 * Runs the mine tab's list. initWidget builds a MineAdapter over an empty list, and processLogic
 * asks the presenter for content. When the presenter calls getContentSuccess, the whole list is
 * replaced. getContentSuccess relies on initWidget having already created mineAdapter.
 */
package com.lm.lanyi.mine.frament;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpFragment;
import com.lm.lanyi.mine.adapter.MineAdapter;
import com.lm.lanyi.mine.bean.MineContentMultiBean;
import com.lm.lanyi.mine.mvp.contract.MineContract;
import com.lm.lanyi.mine.mvp.presenter.MinePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab (main screen type 4, needs a login): the server's sections in a MineAdapter.
 */
public class MineFragment extends BaseMvpFragment<MineContract.View, MineContract.Presenter> implements MineContract.View {

    private MineAdapter mineAdapter;

    @Override
    public int getContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initWidget() {
        // getView() is used here, so the fragment's view must already exist when initWidget runs.
        RecyclerView rlvMine = getView().findViewById(R.id.rlv_mine);
        rlvMine.setLayoutManager(new LinearLayoutManager(mContext));
        // The fragment passes itself in, so the adapter can reach it for its rows.
        mineAdapter = new MineAdapter(new ArrayList<>(), this);
        rlvMine.setAdapter(mineAdapter);
    }

    @Override
    protected void processLogic() {
        mPresenter.getContent();
    }

    @Override
    public void getContentSuccess(List<MineContentMultiBean> list) {
        // setNewData replaces the adapter's whole list rather than appending to it.
        mineAdapter.setNewData(list);
    }

    @Override
    public MineContract.Presenter createPresenter() {
        // A new MinePresenter is made each time the base class asks for one.
        return new MinePresenter();
    }

    @Override
    public MineContract.View createView() {
        return this;
    }
}
