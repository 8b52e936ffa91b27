/*
 * Holds named int constants in a final class whose constructor is private, so other code can only
 * read them as static fields.
 */
package com.file.explorer.clean;

public final class R$xml {
    public static final int _lib_ads_network_security_config = 2132148224;
    public static final int standalone_badge = 2132148271;
    public static final int standalone_badge_gravity_bottom_end = 2132148272;
    public static final int standalone_badge_gravity_bottom_start = 2132148273;
    public static final int standalone_badge_gravity_top_start = 2132148274;
    public static final int standalone_badge_offset = 2132148275;

    /**
     * Private and empty so no instance can be created outside this class; it serves only as a
     * holder for the constants.
     */
    private R$xml() {
    }
}
