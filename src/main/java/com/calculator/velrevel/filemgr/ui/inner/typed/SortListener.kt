/*
 * Keeps the fragment's sort type and direction, their saved settings per fileType2, and the view
 * model's sort type in step with the popup choice.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SettingPrefs

/**
 * Sort listener for the sort popup: when user selects a sort type, persist and update ViewModel.
 */
class SortListener internal constructor(
    private val fragment: FilemgrTypedFragment
) : SortPopupWindow.OnSortSelectedListener {
    
    override fun onSortSelected(sortBean: SortPopupWindow.SortBean, asc: Boolean) {
        // Each setting is saved only when it differs from the fragment's current value.
        if (fragment.sortType != sortBean.type) {
            fragment.sortType = sortBean.type
            SettingPrefs.setFileSortType(fragment.fileType2, sortBean.type)
        }
        if (fragment.ascending != asc) {
            fragment.ascending = asc
            SettingPrefs.setFileSortAsc(fragment.fileType2, asc)
        }
        // Set on every call, even when only the direction changed.
        fragment.mViewModel.sortType.value = sortBean.type
    }
}
