/*
 * Opens launcher.db at schema version 1 through SQLiteOpenHelper and offers a shared helper
 * instance. getInstance builds that instance lazily with double-checked locking on the class.
 * onCreate creates the single desk table when the database file is first made.
 */
package galbetor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class LauncherDatabase extends SQLiteOpenHelper {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built helper.
     */
    private static volatile LauncherDatabase instance;

    public LauncherDatabase(Context context) {
        super(context, "launcher.db", null, 1);
    }

    public static LauncherDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (LauncherDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the shared helper does not hold an Activity.
                    // Later calls ignore the context they pass in.
                    instance = new LauncherDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Twelve columns. id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
        String tableDesktop = "desk (" +
                "id INTEGER PRIMARY KEY," +
                "type INTEGER," +
                "label TEXT," +
                "icon BLOB," +
                "x INTEGER," +
                "y INTEGER," +
                "data TEXT," +
                "page INTEGER," +
                "positionType INTEGER," +
                "stateType INTEGER," +
                "canMove INTEGER," +
                "canRemove INTEGER" +
                ")";

        db.execSQL("CREATE TABLE " + tableDesktop);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
