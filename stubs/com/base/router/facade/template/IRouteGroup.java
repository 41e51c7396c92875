// Stand-in for the path router (outside code no registry serves): a generated route group, named
// com.base.router.routes.Router$$Group$$<group>, adds its routes to the router's map.
package com.base.router.facade.template;

import com.base.annotation.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
