/*
 * Shows a settings screen where seven segmented selectors each edit a stored option in a shared
 * UnitPreferences object. onCreate inflates the view binding, sets it as content, then configures
 * the toolbar and the selectors. Each selector is filled from an entries array with the current
 * value preselected, and its listener passes the entry at the tapped index to one of the settings
 * setters. A static launcher object opens the screen from a Context, and onResume reapplies the
 * window setup.
 */
package info.garlalix.weather.ui.ui.unit;

import galbetor.ArrayFacade;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import galbetor.UnitPreferences;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import info.garlalix.weather.R;
import info.garlalix.weather.databinding.ActivityUnitSettingBinding;
import info.garlalix.weather.ui.base.WeatherBaseActivity;

/**
 * 天气单位设置页。
 */
public final class UnitSettingActivity extends WeatherBaseActivity {
    
    /**
     * Shared launcher; callers use Companion.start(context) to open this screen.
     */
    public static final Launcher2 Companion = new Launcher2(null);
    /**
     * Fetched once per activity and read by every listener through getSettings, so all selectors
     * write into the same preferences object.
     */
    private final UnitPreferences settings;
    
    public UnitSettingActivity() {
        this.settings = UnitPreferences.Companion.getInstance();
    }
    
    /**
     * Styles the toolbar and installs it as the support action bar, so navigation and menu go
     * through it. BlendModeColorFilter exists only from API 29, hence the version check; on older
     * devices the overflow icon stays untinted.
     */
    private void setupToolbar(ActivityUnitSettingBinding binding) {
        int toolbarTextColor = ContextCompat.getColor(this, R.color._dark_mode_toolbar_text);
        binding.toolbar.setTitle(getString(R.string._weather_unit));
        binding.toolbar.setTitleTextColor(toolbarTextColor);
        binding.toolbar.setNavigationIcon(R.drawable._ic_back);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Drawable overflowIcon = binding.toolbar.getOverflowIcon();
            if (overflowIcon != null)
                overflowIcon.setColorFilter(new BlendModeColorFilter(toolbarTextColor, BlendMode.SRC_ATOP));
        }
        setSupportActionBar(binding.toolbar);
    }
    
    /**对UI控件设置选项*/
    private void setupUnitViews(ActivityUnitSettingBinding binding) {
        info.garlalix.weather.ui.ui.unit.UnitCheckView windSpeedCheck = binding.windSpeedCheck;
        // The preselected index is the position of the current value in the same list that becomes
        // the labels, so labels and index line up.
        windSpeedCheck.setUnits(ArrayFacade.toList(settings.getDateFormatEntries()), ArrayFacade.toList(settings.getDateFormatEntries()).indexOf(settings.getFormattedValue()));
        windSpeedCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                // The view reports a segment position, which equals the position in the entries
                // array the labels came from, so entries[index] is the tapped label. The array is
                // fetched again at click time rather than captured.
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setDateFormat(UnitSettingActivity.getSettings(UnitSettingActivity.this).getDateFormatEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetTempCheck = binding.resetTempCheck;
        resetTempCheck.setUnits(ArrayFacade.toList(settings.getTemperatureEntries()), ArrayFacade.toList(settings.getTemperatureEntries()).indexOf(settings.getDisplayValue()));
        resetTempCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setPrecipitationUnit(UnitSettingActivity.getSettings(UnitSettingActivity.this).getTemperatureEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetDistanceCheck = binding.resetDistanceCheck;
        resetDistanceCheck.setUnits(ArrayFacade.toList(settings.getPrecipitationEntries()), ArrayFacade.toList(settings.getPrecipitationEntries()).indexOf(settings.getDefaultValue()));
        resetDistanceCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setTemperatureUnit(UnitSettingActivity.getSettings(UnitSettingActivity.this).getPrecipitationEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetPresCheck = binding.resetPresCheck;
        resetPresCheck.setUnits(ArrayFacade.toList(settings.getDistanceEntries()), ArrayFacade.toList(settings.getDistanceEntries()).indexOf(settings.getCurrentValue()));
        resetPresCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setTimeFormat(UnitSettingActivity.getSettings(UnitSettingActivity.this).getDistanceEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetRainCheck = binding.resetRainCheck;
        resetRainCheck.setUnits(ArrayFacade.toList(settings.getPressureEntries()), ArrayFacade.toList(settings.getPressureEntries()).indexOf(settings.getSelectedEntry()));
        resetRainCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setDistanceUnit(UnitSettingActivity.getSettings(UnitSettingActivity.this).getPressureEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetClockCheck = binding.resetClockCheck;
        resetClockCheck.setUnits(ArrayFacade.toList(settings.getSpeedEntries()), ArrayFacade.toList(settings.getSpeedEntries()).indexOf(settings.getUnitKey()));
        resetClockCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setSpeedUnit(UnitSettingActivity.getSettings(UnitSettingActivity.this).getSpeedEntries()[index]);
            }
        });
        
        info.garlalix.weather.ui.ui.unit.UnitCheckView resetDateCheck = binding.resetDateCheck;
        resetDateCheck.setUnits(ArrayFacade.toList(settings.getTimeFormatEntries()), ArrayFacade.toList(settings.getTimeFormatEntries()).indexOf(settings.getDisplayName()));
        resetDateCheck.setOnUnitClickListener(new UnitCheckView.OnUnitClickListener() {
            @Override
            public void onUnitClicked(int index) {
                UnitSettingActivity.getSettings(UnitSettingActivity.this).setPressureUnit(UnitSettingActivity.getSettings(UnitSettingActivity.this).getTimeFormatEntries()[index]);
            }
        });
    }
    
    /**
     * Static accessor that lets the anonymous listener classes read the private settings field of
     * their enclosing activity.
     */
    public static final UnitPreferences getSettings(UnitSettingActivity activity) {
        return activity.settings;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and setting the content view must come first, because both setup methods reach
        // their views through this binding.
        ActivityUnitSettingBinding binding = ActivityUnitSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Throws if the binding were null, before any setup touches it.
        Intrinsics.checkNotNullExpressionValue(binding, "onCreate$lambda$0");
        setupToolbar(binding);
        setupUnitViews(binding);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the window setup is reapplied each time the screen returns to
        // the foreground.
        WeatherBaseActivity.setupWindow$default(this, true, 0, 0, 6, null);
    }
    
    public static final class Launcher2 {
        /**
         * Reachable only through the public overload, whose marker argument is ignored; Companion
         * passes null.
         */
        private Launcher2() {
        }
        
        public Launcher2(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        /**
         * Logs the call, skips the launch when the intent is null, and otherwise starts the
         * activity on the given context.
         */
        public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context ctx, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            
            ctx.startActivity(intent);
        }
        
        /**
         * Throws on a null context, then builds an explicit intent for this activity and starts it
         * through the wrapper above.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, UnitSettingActivity.class);
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        }
    }
}
