package com.custom.andr.ads.lib;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772137;
        public static final int adSizes = 2130772138;
        public static final int adUnitId = 2130772139;
        public static final int cameraBearing = 2130772141;
        public static final int cameraTargetLat = 2130772142;
        public static final int cameraTargetLng = 2130772143;
        public static final int cameraTilt = 2130772144;
        public static final int cameraZoom = 2130772145;
        public static final int mapType = 2130772140;
        public static final int uiCompass = 2130772146;
        public static final int uiRotateGestures = 2130772147;
        public static final int uiScrollGestures = 2130772148;
        public static final int uiTiltGestures = 2130772149;
        public static final int uiZoomControls = 2130772150;
        public static final int uiZoomGestures = 2130772151;
        public static final int useViewLifecycle = 2130772152;
        public static final int zOrderOnTop = 2130772153;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099706;
        public static final int common_signin_btn_dark_text_default = 2131099697;
        public static final int common_signin_btn_dark_text_disabled = 2131099699;
        public static final int common_signin_btn_dark_text_focused = 2131099700;
        public static final int common_signin_btn_dark_text_pressed = 2131099698;
        public static final int common_signin_btn_default_background = 2131099705;
        public static final int common_signin_btn_light_text_default = 2131099701;
        public static final int common_signin_btn_light_text_disabled = 2131099703;
        public static final int common_signin_btn_light_text_focused = 2131099704;
        public static final int common_signin_btn_light_text_pressed = 2131099702;
        public static final int common_signin_btn_text_dark = 2131099721;
        public static final int common_signin_btn_text_light = 2131099722;
    }

    public static final class drawable {
        public static final int common_signin_btn_icon_dark = 2130837557;
        public static final int common_signin_btn_icon_disabled_dark = 2130837558;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837559;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837560;
        public static final int common_signin_btn_icon_disabled_light = 2130837561;
        public static final int common_signin_btn_icon_focus_dark = 2130837562;
        public static final int common_signin_btn_icon_focus_light = 2130837563;
        public static final int common_signin_btn_icon_light = 2130837564;
        public static final int common_signin_btn_icon_normal_dark = 2130837565;
        public static final int common_signin_btn_icon_normal_light = 2130837566;
        public static final int common_signin_btn_icon_pressed_dark = 2130837567;
        public static final int common_signin_btn_icon_pressed_light = 2130837568;
        public static final int common_signin_btn_text_dark = 2130837569;
        public static final int common_signin_btn_text_disabled_dark = 2130837570;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837571;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837572;
        public static final int common_signin_btn_text_disabled_light = 2130837573;
        public static final int common_signin_btn_text_focus_dark = 2130837574;
        public static final int common_signin_btn_text_focus_light = 2130837575;
        public static final int common_signin_btn_text_light = 2130837576;
        public static final int common_signin_btn_text_normal_dark = 2130837577;
        public static final int common_signin_btn_text_normal_light = 2130837578;
        public static final int common_signin_btn_text_pressed_dark = 2130837579;
        public static final int common_signin_btn_text_pressed_light = 2130837580;
        public static final int ic_launcher = 2130837585;
        public static final int ic_plusone_medium_off_client = 2130837586;
        public static final int ic_plusone_small_off_client = 2130837587;
        public static final int ic_plusone_standard_off_client = 2130837588;
        public static final int ic_plusone_tall_off_client = 2130837589;
    }

    public static final class id {
        public static final int desc = 2131296357;
        public static final int hybrid = 2131296286;
        public static final int none = 2131296271;
        public static final int normal = 2131296267;
        public static final int ratingBar;
        public static final int satellite = 2131296287;
        public static final int terrain = 2131296288;

        static {
            ratingBar = 2131296358;
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230721;
    }

    public static final class layout {
        public static final int fragment_rate;

        static {
            fragment_rate = 2130903067;
        }
    }

    public static final class string {
        public static final int app_name = 2131361808;
        public static final int auth_client_needs_enabling_title = 2131361831;
        public static final int auth_client_needs_installation_title = 2131361832;
        public static final int auth_client_needs_update_title = 2131361833;
        public static final int auth_client_play_services_err_notification_msg = 2131361834;
        public static final int auth_client_requested_by_msg = 2131361835;
        public static final int auth_client_using_bad_version_title = 2131361830;
        public static final int common_google_play_services_enable_button = 2131361816;
        public static final int common_google_play_services_enable_text = 2131361815;
        public static final int common_google_play_services_enable_title = 2131361814;
        public static final int common_google_play_services_install_button = 2131361813;
        public static final int common_google_play_services_install_text_phone = 2131361811;
        public static final int common_google_play_services_install_text_tablet = 2131361812;
        public static final int common_google_play_services_install_title = 2131361810;
        public static final int common_google_play_services_invalid_account_text = 2131361822;
        public static final int common_google_play_services_invalid_account_title = 2131361821;
        public static final int common_google_play_services_network_error_text = 2131361820;
        public static final int common_google_play_services_network_error_title = 2131361819;
        public static final int common_google_play_services_unknown_issue = 2131361823;
        public static final int common_google_play_services_unsupported_date_text = 2131361826;
        public static final int common_google_play_services_unsupported_text = 2131361825;
        public static final int common_google_play_services_unsupported_title = 2131361824;
        public static final int common_google_play_services_update_button = 2131361827;
        public static final int common_google_play_services_update_text = 2131361818;
        public static final int common_google_play_services_update_title = 2131361817;
        public static final int common_signin_button_text = 2131361828;
        public static final int common_signin_button_text_long = 2131361829;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427564;
        public static final int AppTheme = 2131427565;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs = {2130772137, 2130772138, 2130772139};
        public static final int[] MapAttrs = {2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153};
    }
}
