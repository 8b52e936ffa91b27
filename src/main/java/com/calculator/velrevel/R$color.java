package com.calculator.velrevel;

public final class R$color {
    /**
     * Fields are not final, so they cannot be switch case labels and may be reassigned at runtime;
     * a reassigned field would make later lookups through it resolve to a different resource.
     */
    public static int album_placeholder = 0x7f060057;
    public static int base_bg = 0x7f060082;
    public static int base_blue = 0x7f060083;
    public static int base_blue_20 = 0x7f060084;
    public static int base_blue_50 = 0x7f060085;
    public static int base_theme = 0x7f060086;
    public static int black = 0x7f060088;
    /**
     * black_313743 and c_313743 share a suffix but have different ids, 0x7f06008f and 0x7f060102,
     * so they are separate resources; editing one leaves the other unchanged, and the same applies
     * to black_404754 and c_404754.
     */
    public static int black_313743 = 0x7f06008f;
    public static int black_40 = 0x7f060093;
    public static int black_404754 = 0x7f060094;
    public static int black_50 = 0x7f060096;
    public static int black_60 = 0x7f060098;
    public static int black_70 = 0x7f060099;
    public static int black_80 = 0x7f06009b;
    public static int black_opacity_10 = 0x7f06009e;
    /**
     * Suffixes such as _85 or _20 are part of the identifier only; this class holds no alpha or
     * channel values to check them against.
     */
    public static int blue_104FE3_85 = 0x7f06009f;
    public static int blue_7CA = 0x7f0600a0;
    public static int browser_bottom_bar = 0x7f0600da;
    public static int browser_colorPrimary = 0x7f0600db;
    public static int browser_download_bg = 0x7f0600dc;
    public static int browser_history_bg = 0x7f0600dd;
    public static int browser_history_dialog = 0x7f0600de;
    public static int browser_history_dialog_cancel = 0x7f0600df;
    public static int browser_history_dialog_ok = 0x7f0600e0;
    public static int browser_home_bg = 0x7f0600e1;
    public static int browser_search_bg = 0x7f0600e2;
    public static int browser_search_hint = 0x7f0600e3;
    public static int buttonTextColor = 0x7f0600ea;
    /**
     * The hex-looking text in c_ names is just part of the field name; the id does not encode the
     * color, and the resource value may differ from what the name suggests, so read the color at
     * runtime rather than parse the name.
     */
    public static int c_03A9F4 = 0x7f0600ef;
    public static int c_04B97E = 0x7f0600f0;
    public static int c_111111 = 0x7f0600f1;
    public static int c_11151C = 0x7f0600f2;
    public static int c_14161A = 0x7f0600f3;
    public static int c_15181e = 0x7f0600f4;
    public static int c_1ACA95 = 0x7f0600f5;
    public static int c_1D77FF = 0x7f0600f6;
    /**
     * Ids are not contiguous: c_1D77FF is 0x7f0600f6 and c_262C36 is 0x7f0600f8, so an id must
     * always be taken from its field, never from a neighbour plus one.
     */
    public static int c_262C36 = 0x7f0600f8;
    public static int c_272B32_50 = 0x7f0600f9;
    public static int c_272C35 = 0x7f0600fa;
    public static int c_272C36 = 0x7f0600fb;
    public static int c_2760EF = 0x7f0600fc;
    public static int c_2767FD = 0x7f0600fd;
    public static int c_2973FC = 0x7f0600fe;
    public static int c_2B323D = 0x7f0600ff;
    public static int c_2F3239 = 0x7f060101;
    public static int c_313743 = 0x7f060102;
    public static int c_3485FF = 0x7f060103;
    public static int c_35363A = 0x7f060104;
    public static int c_3586FF = 0x7f060105;
    public static int c_3670F9 = 0x7f060106;
    public static int c_373B44 = 0x7f060107;
    public static int c_373D4A = 0x7f060108;
    public static int c_383F4B = 0x7f060109;
    public static int c_393F4A = 0x7f06010a;
    public static int c_394153 = 0x7f06010b;
    public static int c_3973FC = 0x7f06010c;
    public static int c_3973FC_80 = 0x7f06010d;
    public static int c_3C434F = 0x7f06010e;
    public static int c_3C4E6D = 0x7f06010f;
    public static int c_404754 = 0x7f060110;
    public static int c_40E08A = 0x7f060111;
    public static int c_414754 = 0x7f060112;
    public static int c_454951 = 0x7f060113;
    public static int c_467cfc = 0x7f060114;
    public static int c_49505b = 0x7f060115;
    public static int c_4C525D = 0x7f060116;
    public static int c_4F5768 = 0x7f060117;
    public static int c_4cffffff = 0x7f060118;
    public static int c_4d4d4d = 0x7f060119;
    public static int c_555E70 = 0x7f06011b;
    public static int c_555c69 = 0x7f06011c;
    public static int c_57464F = 0x7f06011d;
    public static int c_5A606C = 0x7f06011e;
    public static int c_6492FF = 0x7f06011f;
    public static int c_656D7C = 0x7f060120;
    public static int c_6692FC = 0x7f060121;
    public static int c_6692FC_30 = 0x7f060122;
    public static int c_6E7D98 = 0x7f060123;
    public static int c_727a88 = 0x7f060124;
    public static int c_787E89 = 0x7f060125;
    public static int c_7CA3FF = 0x7f060126;
    public static int c_7CA3FF_50 = 0x7f060127;
    public static int c_7d8085 = 0x7f060128;
    public static int c_7f8798 = 0x7f060129;
    public static int c_818CA3 = 0x7f06012a;
    public static int c_829EDD = 0x7f06012b;
    public static int c_88ABFF = 0x7f06012c;
    public static int c_8B51E6 = 0x7f06012d;
    public static int c_979797 = 0x7f06012e;
    public static int c_9B575F70 = 0x7f06012f;
    public static int c_DAE5FF = 0x7f060131;
    public static int c_E0E1E3 = 0x7f060132;
    public static int c_EA6D6D = 0x7f060133;
    public static int c_FB529A = 0x7f060136;
    public static int c_FF675C = 0x7f060137;
    public static int c_FF7294 = 0x7f060138;
    public static int c_FF968F = 0x7f060139;
    public static int c_bdbdbd = 0x7f06013a;
    public static int c_d0d0d0 = 0x7f06013b;
    public static int c_d9d9d9 = 0x7f06013c;
    public static int c_fdfdfd = 0x7f06013d;
    /**
     * The cal_ ids are distinct from the text_cal_ ids further down; each background and text
     * color is looked up separately.
     */
    public static int cal_bg = 0x7f06013e;
    public static int cal_btn_bg = 0x7f06013f;
    public static int cal_btn_bg_google = 0x7f060140;
    public static int cal_btn_num_bg_google = 0x7f060141;
    public static int cal_btn_num_bg_school = 0x7f060142;
    public static int cal_btn_operator_bg_google = 0x7f060143;
    public static int cal_status_bar = 0x7f060144;
    public static int calculator_error_color = 0x7f060145;
    public static int cameraBarColor = 0x7f060148;
    public static int color_ban_download = 0x7f060163;
    public static int color_download_guide_bg = 0x7f060167;
    public static int color_edit_text_cursor_drawable = 0x7f060169;
    public static int color_ef4a4a = 0x7f06016a;
    /**
     * A color id can refer to either a single color or a color state list, and the id alone does
     * not show which; callers should not infer that from a name like this selector one.
     */
    public static int dialog_confirm_text_selector = 0x7f0601bf;
    public static int display_formula_text_color = 0x7f0601c4;
    public static int display_result_exponent_text_color = 0x7f0601c5;
    public static int display_result_text_color = 0x7f0601c6;
    public static int editBackgroundColor = 0x7f0601ce;
    public static int editBarColor = 0x7f0601cf;
    public static int editLineColor = 0x7f0601d0;
    public static int editTipTextColor = 0x7f0601d1;
    /**
     * Each edit_text_color_ entry is its own resource; the set has eight ids with no array
     * grouping them, so any ordering among them must come from the code that uses them.
     */
    public static int edit_text_color_black = 0x7f0601d3;
    public static int edit_text_color_blue = 0x7f0601d4;
    public static int edit_text_color_green = 0x7f0601d5;
    public static int edit_text_color_orange = 0x7f0601d6;
    public static int edit_text_color_purple = 0x7f0601d7;
    public static int edit_text_color_red = 0x7f0601d8;
    public static int edit_text_color_white = 0x7f0601d9;
    public static int edit_text_color_yellow = 0x7f0601da;
    public static int filemgr_fragment_common_bg = 0x7f0601e8;
    public static int filemgr_round_bg = 0x7f0601e9;
    public static int filemgr_tab_bg = 0x7f0601ea;
    /**
     * navigation_bar_color is only an id; applying it to a window is up to the calling code.
     */
    public static int navigation_bar_color = 0x7f0602a5;
    public static int problem_status_bar = 0x7f0602be;
    public static int progressWheelLineColor = 0x7f0602bf;
    public static int progressWheelMidLineColor = 0x7f0602c0;
    public static int purple_200 = 0x7f0602c2;
    public static int purple_500 = 0x7f0602c3;
    public static int purple_700 = 0x7f0602c4;
    public static int qr_bg = 0x7f0602c5;
    public static int red_E54A4A = 0x7f0602ca;
    public static int red_ea6d = 0x7f0602cb;
    public static int sel_hidden_apps = 0x7f0602dc;
    public static int sel_set_observation_time = 0x7f0602dd;
    public static int submit_text_color = 0x7f0602e3;
    public static int teal_200 = 0x7f0602ec;
    public static int teal_700 = 0x7f0602ed;
    public static int text_bottom_btn_color = 0x7f0602f0;
    public static int text_cal_advanced_btn_color = 0x7f0602f1;
    public static int text_cal_num_color = 0x7f0602f2;
    public static int text_cal_operator_color = 0x7f0602f3;
    public static int text_cal_operator_color_flat = 0x7f0602f4;
    public static int text_cal_operator_color_google = 0x7f0602f5;
    public static int tipColor = 0x7f0602f9;
    /**
     * white and its percentage variants are separate resources; white_10 at 0x7f06032c and
     * white_20 at 0x7f06032e are two apart, so their ids are not derived from the percentage.
     */
    public static int white = 0x7f06032b;
    public static int white_10 = 0x7f06032c;
    public static int white_20 = 0x7f06032e;
    public static int white_30 = 0x7f06032f;
    public static int white_4 = 0x7f060330;
    public static int white_40 = 0x7f060331;
    public static int white_50 = 0x7f060332;
    public static int white_60 = 0x7f060333;
    public static int white_70 = 0x7f060334;
    public static int white_80 = 0x7f060336;
    public static int white_90 = 0x7f060337;
    /**
     * white_opacity_10 and white_10 are different ids, so changing one resource does not change
     * the other despite the matching number.
     */
    public static int white_opacity_10 = 0x7f06033a;
    public static int white_opacity_60 = 0x7f06033b;
    public static int white_opacity_70 = 0x7f06033c;
    public static int white_opacity_80 = 0x7f06033d;
    public static int white_opacity_90 = 0x7f06033e;

    private R$color() {
    }
}
