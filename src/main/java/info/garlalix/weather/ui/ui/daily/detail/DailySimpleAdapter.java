/*
 * Reuses the daily forecast adapter with a fixed set of superclass arguments, taking only a
 * context and a list of daily forecasts. The second constructor follows the Kotlin
 * default-argument pattern and forwards to the first.
 */
package info.garlalix.weather.ui.ui.daily.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import info.garlalix.weather.remote.model.DailyForecast;
import info.garlalix.weather.ui.ui.daily.DailyForecastAdapter;

import java.util.List;

public final class DailySimpleAdapter extends DailyForecastAdapter {
    public DailySimpleAdapter(Context context, List<DailyForecast> list, boolean simpleMode) {
        // Java requires the superclass call first, so the null checks on context and list run only
        // after the superclass has received them.
        super(context, list, false, null, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "dayForecasts");
    }

    // Applies the default for simpleMode when bit 4 of mask is set.
    public DailySimpleAdapter(Context context, List list, boolean simpleMode, int mask, DefaultConstructorMarker marker) {
        this(context, list, (mask & 4) != 0 ? false : simpleMode);
    }
}
