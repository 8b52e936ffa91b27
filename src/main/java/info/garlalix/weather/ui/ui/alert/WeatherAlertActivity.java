/*
 * Detail screen for a single weather warning. Companion.start packs the warning into the launch
 * intent under the "warning" key, along with a referrer name. onCreate inflates the layout, styles
 * the toolbar and then calls bindWarning, which reads that extra back, stores it in the warning
 * field and fills the text and icon views from it. The grade-based helpers read the warning field,
 * so they are only called from bindWarning after it has been set. onResume restyles the status bar
 * each time the screen returns to the front.
 */
package info.garlalix.weather.ui.ui.alert;

import galbetor.TimeFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.TextFormatKt;
import galbetor.WeatherIconMapper;
import galbetor.IntentReferrerKt;
import galbetor.AppPreferences;
import galbetor.WeatherTextMapper;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.safedk.android.utils.Logger;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.ActivityWeatherAlertBinding;
import info.garlalix.weather.remote.model.WarningForecast;
import info.garlalix.weather.ui.base.WeatherBaseActivity;
import info.garlalix.weather.ui.ext.OpenWeatherAlertReferrer;

import java.util.List;

import kotlin.text.StringsKt;

public final class WeatherAlertActivity extends WeatherBaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Set only by bindWarning from the intent extra. Reads before that throw an
     * uninitialized-property exception.
     */
    private WarningForecast warning;

    /**
     * Inflated in onCreate before any other method uses it.
     */
    private ActivityWeatherAlertBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Logs the call, then starts the activity. A null intent is ignored and nothing starts.
         */
        public static void logAndStartActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        public final void start(Context context, WarningForecast warningForecast, OpenWeatherAlertReferrer openWeatherAlertReferrer) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(warningForecast, "warning");
            Intrinsics.checkNotNullParameter(openWeatherAlertReferrer, "referrer");
            // The referrer is stored as the enum constant's name, e.g. NEWS_HEAD when launched
            // from SmallAlertWidget.
            Intent withReferrer = IntentReferrerKt.withReferrer(new Intent(context, WeatherAlertActivity.class), openWeatherAlertReferrer.name());
            Bundle bundle = new Bundle();
            // This key must match the one bindWarning reads. The warning travels as a Parcelable.
            bundle.putParcelable("warning", warningForecast);
            Intent intent = withReferrer.putExtras(bundle);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(\n                \u2026le(\"warning\", warning) })");
            logAndStartActivity(context, intent);
        }
    }

    /**
     * Returns an empty string for empty input. Otherwise it splits the reformatted date-time into
     * parts and builds the date from the first three as "first, second third", so the input needs
     * at least three parts.
     */
    private final String formatDate(String str) {
        if (str.length() == 0) {
            return "";
        }
        List parts = StringsKt.split$default(str, new char[0], false, 0, 6, (Object) null);
        return ((String) parts.get(0)) + ", " + ((String) parts.get(1)) + " " + ((String) parts.get(2));
    }

    /**
     * Empty input gives empty output. Otherwise the fourth part of the same split is the time
     * shown, so four parts are needed.
     */
    private final String formatTime(String str) {
        if (str.length() == 0) {
            return "";
        }
        return (String) StringsKt.split$default(str, new char[0], false, 0, 6, (Object) null).get(3);
    }

    /**
     * Chooses the colour of the title line by comparing the unquoted grade with fixed grade
     * strings. A grade matching neither comparison gets _warning_color_2.
     */
    private final int getWarningColorRes() {
        WarningForecast warningForecast = this.warning;
        if (warningForecast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("warning");
            warningForecast = null;
        }
        String removeQuotes = TextFormatKt.removeQuotes(warningForecast.getGrade());
        return Intrinsics.areEqual((Object) removeQuotes, (Object) "") ? R.color._warning_color_0 : Intrinsics.areEqual((Object) removeQuotes, (Object) "") ? R.color._warning_color_1 : R.color._warning_color_2;
    }

    /**
     * Maps the unquoted grade to a yellow, red or orange flag title. The hash code only narrows
     * the candidates and equals confirms the match, so another string with the same hash still
     * falls through. Any unmatched grade gets weatherWarningOk.
     */
    private final int getWarningTitleRes() {
        WarningForecast warningForecast = this.warning;
        if (warningForecast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("warning");
            warningForecast = null;
        }
        String removeQuotes = TextFormatKt.removeQuotes(warningForecast.getGrade());
        int hashCode = removeQuotes.hashCode();
        if (hashCode != 79) {
            if (hashCode != 82) {
                if (hashCode == 89 && removeQuotes.equals("")) {
                    return R.string.yellowFlagWarning;
                }
            } else if (removeQuotes.equals("")) {
                return R.string.redFlagWarning;
            }
        } else if (removeQuotes.equals("")) {
            return R.string.orangeFlagWarning;
        }
        return R.string.weatherWarningOk;
    }

    /**
     * Gives the toolbar the alert background, a title in the dark-mode text colour and a back
     * icon, then installs it as the support action bar.
     */
    private final void setupToolbar(ActivityWeatherAlertBinding activityWeatherAlertBinding) {
        int color = ContextCompat.getColor(this, R.color._bg_alert_activity);
        activityWeatherAlertBinding.toolbar.setBackgroundColor(color);
        int color2 = ContextCompat.getColor(this, R.color._c_dark_mode_text);
        activityWeatherAlertBinding.toolbar.setTitle((CharSequence) getString(R.string._weather_alert));
        activityWeatherAlertBinding.toolbar.setTitleTextColor(color2);
        activityWeatherAlertBinding.toolbar.setNavigationIcon((int) R.drawable._ic_back);
        // BlendModeColorFilter exists only from API 29, so on older versions the overflow icon
        // keeps its default tint. getOverflowIcon can return null, hence the check.
        if (Build.VERSION.SDK_INT >= 29) {
            Drawable overflowIcon = activityWeatherAlertBinding.toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon.setColorFilter(new BlendModeColorFilter(color2, BlendMode.SRC_ATOP));
            }
        }
        setSupportActionBar(activityWeatherAlertBinding.toolbar);
    }

    /**
     * If the intent has no extras or no "warning" parcelable, nothing is bound and the views keep
     * their layout defaults.
     */
    private final void bindWarning(ActivityWeatherAlertBinding activityWeatherAlertBinding) {
        WarningForecast warningForecast;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            warningForecast = (WarningForecast) extras.getParcelable("warning");
        } else {
            warningForecast = null;
        }
        if (warningForecast != null) {
            this.warning = warningForecast;
            // The city comes from saved preferences rather than from the warning, with its quotes
            // removed.
            activityWeatherAlertBinding.cityTextView.setText(TextFormatKt.removeQuotes(AppPreferences.getString$default(AppPreferences.INSTANCE, "location_city_name", null, 2, null)));
            AppCompatImageView appCompatImageView = activityWeatherAlertBinding.alertIcon;
            WarningForecast warningForecast2 = this.warning;
            if (warningForecast2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast2 = null;
            }
            appCompatImageView.setImageResource(WeatherIconMapper.INSTANCE.getWarningIconRes(warningForecast2.getGrade()));
            // Title text and colour both come from the grade of this.warning, which was assigned
            // just above.
            activityWeatherAlertBinding.descTextView.setText(getText(getWarningTitleRes()));
            activityWeatherAlertBinding.descTextView.setTextColor(ContextCompat.getColor(this, getWarningColorRes()));
            TextView textView = activityWeatherAlertBinding.titleTextView;
            WarningForecast warningForecast3 = this.warning;
            if (warningForecast3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast3 = null;
            }
            textView.setText(WeatherTextMapper.INSTANCE.getWeatherWarningText(warningForecast3.getType()));
            WarningForecast warningForecast4 = this.warning;
            if (warningForecast4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast4 = null;
            }
            // An empty organization hides the source line (GONE, 8). Otherwise the line is shown
            // (VISIBLE, 0) with the organization text.
            if (warningForecast4.getOrganization().length() == 0) {
                activityWeatherAlertBinding.sourceTextView.setVisibility(8);
            } else {
                activityWeatherAlertBinding.sourceTextView.setVisibility(0);
                TextView textView2 = activityWeatherAlertBinding.sourceTextView;
                WarningForecast warningForecast5 = this.warning;
                if (warningForecast5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("warning");
                    warningForecast5 = null;
                }
                textView2.setText(warningForecast5.getOrganization());
            }
            WarningForecast warningForecast6 = this.warning;
            if (warningForecast6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast6 = null;
            }
            // Start and end times are each reformatted once, then split by formatTime and
            // formatDate into separate time and date views.
            String reformatDateTime = TimeFormats.reformatDateTime(warningForecast6.getStartTime());
            WarningForecast warningForecast7 = this.warning;
            if (warningForecast7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast7 = null;
            }
            String reformatDateTime2 = TimeFormats.reformatDateTime(warningForecast7.getEndTime());
            activityWeatherAlertBinding.warningStartTimeTextView.setText(formatTime(reformatDateTime));
            activityWeatherAlertBinding.warningStartDateTextView.setText(formatDate(reformatDateTime));
            activityWeatherAlertBinding.warningEndTimeTextView.setText(formatTime(reformatDateTime2));
            activityWeatherAlertBinding.warningEndDateTextView.setText(formatDate(reformatDateTime2));
            TextView textView3 = activityWeatherAlertBinding.alertContentTextView;
            WarningForecast warningForecast8 = this.warning;
            if (warningForecast8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warning");
                warningForecast8 = null;
            }
            // The body passes through unquote and unescapeNewlines before formatAlertText, whose
            // rejoining works on '\n' characters.
            textView3.setText(formatAlertText(TextFormatKt.unescapeNewlines(TextFormatKt.unquote(warningForecast8.getText()))));
        }
    }

    // Starts the text at the first "..." and joins wrapped lines, keeping line breaks after sentences.
    private final String formatAlertText(String str) {
        String str2 = str;
        // index > 0 means "..." occurs after the start. When it is absent (-1) or already first
        // (0), the text is kept whole.
        int index = StringsKt.indexOf$default((CharSequence) str, "...", 0, false, 6, (Object) null);
        if (index > 0) {
            String substring = str.substring(index);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            str2 = substring;
        }
        // Sentence-ending breaks are parked as "@@@" while every other '\n' becomes a space, then
        // the breaks are restored. For example, "Rain\nto 20mm.\nStay in" becomes "Rain to
        // 20mm.\nStay in".
        return StringsKt.replace$default(StringsKt.replace$default(StringsKt.replace$default(str2, ".\n", "@@@", false, 4, (Object) null), '\n', ' ', false, 4, (Object) null), "@@@", ".\n", false, 4, (Object) null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before setContentView, setupToolbar and bindWarning, which all
        // use it. inflate was already checked as non-null, so the null checks that follow cannot
        // throw here.
        ActivityWeatherAlertBinding inflate = ActivityWeatherAlertBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ActivityWeatherAlertBinding activityWeatherAlertBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        ActivityWeatherAlertBinding activityWeatherAlertBinding2 = this.binding;
        if (activityWeatherAlertBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityWeatherAlertBinding2 = null;
        }
        setupToolbar(activityWeatherAlertBinding2);
        ActivityWeatherAlertBinding activityWeatherAlertBinding3 = this.binding;
        if (activityWeatherAlertBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityWeatherAlertBinding = activityWeatherAlertBinding3;
        }
        // Bound after the toolbar is set up. A missing warning leaves the screen unfilled rather
        // than closing it.
        bindWarning(activityWeatherAlertBinding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the status bar styling is reapplied
        // whenever the screen comes back.
        WeatherBaseActivity.initStatusBar$default(this, true, 0, 0, 6, null);
        // Gives ImmersionBar the same _bg_alert_activity colour the toolbar uses.
        ImmersionBar immersionBar = ImmersionBar.with(this, false);
        immersionBar.OoooooO(R.color._bg_alert_activity);
        immersionBar.Oooo000();
    }
}
