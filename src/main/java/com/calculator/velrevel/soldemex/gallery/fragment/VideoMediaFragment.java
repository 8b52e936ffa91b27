/*
 * Shows a grid of video files whose behaviour depends on the argument bundle built by newInstance.
 * With a bundle, the source path, parent id, sort type, title, album flag and level-one flag come
 * from its keys; without one, fixed fallbacks apply. onCreate takes the sort type from the bundle
 * in album mode or from saved settings otherwise, then starts loading. Tapping an item launches
 * the video player with the data of every grid item and the tapped index.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import galbetor.AnalyticsTracker2;
import galbetor.AppSecondAdHelper;
import galbetor.BaseMediaItem2;
import galbetor.FileRepository;
import galbetor.ReservedSlot80;
import galbetor.Toggleable;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFile;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.player.VideoPlayActivity;
import com.calculator.velrevel.setting.SettingPrefs;

import java.util.ArrayList;
import java.util.List;

public final class VideoMediaFragment extends MediaFragment {

    @Override
    public String getRootPath() {
        // Falls back to "video_media_other" when there is no bundle or the key holds no string;
        // openFolder overwrites this key, so later calls return the new value.
        String from = getArguments() != null ? getArguments().getString("arg_from") : null;
        return from != null ? from : "video_media_other";
    }

    @Override
    public long getMaxFileSize() {
        // With a bundle this returns arg_parent_id, which is 0 if the key was never set; only a
        // missing bundle falls back to the repository's total size.
        return getArguments() != null ?
                getArguments().getLong("arg_parent_id") : FileRepository.Default.getInstance().getTotalSize();
    }

    @Override
    public AllFileSide[] getSideItems() {
        return new AllFileSide[]{AllFileSide.Videos, AllFileSide.FromFolder};
    }

    @Override
    public int getTitleResId() {
        return 12;
    }

    @Override
    public String getFolderName() {
        String title;
        // In album mode arg_title wins, with my_videos used when the key is absent; a missing
        // bundle gives null from the ternary, which the next line replaces. An empty stored title
        // is returned as is.
        if (isAlternateMenuEnabled()) {
            title = getString(R.string.my_videos);
            title = getArguments() != null ? getArguments().getString("arg_title", title) : null;
            if (title == null) title = getString(R.string.my_videos);
        } else {
            title = getString(R.string.videos);
        }
        return title;
    }

    @Override
    public boolean isAlternateMenuEnabled() {
        return getArguments() != null && getArguments().getBoolean("arg_is_album");
    }

    @Override
    public boolean isLevelOnePage() {
        return getArguments() != null && getArguments().getBoolean("arg_level_one_page");
    }

    @Override
    public void bindThumbnail(ImageView imageView, final FileEntity file, int index) {
        // Tapping a thumbnail opens the player instead of loading an image into imageView.
        launchPlayer(file, index);
    }

    @Override
    public boolean handleExtraBack() {
        return super.handleExtraBack();
    }

    @Override
    public void openFolder(String from) {
        // Without a bundle the new source is dropped, and getRootPath keeps returning the
        // fallback.
        if (getArguments() != null) getArguments().putString("arg_from", from);
    }

    public int getSortType3() {
        // A bundle without this key yields 0 from getInt, not the 1 used when there is no bundle.
        return getArguments() != null ? getArguments().getInt("arg_sort_type") : 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int sortType;
        // Album mode reads parent id and sort type from the bundle; otherwise the sort type comes
        // from settings keyed by the videos label and the title id. The sort type is set before
        // updateSortLabel and showLoading run.
        if (isAlternateMenuEnabled()) {

            AnalyticsTracker2.Companion.trackAlbumsOpen(12);

            getViewModel().setParentId(getMaxFileSize());
            sortType = getSortType3();
        } else {
            SettingPrefs.Companion companion = SettingPrefs.Companion;
            String string1 = getString(AllFile.Videos.getLabelName());
            sortType = companion.getSortType(string1, getTitleResId());
        }
        setSortType(sortType);
        updateSortLabel();
        showLoading();
    }

    private void launchPlayer(FileEntity entity, int index) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        String from = getRootPath();
        List dataList = new ArrayList<>();
        // The player gets the whole grid list, and index is the tapped file's place in it.
        for (Toggleable item : getGridItems()) dataList.add(item.getData());
        getStartActivityLauncher().launch(
                VideoPlayActivity.Companion.buildIntentWithDefaults(VideoPlayActivity.Companion,
                        activity,
                        dataList,
                        index,
                        from,
                        false,
                        isAlternateMenuEnabled(),
                        16,
                        null
                )
        );

        if (AppSecondAdHelper.Companion.isEnabled()) {
            VideoPlayActivity.Companion.openGalleryFromSource(from, activity);
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }


        public static VideoMediaFragment createWithDefaults(VideoMediaFragment.Companion companion, String from, boolean levelOnePage, boolean isAlbum, long parentId, int sortType, String title, int i, Object obj) {
            // Each set bit of i swaps a parameter for its default: 2 clears levelOnePage, 4 clears
            // isAlbum, 8 uses the repository total size as parent id, 16 uses sort type 1 and 32
            // uses an empty title; from is always passed. For i = 40 (8 | 32), parentId becomes
            // the total size and title becomes "".
            boolean isLevel = (i & 2) == 0 ? levelOnePage : false;
            boolean isAlb = (i & 4) == 0 ? isAlbum : false;
            return companion.newInstance(from, isLevel, isAlb, (i & 8) == 0 ? parentId : FileRepository.Default.getInstance().getTotalSize(), (i & 16) == 0 ? sortType : 1, (i & 32) == 0 ? title : "");
        }


        public final VideoMediaFragment newInstance(String from, boolean levelOnePage, boolean isAlbum, long parentId, int sortType, String title) {
            Bundle bundle = new Bundle();
            bundle.putString("arg_from", from);
            bundle.putBoolean("arg_level_one_page", levelOnePage);
            bundle.putBoolean("arg_is_album", isAlbum);
            bundle.putLong("arg_parent_id", parentId);
            bundle.putInt("arg_sort_type", sortType);
            bundle.putString("arg_title", title);
            VideoMediaFragment fragment = new VideoMediaFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion(null);
}
