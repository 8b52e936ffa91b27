/*
 * Contract for a settings entry. It exposes a key, a title, a summary and display text, along with
 * visibility, dismissal, enabled and selection flags. It also has hooks to build a dialog, show
 * itself, react to launcher readiness or activity visibility, and refresh, clear, reset or apply
 * its state.
 */
package galbetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.launcher3.Launcher;

import java.util.List;

public interface AdSettingsProvider {
    String getKey();

    String getTitle();

    String getSummary();

    String getDisplayText(Context context);

    boolean isVisible();

    boolean isDismissible();

    boolean isEnabled();

    boolean isSelected();

    void setItems(List items);

    void setTitle(String title);

    void setSummary(String summary);

    void setUnitId(String unitId);

    /**
     * The ready flag is a boxed Boolean, so a caller can pass null as well as true or false.
     */
    void onLauncherReady(Launcher launcher, Boolean ready);

    void onVisibilityChanged(Activity activity, boolean visible);

    Dialog createDialog(Context context);

    void show(Activity activity);

    void refresh();

    void clear();

    void reset();

    void apply();
}
