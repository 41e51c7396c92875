package com.jalnovel.android.main.shell;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int appid = 2131623970;

        public static final int channelid = 2131623999;

        public static final int merchantid = 2131624403;

        public static final int one_appkey = 2131624404;

        public static final int one_global_area_id = 2131624405;

        public static final int one_global_brand_id = 2131624406;

        public static final int one_global_channel_id = 2131624407;

        public static final int one_global_channel_name = 2131624408;

        public static final int one_global_game_id = 2131624409;

        public static final int one_is_parent_package = 2131624410;

        public static final int one_sdk_version = 2131624411;

        public static final int serverid = 2131624413;

        public static final int servername = 2131624414;
    }
}
