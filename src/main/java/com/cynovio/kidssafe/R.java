package com.cynovio.kidssafe;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int metaButtonBarButtonStyle = 2130903851;
        public static int metaButtonBarStyle = 2130903852;

        private attr() {
        }
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int black_overlay = 2131034146;
        public static int ic_launcher_background = 2131034248;
        public static int primary = 2131034906;
        public static int primary_dark = 2131034907;
        public static int primary_lighter = 2131034910;
        public static int red = 2131034917;
        public static int white = 2131034935;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131099810;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_green = 2131165308;
        public static int bg_white = 2131165309;
        public static int ic_add_black_24dp = 2131165374;
        public static int ic_arrow_back_black_24dp = 2131165376;
        public static int ic_bookmark_black_24dp = 2131165377;
        public static int ic_delete_forever_black_24dp = 2131165386;
        public static int ic_feedback_black_24dp = 2131165387;
        public static int ic_home_black_24dp = 2131165388;
        public static int ic_lock_open_black_24dp = 2131165390;
        public static int ic_magnify = 2131165394;
        public static int ic_screen_share_black_24dp = 2131165402;
        public static int ic_search_black_24dp = 2131165404;
        public static int ic_send_black_24dp = 2131165405;
        public static int ic_share_black_24dp = 2131165406;
        public static int ic_star_black_24dp = 2131165407;
        public static int ic_stat_notification = 2131165408;
        public static int logo = 2131165410;

        private drawable() {
        }
    }

    public static final class id {
        public static int CloseButton = 2131230724;
        public static int a1 = 2131230735;
        public static int a11 = 2131230736;
        public static int a2 = 2131230737;
        public static int action_about = 2131230776;
        public static int action_animate_robot = 2131230777;
        public static int action_enable_kids = 2131230788;
        public static int action_enable_lock = 2131230789;
        public static int action_enable_web_controls = 2131230790;
        public static int action_show_bookmarks = 2131230797;
        public static int action_show_history = 2131230798;
        public static int action_sign_in = 2131230799;
        public static int app_version = 2131230815;
        public static int back_button = 2131230824;
        public static int dummy_button = 2131230937;
        public static int fab = 2131230962;
        public static int fab1 = 2131230963;
        public static int fab11 = 2131230964;
        public static int fab2 = 2131230965;
        public static int fab22 = 2131230966;
        public static int fab33 = 2131230967;
        public static int fullscreen_content = 2131230986;
        public static int fullscreen_content_controls = 2131230987;
        public static int home_button = 2131231005;
        public static int imageRotation = 2131231015;
        public static int imgRobot = 2131231016;
        public static int ivDelete = 2131231027;
        public static int llButtons = 2131231042;
        public static int logo = 2131231043;
        public static int logo1 = 2131231044;
        public static int lvBookmarks = 2131231045;
        public static int personemail = 2131231167;
        public static int personname = 2131231168;
        public static int personphone = 2131231169;
        public static int persontext = 2131231170;
        public static int searchView = 2131231210;
        public static int search_button = 2131231213;
        public static int speedDial = 2131231245;
        public static int temp_button = 2131231282;
        public static int toolbar = 2131231305;
        public static int tvDated = 2131231323;
        public static int tvTitle = 2131231324;
        public static int tvURL = 2131231325;
        public static int tvVersion = 2131231326;
        public static int tv_title = 2131231327;
        public static int webview = 2131231343;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_feedback = 2131427357;
        public static int activity_fullscreen = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_web = 2131427360;
        public static int content_about = 2131427369;
        public static int content_feedback = 2131427370;
        public static int content_main = 2131427371;
        public static int content_web = 2131427372;
        public static int dialog_bookmarks = 2131427389;
        public static int dialog_load = 2131427390;
        public static int item_bookmark = 2131427419;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about = 2131820571;
        public static int ad_appid = 2131820572;
        public static int animate_robot = 2131820576;
        public static int app_name = 2131820577;
        public static int bookmark_url = 2131820579;
        public static int bookmarks = 2131820580;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820598;
        public static int conact_email = 2131820640;
        public static int default_web_client_id = 2131820642;
        public static int dummy_button = 2131820643;
        public static int dummy_content = 2131820644;
        public static int email = 2131820645;
        public static int enable_kids_mode = 2131820646;
        public static int enable_lock = 2131820647;
        public static int facebook_app_id = 2131820653;
        public static int facebook_application_id = 2131820654;
        public static int fb_login_protocol_scheme = 2131820659;
        public static int feedback = 2131820661;
        public static int firebase_database_url = 2131820662;
        public static int gcm_defaultSenderId = 2131820757;
        public static int google_api_key = 2131820758;
        public static int google_app_id = 2131820759;
        public static int google_crash_reporting_api_key = 2131820760;
        public static int google_storage_bucket = 2131820761;
        public static int history = 2131820763;
        public static int loading_text = 2131820766;
        public static int name = 2131820867;
        public static int please_prive_store = 2131820887;
        public static int project_id = 2131820888;
        public static int prompt_search = 2131820889;
        public static int rate_app = 2131820890;
        public static int rta_dialog_cancel = 2131820891;
        public static int rta_dialog_message = 2131820892;
        public static int rta_dialog_no = 2131820893;
        public static int rta_dialog_ok = 2131820894;
        public static int rta_dialog_title = 2131820895;
        public static int rta_feedback = 2131820896;
        public static int rta_needsupport = 2131820897;
        public static int rta_thankyou = 2131820898;
        public static int safely_search_the_web = 2131820906;
        public static int share_app = 2131820911;
        public static int share_screen_shot = 2131820912;
        public static int share_url_app = 2131820913;
        public static int show_bookmarks = 2131820914;
        public static int show_history = 2131820915;
        public static int show_navigation_on_web = 2131820916;
        public static int sign_out = 2131820919;
        public static int submit1 = 2131820923;
        public static int thankyou_feedback = 2131820924;
        public static int title_activity_fullscreen2 = 2131820925;
        public static int valid_text = 2131820926;
        public static int your_message = 2131820928;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_NoActionBar = 2131886093;
        public static int AppTheme_PopupOverlay = 2131886094;
        public static int FullscreenActionBarStyle = 2131886426;
        public static int FullscreenTheme = 2131886427;

        private style() {
        }
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] ButtonBarContainerTheme = {2130903851, 2130903852};

        private styleable() {
        }
    }

    public static final class xml {
        public static int filepaths = 2132017153;
        public static int remote_config = 2132017157;

        private xml() {
        }
    }
}
