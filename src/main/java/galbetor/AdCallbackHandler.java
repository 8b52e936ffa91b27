package galbetor;

/**
 * A load strategy of one ad request: init() hooks it to every controller of the chain, loadAds()
 * starts loading, pauseAds() asks it to answer with what it has, dispose() stops it.
 */
public interface AdCallbackHandler {

  void init();

  void loadAds();

  void pauseAds();

  /**
   * The listener the controllers report their loads to.
   */
  AdLoadListener3 createLoadListener();

  void dispose();
}
