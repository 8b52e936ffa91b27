/*
 * Integer IDs for mipmap image resources, resolved through a Resources or Context lookup like the
 * drawables.
 */
package com.file.explorer.clean;

public final class R$mipmap {
    public static int ic_boost_confim = 2131755058;
    public static int ic_card_app_uninstall = 2131755059;
    public static int ic_card_boost = 2131755060;
    public static int ic_card_clean = 2131755061;
    public static int ic_card_large_file_clean = 2131755062;
    public static int ic_explorer_audio = 2131755082;
    public static int ic_explorer_folder = 2131755083;
    public static int ic_file_images = 2131755084;
    public static int ic_optimized = 2131755165;
    public static int ic_splash = 2131755168;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$mipmap() {}
}
