/*
 * Declares checked and expanded state accessors plus an untyped data getter.
 */
package galbetor;

public interface Toggleable {

  void setChecked(boolean checked);

  public boolean isChecked();

  public void setExpanded(boolean expanded);

  public boolean isExpanded();

  public Object getData();
}
