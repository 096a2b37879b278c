/*
 * Lists the reviews of the product shown by the host ProductDetailActivity. initWidget builds an
 * empty adapter once. showEvaluation then pulls the activity's current review list into it, both
 * on the first processLogic and each time the tab is unhidden, so reviews that arrive later appear
 * on the next show.
 */
package com.lm.lanyi.mall.frament;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.adapter.ProductEvaluateAdapter;
import com.lm.lanyi.mall.entity.EvaluationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The review tab of the detail screen: the reviews that came with the product, read from the
 * screen whenever the tab is shown, or "暂无评价".
 */
public class ProductEvaluateFragment extends BaseMvcFragment {
    private ProductEvaluateAdapter adapter;
    private View tvEmpty;

    @Override
    public int getContentId() {
        return R.layout.fragment_product_evaluate;
    }

    @Override
    protected void initWidget() {
        RecyclerView rvEvaluate = getView().findViewById(R.id.rv_evaluate);
        tvEmpty = getView().findViewById(R.id.tv_empty);
        rvEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ProductEvaluateAdapter(new ArrayList<>());
        rvEvaluate.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        showEvaluation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showEvaluation();
        }
    }

    private void showEvaluation() {
        // onHiddenChanged can fire before initWidget has made the adapter, and then there is
        // nothing to fill yet.
        if (adapter == null) return;
        // The cast ties this tab to ProductDetailActivity; any other host throws
        // ClassCastException.
        List<EvaluationEntity.EvaluationData> data = ((ProductDetailActivity) getActivity()).getEvaluationData();
        adapter.setNewData(data);
        // A null list and an empty list both show the empty label.
        tvEmpty.setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
