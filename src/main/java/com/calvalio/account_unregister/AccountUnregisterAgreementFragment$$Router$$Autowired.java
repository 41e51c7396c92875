/*
 * Fills the agreement page's routed fields from its arguments Bundle when the router injects it; a
 * key the caller did not put in leaves its field null.
 */
package com.calvalio.account_unregister;

import com.base.router.facade.template.ISyringe;

public class AccountUnregisterAgreementFragment$$Router$$Autowired implements ISyringe {
  /**
   * Copies the user, the init answer and the game role that the router put in the arguments into the target.
   */
  @Override
  public void inject(Object target) {
    // getArguments() must already be set, or the first read throws NullPointerException.
    AccountUnregisterAgreementFragment substitute = (AccountUnregisterAgreementFragment)target;
    substitute.userInfoModel = substitute.getArguments().getParcelable("model");
    substitute.initResModel = substitute.getArguments().getParcelable("account_unregister_init_model");
    substitute.gameRole = substitute.getArguments().getString("game_role");
  }
}
