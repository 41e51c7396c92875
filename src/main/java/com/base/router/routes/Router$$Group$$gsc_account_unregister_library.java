/*
 * Registers the ten screens of the gsc_account_unregister_library route group into a
 * caller-supplied map, keyed by a mixed-case path. The single method first gives the patch proxy a
 * chance to take over the call; only if it does not does it write the entries. Each value is a
 * RouteMeta that records the page type, the fully qualified target class name, a lowercase copy of
 * the path, the group name, an optional map from parameter name to integer code, and two trailing
 * integers that are identical in every entry.
 */
package com.base.router.routes;

import com.base.annotation.enums.RouteType;
import com.base.annotation.model.RouteMeta;
import com.base.autopathbase.ChangeQuickRedirect;
import com.base.router.facade.template.IRouteGroup;
import com.calvalio.cobbler.patch.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Route group: gsc_account_unregister_library
 */
public class Router$$Group$$gsc_account_unregister_library implements IRouteGroup {
  /**
   * Handed to every PatchProxy.proxy call in this class; whatever the proxy does with it decides
   * whether loadInto runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Uses Map.put, so a path already in atlas is overwritten. The ten keys written here are all
   * distinct, so calling this twice leaves the same ten entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The proxy receives the argument array, this instance, the redirect field, false, the fixed
    // id 3008, and the parameter and return types of this method.
    if (PatchProxy.proxy(new Object[]{atlas}, this, changeQuickRedirect, false, 3008, new Class[]{Map.class}, void.class).isSupported) {
      // A supported result skips every registration below, so atlas comes back unchanged.
      return;
    }
    // The loader of this group class is fetched once and passed to every RouteMeta.build call
    // below.
    ClassLoader classLoader = Router$$Group$$gsc_account_unregister_library.class.getClassLoader();
    // The parameter map is a double-brace anonymous HashMap subclass, built anew on every call,
    // that fills itself in its initializer.
    atlas.put("/gsc_account_unregister_library/AccountUnregisterAgreementFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterAgreementFragment", "/gsc_account_unregister_library/accountunregisteragreementfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_init_model", 10); put("game_role", 8); put("model", 10); }}, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterDescFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterDescFragment", "/gsc_account_unregister_library/accountunregisterdescfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("game_role", 8); }}, -1, -2147483648));
    // This is the only entry that passes null instead of a parameter map.
    atlas.put("/gsc_account_unregister_library/AccountUnregisterEmptyActivity", RouteMeta.build(classLoader, RouteType.ACTIVITY, "com.calvalio.account_unregister.AccountUnregisterEmptyActivity", "/gsc_account_unregister_library/accountunregisteremptyactivity", "gsc_account_unregister_library", null, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterEndingFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterEndingFragment", "/gsc_account_unregister_library/accountunregisterendingfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_apply_model", 10); }}, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterFormSubmitFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterFormSubmitFragment", "/gsc_account_unregister_library/accountunregisterformsubmitfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_init_model", 10); put("game_role", 8); put("model", 10); }}, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterGameRecordFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterGameRecordFragment", "/gsc_account_unregister_library/accountunregistergamerecordfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_init_model", 10); put("game_role", 8); put("model", 10); }}, -1, -2147483648));
    // This is the only entry whose parameters are account_unregister_intercept_code and
    // account_unregister_intercept_msg, both with code 8.
    atlas.put("/gsc_account_unregister_library/AccountUnregisterInterceptFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterInterceptFragment", "/gsc_account_unregister_library/accountunregisterinterceptfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_intercept_code", 8); put("account_unregister_intercept_msg", 8); }}, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterVerifyFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterVerifyFragment", "/gsc_account_unregister_library/accountunregisterverifyfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_init_model", 10); put("game_role", 8); put("model", 10); }}, -1, -2147483648));
    atlas.put("/gsc_account_unregister_library/AccountUnregisterVerifySubmitFragment", RouteMeta.build(classLoader, RouteType.FRAGMENT, "com.calvalio.account_unregister.AccountUnregisterVerifySubmitFragment", "/gsc_account_unregister_library/accountunregisterverifysubmitfragment", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("account_unregister_init_model", 10); put("game_role", 8); put("model", 10); }}, -1, -2147483648));
    // This is the only entry that declares a qrcode parameter, and the only code 0 in the group.
    atlas.put("/gsc_account_unregister_library/AccountUnregisterWaitingPeriodActivity", RouteMeta.build(classLoader, RouteType.ACTIVITY, "com.calvalio.account_unregister.AccountUnregisterWaitingPeriodActivity", "/gsc_account_unregister_library/accountunregisterwaitingperiodactivity", "gsc_account_unregister_library", new java.util.HashMap<String, Integer>(){{put("model", 10); put("qrcode", 0); }}, -1, -2147483648));
  }
}
