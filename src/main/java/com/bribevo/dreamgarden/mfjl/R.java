package com.bribevo.dreamgarden.mfjl;

public final class R {
    public static final class color {
        public static final int aw_color_transparent = 0x7f010000;
        public static final int black = 0x7f010001;
        public static final int colorAccent = 0x7f010002;
        public static final int colorPrimary = 0x7f010003;
        public static final int colorPrimaryDark = 0x7f010004;
        public static final int colorTransparentBlack = 0x7f010005;
        public static final int colorTransparentWhite = 0x7f010006;
        public static final int colorWhite = 0x7f010007;
        public static final int ijk_transparent_dark = 0x7f010008;
        public static final int purple_200 = 0x7f010009;
        public static final int purple_500 = 0x7f01000a;
        public static final int purple_700 = 0x7f01000b;
        public static final int radio_button_text_color = 0x7f01000c;
        public static final int teal_200 = 0x7f01000d;
        public static final int teal_700 = 0x7f01000e;
        public static final int white = 0x7f01000f;
        public static final int xad_color_border_yellow = 0x7f010010;
        public static final int xad_color_gray = 0x7f010011;
        public static final int xad_color_navy_blue = 0x7f010012;
        public static final int xad_color_orange = 0x7f010013;
        public static final int xad_color_transparent_black = 0x7f010014;
        public static final int xad_color_transparent_yellow = 0x7f010015;
        public static final int xad_color_yellow = 0x7f010016;
    }
    public static final class drawable {
        public static final int aw_bg_shape_ededed_r20 = 0x7f020000;
        public static final int aw_bg_shape_eef2f6_r20 = 0x7f020001;
        public static final int aw_bg_shape_ff7a0f_r20 = 0x7f020002;
        public static final int aw_bg_shape_ffffff_r20 = 0x7f020003;
        public static final int btn_bg_blue = 0x7f020004;
        public static final int btn_bg_creative = 0x7f020005;
        public static final int btn_bg_red = 0x7f020006;
        public static final int dislike_icon = 0x7f020007;
        public static final int ic_launcher = 0x7f020008;
        public static final int ic_launcher_background = 0x7f020009;
        public static final int qk_game_load01 = 0x7f02000a;
        public static final int qk_game_load02 = 0x7f02000b;
        public static final int qk_game_load03 = 0x7f02000c;
        public static final int qk_game_load04 = 0x7f02000d;
        public static final int qk_game_load05 = 0x7f02000e;
        public static final int qk_game_load06 = 0x7f02000f;
        public static final int qk_game_load07 = 0x7f020010;
        public static final int qk_game_load08 = 0x7f020011;
        public static final int qk_game_loadbg = 0x7f020012;
        public static final int qk_game_loading = 0x7f020013;
        public static final int radio_button = 0x7f020014;
        public static final int radio_button_checked = 0x7f020015;
        public static final int radio_button_normal = 0x7f020016;
        public static final int tt_ad_cover_btn_begin_bg = 0x7f020017;
        public static final int tt_mute = 0x7f020018;
    }
    public static final class id {
        public static final int ad_contentPanel = 0x7f030000;
        public static final int ad_title_creative_btn_layout = 0x7f030001;
        public static final int btn_listitem_creative = 0x7f030002;
        public static final int btn_listitem_remove = 0x7f030003;
        public static final int btn_listitem_stop = 0x7f030004;
        public static final int icon_source_layout = 0x7f030005;
        public static final int iv_close = 0x7f030006;
        public static final int iv_listitem_dislike = 0x7f030007;
        public static final int iv_listitem_dislike_layout = 0x7f030008;
        public static final int iv_listitem_express = 0x7f030009;
        public static final int iv_listitem_icon = 0x7f03000a;
        public static final int iv_listitem_image = 0x7f03000b;
        public static final int iv_listitem_image1 = 0x7f03000c;
        public static final int iv_listitem_image2 = 0x7f03000d;
        public static final int iv_listitem_image3 = 0x7f03000e;
        public static final int iv_listitem_video = 0x7f03000f;
        public static final int layout_image_group = 0x7f030010;
        public static final int ll_head = 0x7f030011;
        public static final int pb_load_more_progress = 0x7f030012;
        public static final int qk_img_loading = 0x7f030013;
        public static final int text_idle = 0x7f030014;
        public static final int thinking_analytics_tag_view_fragment_name = 0x7f030015;
        public static final int thinking_analytics_tag_view_id = 0x7f030016;
        public static final int thinking_analytics_tag_view_ignored = 0x7f030017;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f030018;
        public static final int thinking_analytics_tag_view_properties = 0x7f030019;
        public static final int thinking_analytics_tag_view_value = 0x7f03001a;
        public static final int tt_ad_logo = 0x7f03001b;
        public static final int tv_agree = 0x7f03001c;
        public static final int tv_device_permissions = 0x7f03001d;
        public static final int tv_device_permissions_content = 0x7f03001e;
        public static final int tv_hint = 0x7f03001f;
        public static final int tv_listitem_ad_desc = 0x7f030020;
        public static final int tv_listitem_ad_source = 0x7f030021;
        public static final int tv_listitem_ad_title = 0x7f030022;
        public static final int tv_load_more_tip = 0x7f030023;
        public static final int tv_name = 0x7f030024;
        public static final int tv_permission_tip = 0x7f030025;
        public static final int tv_reject = 0x7f030026;
        public static final int tv_source_desc_layout = 0x7f030027;
        public static final int unitySurfaceView = 0x7f030028;
        public static final int web_content = 0x7f03002a;
        public static final int webView = 0x7f030029;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f040000;
    }
    public static final class layout {
        public static final int activity_main = 0x7f050000;
        public static final int activity_web = 0x7f050001;
        public static final int aw_dialog_agreement = 0x7f050002;
        public static final int aw_dialog_first_start = 0x7f050003;
        public static final int listitem_ad_download_btn_layout = 0x7f050004;
        public static final int listitem_ad_group_pic = 0x7f050005;
        public static final int listitem_ad_icon_source_layout = 0x7f050006;
        public static final int listitem_ad_large_pic = 0x7f050007;
        public static final int listitem_ad_large_video = 0x7f050008;
        public static final int listitem_ad_native_express = 0x7f050009;
        public static final int listitem_ad_small_pic = 0x7f05000a;
        public static final int listitem_ad_title_creative_btn_layout = 0x7f05000b;
        public static final int listitem_ad_vertical_pic = 0x7f05000c;
        public static final int listitem_normal = 0x7f05000d;
        public static final int load_more_view = 0x7f05000e;
        public static final int qk_game_view_loading = 0x7f05000f;
    }
    public static final class mipmap {
        public static final int app_icon = 0x7f060000;
        public static final int app_icon_round = 0x7f060001;
        public static final int icon_cancal = 0x7f060002;
    }
    public static final class raw {
        public static final int keep = 0x7f070000;
    }
    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int aw_agree = 0x7f080001;
        public static final int aw_agreement_privacy = 0x7f080002;
        public static final int aw_agreement_privacy_hint = 0x7f080003;
        public static final int aw_child_privacy_agreement = 0x7f080004;
        public static final int aw_device_permissions = 0x7f080005;
        public static final int aw_device_permissions_content = 0x7f080006;
        public static final int aw_dialog_permission_hint = 0x7f080007;
        public static final int aw_permission_hint = 0x7f080008;
        public static final int aw_reject = 0x7f080009;
        public static final int game_view_content_description = 0x7f08000a;
    }
    public static final class style {
        public static final int BaseUnityTheme = 0x7f090000;
        public static final int Theme_MyApplication = 0x7f090001;
        public static final int UnityThemeSelector = 0x7f090002;
        public static final int UnityThemeSelector_Translucent = 0x7f090003;
        public static final int aw_DialogAppTheme = 0x7f090004;
        public static final int qk_game_style_loading = 0x7f090005;
    }
    public static final class xml {
        public static final int bd_file_paths = 0x7f0a0000;
        public static final int filepaths = 0x7f0a0001;
        public static final int gdt_file_path = 0x7f0a0002;
        public static final int mtg_provider_paths = 0x7f0a0003;
        public static final int network_config = 0x7f0a0004;
        public static final int pangle_file_paths = 0x7f0a0005;
        public static final int sigmob_provider_paths = 0x7f0a0006;
    }
}
