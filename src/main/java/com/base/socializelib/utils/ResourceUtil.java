package com.base.socializelib.utils;

/** The same lookups by name as com.calvalio.base.utils.ResourceUtil, under the name the share library uses. */
public class ResourceUtil extends com.calvalio.base.utils.ResourceUtil {
}
