package com.bl.oauth.api;

public final class R
{
    private R(){}

    public static final class styleable
    {
        private styleable(){}

        public static final int[] FontFamily = new int[]{2130968919,2130968920,2130968921,2130968922,2130968923,2130968924};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082,16844083,16844095,16844143,16844144,2130968917,2130968925,2130968926,2130968927,2130969483};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }

    public static final class string
    {
        private string(){}

        public static final int status_bar_notification_info_overflow = 2131755586;
    }

    public static final class style
    {
        private style(){}

        public static final int TextAppearance_Compat_Notification = 2131820832;
        public static final int TextAppearance_Compat_Notification_Info = 2131820833;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820834;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820835;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820836;
        public static final int TextAppearance_Compat_Notification_Media = 2131820837;
        public static final int TextAppearance_Compat_Notification_Time = 2131820838;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820839;
        public static final int TextAppearance_Compat_Notification_Title = 2131820840;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820841;
        public static final int Widget_Compat_NotificationActionContainer = 2131821010;
        public static final int Widget_Compat_NotificationActionText = 2131821011;
    }

    public static final class layout
    {
        private layout(){}

        public static final int notification_action = 2131493517;
        public static final int notification_action_tombstone = 2131493518;
        public static final int notification_media_action = 2131493519;
        public static final int notification_media_cancel_action = 2131493520;
        public static final int notification_template_big_media = 2131493521;
        public static final int notification_template_big_media_custom = 2131493522;
        public static final int notification_template_big_media_narrow = 2131493523;
        public static final int notification_template_big_media_narrow_custom = 2131493524;
        public static final int notification_template_custom_big = 2131493525;
        public static final int notification_template_icon_group = 2131493526;
        public static final int notification_template_lines_media = 2131493527;
        public static final int notification_template_media = 2131493528;
        public static final int notification_template_media_custom = 2131493529;
        public static final int notification_template_part_chronometer = 2131493530;
        public static final int notification_template_part_time = 2131493531;
    }

    public static final class integer
    {
        private integer(){}

        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361806;
    }

    public static final class id
    {
        private id(){}

        public static final int action0 = 2131296321;
        public static final int action_container = 2131296329;
        public static final int action_divider = 2131296331;
        public static final int action_image = 2131296332;
        public static final int action_text = 2131296338;
        public static final int actions = 2131296340;
        public static final int async = 2131296428;
        public static final int blocking = 2131296479;
        public static final int cancel_action = 2131296558;
        public static final int chronometer = 2131296620;
        public static final int end_padder = 2131296872;
        public static final int forever = 2131296977;
        public static final int icon = 2131297113;
        public static final int icon_group = 2131297114;
        public static final int info = 2131297172;
        public static final int italic = 2131297220;
        public static final int line1 = 2131297335;
        public static final int line3 = 2131297336;
        public static final int media_actions = 2131297466;
        public static final int normal = 2131297625;
        public static final int notification_background = 2131297627;
        public static final int notification_main_column = 2131297633;
        public static final int notification_main_column_container = 2131297634;
        public static final int right_icon = 2131297953;
        public static final int right_side = 2131297956;
        public static final int status_bar_latest_event_content = 2131298249;
        public static final int tag_transition_group = 2131298313;
        public static final int text = 2131298325;
        public static final int text2 = 2131298326;
        public static final int time = 2131298345;
        public static final int title = 2131298351;
    }

    public static final class drawable
    {
        private drawable(){}

        public static final int notification_action_background = 2131231727;
        public static final int notification_bg = 2131231728;
        public static final int notification_bg_low = 2131231729;
        public static final int notification_bg_low_normal = 2131231730;
        public static final int notification_bg_low_pressed = 2131231731;
        public static final int notification_bg_normal = 2131231732;
        public static final int notification_bg_normal_pressed = 2131231733;
        public static final int notification_icon_background = 2131231734;
        public static final int notification_template_icon_bg = 2131231735;
        public static final int notification_template_icon_low_bg = 2131231736;
        public static final int notification_tile_bg = 2131231737;
        public static final int notify_panel_notification_icon_bg = 2131231738;
    }

    public static final class dimen
    {
        private dimen(){}

        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165464;
        public static final int notification_action_text_size = 2131165465;
        public static final int notification_big_circle_margin = 2131165466;
        public static final int notification_content_margin_start = 2131165467;
        public static final int notification_large_icon_height = 2131165468;
        public static final int notification_large_icon_width = 2131165469;
        public static final int notification_main_column_padding_top = 2131165470;
        public static final int notification_media_narrow_margin = 2131165471;
        public static final int notification_right_icon_size = 2131165472;
        public static final int notification_right_side_padding_top = 2131165473;
        public static final int notification_small_icon_background_padding = 2131165474;
        public static final int notification_small_icon_size_as_large = 2131165475;
        public static final int notification_subtext_size = 2131165476;
        public static final int notification_top_pad = 2131165477;
        public static final int notification_top_pad_large_text = 2131165478;
    }

    public static final class color
    {
        private color(){}

        public static final int notification_action_color_filter = 2131099998;
        public static final int notification_icon_bg_color = 2131099999;
        public static final int notification_material_background_media_default_color = 2131100000;
        public static final int primary_text_default_material_dark = 2131100007;
        public static final int ripple_material_light = 2131100017;
        public static final int secondary_text_default_material_dark = 2131100026;
        public static final int secondary_text_default_material_light = 2131100027;
    }

    public static final class bool
    {
        private bool(){}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr
    {
        private attr(){}

        public static final int font = 2130968917;
        public static final int fontProviderAuthority = 2130968919;
        public static final int fontProviderCerts = 2130968920;
        public static final int fontProviderFetchStrategy = 2130968921;
        public static final int fontProviderFetchTimeout = 2130968922;
        public static final int fontProviderPackage = 2130968923;
        public static final int fontProviderQuery = 2130968924;
        public static final int fontStyle = 2130968925;
        public static final int fontWeight = 2130968927;
    }
}
