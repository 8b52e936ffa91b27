/*
 * Decides whether ad logging is sampled, drawing about one in ten the first time no flag is stored
 * and reusing the stored flag after that.
 */
package galbetor;

import android.content.Context;

import com.renrafen.lib.config.GlobalConfig;

import java.util.Random;

class SamplingGate {
    private static final SamplingGate sharedInstance;

    static {
        // Created when the class loads, which reads the global context, so that context must be
        // set before first use.
        sharedInstance = new SamplingGate();
    }

    private boolean sampled;

    private SamplingGate() {
        Context context = GlobalConfig.getInstance().getGlobalContext();
        int storedFlag = AdPreferenceStore.getAdLogSampleFlag(context);
        if (storedFlag == -1) {
            // nextInt(10) returns 0 with a chance of 1 in 10.
            sampled = new Random().nextInt(10) == 0;
            // Stored flag: 0 means sampled, 1 means not sampled
            AdPreferenceStore.saveAdLogSampleFlag(context, sampled ? 0 : 1);
        } else {
            // Any stored value other than 0 counts as not sampled.
            sampled = storedFlag == 0;
        }
    }

    public static SamplingGate getInstance() {
        return sharedInstance;
    }

    public boolean isSampled() {
        return sampled;
    }
}
