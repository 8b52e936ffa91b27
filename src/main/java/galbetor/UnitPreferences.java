/*
 * Abstract base for unit and format preferences. Each instance builds fixed option arrays for
 * speed, time format, precipitation, pressure, distance, temperature and date format, which
 * subclasses reach through protected getters. It also holds a public value holder of a
 * string-to-string map. Formatting, entry lookup and every setter are left abstract, so subclasses
 * keep the selected values. The static companion's getInstance hands back whatever
 * WeatherUnitManager's companion provides.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class UnitPreferences {
    @NotNull
    private final String[] speedUnits;
    @NotNull
    private final String[] timeFormats;
    @NotNull
    private final String[] precipitationUnits;
    @NotNull
    private final String[] pressureUnits;
    @NotNull
    private final String[] distanceUnits;
    @NotNull
    private final String[] temperatureUnits;
    @NotNull
    private final String[] dateFormats;
    /**
     * Shared value holder exposed to callers. It starts holding a single-entry map.
     */
    @NotNull
    private final MutableValue<Map<String, String>> valuesFlow;
    @NotNull
    public static final Companion companion = new Companion(null);

    public UnitPreferences() {
        this.speedUnits = new String[]{"mps", "kt", "mph", "BFT", "kph"};
        // Three entries; the third is a text label in Chinese rather than an hour count.
        this.timeFormats = new String[]{"12 hour", "24 hour", "跟随系统"};
        this.precipitationUnits = new String[]{"mm", "in"};
        // Nine pressure options at indices 0 to 8; any lookup past 8 is out of range.
        this.pressureUnits = new String[]{"bar", "Pa", "hPa", "kPa", "atm", "Torr", "inHg", "mmHg", "mmH2o"};
        this.distanceUnits = new String[]{"m", "km", "mile"};
        this.temperatureUnits = new String[]{"℃", "℉"};
        this.dateFormats = new String[]{"dd/MM", "MM/dd"};
        // The holder is seeded with a one-pair map built from PairUtils and MapUtils, so it is
        // never empty at start.
        this.valuesFlow = kotlinx.coroutines.flow.o000oOoO.OooO00o(
                MapUtils.mapOf(PairUtils.pairOf("",""))
        );
    }

    @NotNull
    protected final String[] getTimeFormats() {
        return this.timeFormats;
    }

    @NotNull
    protected final String[] getDateFormats() {
        return this.dateFormats;
    }

    @NotNull
    protected final String[] getPrecipitationUnits() {
        return this.precipitationUnits;
    }

    @NotNull
    protected final String[] getDistanceUnits() {
        return this.distanceUnits;
    }

    @NotNull
    protected final String[] getPressureUnits() {
        return this.pressureUnits;
    }

    @NotNull
    protected final String[] getTemperatureUnits() {
        return this.temperatureUnits;
    }

    @NotNull
    protected final String[] getSpeedUnits() {
        return this.speedUnits;
    }

    @NotNull
    public final MutableValue<Map<String, String>> getValuesFlow() {
        return this.valuesFlow;
    }

    @NotNull
    public abstract String formatTimeFormat(int unit);

    @NotNull
    public abstract String formatDate(long timestamp);

    @NotNull
    public abstract String formatDuration(long value);

    @NotNull
    public abstract String formatPressure(double value);

    @NotNull
    public abstract String getFormattedValue();

    @NotNull
    public abstract String getDisplayValue();

    @NotNull
    public abstract String getDefaultValue();

    @NotNull
    public abstract String getUnitKey();

    @NotNull
    public abstract String getDisplayName();

    @NotNull
    public abstract String getSummary();

    public abstract int getEntryAt(int unit);

    @NotNull
    public abstract String[] getSpeedEntries();

    @NotNull
    public abstract String[] getTimeFormatEntries();

    @NotNull
    public abstract String[] getPrecipitationEntries();

    @NotNull
    public abstract String[] getPressureEntries();

    @NotNull
    public abstract String[] getTemperatureEntries();

    @NotNull
    public abstract String[] getDistanceEntries();

    @NotNull
    public abstract String[] getDateFormatEntries();

    /**
     * The setters take string values, and the base class puts no limit on which strings are
     * accepted.
     */
    public abstract void setSpeedUnit(@NotNull String value);

    public abstract void setTimeFormat(@NotNull String value);

    public abstract void setPressureUnit(@NotNull String value);

    public abstract void setTemperatureUnit(@NotNull String value);

    public abstract void setDistanceUnit(@NotNull String value);

    public abstract void setPrecipitationUnit(@NotNull String value);

    public abstract void setDateFormat(@NotNull String value);

    @NotNull
    public abstract String getSelectedEntry(int unit);

    @NotNull
    public abstract String getCurrentValue();

    public abstract int toRoundedInt(double value);

    @NotNull
    public abstract String formatDistance(double value);

    /**
     * The constructor that takes DefaultConstructorMarker only forwards to the private one.
     */
    public static final class Companion {
        /**
         * Private, so the marker-taking constructor is the only outside way to build a Companion.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final UnitPreferences getInstance() {
            // Nothing is cached here; each call asks WeatherUnitManager's companion again.
            return WeatherUnitManager.companion.getInstance();
        }
    }
}
