package com.calvalio.progurad;

/** The same lookups by name as com.calvalio.base.utils.ResourceUtil, under the name the user-message screens use. */
public class ResourceUtil extends com.calvalio.base.utils.ResourceUtil {
}
