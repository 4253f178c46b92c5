package com.facebook.ads;

public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static final int adSize = 0x7f030022;

    public static final int adSizes = 0x7f030023;

    public static final int adUnitId = 0x7f030024;

    public static final int buttonSize = 0x7f03005b;

    public static final int circleCrop = 0x7f030080;

    public static final int colorScheme = 0x7f030097;

    public static final int fastScrollEnabled = 0x7f0300e1;

    public static final int fastScrollHorizontalThumbDrawable = 0x7f0300e2;

    public static final int fastScrollHorizontalTrackDrawable = 0x7f0300e3;

    public static final int fastScrollVerticalThumbDrawable = 0x7f0300e4;

    public static final int fastScrollVerticalTrackDrawable = 0x7f0300e5;

    public static final int font = 0x7f0300e8;

    public static final int fontProviderAuthority = 0x7f0300ea;

    public static final int fontProviderCerts = 0x7f0300eb;

    public static final int fontProviderFetchStrategy = 0x7f0300ec;

    public static final int fontProviderFetchTimeout = 0x7f0300ed;

    public static final int fontProviderPackage = 0x7f0300ee;

    public static final int fontProviderQuery = 0x7f0300ef;

    public static final int fontStyle = 0x7f0300f0;

    public static final int fontWeight = 0x7f0300f2;

    public static final int imageAspectRatio = 0x7f03010f;

    public static final int imageAspectRatioAdjust = 0x7f030110;

    public static final int layoutManager = 0x7f030129;

    public static final int reverseLayout = 0x7f03018a;

    public static final int scopeUris = 0x7f030192;

    public static final int spanCount = 0x7f0301ac;

    public static final int stackFromEnd = 0x7f0301b2;

  }

  public static final class bool {

    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f040000;

  }

  public static final class color {

    private color() {}

    public static final int common_google_signin_btn_text_dark = 0x7f05002f;

    public static final int common_google_signin_btn_text_dark_default = 0x7f050030;

    public static final int common_google_signin_btn_text_dark_disabled = 0x7f050031;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f050032;

    public static final int common_google_signin_btn_text_dark_pressed = 0x7f050033;

    public static final int common_google_signin_btn_text_light = 0x7f050034;

    public static final int common_google_signin_btn_text_light_default = 0x7f050035;

    public static final int common_google_signin_btn_text_light_disabled = 0x7f050036;

    public static final int common_google_signin_btn_text_light_focused = 0x7f050037;

    public static final int common_google_signin_btn_text_light_pressed = 0x7f050038;

    public static final int common_google_signin_btn_tint = 0x7f050039;

    public static final int notification_action_color_filter = 0x7f050098;

    public static final int notification_icon_bg_color = 0x7f050099;

    public static final int notification_material_background_media_default_color = 0x7f05009a;

    public static final int primary_text_default_material_dark = 0x7f0500a0;

    public static final int ripple_material_light = 0x7f0500a8;

    public static final int secondary_text_default_material_dark = 0x7f0500a9;

    public static final int secondary_text_default_material_light = 0x7f0500aa;

  }

  public static final class dimen {

    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f060056;

    public static final int compat_button_inset_vertical_material = 0x7f060057;

    public static final int compat_button_padding_horizontal_material = 0x7f060058;

    public static final int compat_button_padding_vertical_material = 0x7f060059;

    public static final int compat_control_corner_material = 0x7f06005a;

    public static final int fastscroll_default_thickness = 0x7f06008e;

    public static final int fastscroll_margin = 0x7f06008f;

    public static final int fastscroll_minimum_range = 0x7f060090;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06009d;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f06009e;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f06009f;

    public static final int notification_action_icon_size = 0x7f0600e9;

    public static final int notification_action_text_size = 0x7f0600ea;

    public static final int notification_big_circle_margin = 0x7f0600eb;

    public static final int notification_content_margin_start = 0x7f0600ec;

    public static final int notification_large_icon_height = 0x7f0600ed;

    public static final int notification_large_icon_width = 0x7f0600ee;

    public static final int notification_main_column_padding_top = 0x7f0600ef;

    public static final int notification_media_narrow_margin = 0x7f0600f0;

    public static final int notification_right_icon_size = 0x7f0600f1;

    public static final int notification_right_side_padding_top = 0x7f0600f2;

    public static final int notification_small_icon_background_padding = 0x7f0600f3;

    public static final int notification_small_icon_size_as_large = 0x7f0600f4;

    public static final int notification_subtext_size = 0x7f0600f5;

    public static final int notification_top_pad = 0x7f0600f6;

    public static final int notification_top_pad_large_text = 0x7f0600f7;

  }

  public static final class drawable {

    private drawable() {}

    public static final int common_full_open_on_phone = 0x7f07009f;

    public static final int common_google_signin_btn_icon_dark = 0x7f0700a0;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700a1;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700a2;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700a3;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0700a4;

    public static final int common_google_signin_btn_icon_light = 0x7f0700a5;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700a6;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700a7;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700a8;

    public static final int common_google_signin_btn_text_dark = 0x7f0700a9;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700aa;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700ab;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700ac;

    public static final int common_google_signin_btn_text_disabled = 0x7f0700ad;

    public static final int common_google_signin_btn_text_light = 0x7f0700ae;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0700af;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0700b0;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700b1;

    public static final int googleg_disabled_color_18 = 0x7f0700f2;

    public static final int googleg_standard_color_18 = 0x7f0700f3;

    public static final int notification_action_background = 0x7f07015e;

    public static final int notification_bg = 0x7f07015f;

    public static final int notification_bg_low = 0x7f070160;

    public static final int notification_bg_low_normal = 0x7f070161;

    public static final int notification_bg_low_pressed = 0x7f070162;

    public static final int notification_bg_normal = 0x7f070163;

    public static final int notification_bg_normal_pressed = 0x7f070164;

    public static final int notification_icon_background = 0x7f070165;

    public static final int notification_template_icon_bg = 0x7f070166;

    public static final int notification_template_icon_low_bg = 0x7f070167;

    public static final int notification_tile_bg = 0x7f070168;

    public static final int notify_panel_notification_icon_bg = 0x7f070169;

  }

  public static final class id {

    private id() {}

    public static final int action0 = 0x7f080006;

    public static final int action_container = 0x7f080010;

    public static final int action_divider = 0x7f080012;

    public static final int action_image = 0x7f080013;

    public static final int action_text = 0x7f080020;

    public static final int actions = 0x7f080021;

    public static final int adjust_height = 0x7f080025;

    public static final int adjust_width = 0x7f080026;

    public static final int async = 0x7f080036;

    public static final int auto = 0x7f080037;

    public static final int blocking = 0x7f080039;

    public static final int cancel_action = 0x7f080041;

    public static final int center = 0x7f080042;

    public static final int chronometer = 0x7f080046;

    public static final int dark = 0x7f080050;

    public static final int end_padder = 0x7f08005e;

    public static final int forever = 0x7f08006c;

    public static final int icon = 0x7f080073;

    public static final int icon_group = 0x7f080075;

    public static final int icon_only = 0x7f080076;

    public static final int info = 0x7f080079;

    public static final int italic = 0x7f08007a;

    public static final int item_touch_helper_previous_elevation = 0x7f08007b;

    public static final int light = 0x7f080080;

    public static final int line1 = 0x7f080081;

    public static final int line3 = 0x7f080082;

    public static final int media_actions = 0x7f080086;

    public static final int none = 0x7f0800a3;

    public static final int normal = 0x7f0800a4;

    public static final int notification_background = 0x7f0800a5;

    public static final int notification_main_column = 0x7f0800a6;

    public static final int notification_main_column_container = 0x7f0800a7;

    public static final int radio = 0x7f0800cb;

    public static final int right_icon = 0x7f0800e1;

    public static final int right_side = 0x7f0800e2;

    public static final int standard = 0x7f08010d;

    public static final int status_bar_latest_event_content = 0x7f08010f;

    public static final int text = 0x7f080119;

    public static final int text2 = 0x7f08011a;

    public static final int time = 0x7f080122;

    public static final int title = 0x7f080123;

    public static final int toolbar = 0x7f080126;

    public static final int wide = 0x7f080136;

    public static final int wrap_content = 0x7f080138;

  }

  public static final class integer {

    private integer() {}

    public static final int cancel_button_image_alpha = 0x7f090004;

    public static final int google_play_services_version = 0x7f090008;

    public static final int status_bar_notification_info_maxnum = 0x7f09000f;

  }

  public static final class layout {

    private layout() {}

    public static final int notification_action = 0x7f0b003f;

    public static final int notification_action_tombstone = 0x7f0b0040;

    public static final int notification_media_action = 0x7f0b0041;

    public static final int notification_media_cancel_action = 0x7f0b0042;

    public static final int notification_template_big_media = 0x7f0b0043;

    public static final int notification_template_big_media_custom = 0x7f0b0044;

    public static final int notification_template_big_media_narrow = 0x7f0b0045;

    public static final int notification_template_big_media_narrow_custom = 0x7f0b0046;

    public static final int notification_template_custom_big = 0x7f0b0047;

    public static final int notification_template_icon_group = 0x7f0b0048;

    public static final int notification_template_lines_media = 0x7f0b0049;

    public static final int notification_template_media = 0x7f0b004a;

    public static final int notification_template_media_custom = 0x7f0b004b;

    public static final int notification_template_part_chronometer = 0x7f0b004c;

    public static final int notification_template_part_time = 0x7f0b004d;

  }

  public static final class string {

    private string() {}

    public static final int common_google_play_services_enable_button = 0x7f0f0054;

    public static final int common_google_play_services_enable_text = 0x7f0f0055;

    public static final int common_google_play_services_enable_title = 0x7f0f0056;

    public static final int common_google_play_services_install_button = 0x7f0f0057;

    public static final int common_google_play_services_install_text = 0x7f0f0058;

    public static final int common_google_play_services_install_title = 0x7f0f0059;

    public static final int common_google_play_services_notification_ticker = 0x7f0f005b;

    public static final int common_google_play_services_unknown_issue = 0x7f0f005c;

    public static final int common_google_play_services_unsupported_text = 0x7f0f005d;

    public static final int common_google_play_services_update_button = 0x7f0f005e;

    public static final int common_google_play_services_update_text = 0x7f0f005f;

    public static final int common_google_play_services_update_title = 0x7f0f0060;

    public static final int common_google_play_services_updating_text = 0x7f0f0061;

    public static final int common_google_play_services_wear_update_text = 0x7f0f0062;

    public static final int common_open_on_phone = 0x7f0f0063;

    public static final int common_signin_button_text = 0x7f0f0064;

    public static final int common_signin_button_text_long = 0x7f0f0065;

    public static final int fcm_fallback_notification_channel_label = 0x7f0f0071;

    public static final int s1 = 0x7f0f00c6;

    public static final int s2 = 0x7f0f00c7;

    public static final int s3 = 0x7f0f00c8;

    public static final int s4 = 0x7f0f00c9;

    public static final int s5 = 0x7f0f00ca;

    public static final int s6 = 0x7f0f00cb;

    public static final int status_bar_notification_info_overflow = 0x7f0f00ed;

  }

  public static final class style {

    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f100133;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f100134;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f100135;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100136;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100137;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f100138;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f100139;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f10013a;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f10013b;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f10013c;

    public static final int Theme_IAPTheme = 0x7f100176;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001ea;

    public static final int Widget_Compat_NotificationActionText = 0x7f1001eb;

  }

  public static final class styleable {

    private styleable() {}

    public static final int[] AdsAttrs = { 0x7f030022, 0x7f030023, 0x7f030024 };

    public static final int AdsAttrs_adSize = 0;

    public static final int AdsAttrs_adSizes = 1;

    public static final int AdsAttrs_adUnitId = 2;

    public static final int[] FontFamily = { 0x7f0300ea, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed, 0x7f0300ee, 0x7f0300ef };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300e8, 0x7f0300f0, 0x7f0300f1, 0x7f0300f2, 0x7f030221 };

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

    public static final int[] LoadingImageView = { 0x7f030080, 0x7f03010f, 0x7f030110 };

    public static final int LoadingImageView_circleCrop = 0;

    public static final int LoadingImageView_imageAspectRatio = 1;

    public static final int LoadingImageView_imageAspectRatioAdjust = 2;

    public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f0300e1, 0x7f0300e2, 0x7f0300e3, 0x7f0300e4, 0x7f0300e5, 0x7f030129, 0x7f03018a, 0x7f0301ac, 0x7f0301b2 };

    public static final int RecyclerView_android_descendantFocusability = 1;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 2;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

    public static final int RecyclerView_layoutManager = 7;

    public static final int RecyclerView_reverseLayout = 8;

    public static final int RecyclerView_spanCount = 9;

    public static final int RecyclerView_stackFromEnd = 10;

    public static final int[] SignInButton = { 0x7f03005b, 0x7f030097, 0x7f030192 };

    public static final int SignInButton_buttonSize = 0;

    public static final int SignInButton_colorScheme = 1;

    public static final int SignInButton_scopeUris = 2;

  }

}
