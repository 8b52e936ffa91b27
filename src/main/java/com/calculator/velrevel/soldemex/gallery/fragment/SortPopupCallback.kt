/*
 * Applies a sort choice from the popup to a MediaFragment. With the alternate menu enabled, it
 * updates the fragment's fields and lets the view model re-sort, publishing the option from that
 * call's callback. Otherwise it saves any changed values per title resource, publishes the option
 * right away and reloads the data.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SettingPrefs

/**
 * Callback for sorting popup.
 *
 * @property fragment Reference to the parent [MediaFragment] instance.
 */
internal class SortPopupCallback(private val fragment: MediaFragment) : SortPopupWindow.SortListener {

    override fun onSortSelected(sortBean: SortPopupWindow.SortOption, isAscendingOrder: Boolean) {
        // Ignores selections that arrive while the fragment is not attached.
        if (!fragment.isAdded) return

        if (fragment.isAlternateMenuEnabled) {
            if (fragment.sortType != sortBean.sortType) {
                fragment.sortType = sortBean.sortType
            }
            if (fragment.cachedTipFlag != isAscendingOrder) {
                fragment.cachedTipFlag = isAscendingOrder
            }
            // Here sortOption is set only inside the lambda passed to changeSortType, and nothing
            // is written to SettingPrefs.
            fragment.viewModel.changeSortType(
                fragment.maxFileSize,
                sortBean.sortType,
                isAscendingOrder
            ) {
                fragment.viewModel.sortOption.value = sortBean
            }
        } else {
            if (fragment.sortType != sortBean.sortType) {
                fragment.sortType = sortBean.sortType
                // Saved only when the value changed, keyed by titleResId, so each title keeps its
                // own sort type.
                SettingPrefs.saveSortType(
                    fragment.titleResId,
                    sortBean.sortType
                )
            }
            if (fragment.cachedTipFlag != isAscendingOrder) {
                fragment.cachedTipFlag = isAscendingOrder
                SettingPrefs.saveAscending(
                    fragment.titleResId,
                    isAscendingOrder
                )
            }
            fragment.viewModel.sortOption.value = sortBean
            // This runs even when neither value changed, so choosing the same option again still
            // reloads.
            fragment.onDataLoaded()
        }
    }
}
