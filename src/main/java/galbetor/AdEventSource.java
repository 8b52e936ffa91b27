package galbetor;

/**
 * 广告事件来源
 */
public interface AdEventSource<Ad extends AdEvent> extends
        AdEventListener3, AdLoadCallback2<Ad>, AdLoadCallback<Ad> {
}
