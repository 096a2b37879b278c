/*
 * Builds the product tab inside ProductDetailActivity. initWidget hands the drag layout's page
 * changes to the activity, adds the first page as a child fragment, and registers both that page
 * and this tab as dimension listeners. processLogic then asks the activity to load.
 * onProductIntroShow puts the product HTML into the web view when the activity calls it.
 */
package com.lm.lanyi.mall.frament;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvc.BaseMvcFragment;
import com.lm.lanyi.mall.activity.ProductDetailActivity;
import com.lm.lanyi.mall.dialog.listener.OnGetDetailInfoListener;
import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;
import com.lm.lanyi.mall.widget.DragLayout;

/**
 * The product tab of the detail screen: two pages in a {@link DragLayout}, the first page
 * ({@link ProductDetailFirstFragment}) above the product's detail HTML. It registers the first
 * page with the screen (listener 0: product and chosen spec) and asks the screen to load.
 */
public class ProductIntroFragment extends BaseMvcFragment implements OnGetDetailInfoListener {
    private DragLayout dragLayout;
    private WebView wvDetail;

    @Override
    public int getContentId() {
        return R.layout.fragment_product_intro;
    }

    @Override
    protected void initWidget() {
        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
        dragLayout = getView().findViewById(R.id.drag_layout);
        wvDetail = getView().findViewById(R.id.wv_detail);
        dragLayout.setNextPageListener(activity);
        ProductDetailFirstFragment firstFragment = ProductDetailFirstFragment.getInstance(activity.getProductId());
        // commitNow attaches the first page at once rather than on a later pass of the main
        // thread, so it is in place before the activity is given it as a listener.
        getChildFragmentManager().beginTransaction().add(R.id.fl_first, firstFragment).commitNow();
        firstFragment.setSelecSpecListener(activity);
        activity.addOnDimensionSelectListener(firstFragment);
        activity.addOnDimensionSelectListener(this);
    }

    /**
     * Loading needs the listeners registered in initWidget to be in place before any result
     * arrives.
     */
    @Override
    protected void processLogic() {
        ((ProductDetailActivity) getActivity()).initData();
    }

    public void showProductIntro() {
        // dragLayout is null until initWidget runs, so a call before then does nothing; the same
        // holds for showProductDetail.
        if (dragLayout != null) {
            dragLayout.showLast();
        }
    }

    public void showProductDetail() {
        if (dragLayout != null) {
            dragLayout.showNext();
        }
    }

    @Override
    public void onProductIntroShow(ProductDetailEntity entity) {
        // Null or empty content leaves the web view as it was. The HTML is loaded with no base
        // URL.
        if (wvDetail != null && !TextUtils.isEmpty(entity.getContent())) {
            wvDetail.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
        }
    }

    /**
     * Spec changes have no effect on this tab's content.
     */
    @Override
    public void onSelectDemension(ProductDetailSpecEntity.SpecList specList) {
    }

    @Override
    public void onDestroyView() {
        // getActivity is null once the fragment is detached, hence the check.
        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
        if (activity != null) {
            activity.removeOnDimensionSelectListener(this);
        }
        super.onDestroyView();
    }
}
