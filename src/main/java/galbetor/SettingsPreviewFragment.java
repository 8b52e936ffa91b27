/*
 * Shows one settings screen as a pair of child fragments, a preview and a settings list, chosen by
 * the preference item named in the arguments. onCreateView reads the item and key and fills the
 * item-to-class table. On first creation it then instantiates both fragments, makes the preview
 * the settings fragment's listener and places them in the preview and settings containers. The
 * class-name tags of the current pair survive state restore and are used by onDestroyView to
 * remove both children. A storage permission dialog is offered until it has finished once.
 */
package galbetor;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrazo.launcher.LauncherHelper;
import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceItem;
import com.ixrazo.launcher.settings.ui.component.BasePreviewFragment;
import com.android.launcher3.LauncherApplication;

import java.util.HashMap;
import java.util.Map;

public class SettingsPreviewFragment extends BaseSettingsFragment {

    PreferenceItem mItem;
    View mPreviewContainer;
    View mSettingsContainer;

    /**
     * Filled by initPair on each onCreateView. An item missing from it, such as NOTIFIER_BADGE
     * while the notifier is off, gives doShowPreview a null pair, which ends in the toast.
     */
    private Map<PreferenceItem, TypePair> mPairs = new HashMap<>();
    private String mItemKey;
    /**
     * Tags of the current pair, equal to their class names as set in replaceFragment. They are
     * kept in saved state so onDestroyView can find restored children.
     */
    private String mPreviewTag;
    private String mSettingsTag;
    private View mShadow;
    private LauncherPreferences mLauncherPrefs;

    /**
     * When the preview reports an event, the shadow is shown for every item except the notifier
     * badge.
     */
    private EventListener2 mPreviewListener = new EventListener2() {
        @Override
        public void onEvent() {
            if (mShadow != null && mItem != PreferenceItem.NOTIFIER_BADGE) {
                mShadow.setVisibility(View.VISIBLE);
            }
        }
    };

    // Each preference item maps to its preview fragment and its settings fragment.
    private void initPair() {
        mPairs.put(PreferenceItem.HOME_LAYOUT_STYLE, new TypePair(HomeScreenPreviewFragment.class, HomeScreenSettingsFragment.class));
        mPairs.put(PreferenceItem.HOME_SCROLL_TRANSITION, new TypePair(HomeScrollPreviewFragment.class, HomeScrollPreferenceFragment.class));
        mPairs.put(PreferenceItem.WALLPAPER, new TypePair(WallpaperSettingsFragment.class, WallpaperPreferenceFragment.class));
        mPairs.put(PreferenceItem.SEARCH_BAR, new TypePair(SearchPreviewFragment.class, SearchSettingsFragment.class));
        mPairs.put(PreferenceItem.FOLDER, new TypePair(FolderPreviewFragment.class, FolderSettingsFragment.class));
        mPairs.put(PreferenceItem.DRAWER_STYLE, new TypePair(DrawerStylePreviewFragment.class, DrawerStyleSettingsFragment.class));
        mPairs.put(PreferenceItem.DRAWER_LAYOUT, new TypePair(DrawerPreviewFragment.class, DrawerLayoutSettingsFragment.class));
        mPairs.put(PreferenceItem.DRAWER_LAYOUT_LAND, new TypePair(DrawerLandscapePreviewFragment.class, DrawerLayoutLandscapeFragment.class));
        mPairs.put(PreferenceItem.DOCK_LAYOUT, new TypePair(DockPreviewFragment.class, DockLayoutFragment.class));
        mPairs.put(PreferenceItem.DOCK_SCROLLING, new TypePair(DockScrollPreviewFragment.class, DockScrollFragment.class));
        if (NotifierManager.isNotifierEnabled()) {
            mPairs.put(PreferenceItem.NOTIFIER_BADGE, new TypePair(NotifierBadgePreviewFragment.class, NotifierBadgeSettings.class));
        }
    }

    protected View rootView;

    /**
     * Dock scrolling and notifier badge previews wrap their content. The dock layout preview is
     * twice the hotseat height, for example 160px for an 80px hotseat, and its settings container
     * fills the parent. Other items keep the containers' current params.
     */
    private void doShowPreview(PreferenceItem item) {
        TypePair pair = mPairs.get(item);
        if (item == PreferenceItem.DOCK_SCROLLING || item == PreferenceItem.NOTIFIER_BADGE) {
            LinearLayout.LayoutParams pps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPreviewContainer.setLayoutParams(pps);
        } else if (item == PreferenceItem.DOCK_LAYOUT){
            LinearLayout.LayoutParams pps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_height) * 2);
            mPreviewContainer.setLayoutParams(pps);
            pps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mSettingsContainer.setLayoutParams(pps);
        }
        try {
            // Both fragments are built reflectively through their no-argument constructors, and
            // any failure, including a null pair, ends in the toast. A failure after the first
            // replace leaves the new preview without a new settings fragment.
            BasePreviewFragment previewFragment = (BasePreviewFragment)pair.primaryType.newInstance();
            mPreviewTag = previewFragment.getClass().getName();
            previewFragment.setListener(mPreviewListener);
            replaceFragment(R.id.preview_container, previewFragment);
            BasePreferenceFragment settingsFragment = (BasePreferenceFragment)pair.secondaryType.newInstance();
            mSettingsTag = settingsFragment.getClass().getName();
            // The preview receives changes from the settings fragment, and both children share
            // this fragment's arguments.
            settingsFragment.setSettingsListener(previewFragment);
            previewFragment.setArguments(getArguments());
            settingsFragment.setPreferenceKey(mItemKey);
            settingsFragment.setArguments(getArguments());
            replaceFragment(R.id.settings_container, settingsFragment);
        } catch (Exception e) {
            ToastUtils.showToast(getActivity(), "Not implemented");
        }
    }

    /**
     * Tags each fragment with its class name, matching mPreviewTag and mSettingsTag. commit is
     * asynchronous, so the swap takes effect later on the main thread.
     */
    public void replaceFragment(int container, Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(container, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        rootView = inflater.inflate(R.layout.fragment_settings_preview, container, false);
        // preference_item must name a PreferenceItem constant; a missing or unknown value throws
        // here.
        mItem = PreferenceItem.valueOf(b.getString("preference_item"));
        mItemKey = b.getString("preference_key");
        setToolbarTitleRes(mItem.mTitle);
        mShadow = rootView.findViewById(R.id.shadow);
        mPreviewContainer = rootView.findViewById(R.id.preview_container);
        mSettingsContainer = rootView.findViewById(R.id.settings_container);
        mLauncherPrefs = AppContainer.getInstance(LauncherApplication.getAppContext()).getLauncherPreferences();
        initPair();
        // On restore the fragment manager brings back the earlier fragments, so they are added
        // only on first creation; their tags come back from the saved state.
        if (savedInstanceState == null) {
            doShowPreview(mItem);
        } else {
            mPreviewTag = savedInstanceState.getString("preview_tag");
            mSettingsTag = savedInstanceState.getString("settings_tag");
        }
        // Offered for every item except the notifier badge, only while storage permission is
        // needed and the dialog has not yet finished once. onFinish records that, so the dialog is
        // not shown again.
        if (mItem != PreferenceItem.NOTIFIER_BADGE && LauncherHelper.needsStoragePermission(getActivity()) &&
                !mLauncherPrefs.isShowRequestPermissionDialog()) {
            RequestPermissionDialog rpd = RequestPermissionDialog.newInstance(new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(String[] perms) {
                    // savedInstanceState is captured from onCreateView, so a grant rebuilds the
                    // pair only on first creation, replacing the pair already shown. A restored
                    // fragment keeps its restored children.
                    if (savedInstanceState == null) {
                        doShowPreview(mItem);
                    }
                }

                @Override
                public void onDenied(String[] perms) {

                }

                @Override
                public void onFinish() {
                    mLauncherPrefs.setShowRequestPermissionDialog(true);
                }
            });
            rpd.show(getFragmentManager(), "Permission Request");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("preview_tag", mPreviewTag);
        outState.putString("settings_tag", mSettingsTag);
    }

    @Override
    public void onDestroyView() {
        // Both children are removed by their saved tags only while the activity is not destroyed;
        // a tag with no matching fragment is skipped.
        if (!getActivity().isDestroyed()) {
            Fragment f = getFragmentManager().findFragmentByTag(mPreviewTag);
            if (f != null) {
                getFragmentManager().beginTransaction().remove(f).commit();
            }
            f = getFragmentManager().findFragmentByTag(mSettingsTag);
            if (f != null) {
                getFragmentManager().beginTransaction().remove(f).commit();
            }
        }
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // These actions swap the drawer pair between portrait and landscape without changing mItem
        // or mItemKey. The toolbar title and the settings key therefore stay those of the opened
        // item.
        if (id == R.id.action_switch_to_portrait) {
            doShowPreview(PreferenceItem.DRAWER_LAYOUT);
            return true;
        } else if (id == R.id.action_switch_to_landscape) {
            doShowPreview(PreferenceItem.DRAWER_LAYOUT_LAND);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
