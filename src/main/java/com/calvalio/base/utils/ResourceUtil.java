/*
 * Resolves resource ids by name and type through Resources.getIdentifier against the context's
 * package name. Every typed getter is a thin wrapper around that lookup. getColor turns an id into
 * a color value using the context's theme.
 */
package com.calvalio.base.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the context's package, so that code shipped in several packages finds the
 * resources the app was built with. 0 when there is no such resource.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Same lookup as getId; both names resolve the "id" type.
     */
    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getColor(Context context, int colorId) {
        // This Resources.getColor form, which takes a theme, needs API 23.
        return context.getResources().getColor(colorId, context.getTheme());
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The name and type must match exactly, for example "iv_gs_title_close" with "id";
        // anything else gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
