/*
 * Decides with a one-in-ten chance whether this device's ad logs are sampled. The outcome is
 * stored through AdPreferences, so later runs reuse it instead of drawing again.
 */
package galbetor;

import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Random;

class AdSampler {
    /**
     * Built when the class initialises, which reads GlobalConfig's context, so that context must
     * be available before first use.
     */
    private static final AdSampler instance = new AdSampler();
    private boolean sampled;

    private AdSampler() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        // -1 means nothing is stored yet; a stored 0 means sampled and 1 means not sampled.
        int savedFlag = AdPreferences.getAdLogSampleFlag(context);
        if (savedFlag == -1) {
            this.sampled = new Random().nextInt(10) == 0;
            AdPreferences.setAdLogSampleFlag(context, this.sampled ? 0 : 1);
        } else {
            this.sampled = savedFlag == 0;
        }
    }

    public static AdSampler getInstance() {
        return instance;
    }

    public boolean isSampled() {
        return this.sampled;
    }
}
