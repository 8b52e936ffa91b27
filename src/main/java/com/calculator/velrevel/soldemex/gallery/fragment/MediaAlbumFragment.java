/*
 * Hosts a two-tab screen that switches between a flat media list and an albums list, for images
 * when the file type is 11 and for videos otherwise. The factory stores the source tag, level-one
 * flag and file type in arguments, and the getters read them back with defaults. onCreate sends
 * open analytics. onViewCreated builds both child fragments, wipes any restored children, and
 * simulates a click on the remembered tab. onClick then drives switchFragment, updateTabColors and
 * the saved tab choice. A start-up ad helper is shown with the view and reset or closed with the
 * lifecycle; the AppStartHost methods pick ad settings by file type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FragmentMediaAlbumBinding;

import app.ad2.AdConfigManager;
import app.ad.interstitial.InterstitialAd2;
import app.ads.units.GroupFunAdUnitAlt;
import app.ads.units.GroupFunAdUnitSecond;
import ad.window.AppStartHost;
import ad.window.InnerAppStartLoadingHelper;
import app.analytics.Statistics;
import app.camera.permission.CameraOpenStats;
import app.camera.permission.CameraPrefs;
import app.hideapp.guide.GuidePreferences;
import app.base.preference.BasePreferences;
import app.launcher.util.LauncherUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MediaAlbumFragment extends BackPressDispatcherFragment implements View.OnClickListener, AppStartHost {

    // Leftover companion reference; always null.
    public static final MediaAlbumFragment Companion = null;
    /**
     * Tab text and icon tint for the inactive tab, resolved once when the class loads.
     */
    public static final int unselectedColor;
    public static final int selectedColor;

    static {
        // The colors come from the application context, so that context must already exist when
        // this class is first loaded.
        VelreVelApplication.Companion companion = VelreVelApplication.Companion;
        unselectedColor = ContextCompat.getColor(companion.getAppContext(), 2131099866);
        selectedColor = ContextCompat.getColor(companion.getAppContext(), 2131099862);
    }

    /**
     * Holds the per-file-type memory of which tab was last chosen, read in onViewCreated and
     * written in onClick.
     */
    public CameraPrefs settings = new CameraPrefs();
    public MediaFragment mediaFragment;
    public AlbumsFragment albumsFragment;
    /**
     * Id of the tab now showing, or null before the first tab click and after onDestroyView;
     * onClick uses it to ignore repeat clicks on the active tab.
     */
    public Integer selectedTabId;
    /**
     * Null when isVipSupported is true, so every use below checks for null first.
     */
    public final InnerAppStartLoadingHelper adHelper = LauncherUtils.isVipSupported() ? null : new InnerAppStartLoadingHelper(this);

    public static final MediaAlbumFragment newInstance(String from, boolean isLevelOnePage, int fileType) {
        Intrinsics.checkNotNullParameter(from, "from");
        Bundle args = new Bundle();
        args.putString("arg_from", from);
        args.putBoolean("arg_level_one_page", isLevelOnePage);
        args.putInt("arg_file_type", fileType);
        MediaAlbumFragment fragment = new MediaAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Missing arguments or a missing key both yield 11, so a bare instance behaves as the image
     * variant.
     */
    public final int getFileType() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("arg_file_type", 11) : 11;
    }

    public final String getFrom() {
        // The default tag follows the file type: with no arguments, type 11 gives
        // "image_media_other" and any other type gives "video_media_other".
        String defaultFrom = getFileType() == 11 ? "image_media_other" : "video_media_other";
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString("arg_from", defaultFrom) : defaultFrom;
    }

    public final boolean isLevelOnePage() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("arg_level_one_page");
    }

    public final void setBottomViewVisible(boolean visible) {
        FragmentMediaAlbumBinding binding = (FragmentMediaAlbumBinding) this.binding;
        View view = binding != null ? binding.divider : null;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean canHandleBackPress() {
        // Returns true only for the image variant opened from "gallery" once the guide is no
        // longer needed and the photos ad flag is on, or for the video variant opened from
        // "allvideos" with the videos ad flag on.
        if (getFileType() == 11) {
            boolean needGuide = GuidePreferences.getInstance().getBoolean("needGuide", true);
            return AdConfigManager.innerAppAdList.getPhotos() && !needGuide && Intrinsics.areEqual(getFrom(), "gallery");
        }
        return AdConfigManager.innerAppAdList.getVideos() && Intrinsics.areEqual(getFrom(), "allvideos");
    }

    /**
     * Writes the new tag into the arguments so later getFrom calls return it, then passes it on to
     * the media child if one has been built. With null arguments only the child is told.
     */
    public final void setFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString("arg_from", from);
        }
        if (mediaFragment != null) {
            mediaFragment.onPathChanged(from);
        }
    }

    @Override
    public InterstitialAd2 getAdRequest() {
        // Each call builds a new ad unit object, chosen by file type like the two getters below.
        return getFileType() == 11 ? new GroupFunAdUnitAlt() : new GroupFunAdUnitSecond();
    }

    @Override
    public int getAdType() {
        return getFileType() == 11 ? 2131952877 : 2131952884;
    }

    @Override
    public int getRetryCount() {
        return getFileType() == 11 ? 2131755142 : 2131755149;
    }

    @Override
    public void resetAds() {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onClick(View view) {
        // Ids are boxed so a null view falls through every branch and does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // album_title_text shows albumsFragment and album_count_text shows mediaFragment; each
        // branch hides the other child, tints the tabs and saves the choice under a key that ends
        // in the file type, for example "is_albums_file_type_11".
        if (id != null && id.intValue() == R.id.album_title_text) {
            if (selectedTabId != null && selectedTabId.intValue() == R.id.album_title_text) {
                return;
            }
            selectedTabId = R.id.album_title_text;
            switchFragment(mediaFragment, albumsFragment);
            updateTabColors(true);
            settings.putBoolean("is_albums_file_type_" + getFileType(), true);
            if (getFileType() == 11) {
                Statistics.sendEventDefault("gallery_albums_pv", null, 2);
            } else {
                Statistics.sendEventDefault("allvideos_albums_pv", null, 2);
            }
        } else if (id != null && id.intValue() == R.id.album_count_text) {
            if (selectedTabId != null && selectedTabId.intValue() == R.id.album_count_text) {
                return;
            }
            selectedTabId = R.id.album_count_text;
            switchFragment(albumsFragment, mediaFragment);
            updateTabColors(false);
            settings.putBoolean("is_albums_file_type_" + getFileType(), false);
            if (getFileType() == 11) {
                Statistics.sendEventDefault("gallery_all_photos_pv", null, 2);
            } else {
                Statistics.sendEventDefault("allvideos_all_videos_pv", null, 2);
            }
        } else if (id != null && id.intValue() == R.id.divider) {
            // A divider click passes the back press to whichever child is visible; if both report
            // visible, both get it.
            if (mediaFragment != null && mediaFragment.isVisible()) {
                mediaFragment.onBackPressed();
            }
            if (albumsFragment != null && albumsFragment.isVisible()) {
                albumsFragment.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches send an open event tagged with the source, then use a first-open flag kept
        // per media kind to send either a first-open or a repeat-open event, clearing the flag
        // after the first time.
        if (getFileType() == 11) {
            String from = getFrom();
            Intrinsics.checkNotNullParameter(from, "from");
            HashMap<String, String> map = new HashMap<>(1);
            map.put("from", from);
            Statistics.sendEvent("gallery_open", map);
            // The shared preferences object is created lazily and re-checked before each use,
            // since another caller may not have made it yet.
            if (CameraOpenStats.cameraPrefs == null) {
                CameraOpenStats.cameraPrefs = new CameraPrefs();
            }
            BasePreferences basePreferences = CameraOpenStats.cameraPrefs;
            Intrinsics.checkNotNull(basePreferences);
            if (basePreferences.getBoolean("is_first_open_gallery", true)) {
                Statistics.sendEvent("gallery_first_open", map);
                if (CameraOpenStats.cameraPrefs == null) {
                    CameraOpenStats.cameraPrefs = new CameraPrefs();
                }
                BasePreferences basePreferences2 = CameraOpenStats.cameraPrefs;
                Intrinsics.checkNotNull(basePreferences2);
                basePreferences2.putBoolean("is_first_open_gallery", false);
            } else {
                Statistics.sendEvent("gallery_second_open", map);
                // In the image branch this event is sent only on repeat opens from "gallery".
                if (Intrinsics.areEqual(from, "gallery")) {
                    Statistics.sendSimpleEvent("desktop_apps_open");
                }
            }
        } else {
            String from = getFrom();
            Intrinsics.checkNotNullParameter(from, "from");
            HashMap<String, String> map = new HashMap<>(1);
            map.put("from", from);
            Statistics.sendEvent("allvideos_open", map);
            if (CameraOpenStats.cameraPrefs == null) {
                CameraOpenStats.cameraPrefs = new CameraPrefs();
            }
            BasePreferences basePreferences = CameraOpenStats.cameraPrefs;
            Intrinsics.checkNotNull(basePreferences);
            if (basePreferences.getBoolean("is_first_open_gallery_video", true)) {
                Statistics.sendEvent("allvideos_first_open", map);
                if (CameraOpenStats.cameraPrefs == null) {
                    CameraOpenStats.cameraPrefs = new CameraPrefs();
                }
                BasePreferences basePreferences2 = CameraOpenStats.cameraPrefs;
                Intrinsics.checkNotNull(basePreferences2);
                basePreferences2.putBoolean("is_first_open_gallery_video", false);
            } else {
                Statistics.sendEvent("allvideos_second_open", map);
            }
            // In the video branch this event does not depend on the first-open flag; it is sent on
            // every open from "allvideos".
            if (Intrinsics.areEqual(from, "allvideos")) {
                Statistics.sendSimpleEvent("desktop_apps_open");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adHelper != null) {
            adHelper.reset();
        }
        // Clearing the id lets the simulated tab click in the next onViewCreated pass the
        // repeat-click guard instead of returning early.
        selectedTabId = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        if (adHelper != null) {
            adHelper.close();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The ad helper is attached to this fragment's root view and coroutine scope before the
        // tabs are built.
        if (adHelper != null) {
            adHelper.show(getActivity(), (ViewGroup) view, this.scope);
        }
        FragmentMediaAlbumBinding binding = (FragmentMediaAlbumBinding) this.binding;
        // Nothing is built if the binding is absent, so both children stay null and tab clicks
        // only record state.
        if (binding != null) {
            MediaFragment fragment;
            if (getFileType() == 11) {
                String from = getFrom();
                boolean levelOnePage = isLevelOnePage();
                Intrinsics.checkNotNullParameter(from, "from");
                Bundle args = new Bundle();
                args.putString("arg_from", from);
                args.putBoolean("arg_level_one_page", levelOnePage);
                args.putBoolean("arg_is_album", false);
                args.putLong("arg_parent_id", 1L);
                args.putInt("arg_sort_type", 1);
                args.putString("arg_title", "");
                fragment = new ImageMediaFragment();
                fragment.setArguments(args);
            } else {
                String from = getFrom();
                boolean levelOnePage = isLevelOnePage();
                Intrinsics.checkNotNullParameter(from, "from");
                Bundle args = new Bundle();
                args.putString("arg_from", from);
                args.putBoolean("arg_level_one_page", levelOnePage);
                args.putBoolean("arg_is_album", false);
                args.putLong("arg_parent_id", 1L);
                args.putInt("arg_sort_type", 1);
                args.putString("arg_title", "");
                fragment = new VideoMediaFragment();
                fragment.setArguments(args);
            }
            // Removes every child fragment, including any the framework restored after recreation,
            // so only the two new instances below end up in the container.
            FragmentTransaction clearTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment child : getChildFragmentManager().getFragments()) {
                clearTransaction.remove(child);
            }
            // This commit is queued before the one made by the simulated click below, so removal
            // happens before the new child is added.
            clearTransaction.commitAllowingStateLoss();
            mediaFragment = fragment;
            String from = getFrom();
            boolean levelOnePage = isLevelOnePage();
            int fileType = getFileType();
            Intrinsics.checkNotNullParameter(from, "from");
            Bundle albumArgs = new Bundle();
            albumArgs.putString("arg_from", from);
            albumArgs.putBoolean("arg_level_one_page", levelOnePage);
            albumArgs.putInt("fileType", fileType);
            AlbumsFragment albums = new AlbumsFragment();
            albums.setArguments(albumArgs);
            albumsFragment = albums;
            // The top icons must be set here, before the simulated click, because updateTabColors
            // tints drawable slot 1 (the top slot) of each tab.
            if (getFileType() == 11) {
                binding.albumCountText.setText(getString(2131951773));
                binding.albumCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), 2131231405), null, null);
                binding.albumTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), 2131231404), null, null);
            } else {
                binding.albumCountText.setText(getString(2131951774));
                binding.albumCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), 2131231407), null, null);
                binding.albumTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(requireContext(), 2131231406), null, null);
            }
            binding.albumCountText.setOnClickListener(this);
            binding.albumTitleText.setOnClickListener(this);
            binding.divider.setOnClickListener(this);
            // Reopens the albums tab when it was last chosen, except when opened from
            // "quick_access", which always starts on the media tab.
            if (settings.getBoolean("is_albums_file_type_" + getFileType(), false) && !Intrinsics.areEqual(getFrom(), "quick_access")) {
                binding.albumTitleText.callOnClick();
            } else {
                binding.albumCountText.callOnClick();
            }
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentMediaAlbumBinding inflate = FragmentMediaAlbumBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    /**
     * Hides the outgoing child only if it is attached, and adds the incoming child on first use or
     * shows it after that, so each child is created once and kept alive while hidden. Any
     * exception is caught, which leaves the earlier child state unchanged.
     */
    public final void switchFragment(Fragment hideFragment, Fragment showFragment) {
        try {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
            beginTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (hideFragment != null && hideFragment.isAdded()) {
                beginTransaction.hide(hideFragment);
            }
            if (showFragment != null) {
                if (!showFragment.isAdded()) {
                    beginTransaction.add(R.id.media_fragment_container, showFragment);
                } else {
                    beginTransaction.show(showFragment);
                }
            }
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    /**
     * Shows or hides albumLayout; does nothing when there is no binding.
     */
    public final void setLayoutVisible(boolean visible) {
        FragmentMediaAlbumBinding binding = (FragmentMediaAlbumBinding) this.binding;
        LinearLayout linearLayout = binding != null ? binding.albumLayout : null;
        if (linearLayout != null) {
            linearLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passing false marks the media tab as active and true marks the albums tab, setting both icon
     * tint and text color of each tab.
     */
    public final void updateTabColors(boolean isAlbumsSelected) {
        FragmentMediaAlbumBinding binding = (FragmentMediaAlbumBinding) this.binding;
        if (binding != null) {
            if (!isAlbumsSelected) {
                binding.albumCountText.getCompoundDrawables()[1].setTint(selectedColor);
                binding.albumCountText.setTextColor(selectedColor);
                binding.albumTitleText.getCompoundDrawables()[1].setTint(unselectedColor);
                binding.albumTitleText.setTextColor(unselectedColor);
            } else {
                binding.albumCountText.getCompoundDrawables()[1].setTint(unselectedColor);
                binding.albumCountText.setTextColor(unselectedColor);
                binding.albumTitleText.getCompoundDrawables()[1].setTint(selectedColor);
                binding.albumTitleText.setTextColor(selectedColor);
            }
        }
    }

}
