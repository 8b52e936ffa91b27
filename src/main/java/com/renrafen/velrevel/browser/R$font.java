/*
 * Holds font resource IDs for three Roboto weights, which ResourcesCompat.getFont turns into a
 * Typeface.
 */
package com.renrafen.velrevel.browser;

public final class R$font {
    private R$font() {
    }

    public static int roboto_bold = 2131296258;
    public static int roboto_medium = 2131296259;
    public static int roboto_regular = 2131296261;
}
