package galbetor;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class AdViewDestroyer {
    public static void destroyAd(@Nullable AdRequestInfo adObj) {
        // null or non-Destroyable objects are ignored.
        if (adObj instanceof Destroyable) {
            ((Destroyable) adObj).destroy();
        }
    }

    /**
     * 销毁同一控制器链中其他控制器的广告
     */
    public static void destroyAdAndSiblings(@Nullable AdRequestInfo adObj) {
        if (null != adObj) {
            // Assumes a BaseAdController whose controller is a ControllerChainNode; anything else
            // throws ClassCastException.
            final BaseAdController controller =
                    (BaseAdController) adObj;
            final ControllerChainNode onceController = (ControllerChainNode) controller.getController();
            final List<AdController> onceControllers = onceController.getControllerList();
            if (null != onceControllers) {
                for (AdController adController : onceControllers) {
                    // The chain node itself is skipped, so only its other controllers have their
                    // ads destroyed.
                    if (onceController == adController) {
                        continue;
                    }

                    AdViewDestroyer.destroyAd(adController.getAdObject());
                }
            }
        }
    }
}
