/*
 * Holds one static integer constant; instances are never needed.
 */
package com.file.explorer.clean;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131820549;

  /**
   * Private, so the class cannot be instantiated.
   */
  private R$plurals() {}
}
