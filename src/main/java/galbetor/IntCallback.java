package galbetor;

/**
 * A listener that is notified with an index.
 */
public interface IntCallback {

  /**
   * Receives a plain int index; no range is enforced by this interface.
   */
  void onIndex(int index);
}
