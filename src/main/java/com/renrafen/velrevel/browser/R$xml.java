/*
 * Holds fixed int identifiers as compile-time constants, which Java copies into any class that
 * references them.
 */
package com.renrafen.velrevel.browser;

public final class R$xml {

	public static final int standalone_badge = 2132148271;

	public static final int standalone_badge_gravity_bottom_end = 2132148272;

	public static final int standalone_badge_gravity_bottom_start = 2132148273;

	public static final int standalone_badge_gravity_top_start = 2132148274;

	public static final int standalone_badge_offset = 2132148275;

	public static final int _lib_ads_network_security_config = 2132148224;

	/**
	 * The private constructor stops any instance being created outside this class.
	 */
	private R$xml() {
	}
}
