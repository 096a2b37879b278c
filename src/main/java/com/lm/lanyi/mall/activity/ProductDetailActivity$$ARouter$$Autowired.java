/*
 * Fills the target activity's product_id from the launching intent's string extra "product_id"
 * when ARouter injects it, after first fetching ARouter's serialization service. No other field is
 * set.
 */
package com.lm.lanyi.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    substitute.product_id = substitute.getIntent().getStringExtra("product_id");
  }
}
