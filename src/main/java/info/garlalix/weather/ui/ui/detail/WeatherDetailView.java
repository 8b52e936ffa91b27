/*
 * Fills a grid of nine labelled tiles with weather details for either the current conditions or
 * one hourly forecast. Both bind methods first call bindLabels, which sets the optional section
 * title and each tile's label, and then write each tile's formatted value. The two bind paths read
 * the same fields, except for precipitation, and differ in the flag they pass to bindLabels. The
 * only state is the inflated binding, created in the constructor and shared by every method.
 */
package info.garlalix.weather.ui.ui.detail;

import kotlin.jvm.internal.Intrinsics;
import galbetor.WeatherFormatKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.LayoutWeatherDetailsBinding;
import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.remote.model.HourlyForecast;
import info.garlalix.weather.ui.widget.SimpleInfoView;

public final class WeatherDetailView extends ConstraintLayout {
    /**
     * Binding to the details layout, holding the title text and the nine tiles that each method
     * writes to.
     */
    private final LayoutWeatherDetailsBinding weatherDetailBinding;

    public WeatherDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with this view as its parent, so the tiles live directly inside
        // this ConstraintLayout.
        LayoutWeatherDetailsBinding inflate = LayoutWeatherDetailsBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.weatherDetailBinding = inflate;
    }

    // Applies the default (true) for showTitle when bit 2 of mask is set.
    public static void bindCurrent$default(WeatherDetailView view, CurrentForecast currentForecast, boolean showTitle, int mask, Object marker) {
        // For example, mask 2 with showTitle false still shows the title, while mask 0 passes
        // showTitle through unchanged.
        view.bindCurrent(currentForecast, (mask & 2) != 0 ? true : showTitle);
    }

    /**
     * Rewrites the title visibility and all nine tile labels from string resources on every bind,
     * so labels never depend on an earlier call. showTitle controls only the title text, and
     * isCurrent reaches only the precipitation tile.
     */
    private final void bindLabels(boolean showTitle, boolean isCurrent) {
        LayoutWeatherDetailsBinding layoutWeatherDetailsBinding = this.weatherDetailBinding;
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden title also gives up its layout space
        // instead of leaving a gap.
        layoutWeatherDetailsBinding.detailsTitleText.setVisibility(showTitle ? 0 : 8);
        SimpleInfoView simpleInfoView = layoutWeatherDetailsBinding.layoutRealtime;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView, "layoutRealtime");
        String string = getContext().getString(R.string._realtime);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string._realtime)");
        // Passing null with mask 2 leaves setTitle's second parameter at its default, unlike the
        // precipitation tile below, which passes it explicitly.
        SimpleInfoView.setTitle$default(simpleInfoView, string, null, 2, null);
        SimpleInfoView simpleInfoView2 = layoutWeatherDetailsBinding.layoutWind;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView2, "layoutWind");
        String string2 = getContext().getString(R.string._wind);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string._wind)");
        SimpleInfoView.setTitle$default(simpleInfoView2, string2, null, 2, null);
        SimpleInfoView simpleInfoView3 = layoutWeatherDetailsBinding.layoutHumidity;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView3, "layoutHumidity");
        String string3 = getContext().getString(R.string._humidity);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string._humidity)");
        SimpleInfoView.setTitle$default(simpleInfoView3, string3, null, 2, null);
        SimpleInfoView simpleInfoView4 = layoutWeatherDetailsBinding.layoutVisibility;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView4, "layoutVisibility");
        String string4 = getContext().getString(R.string._visibility);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string._visibility)");
        SimpleInfoView.setTitle$default(simpleInfoView4, string4, null, 2, null);
        SimpleInfoView simpleInfoView5 = layoutWeatherDetailsBinding.layoutPressure;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView5, "layoutPressure");
        String string5 = getContext().getString(R.string._pressure);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string._pressure)");
        SimpleInfoView.setTitle$default(simpleInfoView5, string5, null, 2, null);
        SimpleInfoView simpleInfoView6 = layoutWeatherDetailsBinding.layoutUv;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView6, "layoutUv");
        String string6 = getContext().getString(R.string.uv);
        Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.uv)");
        SimpleInfoView.setTitle$default(simpleInfoView6, string6, null, 2, null);
        SimpleInfoView simpleInfoView7 = layoutWeatherDetailsBinding.layoutDewPoint;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView7, "layoutDewPoint");
        String string7 = getContext().getString(R.string._dewPoint);
        Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string._dewPoint)");
        SimpleInfoView.setTitle$default(simpleInfoView7, string7, null, 2, null);
        // Precipitation is labelled through setTitle like the other tiles. Its title alone also
        // takes isCurrent, as its selected state.
        SimpleInfoView simpleInfoView8 = layoutWeatherDetailsBinding.layoutPrecipitation;
        String string8 = getContext().getString(R.string._precipitationOverSix);
        Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.string._precipitationOverSix)");
        // The flag is boxed because setTitle takes an object type for this parameter.
        simpleInfoView8.setTitle(string8, Boolean.valueOf(isCurrent));
        SimpleInfoView simpleInfoView9 = layoutWeatherDetailsBinding.layoutCloudCover;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView9, "layoutCloudCover");
        String string9 = getContext().getString(R.string._cloudCover);
        Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string._cloudCover)");
        SimpleInfoView.setTitle$default(simpleInfoView9, string9, null, 2, null);
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindCurrent(CurrentForecast currentForecast, boolean showTitle) {
        Intrinsics.checkNotNullParameter(currentForecast, "currentForecast");
        // Keep this call ahead of the value writes, so every tile is labelled before its value is
        // set.
        bindLabels(showTitle, true);
        LayoutWeatherDetailsBinding layoutWeatherDetailsBinding = this.weatherDetailBinding;
        SimpleInfoView simpleInfoView = layoutWeatherDetailsBinding.layoutRealtime;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView, "layoutRealtime");
        // The first tile shows the real-feel temperature, not the measured one.
        SimpleInfoView.setInfo$default(simpleInfoView, WeatherFormatKt.formatTemperatureValue(currentForecast.getRealFeel()), null, 2, null);
        SimpleInfoView simpleInfoView2 = layoutWeatherDetailsBinding.layoutWind;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView2, "layoutWind");
        // Wind combines direction and speed into a single formatted value.
        SimpleInfoView.setInfo$default(simpleInfoView2, WeatherFormatKt.formatWind(currentForecast.getWindDirection(), currentForecast.getWindSpeed()), null, 2, null);
        SimpleInfoView simpleInfoView3 = layoutWeatherDetailsBinding.layoutHumidity;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView3, "layoutHumidity");
        SimpleInfoView.setInfo$default(simpleInfoView3, WeatherFormatKt.formatPercentage(currentForecast.getHumidity()), null, 2, null);
        SimpleInfoView simpleInfoView4 = layoutWeatherDetailsBinding.layoutVisibility;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView4, "layoutVisibility");
        SimpleInfoView.setInfo$default(simpleInfoView4, WeatherFormatKt.formatSpeed(currentForecast.getVisibility()), null, 2, null);
        SimpleInfoView simpleInfoView5 = layoutWeatherDetailsBinding.layoutPressure;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView5, "layoutPressure");
        SimpleInfoView.setInfo$default(simpleInfoView5, WeatherFormatKt.formatPressure(currentForecast.getPressure()), null, 2, null);
        SimpleInfoView simpleInfoView6 = layoutWeatherDetailsBinding.layoutUv;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView6, "layoutUv");
        // The UV index goes through formatIntOrZero, so the tile always receives a string from the
        // formatter, whatever the index holds.
        SimpleInfoView.setInfo$default(simpleInfoView6, WeatherFormatKt.formatIntOrZero(currentForecast.getUvIndex()), null, 2, null);
        SimpleInfoView simpleInfoView7 = layoutWeatherDetailsBinding.layoutDewPoint;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView7, "layoutDewPoint");
        SimpleInfoView.setInfo$default(simpleInfoView7, WeatherFormatKt.formatTemp(currentForecast.getDewPoint()), null, 2, null);
        SimpleInfoView simpleInfoView8 = layoutWeatherDetailsBinding.layoutPrecipitation;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView8, "layoutPrecipitation");
        // In this path precipitation comes from the forecast's six-hour field, matching the label
        // set in bindLabels.
        SimpleInfoView.setInfo$default(simpleInfoView8, WeatherFormatKt.formatDistance(currentForecast.getPrecipitationOverSix()), null, 2, null);
        SimpleInfoView simpleInfoView9 = layoutWeatherDetailsBinding.layoutCloudCover;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView9, "layoutCloudCover");
        // Cloud cover is the only value passed as a boxed Integer together with a Context, taken
        // here from the binding root.
        Integer cloudCover = currentForecast.getCloudCover();
        Context context = layoutWeatherDetailsBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        // This formatter is the only one in the method that needs a Context.
        SimpleInfoView.setInfo$default(simpleInfoView9, WeatherFormatKt.formatHumidity(cloudCover, context), null, 2, null);
    }

    /**
     * Binds one hourly forecast in the same tile order and with the same formatters as
     * bindCurrent, but with isCurrent set to false. Unlike bindCurrent, it has no default-argument
     * overload here, so callers pass showTitle explicitly.
     */
    public final void bindHourly(HourlyForecast hourlyForecast, boolean showTitle) {
        Intrinsics.checkNotNullParameter(hourlyForecast, "hourlyForecast");
        // As in bindCurrent, labels are written before values so that each tile is titled before
        // its value arrives.
        bindLabels(showTitle, false);
        LayoutWeatherDetailsBinding layoutWeatherDetailsBinding = this.weatherDetailBinding;
        SimpleInfoView simpleInfoView = layoutWeatherDetailsBinding.layoutRealtime;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView, "layoutRealtime");
        SimpleInfoView.setInfo$default(simpleInfoView, WeatherFormatKt.formatTemperatureValue(hourlyForecast.getRealFeel()), null, 2, null);
        SimpleInfoView simpleInfoView2 = layoutWeatherDetailsBinding.layoutWind;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView2, "layoutWind");
        SimpleInfoView.setInfo$default(simpleInfoView2, WeatherFormatKt.formatWind(hourlyForecast.getWindDirection(), hourlyForecast.getWindSpeed()), null, 2, null);
        SimpleInfoView simpleInfoView3 = layoutWeatherDetailsBinding.layoutHumidity;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView3, "layoutHumidity");
        SimpleInfoView.setInfo$default(simpleInfoView3, WeatherFormatKt.formatPercentage(hourlyForecast.getHumidity()), null, 2, null);
        SimpleInfoView simpleInfoView4 = layoutWeatherDetailsBinding.layoutVisibility;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView4, "layoutVisibility");
        SimpleInfoView.setInfo$default(simpleInfoView4, WeatherFormatKt.formatSpeed(hourlyForecast.getVisibility()), null, 2, null);
        SimpleInfoView simpleInfoView5 = layoutWeatherDetailsBinding.layoutPressure;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView5, "layoutPressure");
        SimpleInfoView.setInfo$default(simpleInfoView5, WeatherFormatKt.formatPressure(hourlyForecast.getPressure()), null, 2, null);
        SimpleInfoView simpleInfoView6 = layoutWeatherDetailsBinding.layoutUv;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView6, "layoutUv");
        SimpleInfoView.setInfo$default(simpleInfoView6, WeatherFormatKt.formatIntOrZero(hourlyForecast.getUvIndex()), null, 2, null);
        SimpleInfoView simpleInfoView7 = layoutWeatherDetailsBinding.layoutDewPoint;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView7, "layoutDewPoint");
        SimpleInfoView.setInfo$default(simpleInfoView7, WeatherFormatKt.formatTemp(hourlyForecast.getDewPoint()), null, 2, null);
        SimpleInfoView simpleInfoView8 = layoutWeatherDetailsBinding.layoutPrecipitation;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView8, "layoutPrecipitation");
        // Here precipitation reads the hourly field instead of the six-hour one used in
        // bindCurrent, while the label still comes from the same resource.
        SimpleInfoView.setInfo$default(simpleInfoView8, WeatherFormatKt.formatDistance(hourlyForecast.getPrecipitation()), null, 2, null);
        SimpleInfoView simpleInfoView9 = layoutWeatherDetailsBinding.layoutCloudCover;
        Intrinsics.checkNotNullExpressionValue(simpleInfoView9, "layoutCloudCover");
        Integer cloudCover = hourlyForecast.getCloudCover();
        Context context = layoutWeatherDetailsBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        // Cloud cover is formatted with the root's context, the same way as in bindCurrent.
        SimpleInfoView.setInfo$default(simpleInfoView9, WeatherFormatKt.formatHumidity(cloudCover, context), null, 2, null);
    }
}
