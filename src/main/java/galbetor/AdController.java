/*
 * Contract for an ad unit that exposes its activity, context, placement id, config, load state and
 * a nested holder that gives the ad a display title.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public interface AdController extends Destroyable {

    Activity getActivity();

    Context getContext();

    String getPlacementId();

    String getTitleSource();

    void setListener(AdCacheConfig adCacheConfig);

    AdCacheConfig getAdConfig();

    AdTitleHolder getAdInfo();

    boolean isLoaded();

    class AdTitleHolder {
        private AdController ad;
        private String title;

        public AdTitleHolder(AdController ad) {
            this.ad = ad;
        }

        /**
         * Falls back to the placement id and then to "UNKNOWN". The fallback is stored in title,
         * so later calls return it without asking the ad again.
         */
        public String getTitle() {
            if (TextUtils.isEmpty(title)) {
                title = ad.getPlacementId();
            }
            if (TextUtils.isEmpty(title)) {
                title = "UNKNOWN";
            }
            return title;
        }

        /**
         * Null or empty titles are stored as given, so getTitle falls back again. Longer titles
         * are cut to 99 characters, so a 120-character title keeps its first 99.
         */
        public void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                this.title = title;
                return;
            }
            if (title.length() > 99) {
                title = title.substring(0, 99);
            }

            this.title = title;
        }
    }
}
