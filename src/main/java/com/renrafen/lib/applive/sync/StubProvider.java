package com.renrafen.lib.applive.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.applive.util.LiveLog;

/**
 * Provider that holds no data. It only logs creation and queries. Reads return null and writes
 * return 0 rows.
 */
public class StubProvider extends ContentProvider {

  /**
   * Returning true reports that the provider loaded.
   */
  @Override public boolean onCreate() {
    LiveLog.log("StubProvider onCreate  ");
    return true;
  }

  @Override @Nullable
  public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
      @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    LiveLog.log("StubProvider query : " + uri);
    return null;
  }

  @Override @Nullable public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override @Nullable public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override public int delete(@NonNull Uri uri, @Nullable String selection,
      @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override public int update(@NonNull Uri uri, @Nullable ContentValues values,
      @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}
