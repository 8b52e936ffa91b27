package galbetor;

/**
 * A full-screen ad manager as the app drives it: loadAd takes the request's parameters, show
 * starts the request, pause stops it, destroy ends it.
 */
public interface AdLoader8 extends Destroyable {
    void loadAd(ParallaxConfig requestParams);

    void show();

    void pause();
}
