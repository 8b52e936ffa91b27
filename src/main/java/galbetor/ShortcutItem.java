/*
 * Holds one mutable shortcut record in public fields: id, title, type, grid placement, intent URI,
 * component names, icon bytes, label, profile id and timestamp.
 */
package galbetor;

public class ShortcutItem{
    public long id;
    public String shortcutTitle;
    public int itemType;
    public int container;
    public int screen;
    public int cellX;
    public int cellY;
    public int spanX;
    public int spanY;
    public long timestamp;
    public String intentUri;
    public String packageName;
    public String className;
    public byte[] iconBytes;
    public String label;
    public int profileId;

    @Override
    public String toString() {
        // Prints id, title, type, placement and intent only; packageName, className, iconBytes,
        // label, profileId and timestamp are left out.
        return "Item(id=" + id + " title=" + shortcutTitle + " type=" + itemType +
                " container=" + container + " screen=" + screen +
                " cellX=" + cellX + " cellY=" + cellY +
                " spanX=" + spanX + " spanY=" + spanY +
                " intent=" + intentUri + ")";
    }

}
