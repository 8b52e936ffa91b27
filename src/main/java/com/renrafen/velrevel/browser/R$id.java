/*
 * Maps view and tag names to integer IDs used with findViewById, references inside layouts and
 * keyed view tags. All layouts share this one namespace, so a single ID such as title can name
 * views in several layouts, and findViewById returns the first matching descendant in the
 * hierarchy it searches. The fields are non-final statics, so they cannot be case labels and any
 * class can overwrite them.
 */
package com.renrafen.velrevel.browser;

/**
 * The class is final and its constructor is private, so it exists only to hold static fields.
 */
public final class R$id {
    private R$id() {
    }

    public static int favicon = 2131428155;
    /**
     * This title is a view ID and differs in value from R$attr.title; an attribute ID and a view
     * ID with the same name are not interchangeable.
     */
    public static int title = 2131429715;
    public static int icon = 2131428426;
    public static int browser_link_rv = 2131427655;
    public static int vp = 2131430265;

    public static int lineDivider = 2131428754;
    public static int contentView = 2131427860;
    public static int cursor_forward = 2131427881;
    public static int search_layout = 2131429476;
    public static int toolbar_search_imageview_favicon = 2131429735;
    public static int cursor_back = 2131427880;

    /**
     * The confirm, cancel, OK and rename views are found by these IDs after the dialog layout is
     * inflated; a layout without a view of that ID makes findViewById return null.
     */
    public static int extra_confirm = 2131428151;
    public static int tvCancel = 2131429794;
    public static int tvOk = 2131429910;
    public static int etRename = 2131428090;
    public static int question = 2131429353;
    public static int selected_mark = 2131429506;
    public static int browser_webview = 2131427661;
    public static int progress = 2131429333;

    /**
     * Views of the home fragment share the browser_fragment_home_ stem; more of them follow
     * further down under the same prefix.
     */
    public static int browser_fragment_home_web_wrapper = 2131427643;
    public static int browser_fragment_home_nav_screen = 2131427638;
    public static int browser_fragment_home_toolbar = 2131427642;
    public static int browser_fragment_home_close = 2131427633;
    /**
     * dot_country and dot_com also exist in R$string with other values; passing this view ID to
     * TextView.setText(int) fails at lookup or shows the wrong text, because setText treats its
     * argument as a string ID.
     */
    public static int dot_country = 2131428013;
    public static int dot_com = 2131428012;
    public static int browser_home_fragment_progressbar = 2131427652;
    public static int add_bookmark = 2131427466;
    public static int menu_mask = 2131429110;
    public static int menu_bookmarks = 2131429104;
    public static int menu_history = 2131429108;
    public static int menu_add_to_shortcut = 2131429103;
    public static int browser_engine_indicator = 2131427629;


    public static int favor_title = 2131428158;

    public static int marker = 2131428878;

    /**
     * history_view names a view, while R$layout holds browser2_history_view as a separate layout
     * ID.
     */
    public static int history_view = 2131428372;
    public static int browser_popup_rv = 2131427657;
    public static int cancel_input = 2131427749;

    public static int favor_marker = 2131428157;
    public static int popup_menu = 2131429321;
    /**
     * settings also appears in R$string with another value; only this one works with findViewById.
     */
    public static int settings = 2131429522;
    /**
     * file_name also appears in R$string with another value, so the class prefix decides whether a
     * view or a text is meant.
     */
    public static int file_name = 2131428161;
    public static int sizeTv = 2131429543;
    /**
     * slash also appears in R$string with a different value.
     */
    public static int slash = 2131429546;
    public static int radioButton = 2131429361;
    public static int recyclerView = 2131429374;
    public static int delete_view = 2131427917;
    public static int delete_tv = 2131427916;

    /**
     * bottom_edit_ll and bottom_edit_cl further down are separate IDs, so code must ask for the
     * one the layout uses.
     */
    public static int bottom_edit_ll = 2131427614;
    public static int checkbox = 2131427779;
    public static int size_ratio = 2131429544;
    public static int edit_tv = 2131428053;
    public static int download_mgr = 2131428017;
    public static int three_w_dot = 2131429706;

    /**
     * tvDelete, delete_tv and delete_view are three distinct IDs; a layout using one is not found
     * by code asking for another.
     */
    public static int tvDelete = 2131429810;
    public static int edit_toolbar = 2131428052;
    public static int tvSelectAll = 2131429959;
    public static int edit_icon = 2131428044;

    /**
     * The download over wifi view and the network error view have separate IDs and are found
     * independently.
     */
    public static int download_over_wifi = 2131428018;
    public static int network_error_view = 2131429176;

    public static int tvRename = 2131429945;
    public static int image = 2131428440;

    /**
     * These IDs belong to the views of a video download item; binding code finds each child by its
     * own ID.
     */
    public static int downloadBt = 2131428015;
    public static int desTv = 2131427921;
    public static int thumbnailIv = 2131429708;
    public static int qualityTv = 2131429352;
    public static int durationTv = 2131428033;
    public static int editNameIv = 2131428040;
    /**
     * input1 and input2 are view IDs, distinct from the layout IDs browser2_dialog_input1 and
     * browser2_dialog_input2.
     */
    public static int input1 = 2131428464;
    public static int btnNext = 2131427697;
    public static int msg2Tv = 2131429136;

    public static int msg1Tv = 2131429135;

    /**
     * closeIv, ivClose and iv_delete follow different naming styles, and each is a separate ID.
     */
    public static int closeIv = 2131427817;
    public static int guideLine = 2131428344;
    public static int clearBtn = 2131427806;
    public static int time = 2131429709;
    public static int downloadFrame = 2131428016;

    public static int lineView = 2131428758;

    /**
     * agreeBt is the disclaimer agree button's ID, distinct from the OK and positive IDs elsewhere
     * in this class.
     */
    public static int agreeBt = 2131427480;
    public static int titleTv = 2131429724;

    public static int tvTitle = 2131430003;
    public static int layout_favicon_engine = 2131428724;
    public static int corner = 2131427868;
    public static int layoutBottom = 2131428679;
    public static int dot = 2131428007;
    public static int action = 2131427403;
    public static int iv_web_icon = 2131428661;
    public static int tv_web_title = 2131430185;
    public static int input2 = 2131428465;
    /**
     * tvPositive and tvNegative name the two buttons of a simple dialog, separate from tvOk and
     * tvCancel above.
     */
    public static int tvPositive = 2131429929;
    public static int tvNegative = 2131429899;
    public static int tvContent = 2131429804;
    public static int bgView = 2131427598;
    public static int tvDescription = 2131429816;
    /**
     * The four ban views are found separately, so hiding the group and hiding each child are
     * different calls.
     */
    public static int banTitleTv = 2131427578;
    public static int banDesTv = 2131427575;
    public static int banGroup = 2131427576;
    public static int banIv = 2131427577;
    public static int container = 2131427852;
    public static int content = 2131427856;
    public static int layoutTitle = 2131428711;

    public static int status = 2131429593;

    /**
     * ivDelete and iv_delete are separate IDs; a layout that uses one is not found by code asking
     * for the other.
     */
    public static int ivAdd = 2131428528;
    public static int ivBack = 2131428538;
    public static int ivDelete = 2131428547;

    public static int iv_delete = 2131428637;
    public static int iv_snap_window = 2131428654;
    public static int tvEdit = 2131429821;

    /**
     * tvItemSelected is a view ID and is unrelated to the selected state of a view.
     */
    public static int tvItemSelected = 2131429873;

    public static int ivClose = 2131428544;
    public static int browser_home_download_anim = 2131427646;


    public static int iv = 2131428522;

    public static int nameTv = 2131429164;
    public static int typeTv = 2131430194;
    public static int videosRv = 2131430226;
    public static int videosGroup = 2131430225;

    public static int assist_input_bar = 2131427559;

    /**
     * View.setTag(int, Object) accepts only keys that are resource IDs and throws
     * IllegalArgumentException otherwise; IDs such as these qualify, and distinct keys keep values
     * stored on the same view apart.
     */
    public static int tag_progress_visibility = 2131429656;
    public static int tag_bitmap = 2131429649;
    public static int tag_init = 2131429650;

    /**
     * snackBarPlaceHolder is found like any other view ID; a layout that lacks it makes
     * findViewById return null.
     */
    public static int snackBarPlaceHolder = 2131429552;

    public static int v1 = 2131430217;
    public static int v2 = 2131430218;

    /**
     * The title and subtitle of a history entry have separate IDs, so each text is set on its own
     * view.
     */
    public static int browser_history_title = 2131427645;
    public static int browser_history_subTitle = 2131427644;

    public static int backLayout = 2131427569;
    public static int backView = 2131427570;
    public static int bottom_edit_cl = 2131427613;
    /**
     * The four confirm dialog views share one stem and are found independently after inflation.
     */
    public static int browser_confirm_dialog_cancel_tv = 2131427625;
    public static int browser_confirm_dialog_cl = 2131427626;
    public static int browser_confirm_dialog_confirm_tv = 2131427627;
    public static int browser_confirm_dialog_title = 2131427628;
    /**
     * More home fragment views under the same browser_fragment_home_ prefix as the group above.
     */
    public static int browser_fragment_home_action_exit = 2131427630;
    public static int browser_fragment_home_back = 2131427631;
    public static int browser_fragment_home_bottom_bar = 2131427632;
    public static int browser_fragment_home_engine_iv = 2131427634;
    public static int browser_fragment_home_forward = 2131427635;
    public static int browser_fragment_home_home = 2131427636;
    public static int browser_fragment_home_menu = 2131427637;
    public static int browser_fragment_home_search_et = 2131427639;
    public static int browser_fragment_home_sniffer = 2131427641;
    /**
     * The divider, group and placeholder IDs of the home engine area are separate and found one by
     * one.
     */
    public static int browser_home_engine_divider = 2131427649;
    public static int browser_home_engine_group = 2131427650;
    public static int browser_home_engine_placeholder = 2131427651;
    public static int browser_home_guide_line = 2131427653;
    public static int browser_layout_checkbox = 2131427654;
    public static int browser_popup_item = 2131427656;
    public static int browser_resource_item_name = 2131427658;
    public static int browser_resource_item_url = 2131427659;
    public static int browser_tv_nav_screen = 2131427660;
    /**
     * circle_progress_bar and the progress and browser_home_fragment_progressbar IDs above name
     * separate views.
     */
    public static int circle_progress_bar = 2131427788;
    public static int cl_browser_activity_main = 2131427795;
    public static int duration = 2131428032;
    public static int editBtn = 2131428038;
    /**
     * emptyAv, emptyIv, emptyTv and emptyView are distinct IDs for the parts of an empty state.
     */
    public static int emptyAv = 2131428060;
    public static int emptyIv = 2131428064;
    public static int emptyTv = 2131428066;
    public static int emptyView = 2131428067;
    public static int favor_alphabet = 2131428156;
    public static int lottieAnimView = 2131428814;
    /**
     * The three splash views are found by their own IDs after their layout is inflated.
     */
    public static int splash_desc = 2131429569;
    public static int splash_icon = 2131429570;
    public static int splash_view = 2131429571;
}
