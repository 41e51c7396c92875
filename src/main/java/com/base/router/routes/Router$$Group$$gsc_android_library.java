/*
 * Registers one route: the path /gsc_android_library/CommonApiUtils maps to a PROVIDER RouteMeta
 * naming com.calvalio.base.utils.CommonApiUtils, loaded with this class's class loader.
 */
package com.base.router.routes;

import com.base.annotation.enums.RouteType;
import com.base.annotation.model.RouteMeta;
import com.base.router.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route group: gsc_android_library
 */
public class Router$$Group$$gsc_android_library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gsc_android_library/CommonApiUtils", RouteMeta.build(Router$$Group$$gsc_android_library.class.getClassLoader(), RouteType.PROVIDER, "com.calvalio.base.utils.CommonApiUtils", "/gsc_android_library/commonapiutils", "gsc_android_library", null, -1, -2147483648));
  }
}
