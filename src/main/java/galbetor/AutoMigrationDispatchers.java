/*
 * Static hook taking a Room AutoMigrationSpec and database that runs no migration step and leaves
 * the schema as it was.
 */
package galbetor;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AutoMigrationDispatchers {

    public static void runMigration(AutoMigrationSpec autoMigrationSpec,
                                    SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
