package galbetor;

/**
 * Implementers receive shown, closed and clicked events and supply an AdListener2.
 */
public interface AdCallbackHandler {

  void onShown();

  void onClosed();

  AdListener2 getAdListener();

  void onClicked();
}
