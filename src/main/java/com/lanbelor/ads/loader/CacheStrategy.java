package com.lanbelor.ads.loader;

import galbetor.EnumEntriesFactory;
import galbetor.EnumEntryList;

import org.jetbrains.annotations.NotNull;

/**
 * How loaded ads are shared in cache. ENTRIES is built once from values() when the enum is first
 * loaded.
 */
public enum CacheStrategy {
  SameFormat,

  SamePlacement;

  @NotNull
  private static final EnumEntryList ENTRIES;

  @NotNull
  public static EnumEntryList getEntries() {
    return ENTRIES;
  }

  static {
    ENTRIES = EnumEntriesFactory.create(values());
  }
}
