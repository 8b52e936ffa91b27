/*
 * Combines three listener interfaces and adds session start and end callbacks that receive an
 * AdCacheConfig and a Settings2.
 */
package galbetor;

public interface SessionEventListener extends
        ActionListener2,
        AdListener3,
        AdLoadListener3 {

    void onSessionEnded(AdCacheConfig adcacheconfig, Settings2 settings2);

    void onSessionStarted(AdCacheConfig adcacheconfig, Settings2 settings2);

}
