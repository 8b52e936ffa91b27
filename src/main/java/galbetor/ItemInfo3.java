/*
 * Mutable record of a placed item: id, container, screen, grid cell and span, rank, profile, type,
 * launch intent and component data, plus an icon stored as raw bytes.
 */
package galbetor;

public class ItemInfo3 {
  public long id;
  public int container;
  public int screen;
  public String title;
  public int cellX;
  public int cellY;
  public int spanX;
  public int spanY;
  public int rank;
  public long profileId;
  public int itemType;
  public String intent;
  public String className;
  public String packageName;
  public byte[] icon;
  public String componentName;

  @Override
  public String toString() {
    // Only id, title, type, container, screen, cell, span and intent are printed; rank, profileId,
    // className, packageName, icon and componentName are left out.
    return "Item(" +
        "id=" + id +
        " title=" + title +
        " type=" + itemType +
        " container=" + container +
        " screen=" + screen +
        " cellX=" + cellX +
        " cellY=" + cellY +
        " spanX=" + spanX +
        " spanY=" + spanY +
        " intent=" + intent +
        ")";
  }
}
