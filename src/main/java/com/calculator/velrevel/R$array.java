package com.calculator.velrevel;

public final class R$array {
    public static int delay_lock = 0x7f030020;
    public static int desc_pad_pages = 0x7f030022;
    public static int forgot_my_password = 0x7f030033;
    public static int help_feedback_faq = 0x7f030035;
    public static int help_feedback_note = 0x7f030036;
    public static int how_to_backup_files = 0x7f030038;
    public static int how_to_recover_lost_files = 0x7f030039;
    public static int how_to_restore_files = 0x7f03003a;
    public static int how_to_unhide_files = 0x7f03003b;
    public static int important_notes_content2 = 0x7f03003e;
    public static int launcher_guide_first = 0x7f030043;
    public static int launcher_guide_second = 0x7f030044;
    public static int lock_option = 0x7f030045;
    public static int problems = 0x7f030050;
    /**
     * wallpaper_drawables and wallpaper_names are two independent ids; nothing here keeps their
     * arrays the same length or order.
     */
    public static int wallpaper_drawables = 0x7f03005d;
    public static int wallpaper_names = 0x7f03005e;

    private R$array() {
    }
}
