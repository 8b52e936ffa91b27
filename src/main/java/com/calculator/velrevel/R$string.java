/*
 * Maps readable names to integer IDs of string resources, so other code can fetch the text for the
 * current locale by passing one of these constants to a lookup such as Context.getString or
 * Resources.getString. The class holds no state and has no methods; each member is a public static
 * final int set from a hex literal. That makes every member a compile-time constant which javac
 * copies into each caller's bytecode. A caller compiled against older values keeps those values
 * until it is rebuilt, so this class and its users must be compiled together.
 */
package com.calculator.velrevel;

/**
 * Declared final, so no subclass can add or shadow IDs. No constructor is written, so Java
 * supplies a default public one, but an instance would carry nothing because every member is
 * static. The dollar sign is part of this top-level class's own name, so code refers to it as
 * R$string, not as a nested type of another class.
 */
public final class R$string {

    /**
     * Each value is a positive int because its top byte, 0x7f, is below 0x80; for example
     * 0x7f130394 is 2131952532 in decimal. Treat the number as an opaque key: comparing it with
     * text or doing arithmetic on it says nothing about the string it names.
     */
    public static final int download_finished = 0x7f130394;

    public static final int download_go_to_download = 0x7f130395;

    public static final int download_guide_btn = 0x7f130396;

    /**
     * The download_guide_ IDs pair titles 1 and 2 with contents 1 and 2, but they are ordered by
     * name. So content1 (0x7f130397) and content2 (0x7f130398) come before title1 (0x7f13039b) and
     * title2 (0x7f13039c). A two-step guide must therefore pair each title with its content by
     * name, not by position or by offset.
     */
    public static final int download_guide_content1 = 0x7f130397;

    public static final int download_guide_content2 = 0x7f130398;

    public static final int download_guide_got_it = 0x7f130399;

    public static final int download_guide_next = 0x7f13039a;

    public static final int download_guide_title1 = 0x7f13039b;

    public static final int download_guide_title2 = 0x7f13039c;

    public static final int download_link_copied = 0x7f13039d;

    public static final int download_list_pop_copy = 0x7f13039e;

    public static final int download_list_pop_delete = 0x7f13039f;

    public static final int download_list_pop_goto_page = 0x7f1303a0;

    public static final int download_loading_info = 0x7f1303a1;

    public static final int download_only_over_wifi = 0x7f1303a2;

    public static final int download_paused = 0x7f1303a3;

    public static final int download_space_not_available = 0x7f1303a4;

    public static final int download_tiktok_videos = 0x7f1303a5;

    public static final int download_tips = 0x7f1303a6;

    public static final int download_unable_to_download = 0x7f1303a7;

    public static final int download_unable_to_download_des = 0x7f1303a8;

    /**
     * downloaded, downloading and downloads differ only in their endings and hold three separate
     * IDs, 0x7f1303a9, 0x7f1303aa and 0x7f1303ab. All three compile in the same call, so only the
     * name chosen decides which text appears.
     */
    public static final int downloaded = 0x7f1303a9;

    public static final int downloading = 0x7f1303aa;

    public static final int downloads = 0x7f1303ab;

    public static final int draw_pattern = 0x7f1303ac;

    /**
     * The drawer_ IDs below mostly come as _title and _summary pairs that share a middle part. The
     * summary sorts first by name and so gets the lower value: drawer_show_scroll_bar_summary is
     * 0x7f1303b4 and drawer_show_scroll_bar_title is 0x7f1303b5. Code must not assume that the
     * title plus one gives the summary.
     */
    public static final int drawer_all_apps_pull_up_message = 0x7f1303ad;

    public static final int drawer_all_apps_pull_up_summary = 0x7f1303ae;

    public static final int drawer_all_apps_pull_up_title = 0x7f1303af;

    public static final int drawer_custom_configure_summary = 0x7f1303b0;

    public static final int drawer_custom_configure_title = 0x7f1303b1;

    public static final int drawer_layout_icons_title = 0x7f1303b2;

    public static final int drawer_more_settings_summary = 0x7f1303b3;

    public static final int drawer_show_scroll_bar_summary = 0x7f1303b4;

    public static final int drawer_show_scroll_bar_title = 0x7f1303b5;

    public static final int drawer_show_search_bar_summary = 0x7f1303b6;

    public static final int drawer_show_search_bar_title = 0x7f1303b7;

    public static final int drawer_show_swipe_indicator_summary = 0x7f1303b8;

    public static final int drawer_show_swipe_indicator_title = 0x7f1303b9;

    public static final int drawer_style_settings_summary = 0x7f1303ba;

    public static final int drawer_style_settings_title = 0x7f1303bb;

    public static final int drawer_style_title = 0x7f1303bc;

    public static final int drawer_switch_orientation = 0x7f1303bd;

    public static final int drawer_touch_feedback = 0x7f1303be;

    public static final int duck_duck_go = 0x7f1303bf;

    public static final int edit = 0x7f1303c0;

    public static final int edit_adjust = 0x7f1303c1;

    public static final int edit_app = 0x7f1303c2;

    public static final int edit_bookmark = 0x7f1303c3;

    public static final int edit_crop = 0x7f1303c4;

    public static final int edit_discard_changes = 0x7f1303c5;

    public static final int edit_enter_text = 0x7f1303c6;

    public static final int edit_filters = 0x7f1303c7;

    public static final int edit_folder = 0x7f1303c8;

    public static final int edit_profile = 0x7f1303c9;

    public static final int edit_saved_successfully = 0x7f1303ca;

    public static final int edit_shortcut = 0x7f1303cb;

    public static final int edit_target_label = 0x7f1303cc;

    public static final int edit_text = 0x7f1303cd;

    /**
     * The edit_text_ colour names hold eight consecutive IDs, from 0x7f1303ce (black) to
     * 0x7f1303d5 (yellow), in alphabetical order rather than any colour order. A picker that shows
     * them should keep its own array of these constants instead of indexing from the first one.
     */
    public static final int edit_text_black = 0x7f1303ce;

    public static final int edit_text_blue = 0x7f1303cf;

    public static final int edit_text_green = 0x7f1303d0;

    public static final int edit_text_orange = 0x7f1303d1;

    public static final int edit_text_purple = 0x7f1303d2;

    public static final int edit_text_red = 0x7f1303d3;

    public static final int edit_text_white = 0x7f1303d4;

    public static final int edit_text_yellow = 0x7f1303d5;

    public static final int elastic_scrolling_title = 0x7f1303d6;

    public static final int email = 0x7f1303d7;

    public static final int email_app_summary = 0x7f1303d8;

    public static final int email_app_title = 0x7f1303d9;

    public static final int email_not_match = 0x7f1303da;

    public static final int email_text = 0x7f1303db;

    public static final int email_title = 0x7f1303dc;

    public static final int email_to = 0x7f1303dd;

    public static final int empty = 0x7f1303de;

    /**
     * empty sits at 0x7f1303de, but this neighbour sits at 0x7f1303e1, three values higher.
     * Adjacent fields in this class are therefore not always consecutive, and no lookup should
     * derive one ID from another by adding an offset.
     */
    public static final int empty_input = 0x7f1303e1;

    public static final int empty_name_warn = 0x7f1303e2;

    /**
     * empty and empty_uppercase are separate resources, each looked up on its own. A caller that
     * wants this text uses this ID rather than changing the case of the text it gets for empty.
     */
    public static final int empty_uppercase = 0x7f1303e5;

    public static final int enable = 0x7f1303e6;

    public static final int enable_app_drawer = 0x7f1303e7;

    public static final int enable_app_lock = 0x7f1303e8;

    public static final int enable_fingerprint_note = 0x7f1303e9;

    public static final int enable_fingerprint_warning = 0x7f1303ea;

    public static final int enable_quick_action_summary = 0x7f1303ec;

    public static final int enable_quick_action_title = 0x7f1303ed;

    public static final int ensure_delete_tip = 0x7f1303ef;

    public static final int enter = 0x7f1303f0;

    /**
     * enter_4_digit and enter_4_digits differ by one letter and resolve to 0x7f1303f1 and
     * 0x7f1303f2. Code must name the one whose text it means, since either one compiles.
     */
    public static final int enter_4_digit = 0x7f1303f1;

    public static final int enter_4_digits = 0x7f1303f2;

    public static final int enter_answer = 0x7f1303f3;

    public static final int enter_answer_title = 0x7f1303f4;

    public static final int enter_email = 0x7f1303f6;

    public static final int enter_first_space_desc_1 = 0x7f1303f7;

    public static final int enter_first_space_desc_2 = 0x7f1303f8;

    public static final int enter_issue = 0x7f1303f9;

    public static final int enter_new_space_desc = 0x7f1303fb;

    /**
     * The _1 and _2 fields here are separate strings. If they are shown as one message, the caller
     * must fetch both and join them in that order.
     */
    public static final int enter_previous_or_11223344_1 = 0x7f1303fc;

    public static final int enter_previous_or_11223344_2 = 0x7f1303fd;

    public static final int enter_question = 0x7f1303fe;

    public static final int eq = 0x7f1303ff;

    /**
     * The error_ IDs give a separate key for each kind of error text, from error_aborted to
     * error_zero_divide. A caller chooses the message by choosing the constant, for example in a
     * switch. These fields are allowed as case labels because they are static final ints with
     * literal initializers.
     */
    public static final int error = 0x7f130400;

    public static final int error_aborted = 0x7f130401;

    public static final int error_folder_empty = 0x7f130403;

    public static final int error_icon_content_description = 0x7f130404;

    public static final int error_nan = 0x7f130405;

    public static final int error_overflow = 0x7f130406;

    public static final int error_syntax = 0x7f130407;

    public static final int error_title = 0x7f130408;

    public static final int error_try_again = 0x7f130409;

    public static final int error_zero_divide = 0x7f13040a;

    public static final int exact = 0x7f13040b;

    public static final int exit = 0x7f13040c;

    /**
     * There are 51 exo_ fields, and their values run without a gap from 0x7f13040d here to
     * 0x7f13043f at exo_track_unknown. Even so, referring to each by field name keeps a caller
     * right whatever the numbering, whereas stepping by one from this value does not.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f13040d;

    public static final int exo_controls_cc_enabled_description = 0x7f13040e;

    public static final int exo_controls_custom_playback_speed = 0x7f13040f;

    public static final int exo_controls_fastforward_description = 0x7f130410;

    public static final int exo_controls_fullscreen_enter_description = 0x7f130411;

    public static final int exo_controls_fullscreen_exit_description = 0x7f130412;

    public static final int exo_controls_hide = 0x7f130413;

    public static final int exo_controls_next_description = 0x7f130414;

    public static final int exo_controls_overflow_hide_description = 0x7f130415;

    public static final int exo_controls_overflow_show_description = 0x7f130416;

    public static final int exo_controls_pause_description = 0x7f130417;

    public static final int exo_controls_play_description = 0x7f130418;

    public static final int exo_controls_playback_speed = 0x7f130419;

    public static final int exo_controls_playback_speed_normal = 0x7f13041a;

    public static final int exo_controls_previous_description = 0x7f13041b;

    public static final int exo_controls_repeat_all_description = 0x7f13041c;

    public static final int exo_controls_repeat_off_description = 0x7f13041d;

    public static final int exo_controls_repeat_one_description = 0x7f13041e;

    public static final int exo_controls_rewind_description = 0x7f13041f;

    public static final int exo_controls_seek_bar_description = 0x7f130420;

    public static final int exo_controls_settings_description = 0x7f130421;

    public static final int exo_controls_show = 0x7f130422;

    public static final int exo_controls_shuffle_off_description = 0x7f130423;

    public static final int exo_controls_shuffle_on_description = 0x7f130424;

    public static final int exo_controls_stop_description = 0x7f130425;

    public static final int exo_controls_time_placeholder = 0x7f130426;

    public static final int exo_controls_vr_description = 0x7f130427;

    public static final int exo_download_completed = 0x7f130428;

    public static final int exo_download_description = 0x7f130429;

    public static final int exo_download_downloading = 0x7f13042a;

    public static final int exo_download_failed = 0x7f13042b;

    public static final int exo_download_notification_channel_name = 0x7f13042c;

    public static final int exo_download_removing = 0x7f13042d;

    public static final int exo_item_list = 0x7f13042e;

    public static final int exo_track_bitrate = 0x7f13042f;

    public static final int exo_track_mono = 0x7f130430;

    public static final int exo_track_resolution = 0x7f130431;

    public static final int exo_track_role_alternate = 0x7f130432;

    public static final int exo_track_role_closed_captions = 0x7f130433;

    public static final int exo_track_role_commentary = 0x7f130434;

    public static final int exo_track_role_supplementary = 0x7f130435;

    public static final int exo_track_selection_auto = 0x7f130436;

    public static final int exo_track_selection_none = 0x7f130437;

    public static final int exo_track_selection_title_audio = 0x7f130438;

    public static final int exo_track_selection_title_text = 0x7f130439;

    public static final int exo_track_selection_title_video = 0x7f13043a;

    public static final int exo_track_stereo = 0x7f13043b;

    public static final int exo_track_surround = 0x7f13043c;

    public static final int exo_track_surround_5_point_1 = 0x7f13043d;

    public static final int exo_track_surround_7_point_1 = 0x7f13043e;

    public static final int exo_track_unknown = 0x7f13043f;

    public static final int exponential = 0x7f130440;

    public static final int exposed_dropdown_menu_content_description = 0x7f130441;

    /**
     * The four external_permission_ IDs run from 0x7f130442 to 0x7f130445 in name order:
     * description, negative, positive, title. Code that fills in a dialog from them should take
     * each by name so the texts do not land in the wrong place.
     */
    public static final int external_permission_description = 0x7f130442;

    public static final int external_permission_negative = 0x7f130443;

    public static final int external_permission_positive = 0x7f130444;

    public static final int external_permission_title = 0x7f130445;

    public static final int fab_transformation_scrim_behavior = 0x7f130446;

    public static final int fab_transformation_sheet_behavior = 0x7f130447;

    public static final int face_or_screen_lock_prompt_message = 0x7f130448;

    public static final int face_prompt_message = 0x7f130449;

    public static final int facebook = 0x7f13044a;

    /**
     * This field, and the _id, _key, SenderId and _bucket style names further down, still hold
     * only resource IDs. The configured text is read at run time through the resource lookup, so
     * the int here is never that text and must not be passed where the text is expected.
     */
    public static final int facebook_app_id = 0x7f13044b;

    public static final int facebook_login_protocol_scheme = 0x7f13044c;

    public static final int fallback_menu_item_copy_link = 0x7f13044d;

    public static final int fallback_menu_item_open_in_browser = 0x7f13044e;

    public static final int fallback_menu_item_share_link = 0x7f13044f;

    /**
     * The faq_ entries from faq_back_up_my_files to faq_why_ads take ten consecutive values,
     * 0x7f130451 to 0x7f13045a, ordered by name. A screen that lists them in another order must
     * build that order itself.
     */
    public static final int faq = 0x7f130450;

    public static final int faq_back_up_my_files = 0x7f130451;

    public static final int faq_can_not_find_my_files = 0x7f130452;

    public static final int faq_can_not_uninstall = 0x7f130453;

    public static final int faq_files_on_sdcard = 0x7f130454;

    public static final int faq_forget_my_pwd = 0x7f130455;

    public static final int faq_have_new_phone = 0x7f130456;

    public static final int faq_how_to_unhide_my_files = 0x7f130457;

    public static final int faq_lost_my_files = 0x7f130458;

    public static final int faq_where_are_my_hidden_files = 0x7f130459;

    public static final int faq_why_ads = 0x7f13045a;

    public static final int fast = 0x7f13045b;

    public static final int faster = 0x7f13045c;

    public static final int fcm_fallback_notification_channel_label = 0x7f13045d;

    public static final int feature_request = 0x7f13045e;

    public static final int feedback = 0x7f13045f;

    public static final int feedback_did_delete_folder = 0x7f130460;

    public static final int feedback_email = 0x7f130461;

    public static final int feedback_group = 0x7f130462;

    public static final int feedback_report_lost_file = 0x7f130463;

    public static final int feedback_text = 0x7f130464;

    public static final int feedback_thank = 0x7f130465;

    public static final int file_cannot_delete = 0x7f130466;

    public static final int file_info = 0x7f130467;

    public static final int file_name = 0x7f130468;

    public static final int file_share = 0x7f130469;

    /**
     * The six file_type_ IDs run from 0x7f13046a to 0x7f13046f in name order: all, audio,
     * document, image, other, video. Any display order other than that one has to come from the
     * caller.
     */
    public static final int file_type_all = 0x7f13046a;

    public static final int file_type_audio = 0x7f13046b;

    public static final int file_type_document = 0x7f13046c;

    public static final int file_type_image = 0x7f13046d;

    public static final int file_type_other = 0x7f13046e;

    public static final int file_type_video = 0x7f13046f;

    public static final int filemgr_all_audios = 0x7f130470;

    public static final int filemgr_all_documents = 0x7f130471;

    public static final int filemgr_all_files = 0x7f130472;

    public static final int filemgr_all_photos = 0x7f130473;

    public static final int filemgr_all_videos = 0x7f130474;

    public static final int filemgr_audio = 0x7f130475;

    public static final int filemgr_create_a_folder = 0x7f130476;

    public static final int filemgr_default = 0x7f130477;

    public static final int filemgr_deselect_all = 0x7f130478;

    public static final int filemgr_documents = 0x7f130479;

    public static final int filemgr_hide = 0x7f13047a;

    public static final int filemgr_hint_folder_name = 0x7f13047b;

    public static final int filemgr_internal_storage = 0x7f13047c;

    public static final int filemgr_items_num = 0x7f13047d;

    public static final int filemgr_move_to_folder = 0x7f13047e;

    public static final int filemgr_new_folder = 0x7f13047f;

    public static final int filemgr_no_file = 0x7f130480;

    /**
     * filemgr_num_item and filemgr_num_item_one are plain string IDs, not a plural resource, since
     * they live in this string class. Any choice between them by count therefore happens in the
     * calling code, as does filling in any number shown with them, filemgr_items_num above or
     * filemgr_num_selected.
     */
    public static final int filemgr_num_item = 0x7f130481;

    public static final int filemgr_num_item_one = 0x7f130482;

    public static final int filemgr_num_selected = 0x7f130483;

    public static final int filemgr_other = 0x7f130484;

    public static final int filemgr_permission = 0x7f130485;

    public static final int filemgr_select_all = 0x7f130486;

    public static final int filemgr_select_application = 0x7f130487;

    public static final int filemgr_tab_all_files = 0x7f130488;

    public static final int filemgr_tab_folder = 0x7f130489;

    public static final int files = 0x7f13048a;

    public static final int files_are_merging = 0x7f13048b;

    public static final int files_merged_completed = 0x7f13048c;

    public static final int fill = 0x7f13048d;

    /**
     * filmgr_all_photos (0x7f13048e) and filemgr_all_photos (0x7f130473) are two fields with
     * different values. Each resolves to its own resource, so editing the text of one leaves the
     * other unchanged.
     */
    public static final int filmgr_all_photos = 0x7f13048e;

    public static final int filter_original = 0x7f13048f;

    public static final int fingerprint_change_desc = 0x7f130490;

    public static final int fingerprint_change_title = 0x7f130491;

    public static final int fingerprint_dialog_icon_description = 0x7f130492;

    public static final int fingerprint_dialog_touch_sensor = 0x7f130493;

    public static final int fingerprint_error_hw_not_available = 0x7f130494;

    public static final int fingerprint_error_hw_not_present = 0x7f130495;

    public static final int fingerprint_error_lockout = 0x7f130496;

    public static final int fingerprint_error_no_fingerprints = 0x7f130497;

    public static final int fingerprint_error_user_canceled = 0x7f130498;

    public static final int fingerprint_not_recognized = 0x7f130499;

    public static final int fingerprint_or_screen_lock_prompt_message = 0x7f13049a;

    public static final int fingerprint_prompt_message = 0x7f13049b;

    public static final int finished = 0x7f13049c;

    public static final int first_installed = 0x7f13049d;

    public static final int first_select_home_screen = 0x7f13049e;

    public static final int first_tips = 0x7f13049f;

    public static final int fit = 0x7f1304a0;

    public static final int flash_auto = 0x7f1304a1;

    public static final int flash_off = 0x7f1304a2;

    public static final int flash_on = 0x7f1304a3;

    public static final int flash_on_tip = 0x7f1304a4;

    public static final int folder = 0x7f1304a6;

    public static final int folder_animation_title = 0x7f1304a7;

    public static final int folder_background_style_title = 0x7f1304a8;

    public static final int folder_closed = 0x7f1304a9;

    public static final int folder_created = 0x7f1304aa;

    public static final int folder_delete_warning = 0x7f1304ab;

    public static final int folder_fan = 0x7f1304ac;

    public static final int folder_grid = 0x7f1304ad;

    public static final int folder_hint_text = 0x7f1304ae;

    public static final int folder_icon_background_title = 0x7f1304af;

    public static final int folder_ios = 0x7f1304b0;

    public static final int folder_line = 0x7f1304b1;

    /**
     * If the text behind this ID holds placeholders, the caller fills them with getString(id,
     * args). The arguments it passes must then match the placeholders in every locale.
     */
    public static final int folder_name_format = 0x7f1304b2;

    public static final int folder_opened = 0x7f1304b3;

    public static final int folder_preview = 0x7f1304b4;

    public static final int folder_preview_title = 0x7f1304b5;

    public static final int folder_renamed = 0x7f1304b6;

    public static final int folder_ring = 0x7f1304b7;

    public static final int folder_square = 0x7f1304b8;

    public static final int folder_stack = 0x7f1304b9;

    public static final int folder_tap_to_close = 0x7f1304ba;

    public static final int folder_tap_to_rename = 0x7f1304bb;

    public static final int folder_theme = 0x7f1304bc;

    public static final int follow_app_protected = 0x7f1304bd;

    public static final int follow_us = 0x7f1304be;

    /**
     * The font_family_ fields carry a number in their names: 100, 300, 400, 500 or 900. The ID
     * values have no link to those numbers; for example, the _400 field is 0x7f1304c1.
     */
    public static final int font_family_roboto_100 = 0x7f1304bf;

    public static final int font_family_roboto_300 = 0x7f1304c0;

    public static final int font_family_roboto_400 = 0x7f1304c1;

    public static final int font_family_roboto_500 = 0x7f1304c2;

    public static final int font_family_roboto_900 = 0x7f1304c3;

    /**
     * The forecastWeatherCondition fields carry a three-digit code in their names, but the codes
     * skip numbers while the IDs do not. Code 400 maps to 0x7f1304ed and code 408 to the very next
     * value, 0x7f1304ee. A code from elsewhere therefore cannot become an ID by arithmetic. A
     * caller needs an explicit table or switch from each code to its field, and a code absent
     * here, such as 401, has no field in this class.
     */
    public static final int forecastWeatherCondition000 = 0x7f1304c5;

    public static final int forecastWeatherCondition100 = 0x7f1304c6;

    public static final int forecastWeatherCondition110 = 0x7f1304c7;

    public static final int forecastWeatherCondition111 = 0x7f1304c8;

    public static final int forecastWeatherCondition112 = 0x7f1304c9;

    public static final int forecastWeatherCondition120 = 0x7f1304ca;

    public static final int forecastWeatherCondition121 = 0x7f1304cb;

    public static final int forecastWeatherCondition122 = 0x7f1304cc;

    public static final int forecastWeatherCondition130 = 0x7f1304cd;

    public static final int forecastWeatherCondition131 = 0x7f1304ce;

    public static final int forecastWeatherCondition132 = 0x7f1304cf;

    public static final int forecastWeatherCondition140 = 0x7f1304d0;

    public static final int forecastWeatherCondition141 = 0x7f1304d1;

    public static final int forecastWeatherCondition142 = 0x7f1304d2;

    public static final int forecastWeatherCondition200 = 0x7f1304d3;

    public static final int forecastWeatherCondition210 = 0x7f1304d4;

    public static final int forecastWeatherCondition211 = 0x7f1304d5;

    public static final int forecastWeatherCondition212 = 0x7f1304d6;

    public static final int forecastWeatherCondition220 = 0x7f1304d7;

    public static final int forecastWeatherCondition221 = 0x7f1304d8;

    public static final int forecastWeatherCondition222 = 0x7f1304d9;

    public static final int forecastWeatherCondition230 = 0x7f1304da;

    public static final int forecastWeatherCondition231 = 0x7f1304db;

    public static final int forecastWeatherCondition232 = 0x7f1304dc;

    public static final int forecastWeatherCondition240 = 0x7f1304dd;

    public static final int forecastWeatherCondition241 = 0x7f1304de;

    public static final int forecastWeatherCondition242 = 0x7f1304df;

    public static final int forecastWeatherCondition300 = 0x7f1304e0;

    public static final int forecastWeatherCondition310 = 0x7f1304e1;

    public static final int forecastWeatherCondition311 = 0x7f1304e2;

    public static final int forecastWeatherCondition312 = 0x7f1304e3;

    public static final int forecastWeatherCondition320 = 0x7f1304e4;

    public static final int forecastWeatherCondition321 = 0x7f1304e5;

    public static final int forecastWeatherCondition322 = 0x7f1304e6;

    public static final int forecastWeatherCondition330 = 0x7f1304e7;

    public static final int forecastWeatherCondition331 = 0x7f1304e8;

    public static final int forecastWeatherCondition332 = 0x7f1304e9;

    public static final int forecastWeatherCondition340 = 0x7f1304ea;

    public static final int forecastWeatherCondition341 = 0x7f1304eb;

    public static final int forecastWeatherCondition342 = 0x7f1304ec;

    public static final int forecastWeatherCondition400 = 0x7f1304ed;

    public static final int forecastWeatherCondition408 = 0x7f1304ee;

    public static final int forecastWeatherCondition410 = 0x7f1304ef;

    public static final int forecastWeatherCondition411 = 0x7f1304f0;

    public static final int forecastWeatherCondition412 = 0x7f1304f1;

    public static final int forecastWeatherCondition414 = 0x7f1304f2;

    public static final int forecastWeatherCondition420 = 0x7f1304f3;

    public static final int forecastWeatherCondition421 = 0x7f1304f4;

    public static final int forecastWeatherCondition422 = 0x7f1304f5;

    public static final int forecastWeatherCondition423 = 0x7f1304f6;

    public static final int forecastWeatherCondition424 = 0x7f1304f7;

    public static final int forecastWeatherCondition430 = 0x7f1304f8;

    public static final int forecastWeatherCondition431 = 0x7f1304f9;

    public static final int forecastWeatherCondition432 = 0x7f1304fa;

    public static final int forecastWeatherCondition440 = 0x7f1304fb;

    public static final int forecastWeatherCondition441 = 0x7f1304fc;

    public static final int forecastWeatherCondition442 = 0x7f1304fd;

    public static final int forecastWeatherCondition443 = 0x7f1304fe;

    public static final int forecastWeatherCondition500 = 0x7f1304ff;

    public static final int forecastWeatherCondition600 = 0x7f130500;

    public static final int forecastWeatherCondition605 = 0x7f130501;

    public static final int forecastWeatherCondition606 = 0x7f130502;

    public static final int forecastWeatherCondition607 = 0x7f130503;

    public static final int forecastWeatherCondition700 = 0x7f130504;

    public static final int forecastWeatherCondition705 = 0x7f130505;

    public static final int forecastWeatherCondition706 = 0x7f130506;

    public static final int forecastWeatherCondition707 = 0x7f130507;

    public static final int forecastWeatherCondition800 = 0x7f130508;

    public static final int forecastWeatherCondition900 = 0x7f130509;

    public static final int forecastWeatherCondition905 = 0x7f13050a;

    public static final int forecastWeatherCondition906 = 0x7f13050b;

    /**
     * 907 is the highest code in the forecastWeatherCondition block. Its ID, 0x7f13050c, is
     * followed directly by forget_password_tips at 0x7f13050d, so the block ends on the value just
     * before an unrelated name.
     */
    public static final int forecastWeatherCondition907 = 0x7f13050c;

    public static final int forget_password_tips = 0x7f13050d;

    public static final int forget_password_tips_new = 0x7f13050e;

    public static final int forget_pwd_title = 0x7f13050f;

    public static final int forgot_password_1 = 0x7f130510;

    public static final int forgot_password_2 = 0x7f130511;

    public static final int forgot_password_msg = 0x7f130512;

    public static final int forgot_password_no_tips = 0x7f130513;

    public static final int free_download_video = 0x7f130514;

    public static final int frequent_apps_summary = 0x7f130515;

    public static final int frequent_apps_title = 0x7f130516;

    public static final int from_folder = 0x7f130517;

    public static final int full_disk_des = 0x7f130518;

    /**
     * The ten fun_ IDs are in name order, from fun_10pow at 0x7f130519 to fun_tan at 0x7f130522. A
     * view that shows them in any other order must keep its own ordered list of these constants.
     */
    public static final int fun_10pow = 0x7f130519;

    public static final int fun_arccos = 0x7f13051a;

    public static final int fun_arcsin = 0x7f13051b;

    public static final int fun_arctan = 0x7f13051c;

    public static final int fun_cos = 0x7f13051d;

    public static final int fun_exp = 0x7f13051e;

    public static final int fun_ln = 0x7f13051f;

    public static final int fun_log = 0x7f130520;

    public static final int fun_sin = 0x7f130521;

    public static final int fun_tan = 0x7f130522;

    public static final int gadget_error_text = 0x7f130523;

    public static final int gadget_setup_text = 0x7f130524;

    public static final int gallery = 0x7f130525;

    public static final int gallery_guide_text = 0x7f130526;

    /**
     * gallery_guide_text_ ends in an underscore and is a separate field from gallery_guide_text,
     * one value higher at 0x7f130527. Both names compile, so the caller must reference the one it
     * intends.
     */
    public static final int gallery_guide_text_ = 0x7f130527;

    public static final int gcm_defaultSenderId = 0x7f130528;

    public static final int gdpr_dialog_desc = 0x7f130529;

    public static final int gdpr_dialog_title = 0x7f13052a;

    public static final int general = 0x7f13052b;

    public static final int generic_error_no_device_credential = 0x7f13052c;

    public static final int generic_error_no_keyguard = 0x7f13052d;

    public static final int generic_error_user_canceled = 0x7f13052e;

    public static final int gesture = 0x7f13052f;

    public static final int gesture_conflict_title = 0x7f130530;

    public static final int gestures_title = 0x7f130531;

    public static final int gmail = 0x7f130534;

    public static final int go = 0x7f130535;

    public static final int go_on = 0x7f130536;

    public static final int go_to_backup = 0x7f130537;

    public static final int go_to_email = 0x7f130538;

    public static final int go_to_set = 0x7f130539;

    public static final int go_to_settings = 0x7f13053a;

    public static final int google = 0x7f13053b;

    public static final int google_api_key = 0x7f13053c;

    public static final int google_app_id = 0x7f13053d;

    public static final int google_crash_reporting_api_key = 0x7f13053e;

    public static final int google_now_not_available_message = 0x7f13053f;

    public static final int google_plus = 0x7f130540;

    public static final int google_search_not_available_message = 0x7f130541;

    public static final int google_storage_bucket = 0x7f130542;

    /**
     * got_it at 0x7f130543 and download_guide_got_it at 0x7f130399 are distinct resources.
     * Changing the text of the general one does not alter the one used by the download guide.
     */
    public static final int got_it = 0x7f130543;

    public static final int grant = 0x7f130544;

    /**
     * grant_permission, grant_permission_title and grant_permissions are three separate IDs,
     * 0x7f130545 to 0x7f130547. The singular and plural names are not linked by any lookup; the
     * caller picks one.
     */
    public static final int grant_permission = 0x7f130545;

    public static final int grant_permission_title = 0x7f130546;

    public static final int grant_permissions = 0x7f130547;

    public static final int graphic_password = 0x7f130548;

    public static final int haptic_feedback_title = 0x7f130549;

    public static final int help = 0x7f13054a;

    public static final int help_cloud_service = 0x7f13054b;

    public static final int help_cloud_service2 = 0x7f13054c;

    /**
     * help_feedback at 0x7f130551 comes five values after help_cloud_service2 at 0x7f13054c. The
     * numbered help_feedback_faq_1 to _5 then run consecutively up to 0x7f130556. Code that steps
     * through the numbered entries should name each field rather than add one to the first,
     * because such runs are not a rule anywhere in this class.
     */
    public static final int help_feedback = 0x7f130551;

    public static final int help_feedback_faq_1 = 0x7f130552;

    public static final int help_feedback_faq_2 = 0x7f130553;

    public static final int help_feedback_faq_3 = 0x7f130554;

    public static final int help_feedback_faq_4 = 0x7f130555;

    public static final int help_feedback_faq_5 = 0x7f130556;

    public static final int help_feedback_note_1 = 0x7f130557;

    public static final int help_feedback_note_2 = 0x7f130558;

    public static final int help_restore = 0x7f130563;

    public static final int help_settings = 0x7f130564;

    /**
     * The class declares 439 fields, and their values rise down the file, yet they cover 470
     * numbers from 0x7f130394 to 0x7f130569. An int falling between the first and last value is
     * therefore not proven to be one of these IDs, so a range check cannot stand in for matching a
     * named field.
     */
    public static final int help_up_translate = 0x7f130569;
}
