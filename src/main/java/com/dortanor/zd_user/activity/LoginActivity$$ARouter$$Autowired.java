/*
 * Fills LoginActivity's iMallService when ARouter injection runs on the activity. It first looks
 * up ARouter's SerializationService into a field, then casts the target to LoginActivity and
 * assigns the object returned by navigating to the "/supermall/service" route.
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.router.IMallService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.iMallService = (IMallService) ARouter.getInstance().build("/supermall/service").navigation();
  }
}
