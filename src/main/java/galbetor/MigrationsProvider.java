/*
 * Supplies Room migrations through a shared instance; getMigrations returns a new, empty array on
 * every call.
 */
package galbetor;

import androidx.room.migration.Migration;

/***
 * 数据库schema版本升级
 */
public final class MigrationsProvider {


    public final Migration[] getMigrations() {
        return new Migration[0];
    }

    private MigrationsProvider() {
    }

    public final static MigrationsProvider instance = new MigrationsProvider();
}
