/*
 * Contract for a single settings entry. It has text and identity getters, state queries such as
 * availability, visibility and locking, and actions that apply, open, reset, refresh or clear the
 * entry. It also has a dialog factory and a callback for launcher changes. No implementation
 * appears here, so each method's behavior rests with its implementers.
 */
package galbetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.launcher3.Launcher;

public interface SettingsItem {
    void applyState(Activity activity, boolean enabled);

    Dialog createDialog(Context context);

    void clear();

    boolean isAvailable();

    String getCategory();

    String getDescription();

    String getDisplayName();

    String getIconName();

    void onLauncherChanged(Launcher launcher, Boolean flag);

    String getKey();

    String getTitle();

    String getPackageName();

    int getLayoutRes();

    void open(Activity activity);

    void refresh();

    boolean isChecked();

    boolean isDefault();

    boolean isEnabledByDefault();

    boolean isLocked();

    void reset();

    String getLabel(Context context);

    String getValue();

    String getSummary();

    boolean isVisible();

    boolean isEnabled();

    boolean isSupported();
}
