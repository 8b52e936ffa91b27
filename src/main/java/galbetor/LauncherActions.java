/*
 * Describes the launcher's built-in actions through parallel static arrays, where one index gives
 * an action's name, minimum API level, titles and icons, and turns them into ActionItem objects
 * for pick lists, shortcuts and lookups. Intents made by ActionItem carry the action name in a
 * LAUNCHER_ACTION extra, plus a fixed action string and the Launcher class as component.
 * matchesAction checks all three of these, while the lookups by intent read only the extra. All
 * arrays must keep the same length and order, since each method indexes them with the position
 * found in ACTION_NAMES.
 */
package galbetor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.android.launcher3.Launcher;
import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.WorkspaceTypeManager;
import com.android.launcher3.WorkspaceType;

import java.util.ArrayList;
import java.util.List;

public abstract class LauncherActions {
    /**
     * Position in this array is the key into every other ACTION_ array, so adding or reordering an
     * action means changing all six arrays together.
     */
    private static String[] ACTION_NAMES = {"APP_DRAWER", "SHOW_PREVIEWS", "GOTO_DEFAULT_SCREEN", "SHOW_NOTIFICATIONS", "SHOW_QUICK_SETTINGS", "TOGGLE_STATUS_BAR", "TOGGLE_DOCK", "SEARCH", "VOICE_SEARCH", "GOOGLE_NOW", "ASSISTANT", "APEX_MENU", "APEX_SETTINGS", "LOCK_DESKTOP", "SCREEN_LOCK"};
    private static int[] ACTION_TITLE_RES = {R.string.action_app_drawer, R.string.action_show_previews, R.string.action_goto_default_screen, R.string.action_expand_notifications, R.string.action_expand_quick_settings, R.string.action_toggle_status_bar, R.string.action_toggle_dock, R.string.search, R.string.action_voice_search, R.string.action_google_now, R.string.action_assistant, R.string.action_apex_menu, R.string.apex_settings_title, R.string.action_lock_desktop, R.string.action_screen_lock};
    private static int[] ACTION_LIST_TITLE_RES = {R.string.action_list_app_drawer, R.string.action_list_show_previews, R.string.action_list_goto_default_screen, R.string.action_list_expand_notifications, R.string.action_list_expand_quick_settings, R.string.action_list_toggle_status_bar, R.string.action_list_toggle_dock, R.string.action_list_search, R.string.action_list_voice_search, R.string.action_list_google_now, R.string.action_list_assistant, R.string.action_list_apex_menu, R.string.action_list_apex_settings, R.string.action_list_lock_desktop, R.string.action_list_screen_lock};
    /**
     * Minimum API level per action; only the eleventh entry, ASSISTANT, needs 23, so on an API 22
     * device buildActionList omits it.
     */
    private static int[] ACTION_MIN_SDK = {19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 23, 19, 19, 19, 19};
    private static int[] ACTION_ICON_RES = {R.mipmap.ic_apex_action_allapps, R.mipmap.ic_apex_action_show_previews, R.mipmap.ic_apex_action_default_screen, R.mipmap.ic_apex_action_expand_notifications, R.mipmap.ic_apex_action_expand_quick_settings, R.mipmap.ic_apex_action_toggle_status_bar, R.mipmap.ic_apex_action_toggle_dock, R.mipmap.ic_apex_action_search, R.mipmap.ic_apex_action_voice_search, R.mipmap.ic_apex_action_google_now, R.mipmap.ic_apex_action_assistant, R.mipmap.ic_apex_action_apex_menu, R.mipmap.ic_launcher_settings, R.mipmap.ic_apex_action_lock_desktop, R.mipmap.ic_apex_action_screen_off};
    private static int[] ACTION_LIST_ICON_RES = {R.drawable.ic_action_allapps, R.drawable.ic_action_show_previews, R.drawable.ic_action_default_screen, R.drawable.ic_action_expand_notifications, R.drawable.ic_action_expand_quick_settings, R.drawable.ic_action_toggle_status_bar, R.drawable.ic_action_toggle_dock, R.drawable.ic_action_search, R.drawable.ic_action_voice_search, R.drawable.ic_action_google_now, R.drawable.ic_action_assistant, R.drawable.ic_action_apex_menu, R.drawable.ic_action_apex_settings, R.drawable.ic_action_lock_desktop, R.drawable.ic_action_screen_off};

    /**
     * Returns a raw List of ActionItem. With noNone true, a NONE item comes first; it has no large
     * icon and no resource name, so its constructor skips icon resizing and its shortcut icon
     * resource carries a null name.
     */
    public static List buildActionList(Context context, boolean noNone) {
        List items = new ArrayList();
        Resources res = context.getResources();
        if (noNone) {
            items.add(new ActionItem(context, "NONE", res.getString(R.string.action_none), res.getString(R.string.action_list_none), null, res.getDrawable(R.drawable.ic_action_none), null));
        }
        // In a full-screen workspace the app drawer action is skipped unless the setting says otherwise
        for (int i = (WorkspaceTypeManager.getWorkspaceType() != WorkspaceType.FullScreen || AppContainer.get(context).getSettings().isHomeScreenOnly()) ? 0 : 1; i < ACTION_NAMES.length; i++) {
            // When the loop starts at 1 it drops only APP_DRAWER, since that action sits at index
            // 0; this check then filters each remaining action by API level.
            if (Build.VERSION.SDK_INT >= ACTION_MIN_SDK[i]) {
                items.add(new ActionItem(context, ACTION_NAMES[i], res.getString(ACTION_TITLE_RES[i]), res.getString(ACTION_LIST_TITLE_RES[i]), res.getDrawable(ACTION_ICON_RES[i]), res.getDrawable(ACTION_LIST_ICON_RES[i]), res.getResourceName(ACTION_ICON_RES[i])));
            }
        }
        return items;
    }

    /**
     * True when the intent matches any known name, so a null intent, or one lacking the launcher
     * action string or the Launcher component, gives false.
     */
    public static boolean isLauncherAction(Intent intent) {
        for (String name : ACTION_NAMES) {
            if (matchesAction(intent, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All three must hold: the intent action is the launcher's action string, the explicit
     * component names the Launcher class, and the LAUNCHER_ACTION extra equals the given name.
     * Intents from ActionItem.createLaunchIntent pass for their own name.
     */
    private static boolean matchesAction(Intent intent, String action) {
        if (intent == null || !"com.ixrazo.launcher.ACTION".equals(intent.getAction())) {
            return false;
        }
        ComponentName component = intent.getComponent();
        if (component != null && Launcher.class.getName().equals(component.getClassName()) && action.equals(intent.getStringExtra("LAUNCHER_ACTION"))) {
            return true;
        }
        return false;
    }

    public static boolean isAppDrawerAction(Intent intent) {
        return matchesAction(intent, "APP_DRAWER");
    }

    /**
     * Matches only on the LAUNCHER_ACTION extra, not on the intent action or component, and the
     * intent must be non-null. An unknown name, a missing extra or NONE yields null, and the item
     * built here is not filtered by API level.
     */
    public static ActionItem fromIntent(Context context, Intent intent) {
        String action = intent.getStringExtra("LAUNCHER_ACTION");
        Resources res = context.getResources();
        for (int i = 0; i < ACTION_NAMES.length; i++) {
            if (ACTION_NAMES[i].equals(action)) {
                return new ActionItem(context, ACTION_NAMES[i], res.getString(ACTION_TITLE_RES[i]), res.getString(ACTION_LIST_TITLE_RES[i]), res.getDrawable(ACTION_ICON_RES[i]), res.getDrawable(ACTION_LIST_ICON_RES[i]), res.getResourceName(ACTION_ICON_RES[i]));
            }
        }
        return null;
    }

    public static String getTitleFromIntent(Context context, Intent intent) {
        String action = intent.getStringExtra("LAUNCHER_ACTION");
        for (int i = 0; i < ACTION_NAMES.length; i++) {
            // Returns null for an unknown or missing name; the id check skips entries whose title
            // resource is not positive.
            if (ACTION_NAMES[i].equals(action) && ACTION_TITLE_RES[i] > 0) {
                return context.getResources().getString(ACTION_TITLE_RES[i]);
            }
        }
        return null;
    }

    /**
     * Gives the large icon resource id, or 0 when the extra names no known action.
     */
    public static int getIconResFromIntent(Context context, Intent intent) {
        String action = intent.getStringExtra("LAUNCHER_ACTION");
        for (int i = 0; i < ACTION_NAMES.length; i++) {
            if (ACTION_NAMES[i].equals(action)) {
                return ACTION_ICON_RES[i];
            }
        }
        return 0;
    }

    /**
     * Starts from the action_none string so that a null, unknown or NONE name still yields text;
     * names in ACTION_NAMES are distinct, so at most one iteration replaces resId.
     */
    public static String getListTitleByName(Context context, String name) {
        int resId = R.string.action_none;
        for (int i = 0; i < ACTION_NAMES.length; i++) {
            if (ACTION_NAMES[i].equals(name) && i < ACTION_LIST_TITLE_RES.length) {
                resId = ACTION_LIST_TITLE_RES[i];
            }
        }
        return context.getString(resId);
    }

    /**
     * Immutable description of one action as shown in lists and placed as a shortcut; it keeps the
     * Context to build launch intents later.
     */
    public static class ActionItem {
        private final String action;
        private final Context context;
        private final Drawable icon;
        private final String iconResourceName;
        private final Drawable listIcon;
        private final String listTitle;
        private final String title;

        public ActionItem(Context context, String action, String title, String listTitle, Drawable icon, Drawable listIcon, String iconResourceName) {
            this.context = context;
            this.action = action;
            this.title = title;
            this.listTitle = listTitle;
            this.icon = icon;
            this.listIcon = listIcon;
            this.iconResourceName = iconResourceName;
            // The NONE item passes a null icon, so resizing happens only for real actions.
            if (icon != null) {
                LauncherAppState.getInstance().resizeIconDrawable(icon);
            }
        }

        private void putActionExtra(Intent intent) {
            intent.putExtra("LAUNCHER_ACTION", this.action);
        }

        public String getAction() {
            return this.action;
        }

        /**
         * Builds the explicit intent that matchesAction accepts for this action.
         */
        Intent createLaunchIntent() {
            Intent intent = new Intent("com.ixrazo.launcher.ACTION");
            intent.setClass(this.context, Launcher.class);
            putActionExtra(intent);
            return intent;
        }

        public String getTitle() {
            return this.title;
        }

        public Drawable getListIcon() {
            return this.listIcon;
        }

        public String getIconResourceName() {
            return this.iconResourceName;
        }

        public String getListTitle() {
            return this.listTitle;
        }

        /**
         * Points at the icon by package plus the full name from Resources.getResourceName, which
         * is in package:type/entry form.
         */
        public Intent.ShortcutIconResource getShortcutIconResource() {
            Intent.ShortcutIconResource iconResource = new Intent.ShortcutIconResource();
            iconResource.packageName = LauncherUtils.getLauncherPackageName();
            iconResource.resourceName = getIconResourceName();
            return iconResource;
        }

        /**
         * Packs the title, launch intent and icon into the standard shortcut extras; the launch
         * intent can later be read back through fromIntent and getTitleFromIntent.
         */
        public Intent createShortcutIntent() {
            Intent shortcut = new Intent();
            shortcut.putExtra("android.intent.extra.shortcut.NAME", getTitle());
            shortcut.putExtra("android.intent.extra.shortcut.INTENT", createLaunchIntent());
            shortcut.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", getShortcutIconResource());
            return shortcut;
        }
    }
}
