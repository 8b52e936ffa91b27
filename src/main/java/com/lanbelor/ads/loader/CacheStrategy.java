/*
 * Lists the two cache strategies, SameFormat and SamePlacement. getEntries returns them as a
 * Kotlin EnumEntries list, built once when the class loads.
 */
package com.lanbelor.ads.loader;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum CacheStrategy {
  SameFormat,

  SamePlacement;

  @NotNull
  private static final EnumEntries ENTRIES;

  @NotNull
  public static EnumEntries getEntries() {
    return ENTRIES;
  }

  static {
    ENTRIES = EnumEntriesKt.enumEntries(values());
  }
}
