/*
 * Integer ID for the single menu resource, menu_clean_home.
 */
package com.file.explorer.clean;

public final class R$menu {
    public static int menu_clean_home = 2131689477;

    private R$menu() {}
}
