/*
 * Builds a weather screen root by inflating a layout into this FrameLayout and caching its child
 * views in fields, which callers read and replace through the getter and setter pairs. The
 * constructor shifts the refresh layout's content and its pull spinner down by one shared top
 * offset. It also aligns the location text for the app's text direction and looks up the ad view
 * by id. setWeatherBg then switches the frame's own background between a forecast-based resource
 * and a flat page color.
 */
package info.garlalix.weather.ui.ui;

import galbetor.DensityUtils;
import galbetor.UiUtils;
import galbetor.ViewPaddingUtils;
import galbetor.WeatherBackgroundHelper;
import galbetor.yl1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrafen.velrevel.base.model.widget.NativeView;
import com.gyf.immersionbar.OooOOO0;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.FragmentWeatherWeatherNewsBinding;
import info.garlalix.weather.remote.model.CurrentForecast;
import info.garlalix.weather.ui.ui.aqi.AqiInfoView;
import info.garlalix.weather.ui.ui.current.CurrentWeatherView;
import info.garlalix.weather.ui.ui.daily.DailyForecastView;
import info.garlalix.weather.ui.ui.detail.WeatherDetailView;
import info.garlalix.weather.ui.ui.hourly.HourlyForecastView;
import info.garlalix.weather.ui.ui.moon.MoonInfoView;
import info.garlalix.weather.ui.ui.rain.RainPrecipitationCard;
import info.garlalix.weather.ui.ui.sun.SunRiseSetView;
import info.garlalix.weather.ui.widget.WeatherDividerLine;

public final class WeatherRootView extends FrameLayout {

    /**
     * Declared as ViewGroup while the constructor stores the binding's Toolbar here, so callers
     * need a cast to reach Toolbar methods.
     */
    private ViewGroup toolbar;

    /**
     * Not assigned by the constructor, so it stays null until setIvBack is called; its setter,
     * unlike most here, makes no yl1.OooO0o call before storing.
     */
    private ImageView ivBack;

    private TextView tvLocation;

    private ImageView ivUnitSettings;

    /**
     * Gets top padding and a moved spinner range in the constructor; replacing it through the
     * setter later does not repeat that setup.
     */
    private SwipeRefreshLayout weatherRefreshLayout;

    /**
     * Receives bottom inset padding in the constructor; a view set later through the setter does
     * not get it.
     */
    private NestedScrollView nestedScrollView;

    private CurrentWeatherView currentWeatherView;

    private HourlyForecastView hourlyForecastView;

    private DailyForecastView dailyForecastView;

    private SunRiseSetView sunRiseSetView;

    private WeatherDetailView weatherDetailView;

    private AqiInfoView aqiInfoView;

    private MoonInfoView moonInfoView;

    private RainPrecipitationCard cardRainPrecipitation;

    /**
     * Also never assigned by the constructor, so it is null until setWeatherBgIv runs;
     * setWeatherBg paints this frame itself, not this view.
     */
    private ImageView weatherBgIv;

    private WeatherDividerLine linePrecipitation;

    private WeatherDividerLine lineAqi;

    private WeatherDividerLine lineAd;

    public final ViewGroup getToolbar() {
        return this.toolbar;
    }

    /**
     * Each setter only swaps the cached reference; it neither removes the old child nor adds the
     * new one to this layout, so the field and the view on screen can diverge.
     */
    public final void setToolbar(ViewGroup toolbar) {

        yl1.OooO0o(toolbar, "<set-?>");

        this.toolbar = toolbar;
    }

    /**
     * Getters return whatever the field holds; for ivBack and weatherBgIv that is null until their
     * setter has run.
     */
    public final ImageView getIvBack() {
        return this.ivBack;
    }

    public final void setIvBack(ImageView ivBack) {
        this.ivBack = ivBack;
    }

    public final TextView getTvLocation() {
        return this.tvLocation;
    }

    public final void setTvLocation(TextView tvLocation) {

        yl1.OooO0o(tvLocation, "<set-?>");

        this.tvLocation = tvLocation;
    }

    public final ImageView getIvUnitSettings() {
        return this.ivUnitSettings;
    }

    public final void setIvUnitSettings(ImageView ivUnitSettings) {

        yl1.OooO0o(ivUnitSettings, "<set-?>");

        this.ivUnitSettings = ivUnitSettings;
    }

    public final SwipeRefreshLayout getWeatherRefreshLayout() {
        return this.weatherRefreshLayout;
    }

    public final void setWeatherRefreshLayout(SwipeRefreshLayout weatherRefreshLayout) {

        yl1.OooO0o(weatherRefreshLayout, "<set-?>");

        this.weatherRefreshLayout = weatherRefreshLayout;
    }

    public final NestedScrollView getNestedScrollView() {
        return this.nestedScrollView;
    }

    public final void setNestedScrollView(NestedScrollView nestedScrollView) {

        yl1.OooO0o(nestedScrollView, "<set-?>");

        this.nestedScrollView = nestedScrollView;
    }

    public final CurrentWeatherView getCurrentWeatherView() {
        return this.currentWeatherView;
    }

    public final void setCurrentWeatherView(CurrentWeatherView currentWeatherView) {

        yl1.OooO0o(currentWeatherView, "<set-?>");

        this.currentWeatherView = currentWeatherView;
    }

    public final HourlyForecastView getHourlyForecastView() {
        return this.hourlyForecastView;
    }

    public final void setHourlyForecastView(HourlyForecastView hourlyForecastView) {

        yl1.OooO0o(hourlyForecastView, "<set-?>");

        this.hourlyForecastView = hourlyForecastView;
    }

    public final DailyForecastView getDailyForecastView() {
        return this.dailyForecastView;
    }

    public final void setDailyForecastView(DailyForecastView dailyForecastView) {

        yl1.OooO0o(dailyForecastView, "<set-?>");

        this.dailyForecastView = dailyForecastView;
    }

    public final SunRiseSetView getSunRiseSetView() {
        return this.sunRiseSetView;
    }

    public final void setSunRiseSetView(SunRiseSetView sunRiseSetView) {

        yl1.OooO0o(sunRiseSetView, "<set-?>");

        this.sunRiseSetView = sunRiseSetView;
    }

    public final WeatherDetailView getWeatherDetailView() {
        return this.weatherDetailView;
    }

    public final void setWeatherDetailView(WeatherDetailView weatherDetailView) {

        yl1.OooO0o(weatherDetailView, "<set-?>");

        this.weatherDetailView = weatherDetailView;
    }

    public final AqiInfoView getAqiInfoView() {
        return this.aqiInfoView;
    }

    public final void setAqiInfoView(AqiInfoView aqiInfoView) {

        yl1.OooO0o(aqiInfoView, "<set-?>");

        this.aqiInfoView = aqiInfoView;
    }

    public final MoonInfoView getMoonInfoView() {
        return this.moonInfoView;
    }

    public final void setMoonInfoView(MoonInfoView moonInfoView) {

        yl1.OooO0o(moonInfoView, "<set-?>");

        this.moonInfoView = moonInfoView;
    }

    public final RainPrecipitationCard getCardRainPrecipitation() {
        return this.cardRainPrecipitation;
    }

    public final void setCardRainPrecipitation(RainPrecipitationCard cardRainPrecipitation) {

        yl1.OooO0o(cardRainPrecipitation, "<set-?>");

        this.cardRainPrecipitation = cardRainPrecipitation;
    }

    public final ImageView getWeatherBgIv() {
        return this.weatherBgIv;
    }

    public final void setWeatherBgIv(ImageView weatherBgIv) {
        this.weatherBgIv = weatherBgIv;
    }

    public final WeatherDividerLine getLinePrecipitation() {
        return this.linePrecipitation;
    }

    public final void setLinePrecipitation(WeatherDividerLine linePrecipitation) {

        yl1.OooO0o(linePrecipitation, "<set-?>");

        this.linePrecipitation = linePrecipitation;
    }

    public final WeatherDividerLine getLineAqi() {
        return this.lineAqi;
    }

    public final void setLineAqi(WeatherDividerLine lineAqi) {

        yl1.OooO0o(lineAqi, "<set-?>");

        this.lineAqi = lineAqi;
    }

    public final WeatherDividerLine getLineAd() {
        return this.lineAd;
    }

    public final void setLineAd(WeatherDividerLine lineAd) {

        yl1.OooO0o(lineAd, "<set-?>");

        this.lineAd = lineAd;
    }

    /**
     * The (Context, AttributeSet) constructor lets the view be built from an XML layout, with
     * attrs carrying the tag's attributes to FrameLayout.
     */
    public WeatherRootView(Context context, AttributeSet attrs) {

        super(context, attrs);

        yl1.OooO0o(context, "context");

        // Top offset for the content: bar height plus the 56dp toolbar
        int statusBarHeight = OooOOO0.OooOoOO(context) + DensityUtils.dpToPxInt(56);

        // Passing this as the parent attaches the inflated children directly under this
        // FrameLayout, so every binding field read below refers to a child of this view. The
        // binding object itself is not kept after the constructor.
        FragmentWeatherWeatherNewsBinding binding = FragmentWeatherWeatherNewsBinding.inflate(LayoutInflater.from(context), this);

        Toolbar toolbar = binding.toolbar;
        yl1.OooO0o0(toolbar, "toolbar");
        this.toolbar = toolbar;

        SwipeRefreshLayout weatherRefreshLayout = binding.weatherRefreshLayout;
        yl1.OooO0o0(weatherRefreshLayout, "weatherRefreshLayout");
        this.weatherRefreshLayout = weatherRefreshLayout;

        NestedScrollView nestedScrollView = binding.nestedScrollView;
        yl1.OooO0o0(nestedScrollView, "nestedScrollView");
        this.nestedScrollView = nestedScrollView;

        AppCompatTextView tvLocation = binding.tvLocation;
        yl1.OooO0o0(tvLocation, "tvLocation");
        this.tvLocation = tvLocation;

        AppCompatImageView ivUnitSettings = binding.ivUnitSettings;
        yl1.OooO0o0(ivUnitSettings, "ivUnitSettings");
        this.ivUnitSettings = ivUnitSettings;

        CurrentWeatherView currentWeatherView = binding.currentWeatherView;
        yl1.OooO0o0(currentWeatherView, "currentWeatherView");
        this.currentWeatherView = currentWeatherView;

        HourlyForecastView hourlyForecastView = binding.hourlyForecastView;
        yl1.OooO0o0(hourlyForecastView, "hourlyForecastView");
        this.hourlyForecastView = hourlyForecastView;

        RainPrecipitationCard cardRainPrecipitation = binding.cardRainPrecipitation;
        yl1.OooO0o0(cardRainPrecipitation, "cardRainPrecipitation");
        this.cardRainPrecipitation = cardRainPrecipitation;

        WeatherDividerLine linePrecipitation = binding.linePrecipitation;
        yl1.OooO0o0(linePrecipitation, "linePrecipitation");
        this.linePrecipitation = linePrecipitation;

        DailyForecastView dailyForecastView = binding.dailyForecastView;
        yl1.OooO0o0(dailyForecastView, "dailyForecastView");
        this.dailyForecastView = dailyForecastView;

        WeatherDetailView weatherDetailView = binding.weatherDetailView;
        yl1.OooO0o0(weatherDetailView, "weatherDetailView");
        this.weatherDetailView = weatherDetailView;

        SunRiseSetView sunRiseSetView = binding.sunRiseSetView;
        yl1.OooO0o0(sunRiseSetView, "sunRiseSetView");
        this.sunRiseSetView = sunRiseSetView;

        MoonInfoView moonInfoView = binding.moonInfoView;
        yl1.OooO0o0(moonInfoView, "moonInfoView");
        this.moonInfoView = moonInfoView;

        AqiInfoView aqiInfoView = binding.aqiInfoView;
        yl1.OooO0o0(aqiInfoView, "aqiInfoView");
        this.aqiInfoView = aqiInfoView;

        WeatherDividerLine lineAqi = binding.lineAqi;
        yl1.OooO0o0(lineAqi, "lineAqi");
        this.lineAqi = lineAqi;

        WeatherDividerLine lineAd = binding.lineAd;
        yl1.OooO0o0(lineAd, "lineAd");
        this.lineAd = lineAd;

        // Top padding makes the scrolling content start below the top offset, not under it; left,
        // right and bottom padding are set to 0.
        binding.weatherRefreshLayout.setPadding(0, statusBarHeight, 0, 0);

        // When isRtlApp is true the text is set to END, otherwise to START; vertical centering is
        // kept either way.
        if(UiUtils.isRtlApp()) {

            this.tvLocation.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        } else {

            this.tvLocation.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // Looked up by id rather than through the binding, so this must run after inflate or the
        // id is not yet in the tree. The cast throws ClassCastException if the view with that id
        // is not a NativeView.
        View findView = findViewById(R.id.ad_weather);
        yl1.OooO0o0(findView, "findViewById(R.id.ad_weather)");
        this.adWeather = (NativeView) findView;

        // The spinner's start moves down by the same offset used for the padding, so its travel
        // begins where the padded content begins.
        int start = this.weatherRefreshLayout.getProgressViewStartOffset() + statusBarHeight;

        // end is the library end offset shifted by the same top offset. For example, a start offset
        // of 0, an end offset of 100 and a top offset of 150 give start 150 and end 250.
        int end = this.weatherRefreshLayout.getProgressViewEndOffset() + statusBarHeight;

        // false turns off the spinner's scale effect, and start and end are taken as offsets from
        // the layout's top.
        this.weatherRefreshLayout.setProgressViewOffset(false, start, end);

        // Default-argument call: mask 1 leaves the first value at its default
        ViewPaddingUtils.setBottomInsetPadding(this.nestedScrollView, 0, 1, null);
    }

    /**
     * Takes a nullable forecast. The resource id and the page color are both resolved on every
     * call, but only the one that matches the null check is applied.
     */
    public final void setWeatherBg(CurrentForecast currentForecast) {

        int background = WeatherBackgroundHelper.INSTANCE.getPosterBackgroundRes(currentForecast);

        int color = ContextCompat.getColor(getContext(), R.color._bg_fragment_page);

        // A non-null forecast applies the helper's resource; null applies the flat color, so
        // passing null again resets a forecast background.
        if(currentForecast != null) {

            setBackgroundResource(background);

        } else {

            setBackgroundColor(color);
        }
    }

    /**
     * Filled in the constructor from the ad_weather lookup. It has no initializer, so that
     * constructor assignment is the value it starts with.
     */
    private NativeView adWeather;

    public final NativeView getAdWeather() {
        return this.adWeather;
    }

    /**
     * Like the other setters, this only replaces the reference, and the NativeView found in the
     * layout stays attached.
     */
    public final void setAdWeather(NativeView adWeather) {

        yl1.OooO0o(adWeather, "<set-?>");

        this.adWeather = adWeather;
    }
}
