/*
 * Offers two static database helpers. execSql checks that sql is non-null and then always throws
 * UnsupportedOperationException. inTransaction always returns false and ignores db.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteCompat {
    public static void execSql(SupportSQLiteDatabase db, String sql, @SuppressLint("ArrayReturn") Object[] bindArgs) {
        Intrinsics.checkNotNullParameter(sql, "sql");
        throw new UnsupportedOperationException();
    }

    public static boolean inTransaction(SupportSQLiteDatabase db) {
        return false;
    }
}
