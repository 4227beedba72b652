package com.bl.listview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ptrAdapterViewBackground = 0x7f040268;
        public static final int ptrAnimationStyle = 0x7f040269;
        public static final int ptrDrawable = 0x7f04026a;
        public static final int ptrDrawableBottom = 0x7f04026b;
        public static final int ptrDrawableEnd = 0x7f04026c;
        public static final int ptrDrawableStart = 0x7f04026d;
        public static final int ptrDrawableTop = 0x7f04026e;
        public static final int ptrHeaderBackground = 0x7f04026f;
        public static final int ptrHeaderSubTextColor = 0x7f040270;
        public static final int ptrHeaderTextAppearance = 0x7f040271;
        public static final int ptrHeaderTextColor = 0x7f040272;
        public static final int ptrListViewExtrasEnabled = 0x7f040273;
        public static final int ptrMode = 0x7f040274;
        public static final int ptrOverScroll = 0x7f040275;
        public static final int ptrRefreshableHeadLayout = 0x7f040276;
        public static final int ptrRefreshableViewBackground = 0x7f040277;
        public static final int ptrRotateDrawableWhilePulling = 0x7f040278;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f040279;
        public static final int ptrShowIndicator = 0x7f04027a;
        public static final int ptrSubHeaderTextAppearance = 0x7f04027b;
        public static final int swipeActionLeft = 0x7f040322;
        public static final int swipeActionRight = 0x7f040323;
        public static final int swipeAnimationTime = 0x7f040324;
        public static final int swipeBackView = 0x7f040325;
        public static final int swipeCloseAllItemsWhenMoveList = 0x7f040326;
        public static final int swipeDrawableChecked = 0x7f040327;
        public static final int swipeDrawableUnchecked = 0x7f040328;
        public static final int swipeFrontView = 0x7f04032a;
        public static final int swipeMode = 0x7f04032b;
        public static final int swipeOffsetLeft = 0x7f04032c;
        public static final int swipeOffsetRight = 0x7f04032d;
        public static final int swipeOpenOnLongPress = 0x7f04032e;
        public static final int foldNumber = 0x7f040154;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int default_ptr_flip = 0x7f08038d;
        public static final int default_ptr_rotate = 0x7f08038e;
        public static final int indicator_arrow = 0x7f0803d3;
        public static final int indicator_bg_bottom = 0x7f0803d4;
        public static final int indicator_bg_top = 0x7f0803d5;
        public static final int switch_bg_disabled_holo_dark = 0x7f08042a;
        public static final int switch_bg_disabled_holo_light = 0x7f08042b;
        public static final int switch_bg_focused_holo_dark = 0x7f08042c;
        public static final int switch_bg_focused_holo_light = 0x7f08042d;
        public static final int switch_bg_holo_dark = 0x7f08042e;
        public static final int switch_bg_holo_light = 0x7f08042f;
        public static final int switch_inner_holo_dark = 0x7f080430;
        public static final int switch_inner_holo_light = 0x7f080431;
        public static final int switch_thumb_activated_holo_dark = 0x7f080432;
        public static final int switch_thumb_activated_holo_light = 0x7f080433;
        public static final int switch_thumb_disabled_holo_dark = 0x7f080434;
        public static final int switch_thumb_disabled_holo_light = 0x7f080435;
        public static final int switch_thumb_holo_dark = 0x7f080436;
        public static final int switch_thumb_holo_light = 0x7f080437;
        public static final int switch_thumb_pressed_holo_dark = 0x7f080438;
        public static final int switch_thumb_pressed_holo_light = 0x7f080439;
        public static final int switch_track_holo_dark = 0x7f08043a;
        public static final int switch_track_holo_light = 0x7f08043b;
    }

    public static final class layout {
        private layout() {
        }

        public static final int image_upload = 0x7f0c026d;

        public static final int pull_to_refresh_header_horizontal = 0x7f0c02b4;
        public static final int pull_to_refresh_header_vertical = 0x7f0c02b5;
    }

    public static final class anim {
        private anim() {
        }

        public static final int slide_in_from_bottom = 0x7f010030;
        public static final int slide_in_from_top = 0x7f010031;
        public static final int slide_out_to_bottom = 0x7f010034;
        public static final int slide_out_to_top = 0x7f010035;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int header_footer_left_right_padding = 0x7f0700cb;
        public static final int header_footer_top_bottom_padding = 0x7f0700cc;
        public static final int indicator_corner_radius = 0x7f0700d4;
        public static final int indicator_internal_padding = 0x7f0700d5;
        public static final int indicator_right_padding = 0x7f0700d6;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 0x7f110007;
        public static final int AppTheme = 0x7f110008;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] PullToRefresh = {0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f, 0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274, 0x7f040275, 0x7f040276, 0x7f040277, 0x7f040278, 0x7f040279, 0x7f04027a, 0x7f04027b};
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        public static final int PullToRefresh_ptrAnimationStyle = 1;
        public static final int PullToRefresh_ptrDrawable = 2;
        public static final int PullToRefresh_ptrDrawableBottom = 3;
        public static final int PullToRefresh_ptrDrawableEnd = 4;
        public static final int PullToRefresh_ptrDrawableStart = 5;
        public static final int PullToRefresh_ptrDrawableTop = 6;
        public static final int PullToRefresh_ptrHeaderBackground = 7;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 8;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 9;
        public static final int PullToRefresh_ptrHeaderTextColor = 10;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 11;
        public static final int PullToRefresh_ptrMode = 12;
        public static final int PullToRefresh_ptrRefreshableHeadLayout = 14;
        public static final int PullToRefresh_ptrOverScroll = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 15;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 16;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 17;
        public static final int PullToRefresh_ptrShowIndicator = 18;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 19;

        public static final int[] SwipeListView = {0x7f040322, 0x7f040323, 0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327, 0x7f040328, 0x7f04032a, 0x7f04032b, 0x7f04032c, 0x7f04032d, 0x7f04032e};
        public static final int SwipeListView_swipeActionLeft = 0;
        public static final int SwipeListView_swipeActionRight = 1;
        public static final int SwipeListView_swipeAnimationTime = 2;
        public static final int SwipeListView_swipeBackView = 3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeDrawableChecked = 5;
        public static final int SwipeListView_swipeDrawableUnchecked = 6;
        public static final int SwipeListView_swipeFrontView = 7;
        public static final int SwipeListView_swipeMode = 8;
        public static final int SwipeListView_swipeOffsetLeft = 9;
        public static final int SwipeListView_swipeOffsetRight = 10;
        public static final int SwipeListView_swipeOpenOnLongPress = 11;

        public static final int FoldingMenu_foldNumber = 0;
        public static final int[] FoldingMenu = {
                0x7f040154
        };

    }

    public static final class id {
        private id() {
        }

        public static final int both = 0x7f0900f1;
        public static final int choice = 0x7f09016a;
        public static final int cs_sck_tv_loading = 0x7f0901f9;
        public static final int dismiss = 0x7f090236;
        public static final int fl_inner = 0x7f0902aa;
        public static final int gridview = 0x7f09032a;
        public static final int image_view = 0x7f090377;
        public static final int left = 0x7f090421;


        public static final int none = 0x7f090553;
        public static final int progress_bar = 0x7f090621;
        public static final int pull_to_refresh_image = 0x7f09063f;
        public static final int pull_to_refresh_progress = 0x7f090641;
        public static final int pull_to_refresh_sub_text = 0x7f090643;
        public static final int pull_to_refresh_text = 0x7f090644;
        public static final int reveal = 0x7f09068d;

        public static final int right = 0x7f09069b;

        public static final int scrollview = 0x7f090705;

        public static final int webview = 0x7f0909b4;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f10002a;
    }
}
