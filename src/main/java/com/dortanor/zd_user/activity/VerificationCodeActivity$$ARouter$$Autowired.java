/*
 * Fills the iMallService field of a VerificationCodeActivity when ARouter injection runs on it, by
 * resolving the object registered under the path "/supermall/service".
 */
package com.dortanor.zd_user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.router.IMallService;

public class VerificationCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerificationCodeActivity substitute = (VerificationCodeActivity)target;
    // The cast throws ClassCastException if that path resolves to an object that does not
    // implement IMallService.
    substitute.iMallService = (IMallService) ARouter.getInstance().build("/supermall/service").navigation();
  }
}
