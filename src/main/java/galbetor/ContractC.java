package galbetor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Extends LoadedAd with a method that builds the ad's View from a ViewGroup.
 */
public interface ContractC extends LoadedAd {
    View createView(ViewGroup viewGroup);
}
