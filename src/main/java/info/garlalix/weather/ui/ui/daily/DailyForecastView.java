/*
 * Shows a horizontally scrolling list of daily forecasts and makes the whole card open the daily
 * detail screen. The constructor inflates the layout into this view once, and setContent must then
 * be called to fill it. Each setContent call replaces the list's layout manager, adapter and click
 * listener, so the card always reflects the most recently passed forecast.
 */
package info.garlalix.weather.ui.ui.daily;

import kotlin.jvm.internal.Intrinsics;
import galbetor.StatisticsEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.garlalix.weather.databinding.LayoutDailyForecastBinding;
import info.garlalix.weather.remote.model.WeatherForecast;
import info.garlalix.weather.ui.ext.OpenDailyDetailReferrer;
import info.garlalix.weather.ui.ui.daily.detail.DailyDetailActivity;

public final class DailyForecastView extends ConstraintLayout {
    /**
     * Binding for the inflated daily-forecast layout, kept so that setContent can reach the list
     * view.
     */
    private final LayoutDailyForecastBinding dailyForecastBinding;

    public DailyForecastView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with this view as its parent, so its views end up inside this
        // ConstraintLayout rather than in a separate root.
        LayoutDailyForecastBinding inflate = LayoutDailyForecastBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
        this.dailyForecastBinding = inflate;
    }

    /**
     * Click handler for the card, taking the view and the forecast that were captured when
     * setContent ran; the click is logged before the detail activity is opened.
     */
    private static final void onCardClick(DailyForecastView dailyForecastView, WeatherForecast weatherForecast, View view) {
        Intrinsics.checkNotNullParameter(dailyForecastView, "this$0");
        Intrinsics.checkNotNullParameter(weatherForecast, "$forecast");
        StatisticsEvents.logEventWithValuesSimple("weather_daily_click", null, 2, null);
        DailyDetailActivity.Companion companion = DailyDetailActivity.Companion;
        Context context = dailyForecastView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The detail screen gets the same daily list shown in the card, tagged with the card
        // referrer.
        companion.open(context, weatherForecast.getDailyForecast(), OpenDailyDetailReferrer.CARD_DAILY);
    }

    public final void setContent(WeatherForecast weatherForecast) {
        Intrinsics.checkNotNullParameter(weatherForecast, "forecast");
        RecyclerView recyclerView = this.dailyForecastBinding.dailyForecastList;
        // Items are laid out left to right, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The adapter receives this view as its last argument; a fresh adapter is built on every
        // call, so old items are dropped.
        recyclerView.setAdapter(new DailyForecastAdapter(context, weatherForecast.getDailyForecast(), true, this));
        // Registering the listener replaces any earlier one, so a later click opens the newest
        // forecast.
        setOnClickListener(view -> onCardClick(this, weatherForecast, view));
    }
}
