/*
 * Sets NewAccountLoginActivity's isBind from the launching intent's "IsBind" boolean extra,
 * keeping the field's current value when the extra is absent; inject casts its target to that
 * activity.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewAccountLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewAccountLoginActivity substitute = (NewAccountLoginActivity)target;
    substitute.isBind = substitute.getIntent().getBooleanExtra("IsBind", substitute.isBind);
  }
}
