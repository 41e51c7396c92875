// Stand-in for the path router (outside code no registry serves). build(path).navigation() loads the route group
// named by the path's first segment (the generated com.base.router.routes.Router$$Group$$<group>, by name), then
// creates the route's fragment with the postcard's arguments, or its service (once); an unknown path gives null.
// inject(target) runs the target's generated <Class>$$Router$$Autowired.
package com.base.router.launcher;

import android.app.Fragment;

import com.base.annotation.enums.RouteType;
import com.base.annotation.model.RouteMeta;
import com.base.router.facade.Postcard;
import com.base.router.facade.template.IRouteGroup;
import com.base.router.facade.template.ISyringe;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Router {
    private static final String GROUP_PREFIX = "com.base.router.routes.Router$$Group$$";
    private static final Router INSTANCE = new Router();

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** A service registered in a loaded group whose class is of that type, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        for (RouteMeta meta : routes.values()) {
            Class<?> destination = meta.getType() == RouteType.PROVIDER ? meta.getDestination() : null;
            if (destination != null && service.isAssignableFrom(destination)) {
                return (T) service(destination);
            }
        }
        return null;
    }

    public synchronized Object navigation(Postcard postcard) {
        RouteMeta meta = find(postcard.getPath());
        Class<?> destination = meta == null ? null : meta.getDestination();
        if (destination == null) {
            return null;
        }
        switch (meta.getType()) {
            case FRAGMENT:
                Object fragment = newInstance(destination);
                if (fragment instanceof Fragment) {
                    ((Fragment) fragment).setArguments(postcard.getExtras());
                }
                return fragment;
            case PROVIDER:
                return service(destination);
            default:
                return null;
        }
    }

    public void inject(Object target) {
        Class<?> syringe;
        try {
            syringe = Class.forName(target.getClass().getName() + "$$Router$$Autowired", true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        ((ISyringe) newInstance(syringe)).inject(target);
    }

    private RouteMeta find(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            return null;
        }
        String group = path.substring(1, path.indexOf('/', 1));
        if (loadedGroups.add(group)) {
            try {
                ((IRouteGroup) newInstance(Class.forName(GROUP_PREFIX + group))).loadInto(routes);
            } catch (ClassNotFoundException e) {
                // no such group in this build
            }
        }
        return routes.get(path);
    }

    private Object service(Class<?> destination) {
        Object service = services.get(destination);
        if (service == null) {
            service = newInstance(destination);
            services.put(destination, service);
        }
        return service;
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
