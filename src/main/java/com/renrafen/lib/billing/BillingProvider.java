/*
 * Exposes function support as a content provider. A query yields a one-row cursor whose single
 * column is named after the requested function and whose string value is "true" or "false". The
 * answer comes from BillingManager.isFunctionSupport using the provider's own context. insert,
 * update, delete and getType do nothing.
 */
package com.renrafen.lib.billing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class BillingProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, @Nullable String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // the single column is named after the queried function
        final String[] result = new String[] { projection[0] };
        // projection must be non-null with at least one element, or reading projection[0] fails.
        // Extra elements and the uri, selection and sort arguments are ignored.
        final String function = result[0];
        // Support is evaluated once, when query runs, and the cursor keeps that answer even if
        // support changes later.
        final boolean isSupported = BillingManager.getInstance().isFunctionSupport(getContext(), function);

        return new AbstractCursor() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public String[] getColumnNames() {
                return result;
            }

            // The column index is not checked, so any index returns the same text, e.g. "true" for
            // projection {"f"} when f is supported.
            @Override
            public String getString(int column) {
                return String.valueOf(isSupported);
            }

            // The numeric getters return 0 whatever the answer, so clients must read the value
            // with getString.
            @Override
            public short getShort(int column) {
                return 0;
            }

            @Override
            public int getInt(int column) {
                return 0;
            }

            @Override
            public long getLong(int column) {
                return 0;
            }

            @Override
            public float getFloat(int column) {
                return 0;
            }

            @Override
            public double getDouble(int column) {
                return 0;
            }

            @Override
            public boolean isNull(int column) {
                return false;
            }
        };
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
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
