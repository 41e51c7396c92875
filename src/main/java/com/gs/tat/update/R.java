package com.gs.tat.update;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int tapupdate_dialog_confrim = 2131493336;
        public static final int tapupdate_dialog_update = 2131493340;
        public static final int tapupdate_dialog_error = 2131493337;
        public static final int tapupdate_dialog_force_update = 2131493338;
        public static final int tapupdate_dialog_loading = 2131493339;

        public static final int activty_tap_login = 2131492893;
        public static final int fragment_webview_login = 2131492908;

        public static final int layout_tap_toast = 2131493105;
        public static final int toast_layout = 2131493121;
    }

    public static final class id {
        private id() {
        }

        public static final int force_update_root = 2131297884;
        public static final int force_update_content = 2131297879;
        public static final int force_update_content_title = 2131297880;
        public static final int force_update_game_version = 2131297883;
        public static final int force_update_date = 2131297881;
        public static final int force_update_confirm = 2131297878;
        public static final int force_update_exit = 2131297882;

        public static final int iv_request_error = 2131297889;
        public static final int tv_error_tips = 2131297902;
        public static final int tv_other_tips = 2131297907;
        public static final int ll_retry = 2131297895;
        public static final int iv_icon_retry = 2131297887;
        public static final int update_error_dialog_cancel = 2131297910;
        public static final int update_error_dialog_retry = 2131297911;
        public static final int fl_root_container = 2131297876;
        public static final int ll_func_container = 2131297892;
        public static final int tips_container = 2131297898;
        public static final int tv_update_title = 2131297909;
        public static final int ll_ready_container = 2131297894;
        public static final int tv_ready_tips = 2131297908;
        public static final int ll_download_container = 2131297891;
        public static final int tv_download_content_title = 2131297900;
        public static final int iv_download_speed_triangle_1 = 2131297885;
        public static final int iv_download_speed_triangle_2 = 2131297886;
        public static final int ll_speed_triangle = 2131297896;
        public static final int tv_download_speed = 2131297901;
        public static final int tv_func_tips = 2131297906;
        public static final int update_error_dialog_root_container = 2131297912;
        public static final int iv_loading = 2131297888;
        public static final int container = 2131297185;
        public static final int left = 2131297474;
        public static final int center = 2131297173;
        public static final int right = 2131297546;
        public static final int iv_update_cancel = 2131297890;
        public static final int tv_developer_info = 2131297899;
        public static final int flex_link_container = 2131297877;
        public static final int ll_progress_container = 2131297893;
        public static final int pb_download_progress = 2131297897;
        public static final int tv_func_button = 2131297903;
        public static final int tv_func_negative = 2131297904;

        public static final int tv_func_positive = 2131297905;
        public static final int web_container = 2131297139;
        public static final int webview = 2131297141;
        public static final int close = 2131297182;

        public static final int tap_toast_text = 2131296840;
        public static final int tv_tap_toast = 2131297115;

        public static final int progress = 2131296741;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int tapupdate_bg_dialog_update = 2131165884;

        public static final int tapupdate_bg_download_progress = 2131165885;

        public static final int tapupdate_bg_loading = 2131165886;
        public static final int tapupdate_selector_close_button = 2131165896;
        public static final int tapupdate_icon_close = 2131165888;
        public static final int tapupdate_icon_close_pressed = 2131165889;
        public static final int tapupdate_link_divider = 2131165895;

        public static final int tap_update_tips = 2131165883;
        public static final int tapupdate_icon_error = 2131165892;
        public static final int tapupdate_icon_retry = 2131165894;
        public static final int tapupdate_icon_loading = 2131165893;
        public static final int tapupdate_icon_download_speed = 2131165890;
        public static final int tapupdate_icon_download_speed_triangle = 2131165891;

        public static final int tapupdate_download_progress_bar = 2131165887;

        public static final int tapupdate_selector_func_button_positive = 2131165898;
        public static final int tapupdate_selector_func_button_negative = 2131165897;

        public static final int bg_avatar_circle = 2131165267;
        public static final int relation_avatar_placeholder_dark = 2131165566;
        public static final int relation_avatar_placeholder_light = 2131165567;
        public static final int ic_webview_close = 2131165545;
        public static final int cancel = 2131165284;
        public static final int cancel_pressed = 2131165285;



        public static final int bg_tap_toast = 2131165269;
        public static final int tap_toast_avatar = 2131165583;
        public static final int toast_bg = 2131165586;

        public static final int bg_loading = 2131165268;

        public static final int web_container_background = 2131165589;
    }

    public static final class attr {
        private attr() {
        }

        public static final int tag_gravity = 2130903414;
        public static final int max_select = 2130903413;
    }


    public static final class font {
        private font() {
        }

        public static final int taptap_ratings_bold = 2131230720;
    }


    public static final class color {
        private color() {
        }

        public static final int tap_sdk_common_landscape_friends_background = 2131034357;
        public static final int tap_sdk_common_notification_background_color = 2131034358;

        public static final int tap_sdk_common_BDBDBD = 2131034346;
        public static final int tap_sdk_common_C89A7B = 2131034347;
        public static final int tap_sdk_common_FDDA58 = 2131034348;
        public static final int tap_sdk_common_primary_deepblue = 2131034362;
        public static final int tap_sdk_common_primary_black = 2131034359;
        public static final int tap_sdk_common_primary_blue_gardient_strong = 2131034360;

        public static final int tap_sdk_common_primary_blue_gardient_weak = 2131034361;

        public static final int tap_sdk_common_primary_purple = 2131034367;
        public static final int tap_sdk_common_primary_purple_light = 2131034368;

        public static final int tap_sdk_common_primary_tap_blue = 2131034371;
        public static final int tap_sdk_common_primary_tap_blue_light = 2131034373;
        public static final int tap_sdk_common_primary_tap_blue_text = 2131034374;

        public static final int tap_sdk_common_primary_tap_blue_a50 = 2131034372;

        public static final int tap_sdk_common_primary_red = 2131034369;
        public static final int tap_sdk_common_primary_red_light = 2131034370;

        public static final int tap_sdk_common_primary_orange = 2131034363;
        public static final int tap_sdk_common_primary_orange_light = 2131034366;
        public static final int tap_sdk_common_primary_orange_gardient_strong = 2131034364;
        public static final int tap_sdk_common_primary_orange_gardient_weak = 2131034365;

        public static final int tap_sdk_common_primary_white = 2131034375;
        public static final int tap_sdk_common_primary_white_gardient_strong = 2131034376;
        public static final int tap_sdk_common_primary_white_gardient_weak = 2131034377;

        public static final int tap_sdk_common_gray_01 = 2131034349;
        public static final int tap_sdk_common_gray_02 = 2131034350;
        public static final int tap_sdk_common_gray_03 = 2131034351;
        public static final int tap_sdk_common_gray_04 = 2131034352;
        public static final int tap_sdk_common_gray_05 = 2131034353;
        public static final int tap_sdk_common_gray_06 = 2131034354;
        public static final int tap_sdk_common_gray_07 = 2131034355;
        public static final int tap_sdk_common_gray_08 = 2131034356;

        public static final int tap_sdk_common_tab_title_selected_color = 2131034380;
        public static final int tap_sdk_common_tab_title_unselected_color = 2131034381;
        public static final int tap_sdk_common_tab_count_selected_color = 2131034378;
        public static final int tap_sdk_common_tab_count_unselected_color = 2131034379;
        public static final int tap_sdk_extension_surface_white =2131034419;

        public static final int tap_sdk_extension_surface_gray =2131034418;
        public static final int tap_sdk_extension_background_white =2131034385;

        public static final int tap_sdk_extension_dialog_white =2131034397;
        public static final int tap_sdk_extension_background_white_new =2131034386;
        public static final int tap_sdk_extension_shadow_bg_white =2131034416;
        public static final int tap_sdk_extension_shadow_bg_white_02 =2131034417;
        public static final int tap_sdk_extension_card_shadow_color =2131034390;
        public static final int tap_sdk_extension_background_gray =2131034382;
        public static final int tap_sdk_extension_background_keep_white =2131034384;
        public static final int tap_sdk_extension_background_keep_black =2131034383;
        public static final int tap_sdk_extension_components_black =2131034391;

        public static final int tap_sdk_extension_components_gray =2131034392;
        public static final int tap_sdk_extension_overlay_black =2131034411;
        public static final int tap_sdk_extension_divider_gray =2131034398;
        public static final int tap_sdk_extension_cover_a60 =2131034395;
        public static final int tap_sdk_extension_link =2131034403;
        public static final int tap_sdk_extension_darker_gray =2131034396;
        public static final int tap_sdk_extension_buttonlabel_white =2131034389;
        public static final int tap_sdk_extension_toast_black =2131034420;

        public static final int tap_sdk_extension_coral =2131034393;
        public static final int tap_sdk_extension_coral_light =2131034394;
        public static final int tap_sdk_extension_yellow =2131034421;
        public static final int tap_sdk_extension_yellow_light =2131034422;
        public static final int tap_sdk_extension_orange =2131034409;
        public static final int tap_sdk_extension_orange_light =2131034410;
        public static final int tap_sdk_extension_lime =2131034401;
        public static final int tap_sdk_extension_lime_light =2131034402;
        public static final int tap_sdk_extension_green =2131034399;
        public static final int tap_sdk_extension_green_light =2131034400;
        public static final int tap_sdk_extension_magenta =2131034405;
        public static final int tap_sdk_extension_magenta_light =2131034406;
        public static final int tap_sdk_extension_pink =2131034412;
        public static final int tap_sdk_extension_pink_light =2131034413;
        public static final int tap_sdk_extension_purple =2131034414;
        public static final int tap_sdk_extension_purple_light =2131034415;
        public static final int tap_sdk_extension_mazarine =2131034407;
        public static final int tap_sdk_extension_mazarine_light =2131034408;
        public static final int tap_sdk_extension_blue =2131034387;
        public static final int tap_sdk_extension_blue_light =2131034388;

        public static final int tap_sdk_extension_loading_gradient_gray =2131034404;
    }


    public static final class styleable {
        private styleable() {
        }

        public static final int[] TagFlowLayout = {R.attr.max_select, R.attr.tag_gravity};
        public static final int TagFlowLayout_tag_gravity = 1;
        public static final int TagFlowLayout_max_select = 0;
    }

    public static final class style {
        private style() {
        }

        public static final int TapFullScreenTheme = 2131689666;
        public static final int tap_china_caption_10_b= 2131689869;
        public static final int tap_china_caption_10_r= 2131689870;
        public static final int tap_china_caption_11_B= 2131689871;
        public static final int tap_china_caption_11_r= 2131689872;
        public static final int tap_china_caption_12_b= 2131689873;
        public static final int tap_china_caption_12_r= 2131689874;
        public static final int tap_china_caption_8_r= 2131689875;
        public static final int tap_china_heading_14_b= 2131689876;
        public static final int tap_china_heading_14_r= 2131689877;
        public static final int tap_china_heading_16_b= 2131689878;
        public static final int tap_china_heading_16_r= 2131689879;
        public static final int tap_china_heading_18_b= 2131689880;
        public static final int tap_china_heading_18_r= 2131689881;
        public static final int tap_china_heading_20_b= 2131689882;
        public static final int tap_china_heading_20_r= 2131689883;
        public static final int tap_china_heading_22_B= 2131689884;

        public static final int tap_china_heading_24_B= 2131689885;
        public static final int tap_china_heading_28_B= 2131689886;
        public static final int tap_china_paragraph_14_r= 2131689887;
        public static final int tap_china_paragraph_15_b= 2131689888;
        public static final int tap_china_paragraph_16_r= 2131689889;
        public static final int tap_china_space_paragraph_14_r= 2131689890;
        public static final int tap_china_space_paragraph_15_r= 2131689891;

        public static final int tap_china_space_paragraph_16_r= 2131689892;
    }

    public static final class string {
        private string() {
        }
        public static final int tap_event_switch_tips= 2131624434;
        public static final int login_account_logged_tip= 2131624399;
        public static final int gravity_left= 2131624888;

        public static final int gravity_right= 2131624889;

        public static final int gravity_center= 2131624887;
    }

    public static final class xml {
        private xml() {
        }

        public static final int tapupdate_file_provider = 2131820550;
    }
}
