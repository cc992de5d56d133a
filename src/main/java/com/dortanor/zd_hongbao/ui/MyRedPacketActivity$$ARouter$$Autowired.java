/*
 * ARouter autowired injector for MyRedPacketActivity, run through ARouter.inject. It looks up the
 * SerializationService and copies the "list_type" int extra into the public type field, keeping
 * the field's current value when the extra is absent.
 */
package com.dortanor.zd_hongbao.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyRedPacketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyRedPacketActivity substitute = (MyRedPacketActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("list_type", substitute.type);
  }
}
