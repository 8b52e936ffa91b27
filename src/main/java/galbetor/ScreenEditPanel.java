/*
 * Panel view that inflates a layout of action buttons and prompt texts and switches their
 * visibility while screens are being edited. The constructor finds the child views. It hides the
 * long-press prompt in landscape and hides the delete text when the app forces full screen. From
 * then on, hideDelete keeps the delete text hidden and uncolored until setShowDelete changes the
 * flag. Callers show or hide the panel, switch between editing and prompt modes, and update
 * prompts and colors per page. The newsReported flag makes the news-page analytics event fire once
 * per show.
 */
package galbetor;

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

public class ScreenEditPanel extends FrameLayout {
    private final View apexSettingsButton;
    private final View defaultHomeScreenHint;
    private final TextView deleteScreenText;
    private boolean hideDelete;
    private final TextView longPressPrompt;
    private boolean newsReported;
    private final View settingButton;
    private final TextView setDefaultHomePageText;
    private final View wallpaperButton;
    private final View widgetButton;
    private final View effectButton;

    public ScreenEditPanel(Context context) {
        this(context, null);
    }

    public ScreenEditPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScreenEditPanel(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.newsReported = false;
        this.hideDelete = false;
        setPadding(0, DisplayUtils.dpToPx(36.0f), 0, 0);
        // Passing this panel as root with attachToRoot true attaches the layout here. The returned
        // view is then the panel itself, so the later findViewById calls search the same tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_panel, this, true);
        this.widgetButton = inflate.findViewById(R.id.widget_button);
        this.wallpaperButton = inflate.findViewById(R.id.wallpaper_button);
        this.effectButton = inflate.findViewById(R.id.effect_button);
        this.settingButton = inflate.findViewById(R.id.setting_button);
        this.apexSettingsButton = inflate.findViewById(R.id.apex_settings_button);
        TextView textView = (TextView) findViewById(R.id.tv_long_press_prompt);
        this.longPressPrompt = textView;
        this.defaultHomeScreenHint = findViewById(R.id.tv_default_home_screen);
        if (Launcher.getLauncher(context).isLandscape()) {
            // 8 is View.GONE. In landscape the prompt starts hidden, but later calls to
            // updatePromptForScreen or setPromptMode can show it again.
            textView.setVisibility(8);
        }
        this.setDefaultHomePageText = (TextView) findViewById(R.id.tv_set_default_home_page);
        TextView textView2 = (TextView) findViewById(R.id.tv_delete_screen);
        this.deleteScreenText = textView2;
        boolean isForceFullScreen = LauncherAppState.getInstance().isForceFullScreen();
        // hideDelete starts from the force-full-screen setting, and setShowDelete can overwrite it
        // later.
        this.hideDelete = isForceFullScreen;
        if (isForceFullScreen) {
            textView2.setVisibility(8);
        }
    }

    private void applyTextColor(TextView textView, int colorRes) {
        // The same resolved color also tints each non-null compound drawable. SRC_IN keeps each
        // drawable's shape but replaces its colors, so the icons match the text.
        int color = getResources().getColor(colorRes);
        textView.setTextColor(color);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public View getSettingButton() {
        return this.settingButton;
    }

    public View getApexSettingsButton() {
        return this.apexSettingsButton;
    }

    public View getEffectButton() {
        return this.effectButton;
    }

    public void hideAll() {
        // Hides the panel and resets every prompt view too. A later show makes only the panel
        // visible, and the prompts stay hidden until a mode or page update runs.
        setVisibility(8);
        this.setDefaultHomePageText.setVisibility(8);
        this.deleteScreenText.setVisibility(8);
        this.longPressPrompt.setVisibility(8);
        this.defaultHomeScreenHint.setVisibility(8);
    }

    public void updateButtonColors(boolean isDefaultScreen, boolean canDelete) {
        // Highlights the set-default text on the default screen and reverts it to white otherwise.
        // Delete coloring is skipped entirely while hideDelete is set.
        if (isDefaultScreen) {
            applyTextColor(this.setDefaultHomePageText, R.color.default_homescreen_button_color);
        } else {
            applyTextColor(this.setDefaultHomePageText, R.color.white);
        }
        if (this.hideDelete) {
            return;
        }
        if (canDelete) {
            applyTextColor(this.deleteScreenText, R.color.delete_screen_button_color);
        } else {
            applyTextColor(this.deleteScreenText, R.color.white);
        }
    }

    public void updatePromptForScreen(int page, int addScreenPage, int defaultPage, int newsPage) {
        // Pages other than the news page, and every page when newsPage is negative, show the
        // long-press prompt and pick the hint and the text by page.
        if (newsPage < 0 || page != newsPage) {
            this.longPressPrompt.setVisibility(0);
            // the news page, when present, shifts the default page by one
            if (page == defaultPage + (newsPage >= 0 ? 1 : 0)) {
                // For example, defaultPage 0 with newsPage 0 puts the hint on page 1, and with
                // newsPage -1 it goes on page 0.
                this.defaultHomeScreenHint.setVisibility(0);
            } else {
                this.defaultHomeScreenHint.setVisibility(8);
            }
            // The add-screen page gets the tap-to-add text, and every other page gets the
            // long-press configuration text.
            if (page == addScreenPage) {
                this.longPressPrompt.setText(R.string.tap_to_add_new_screen);
                return;
            } else {
                this.longPressPrompt.setText(R.string.long_press_to_config_screens);
                return;
            }
        }
        // On the news page, the analytics event logs only once until show resets newsReported, so
        // repeated page updates while the panel is visible log nothing more.
        if (!this.newsReported) {
            this.newsReported = true;
            Analytics2.logEvent("sl_screen_manager_news_pv");
        }
        this.defaultHomeScreenHint.setVisibility(8);
        this.longPressPrompt.setVisibility(8);
    }

    public void setPromptMode(boolean editing) {
        // Editing shows the set-default text, shows delete only when it is not hidden, and hides
        // both prompts. Leaving editing does the reverse and hides delete whatever hideDelete
        // says.
        if (editing) {
            this.setDefaultHomePageText.setVisibility(0);
            if (!this.hideDelete) {
                this.deleteScreenText.setVisibility(0);
            }
            this.longPressPrompt.setVisibility(8);
            this.defaultHomeScreenHint.setVisibility(8);
            return;
        }
        this.setDefaultHomePageText.setVisibility(8);
        this.deleteScreenText.setVisibility(8);
        this.longPressPrompt.setVisibility(0);
        this.defaultHomeScreenHint.setVisibility(0);
    }

    public void hideDefaultHomeHint() {
        this.defaultHomeScreenHint.setVisibility(8);
    }

    public void show() {
        // Clearing the flag lets the news-page event log again on each new showing.
        this.newsReported = false;
        setVisibility(0);
    }

    public View getWallpaperButton() {
        return this.wallpaperButton;
    }

    public View getWidgetButton() {
        return this.widgetButton;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hides the panel and its prompts once inflation finishes, so the panel starts out gone
        // until show is called.
        hideAll();
    }

    public void setShowDelete(boolean showDelete) {
        // Only records the flag. The delete text's current visibility and color stay as they are
        // until the next setPromptMode or updateButtonColors call.
        this.hideDelete = !showDelete;
    }
}
