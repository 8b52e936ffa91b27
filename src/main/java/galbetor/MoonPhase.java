/*
 * Computes the moon's illumination and the day counts and formatted dates of the next new and full
 * moons, and packs them into a LunarPhaseData. The constructor fixes baseTime as the clock plus an
 * offset, and the new and full moon figures count from it in steps of a fixed 2551442976 ms
 * period, about 29.53 days. Illumination reads the clock itself, so the offset does not affect it.
 * getMoonPhaseInfo runs the two day counters before formatting because they store the next event
 * times in fields.
 */
package galbetor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MoonPhase {
    public static final Companion companion = new Companion(null);

    private final long baseTime;
    private final long lunationOffset;
    private final SimpleDateFormat dateFormat;
    private long nextFullMoonTime;
    private long nextNewMoonTime;

    public MoonPhase(long timeOffset) {
        this.baseTime = System.currentTimeMillis() + timeOffset;
        // Time since a fixed reference instant, wrapped into one period. For a baseTime at or
        // after the reference, it lies in [0, 2551442976).
        this.lunationOffset = (this.baseTime - 1388574840000L) % 2551442976L;
        this.dateFormat = new SimpleDateFormat(UnitPreferences.getInstance().getSettingsName(), Locale.getDefault());
    }

    /**
     * Returns a signed percentage from -100 to 100, derived from the angle between the moon and
     * sun longitudes. The value is negative when that angle's sine is negative.
     */
    private final double computeIllumination() {
        long now = new Date().getTime();
        long epochYear1990 = new Date(89, 11, 31, 0, 0, 0).getTime();
        // Whole days since the reference instant, truncated by integer division.
        long diff = (now - epochYear1990) / 1000 / 60 / 60 / 24;
        double phaseAngle = 0.9856473563866011 * diff;
        // Wraps the angle into 0 to 360, e.g. -10 takes the second branch and becomes 350.
        double meanAnomaly = (phaseAngle > 0.0)
                ? phaseAngle - (360 * Math.floor(Math.abs(phaseAngle / 360)))
                : phaseAngle + (360 + (360 * Math.floor(Math.abs(phaseAngle / 360))));
        double sunLon = meanAnomaly + 279.403303 - 282.768422;
        double sunAnomalyRadians = 3.141592653589793 * (sunLon < 0 ? sunLon + 360 : sunLon) / 180;
        double sunEquationOfCenter = Math.sin(sunAnomalyRadians) * 6.016679999999999;
        double sunEclipticLon = meanAnomaly + sunEquationOfCenter / 3.141592653589793 + 279.403303;
        if (sunEclipticLon > 360) sunEclipticLon -= 360;

        double moonLon = 13.1763966 * diff + 318.351648;
        moonLon = (moonLon > 0.0)
                ? moonLon - (360 * Math.floor(Math.abs(moonLon / 360)))
                : moonLon + (360 + (360 * Math.floor(Math.abs(moonLon / 360))));
        double moonAnomaly = moonLon - (0.1114041 * diff) - 36.34041;
        moonAnomaly = (moonAnomaly > 0.0)
                ? moonAnomaly - (360 * Math.floor(Math.abs(moonAnomaly / 360)))
                : moonAnomaly + (360 + (360 * Math.floor(Math.abs(moonAnomaly / 360))));

        double nodeShift = 318.510107 - (0.0529539 * diff);
        nodeShift = (nodeShift > 0.0)
                ? nodeShift - (360 * Math.floor(Math.abs(nodeShift / 360)))
                : nodeShift + (360 * Math.floor(Math.abs(nodeShift / 360)));

        double evection = 1.2739 * Math.sin(3.141592653589793 * (2 * (moonLon - sunEclipticLon) - moonAnomaly) / 180);
        double reducedSunAnomaly = 0.1858 * Math.sin(sunAnomalyRadians);
        double correction1 = moonAnomaly + evection - reducedSunAnomaly - 0.37 * Math.sin(sunAnomalyRadians);
        double currentMoonAnomaly = moonLon + evection + 6.2886 * Math.sin(3.141592653589793 * correction1 / 180) - reducedSunAnomaly + 0.214 * Math.sin(2 * 3.141592653589793 * correction1 / 180);
        double correctedMoonPos = currentMoonAnomaly + 0.6583 * Math.sin(3.141592653589793 * (2 * (currentMoonAnomaly - sunEclipticLon)) / 180);
        double phase = correctedMoonPos - sunEclipticLon;

        // Maps the phase angle to 0 to 100, e.g. 90 degrees gives 50 and 180 gives 100.
        double illumination = 0.5 * (1 - Math.cos(phase * 3.141592653589793 / 180)) * 100;
        illumination = kotlin.math.MathKt.roundToInt(illumination);

        // The sign shows which half of the cycle applies: at 270 degrees the value is 50 but the
        // sine is negative, so the result is -50.
        if (Math.sin(phase * 3.141592653589793 / 180) < 0.0) {
            illumination = -illumination;
        }

        return illumination;
    }

    private final int getDaysUntilFullMoon() {
        long timeSinceLastFull = (this.baseTime - 1389847929000L) % 2551442976L;
        long lastFull = this.baseTime - timeSinceLastFull;
        // This adds one full period past the last full moon.
        this.nextFullMoonTime = lastFull + 2551442976L;
        Date nextFull = new Date(this.nextFullMoonTime);
        return daysBetween(new Date(this.baseTime), nextFull);
    }

    private final int getDaysUntilNewMoon() {
        // Subtracting the offset steps back to the last new moon at or before baseTime, and adding
        // one period moves past baseTime by at most one period.
        this.nextNewMoonTime = this.baseTime - this.lunationOffset + 2551442976L;
        Date nextNew = new Date(this.nextNewMoonTime);
        return daysBetween(new Date(this.baseTime), nextNew);
    }

    private final int toRoundedPercent(double value) {
        return kotlin.math.MathKt.roundToInt(value * 100);
    }

    private final int daysBetween(Date from, Date to) {
        // Truncates toward zero, e.g. 1.9 days gives 1.
        return (int) ((to.getTime() - from.getTime()) / (1000L * 60 * 60 * 24));
    }

    public final LunarPhaseData getMoonPhaseInfo() {
        int illuminationPercent = toRoundedPercent(computeIllumination());
        int daysUntilNew = getDaysUntilNewMoon();
        int daysUntilFull = getDaysUntilFullMoon();
        String newMoonDate = this.dateFormat.format(this.nextNewMoonTime);
        String fullMoonDate = this.dateFormat.format(this.nextFullMoonTime);
        // illuminationPercent has been scaled by 100 again, e.g. 50 becomes 5000, so dividing its
        // absolute value by 100 gives the unsigned string "50%".
        String illuminationStr = (Math.abs(illuminationPercent) / 100) + "%";
        return new LunarPhaseData(
                illuminationStr,
                illuminationPercent,
                newMoonDate,
                fullMoonDate,
                daysUntilNew,
                daysUntilFull
        );
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
