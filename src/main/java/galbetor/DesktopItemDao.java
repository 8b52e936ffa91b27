/*
 * Maps DesktopItem objects to rows of the desk table, using one writable database taken from
 * LauncherDatabaseHelper when the DAO is created. Every read goes through cursorToItem. Item
 * state, type and position are compared by enum ordinal, so reordering those enum constants
 * changes which stored rows match. Most queries catch any exception, print it, fall back to null
 * or to the items gathered so far, and close their cursor in finally; findFirstById and the write
 * methods let errors reach the caller. update leaves id, canMove and canRemove out of the values
 * it writes.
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

public class DesktopItemDao {
   private final SQLiteDatabase database;

   public DesktopItemDao(Context context) {
      // The database handle is obtained once here and reused by every method; nothing in this
      // class closes it.
      this.database = LauncherDatabaseHelper.getInstance(context).getWritableDatabase();
   }

   /**
    * Columns are looked up by name on each row. A missing column makes getColumnIndex return -1,
    * which the get calls do not accept, and the callers' catch blocks turn that failure into a
    * null or short result.
    */
   private DesktopItem cursorToItem(Cursor cursor) {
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
      return new DesktopItem(id, type, label, icon, x, y, data, page, positionType, stateType, canMove, canRemove);
   }

   public DesktopItem findByShortcut(LauncherShortcut.Shortcut shortcut) {
      Cursor cursor = null;
      try {
         // Null columns selects every column. Only the first matching row is returned, so
         // duplicate labels resolve to whichever row SQLite yields first.
         cursor = this.database.query("desk", null, "label = ?", new String[]{shortcut.name()}, null, null, null);
         if (cursor.moveToNext()) {
            return this.cursorToItem(cursor);
         }
      } catch (Exception e) {
         // Any failure is printed and the method returns null, the same result as no match.
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return null;
   }

   public void deleteById(int id) {
      // Deletes every row with this id; finding no row is not an error.
      this.database.delete("desk", "id = ?", new String[]{String.valueOf(id)});
   }

   public List getVisibleItems() {
      List items = new ArrayList();
      Cursor cursor = null;
      try {
         // Returns only rows whose stateType equals the ordinal of Visible; orderBy is null, so no
         // order is requested.
         cursor = this.database.query("desk", null, "stateType = ?", new String[]{String.valueOf(Definitions$ItemState.Visible.ordinal())}, null, null, null);
         while (cursor.moveToNext()) {
            items.add(this.cursorToItem(cursor));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return items;
   }

   public List getVisibleAppItems() {
      List items = new ArrayList();
      Cursor cursor = null;
      try {
         String state = String.valueOf(Definitions$ItemState.Visible.ordinal());
         String type = String.valueOf(Definitions$ItemType.APP.ordinal());
         // Rows must be both visible and of the APP type; shortcuts and groups are fetched by
         // getVisibleShortcutsAndGroups instead.
         cursor = this.database.query("desk", null, "stateType = ? AND type = ? ", new String[]{state, type}, null, null, null);
         while (cursor.moveToNext()) {
            items.add(this.cursorToItem(cursor));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return items;
   }

   public List getVisibleShortcutsAndGroups() {
      List items = new ArrayList();
      Cursor cursor = null;
      try {
         String state = String.valueOf(Definitions$ItemState.Visible.ordinal());
         String shortcutType = String.valueOf(Definitions$ItemType.SHORTCUT.ordinal());
         String groupType = String.valueOf(Definitions$ItemType.GROUP.ordinal());
         // The parentheses keep the state filter on both types; without them, stateType = ? AND
         // type = ? OR type = ? would also return groups that are not visible.
         cursor = this.database.query("desk", null, "stateType = ? AND (type = ? OR type = ?)", new String[]{state, shortcutType, groupType}, null, null, null);
         while (cursor.moveToNext()) {
            items.add(this.cursorToItem(cursor));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return items;
   }

   public DesktopItem findById(int id) {
      Cursor cursor = null;
      try {
         cursor = this.database.query("desk", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
         // Reads only the first row, so a second row with the same id would be ignored.
         if (cursor.moveToNext()) {
            return this.cursorToItem(cursor);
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

   public DesktopItem findFirstById(int id) {
      // The final "1" is the LIMIT argument, so at most one row is read; unlike findById there is
      // no catch, so query errors reach the caller.
      Cursor cursor = this.database.query("desk", null, "id = ?", new String[]{String.valueOf(id)}, null, null, null, "1");
      boolean found = cursor.moveToNext();
      DesktopItem item;
      if (found) {
         item = this.cursorToItem(cursor);
      } else {
         item = null;
      }

      cursor.close();
      return item;
   }

   public DesktopItem findAtCell(int page, int x, int y, Definitions$ItemPosition position) {
      Cursor cursor = null;
      try {
         // Finds the item occupying one cell: page, position kind and both coordinates must all
         // match, and the first such row is returned.
         cursor = this.database.query("desk", null, "page = ? AND positionType = ? AND x = ? AND y = ?",
               new String[]{String.valueOf(page), String.valueOf(position.ordinal()), String.valueOf(x), String.valueOf(y)},
               null, null, null);
         if (cursor.moveToNext()) {
            return this.cursorToItem(cursor);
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

   public List getVisibleItemsByPosition(Definitions$ItemPosition position) {
      List items = new ArrayList();
      Cursor cursor = null;
      try {
         // Returns the visible items for one position kind across all pages, since page is not
         // part of the filter.
         cursor = this.database.query("desk", null, "positionType = ? AND stateType = ?",
               new String[]{String.valueOf(position.ordinal()), String.valueOf(Definitions$ItemState.Visible.ordinal())},
               null, null, null);
         while (cursor.moveToNext()) {
            items.add(this.cursorToItem(cursor));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return items;
   }

   /**
    * Writes all twelve fields, including the id supplied by the caller, so this path never lets
    * the database choose the id.
    */
   public void insert(DesktopItem item) {
      ContentValues values = new ContentValues();
      // Boxing through one Integer variable sends each value to ContentValues.put(String,
      // Integer).
      Integer number = item.getId();
      values.put("id", number);
      number = item.getType();
      values.put("type", number);
      String text = item.getLabel();
      values.put("label", text);
      byte[] icon = item.getIcon();
      values.put("icon", icon);
      number = item.getX();
      values.put("x", number);
      number = item.getY();
      values.put("y", number);
      // getData turns a null data field into "", so this path never stores a null data column.
      text = item.getData();
      values.put("data", text);
      number = item.getPage();
      values.put("page", number);
      number = item.getPositionType();
      values.put("positionType", number);
      number = item.getStateType();
      values.put("stateType", number);
      number = item.getCanMove();
      values.put("canMove", number);
      number = item.getCanRemove();
      values.put("canRemove", number);
      this.database.insert("desk", null, values);
   }

   /**
    * Rewrites the row matching the item's id; canMove and canRemove are not included, so they keep
    * the values stored at insert. If no row has that id, nothing changes.
    */
   public void update(DesktopItem item) {
      ContentValues values = new ContentValues();
      Integer number = item.getType();
      values.put("type", number);
      String label = item.getLabel();
      values.put("label", label);
      byte[] icon = item.getIcon();
      values.put("icon", icon);
      number = item.getX();
      values.put("x", number);
      number = item.getY();
      values.put("y", number);
      String data = item.getData();
      values.put("data", data);
      number = item.getPage();
      values.put("page", number);
      number = item.getPositionType();
      values.put("positionType", number);
      number = item.getStateType();
      values.put("stateType", number);
      String whereClause = "id = ?";
      String[] whereArgs = new String[]{String.valueOf(item.getId())};
      this.database.update("desk", values, whereClause, whereArgs);
   }
}
