/*
 * Holds int identifiers for XML resources, a network security configuration and several badge
 * definitions, which are passed by ID to resource-loading calls.
 */
package com.renrafen.velrevel.base.model;

public final class R$xml {
  public static final int _lib_ads_network_security_config = 0x7f160000;

  public static final int standalone_badge = 0x7f16002f;

  public static final int standalone_badge_gravity_bottom_end = 0x7f160030;

  public static final int standalone_badge_gravity_bottom_start = 0x7f160031;

  public static final int standalone_badge_gravity_top_start = 0x7f160032;

  public static final int standalone_badge_offset = 0x7f160033;

  private R$xml() {}
}
