/*
 * Applies a sort choice from the sort popup to a MediaFragment. For a single album, it updates the
 * fragment's mode and direction and has the view model store the album's sort. It publishes the
 * option only in that call's callback. Otherwise each changed value is saved per media type to
 * settings. The option is then published at once and the fragment reloads through onAlbumChanged.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SettingPrefs

class SortChangeListener(
    private val galleryFragmentImpl: MediaFragment
) : SortPopupWindow.SortListener {
    override fun onSortChanged(sortBean: SortPopupWindow.SortOption, isAscending: Boolean) {
        // A callback arriving while the fragment is not added changes nothing.
        if (!galleryFragmentImpl.isAdded) {
            return
        }

        if (galleryFragmentImpl.isSingleAlbum) {
            if (galleryFragmentImpl.sortMode != sortBean.sortMode) {
                galleryFragmentImpl.sortMode = sortBean.sortMode
            }
            if (galleryFragmentImpl.sortAscending != isAscending) {
                galleryFragmentImpl.sortAscending = isAscending
            }
            galleryFragmentImpl.viewModel.updateAlbumSort(
                galleryFragmentImpl.albumId,
                sortBean.sortMode,
                isAscending
            ) {
                updateSortOption(galleryFragmentImpl, sortBean)
            }
            return
        }

        // Settings are written only for values that actually changed, so re-picking the current
        // sort writes nothing but still publishes the option and reloads.
        if (galleryFragmentImpl.sortMode != sortBean.sortMode) {
            galleryFragmentImpl.sortMode = sortBean.sortMode
            SettingPrefs.accessor.saveSortMode(
                galleryFragmentImpl.mediaType,
                sortBean.sortMode
            )
        }
        if (galleryFragmentImpl.sortAscending != isAscending) {
            galleryFragmentImpl.sortAscending = isAscending
            SettingPrefs.accessor.saveSortAscending(
                galleryFragmentImpl.mediaType,
                isAscending
            )
        }

        galleryFragmentImpl.viewModel.progressLiveData.value = sortBean
        galleryFragmentImpl.onAlbumChanged()
    }

    private fun updateSortOption(
        galleryFragmentImpl: MediaFragment,
        selectedSort: SortPopupWindow.SortOption
    ) {
        // Runs only when updateAlbumSort invokes its callback.
        galleryFragmentImpl.viewModel.progressLiveData.value = selectedSort
    }
}
