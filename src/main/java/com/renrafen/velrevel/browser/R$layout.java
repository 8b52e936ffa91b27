/*
 * Maps layout resource names to integer IDs passed to LayoutInflater.inflate or setContentView;
 * inflating one builds a view tree whose children carry R$id values. A layout ID and a view ID are
 * separate kinds, so passing one where the other is expected compiles but fails at run time.
 */
package com.renrafen.velrevel.browser;

/**
 * The class is final and its constructor is private, so it only holds static fields.
 */
public final class R$layout {
    private R$layout() {
    }

    public static int browser2_fragment_browser = 2131624104;


    public static int browser2_fragment_bookmark = 2131624103;

    //下载
    public static int browser2_fragment_download_mgr = 2131624105;
    /**
     * When both item layouts appear in one RecyclerView, each needs its own view type so a
     * recycled view from one is not rebound with the other's child IDs.
     */
    public static int browser2_item_downloaded = 2131624112;
    public static int browser2_item_downloading = 2131624113;


    public static int browser2_item_history = 2131624114;
    public static int browser2_fragment_history = 2131624106;
    public static int browser2_view_back_bar_layout = 2131624126;

    public static int browser2_fragment_home = 2131624107;
    public static int browser2_view_assist_input_bar = 2131624125;
    /**
     * The normal video, special video and special video header layouts are three IDs; a list
     * mixing them needs a view type for each.
     */
    public static int browser2_item_normal_video = 2131624119;
    public static int browser2_item_special_video = 2131624122;
    public static int browser2_item_special_video_header = 2131624123;
    public static int browser2_dialog_simple = 2131624101;

    /**
     * Link items and the link header are separate layouts, inflated for different rows.
     */
    public static int browser2_item_link = 2131624116;

    public static int browser2_item_link_header = 2131624117;

    public static int browser2_dialog_disclaimer = 2131624093;
    public static int browser2_dialog_sniff_video = 2131624102;


    /**
     * The first, second and first-time guide dialogs are separate layouts, and
     * browser2_dialog_download_guide is yet another ID.
     */
    public static int browser2_dialog_download_guide1 = 2131624095;
    public static int browser2_dialog_download_guide2 = 2131624096;
    public static int browser2_dialog_download_guide_first = 2131624097;;

    public static int browser2_dialog_download_guide = 2131624094;

    public static int browser2_dialog_rename = 2131624100;

    /**
     * The plain confirm dialog and the extra confirm dialog are separate layouts with separate
     * IDs.
     */
    public static int browser2_confirm_dialog = 2131624090;

    public static int browser2_confirm_extra_dialog = 2131624091;
    public static int browser2_dialog_corner_radius = 2131624092;
    public static int browser2_dialog_input1 = 2131624098;
    public static int browser2_dialog_input2 = 2131624099;

    /**
     * The nav screen fragment and its item layout are inflated separately, one for the screen and
     * one per row.
     */
    public static int browser2_fragment_nav_screen = 2131624108;
    public static int browser2_item_nav_screen = 2131624118;

    public static int browser2_item_resource = 2131624121;

    public static int browser2_fragment_settings = 2131624109;

    public static int browser2_history_view = 2131624110;
    public static int browser2_item_history_view = 2131624115;

    /**
     * The engine popup and its item are two layouts: one for the popup and one per engine row.
     */
    public static int browser2_popup_engine = 2131624124;
    public static int browser2_item_popup_engine = 2131624120;

    public static int dialog_can_not_install_apk = 2131624218;

    /**
     * activity_download2 and activity_browser2 are activity content layouts, given to
     * setContentView rather than inflated into a parent.
     */
    public static int activity_download2 = 2131624019;;

    public static int activity_browser2 = 2131624010;
}
