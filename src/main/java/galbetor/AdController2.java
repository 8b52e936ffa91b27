package galbetor;

/**
 * Request, refresh and destroy lifecycle as in AdLoader6, plus event reporting.
 */
public interface AdController2 {
    SniffVideoEntity getAdProvider();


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
     * ad event
     * @param eventId
     * @param label
     * @param desc
     * @param adTagId
     * @param costTime
     */
    void reportEvent(String eventId, String label, String desc, String adTagId, long costTime);

    /**
     * destroy ad
     */
    void destroy();
}
