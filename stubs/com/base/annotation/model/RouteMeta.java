// Stand-in for the path router's annotation library (outside code no registry serves): one route of a generated
// route group, as the group's loadInto builds it. The router needs only the target's kind and class.
package com.base.annotation.model;

import com.base.annotation.enums.RouteType;

import java.util.Map;

public class RouteMeta {
    private final ClassLoader classLoader;
    private final RouteType type;
    private final String className;

    private RouteMeta(ClassLoader classLoader, RouteType type, String className) {
        this.classLoader = classLoader;
        this.type = type;
        this.className = className;
    }

    /** path, group, paramsType, priority and extra describe the route for tools; lookups go by the map's key. */
    public static RouteMeta build(ClassLoader classLoader, RouteType type, String className, String path,
                                  String group, Map<String, Integer> paramsType, int priority, int extra) {
        return new RouteMeta(classLoader, type, className);
    }

    /** The target class, loaded by the group's class loader; null when this build does not hold it. */
    public Class<?> getDestination() {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public RouteType getType() {
        return type;
    }
}
