/*
 * Holds the integer ids of the app's drawable resources as named static fields. Code reads a field
 * and passes the number to an Android resource call such as Resources.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource. There is no logic: nothing here loads,
 * caches or checks a drawable. All values share the upper half 0x7f08. The fields are listed in
 * ascending order of their lower half, which is not always the alphabetical order of the names.
 * The private constructor leaves static field reads as the only use.
 */
package com.calculator.velrevel;

/**
 * Final and made only of static members, so it is neither subclassed nor instantiated. The fields
 * are public static but not final, which has two consequences. They are not constant expressions,
 * so none of them can be a case label in a switch. Every read also fetches the field at run time
 * instead of a value copied into the caller, so an assignment to any field anywhere would change
 * the id that every later reader sees.
 */
public final class R$drawable {
    /**
     * An Android resource id packs a package byte, a type byte and a 16-bit entry index into one
     * int. For 0x7f0800d3 that gives package 0x7f, type 0x08 and entry 0x00d3, which is 211
     * decimal. Every field below has the same top 16 bits, 0x7f08, so only the entry index differs
     * between them. The first read of any field runs the class initializer, which assigns all of
     * the fields in one pass.
     */
    public static int actionsheet_bottom_normal = 0x7f0800d3;
    public static int actionsheet_bottom_pressed = 0x7f0800d4;
    /**
     * The actionsheet_ fields come in threes for each of four positions: bottom, middle, single
     * and top. Each position has _normal, _pressed and _selector with consecutive ids, so bottom
     * is 0x7f0800d3, 0x7f0800d4 and 0x7f0800d5. That adjacency is only a property of these
     * numbers, so pick a variant by its field name rather than by adding 1 or 2 to the _normal id.
     */
    public static int actionsheet_bottom_selector = 0x7f0800d5;
    public static int actionsheet_middle_normal = 0x7f0800d6;
    public static int actionsheet_middle_pressed = 0x7f0800d7;
    public static int actionsheet_middle_selector = 0x7f0800d8;
    public static int actionsheet_single_normal = 0x7f0800d9;
    public static int actionsheet_single_pressed = 0x7f0800da;
    public static int actionsheet_single_selector = 0x7f0800db;
    public static int actionsheet_top_normal = 0x7f0800dc;
    public static int actionsheet_top_pressed = 0x7f0800dd;
    public static int actionsheet_top_selector = 0x7f0800de;
    /**
     * The ids jump here from 0x7f0800de to 0x7f080122, a gap of 0x44, or 68 entry indexes. Ids
     * rise through the class but are not dense, so one id cannot be derived from another by an
     * offset across families. Every lookup has to read the named field.
     */
    public static int bg_access_permission_item = 0x7f080122;
    /**
     * bg_ad_image_ph and bg_ad_image_ph_8 are separate resources with adjacent ids, 0x7f080123 and
     * 0x7f080124. The trailing _8 is part of the name and has no arithmetic tie to the value.
     */
    public static int bg_ad_image_ph = 0x7f080123;
    public static int bg_ad_image_ph_8 = 0x7f080124;
    public static int bg_ad_title = 0x7f080125;
    public static int bg_ad_title_r0 = 0x7f080126;
    /**
     * The four bg_answer fields share a prefix and run from 0x7f080127 to 0x7f08012a. As far as
     * the ints show, bg_answer_sel is a distinct resource and not a state of bg_answer, so
     * switching between the two means setting a different id.
     */
    public static int bg_answer = 0x7f080127;
    public static int bg_answer_no_pwd = 0x7f080128;
    public static int bg_answer_sel = 0x7f080129;
    public static int bg_answer_toast = 0x7f08012a;
    /**
     * Suffixes that look like hex, as in bg_blue_393f4a, are plain identifier text and unrelated
     * to the field value. bg_blue_393f4a is 0x7f08012d, three entry indexes past bg_answer_toast
     * at 0x7f08012a. Its _49, _8, _down_16, _down_8 and _up_16 variants follow at consecutive ids
     * up to 0x7f080132.
     */
    public static int bg_blue_393f4a = 0x7f08012d;
    public static int bg_blue_393f4a_49 = 0x7f08012e;
    public static int bg_blue_393f4a_8 = 0x7f08012f;
    public static int bg_blue_393f4a_down_16 = 0x7f080130;
    public static int bg_blue_393f4a_down_8 = 0x7f080131;
    public static int bg_blue_393f4a_up_16 = 0x7f080132;
    public static int bg_blue_467cfc_4 = 0x7f080133;
    /**
     * Three microrealistic button backgrounds each come as a plain and _pressed pair, making six
     * consecutive ids from 0x7f08013a to 0x7f08013f. The matching sel_btn_microrealistic fields
     * sit far away, at 0x7f0806cb to 0x7f0806cd. Related resources are therefore found by name
     * prefix, not by looking at nearby lines or nearby ids.
     */
    public static int bg_btn_microrealistic = 0x7f08013a;
    public static int bg_btn_microrealistic_equals = 0x7f08013b;
    public static int bg_btn_microrealistic_equals_pressed = 0x7f08013c;
    public static int bg_btn_microrealistic_pressed = 0x7f08013d;
    public static int bg_btn_microrealistic_toggle = 0x7f08013e;
    public static int bg_btn_microrealistic_toggle_pressed = 0x7f08013f;
    public static int bg_cal_history_arrow = 0x7f080143;
    public static int bg_code = 0x7f080148;
    public static int bg_custom_toast = 0x7f080149;
    /**
     * The four email fields form two pairs, choose and default, each with a _bottom form, at
     * 0x7f08014b through 0x7f08014e. selector_mail_choose and selector_mail_choose_bottom near the
     * end of the class follow the same plain and _bottom split, at 0x7f0806eb and 0x7f0806ec.
     */
    public static int bg_email_choose = 0x7f08014b;
    public static int bg_email_choose_bottom = 0x7f08014c;
    public static int bg_email_default = 0x7f08014d;
    public static int bg_email_default_bottom = 0x7f08014e;
    public static int bg_fingerprint_verify = 0x7f08014f;
    public static int bg_gray_bdbdbd_5 = 0x7f080150;
    public static int bg_gray_bdbdbd_8 = 0x7f080151;
    public static int bg_hide_bt_enable = 0x7f080152;
    public static int bg_image_cover = 0x7f080153;
    public static int bg_install_update = 0x7f080154;
    public static int bg_intruder_bt_unenable = 0x7f080155;
    public static int bg_launcher_guide = 0x7f080157;
    public static int bg_launcher_guide_bottom = 0x7f080158;
    public static int bg_launcher_guide_top = 0x7f080159;
    public static int bg_noti_guide = 0x7f08015b;
    public static int bg_notify_permit = 0x7f08015c;
    public static int bg_outline = 0x7f08015d;
    public static int bg_permission_guide = 0x7f08015e;
    public static int bg_point = 0x7f08015f;
    /**
     * bg_submit_gradient at 0x7f080174 comes 0x15, or 21, indexes after bg_point at 0x7f08015f.
     * This is another gap inside one prefix family, so even the bg_ ids cannot be walked by
     * counting.
     */
    public static int bg_submit_gradient = 0x7f080174;
    public static int bg_survey_edittext = 0x7f080175;
    public static int bg_white_corner_6 = 0x7f080179;
    public static int bg_widget_desktop_notify = 0x7f08017a;
    /**
     * The browser_ fields form one unbroken run from 0x7f0801f5 to 0x7f08021b. 0x21b minus 0x1f5
     * is 0x26, or 38, and the run holds 39 fields, one per id. Other families here have gaps, so
     * this density is a fact about these particular values and is no basis for indexing into the
     * run.
     */
    public static int browser_bg_btn_download_guide = 0x7f0801f5;
    public static int browser_bg_btn_download_guide_dialog = 0x7f0801f6;
    public static int browser_bg_download_guide_index = 0x7f0801f7;
    public static int browser_bookmark_added = 0x7f0801f8;
    public static int browser_bookmark_edit = 0x7f0801f9;
    public static int browser_corner_9 = 0x7f0801fa;
    public static int browser_ic_action_download = 0x7f0801fb;
    public static int browser_ic_add_to_shortcut = 0x7f0801fc;
    /**
     * browser_ic_back and browser_ic_back_none are two separate drawables at adjacent ids, as are
     * browser_ic_front and browser_ic_front_none further down. Switching between the two forms
     * means assigning the other field's id, because the int itself carries no state.
     */
    public static int browser_ic_back = 0x7f0801fd;
    public static int browser_ic_back_none = 0x7f0801fe;
    public static int browser_ic_bookmark_star = 0x7f0801ff;
    public static int browser_ic_bookmarks = 0x7f080200;
    public static int browser_ic_browser = 0x7f080201;
    public static int browser_ic_check_off = 0x7f080202;
    public static int browser_ic_check_on = 0x7f080203;
    public static int browser_ic_checked = 0x7f080204;
    public static int browser_ic_clean = 0x7f080205;
    public static int browser_ic_close = 0x7f080206;
    public static int browser_ic_download = 0x7f080207;
    public static int browser_ic_download_file = 0x7f080208;
    public static int browser_ic_download_guide = 0x7f080209;
    public static int browser_ic_download_guide_dialog = 0x7f08020a;
    public static int browser_ic_download_pic = 0x7f08020b;
    public static int browser_ic_download_video = 0x7f08020c;
    public static int browser_ic_front = 0x7f08020d;
    public static int browser_ic_front_none = 0x7f08020e;
    public static int browser_ic_history = 0x7f08020f;
    public static int browser_ic_home = 0x7f080210;
    public static int browser_ic_indicator = 0x7f080211;
    public static int browser_ic_menu = 0x7f080212;
    public static int browser_ic_nav_screen = 0x7f080213;
    public static int browser_ic_pause = 0x7f080214;
    public static int browser_ic_pic = 0x7f080215;
    public static int browser_ic_refresh = 0x7f080216;
    public static int browser_ic_settings = 0x7f080217;
    public static int browser_ripple_circle = 0x7f080218;
    public static int browser_rounded = 0x7f080219;
    public static int browser_selector_switch_bookmark = 0x7f08021a;
    public static int browser_selector_switch_download = 0x7f08021b;
    /**
     * The btn_ ids are not consecutive. btn_audio is 0x7f08021f and btn_documents is 0x7f080224.
     * Later, btn_images at 0x7f080227 is followed by btn_video at 0x7f080232, eleven indexes on.
     */
    public static int btn_audio = 0x7f08021f;
    public static int btn_documents = 0x7f080224;
    public static int btn_download = 0x7f080225;
    public static int btn_folder = 0x7f080226;
    public static int btn_images = 0x7f080227;
    public static int btn_video = 0x7f080232;
    /**
     * The three cal_display_bg_ fields are style variants at 0x7f080233, 0x7f080234 and
     * 0x7f080235. Code that turns a chosen style into a background should map each style to its
     * field by name. Computing 0x7f080233 plus a style index only works while these three stay
     * adjacent and in this order.
     */
    public static int cal_display_bg_default = 0x7f080233;
    public static int cal_display_bg_google = 0x7f080234;
    public static int cal_display_bg_ios = 0x7f080235;
    public static int confirm_button_selector = 0x7f080268;
    public static int custom_bg_primary = 0x7f08026a;
    public static int custom_progress = 0x7f08026c;
    /**
     * The drive_ fields run unbroken from 0x7f08027d to 0x7f080285, nine ids in all.
     * drive_ic_state_bg and the completed, error and updating entries are four separate images, so
     * a state change is shown by setting a different one of these ids.
     */
    public static int drive_bg_btn_login = 0x7f08027d;
    public static int drive_bg_btn_retry = 0x7f08027e;
    public static int drive_ic_login = 0x7f08027f;
    public static int drive_ic_login_btn = 0x7f080280;
    public static int drive_ic_state_bg = 0x7f080281;
    public static int drive_ic_state_completed = 0x7f080282;
    public static int drive_ic_state_error = 0x7f080283;
    public static int drive_ic_state_updating = 0x7f080284;
    public static int drive_progress = 0x7f080285;
    /**
     * The filemgr_ fields are twenty consecutive ids, 0x7f0802d6 through 0x7f0802e9, since 0x2e9
     * minus 0x2d6 is 0x13, or 19. The filemgr_ic_bg_ entries name one background per kind: apk,
     * audio, excel, folder, pdf, powerpoint, text, unknown, word and zip.
     */
    public static int filemgr_add = 0x7f0802d6;
    public static int filemgr_create_new_folder = 0x7f0802d7;
    public static int filemgr_gradient_audio = 0x7f0802d8;
    public static int filemgr_ic_arrow_right = 0x7f0802d9;
    public static int filemgr_ic_baseline_chevron_right_24 = 0x7f0802da;
    public static int filemgr_ic_bg_apk = 0x7f0802db;
    public static int filemgr_ic_bg_audio = 0x7f0802dc;
    public static int filemgr_ic_bg_excel = 0x7f0802dd;
    public static int filemgr_ic_bg_folder = 0x7f0802de;
    public static int filemgr_ic_bg_pdf = 0x7f0802df;
    public static int filemgr_ic_bg_powerpoint = 0x7f0802e0;
    public static int filemgr_ic_bg_text = 0x7f0802e1;
    public static int filemgr_ic_bg_unknown = 0x7f0802e2;
    public static int filemgr_ic_bg_word = 0x7f0802e3;
    public static int filemgr_ic_bg_zip = 0x7f0802e4;
    public static int filemgr_ic_down = 0x7f0802e5;
    public static int filemgr_ic_empty = 0x7f0802e6;
    public static int filemgr_ic_folder = 0x7f0802e7;
    public static int filemgr_ic_up = 0x7f0802e8;
    public static int filemgr_rounded_bg = 0x7f0802e9;
    /**
     * The two survey check fields, at 0x7f0802f9 and 0x7f0802fa, sit between the filemgr_ and ic_
     * entries even though their names do not sort there. The same holds for the two search icons
     * placed between ic_hide_apps_question and ic_hint_red. Field order follows the ids, not the
     * names, so find fields by exact name.
     */
    public static int velrevel_survey_check_off = 0x7f0802f9;
    public static int velrevel_survey_check_on = 0x7f0802fa;
    /**
     * ic_access_usage opens the ic_ group at 0x7f080318, which is 0x1e, or 30, indexes past the
     * previous field at 0x7f0802fa.
     */
    public static int ic_access_usage = 0x7f080318;
    public static int ic_ad = 0x7f08032a;
    public static int ic_ad2 = 0x7f08032b;
    public static int ic_ad_choice = 0x7f08032c;
    public static int ic_album_image_default = 0x7f08032f;
    public static int ic_album_video_default = 0x7f080330;
    public static int ic_alert = 0x7f080331;
    public static int ic_all_photo_albums = 0x7f080338;
    public static int ic_all_photos = 0x7f080339;
    public static int ic_all_video_albums = 0x7f08033a;
    public static int ic_all_videos = 0x7f08033b;
    public static int ic_answer_lead = 0x7f08033e;
    public static int ic_answer_success = 0x7f08033f;
    public static int ic_answer_time = 0x7f080340;
    public static int ic_appear_on_top = 0x7f080345;
    public static int ic_applock_notify = 0x7f080347;
    public static int ic_applocker_delete = 0x7f080348;
    public static int ic_applocker_searchview_close = 0x7f080349;
    public static int ic_applocker_settings = 0x7f08034a;
    public static int ic_arrow_bottom_little = 0x7f08034b;
    public static int ic_arrow_faq = 0x7f08034e;
    public static int ic_arrow_right = 0x7f08034f;
    public static int ic_arrow_right_blue = 0x7f080350;
    public static int ic_arrow_right_white_16dp = 0x7f080353;
    public static int ic_arrow_top = 0x7f080354;
    public static int ic_arrow_top_little = 0x7f080355;
    public static int ic_back_black = 0x7f080359;
    public static int ic_back_white = 0x7f08035a;
    public static int ic_bg_dialog_answer_calm = 0x7f08035b;
    /**
     * ic_brightness and ic_brightness_active are a plain and _active pair at 0x7f08035e and
     * 0x7f08035f. Contrast, hue and saturation follow the same two-field pattern. Each of the four
     * also has a selector_ field much further down, and the ints themselves hold no link from that
     * selector to either icon.
     */
    public static int ic_brightness = 0x7f08035e;
    public static int ic_brightness_active = 0x7f08035f;
    public static int ic_browser_download = 0x7f080367;
    public static int ic_browser_download_ban = 0x7f080368;
    public static int ic_browser_download_floating = 0x7f080369;
    /**
     * Each calculator key glyph comes as a set of colour and disabled variants plus three
     * _selector_ fields, one per key style. For add that is eight ids, from 0x7f08036a to
     * 0x7f080371, and div, mul and sub repeat that eight-field shape. Keys differ in which
     * combinations exist, so each key needs its own field names.
     */
    public static int ic_cal_add_blue = 0x7f08036a;
    public static int ic_cal_add_blue_disable = 0x7f08036b;
    public static int ic_cal_add_default = 0x7f08036c;
    public static int ic_cal_add_selector_default = 0x7f08036d;
    public static int ic_cal_add_selector_flat = 0x7f08036e;
    public static int ic_cal_add_selector_google = 0x7f08036f;
    public static int ic_cal_add_white = 0x7f080370;
    public static int ic_cal_add_white_disable = 0x7f080371;
    /**
     * clr, lparen, pct and rparen use a different shape of nine fields. They have blue,
     * blue_default, blue_default_disable and blue_disable, but no plain _default field. A name
     * such as ic_cal_clr_default therefore does not exist, while ic_cal_add_default does, so code
     * cannot build these names from one template.
     */
    public static int ic_cal_clr_blue = 0x7f080372;
    public static int ic_cal_clr_blue_default = 0x7f080373;
    public static int ic_cal_clr_blue_default_disable = 0x7f080374;
    public static int ic_cal_clr_blue_disable = 0x7f080375;
    public static int ic_cal_clr_selector_default = 0x7f080376;
    public static int ic_cal_clr_selector_flat = 0x7f080377;
    public static int ic_cal_clr_selector_google = 0x7f080378;
    public static int ic_cal_clr_white = 0x7f080379;
    public static int ic_cal_clr_white_disable = 0x7f08037a;
    /**
     * The delete key uses yet another pattern, with _new and _default forms and the word disable
     * placed before the style, as in ic_cal_delete_blue_disable_default. clr writes the same idea
     * as ic_cal_clr_blue_default_disable. Delete also has no field ending in plain _white_disable,
     * only _white_disable_new, so names joined in a fixed order miss some of these fields.
     */
    public static int ic_cal_delete_blue_default = 0x7f08037b;
    public static int ic_cal_delete_blue_disable_default = 0x7f08037c;
    public static int ic_cal_delete_blue_disable_new = 0x7f08037d;
    public static int ic_cal_delete_blue_new = 0x7f08037e;
    public static int ic_cal_delete_selector_default = 0x7f08037f;
    public static int ic_cal_delete_selector_flat = 0x7f080380;
    public static int ic_cal_delete_selector_google = 0x7f080381;
    public static int ic_cal_delete_white_disable_new = 0x7f080382;
    public static int ic_cal_delete_white_new = 0x7f080383;
    public static int ic_cal_div_blue = 0x7f080384;
    public static int ic_cal_div_blue_disable = 0x7f080385;
    public static int ic_cal_div_default = 0x7f080386;
    public static int ic_cal_div_selector_default = 0x7f080387;
    public static int ic_cal_div_selector_flat = 0x7f080388;
    public static int ic_cal_div_selector_google = 0x7f080389;
    public static int ic_cal_div_white = 0x7f08038a;
    public static int ic_cal_div_white_disable = 0x7f08038b;
    public static int ic_cal_empty_history = 0x7f08038c;
    /**
     * ic_cal_equal_white is the only equals-key glyph in the ic_cal_ set. Unlike the operator keys
     * around it, it has no blue, disabled or per-style selector form.
     */
    public static int ic_cal_equal_white = 0x7f08038d;
    public static int ic_cal_history = 0x7f08038e;
    public static int ic_cal_lparen_blue = 0x7f08038f;
    public static int ic_cal_lparen_blue_default = 0x7f080390;
    public static int ic_cal_lparen_blue_default_disable = 0x7f080391;
    public static int ic_cal_lparen_blue_disable = 0x7f080392;
    public static int ic_cal_lparen_selector_default = 0x7f080393;
    public static int ic_cal_lparen_selector_flat = 0x7f080394;
    public static int ic_cal_lparen_selector_google = 0x7f080395;
    public static int ic_cal_lparen_white = 0x7f080396;
    public static int ic_cal_lparen_white_disable = 0x7f080397;
    public static int ic_cal_mul_blue = 0x7f080398;
    public static int ic_cal_mul_blue_disable = 0x7f080399;
    public static int ic_cal_mul_default = 0x7f08039a;
    public static int ic_cal_mul_selector_default = 0x7f08039b;
    public static int ic_cal_mul_selector_flat = 0x7f08039c;
    public static int ic_cal_mul_selector_google = 0x7f08039d;
    public static int ic_cal_mul_white = 0x7f08039e;
    public static int ic_cal_mul_white_disable = 0x7f08039f;
    public static int ic_cal_pct_blue = 0x7f0803a0;
    public static int ic_cal_pct_blue_default = 0x7f0803a1;
    public static int ic_cal_pct_blue_default_disable = 0x7f0803a2;
    public static int ic_cal_pct_blue_disable = 0x7f0803a3;
    public static int ic_cal_pct_selector_default = 0x7f0803a4;
    public static int ic_cal_pct_selector_flat = 0x7f0803a5;
    public static int ic_cal_pct_selector_google = 0x7f0803a6;
    public static int ic_cal_pct_white = 0x7f0803a7;
    public static int ic_cal_pct_white_disable = 0x7f0803a8;
    /**
     * ic_cal_repeat and ic_cal_repeat2 are two separate resources at adjacent ids, 0x7f0803a9 and
     * 0x7f0803aa. The 2 is part of the name, not an index.
     */
    public static int ic_cal_repeat = 0x7f0803a9;
    public static int ic_cal_repeat2 = 0x7f0803aa;
    public static int ic_cal_rparen_blue = 0x7f0803ab;
    public static int ic_cal_rparen_blue_default = 0x7f0803ac;
    public static int ic_cal_rparen_blue_default_disable = 0x7f0803ad;
    public static int ic_cal_rparen_blue_disable = 0x7f0803ae;
    public static int ic_cal_rparen_selector_default = 0x7f0803af;
    public static int ic_cal_rparen_selector_flat = 0x7f0803b0;
    public static int ic_cal_rparen_selector_google = 0x7f0803b1;
    public static int ic_cal_rparen_white = 0x7f0803b2;
    public static int ic_cal_rparen_white_disable = 0x7f0803b3;
    public static int ic_cal_sub_blue = 0x7f0803b4;
    public static int ic_cal_sub_blue_disable = 0x7f0803b5;
    public static int ic_cal_sub_default = 0x7f0803b6;
    public static int ic_cal_sub_selector_default = 0x7f0803b7;
    public static int ic_cal_sub_selector_flat = 0x7f0803b8;
    public static int ic_cal_sub_selector_google = 0x7f0803b9;
    public static int ic_cal_sub_white = 0x7f0803ba;
    public static int ic_cal_sub_white_disable = 0x7f0803bb;
    public static int ic_cal_theme_selected = 0x7f0803bc;
    public static int ic_camera_no_pic = 0x7f0803c3;
    public static int ic_change_facing = 0x7f0803c4;
    /**
     * ic_check_box_normal has a _new counterpart but ic_check_box_checked does not. Their ids are
     * not adjacent either: checked is 0x7f0803c5 and normal is 0x7f0803c8. The
     * selector_check_box_style pair further down does have both a plain and a _new form.
     */
    public static int ic_check_box_checked = 0x7f0803c5;
    public static int ic_check_box_normal = 0x7f0803c8;
    public static int ic_check_box_normal_new = 0x7f0803c9;
    public static int ic_choice = 0x7f0803ca;
    public static int ic_close = 0x7f0803d4;
    public static int ic_close_333 = 0x7f0803d5;
    public static int ic_close_dialog_answer = 0x7f0803d7;
    public static int ic_close_white80 = 0x7f0803d9;
    public static int ic_cloud_notify = 0x7f0803da;
    public static int ic_contrast = 0x7f0803db;
    public static int ic_contrast_active = 0x7f0803dc;
    public static int ic_crop_rotate = 0x7f0803de;
    public static int ic_custom_edit = 0x7f0803df;
    public static int ic_default_launcher = 0x7f0803e0;
    public static int ic_default_launcher_white = 0x7f0803e1;
    public static int ic_delete_files = 0x7f0803e3;
    public static int ic_delete_history = 0x7f0803e4;
    public static int ic_delete_one = 0x7f0803e5;
    public static int ic_delete_white = 0x7f0803e7;
    public static int ic_delete_white_new = 0x7f0803e8;
    public static int ic_delete_white_trash = 0x7f0803e9;
    public static int ic_dialog_calm_title = 0x7f0803ea;
    public static int ic_dialog_close = 0x7f0803eb;
    public static int ic_dialog_item_selected = 0x7f0803ed;
    public static int ic_dialog_item_un_selected = 0x7f0803ee;
    public static int ic_dialog_set_launcher = 0x7f0803ef;
    public static int ic_dialog_warn_deaf84 = 0x7f0803f0;
    public static int ic_disguise_icon_checked = 0x7f0803f1;
    public static int ic_disguise_icon_selected = 0x7f0803f2;
    public static int ic_doc = 0x7f0803f3;
    public static int ic_done = 0x7f0803f4;
    public static int ic_downloads = 0x7f0803f5;
    public static int ic_dropdown = 0x7f0803fc;
    public static int ic_dropup = 0x7f0803fd;
    public static int ic_edit_adjust = 0x7f0803fe;
    public static int ic_edit_crop = 0x7f0803ff;
    public static int ic_edit_text = 0x7f080401;
    public static int ic_edit_text_delete = 0x7f080402;
    public static int ic_edit_text_zoom = 0x7f080403;
    public static int ic_edit_video_name = 0x7f080404;
    public static int ic_eidt_photo_beable = 0x7f080405;
    public static int ic_empty_note = 0x7f080407;
    public static int ic_empty_notifycation = 0x7f080408;
    public static int ic_exit_right = 0x7f08040b;
    public static int ic_failed_normal = 0x7f08040d;
    public static int ic_feedback = 0x7f08040e;
    public static int ic_file2 = 0x7f080410;
    public static int ic_file_detail = 0x7f080412;
    /**
     * A second family of file-kind icons, ic_file_type_, uses different kind names from
     * filemgr_ic_bg_. It has code, document and ppt, where the other has folder, powerpoint and
     * word. A mapping written for one family cannot be reused for the other just by swapping the
     * prefix.
     */
    public static int ic_file_type_apk = 0x7f080415;
    public static int ic_file_type_audio = 0x7f080416;
    public static int ic_file_type_code = 0x7f080417;
    public static int ic_file_type_document = 0x7f080418;
    public static int ic_file_type_excel = 0x7f080419;
    public static int ic_file_type_pdf = 0x7f08041a;
    public static int ic_file_type_ppt = 0x7f08041b;
    public static int ic_file_type_text = 0x7f08041c;
    public static int ic_file_type_unknown = 0x7f08041d;
    public static int ic_file_type_zip = 0x7f08041e;
    public static int ic_fingerprint = 0x7f080420;
    public static int ic_fingerprint_off = 0x7f080421;
    public static int ic_fingerprint_verify = 0x7f080422;
    public static int ic_fireworks = 0x7f080424;
    /**
     * The three flash modes, auto, off and on, each have a plain and an _active field. Together
     * they take six consecutive ids from 0x7f080425 to 0x7f08042a, in the order auto, off, on,
     * with the plain form before the _active form each time.
     */
    public static int ic_flash_auto = 0x7f080425;
    public static int ic_flash_auto_active = 0x7f080426;
    public static int ic_flash_off = 0x7f080427;
    public static int ic_flash_off_active = 0x7f080428;
    public static int ic_flash_on = 0x7f080429;
    public static int ic_flash_on_active = 0x7f08042a;
    public static int ic_floder_bg = 0x7f08042b;
    public static int ic_focus = 0x7f08042c;
    public static int ic_forgot_pwd_prompt = 0x7f08042d;
    public static int ic_gallery_add = 0x7f08042f;
    public static int ic_gallery_change_list = 0x7f080430;
    public static int ic_gallery_change_list_grid = 0x7f080431;
    public static int ic_gallery_item_preview = 0x7f080432;
    public static int ic_gallery_option = 0x7f080433;
    public static int ic_gallery_slideshow = 0x7f080434;
    public static int ic_gallery_sort = 0x7f080435;
    public static int ic_guide_close = 0x7f080436;
    public static int ic_guide_edit = 0x7f080437;
    public static int ic_hand_white = 0x7f080438;
    public static int ic_happy = 0x7f080439;
    public static int ic_hidden_app = 0x7f08043b;
    public static int ic_hide = 0x7f08043c;
    public static int ic_hide_app_guide_header = 0x7f08043d;
    public static int ic_hide_app_warn = 0x7f08043e;
    public static int ic_hide_apps_question = 0x7f08043f;
    public static int ic_velrevel_browser_search = 0x7f080440;
    public static int ic_velrevel_search = 0x7f080441;
    public static int ic_hint_red = 0x7f080443;
    public static int ic_how_to_transfer = 0x7f080447;
    public static int ic_hue = 0x7f080448;
    public static int ic_hue_active = 0x7f080449;
    public static int ic_image_load_failed = 0x7f08044a;
    public static int ic_image_loading = 0x7f08044b;
    public static int ic_input_text_close = 0x7f080453;
    public static int ic_input_text_done = 0x7f080454;
    public static int ic_intruder_dialog_icon = 0x7f080455;
    public static int ic_intruder_vector = 0x7f080456;
    public static int ic_launcher_add_svg = 0x7f080466;
    public static int ic_launcher_guide_close = 0x7f080467;
    public static int ic_launcher_guide_more = 0x7f080468;
    public static int ic_link_arrow = 0x7f080469;
    public static int ic_loading = 0x7f08046b;
    public static int ic_locked = 0x7f08046c;
    public static int ic_more = 0x7f080476;
    public static int ic_more_app = 0x7f080477;
    public static int ic_more_menu = 0x7f080478;
    public static int ic_move = 0x7f080479;
    public static int ic_net_error = 0x7f08047e;
    public static int ic_new = 0x7f080481;
    public static int ic_noti_guide_close = 0x7f080482;
    public static int ic_notify = 0x7f080483;
    public static int ic_outline_bg = 0x7f080486;
    public static int ic_pick_crop_close = 0x7f080490;
    public static int ic_pick_crop_done = 0x7f080491;
    public static int ic_preview_edit = 0x7f080494;
    public static int ic_privacy_de = 0x7f080496;
    public static int ic_pwd_recovery_auth = 0x7f080498;
    public static int ic_question = 0x7f08049a;
    public static int ic_rate_end = 0x7f08049b;
    public static int ic_rate_happy = 0x7f08049c;
    public static int ic_rate_love = 0x7f08049d;
    public static int ic_rate_pity = 0x7f08049e;
    public static int ic_rate_sad = 0x7f08049f;
    public static int ic_rate_smell = 0x7f0804a0;
    public static int ic_recover_file_done = 0x7f0804a1;
    public static int ic_recover_file_done_no_recover = 0x7f0804a2;
    public static int ic_recycle_item_empty = 0x7f0804a3;
    public static int ic_remove_app_close = 0x7f0804a6;
    public static int ic_rename_folder_close = 0x7f0804a8;
    public static int ic_reset_pwd_sel = 0x7f0804a9;
    public static int ic_restore = 0x7f0804aa;
    public static int ic_retrieve_email = 0x7f0804ab;
    public static int ic_retrieve_email_success = 0x7f0804ac;
    public static int ic_retrieve_gusture = 0x7f0804ad;
    public static int ic_retrieve_question = 0x7f0804ae;
    public static int ic_right_normal = 0x7f0804b0;
    public static int ic_saturation = 0x7f0804b6;
    public static int ic_saturation_active = 0x7f0804b7;
    public static int ic_save_note = 0x7f0804b8;
    public static int ic_security_tips = 0x7f0804c8;
    public static int ic_seekbar_wallpaper_thumb = 0x7f0804c9;
    public static int ic_set_text_color = 0x7f0804ca;
    public static int ic_set_wallpaper_success = 0x7f0804cb;
    public static int ic_settings_tips = 0x7f0804e0;
    public static int ic_share = 0x7f0804e5;
    public static int ic_shutter_normal = 0x7f0804e7;
    public static int ic_sniff_dialog_close = 0x7f0804e8;
    public static int ic_sniff_radio_off = 0x7f0804e9;
    public static int ic_sniff_radio_on = 0x7f0804ea;
    public static int ic_sort_asc = 0x7f0804ef;
    public static int ic_sort_desc = 0x7f0804f0;
    public static int ic_space_new = 0x7f0804f1;
    public static int ic_star = 0x7f0804f2;
    public static int ic_suggest = 0x7f0804f4;
    public static int ic_suggest_png = 0x7f0804f5;
    public static int ic_thanks = 0x7f0804f6;
    public static int ic_tip = 0x7f0804f8;
    public static int ic_transfer_arrow_top = 0x7f0804f9;
    public static int ic_transfer_camara = 0x7f0804fa;
    public static int ic_transfer_cancel = 0x7f0804fb;
    public static int ic_transfer_edit = 0x7f0804fc;
    public static int ic_transfer_grant_ble = 0x7f0804fd;
    public static int ic_transfer_grant_gps = 0x7f0804fe;
    public static int ic_transfer_grant_location = 0x7f0804ff;
    public static int ic_transfer_grant_wifi = 0x7f080500;
    public static int ic_transfer_guide_edit_name = 0x7f080501;
    /**
     * The numbered heads take ids in the text order of their names, where "10" sorts before "2".
     * head1 is 0x7f080502, head10 is 0x7f080503 and head2 is 0x7f08050a. So head n is not head1 +
     * (n - 1): for n = 2 that sum gives 0x7f080503, which is head10. An index-to-id mapping has to
     * list the sixteen fields explicitly, for example in an int array running ic_transfer_head1,
     * ic_transfer_head2 and so on.
     */
    public static int ic_transfer_head1 = 0x7f080502;
    public static int ic_transfer_head10 = 0x7f080503;
    public static int ic_transfer_head11 = 0x7f080504;
    public static int ic_transfer_head12 = 0x7f080505;
    public static int ic_transfer_head13 = 0x7f080506;
    public static int ic_transfer_head14 = 0x7f080507;
    public static int ic_transfer_head15 = 0x7f080508;
    public static int ic_transfer_head16 = 0x7f080509;
    public static int ic_transfer_head2 = 0x7f08050a;
    public static int ic_transfer_head3 = 0x7f08050b;
    public static int ic_transfer_head4 = 0x7f08050c;
    public static int ic_transfer_head5 = 0x7f08050d;
    public static int ic_transfer_head6 = 0x7f08050e;
    public static int ic_transfer_head7 = 0x7f08050f;
    public static int ic_transfer_head8 = 0x7f080510;
    public static int ic_transfer_head9 = 0x7f080511;
    /**
     * ic_transfer_head_selected follows head9 at 0x7f080512 and is not one of the sixteen numbered
     * heads. A range from 0x7f080502 to 0x7f080512 would take it in, along with the text ordering
     * described above.
     */
    public static int ic_transfer_head_selected = 0x7f080512;
    public static int ic_transfer_home_history = 0x7f080513;
    public static int ic_transfer_home_invite = 0x7f080514;
    public static int ic_transfer_home_receive = 0x7f080515;
    public static int ic_transfer_home_send = 0x7f080516;
    public static int ic_transfer_home_setting = 0x7f080517;
    public static int ic_transfer_invite_bluetooth = 0x7f080518;
    public static int ic_transfer_invite_copy_link = 0x7f080519;
    public static int ic_transfer_invite_whatsapp = 0x7f08051a;
    public static int ic_transfer_refresh = 0x7f08051b;
    public static int ic_transfer_right = 0x7f08051c;
    /**
     * The seven ic_transfer_tab_ fields are consecutive, 0x7f08051d to 0x7f080523, in alphabetical
     * order of their last word: apk, audio, document, history, other, photo, video. Any other tab
     * order has to be mapped field by field.
     */
    public static int ic_transfer_tab_apk = 0x7f08051d;
    public static int ic_transfer_tab_audio = 0x7f08051e;
    public static int ic_transfer_tab_document = 0x7f08051f;
    public static int ic_transfer_tab_history = 0x7f080520;
    public static int ic_transfer_tab_other = 0x7f080521;
    public static int ic_transfer_tab_photo = 0x7f080522;
    public static int ic_transfer_tab_video = 0x7f080523;
    public static int ic_un_hide_white = 0x7f080524;
    public static int ic_unchoice = 0x7f080525;
    public static int ic_unhappy = 0x7f080526;
    public static int ic_video_play_btn = 0x7f08052a;
    public static int ic_wallpaper_add_button = 0x7f08052b;
    public static int ic_wallpaper_preview = 0x7f08052d;
    /**
     * The icon_ prefix is separate from ic_. icon_check_update, icon_recover and icon_warning_red
     * come after every ic_ field, at 0x7f080538 to 0x7f08053d, and a prefix search for ic_ does
     * not match them.
     */
    public static int icon_check_update = 0x7f080538;
    public static int icon_recover = 0x7f08053b;
    public static int icon_warning_red = 0x7f08053d;
    /**
     * The ids jump here from 0x7f08053d to 0x7f08061c, a gap of 0xdf, or 223 indexes. This is the
     * widest gap between neighbouring fields in the class.
     */
    public static int new_page = 0x7f08061c;
    public static int pb_reset_pwd = 0x7f080633;
    /**
     * The player_ fields run unbroken for 32 ids, 0x7f080635 to 0x7f080654, since 0x654 minus
     * 0x635 is 0x1f, or 31. player_ic_lock and player_ic_unlock are two separate fields, so
     * toggling the lock image means swapping ids.
     */
    public static int player_bg_bottom_gradient = 0x7f080635;
    public static int player_bg_player_tv_speed = 0x7f080636;
    public static int player_bg_round_btn = 0x7f080637;
    public static int player_bg_tom_gradient = 0x7f080638;
    public static int player_ic_lock = 0x7f080639;
    public static int player_ic_play_16_9 = 0x7f08063a;
    public static int player_ic_play_4_3 = 0x7f08063b;
    public static int player_ic_play_auto_fit = 0x7f08063c;
    public static int player_ic_play_fill = 0x7f08063d;
    /**
     * Next and previous each come as three fields, plain, _enable and _selector, at consecutive
     * ids, so next is 0x7f08063e, 0x7f08063f and 0x7f080640. The ints carry no enabled state, so
     * moving between the plain and _enable looks means assigning a different field.
     */
    public static int player_ic_play_next = 0x7f08063e;
    public static int player_ic_play_next_enable = 0x7f08063f;
    public static int player_ic_play_next_selector = 0x7f080640;
    public static int player_ic_play_orginal = 0x7f080641;
    public static int player_ic_play_pause = 0x7f080642;
    public static int player_ic_play_play = 0x7f080643;
    public static int player_ic_play_previous = 0x7f080644;
    public static int player_ic_play_previous_enable = 0x7f080645;
    public static int player_ic_play_previous_selector = 0x7f080646;
    public static int player_ic_play_rotate = 0x7f080647;
    public static int player_ic_play_seek_light = 0x7f080648;
    public static int player_ic_play_seek_sound = 0x7f080649;
    public static int player_ic_play_snap_shot = 0x7f08064a;
    public static int player_ic_play_stretch = 0x7f08064b;
    public static int player_ic_play_volume_close = 0x7f08064c;
    public static int player_ic_play_volume_open = 0x7f08064d;
    public static int player_ic_slide_play = 0x7f08064e;
    public static int player_ic_unlock = 0x7f08064f;
    public static int player_play_speed_img = 0x7f080650;
    public static int player_play_speed_seekbar = 0x7f080651;
    public static int player_seek_img = 0x7f080652;
    public static int player_seek_progress = 0x7f080653;
    public static int player_seek_volume = 0x7f080654;
    /**
     * The pro_ fields are six consecutive ids, 0x7f08065b to 0x7f080660. The monthly and yearly
     * ripples are two distinct resources, so each control takes its own field.
     */
    public static int pro_ic_bg = 0x7f08065b;
    public static int pro_ic_no_ad = 0x7f08065c;
    public static int pro_ripple_cancel_subscription = 0x7f08065d;
    public static int pro_ripple_monthly = 0x7f08065e;
    public static int pro_ripple_yearly = 0x7f08065f;
    public static int pro_shape_happy_no_ads_bg = 0x7f080660;
    public static int progress_connected_total_transfer = 0x7f080662;
    public static int progress_connected_transfer = 0x7f080663;
    /**
     * Ripple ids skip inside their own family too. ripple_base_brown_big_radius is 0x7f080676
     * while ripple_base_gray is 0x7f080678, and ripple_base_gray_radius at 0x7f08067d is two past
     * ripple_base_gray_bottom_radius at 0x7f08067b. As elsewhere, hex-like parts of the names are
     * identifier text only.
     */
    public static int ripple_404754_12radius = 0x7f08066e;
    public static int ripple_applocker_open_usage = 0x7f08066f;
    public static int ripple_backup_banner = 0x7f080670;
    public static int ripple_base_272c35_big_radius = 0x7f080671;
    public static int ripple_base_383f4b_big_radius = 0x7f080672;
    public static int ripple_base_727a88_radius = 0x7f080673;
    public static int ripple_base_applocker = 0x7f080674;
    public static int ripple_base_applocker_2 = 0x7f080675;
    public static int ripple_base_brown_big_radius = 0x7f080676;
    public static int ripple_base_gray = 0x7f080678;
    public static int ripple_base_gray_16_radius = 0x7f080679;
    public static int ripple_base_gray_big_radius = 0x7f08067a;
    public static int ripple_base_gray_bottom_radius = 0x7f08067b;
    public static int ripple_base_gray_radius = 0x7f08067d;
    public static int ripple_base_gray_radius_top = 0x7f08067e;
    public static int ripple_base_white_big_radius = 0x7f08067f;
    public static int ripple_blue = 0x7f080681;
    public static int ripple_blue_50 = 0x7f080682;
    public static int ripple_blue_large_radius_8 = 0x7f080684;
    public static int ripple_c_262c36 = 0x7f08068b;
    public static int ripple_c_313743 = 0x7f08068c;
    public static int ripple_c_313743_bottom_16 = 0x7f08068d;
    public static int ripple_c_313743_radius_16 = 0x7f08068e;
    public static int ripple_c_313743_top_16 = 0x7f08068f;
    public static int ripple_c_3586ff = 0x7f080690;
    public static int ripple_c_394153_radius_60 = 0x7f080691;
    /**
     * The calculator key ripples do not share one set of styles. Equal and num each have four
     * fields, a plain one and three suffixed styles, but operator has only two. A style chosen for
     * the equal and num keys has no operator counterpart for two of those four names.
     */
    public static int ripple_cal_btn_equal = 0x7f080692;
    public static int ripple_cal_btn_equal_flat = 0x7f080693;
    public static int ripple_cal_btn_equal_google = 0x7f080694;
    public static int ripple_cal_btn_equal_school = 0x7f080695;
    public static int ripple_cal_btn_num = 0x7f080696;
    public static int ripple_cal_btn_num_flat = 0x7f080697;
    public static int ripple_cal_btn_num_google = 0x7f080698;
    public static int ripple_cal_btn_num_school = 0x7f080699;
    public static int ripple_cal_btn_operator = 0x7f08069a;
    public static int ripple_cal_btn_operator_google = 0x7f08069b;
    public static int ripple_change_pick_bg = 0x7f08069c;
    public static int ripple_connected_item_cancel_btn = 0x7f08069d;
    public static int ripple_from_media_folders_bg = 0x7f0806a0;
    public static int ripple_gray_6_radius = 0x7f0806a1;
    public static int ripple_hidemore_install = 0x7f0806a2;
    public static int ripple_hidemore_open = 0x7f0806a3;
    public static int ripple_history_item_open_btn = 0x7f0806a4;
    public static int ripple_pin_code_btn_num = 0x7f0806a6;
    public static int ripple_recover_file_cancel = 0x7f0806a7;
    public static int ripple_recover_file_done = 0x7f0806a8;
    public static int ripple_reset_pwd_btn = 0x7f0806a9;
    public static int ripple_restore_radius_71 = 0x7f0806aa;
    public static int ripple_retrieve_trouble_in = 0x7f0806ab;
    public static int ripple_search_files_clear = 0x7f0806ac;
    public static int ripple_select_problem = 0x7f0806ad;
    public static int ripple_select_problem_bottom_radius = 0x7f0806ae;
    public static int ripple_set_problem_skip = 0x7f0806af;
    public static int ripple_transfer_cancel_big_radius = 0x7f0806b0;
    public static int ripple_wallpaper_item_fg = 0x7f0806b1;
    public static int ripple_white = 0x7f0806b2;
    public static int ripple_white_answer = 0x7f0806b3;
    public static int ripple_white_radius_71 = 0x7f0806b5;
    public static int seekbar_edit_wallpaper_progress_drawable = 0x7f0806c8;
    public static int seekbar_progress_drawable = 0x7f0806c9;
    public static int seekbar_thumb_noraml = 0x7f0806ca;
    public static int sel_btn_microrealistic = 0x7f0806cb;
    public static int sel_btn_microrealistic_equals = 0x7f0806cc;
    public static int sel_btn_microrealistic_toggle = 0x7f0806cd;
    public static int sel_ripple_fingerprint_9 = 0x7f0806ce;
    public static int sel_still_have_problems = 0x7f0806cf;
    public static int select_applocker_protect = 0x7f0806d0;
    public static int select_back_view_bg = 0x7f0806d1;
    public static int select_blue_enable = 0x7f0806d3;
    public static int select_blue_large_radius = 0x7f0806d4;
    public static int select_blue_large_radius_enable = 0x7f0806d5;
    public static int select_blue_large_radius_enable_3973fc = 0x7f0806d6;
    public static int select_download_bg = 0x7f0806d7;
    public static int select_intruder_bt_style = 0x7f0806d8;
    /**
     * select_pin_code_dot and select_pin_code_dot_wrong are adjacent, at 0x7f0806d9 and
     * 0x7f0806da, but they are separate resources. Showing the _wrong form means setting the
     * second id; nothing in the value acts as a flag.
     */
    public static int select_pin_code_dot = 0x7f0806d9;
    public static int select_pin_code_dot_wrong = 0x7f0806da;
    public static int select_rate_us_large_radius_enable = 0x7f0806db;
    public static int select_reset_pwd_btn = 0x7f0806dc;
    public static int select_selected_files_send_btn = 0x7f0806dd;
    public static int selector_bottom_files_selected = 0x7f0806df;
    /**
     * selector_brightness, selector_contrast, selector_hue and selector_saturation are spread over
     * 0x7f0806e0, 0x7f0806e6, 0x7f0806ea and 0x7f0806f0, with other selectors between them. They
     * cannot be treated as one block of ids.
     */
    public static int selector_brightness = 0x7f0806e0;
    public static int selector_button_ok_color = 0x7f0806e1;
    public static int selector_check_box_style = 0x7f0806e3;
    public static int selector_check_box_style_new = 0x7f0806e4;
    public static int selector_contrast = 0x7f0806e6;
    public static int selector_download_color = 0x7f0806e7;
    public static int selector_download_disclaimer_check_box_style = 0x7f0806e8;
    public static int selector_edittext_bg = 0x7f0806e9;
    public static int selector_hue = 0x7f0806ea;
    public static int selector_mail_choose = 0x7f0806eb;
    public static int selector_mail_choose_bottom = 0x7f0806ec;
    public static int selector_nav_screen = 0x7f0806ed;
    public static int selector_play_speed = 0x7f0806ef;
    public static int selector_saturation = 0x7f0806f0;
    public static int selector_set_wallpaper_bg = 0x7f0806f1;
    public static int selector_set_wallpaper_text_color = 0x7f0806f2;
    public static int selector_sniff_video_radio_button = 0x7f0806f3;
    public static int selector_survey_check_box = 0x7f0806f4;
    public static int selector_text_color = 0x7f0806f5;
    /**
     * The shape_ fields run from 0x7f0806fc to 0x7f08075c with gaps, for example from 0x7f0806fd
     * to 0x7f0806ff. Hex-like and numeric parts of these names are plain identifier text, and
     * nothing in the values encodes them.
     */
    public static int shape_251b1b_804a4a = 0x7f0806fc;
    public static int shape_313743_radius_12 = 0x7f0806fd;
    public static int shape_383f4b_radius_10 = 0x7f0806ff;
    public static int shape_3973fc_r12 = 0x7f080700;
    public static int shape_404754_16corner = 0x7f080701;
    public static int shape_414754_radius_bg = 0x7f080702;
    public static int shape_576175_radius_12 = 0x7f080703;
    public static int shape_all_note_note_item_bg = 0x7f080706;
    public static int shape_black40_radius_12 = 0x7f080707;
    public static int shape_black_rect_background = 0x7f080708;
    public static int shape_browser_search_bar_bg = 0x7f08070d;
    public static int shape_btn_enable_false_bg = 0x7f08070e;
    public static int shape_cal_bg = 0x7f08070f;
    public static int shape_cal_password = 0x7f080710;
    public static int shape_circle_white = 0x7f080711;
    public static int shape_connected_progress_completed = 0x7f080712;
    public static int shape_cursor_color_white = 0x7f080714;
    public static int shape_desktop_search_bar_bg = 0x7f080716;
    public static int shape_dialog_bg_top_radius = 0x7f080718;
    public static int shape_dialog_play_speed_bg = 0x7f08071a;
    public static int shape_disclaimer_dialog_agree_btn_bg = 0x7f08071b;
    public static int shape_disclaimer_dialog_bg = 0x7f08071c;
    public static int shape_disguise_dialog_icon_bg = 0x7f08071d;
    public static int shape_download_guide_shadow_bg = 0x7f08071e;
    public static int shape_edit_text_cursor = 0x7f080721;
    public static int shape_ef_radius = 0x7f080722;
    public static int shape_exit_button_bg_radius_39 = 0x7f080724;
    public static int shape_feedback_et = 0x7f080725;
    public static int shape_filter_circle = 0x7f080726;
    public static int shape_gallery_sort_pop = 0x7f080729;
    public static int shape_grid_time_bg = 0x7f08072b;
    public static int shape_guide_dialog_bg = 0x7f08072c;
    public static int shape_guide_dialog_bg_calculator = 0x7f08072d;
    public static int shape_guide_dialog_bottom_bg = 0x7f08072e;
    public static int shape_guide_dialog_top_bg = 0x7f08072f;
    /**
     * The four shape_his_connected_item_ fields, bottom_radius, none, radius and top_radius, sit
     * at consecutive ids 0x7f080730 to 0x7f080733 in alphabetical order. Their id order therefore
     * says nothing about which one suits which place in a list.
     */
    public static int shape_his_connected_item_bottom_radius = 0x7f080730;
    public static int shape_his_connected_item_none = 0x7f080731;
    public static int shape_his_connected_item_radius = 0x7f080732;
    public static int shape_his_connected_item_top_radius = 0x7f080733;
    public static int shape_input_problem = 0x7f080736;
    public static int shape_input_pwd_cursor = 0x7f080737;
    public static int shape_intruder_dialog_time_bg = 0x7f080738;
    public static int shape_launcher_group_bg = 0x7f080739;
    public static int shape_layout_files_selected_bg = 0x7f08073a;
    public static int shape_news_card_shadow = 0x7f08073c;
    public static int shape_note_cursor = 0x7f08073d;
    public static int shape_notify_count = 0x7f08073e;
    public static int shape_progress_text_background = 0x7f080740;
    public static int shape_radius_8_313743_bottom = 0x7f080741;
    public static int shape_radius_8_313743_top = 0x7f080742;
    public static int shape_recycle_empty_bg = 0x7f080743;
    public static int shape_recycle_item_file_bg = 0x7f080744;
    public static int shape_recycle_item_file_text_bg = 0x7f080745;
    public static int shape_reset_btn_bg = 0x7f080746;
    public static int shape_scrollbar_vertical = 0x7f080747;
    public static int shape_sdcard_flag_bg_r6 = 0x7f080748;
    public static int shape_set_problem_tips_bg = 0x7f08074a;
    public static int shape_set_problem_tips_bg_no_title = 0x7f08074b;
    public static int shape_set_problem_tips_bg_one_title = 0x7f08074c;
    public static int shape_snack_bar_bg = 0x7f08074d;
    public static int shape_sniff_dialog_bg = 0x7f08074e;
    public static int shape_splash_181c24 = 0x7f08074f;
    public static int shape_start_flag = 0x7f080750;
    public static int shape_stroke_background = 0x7f080751;
    public static int shape_time_shadow_bg = 0x7f080753;
    public static int shape_time_shadow_bg_radius_6 = 0x7f080754;
    public static int shape_top_shadow = 0x7f080755;
    public static int shape_top_tip_background = 0x7f080757;
    public static int shape_transfer_qr_bg = 0x7f080758;
    public static int shape_video_duration_bg = 0x7f080759;
    public static int shape_wallpaper_item_bg = 0x7f08075a;
    public static int shape_wallpaper_select_bg = 0x7f08075b;
    public static int shape_white_circle = 0x7f08075c;
    public static int sticker_transparent_background = 0x7f080763;
    public static int suggestion_item_bg = 0x7f080764;
    public static int text_checkbox_bg = 0x7f08076c;
    public static int transfer_bg_btn_share_guide = 0x7f080778;
    public static int transfer_bg_btn_start = 0x7f080779;
    public static int transfer_bg_choose_head = 0x7f08077a;
    public static int transfer_bg_history_tab = 0x7f08077b;
    public static int transfer_bg_history_tab_indicator = 0x7f08077c;
    public static int transfer_bg_home_btn_receive = 0x7f08077d;
    public static int transfer_bg_home_btn_send = 0x7f08077e;
    public static int transfer_bg_home_btn_transparent = 0x7f08077f;
    public static int transfer_bg_input_name = 0x7f080780;
    /**
     * The four transfer_bg_list_ fields, bottom, none, top and top_bottom, are likewise
     * consecutive at 0x7f080781 to 0x7f080784 and ordered by name. A caller choosing among them by
     * position has to name each field.
     */
    public static int transfer_bg_list_bottom = 0x7f080781;
    public static int transfer_bg_list_none = 0x7f080782;
    public static int transfer_bg_list_top = 0x7f080783;
    public static int transfer_bg_list_top_bottom = 0x7f080784;
    public static int transfer_bg_setting_btn_edit = 0x7f080785;
    public static int transfer_bg_setting_btn_feedback_radius = 0x7f080786;
    public static int transfer_bg_title_menu = 0x7f080787;
    public static int transfer_ic_or = 0x7f080788;
    /**
     * The 22 wallpaper fields are consecutive, 0x7f0807f8 through 0x7f08080d. Their two-digit
     * numbers keep text order equal to number order, unlike the transfer heads, so wallpaper n
     * equals 0x7f0807f8 + (n - 1) for these values; n = 22 gives 0x7f0807f8 + 21 = 0x7f08080d.
     * Code relying on that sum is tied to these exact numbers, while a list of the fields is not.
     */
    public static int wallpaper_01_hot_girl = 0x7f0807f8;
    public static int wallpaper_02_red_car = 0x7f0807f9;
    public static int wallpaper_03_sexy_girl = 0x7f0807fa;
    public static int wallpaper_04_snow_mountain = 0x7f0807fb;
    public static int wallpaper_05_fox = 0x7f0807fc;
    public static int wallpaper_06_sweet_girl = 0x7f0807fd;
    public static int wallpaper_07_lovely_girl = 0x7f0807fe;
    public static int wallpaper_08_sunset = 0x7f0807ff;
    public static int wallpaper_09_dog = 0x7f080800;
    public static int wallpaper_10_shy_girl = 0x7f080801;
    public static int wallpaper_11_leaf = 0x7f080802;
    public static int wallpaper_12_starry_sky = 0x7f080803;
    public static int wallpaper_13_black_car = 0x7f080804;
    public static int wallpaper_14_city = 0x7f080805;
    public static int wallpaper_15_cat = 0x7f080806;
    public static int wallpaper_16_galaxy = 0x7f080807;
    public static int wallpaper_17_motorcycle = 0x7f080808;
    public static int wallpaper_18_aurora = 0x7f080809;
    public static int wallpaper_19_sports_car = 0x7f08080a;
    public static int wallpaper_20_rock = 0x7f08080b;
    public static int wallpaper_21_tiger = 0x7f08080c;
    public static int wallpaper_22_mountain = 0x7f08080d;

    /**
     * No other constructor is declared, so this private, empty one means no instance can be
     * created outside the class.
     */
    private R$drawable() {}
}
