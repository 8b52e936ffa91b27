/*
 * Callback pair told when a mask is shown and when it is dismissed.
 */
package galbetor;

public interface MaskCallback {

  void onShow();

  void onDismiss();
}
