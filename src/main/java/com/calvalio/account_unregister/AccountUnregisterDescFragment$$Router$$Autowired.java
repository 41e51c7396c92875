/*
 * Injects the description page's game role from its arguments and looks up the close-account
 * flow's service through the router, so the page can report the flow's end through notifyFinish.
 */
package com.calvalio.account_unregister;

import com.base.router.facade.template.ISyringe;
import com.base.router.launcher.Router;
import com.calvalio.base.service.RouteProcessService;

public class AccountUnregisterDescFragment$$Router$$Autowired implements ISyringe {
  /**
   * Copies the game role that the router put in the arguments into the target, and resolves the flow's
   * routeProcessService from "/auth/close_account" on each inject.
   */
  @Override
  public void inject(Object target) {
    AccountUnregisterDescFragment substitute = (AccountUnregisterDescFragment)target;
    substitute.gameRole = substitute.getArguments().getString("game_role");
    // The navigation result is cast, so the route must resolve to a RouteProcessService or this
    // throws ClassCastException; null passes the cast.
    substitute.routeProcessService = (RouteProcessService) Router.getInstance().build("/auth/close_account").navigation();
  }
}
