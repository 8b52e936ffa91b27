/*
 * Callback contract for ad events: a successful load, a failed load with a code and message,
 * opening, clicks and closing.
 */
package galbetor;

public interface AdListener2 {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode, String message);

    void onAdLoaded();

    void onAdOpened();
}
