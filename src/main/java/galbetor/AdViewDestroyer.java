/*
 * Destroys ad objects that implement Destroyable, and tears down the delegates held by a
 * controller's chain node. destroyAdAndSiblings reaches that node through the controller's owner
 * instance and passes each listed controller's delegate to destroyAd.
 */
package galbetor;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class AdViewDestroyer {
    public static void destroyAd(@Nullable Object adObj) {
        // A null argument or one that is not Destroyable fails the instanceof test and is ignored.
        if (adObj instanceof Destroyable) {
            ((Destroyable) adObj).destroy();
        }
    }

    /**
     * 销毁同一控制器链中其他控制器的广告
     */
    public static void destroyAdAndSiblings(@Nullable Object adObj) {
        if (null != adObj) {
            // Assumes a BaseAdController whose controller is an AdChainNode; anything else
            // throws ClassCastException.
            final BaseAdController controller =
                    (BaseAdController) adObj;
            final AdChainNode onceController = (AdChainNode) controller.getOwnerControllerInstance();
            final List<LoadableAd> onceControllers = onceController.getControllerList();
            // A chain node without a list has nothing to tear down.
            if (null != onceControllers) {
                for (LoadableAd adController : onceControllers) {
                    // Only an entry that is the very same object as the chain node is skipped; the
                    // check is by reference.
                    if (onceController == adController) {
                        continue;
                    }

                    AdViewDestroyer.destroyAd(adController.getDelegate());
                }
            }
        }
    }
}
