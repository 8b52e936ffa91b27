/*
 * Banner ad contract that can also be destroyed and reports its banner size.
 */
package galbetor;

public interface BannerAd extends AdContract, Destroyable {
    public int getBannerSize();
}
