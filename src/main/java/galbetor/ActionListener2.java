/*
 * Single-method callback interface that receives a MarkerInterface3 through onAction.
 */
package galbetor;

public interface ActionListener2 {
    void onAction(MarkerInterface3 marker);
}
