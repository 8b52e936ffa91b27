/*
 * Maps color resource names to integer IDs that the Android resource system resolves into colors
 * at run time. Every field is a public static int that is not final, so it is read at each use
 * rather than inlined, any class can reassign it, and it cannot serve as a switch case label. The
 * values are identifiers rather than ARGB colors, so they must go through a lookup such as
 * ContextCompat.getColor before anything is drawn with them.
 */
package com.renrafen.velrevel.browser;

/**
 * The class is final and its only constructor is private, so it is never instantiated or
 * subclassed and acts only as a namespace for static fields.
 */
public final class R$color {
    private R$color() {
    }

    /**
     * Passing one of these IDs straight to a setter that expects a color value, such as
     * setTextColor(int), compiles and paints an arbitrary color instead of failing, because both
     * are plain ints.
     */
    public static int purple_200 = 2131100354;
    public static int purple_500 = 2131100355;
    public static int purple_700 = 2131100356;
    public static int teal_200 = 2131100396;
    public static int teal_700 = 2131100397;
    public static int black = 2131099784;
    public static int white = 2131100459;

    public static int blue_7CA = 2131099808;

    /**
     * white_opacity_10 and white_10 hold different IDs, so swapping one for the other changes
     * which resource is resolved even though the names are close.
     */
    public static int white_10 = 2131100460;
    public static int white_20 = 2131100462;
    public static int white_30 = 2131100463;
    public static int white_opacity_10 = 2131100474;
    public static int white_50 = 2131100466;
    public static int white_70 = 2131100468;
    public static int white_80 = 2131100470;
    public static int white_90 = 2131100471;


    /**
     * The black_ entries are separate IDs from the white_ entries above, and each suffix names its
     * own resource entry; resolving one never yields another.
     */
    public static int black_50 = 2131099798;
    public static int black_60 = 2131099800;
    public static int black_70 = 2131099801;
    public static int black_80 = 2131099803;
    public static int black_10 = 2131099785;
    public static int black_5 = 2131099797;
    public static int black_15 = 2131099787;

    /**
     * Read through the resource lookup like the rest, so changing the color it names means editing
     * the resource, not this number.
     */
    public static int navigation_bar_color = 2131100325;

    /**
     * Entries with the browser2_ prefix form one group; browser2_white_70 further down is a
     * different ID from white_70 above, so each name resolves on its own.
     */
    public static int browser2_video_item_title_color = 2131099859;
    public static int browser2_video_item_des_color = 2131099858;
    public static int browser2_base_theme_color = 2131099818;
    public static int browser2_add_link_bg = 2131099817;
    public static int browser2_active_text_color = 2131099816;
    public static int browser2_switch_track_color = 2131099850;
    public static int browser2_color_primary = 2131099822;
    public static int browser2_color_primary_dark = 2131099823;
    public static int browser2_color_accent = 2131099821;
    public static int browser2_music_item_title_color = 2131099840;
    public static int browser2_music_item_des_color = 2131099839;
    public static int browser2_playlist_item_title_color = 2131099847;
    public static int browser2_history_bg = 2131099832;
    public static int browser2_des_text_color = 2131099824;
    public static int browser2_label_color = 2131099837;
    public static int browser2_search_bg = 2131099848;
    public static int browser2_guide_text_color = 2131099831;
    public static int browser2_dialog_des_text_color = 2131099825;
    public static int browser2_dialog_item_text_color = 2131099826;
    public static int browser2_eq_current_color = 2131099828;
    public static int browser2_eq_default_color = 2131099829;
    public static int browser2_eq_progress_color = 2131099830;
    public static int browser2_text_hint_color = 2131099851;
    public static int browser2_playlist_item_des_color = 2131099846;
    /**
     * Favorite, recent and playlist each have a start and an end ID; nothing links a pair except
     * the shared name stem, so code that reads one end should take its partner from the same stem.
     */
    public static int browser2_top_bar_favorite_start = 2131099853;
    public static int browser2_top_bar_favorite_end = 2131099852;
    public static int browser2_top_bar_recent_start = 2131099857;
    public static int browser2_top_bar_recent_end = 2131099856;
    public static int browser2_top_bar_playlist_start = 2131099855;
    public static int browser2_top_bar_playlist_end = 2131099854;
    public static int browser2_play_all_text_color = 2131099842;
    public static int browser2_play_button_color = 2131099843;
    /**
     * The history dialog background, OK and cancel entries are three distinct IDs, so restyling
     * one button does not touch the others.
     */
    public static int browser2_history_dialog = 2131099833;
    public static int browser2_history_dialog_ok = 2131099835;
    public static int browser2_history_dialog_cancel = 2131099834;
    public static int browser2_white_70 = 2131099860;
    public static int browser2_bottom_bar = 2131099819;
    public static int browser2_negative_text_color = 2131099841;
    public static int browser2_bottom_bar_icon = 2131099820;
    public static int browser2_search_hint = 2131099849;
    public static int browser2_player_text_des_color = 2131099845;
    public static int browser2_player_text_color = 2131099844;
    public static int browser2_music_home_line_color = 2131099838;
    public static int browser2_home_bg = 2131099836;

    /**
     * browser2_download_bg and browser2_widgets_color close the browser2_ group and follow the
     * same lookup rules as the entries above them.
     */
    public static int browser2_download_bg = 2131099827;
    public static int browser2_widgets_color = 2131099861;;

    /**
     * Names in this c_ group are used as they stand; the integer is a resource ID and carries no
     * color data of its own.
     */
    public static int c_656D7C = 2131099936;
    public static int c_B5B8BF = 2131099952;
    public static int c_EA6D6D = 2131099955;
    public static int base_blue = 2131099779;

    /**
     * base_blue_20 is a separate ID from base_blue, so code that needs both must resolve each one.
     */
    public static int base_blue_20 = 2131099780;
    public static int c_11151C = 2131099890;
    public static int c_262760EF = 2131099895;
    public static int c_3973FC = 2131099916;
    public static int c_1D77FF = 2131099894;
    public static int c_404754 = 2131099920;
    public static int c_EEEEEE = 2131099956;
    public static int c_545C6A = 2131099930;
    public static int c_383F4B = 2131099913;
    public static int c_FB529A = 2131099958;
    public static int c_8B51E6 = 2131099949;
    public static int c_1ACA95 = 2131099893;
    public static int c_7CA3FF = 2131099942;
    public static int c_E0E1E3 = 2131099954;
    public static int c_555E70 = 2131099931;
    public static int c_313743 = 2131099906;
    public static int c_272C36 = 2131099899;
    public static int c_262C36 = 2131099896;
    public static int c_272C35 = 2131099898;

    public static int c_7f8798 = 2131099945;
    public static int c_F8F8F8 = 2131099957;

    /**
     * black_313743 and c_313743 hold different IDs, so one cannot be used in place of the other.
     */
    public static int black_313743 = 2131099791;
}
