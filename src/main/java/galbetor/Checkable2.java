/*
 * Contract for an item with a checked state, readiness flag and data.
 */
package galbetor;

public interface Checkable2 {
    void setChecked(boolean checked);

    boolean isChecked();

    boolean isReady();

    Object getData();
}
