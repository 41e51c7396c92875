/*
 * Fills the intercept dialog's fields from its arguments Bundle: the message and code strings
 * under the keys set by the description dialog, plus routeService resolved from the
 * /auth/close_account route.
 */
package com.calvalio.account_unregister;

import com.base.router.facade.service.SerializationService;
import com.base.router.facade.template.ISyringe;
import com.base.router.launcher.Router;
import com.calvalio.base.service.RouteProcessService;

public class AccountUnregisterInterceptFragment$$Router$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    AccountUnregisterInterceptFragment substitute = (AccountUnregisterInterceptFragment)target;
    // getArguments() must be non-null here, so the dialog has to be created with arguments before
    // inject runs.
    substitute.msg = substitute.getArguments().getString("account_unregister_intercept_msg");
    substitute.interceptCode = substitute.getArguments().getString("account_unregister_intercept_code");
    substitute.routeService = (RouteProcessService) Router.getInstance().build("/auth/close_account").navigation();
  }
}
