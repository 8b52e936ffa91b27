package galbetor;

/**
 * A native ad manager as the app drives it: an ad controller that loads on request and tells its
 * banner size (template type).
 */
public interface CombinedListener2 extends AdController {
    void loadAd();

    int getBannerSize();
}
