package com.base.socializelib;

public final class R {
    private R() {}

    public static final class anim {
        public static final int in = 2130772010;
        public static final int out = 2130772011;

        private anim() {}
    }

    public static final class attr {
        public static final int left_bottom_radius = 2130903219;
        public static final int left_top_radius = 2130903220;
        public static final int radius = 2130903266;
        public static final int right_bottom_radius = 2130903270;
        public static final int right_top_radius = 2130903271;

        private attr() {}
    }

    public static final class color {
        public static final int aweme_loading_view_background = 2131034141;
        public static final int aweme_loading_view_text_color = 2131034142;
        public static final int aweme_network_error_button_color = 2131034143;
        public static final int aweme_network_error_content_color = 2131034144;
        public static final int aweme_network_error_dialog_bg = 2131034145;
        public static final int aweme_network_error_title_color = 2131034146;
        public static final int aweme_open_loading_color1 = 2131034147;
        public static final int aweme_open_loading_color2 = 2131034148;
        public static final int bili_dynamic_main_color = 2131034153;
        public static final int color_primary = 2131034163;
        public static final int color_primary_dark = 2131034164;
        public static final int open_platform_common_System_Primary = 2131034316;
        public static final int share_item_text_color = 2131034331;
        public static final int share_line_color = 2131034332;
        public static final int share_title_text_color = 2131034333;
        public static final int socialize_FF20AAE2 = 2131034334;
        public static final int socialize_FF212121 = 2131034335;
        public static final int socialize_FF505050 = 2131034336;
        public static final int socialize_FFC0C0C0 = 2131034337;
        public static final int socialize_gray = 2131034338;

        private color() {}
    }

    public static final class dimen {
        public static final int default_loading_side = 2131099737;
        public static final int share_item_text_size = 2131099894;
        public static final int share_text_size = 2131099895;
        public static final int socialize_dimen_dp_16 = 2131099896;
        public static final int socialize_dimen_dp_20 = 2131099897;
        public static final int socialize_dimen_dp_280 = 2131099898;
        public static final int socialize_dimen_dp_30 = 2131099899;
        public static final int socialize_dimen_dp_36 = 2131099900;
        public static final int socialize_dimen_dp_48 = 2131099901;
        public static final int socialize_dimen_dp_60 = 2131099902;
        public static final int socialize_dimen_dp_80 = 2131099903;
        public static final int socialize_dimen_sp_14 = 2131099904;
        public static final int socialize_dimen_sp_16 = 2131099905;
        public static final int socialize_shareboard_size = 2131099906;

        private dimen() {}
    }

    public static final class drawable {
        public static final int aweme_open_common_retry_bg = 2131165265;
        public static final int bili_dynamic_ic_progress_bg = 2131165270;
        public static final int bili_dynamic_ic_progress_primary = 2131165271;
        public static final int bili_dynamic_ic_progress_secondary = 2131165272;
        public static final int bili_dynamic_layerlist_progress_horizontal = 2131165273;
        public static final int douyin = 2131165332;
        public static final int douyin_contact = 2131165333;
        public static final int dt = 2131165334;
        public static final int icon_web_authorize_titlebar_back = 2131165547;
        public static final int openplatform_auth_backpress_icon = 2131165562;
        public static final int openplatform_open_custom_dialog_bg = 2131165563;
        public static final int qq = 2131165564;
        public static final int qzone = 2131165565;
        public static final int retry_btn_default = 2131165568;
        public static final int retry_btn_press = 2131165569;
        public static final int retry_btn_selector = 2131165570;
        public static final int selector_web_authorize_titlebar_back = 2131165571;
        public static final int share_content_bg = 2131165572;
        public static final int share_content_port_bg = 2131165573;
        public static final int share_line_bg = 2131165574;
        public static final int sina = 2131165575;
        public static final int socialize_anim_loading = 2131165576;
        public static final int socialize_button_content_bg = 2131165577;
        public static final int socialize_close = 2131165578;
        public static final int socialize_dialog_loading = 2131165579;
        public static final int socialize_error_web = 2131165580;
        public static final int socialize_shadow = 2131165581;
        public static final int taptap = 2131165584;
        public static final int wechat = 2131165590;
        public static final int weibosdk_common_shadow_top = 2131165591;
        public static final int weibosdk_empty_failed = 2131165592;
        public static final int wxcircle = 2131165593;

        private drawable() {}
    }

    public static final class id {
        public static final int auth_title_tv = 2131296318;
        public static final int auth_top_divider = 2131296319;
        public static final int aweme_web_auth_content_webview = 2131296320;
        public static final int cancel = 2131296331;
        public static final int click_ll = 2131296346;
        public static final int confirm = 2131296353;
        public static final int content_fl = 2131296357;
        public static final int content_tv = 2131296358;
        public static final int custom_dialog_fl = 2131296361;
        public static final int double_loading_view = 2131296367;
        public static final int error_retry_click = 2131296370;
        public static final int error_tips = 2131296371;
        public static final int horizontal_divide = 2131296553;
        public static final int iv_socialize_apple_close = 2131296630;
        public static final int open_header_view = 2131296735;
        public static final int open_loading_group = 2131296736;
        public static final int open_rl_container = 2131296737;
        public static final int progressBarLayout = 2131296742;
        public static final int socialize_bg = 2131296794;
        public static final int socialize_content_ll = 2131296795;
        public static final int socialize_dynamic_id = 2131296796;
        public static final int socialize_line = 2131296797;
        public static final int socialize_ll_error = 2131296798;
        public static final int socialize_ll_load = 2131296799;
        public static final int socialize_share_cancle = 2131296800;
        public static final int socialize_share_hsv = 2131296801;
        public static final int socialize_share_scorollView = 2131296802;
        public static final int socialize_share_title = 2131296803;
        public static final int socialize_shareboard_image = 2131296804;
        public static final int socialize_shareboard_pltform_name = 2131296805;
        public static final int statusbar_image_view_offset = 2131296816;
        public static final int statusbar_status_bar_view = 2131296817;
        public static final int tv_confirm = 2131296884;
        public static final int tv_content = 2131296885;
        public static final int tv_socialize_apple_title = 2131297112;
        public static final int tv_socialize_refresh_submit = 2131297113;
        public static final int tv_title = 2131297854;
        public static final int vertical_divide = 2131297125;
        public static final int wv_socialize_apple_login = 2131297151;

        private id() {}
    }

    public static final class layout {
        public static final int aweme_open_loading_layout = 2131492894;
        public static final int layout_aweme_open_common_error = 2131493101;
        public static final int layout_open_loading_view = 2131493102;
        public static final int layout_open_network_error_dialog = 2131493103;
        public static final int layout_open_web_authorize = 2131493104;
        public static final int openplatform_open_custom_dialog = 2131493112;
        public static final int socialize_activity_apple_login = 2131493116;
        public static final int socialize_share_item = 2131493117;
        public static final int socialize_share_layout_l = 2131493118;
        public static final int socialize_share_layout_p = 2131493119;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131623969;
        public static final int aweme_loading = 2131623971;
        public static final int aweme_open_auth_title = 2131623972;
        public static final int aweme_open_dialog_cancel = 2131623973;
        public static final int aweme_open_dialog_confirm = 2131623974;
        public static final int aweme_open_error_tips_cancel = 2131623975;
        public static final int aweme_open_network_error_confirm = 2131623976;
        public static final int aweme_open_network_error_tips = 2131623977;
        public static final int aweme_open_network_error_title = 2131623978;
        public static final int aweme_open_request_click_to_retry = 2131623979;
        public static final int aweme_open_request_error = 2131623980;
        public static final int aweme_open_ssl_cancel = 2131623981;
        public static final int aweme_open_ssl_continue = 2131623982;
        public static final int aweme_open_ssl_error = 2131623983;
        public static final int aweme_open_ssl_expired = 2131623984;
        public static final int aweme_open_ssl_mismatched = 2131623985;
        public static final int aweme_open_ssl_notyetvalid = 2131623986;
        public static final int aweme_open_ssl_ok = 2131623987;
        public static final int aweme_open_ssl_untrusted = 2131623988;
        public static final int aweme_open_ssl_warning = 2131623989;
        public static final int aweme_open_web_auth_cancel = 2131623990;
        public static final int bili_dynamic_dialog_btn_i_know = 2131623991;
        public static final int bili_dynamic_dialog_btn_i_know_v2 = 2131623992;
        public static final int bili_dynamic_dialog_msg_request_storage_permissions = 2131623993;
        public static final int bili_dynamic_following_file_not_exit = 2131623994;
        public static final int bili_dynamic_following_version_not_support = 2131623995;
        public static final int bili_dynamic_no_support_type = 2131623996;
        public static final int bili_dynamic_not_support_type = 2131623997;
        public static final int bili_dynamic_upload_failure = 2131623998;
        public static final int login_failed = 2131624400;
        public static final int login_sdk_invalidParam = 2131624401;
        public static final int login_sdk_not_install = 2131624402;
        public static final int share_sdk_close = 2131624415;
        public static final int share_sdk_error = 2131624416;
        public static final int share_sdk_image_failed = 2131624417;
        public static final int share_sdk_invalidParam = 2131624418;
        public static final int share_sdk_not_install = 2131624419;
        public static final int share_sdk_not_supported = 2131624420;
        public static final int share_sdk_success = 2131624421;
        public static final int share_text_cancle = 2131624422;
        public static final int share_text_dt = 2131624423;
        public static final int share_text_qq = 2131624424;
        public static final int share_text_qq_zone = 2131624425;
        public static final int share_text_sina = 2131624426;
        public static final int share_text_title = 2131624427;
        public static final int share_text_weixin = 2131624428;
        public static final int share_text_weixin_circle = 2131624429;
        public static final int socialize_qq_not_support_text = 2131624430;
        public static final int socialize_refresh_ui = 2131624431;
        public static final int socialize_retry_net = 2131624432;

        private string() {}
    }

    public static final class style {
        public static final int BiliDynamic_AppTheme_NoActionBar = 2131689634;
        public static final int BiliDynamic_FullScreen_Translucent = 2131689635;
        public static final int Share_BottomDialogAnimation = 2131689663;
        public static final int Share_BottomDialogStyle = 2131689664;
        public static final int custom_dialog = 2131689833;

        private style() {}
    }

    public static final class styleable {
        public static final int RoundCornerImageView_left_bottom_radius = 0;
        public static final int RoundCornerImageView_left_top_radius = 1;
        public static final int RoundCornerImageView_radius = 2;
        public static final int RoundCornerImageView_right_bottom_radius = 3;
        public static final int RoundCornerImageView_right_top_radius = 4;
        public static final int[] RoundCornerImageView = new int[]{2130903219, 2130903220, 2130903266, 2130903270, 2130903271};

        private styleable() {}
    }

    public static final class xml {
        public static final int gsc_share_file_paths = 2131820544;
        public static final int share_file_paths = 2131820545;
        public static final int wbsdk_filepaths = 2131820546;

        private xml() {}
    }
}
