package com.bl.cs.share;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231810;
        public static final int umeng_socialize_btn_bg = 2131231811;
        public static final int umeng_socialize_copy = 2131231812;
        public static final int umeng_socialize_copyurl = 2131231813;
        public static final int umeng_socialize_delete = 2131231814;
        public static final int umeng_socialize_edit_bg = 2131231815;
        public static final int umeng_socialize_fav = 2131231816;
        public static final int umeng_socialize_menu_default = 2131231817;
        public static final int umeng_socialize_more = 2131231818;
        public static final int umeng_socialize_share_music = 2131231821;
        public static final int umeng_socialize_share_video = 2131231823;
        public static final int umeng_socialize_share_web = 2131231824;
        public static final int umeng_socialize_wechat = 2131231833;
        public static final int umeng_socialize_wxcircle = 2131231835;


        private drawable() {
        }

    }

    public static final class id {

        public static final int root = 2131297980;
        public static final int socialize_image_view = 2131298224;
        public static final int socialize_text_view = 2131298225;
        public static final int progress_bar_parent = 2131297826;
        public static final int umeng_back = 2131298593;
        public static final int umeng_del = 2131298594;
        public static final int umeng_image_edge = 2131298595;
        public static final int umeng_share_btn = 2131298596;
        public static final int umeng_share_icon = 2131298597;
        public static final int umeng_socialize_follow = 2131298598;
        public static final int umeng_socialize_follow_check = 2131298599;
        public static final int umeng_socialize_share_bottom_area = 2131298604;
        public static final int umeng_socialize_share_edittext = 2131298605;
        public static final int umeng_socialize_share_titlebar = 2131298612;
        public static final int umeng_socialize_share_word_num = 2131298613;
        public static final int umeng_socialize_titlebar = 2131298623;
        public static final int umeng_title = 2131298624;
        public static final int umeng_web_title = 2131298625;
        public static final int webView = 2131298739;


        private id() {
        }

    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493564;
        public static final int umeng_socialize_oauth_dialog = 2131493568;
        public static final int umeng_socialize_share = 2131493570;


        private layout() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131820916;
        public static final int umeng_socialize_popup_dialog = 2131821210;

        private style() {
        }
    }

    public static final class string {

        public static final int umeng_socialize_sharetodouban = 2131755612;
        public static final int umeng_socialize_sharetolinkin = 2131755613;
        public static final int umeng_socialize_sharetorenren = 2131755614;
        public static final int umeng_socialize_sharetosina = 2131755615;
        public static final int umeng_socialize_sharetotencent = 2131755616;
        public static final int umeng_socialize_sharetotwitter = 2131755617;


        private string() {
        }
    }
}
