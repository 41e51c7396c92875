// Stand-in for the path router's annotation library (outside code no registry serves): the kinds of route target.
package com.base.annotation.enums;

public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    PROVIDER
}
