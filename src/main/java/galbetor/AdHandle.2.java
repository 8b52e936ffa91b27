package galbetor;

public interface AdHandle {
  void showAd();
  
  /**
   * Nothing here forces loadAd before showAd; implementations decide readiness.
   */
  void loadAd();
  
  boolean isReady();
}
