/*
 * Holds the generated integer resource ID of the wallpaper XML resource.
 */
package com.renrafen.parallax;

public final class R$xml {
    public static final int wallpaper = 2132148274;

    private R$xml() {
    }
}
