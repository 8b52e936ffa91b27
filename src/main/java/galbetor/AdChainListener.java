package galbetor;

import com.lanbelor.ads.data.AdData;

import java.util.List;

/**
 * Hears the AdMob chain of one placement as the AdManager loaders request it: which levels were
 * selected, then each request, fill and failure of its ads.
 */
public interface AdChainListener {

    void onAdChainsSelected(List<? extends AdData> selectedAdMobChains);

    void onAdsEmpty();

    void onAdShown(AdObject ad);

    void onAdTapped(AdObject ad);

    void onAdError(AdObject ad, Emitter<AdObject> adError);

    /**
     * Ignores every event; taken when no AdMob chain was selected.
     */
    AdChainListener NO_OP = new AdChainListener() {
        @Override
        public void onAdChainsSelected(List<? extends AdData> selectedAdMobChains) {
        }

        @Override
        public void onAdsEmpty() {
        }

        @Override
        public void onAdShown(AdObject ad) {
        }

        @Override
        public void onAdTapped(AdObject ad) {
        }

        @Override
        public void onAdError(AdObject ad, Emitter<AdObject> adError) {
        }
    };
}
