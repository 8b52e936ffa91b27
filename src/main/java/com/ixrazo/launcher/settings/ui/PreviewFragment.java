/*
 * Shows one launcher setting as a live preview above its settings list, choosing the pair of
 * fragments from the preference item named in the arguments. initFragmentMap maps each supported
 * item to a preview class and a settings class. showPreview creates both, makes the preview the
 * settings list's callback, and commits them into the two containers. The tags saved with the
 * instance state let onDestroyView find and remove both fragments after a restore, and the shadow
 * is shown once the preview reports it is ready.
 */
package com.ixrazo.launcher.settings.ui;

import galbetor.DockPreviewFragment;
import galbetor.DockScrollFragment;
import galbetor.DockScrollSettingsFragment;
import galbetor.DockSettingsFragment3;
import galbetor.FolderPreviewFragment;
import galbetor.FolderSettingsFragment;
import galbetor.GridPreviewHolder;
import galbetor.HomeLayoutSettingsFragment;
import galbetor.HomeScrollPreviewFragment;
import galbetor.HomeScrollSettingsFragment;
import galbetor.SearchBarSettingsFragment;
import galbetor.SearchSettingsFragment;
import galbetor.ToastUtils;
import galbetor.WallpaperImageFragment;
import galbetor.WallpaperSettingsFragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.PermissionHelper;
import com.ixrazo.launcher.PermissionRequestDialog;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.preference.GridPreferences;
import com.ixrazo.launcher.preference.LauncherPrefs;
import com.ixrazo.launcher.settings.model.PreferenceEntry;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.adapter.OnPreviewReadyListener;
import com.ixrazo.launcher.settings.ui.component.ZoomWallpaperFragment;
import com.ixrazo.launcher.settings.ui.component.seekbar.SettingsPreferenceFragment;
import com.ixrazo.launcher.settings.ui.drawer.DrawerLayoutFragment;
import com.ixrazo.launcher.settings.ui.drawer.DrawerLayoutLandPreview;
import com.ixrazo.launcher.settings.ui.drawer.DrawerLayoutLandSettingsFragment;
import com.ixrazo.launcher.settings.ui.drawer.DrawerPreviewFragment;
import com.ixrazo.launcher.settings.ui.drawer.DrawerPreviewFragment2;
import com.ixrazo.launcher.settings.ui.drawer.DrawerStyleFragment;
import com.android.launcher3.LauncherApplication;

import java.util.HashMap;
import java.util.Map;

public class PreviewFragment extends BaseSettingsFragment {
    protected View rootView;
    View settingsContainer;
    PreferenceItem preferenceItem;
    View previewContainer;
    /**
     * Item-to-fragment-pair table, refilled on every onCreateView; repeat puts just overwrite, so
     * rebuilding it is harmless.
     */
    private Map<PreferenceItem, PreferenceEntry> fragmentClasses = new HashMap<>();
    private String preferenceKey;
    private View shadowView;
    /**
     * Can fire before the view exists or after it is gone, hence the null check on the shadow.
     */
    private OnPreviewReadyListener visibilityListener = new OnPreviewReadyListener() {
        @Override
        public void onReady() {
            if(shadowView != null) {
                shadowView.setVisibility(View.VISIBLE);
            }
        }
    };
    private GridPreferences prefs;
    /**
     * Both tags equal the fragment class name, because replaceFragment uses that name as the
     * transaction tag; findFragmentByTag depends on the two matching.
     */
    private String previewTag;
    private String settingsTag;

    /**
     * Items with no entry here get a null entry in showPreview, which ends in the "Not
     * implemented" toast.
     */
    private void initFragmentMap() {
        fragmentClasses.put(PreferenceItem.HOME_LAYOUT_STYLE, new PreferenceEntry(GridPreviewHolder.class, HomeLayoutSettingsFragment.class));
        fragmentClasses.put(PreferenceItem.HOME_SCROLL_TRANSITION, new PreferenceEntry(HomeScrollPreviewFragment.class, HomeScrollSettingsFragment.class));
        fragmentClasses.put(PreferenceItem.WALLPAPER, new PreferenceEntry(WallpaperSettingsFragment.class, WallpaperImageFragment.class));
        fragmentClasses.put(PreferenceItem.SEARCH_BAR, new PreferenceEntry(SearchSettingsFragment.class, SearchBarSettingsFragment.class));
        fragmentClasses.put(PreferenceItem.FOLDER, new PreferenceEntry(FolderPreviewFragment.class, FolderSettingsFragment.class));
        fragmentClasses.put(PreferenceItem.DRAWER_STYLE, new PreferenceEntry(DrawerPreviewFragment2.class, DrawerStyleFragment.class));
        fragmentClasses.put(PreferenceItem.DRAWER_LAYOUT, new PreferenceEntry(DrawerPreviewFragment.class, DrawerLayoutFragment.class));
        fragmentClasses.put(PreferenceItem.DRAWER_LAYOUT_LAND, new PreferenceEntry(DrawerLayoutLandPreview.class, DrawerLayoutLandSettingsFragment.class));
        fragmentClasses.put(PreferenceItem.DOCK_LAYOUT, new PreferenceEntry(DockPreviewFragment.class, DockSettingsFragment3.class));
        fragmentClasses.put(PreferenceItem.DOCK_SCROLLING, new PreferenceEntry(DockScrollFragment.class, DockScrollSettingsFragment.class));
    }

    /**
     * Only DOCK_SCROLLING and DOCK_LAYOUT change container sizes; other items keep whatever layout
     * params the containers already have, including sizes left by an earlier call.
     */
    private void showPreview(PreferenceItem preferenceItem) {
        PreferenceEntry preferenceEntry = fragmentClasses.get(preferenceItem);

        if (preferenceItem == PreferenceItem.DOCK_SCROLLING) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            previewContainer.setLayoutParams(layoutParams);
        } else if (preferenceItem == PreferenceItem.DOCK_LAYOUT) {

            // For example, a hotseat height of 96 px gives a 192 px preview container.
            int height = getResources().getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_height);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height * 2);
            previewContainer.setLayoutParams(layoutParams);


            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            settingsContainer.setLayoutParams(layoutParams);

        }

        // Any exception here, including a null entry or a failed newInstance, is caught and only
        // shows a toast, so the containers may keep the previous fragments.
        try {
            ZoomWallpaperFragment previewFragment = preferenceEntry.componentClass.newInstance();
            previewTag = previewFragment.getClass().getName();
            previewFragment.setPreviewReadyListener(visibilityListener);
            replaceFragment(R.id.preview_container, previewFragment);

            SettingsPreferenceFragment seekBarSettingsListFragment = preferenceEntry.seekBarComponentClass.newInstance();
            settingsTag = seekBarSettingsListFragment.getClass().getName();
            // The settings list reports its changes straight to the preview, so edits show up
            // without going through this fragment.
            seekBarSettingsListFragment.setCallback(previewFragment);

            previewFragment.setArguments(getArguments());

            // Lets the settings list scroll to the preference that opened this screen; the key can
            // be null if the arguments lack it.
            seekBarSettingsListFragment.setScrollToKey(preferenceKey);
            seekBarSettingsListFragment.setArguments(getArguments());

            replaceFragment(R.id.settings_container, seekBarSettingsListFragment);
        } catch (Exception ex) {
            ToastUtils.showToast(getActivity(), "Not implemented");
        }
    }

    /**
     * The commit is asynchronous, so the fragment is attached later and not when this method
     * returns.
     */
    public void replaceFragment(int container, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(container, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        rootView = inflater.inflate(R.layout.fragment_settings_preview, container, false);
        // valueOf throws if "preference_item" is missing or names no constant, so every caller
        // must supply a valid item name.
        preferenceItem = PreferenceItem.valueOf(arguments.getString("preference_item"));
        preferenceKey = arguments.getString("preference_key");
        setTitleRes(preferenceItem.mTitle);
        shadowView = rootView.findViewById(R.id.shadow);
        previewContainer = rootView.findViewById(R.id.preview_container);
        settingsContainer = rootView.findViewById(R.id.settings_container);
        prefs = LauncherPrefs.getInstance(LauncherApplication.getAppContext()).getGeneralPrefs();
        initFragmentMap();
        // The fragments are built only on first creation; after a restore the fragment manager
        // brings back the ones it had, and their tags come back from the saved state.
        if(savedInstanceState == null) {
            showPreview(preferenceItem);
        } else {
            previewTag = savedInstanceState.getString("preview_tag");
            settingsTag = savedInstanceState.getString("settings_tag");
        }

        // The dialog is offered only until its onFinish marks the permission as handled in the
        // general preferences.
        if (LauncherUtils.shouldRequestPermission(getActivity()) && !prefs.isPermissionHandled()) {
            PermissionRequestDialog.newInstance(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted(String[] permissions) {
                    // Rebuilds both fragments after a grant on first creation, so the preview can
                    // show what the permission allows; after a restore the restored fragments are
                    // kept.
                    if(savedInstanceState == null) {
                        showPreview(preferenceItem);
                    }

                }

                @Override
                public void onPermissionDenied(String[] permissions) {
                }

                @Override
                public void onFinish() {
                    prefs.setPermissionHandled(true);
                }
            }).show(getFragmentManager(), "Permission Request");
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tags can be null if showPreview failed before setting them; findFragmentByTag then
        // simply finds nothing.
        outState.putString("preview_tag", previewTag);
        outState.putString("settings_tag", settingsTag);
    }

    @Override
    public void onDestroyView() {
        // The children were added to this fragment's own fragment manager instead of a child
        // manager, so they must be removed by hand or they would outlive this view; this is
        // skipped once the activity is destroyed.
        if(!getActivity().isDestroyed()) {
            Fragment previewFragment = getFragmentManager().findFragmentByTag(previewTag);
            if (previewFragment != null) {
                getFragmentManager().beginTransaction().remove(previewFragment).commit();
            }

            Fragment settingsFragment = getFragmentManager().findFragmentByTag(settingsTag);
            if (settingsFragment != null) {
                getFragmentManager().beginTransaction().remove(settingsFragment).commit();
            }
        }

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Switches the drawer preview between portrait and landscape by rebuilding both
        // containers; the new tags replace the old ones.
        if (id == R.id.action_switch_to_portrait) {
            showPreview(PreferenceItem.DRAWER_LAYOUT);
            return true;
        } else if (id == R.id.action_switch_to_landscape) {
            showPreview(PreferenceItem.DRAWER_LAYOUT_LAND);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
