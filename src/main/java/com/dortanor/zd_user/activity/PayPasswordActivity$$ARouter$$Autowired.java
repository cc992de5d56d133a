/*
 * Copies the int extra "intentType" from the launching Intent onto a PayPasswordActivity when
 * ARouter.getInstance().inject is called on it. If the extra is absent, the field keeps its
 * current value.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    PayPasswordActivity substitute = (PayPasswordActivity)target;
    substitute.intentType = substitute.getIntent().getIntExtra("intentType", substitute.intentType);
  }
}
