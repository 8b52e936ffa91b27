/*
 * Holds lunar phase values: a phase label, a signed phase percentage, the next new and full moon
 * dates, and the day gaps to each. The eight-argument constructor follows a defaults-mask pattern
 * in which each set bit replaces one argument with a fixed default. The companion turns a signed
 * percentage into a localized phase-name string, where a negative value means waning and a
 * positive value means waxing. equals, hashCode and toString cover all six fields.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import info.garlalix.weather.R;

public final class LunarPhaseData {

    /**
     * Shared stateless helper, created with a null marker through its public constructor.
     */
    public static final Companion Companion = new Companion(null);
    private final String phaseText;
    private final double phasePercent;
    private final String nextNewMoonDate;
    private final String nextFullMoonDate;
    private final int newMoonGap;
    private final int fullMoonGap;

    public LunarPhaseData() {
        // Mask 63 sets bits 1, 2, 4, 8, 16 and 32, so every null or zero passed here is replaced
        // by its default.
        this(null, 0, null, null, 0, 0, 63, null);
    }

    public LunarPhaseData(@NonNull String phaseText, double phasePercent,
                          @NonNull String nextNewMoonDate, @NonNull String nextFullMoonDate,
                          int newMoonGap, int fullMoonGap) {
        this.phaseText = phaseText;
        this.phasePercent = phasePercent;
        this.nextNewMoonDate = nextNewMoonDate;
        this.nextFullMoonDate = nextFullMoonDate;
        this.newMoonGap = newMoonGap;
        this.fullMoonGap = fullMoonGap;
    }

    /**
     * Bit 1 gives the "0%" label, bit 2 gives 0.0, bits 4 and 8 give fixed date strings, and bits
     * 16 and 32 give gaps of 12. For example, mask 48 keeps the given strings and percent but sets
     * both gaps to 12.
     */
    public LunarPhaseData(String phaseText, double phasePercent, String nextNewMoonDate, String nextFullMoonDate,
                          int newMoonGap, int fullMoonGap, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "0%" : phaseText,
                (defaultsMask & 2) != 0 ? 0.0D : phasePercent,
                (defaultsMask & 4) != 0 ? "05/27" : nextNewMoonDate,
                (defaultsMask & 8) != 0 ? "05/27" : nextFullMoonDate,
                (defaultsMask & 16) != 0 ? 12 : newMoonGap,
                (defaultsMask & 32) != 0 ? 12 : fullMoonGap);
    }

    @NonNull
    public final String getNextFullMoonDate() {
        return this.nextFullMoonDate;
    }

    @NonNull
    public final String getNextNewMoonDate() {
        return this.nextNewMoonDate;
    }

    public final double getPhasePercent() {
        return this.phasePercent;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LunarPhaseData)) {
            return false;
        } else {
            LunarPhaseData data = (LunarPhaseData)other;
            if (!NullChecks.areEqual(this.phaseText, data.phaseText)) {
                return false;
            } else if (Double.compare(this.phasePercent, data.phasePercent) != 0) {
                return false;
            } else if (!NullChecks.areEqual(this.nextNewMoonDate, data.nextNewMoonDate)) {
                return false;
            } else if (!NullChecks.areEqual(this.nextFullMoonDate, data.nextFullMoonDate)) {
                return false;
            } else if (this.newMoonGap != data.newMoonGap) {
                return false;
            } else {
                return this.fullMoonGap == data.fullMoonGap;
            }
        }
    }

    @Override
    public int hashCode() {
        // Calls hashCode on every string field, so a null string passed to the six-argument
        // constructor throws here.
        int phaseTextHash = this.phaseText.hashCode();
        int percentHash = Double.hashCode(this.phasePercent);
        int newMoonHash = this.nextNewMoonDate.hashCode();
        return ((((phaseTextHash * 31 + percentHash) * 31 + newMoonHash) * 31 + this.nextFullMoonDate.hashCode()) * 31 + this.newMoonGap) * 31 + this.fullMoonGap;
    }

    @Override
    @NonNull
    public String toString() {
        return "LunarPhaseData(phaseText=" + this.phaseText + ", phasePercent=" + this.phasePercent + ", nextNewMoonDate=" + this.nextNewMoonDate + ", nextFullMoonDate=" + this.nextFullMoonDate + ", newMoonGap=" + this.newMoonGap + ", fullMoonGap=" + this.fullMoonGap + ')';
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Picks a resource from the percentage truncated toward zero, testing the ranges in order,
         * so the first match wins where ranges overlap.
         */
        @NonNull
        public final String getPhaseText(@NonNull Context context, double phasePercent) {
            // Truncates toward zero: 48.7 becomes 48 and -0.5 becomes 0.
            int percent = (int)phasePercent;
            // In effect, -48 to -1 gives waning crescent, -52 to -49 gives last quarter, -100 to
            // -53 gives waning gibbous, and 1 to 48 gives waxing crescent. Then 49 to 52 gives
            // first quarter, 53 to 99 gives waxing gibbous and 100 gives full moon. 0 and anything
            // out of range give new moon. For example, 48.7 truncates to 48, which hits the waxing
            // crescent test before the first quarter test.
            return context.getResources().getString(-48 <= percent && percent < 0 ? R.string._waning_crescent : (
                    -52 <= percent && percent < -47 ? R.string._last_quarter : (
                            -99 <= percent && percent < -51 ? R.string._waning_gibbous : (
                                    percent == -100 ? R.string._waning_gibbous : (
                                            1 <= percent && percent < 49 ? R.string._waxing_crescent : (
                                                    48 <= percent && percent < 53 ? R.string._first_quarter : (
                                                            52 <= percent && percent < 100 ? R.string._waxing_gibbous : (
                                                                    percent == 100 ? R.string._full_moon : (
                                                                            percent == 0 ? R.string._new_moon : R.string._new_moon)))))))));
        }
    }
}
