/*
 * One-method callback receiving a boolean for the enabled or disabled state.
 */
package galbetor;

public interface ToggleListener {
    void setEnabled(final boolean enabled);
}
