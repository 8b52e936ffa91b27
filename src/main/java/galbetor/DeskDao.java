/*
 * Stores launcher desk entries in the SQLite table desk and reads them back as EncodedRecord
 * objects. The constructor takes the writable database from the shared LauncherDatabase instance
 * once, and every method works on that handle. Every reader selects all columns and turns each row
 * into a record through cursorToItem. Item type, state and position are stored as enum ordinals,
 * so the filters compare against ordinal() values, and stored rows change meaning if those enum
 * constants are reordered.
 */
package galbetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calculator.velrevel.launcher.config.Definitions$ItemPosition;
import com.calculator.velrevel.launcher.config.Definitions$ItemState;
import com.calculator.velrevel.launcher.config.Definitions$ItemType;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;

import java.util.ArrayList;
import java.util.List;

public class DeskDao {

    private final SQLiteDatabase database;

    public DeskDao(Context context) {
        LauncherDatabase openHelper = LauncherDatabase.getInstance(context);
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Builds one record from the cursor's current row, so the caller must first move the cursor
     * onto a row. Columns are looked up by name, and getColumnIndex gives -1 for a missing one, so
     * each query here passes a null projection to select all twelve columns.
     */
    private EncodedRecord cursorToItem(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String label = cursor.getString(cursor.getColumnIndex("label"));
        byte[] icon = cursor.getBlob(cursor.getColumnIndex("icon"));
        int x = cursor.getInt(cursor.getColumnIndex("x"));
        int y = cursor.getInt(cursor.getColumnIndex("y"));
        String data = cursor.getString(cursor.getColumnIndex("data"));
        int page = cursor.getInt(cursor.getColumnIndex("page"));
        int positionType = cursor.getInt(cursor.getColumnIndex("positionType"));
        int stateType = cursor.getInt(cursor.getColumnIndex("stateType"));
        int canMove = cursor.getInt(cursor.getColumnIndex("canMove"));
        int canRemove = cursor.getInt(cursor.getColumnIndex("canRemove"));

        return new EncodedRecord(id, type, label, icon, x, y, data, page, positionType, stateType, canMove, canRemove);
    }

    /**
     * The record's getters map onto the columns under different names, as the cursor reader builds
     * it: getType goes to id, getVersion to type, getWidth to x, getHeight to y, getFlags to page,
     * getFrameCount to positionType, getQuality to stateType. updateItem must keep the same pairing.
     */
    public void insertItem(EncodedRecord item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getType());
        values.put("type", item.getVersion());
        values.put("label", item.getLabel());
        values.put("icon", item.getPayload());
        values.put("x", item.getWidth());
        values.put("y", item.getHeight());
        values.put("data", item.getDescription());
        values.put("page", item.getFlags());
        values.put("positionType", item.getFrameCount());
        values.put("stateType", item.getQuality());
        // canMove and canRemove are filled from getOffset and getLength. These two columns and id
        // are written only here, because updateItem leaves them untouched.
        values.put("canMove", item.getOffset());
        values.put("canRemove", item.getLength());
        // The row id or -1 that insert returns is not used, so callers get no result telling them
        // whether the row was added.
        database.insert("desk", null, values);
    }

    public void deleteItem(int itemId) {
        // Removes every row with this id. An id that is not present deletes nothing.
        database.delete("desk", "id = ?", new String[]{String.valueOf(itemId)});
    }

    /**
     * Returns all Visible rows, whatever their type or position. An exception is printed and the
     * rows gathered so far are returned, so a failure yields a partial or empty list rather than
     * an error.
     */
    public List<EncodedRecord> getVisibleItems() {
        List<EncodedRecord> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Selection arguments are strings, so each ordinal is passed through String.valueOf.
            cursor = database.query("desk", null, "stateType = ?", new String[]{String.valueOf(Definitions$ItemState.Visible.ordinal())}, null, null, null);
            while (cursor.moveToNext()) {
                result.add(cursorToItem(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Works like getVisibleItems but also requires the type to be the APP ordinal. Errors are
     * handled the same way.
     */
    public List<EncodedRecord> getVisibleAppItems() {
        List<EncodedRecord> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "desk",
                    null,
                    "stateType = ? AND type = ? ",
                    new String[]{
                            String.valueOf(Definitions$ItemState.Visible.ordinal()),
                            String.valueOf(Definitions$ItemType.APP.ordinal())
                    },
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                result.add(cursorToItem(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * AND binds tighter than OR. Without the parentheses, a GROUP row would match in any state, so
     * they keep the Visible check on both types.
     */
    public List<EncodedRecord> getVisibleShortcutAndGroupItems() {
        List<EncodedRecord> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "desk",
                    null,
                    "stateType = ? AND (type = ? OR type = ?)",
                    new String[]{
                            String.valueOf(Definitions$ItemState.Visible.ordinal()),
                            String.valueOf(Definitions$ItemType.SHORTCUT.ordinal()),
                            String.valueOf(Definitions$ItemType.GROUP.ordinal())
                    },
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                result.add(cursorToItem(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Looks up the item in one cell, where page, position kind, x and y must all match. stateType
     * is not filtered, so hidden items can be returned. Returns the first row the cursor yields,
     * with no ordering requested, or null when nothing matches or the query fails.
     */
    public EncodedRecord findItemAt(int page, int x, int y, Definitions$ItemPosition type) {
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "desk",
                    null,
                    "page = ? AND positionType = ? AND x = ? AND y = ?",
                    new String[]{
                            String.valueOf(page),
                            String.valueOf(type.ordinal()),
                            String.valueOf(x),
                            String.valueOf(y)
                    },
                    null,
                    null,
                    null
            );

            if (cursor.moveToNext()) {
                // The finally block still runs after this return, so the cursor is closed once the
                // record is built.
                return cursorToItem(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * This reader has no catch, so a query error reaches the caller instead of being printed. The
     * limit of 1 fetches at most one row, and the result is null when no row has the id.
     */
    public EncodedRecord getItemById(int id) {
        Cursor cursor = database.query(
                "desk",
                null,
                "id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                "1"
        );

        EncodedRecord item = null;
        if (cursor.moveToNext()) {
            item = cursorToItem(cursor);
        }
        cursor.close();
        return item;
    }

    /**
     * Lists the visible items of one position kind across all pages and cells. Errors leave the
     * list partial or empty.
     */
    public List<EncodedRecord> getItemsByPosition(Definitions$ItemPosition type) {
        List<EncodedRecord> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query(
                    "desk",
                    null,
                    "positionType = ? AND stateType = ?",
                    new String[]{
                            String.valueOf(type.ordinal()),
                            String.valueOf(Definitions$ItemState.Visible.ordinal())
                    },
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                result.add(cursorToItem(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Matches the label column exactly against the enum constant's name(). The first match wins,
     * and null means there was no match or the query failed.
     */
    public EncodedRecord findItemByShortcut(LauncherShortcut.Shortcut shortcutType) {
        Cursor cursor = null;
        try {
            cursor = database.query(
                    "desk",
                    null,
                    "label = ?",
                    new String[]{shortcutType.name()},
                    null,
                    null,
                    null
            );

            if (cursor.moveToNext()) {
                return cursorToItem(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Rewrites every column except id, canMove and canRemove for the row whose id equals
     * item.getType(), using insertItem's getter pairing. If no row has that id, nothing changes
     * and no row is added.
     */
    public void updateItem(EncodedRecord item) {
        ContentValues values = new ContentValues();
        values.put("type", item.getVersion());
        values.put("label", item.getLabel());
        values.put("icon", item.getPayload());
        values.put("x", item.getWidth());
        values.put("y", item.getHeight());
        values.put("data", item.getDescription());
        values.put("page", item.getFlags());
        values.put("positionType", item.getFrameCount());
        values.put("stateType", item.getQuality());
        database.update("desk", values, "id = ?", new String[]{String.valueOf(item.getType())});
    }
}
