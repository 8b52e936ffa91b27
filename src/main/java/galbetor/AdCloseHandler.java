package galbetor;

/** A screen that closes its confirm page once the interstitial shown over it closes. */
public interface AdCloseHandler {
    void closeConfirmFragment();
}
