/*
 * A mutable record for one desktop entry, mirroring the columns of the desk table that
 * DesktopItemDao reads and writes. Type, state and position are stored as plain ints, which the
 * DAO compares with enum ordinals, and canMove and canRemove are ints rather than booleans. id,
 * type, icon, canMove and canRemove are fixed at construction; the other fields have setters.
 */
package galbetor;

public class DesktopItem {
   private int canMove;
   private int canRemove;
   private String data;
   private byte[] icon;
   private int id;
   private String label;
   private int page;
   private int positionType;
   private int stateType;
   private int type;
   private int x;
   private int y;

   /**
    * Stores every argument as given, including a null label, icon or data.
    */
   public DesktopItem(int id, int type, String label, byte[] icon, int x, int y, String data, int page, int positionType, int stateType, int canMove, int canRemove) {
      this.id = id;
      this.type = type;
      this.label = label;
      this.icon = icon;
      this.x = x;
      this.y = y;
      this.data = data;
      this.page = page;
      this.positionType = positionType;
      this.stateType = stateType;
      this.canMove = canMove;
      this.canRemove = canRemove;
   }

   public int getStateType() {
      return this.stateType;
   }

   public int getCanMove() {
      return this.canMove;
   }

   public int getCanRemove() {
      return this.canRemove;
   }

   public String getData() {
      // A null data value is reported as an empty string, so callers and DesktopItemDao.insert and
      // update never get null from this getter, though the field itself may still hold null.
      String value = this.data;
      if (value == null) {
         value = "";
      }

      return value;
   }

   public byte[] getIcon() {
      // Returns the stored array itself, so changes the caller makes to it affect this item.
      return this.icon;
   }

   public String getLabel() {
      return this.label;
   }

   public int getId() {
      return this.id;
   }

   public int getPage() {
      return this.page;
   }

   public int getPositionType() {
      return this.positionType;
   }

   public int getType() {
      return this.type;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setData(String data) {
      this.data = data;
   }

   public void setPage(int page) {
      this.page = page;
   }

   public void setPositionType(int positionType) {
      this.positionType = positionType;
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setStateType(int stateType) {
      this.stateType = stateType;
   }

   public void setY(int y) {
      this.y = y;
   }
}
