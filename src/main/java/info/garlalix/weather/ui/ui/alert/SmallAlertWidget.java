/*
 * Compact alert row that shows a warning's grade icon and type text, and opens the full alert
 * screen when tapped. The layout is inflated into this view once, in the constructor. setData then
 * fills it from a WarningForecast and can be called again to rebind the row to another warning.
 */
package info.garlalix.weather.ui.ui.alert;

import galbetor.WeatherIconMapper;
import galbetor.WeatherTextMapper;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import info.garlalix.weather.databinding.LayoutAlertSmallBinding;
import info.garlalix.weather.remote.model.WarningForecast;
import info.garlalix.weather.ui.ext.OpenWeatherAlertReferrer;

public final class SmallAlertWidget extends LinearLayoutCompat {

    private final LayoutAlertSmallBinding binding;

    public SmallAlertWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutAlertSmallBinding inflate = LayoutAlertSmallBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.binding = inflate;
    }

    /**
     * Click handler attached by setData. It opens WeatherAlertActivity for the warning captured
     * when the listener was set and tags the launch with the NEWS_HEAD referrer.
     */
    private static final void onAlertClick(SmallAlertWidget smallAlertWidget, WarningForecast warningForecast, View view) {
        Intrinsics.checkNotNullParameter(smallAlertWidget, "");
        Intrinsics.checkNotNullParameter(warningForecast, "$warning");
        WeatherAlertActivity.Companion.start(smallAlertWidget.getContext(), warningForecast, OpenWeatherAlertReferrer.NEWS_HEAD);
    }

    public final void setData(WarningForecast warningForecast) {
        Intrinsics.checkNotNullParameter(warningForecast, "warning");
        LayoutAlertSmallBinding layoutAlertSmallBinding = this.binding;
        layoutAlertSmallBinding.ivAlert.setImageResource(WeatherIconMapper.INSTANCE.getWarningIconRes(warningForecast.getGrade()));
        layoutAlertSmallBinding.tvAlert.setText(WeatherTextMapper.INSTANCE.getWeatherWarningText(warningForecast.getType()));
        // Each call replaces the previous listener, so a tap opens the most recently bound
        // warning.
        layoutAlertSmallBinding.getRoot().setOnClickListener(view -> onAlertClick(this, warningForecast, view));
    }
}
