package tw.com.obrofen.android.bosscatalog;

public final class R {
    public static final class anim {
        public static final int start_in=0x7f040000;
        public static final int start_out=0x7f040001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int mapType=0x7f010002;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        /** Background color 背景色 
         */
        public static final int background=0x7f05000a;
        /** 黑
 
         */
        public static final int black=0x7f050011;
        /** 青蘭
 
         */
        public static final int blue=0x7f05000f;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05001e;
        public static final int common_signin_btn_text_light=0x7f05001f;
        /** 深紫
 
         */
        public static final int deep_purple=0x7f050018;
        /** 灰色
 
         */
        public static final int gray=0x7f05000e;
        /** 灰色
 
         */
        public static final int gray90=0x7f05001c;
        public static final int grid_state_focused=0x7f050016;
        public static final int grid_state_pressed=0x7f050015;
        /** 紫羅蘭
 
         */
        public static final int lavender=0x7f05001a;
        /** 淡紫
 
         */
        public static final int light_purple=0x7f050019;
        /** 紅色
 
         */
        public static final int red=0x7f05000d;
        public static final int sky_blue=0x7f05001b;
        /** 雪白
 
         */
        public static final int snow=0x7f050010;
        public static final int textcolor=0x7f05000b;
        public static final int titletextcolor=0x7f05000c;
        public static final int title_green=0x7f05001d;
        public static final int translucent=0x7f050017;
        public static final int transparent=0x7f050014;
        public static final int transparent50=0x7f050013;
        /** 白
 
         */
        public static final int white=0x7f050012;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int a01=0x7f020000;
        public static final int common_signin_btn_icon_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020004;
        public static final int common_signin_btn_icon_disabled_light=0x7f020005;
        public static final int common_signin_btn_icon_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_light=0x7f020008;
        public static final int common_signin_btn_icon_normal_dark=0x7f020009;
        public static final int common_signin_btn_icon_normal_light=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000b;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000c;
        public static final int common_signin_btn_text_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020010;
        public static final int common_signin_btn_text_disabled_light=0x7f020011;
        public static final int common_signin_btn_text_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_focus_light=0x7f020013;
        public static final int common_signin_btn_text_light=0x7f020014;
        public static final int common_signin_btn_text_normal_dark=0x7f020015;
        public static final int common_signin_btn_text_normal_light=0x7f020016;
        public static final int common_signin_btn_text_pressed_dark=0x7f020017;
        public static final int common_signin_btn_text_pressed_light=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int ic_plusone_medium_off_client=0x7f02001a;
        public static final int ic_plusone_small_off_client=0x7f02001b;
        public static final int ic_plusone_standard_off_client=0x7f02001c;
        public static final int ic_plusone_tall_off_client=0x7f02001d;
        public static final int m11=0x7f02001e;
        public static final int m12=0x7f02001f;
        public static final int m13=0x7f020020;
        public static final int m14=0x7f020021;
        public static final int m15=0x7f020022;
        public static final int m16=0x7f020023;
        public static final int m17=0x7f020024;
        public static final int m18=0x7f020025;
        public static final int m19=0x7f020026;
        public static final int m20=0x7f020027;
        public static final int m20_1=0x7f020028;
        public static final int m20_2=0x7f020029;
        public static final int m21=0x7f02002a;
        public static final int m22=0x7f02002b;
        public static final int m23=0x7f02002c;
        public static final int m24=0x7f02002d;
        public static final int m25=0x7f02002e;
        public static final int m27=0x7f02002f;
        public static final int m3=0x7f020030;
        public static final int m4=0x7f020031;
        public static final int m5=0x7f020032;
        public static final int m6=0x7f020033;
        public static final int m7=0x7f020034;
        public static final int m8=0x7f020035;
        public static final int m9=0x7f020036;
    }
    public static final class id {
        public static final int btn_delAlbum_delete=0x7f0a000c;
        public static final int btn_dialogShowInfo_cancel=0x7f0a0040;
        public static final int btn_dialogShowInfo_confirm=0x7f0a003f;
        public static final int btn_dialogShowMsg_confirm=0x7f0a0043;
        public static final int btn_photoItem_download=0x7f0a0055;
        public static final int btn_photoItem_review=0x7f0a0056;
        public static final int btn_setting_login=0x7f0a0031;
        public static final int btn_setting_newc=0x7f0a0032;
        public static final int btn_setting_send=0x7f0a002f;
        public static final int btn_setting_send1=0x7f0a0030;
        public static final int btn_vipnews_logout=0x7f0a0039;
        public static final int button1=0x7f0a0059;
        public static final int cb_deleteCatalog_select=0x7f0a004a;
        public static final int et_setting_caddr=0x7f0a0026;
        public static final int et_setting_caddr1=0x7f0a0028;
        public static final int et_setting_cname1=0x7f0a0020;
        public static final int et_setting_cno=0x7f0a002e;
        public static final int et_setting_cstatus=0x7f0a002a;
        public static final int et_setting_cstatus1=0x7f0a002b;
        public static final int et_setting_cstatus2=0x7f0a002c;
        public static final int et_setting_id=0x7f0a001d;
        public static final int et_setting_pwd=0x7f0a001c;
        public static final int et_setting_tel=0x7f0a0022;
        public static final int et_setting_tel1=0x7f0a0024;
        public static final int gv_delAlbum_image=0x7f0a000d;
        public static final int gv_thumbnail_image=0x7f0a0035;
        public static final int hsv_thumbnail_menu=0x7f0a0010;
        public static final int hybrid=0x7f0a0000;
        public static final int imgbtn_album_back=0x7f0a0006;
        public static final int imgbtn_delAlbum_back=0x7f0a000a;
        public static final int imgbtn_delAlbum_finish=0x7f0a0034;
        public static final int imgbtn_movie_back=0x7f0a0014;
        public static final int imgbtn_setting_back=0x7f0a0018;
        public static final int imgbtn_thumbnail_leftMenu=0x7f0a000f;
        public static final int imgbtn_thumbnail_rightMenu=0x7f0a0011;
        public static final int imgbtn_vipnews_back=0x7f0a0037;
        public static final int imgv_deleteCatalog_photo=0x7f0a0048;
        public static final int imgv_deleteCatalog_vip=0x7f0a0049;
        public static final int imgv_fragmentImage_imageView=0x7f0a0046;
        public static final int imgv_menu_photo=0x7f0a004e;
        public static final int imgv_photoItem_photo=0x7f0a0053;
        public static final int imgv_photoItem_vip=0x7f0a0054;
        public static final int linl_dialogShowInfo_btn=0x7f0a003e;
        public static final int linl_menu=0x7f0a004d;
        public static final int linl_movie=0x7f0a0050;
        public static final int linl_thumbnail_menu=0x7f0a0012;
        public static final int lv_movie_videoList=0x7f0a0016;
        public static final int lv_vipnews_newList=0x7f0a003c;
        public static final int none=0x7f0a0001;
        public static final int normal=0x7f0a0002;
        public static final int pg_fragmentImage_progressBar=0x7f0a0045;
        public static final int rl_album_title=0x7f0a0005;
        public static final int rl_deleteCatalog=0x7f0a0047;
        public static final int rl_fragmentImage_bg=0x7f0a0044;
        public static final int rl_movie_title=0x7f0a0013;
        public static final int rl_photoItem=0x7f0a0052;
        public static final int rl_setting_login=0x7f0a001a;
        public static final int rl_setting_title=0x7f0a0017;
        public static final int rl_thumbnail_menu=0x7f0a000e;
        public static final int rl_thumbnail_title=0x7f0a0009;
        public static final int rl_vipnews_news=0x7f0a003a;
        public static final int rl_vipnews_title=0x7f0a0036;
        public static final int satellite=0x7f0a0003;
        public static final int terrain=0x7f0a0004;
        public static final int textView1=0x7f0a0041;
        public static final int tv_album_title=0x7f0a0007;
        public static final int tv_deleteCatalog_isDelete=0x7f0a004c;
        public static final int tv_deleteCatalog_title=0x7f0a004b;
        public static final int tv_dialogShowInfo_title=0x7f0a003d;
        public static final int tv_dialogShowMsg_title=0x7f0a0042;
        public static final int tv_menu_title=0x7f0a004f;
        public static final int tv_movie_date=0x7f0a0051;
        public static final int tv_movie_title=0x7f0a0015;
        public static final int tv_photoItem_title=0x7f0a0057;
        public static final int tv_setting_caddr=0x7f0a0025;
        public static final int tv_setting_caddr1=0x7f0a0027;
        public static final int tv_setting_cname=0x7f0a001e;
        public static final int tv_setting_cname1=0x7f0a001f;
        public static final int tv_setting_cno=0x7f0a002d;
        public static final int tv_setting_cstatus=0x7f0a0029;
        public static final int tv_setting_id=0x7f0a0033;
        public static final int tv_setting_pwd=0x7f0a001b;
        public static final int tv_setting_tel=0x7f0a0021;
        public static final int tv_setting_tel1=0x7f0a0023;
        public static final int tv_setting_title=0x7f0a0019;
        public static final int tv_thumbnail_title=0x7f0a000b;
        public static final int tv_version=0x7f0a0058;
        public static final int tv_vipnews_news=0x7f0a003b;
        public static final int tv_vipnews_title=0x7f0a0038;
        public static final int vp_main_content=0x7f0a0008;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_album=0x7f030000;
        public static final int activity_del_album=0x7f030001;
        public static final int activity_movie=0x7f030002;
        public static final int activity_service=0x7f030003;
        public static final int activity_setting=0x7f030004;
        public static final int activity_thumbnail=0x7f030005;
        public static final int activity_vipnews=0x7f030006;
        public static final int dialog_show_info=0x7f030007;
        public static final int dialog_show_msg=0x7f030008;
        public static final int fragment_image=0x7f030009;
        public static final int listitem_delete_catalog=0x7f03000a;
        public static final int listitem_menu=0x7f03000b;
        public static final int listitem_movie=0x7f03000c;
        public static final int listitem_photo=0x7f03000d;
        public static final int start=0x7f03000e;
        public static final int test=0x7f03000f;
    }
    public static final class string {
        public static final int albumarea=0x7f060025;
        public static final int alert_del=0x7f06002a;
        public static final int alert_exit=0x7f060029;
        public static final int alert_vip_refresh=0x7f06003b;
        public static final int app_name=0x7f06001a;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int caddr=0x7f060049;
        public static final int cancel=0x7f06001e;
        public static final int cname=0x7f060048;
        public static final int closeApp=0x7f060028;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int configure=0x7f06001d;
        public static final int cstatus=0x7f06004a;
        public static final int delAlbum=0x7f060030;
        public static final int delete=0x7f060020;
        public static final int deleteAlbum=0x7f060024;
        public static final int download=0x7f060021;
        public static final int id=0x7f060032;
        public static final int isdelete=0x7f060031;
        public static final int loading=0x7f06001c;
        public static final int login=0x7f060034;
        public static final int logout=0x7f06003c;
        public static final int movie=0x7f060026;
        public static final int newc=0x7f06004c;
        public static final int prompt=0x7f06001f;
        public static final int pwd=0x7f060033;
        public static final int review=0x7f060022;
        public static final int search=0x7f060040;
        public static final int send=0x7f06004b;
        public static final int service=0x7f06003e;
        public static final int tel=0x7f06003f;
        public static final int toast_callok=0x7f060047;
        public static final int toast_customer_error=0x7f060042;
        public static final int toast_download_album_fail=0x7f06002c;
        public static final int toast_download_album_first=0x7f06002b;
        public static final int toast_download_fail=0x7f06002f;
        public static final int toast_id_error=0x7f06003a;
        public static final int toast_input_caddr=0x7f060045;
        public static final int toast_input_cname=0x7f060044;
        public static final int toast_input_cstatus1=0x7f060046;
        public static final int toast_input_id=0x7f060035;
        public static final int toast_input_pwd=0x7f060036;
        public static final int toast_input_tel=0x7f060041;
        public static final int toast_log_error=0x7f060038;
        public static final int toast_login_fail=0x7f060037;
        public static final int toast_photozoom=0x7f06002e;
        public static final int toast_pwd_error=0x7f060039;
        public static final int toast_update_album_fail=0x7f06002d;
        public static final int updateAlbum=0x7f060023;
        public static final int upload=0x7f060043;
        public static final int version=0x7f06001b;
        public static final int vip=0x7f060027;
        public static final int vipMsg=0x7f06003d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int CommonButton=0x7f090003;
        public static final int TopBarTitle=0x7f090002;
        public static final int dialog=0x7f090004;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
                0x7f010000, 0x7f010001
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adUnitId=1;
        public static final int[] MapAttrs={
                0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
                0x7f01000e, 0x7f01000f
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
