package galbetor;

/**
 * Declares only getters; nothing here changes a loaded ad.
 */
public interface LoadedAd {

    String getAdId();

    int getAdWidth();

    String getAdTitle();

    String getAdUrl();

    int getAdHeight();

    String getAdImage();

    int getAdPosition();

    String getAdCategory();

    String getAdSource();

    int getAdType();

    Settings2 getAdConfig();
}
