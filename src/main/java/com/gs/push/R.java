package com.gs.push;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int default_notification_channel_id = 2131624502;
        public static final int system_default_channel = 2131624886;
        public static final int push_jiguang_appid = 2131624876;
        public static final int push_xiaomi_appid = 2131624883;
        public static final int push_xiaomi_appkey = 2131624884;
        public static final int push_huawei_appid = 2131624875;

        public static final int push_honor_appid = 2131624874;//荣耀推送
        public static final int push_meizu_appid = 2131624877;//魅族推送
        public static final int push_meizu_appkey = 2131624878;
        public static final int push_oppo_appkey = 2131624879;//OPPO
        public static final int push_oppo_appsecret = 2131624880;
        public static final int push_vivo_appid = 2131624881;//VIVO
        public static final int push_vivo_appkey = 2131624882;
    }
}
