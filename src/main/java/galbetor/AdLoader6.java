package galbetor;

/**
 * Same lifecycle as AdController2, without reportEvent.
 */
public interface AdLoader6 {

    SniffVideoEntity2 getAdProvider();

    /**
     * request an ad
     * @param tag
     */
    void requestAd(String tag);

    /**
     * refresh an ad
     */
    void refresh();

    boolean isReady();

    int getLoadState();

    /**
     * destroy ad
     */
    void destroy();
}
