/*
 * Font resource IDs held as static int constants.
 */
package com.file.explorer.clean;

public final class R$font {
  public static final int roboto_bold=0x7f090002;

  public static final int roboto_medium;

  public static final int roboto_regular;

  static {
    // Set here rather than inline, so unlike roboto_bold these two are not compile-time constants.
    roboto_medium=0x7f090003;
    roboto_regular=0x7f090005;
  }

  private R$font() {}
}
