/*
 * Destroys ads: either one ad if it is Destroyable, or the ad delegate of each controller in the
 * chain that owns a given controller.
 */
package galbetor;

import java.util.List;

//分发销毁
public abstract class AdDestroyer {


    //分发销毁
    public static void destroyAd(LoadedAd ad) {
        if (ad instanceof Destroyable) {
            ((Destroyable) ad).destroy();
        }
    }


    public static void destroyRelatedAds(LoadedAd ad) {
        if (ad == null) {
            return;
        }
        // The ad must be a BaseAdController whose owner is an AdChainNode, otherwise these casts
        // throw ClassCastException.
        BaseAdController baseAdController = (BaseAdController) ad;
        AdChainNode adChainNode = (AdChainNode) baseAdController.getOwnerControllerInstance();
        List<LoadableAd> list = adChainNode.getControllerList();
        if (list == null) {
            return;
        }
        for (LoadableAd controller : list) {
            if (adChainNode == controller) {
                continue;
            }
            destroyAd(controller.getDelegate());
        }
    }


}
