/*
 * Singleton that supplies the Room migration list as a new empty array on each call, so no
 * migrations are registered.
 */
package galbetor;

import androidx.room.migration.Migration;

public final class DbMigrations {
    public static final DbMigrations INSTANCE = new DbMigrations();

    private DbMigrations() {
    }

    public final Migration[] migrations() {
        return new Migration[0];
    }
}
