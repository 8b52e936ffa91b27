package galbetor;

/**
 * 广告事件来源
 */
public interface AdEventSource<Ad extends AdEvent> extends
        AdEventListener3<Ad>, AdLoadCallback2<Ad>, AdLoadCallback<Ad> {
}
