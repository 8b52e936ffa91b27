/*
 * Frame that holds the screen-manager buttons and prompt texts, and switches their visibility and
 * tint as the user moves between screens. The constructor inflates the layout into this frame and
 * reads the force-full-screen flag into deleteHidden. When the panel is inflated from XML,
 * onFinishInflate then hides everything until show() is called. Callers pass indices to
 * updateForScreen on each page change, toggle between prompt mode and button mode with
 * setButtonsVisible, and recolour the two action texts with updateButtonColors. deleteHidden is
 * checked wherever the delete text would be shown or tinted, and newsShown limits the news
 * page-view event to once per show().
 */
package com.ixrazo.launcher.ui;

import galbetor.DimensionUtils;
import galbetor.StatisticsReporter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrazo.launcher.R;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;

public class ScreenManagerPanel extends FrameLayout {
    private final View apexSettingsButton;
    private final View settingButton;
    private final View effectButton;
    private final View widgetButton;
    private final View wallpaperButton;
    private final TextView longPressPrompt;
    private final TextView setDefaultHomePageText;
    private final TextView deleteScreenText;
    private final View defaultHomePrompt;

    /**
     * Set on the first visit to the news screen after show(), so the page-view event is logged
     * once per showing.
     */
    private boolean newsShown = false;
    /**
     * When true, the delete text is kept hidden and is not tinted; it starts from
     * isForceFullScreen and can be changed through setShowDelete.
     */
    private boolean deleteHidden = false;

    public ScreenManagerPanel(Context context) {
        this(context, null);
    }

    public ScreenManagerPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenManagerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Top padding of 36 dp, converted to pixels for the current density.
        setPadding(0, DimensionUtils.dpToPx(36.0F), 0, 0);
        // attachToRoot is true, so the layout's views become children of this frame and the
        // returned view is this frame; findViewById on either finds the same children.
        final View content = LayoutInflater.from(context).inflate(R.layout.layout_panel, this, true);
        widgetButton = content.findViewById(R.id.widget_button);
        wallpaperButton = content.findViewById(R.id.wallpaper_button);
        effectButton = content.findViewById(R.id.effect_button);
        settingButton = content.findViewById(R.id.setting_button);
        apexSettingsButton = content.findViewById(R.id.apex_settings_button);
        longPressPrompt = findViewById(R.id.tv_long_press_prompt);
        defaultHomePrompt = findViewById(R.id.tv_default_home_screen);
        Launcher launcher = Launcher.getLauncher(context);
        // This sets only the initial state; updateForScreen and setButtonsVisible set this
        // prompt's visibility again later, whatever the orientation.
        if (launcher.getDeviceProfile().isLandscape) {
            // Hide the prompt text when we are in landscape mode
            longPressPrompt.setVisibility(GONE);
        }
        setDefaultHomePageText = findViewById(R.id.tv_set_default_home_page);
        deleteScreenText = findViewById(R.id.tv_delete_screen);
        // Read once here; setShowDelete can change it later without touching the current
        // visibility.
        deleteHidden = LauncherAppState.getInstance().isForceFullScreen();
        if (deleteHidden) {
            deleteScreenText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the colour resource to the text and, with SRC_IN, to each non-null compound
     * drawable, so the icons keep their shape but take the text colour.
     */
    private void tintText(TextView textView, int rid) {
        int color = getResources().getColor(rid);
        textView.setTextColor(color);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public View getSettingButton() {
        return settingButton;
    }

    public View getApexSettingsButton() {
        return apexSettingsButton;
    }

    public View getEffectButton() {
        return effectButton;
    }

    /**
     * Hides the panel and all four texts; show() only makes the panel visible again, so the
     * children must be restored with setButtonsVisible or updateForScreen.
     */
    public void hideAll() {
        setVisibility(GONE);
        setDefaultHomePageText.setVisibility(GONE);
        deleteScreenText.setVisibility(GONE);
        longPressPrompt.setVisibility(GONE);
        defaultHomePrompt.setVisibility(GONE);
    }

    /**
     * isDefault picks the highlight colour or white for the default-page text; the delete text is
     * left as it was while deleteHidden is set.
     */
    public void updateButtonColors(boolean isDefault, boolean canDeleteScreen) {
        if (isDefault) {
            tintText(setDefaultHomePageText, R.color.default_homescreen_button_color);
        } else {
            tintText(setDefaultHomePageText, R.color.white);
        }
        if (deleteHidden) return;
        if (canDeleteScreen) {
            tintText(deleteScreenText, R.color.delete_screen_button_color);
        } else {
            tintText(deleteScreenText, R.color.white);
        }
    }

    /**
     * Chooses the prompts for screenIndex. defaultIndex is counted without the news screen, so it
     * shifts by one when a news screen exists. With newsScreenIndex 0 and defaultIndex 0, the
     * default prompt appears on screen 1; with newsScreenIndex -1 and defaultIndex 2, it appears
     * on screen 2.
     */
    public void updateForScreen(int screenIndex, int addScreenIndex, int defaultIndex, int newsScreenIndex) {
        // the default screen is shifted by one when a news screen exists
        int defaultScreenIndexRelativeToNewsScreen = newsScreenIndex < 0 ? 0 : 1;

        // A negative newsScreenIndex never matches, so without a news screen this branch is always
        // skipped.
        if (newsScreenIndex >= 0 && screenIndex == newsScreenIndex) {
            // on the news screen
            if (!newsShown) {
                newsShown = true;
                StatisticsReporter.logEvent("sl_screen_manager_news_pv");
            }

            // hide the default prompt
            defaultHomePrompt.setVisibility(View.GONE);

            // hide the long prompt text
            longPressPrompt.setVisibility(View.GONE);
        } else {
            // not on news (possible on default)
            // ensure the long press prompt is visible
            longPressPrompt.setVisibility(View.VISIBLE);

            if (screenIndex == defaultIndex + defaultScreenIndexRelativeToNewsScreen) {
                // on the default screen
                defaultHomePrompt.setVisibility(View.VISIBLE);
            } else {
                // not on the default screen
                // hide the default prompt
                defaultHomePrompt.setVisibility(View.GONE);
            }

            // update the long press text to respect the current screen
            if (screenIndex == addScreenIndex) {
                // at the end
                longPressPrompt.setText(R.string.tap_to_add_new_screen);
            } else {
                // somewhere in the middle of the screens
                longPressPrompt.setText(R.string.long_press_to_config_screens);
            }
        }
    }

    /**
     * true switches to button mode: both action texts are shown, delete only when deleteHidden is
     * false, and both prompts are hidden. false reverses this and always hides the delete text.
     */
    public void setButtonsVisible(boolean visible) {
        if (visible) {
            setDefaultHomePageText.setVisibility(View.VISIBLE);
            if (!deleteHidden) {
                deleteScreenText.setVisibility(View.VISIBLE);
            }
            longPressPrompt.setVisibility(GONE);
            defaultHomePrompt.setVisibility(GONE);
        } else {
            setDefaultHomePageText.setVisibility(GONE);
            deleteScreenText.setVisibility(GONE);
            longPressPrompt.setVisibility(VISIBLE);
            defaultHomePrompt.setVisibility(VISIBLE);
        }
    }

    public void hideDefaultPrompt() {
        defaultHomePrompt.setVisibility(View.GONE);
    }

    /**
     * Resets newsShown so that the next visit to the news screen logs its event again; the
     * children keep whatever visibility the last call gave them.
     */
    public void show() {
        newsShown = false;
        setVisibility(VISIBLE);
    }

    public View getWallpaperButton() {
        return wallpaperButton;
    }

    public View getWidgetButton () {
        return widgetButton;
    }

    /**
     * Runs after XML inflation, by which point the constructor has set every field that hideAll
     * uses, so the panel starts hidden.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hideAll();
    }

    /**
     * Only updates the flag; the delete text's visibility and tint change at the next
     * setButtonsVisible or updateButtonColors call.
     */
    public void setShowDelete(boolean isShown) {
        deleteHidden = !isShown;
    }
}
