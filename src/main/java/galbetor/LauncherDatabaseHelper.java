/*
 * Opens the launcher.db SQLite database at schema version 1. On first creation it makes the desk
 * table, which holds each item's type, label, icon, grid position, page, data and movable,
 * removable and state flags.
 */
package galbetor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 启动器配置文件SQL帮助类。
 */

public class LauncherDatabaseHelper extends SQLiteOpenHelper {
    private volatile static LauncherDatabaseHelper instance = null;
    public LauncherDatabaseHelper(Context context) {
        super(context, "launcher.db", null, 1);
    }
    public static LauncherDatabaseHelper getInstance(Context context) {
        // Double-checked locking: volatile makes the fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (LauncherDatabaseHelper.class) {
                if (instance == null) {
                    // The application context keeps the shared helper from holding on to an
                    // Activity.
                    instance = new LauncherDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE desk (id INTEGER PRIMARY KEY,type INTEGER,label TEXT,icon BLOB,x INTEGER,y INTEGER,data TEXT,page INTEGER,positionType INTEGER,stateType INTEGER,canMove INTEGER,canRemove INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
