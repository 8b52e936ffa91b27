/*
 * Merges the result, event and both load callbacks into one listener type.
 */
package galbetor;

public interface AdLoader4<Ad extends NotiGuideState> extends ResultCallback2, AdEventListener3<Ad>, AdLoadCallback2<Ad>, AdLoadCallback<Ad> {
}
