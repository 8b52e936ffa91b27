/*
 * A ContentProvider that only captures a Context when Android creates the provider during app
 * startup. onCreate logs the call, passes the provider to DexBridge.providerOnCreateBefore, then
 * stores getContext() in the package-visible static field. Every query and change method does
 * nothing and returns null or 0.
 */
package com.squareup.picasso;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PicassoProvider extends ContentProvider {
  /**
   * Null until onCreate runs; after that it holds the Context returned by getContext().
   */
  @SuppressLint("StaticFieldLeak") static Context context;

  @Override public boolean onCreate() {
    Logger.d("Picasso|SafeDK: Execution> Lcom/squareup/picasso/PicassoProvider;->onCreate()Z");
    DexBridge.providerOnCreateBefore(this);
    return safedkOnCreate();
  }

  /**
   * Returns true so the provider counts as successfully created.
   */
  public boolean safedkOnCreate() {
    context = getContext();
    return true;
  }

  /**
   * No data is served: query, getType and insert return null, and delete and update report 0 rows.
   */
  @Override @Nullable public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
      @Nullable String selection, @Nullable String[] selectionArgs,
      @Nullable String sortOrder) {
    return null;
  }

  @Override @Nullable public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override @Nullable public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override public int update(@NonNull Uri uri, @Nullable ContentValues values,
      @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }
}
