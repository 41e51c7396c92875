package com.base.socializelib.data;

import java.util.Map;

/** The share library's tracking events. */
public class SocializeData {
    public static void trackData(String action, String target, String page, Map<String, String> extra) {
    }

    public static void trackMediaData(String media, String status) {
    }

    public static void trackMediaDataWithErrorMsg(String media, String status, String errorMsg) {
    }
}
