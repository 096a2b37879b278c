package com.lm.lanyi.mall.dialog.listener;

import com.lm.lanyi.mall.entity.ProductDetailEntity;
import com.lm.lanyi.mall.entity.ProductDetailSpecEntity;

/**
 * A part of the product detail screen that shows the loaded product and the chosen spec.
 */
public interface OnGetDetailInfoListener {
    void onProductIntroShow(ProductDetailEntity entity);

    void onSelectDemension(ProductDetailSpecEntity.SpecList specList);
}
