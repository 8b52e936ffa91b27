package galbetor;

/**
 * An interstitial the clean screens hold: loadAd fetches it, isReady tells whether it can show,
 * showAd shows it.
 */
public interface AdHandle {
  void showAd();
  
  /**
   * Nothing here forces loadAd before showAd; implementations decide readiness.
   */
  void loadAd();
  
  boolean isReady();
}
