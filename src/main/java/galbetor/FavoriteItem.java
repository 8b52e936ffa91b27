/*
 * Reads rows from a content provider URI into FavoriteItem objects that hold grid position, span,
 * title, intent and icon data. loadItems queries all columns and resolves each column index once.
 * It then walks the cursor, building one item per readable row, and the finally block closes the
 * cursor on every exit. It returns an empty list when the query yields no cursor and null when the
 * query throws SecurityException, so callers must handle both. toString gives a one-line text
 * summary.
 */
package galbetor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public class FavoriteItem {

    public long itemId;
    public int itemType;
    public int container;
    public int screen;
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public String title;
    public String intent;
    public byte[] icon;
    public String iconPackage;
    public String iconResource;

    /**
     * Rows that throw while being read are dropped rather than failing the call, so the list can
     * be shorter than the cursor's row count.
     */
    public static ArrayList<FavoriteItem> loadItems(ContentResolver resolver, Uri uri) {
        Cursor c = null;
        try {
            ArrayList<FavoriteItem> items = new ArrayList<>();
            c = resolver.query(uri, null, null, null, null);
            if (c == null) return items;

            // getColumnIndexOrThrow throws IllegalArgumentException for an absent column; it isn't
            // caught here, so it leaves the method after finally closes the cursor.
            int idIndex = c.getColumnIndexOrThrow("_id");
            int intentIndex = c.getColumnIndexOrThrow("intent");
            int titleIndex = c.getColumnIndexOrThrow("title");
            int iconIndex = c.getColumnIndexOrThrow("icon");
            int iconPackageIndex = c.getColumnIndexOrThrow("iconPackage");
            int iconResourceIndex = c.getColumnIndexOrThrow("iconResource");
            int containerIndex = c.getColumnIndexOrThrow("container");
            int itemTypeIndex = c.getColumnIndexOrThrow("itemType");
            int screenIndex = c.getColumnIndexOrThrow("screen");
            int cellXIndex = c.getColumnIndexOrThrow("cellX");
            int cellYIndex = c.getColumnIndexOrThrow("cellY");
            int spanXIndex = c.getColumnIndexOrThrow("spanX");
            int spanYIndex = c.getColumnIndexOrThrow("spanY");

            while (c.moveToNext()) {
                FavoriteItem item = new FavoriteItem();
                try {
                    item.itemId = c.getLong(idIndex);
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

                    // Read icon; a row whose icon can't be read is skipped
                    try {
                        item.icon = c.getBlob(iconIndex);
                        // Adding only after the blob read succeeds keeps half-filled items out of
                        // the list.
                        items.add(item);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // skip bad row
                }
            }
            return items;
        } catch (SecurityException e) {
            return null;
        } finally {
            if (c != null) c.close();
        }
    }

    @Override
    public String toString() {
        // Leaves out icon, iconPackage and iconResource, so the byte array never appears in the
        // text.
        return "Item(id=" + itemId + " title=" + title + " type=" + itemType
            + " container=" + container + " screen=" + screen
            + " cellX=" + cellX + " cellY=" + cellY
            + " spanX=" + spanX + " spanY=" + spanY
            + " intent=" + intent + ")";
    }

}
