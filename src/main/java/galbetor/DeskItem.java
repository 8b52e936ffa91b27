/*
 * Loads launcher item rows from a content provider into plain DeskItem objects. queryItems runs
 * one query for all columns and finds each needed column index once, before the loop. It then
 * copies each row's values into a new DeskItem. Callers get a list of the rows that were read in
 * full, or null when the query returns no cursor or is refused with a SecurityException. toString
 * gives a one-line summary that leaves out the three icon fields.
 */
package galbetor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public class DeskItem {

    public long id;
    public String title;
    public int itemType;
    public int container;
    public int screen;
    /**
     * Grid position and size in cells, copied straight from the cellX, cellY, spanX and spanY
     * columns with no range check.
     */
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public String intent;
    /**
     * Raw bytes of the "icon" column as returned by getBlob.
     */
    public byte[] icon;
    public String iconPackage;
    public String iconResource;

    public static ArrayList<DeskItem> queryItems(ContentResolver cr, Uri contentUri) {
        ArrayList<DeskItem> items = new ArrayList<>();
        Cursor c = null;

        try {
            // A null projection asks for every column, and with no selection or sort order the
            // rows arrive in whatever order the provider gives.
            c = cr.query(contentUri, null, null, null, null);
            if (c == null) {
                // Null here, not an empty list, so callers must tell "no cursor" apart from "no
                // rows".
                return null;
            }

            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. Only
            // SecurityException is caught below, so that exception leaves the method, after
            // finally has closed the cursor.
            final int idIndex = c.getColumnIndexOrThrow(
                    "_id");
            final int intentIndex = c.getColumnIndexOrThrow(
                    "intent");
            final int titleIndex = c.getColumnIndexOrThrow(
                    "title");
            final int iconTypeIndex = c.getColumnIndexOrThrow(
                    "icon");
            final int iconPackageIndex = c.getColumnIndexOrThrow(
                    "iconPackage");
            final int iconResourceIndex = c.getColumnIndexOrThrow(
                    "iconResource");
            final int containerIndex = c.getColumnIndexOrThrow(
                    "container");
            final int itemTypeIndex = c.getColumnIndexOrThrow(
                    "itemType");
            final int screenIndex = c.getColumnIndexOrThrow(
                    "screen");
            final int cellXIndex = c.getColumnIndexOrThrow(
                    "cellX");
            final int cellYIndex = c.getColumnIndexOrThrow(
                    "cellY");
            final int spanXIndex = c.getColumnIndexOrThrow(
                    "spanX");
            final int spanYIndex = c.getColumnIndexOrThrow(
                    "spanY");

            while (c.moveToNext()) {
                DeskItem item = new DeskItem();

                // add is the last step inside this try, so an item that fails partway through is
                // never put in the list, and the result can hold fewer items than the cursor has
                // rows.
                try {
                    item.id = c.getLong(idIndex);
                    item.itemType = c.getInt(itemTypeIndex);
                    item.container = c.getInt(containerIndex);
                    item.screen = c.getInt(screenIndex);
                    item.cellX = c.getInt(cellXIndex);
                    item.cellY = c.getInt(cellYIndex);
                    item.spanX = c.getInt(spanXIndex);
                    item.spanY = c.getInt(spanYIndex);

                    item.title = c.getString(titleIndex);
                    item.intent = c.getString(intentIndex);

                    item.iconPackage = c.getString(iconPackageIndex);
                    item.iconResource = c.getString(iconResourceIndex);

                    item.icon = c.getBlob(iconTypeIndex);
                    items.add(item);
                } catch (Exception e) {
                    // rows that cannot be read are skipped
                }
            }
        } catch (SecurityException e) {
            // A SecurityException thrown while reading a row is caught by the inner catch first,
            // so only one from the query or the index lookups reaches here.
            return null;
        } finally {
            if (c != null) {
                // Runs on every exit, including the early null returns and exceptions that
                // propagate.
                c.close();
            }
        }

        return items;
    }

    @Override
    public String toString() {
        return "Item(id=" + this.id + " title=" + this.title + " type="
                + this.itemType + " container=" + this.container + " screen=" + this.screen
                + " cellX=" + this.cellX + " cellY=" + this.cellY + " spanX=" + this.spanX
                + " spanY=" + this.spanY + " intent=" + this.intent + ")";
    }
}
