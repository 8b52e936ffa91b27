/*
 * Handles a choice from the sort popup by updating the fragment's sort type and cached ascending
 * flag. In a single album, the change goes to the view model, and the new option is published from
 * its callback. In other views, changed values are saved per layout in SortSettings, the option is
 * published at once, and the layout visibility is refreshed.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SortSettings

class SortListener(
    private val fragment: MediaFragment
) : SortPopupWindow.OnSortSelectedListener {
    override fun onSortSelected(sortBean: SortPopupWindow.SortOption, isAscending: Boolean) {
        // Does nothing once the fragment is no longer added.
        if (!fragment.isAdded) return
        if (fragment.isSingleAlbum()) {
            if (fragment.sortOption != sortBean.sortType) {
                fragment.sortOption = sortBean.sortType
            }
            if (MediaFragment.getCachedBoolean(fragment) != isAscending) {
                MediaFragment.setCachedBoolean(fragment, isAscending)
            }
            fragment.mediaViewModel.changeSortType(
                fragment.albumId,
                sortBean.sortType,
                isAscending
            ) {
                // The option is published from the callback passed to changeSortType, not
                // directly.
                fragment.mediaViewModel.sortOption.value = sortBean
            }
        } else {
            if (fragment.sortOption != sortBean.sortType) {
                fragment.sortOption = sortBean.sortType
                // The sort type is saved under the layout id, and only when it differs from the
                // current one.
                SortSettings.putSortType(fragment.layoutId, sortBean.sortType)
            }
            if (MediaFragment.getCachedBoolean(fragment) != isAscending) {
                MediaFragment.setCachedBoolean(fragment, isAscending)
                SortSettings.putDescending(fragment.layoutId, isAscending)
            }
            fragment.mediaViewModel.sortOption.value = sortBean
            fragment.setLayoutVisible()
        }
    }
}
