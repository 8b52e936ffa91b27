/*
 * Maps drawable resource names for icons, shapes, selectors, ripples and progress drawables to
 * integer IDs for the Android resource lookup. The fields are mutable static ints rather than
 * constants, so they are read at each use and cannot appear as case labels. A value is only
 * meaningful to a Resources instance built from the matching compiled resource table, and a value
 * that no longer matches resolves to nothing or to a different drawable.
 */
package com.renrafen.velrevel.browser;

/**
 * The class is final and its constructor is private, so it only groups static fields and is never
 * instantiated.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * These three progress entries are distinct IDs; a caller picks the one it needs, and nothing
     * here relates one to another.
     */
    public static int browser2_download_progress = 2131231112;
    public static int browser2_custom_progress = 2131231110;
    public static int browser2_downloading_progress = 2131231113;

    /**
     * Drawables resolved from an ID share constant state across callers, so code that tints or
     * alters one loaded from here should call mutate() first or the change can appear wherever the
     * same drawable is shown.
     */
    public static int browser2_ic_add = 2131231118;
    public static int browser2_ic_nav_screen = 2131231163;
    public static int browser2_ic_back = 2131231121;
    public static int browser2_ic_back_white = 2131231123;
    /**
     * Off and on are two separate IDs, so whoever holds the view swaps between them; the sniff
     * dialog has its own off and on pairs further down with different values.
     */
    public static int browser2_ic_check_off = 2131231138;
    public static int browser2_ic_check_on = 2131231139;
    /**
     * browser2_ic_back_none and browser2_ic_front_none are separate IDs from browser2_ic_back and
     * browser2_ic_front, so showing the other state of a back or forward button means setting a
     * different ID.
     */
    public static int browser2_ic_back_none = 2131231122;
    public static int browser2_ic_navigate_before = 2131231164;
    public static int browser2_ic_home = 2131231159;
    public static int browser2_ic_home_black = 2131231160;
    public static int browser2_ic_menu = 2131231162;
    public static int browser2_ic_bookmark_star = 2131231135;
    public static int browser2_ic_history = 2131231158;
    public static int browser2_ic_refresh = 2131231170;
    public static int browser2_ic_front = 2131231156;
    public static int browser2_ic_front_none = 2131231157;
    public static int browser2_ic_settings = 2131231172;
    public static int browser2_ic_down_close = 2131231144;
    public static int browser2_ic_exit_right = 2131231155;
    public static int browser2_download = 2131231111;
    /**
     * The outline and lose_focus outline are two IDs, so a focus change is reflected only if code
     * or a resource selector switches between them.
     */
    public static int browser2_et_outline = 2131231114;
    public static int browser2_et_outline_lose_focus = 2131231115;
    public static int browser2_ic_action_download = 2131231117;
    public static int browser2_ic_bookmarks = 2131231136;
    public static int browser2_ic_add_to_shortcut = 2131231120;
    public static int browser2_ic_browser = 2131231137;
    public static int browser2_ic_close = 2131231141;
    public static int browser2_ic_question = 2131231169;
    public static int browser2_ic_privacy = 2131231168;
    public static int browser2_bg_link_item = 2131231103;

    /**
     * The empty, edit and added bookmark images are three independent IDs.
     */
    public static int browser2_bookmarks_none = 2131231106;
    public static int browser2_bookmark_edit = 2131231105;
    public static int browser2_bookmark_added = 2131231104;

    public static int browser2_ic_save_note = 2131231171;

    /**
     * The download guide entries form one group: icons, a button background, a dialog top
     * background, an index background and a shadow background.
     */
    public static int browser2_ic_download_file = 2131231146;
    public static int browser2_ic_download_guide = 2131231148;
    public static int browser2_ic_download_first_question = 2131231147;
    public static int browser2_bg_btn_download_guide = 2131231100;
    public static int browser2_shape_guide_dialog_top_bg = 2131231206;
    public static int browser2_bg_download_guide_index = 2131231102;
    public static int browser2_shape_download_guide_shadow_bg = 2131231204;

    public static int browser2_selector_edittext_bg = 2131231194;
    public static int browser2_ic_preview_edit = 2131231167;

    /**
     * The pic and video icons and the download_pic and download_video icons are four distinct IDs,
     * and the placeholder is a fifth one.
     */
    public static int browser2_ic_pic = 2131231166;
    public static int browser2_ic_video = 2131231178;
    public static int browser2_ic_pause = 2131231165;
    public static int browser2_ic_download_video_placeholder = 2131231152;
    public static int browser2_ic_download_pic = 2131231150;
    public static int browser2_ic_download = 2131231145;
    public static int browser2_ic_download_video = 2131231151;
    public static int browser2_ic_edit_video_name = 2131231153;

    public static int browser2_rounded = 2131231187;

    /**
     * shape_thumb and shape_track, switch_thumb and switch_track, and the shape_*_checked entries
     * further down are all distinct IDs, so each switch part and state is looked up on its own.
     */
    public static int browser2_shape_thumb = 2131231214;
    public static int browser2_shape_track = 2131231217;
    public static int browser2_switch_thumb = 2131231219;
    public static int browser2_switch_track = 2131231220;

    public static int browser2_shape_snack_bar_bg = 2131231212;

    /**
     * The download guide dialog and disclaimer dialog entries come in separate groups; a change to
     * one dialog's background leaves the other alone.
     */
    public static int browser2_bg_btn_download_guide_dialog = 2131231101;
    public static int browser2_shape_guide_dialog_bg = 2131231205;
    public static int browser2_ic_download_guide_dialog = 2131231149;
    public static int browser2_shape_disclaimer_dialog_bg = 2131231203;
    public static int browser2_selector_download_disclaimer_check_box_style = 2131231193;

    /**
     * The checked and normal disclaimer checkbox icons are distinct IDs from the general check
     * icons above.
     */
    public static int browser2_ic_disclaimer_checkbox_checked = 2131231142;
    public static int browser2_ic_disclaimer_checkbox_normal = 2131231143;

    public static int browser2_shape_disclaimer_dialog_agree_btn_bg = 2131231202;
    public static int browser2_select_download_bg = 2131231190;

    public static int browser2_btn_selected = 2131231107;
    public static int browser2_shape_dialog_bg = 2131231201;

    public static int browser2_ic_checked = 2131231140;

    public static int browser2_ic_add_list = 2131231119;
    public static int browser2_corner_9 = 2131231108;

    public static int browser2_selector_nav_screen = 2131231195;
    public static int browser2_shape_note_cursor = 2131231207;
    public static int browser2_shape_browser_search_bar_bg = 2131231200;

    /**
     * Two cursor drawables with distinct IDs; their names are used exactly as written.
     */
    public static int browser2_input_enhance_next_cursor = 2131231179;
    public static int browser2_input_enhance_prevous_cursor = 2131231180;
    public static int browser2_shape_simple_input_et_bg = 2131231211;
    public static int browser2_shape_track_checked = 2131231218;
    public static int browser2_shape_thumb_checked = 2131231215;
    public static int browser2_ripple_circle = 2131231186;

    /**
     * The sniff dialog keeps its own check, radio and close icons, separate from the general check
     * icons near the top of the class.
     */
    public static int browser2_ic_sniff_check_off = 2131231173;

    /**
     * Each ripple entry is its own ID; picking a different ripple means choosing a different name
     * here.
     */
    public static int browser2_ripple_base_gray_big_radius = 2131231183;
    public static int browser2_ripple_blue_large_radius = 2131231184;
    public static int browser2_ic_sniff_check_on = 2131231174;

    public static int browser2_ic_sniff_radio_off = 2131231176;
    public static int browser2_ic_sniff_radio_on = 2131231177;

    public static int browser2_ic_sniff_dialog_close = 2131231175;

    /**
     * Check and radio button entries for the sniff video dialog; swapping them changes which
     * drawable the button shows.
     */
    public static int browser2_selector_sniff_video_check_button = 2131231196;
    public static int browser2_selector_sniff_video_radio_button = 2131231197;

    public static int browser2_shape_sniff_dialog_bg = 2131231213;
    public static int browser2_shape_time_shadow_bg = 2131231216;
    public static int browser2_selector_download_color = 2131231192;

    public static int browser2_ripple = 2131231182;
    public static int browser2_corner_clip = 2131231109;
    /**
     * Radius 8 top and bottom shapes share a name stem but are distinct IDs; a view that needs
     * both corners rounded uses separate entries.
     */
    public static int browser2_shape_radius_8_313743_bottom = 2131231208;
    public static int browser2_shape_radius_8_313743_top = 2131231209;
    public static int browser2_ripple_c_313743 = 2131231185;
    public static int browser2_shape_radius_8_white_bottom = 2131231210;
    /**
     * Text search keys and URL search keys have separate IDs, so the caller decides which one
     * applies to an entry.
     */
    public static int browser2_search_key_text = 2131231188;
    public static int browser2_search_key_url = 2131231189;

    public static int browser2_player_bg_round_btn = 2131231181;
    public static int browser2_ic_empty = 2131231154;
    public static int browser2_select_empty = 2131231191;
    /**
     * Nothing in this class maps a file kind to one of these bg_ IDs, so a caller choosing one by
     * kind keeps that mapping itself; browser2_ic_bg_unknown is the entry named for a kind not
     * otherwise covered.
     */
    public static int browser2_ic_bg_pdf = 2131231129;
    public static int browser2_ic_bg_folder = 2131231128;
    public static int browser2_ic_bg_code = 2131231126;
    public static int browser2_ic_bg_audio = 2131231125;
    public static int browser2_ic_bg_zip = 2131231134;
    public static int browser2_ic_bg_apk = 2131231124;
    public static int browser2_ic_bg_word = 2131231133;
    public static int browser2_ic_bg_powerpoint = 2131231130;
    public static int browser2_ic_bg_excel = 2131231127;
    public static int browser2_ic_bg_text = 2131231131;
    public static int browser2_ic_bg_unknown = 2131231132;
    public static int browser2_ic_indicator = 2131231161;
    /**
     * The download and bookmark switch entries are two distinct IDs.
     */
    public static int browser2_selector_switch_download = 2131231199;
    public static int browser2_selector_switch_bookmark = 2131231198;

    public static int browser2_history_item_visit = 2131231116;
    /**
     * These use the ic_browser2_ order of prefix; ic_browser2_download and browser2_ic_download
     * are different IDs, so the two spellings are not interchangeable.
     */
    public static int ic_browser2_download_floating = 2131231588;
    public static int ic_browser2_download = 2131231586;
    public static int ic_browser2_download_ban = 2131231587;
    /**
     * sel and unsel are two independent IDs that the caller swaps by selection state.
     */
    public static int ic_browser2_sel = 2131231589;
    public static int ic_browser2_unsel = 2131231590;
    public static int ic_browser2_close = 2131231584;
    public static int ic_browser2_delete_white = 2131231585;
}
