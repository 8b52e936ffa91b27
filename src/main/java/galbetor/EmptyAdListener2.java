/*
 * Gives empty bodies for onAdReady, onAdFailed, onAdShow and onAdClose, so subclasses override
 * only the callbacks they need.
 */
package galbetor;

public abstract class EmptyAdListener2 implements AdListener2 {

    @Override
    public void onAdReady(AdInstance ad) {}

    @Override
    public void onAdFailed(String reason) {}

    @Override
    public void onAdShow() {}

    @Override
    public void onAdClose() {}
}
