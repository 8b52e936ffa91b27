package galbetor;

/**
 * A full-screen ad manager as the app drives it: load with the request's parameters, show, pause
 * and destroy.
 */
public interface AdLoader8 extends Destroyable {
    void loadAd(ParallaxConfig requestParams);

    void show();

    void pause();
}
