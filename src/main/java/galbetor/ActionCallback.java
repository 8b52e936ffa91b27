package galbetor;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface ActionCallback {

  /**
   * Invokes the callback.
   */
  void invoke();
}
