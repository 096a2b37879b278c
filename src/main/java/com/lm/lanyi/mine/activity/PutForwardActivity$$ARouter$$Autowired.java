/*
 * When ARouter injects PutForwardActivity, fills its module and type fields from the string extras
 * of the intent that started it. An absent extra sets the field to null, which replaces its
 * declared default.
 */
package com.lm.lanyi.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PutForwardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PutForwardActivity substitute = (PutForwardActivity)target;
    substitute.module = substitute.getIntent().getStringExtra("module");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
