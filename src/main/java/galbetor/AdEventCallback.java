package galbetor;

/**
 * Hears the ad events of a request: each one as it is prepared, as it happens and as it is
 * reported.
 */
public interface AdEventCallback {

    void onAdEvent(AdEventListener event);

    void onAdEventPrepared(AdEventListener event);

    void onAdEventReported(AdEventListener event);
}
