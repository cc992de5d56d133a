/*
 * Fills MainActivity's fields when ARouter.inject runs. It looks up the serialization service,
 * then resolves the "/supermall/service" route and stores the result as the activity's
 * IMallService.
 */
package com.dortanor.zd_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortanor.zd_common.router.IMallService;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.iMallService = (IMallService) ARouter.getInstance().build("/supermall/service").navigation();

  }
}
