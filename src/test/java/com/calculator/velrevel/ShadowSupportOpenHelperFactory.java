// Host stand-in for SQLCipher's Room/SupportSQLite factory (net.zetetic:sqlcipher-android,
// net.zetetic.database.sqlcipher.SupportOpenHelperFactory). Its JNI library (libsqlcipher.so) exists
// only for Android devices, so on the Robolectric host the factory hands each database on to the
// framework SQLite helper instead (androidx.sqlite FrameworkSQLiteOpenHelperFactory). The passphrase
// is not applied: host databases are plain SQLite files. Registered in robolectric.properties
// (shadows; net.zetetic is in instrumentedPackages so the shadow reaches it).
package com.calculator.velrevel;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SupportOpenHelperFactory.class, isInAndroidSdk = false)
public class ShadowSupportOpenHelperFactory {
    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
