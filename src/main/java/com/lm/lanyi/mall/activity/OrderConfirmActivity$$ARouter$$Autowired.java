/*
 * Copies the launching Intent's extras into the fields of the order confirmation screen. inject
 * casts the target and then assigns one parcelable bundle and seven string extras, each taken
 * under its own key. The activity reads these fields afterwards.
 */
package com.lm.lanyi.mall.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service lookup runs again on every inject call, and the result is kept in this field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderConfirmActivity substitute = (OrderConfirmActivity)target;
    // An absent extra yields null, which overwrites whatever the field held before.
    substitute.jumpBundle = (Bundle) substitute.getIntent().getParcelableExtra("jumpBundle");
    substitute.jumpPath = substitute.getIntent().getStringExtra("jumpPath");
    substitute.mGoods_id = substitute.getIntent().getStringExtra("goods_id");
    substitute.mSpec_id = substitute.getIntent().getStringExtra("spec_id");
    substitute.mNum = substitute.getIntent().getStringExtra("num");
    substitute.mGroup_id = substitute.getIntent().getStringExtra("group_id");
    substitute.one_id = substitute.getIntent().getStringExtra("one_id");
    // The extra key is "goodtype" with no underscore, so callers must put the value under that
    // spelling.
    substitute.good_type = substitute.getIntent().getStringExtra("goodtype");
  }
}
