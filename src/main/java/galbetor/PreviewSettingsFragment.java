/*
 * Settings screen that shows a live preview fragment above a settings fragment for the
 * PreferenceItem named in its arguments. onCreateView reads the arguments, finds the containers,
 * fills fragmentMap and calls showPreference. showPreference instantiates both classes of the
 * item's SettingsEntry and places them in their containers. The settings fragment reports to the
 * preview, and the preview reports to visibilityListener. Both children are tagged by class name
 * so onDestroyView can remove them.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.component.BaseWallpaperFragment;
import com.android.launcher3.LauncherApplication;

import java.util.HashMap;
import java.util.Map;

public class PreviewSettingsFragment extends SettingsBaseFragment {
    View previewContainer;
    PreferenceItem preferenceItem;
    private String preferenceKey;

    protected View rootView;
    private LauncherPrefs2 settingsManager;
    View settingsContainer;
    private View shadowView;
    /**
     * Class names of the current settings and preview fragments, set by showPreference and used as
     * fragment tags for lookup in onDestroyView.
     */
    private String settingsFragmentTag;
    private String previewFragmentTag;
    /**
     * Maps each preference item to its preview and settings fragment classes; initFragmentMap
     * fills it, and repeated puts on the same keys just overwrite.
     */
    private Map<PreferenceItem, SettingsEntry> fragmentMap = new HashMap();
    /**
     * Passed to each preview fragment; it makes the shadow visible (0 is View.VISIBLE) except on
     * the notifier badge screen.
     */
    private ActionCallback visibilityListener = new ActionCallback() {
        @Override
        public void invoke() {
            View view;
            if (PreviewSettingsFragment.this.shadowView != null && PreviewSettingsFragment.this.preferenceItem != PreferenceItem.NOTIFIER_BADGE && (view = PreviewSettingsFragment.this.shadowView) != null) {
                view.setVisibility(0);
            }
        }
    };

    private void initFragmentMap() {
        this.fragmentMap.put(PreferenceItem.HOME_LAYOUT_STYLE, new SettingsEntry(HomeScreenPreviewFragment.class, HomeLayoutSettingsFragment.class));
        this.fragmentMap.put(PreferenceItem.HOME_SCROLL_TRANSITION, new SettingsEntry(HomeScreenScrollPreview.class, HomeScreenSettingsFragment.class));
        this.fragmentMap.put(PreferenceItem.WALLPAPER, new SettingsEntry(WallpaperSettingsFragment.class, WallpaperSettingsFragment2.class));
        this.fragmentMap.put(PreferenceItem.SEARCH_BAR, new SettingsEntry(SearchSettingsFragment.class, SearchSettingsFragment2.class));
        this.fragmentMap.put(PreferenceItem.FOLDER, new SettingsEntry(HomeFolderPreview.class, FolderSettingsFragment.class));
        this.fragmentMap.put(PreferenceItem.DRAWER_STYLE, new SettingsEntry(DrawerPreviewFragment2.class, DrawerStylePreferenceFragment.class));
        this.fragmentMap.put(PreferenceItem.DRAWER_LAYOUT, new SettingsEntry(DrawerPreviewFragment.class, DrawerSettingsFragment.class));
        this.fragmentMap.put(PreferenceItem.DRAWER_LAYOUT_LAND, new SettingsEntry(LandscapePreviewFragment.class, IconSettingsFragment.class));
        this.fragmentMap.put(PreferenceItem.DOCK_LAYOUT, new SettingsEntry(DockPreviewFragment.class, DockLayoutFragment.class));
        this.fragmentMap.put(PreferenceItem.DOCK_SCROLLING, new SettingsEntry(DockScrollPreviewFragment.class, DockScrollSettingsFragment.class));
        // The notifier badge entry exists only when the notifier is enabled; without it
        // showPreference finds no entry for that item.
        if (NotifierManager.isNotifierEnabled()) {
            this.fragmentMap.put(PreferenceItem.NOTIFIER_BADGE, new SettingsEntry(NotifierBadgePreview.class, NotifierBadgeFragment.class));
        }
    }

    private void showPreference(PreferenceItem preferenceItem) {
        SettingsEntry settingsEntry = this.fragmentMap.get(preferenceItem);
        // Dock scrolling and notifier badge previews take full width and wrap their height. The
        // dock layout preview is twice the hotseat height, so a 56 px dimension gives 112 px, and
        // its settings match the parent. Other items keep the layout's own sizes.
        if (preferenceItem == PreferenceItem.DOCK_SCROLLING || preferenceItem == PreferenceItem.NOTIFIER_BADGE) {
            this.previewContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        } else if (preferenceItem == PreferenceItem.DOCK_LAYOUT) {
            this.previewContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_height) * 2));
            this.settingsContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        }
        try {
            // A missing map entry throws NullPointerException here, and a failed instantiation
            // throws too; both land in the catch below, which shows a toast instead of crashing.
            BaseWallpaperFragment feedbackFragment = settingsEntry.uiClass.newInstance();
            this.previewFragmentTag = feedbackFragment.getClass().getName();
            feedbackFragment.setListener(this.visibilityListener);
            // The preview is committed before the settings fragment is built, so a failure in the
            // next steps leaves the preview in place with no settings beside it.
            replaceFragment(R.id.preview_container, feedbackFragment);
            BasePreferenceFragment preferenceFragment = settingsEntry.prefClass.newInstance();
            this.settingsFragmentTag = preferenceFragment.getClass().getName();
            preferenceFragment.setListener(feedbackFragment);
            // Both children receive this fragment's own arguments Bundle, and the settings
            // fragment also gets the preference key read in onCreateView.
            feedbackFragment.setArguments(getArguments());
            preferenceFragment.setPreferenceKey(this.preferenceKey);
            preferenceFragment.setArguments(getArguments());
            replaceFragment(R.id.settings_container, preferenceFragment);
        } catch (Exception e) {
            ToastHelper.showToast(getActivity(), "Not implemented");
        }
    }

    /**
     * Replaces whatever occupies the container and tags the new fragment with its class name,
     * which is how onDestroyView later finds it; commit is asynchronous, so the change applies on
     * a later pass of the main thread.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        String name = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerViewId, fragment, name);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        this.rootView = inflater.inflate(R.layout.fragment_settings_preview, container, false);
        // The arguments must hold a valid PreferenceItem name under preference_item; a missing
        // bundle or name throws NullPointerException, and an unknown name throws
        // IllegalArgumentException.
        this.preferenceItem = PreferenceItem.valueOf(args.getString("preference_item"));
        this.preferenceKey = args.getString("preference_key");
        setToolbarTitleRes(this.preferenceItem.mTitle);
        this.shadowView = this.rootView.findViewById(R.id.shadow);
        this.previewContainer = this.rootView.findViewById(R.id.preview_container);
        this.settingsContainer = this.rootView.findViewById(R.id.settings_container);
        this.settingsManager = AppPreferenceStore.getInstance(LauncherApplication.getAppContext()).getManager();
        initFragmentMap();
        // On recreation the FragmentManager restores the child fragments itself, so adding them
        // again here would duplicate them.
        if (savedInstanceState == null) {
            showPreference(this.preferenceItem);
        }
        // The dialog appears only off the notifier badge screen, when storage permission is still
        // needed and has not been requested before.
        if (this.preferenceItem != PreferenceItem.NOTIFIER_BADGE && LauncherHelper.needsStoragePermission(getActivity()) && !this.settingsManager.isPermissionRequested()) {
            RequestPermissionDialog permissionDialog = RequestPermissionDialog.newInstance(new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(String[] grantedPermissions) {
                    // A grant rebuilds both fragments with fresh instances, replacing those
                    // already shown, but only on a first creation.
                    if (savedInstanceState == null) {
                        PreviewSettingsFragment.this.showPreference(PreviewSettingsFragment.this.preferenceItem);
                    }
                }

                @Override
                public void onDenied(String[] deniedPermissions) {
                }

                @Override
                public void onFinish() {
                    // Records the request when the dialog finishes, so the check above skips the
                    // dialog from then on.
                    PreviewSettingsFragment.this.settingsManager.setPermissionRequested(true);
                }
            });
            permissionDialog.show(getFragmentManager(), "Permission Request");
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Children are removed only while the activity lives, each in its own transaction, before
        // the base view teardown runs.
        if (!getActivity().isDestroyed()) {
            Fragment fragment = getFragmentManager().findFragmentByTag(this.previewFragmentTag);
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
            Fragment fragment2 = getFragmentManager().findFragmentByTag(this.settingsFragmentTag);
            if (fragment2 != null) {
                getFragmentManager().beginTransaction().remove(fragment2).commit();
            }
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The portrait and landscape actions swap between the two drawer layout items;
        // preferenceItem is not updated, so visibilityListener and the permission callback still
        // use the item from the arguments.
        if (itemId == R.id.action_switch_to_portrait) {
            showPreference(PreferenceItem.DRAWER_LAYOUT);
            return true;
        } else if (itemId != R.id.action_switch_to_landscape) {
            return super.onOptionsItemSelected(item);
        } else {
            showPreference(PreferenceItem.DRAWER_LAYOUT_LAND);
            return true;
        }
    }
}
