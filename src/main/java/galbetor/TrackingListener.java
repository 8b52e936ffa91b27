/*
 * Content source that can also report a tracking event string together with an ad string.
 */
package galbetor;

public interface TrackingListener extends ContentSource {
   void track(String event, String tpAd);
}
