/*
 * Uses the provider's creation at app start to begin SDK work. It registers ActivityLifeAware with
 * the context, then after 30 seconds may report the app identifier from manifest meta-data to the
 * ad log URL. The provider serves no data, and every query and change method returns null or 0.
 */
package com.lanbelor.ads.utils;

import galbetor.AppUtils;
import galbetor.UrlConfig;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.tools.MD5Util;

import java.util.HashMap;
import java.util.Map;

public class SdkContentProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    ActivityLifeAware.INSTANCE.register(getContext());
    // The no-argument Handler binds to the calling thread's looper, which is the main thread for a
    // provider's onCreate. 30 * 1000 ms is 30 seconds.
    new Handler().postDelayed(() -> reportIdentifier(), 30 * 1000);
    return false;
  }

  private void reportIdentifier() {
    String adLogUrl = null;
    try {
      adLogUrl = UrlConfig.getInstance().getAdLogUrl();
    } catch (Exception e) {
      // do nothing
    }
    // A failed or missing URL lookup leaves adLogUrl empty and skips the report.
    if (!TextUtils.isEmpty(adLogUrl)) {
      String appIdentifier = AppUtils.getMetaDataString("_lib_app_identifier");
      // Reports only a non-empty identifier that differs, ignoring case, from the MD5 of the
      // package name.
      if (!TextUtils.isEmpty(appIdentifier) && !appIdentifier
          .equalsIgnoreCase(MD5Util.MD5(getContext().getPackageName()))) {
        Map<String, String> values = new HashMap<>();
        values.put("_eventName", "_ad_identifier");
        values.put("identifier", appIdentifier);
        // An asynchronous GET with _eventName and identifier as parameters, and no callback is
        // passed.
        NetManager.getInstance()
            .fastRequestStringAsync(getContext(), adLogUrl, Method.GET, null, Params.create(values),
                null);
      }
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
