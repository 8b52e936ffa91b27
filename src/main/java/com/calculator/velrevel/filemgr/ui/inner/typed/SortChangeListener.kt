/*
 * Applies a SortPopupWindow choice by storing the sort type and the direction per file type only
 * when each differs from the fragment's current value, then always posting the chosen option to
 * the view model's sort LiveData.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.calculator.velrevel.soldemex.gallery.dialog.SortPopupWindow
import com.calculator.velrevel.setting.SortSettings

class SortChangeListener(
    private val fragment: FilemgrTypedFragment
): SortPopupWindow.OnSortSelectedListener {

    override fun onSortSelected(sortBean: SortPopupWindow.SortOption, isDesc: Boolean) {
        if (fragment.selectedSortType != sortBean.sortType) {
            fragment.selectedSortType = sortBean.sortType
            SortSettings.setSortType(fragment.fileType, sortBean.sortType)
        }
        if (fragment.isDescending != isDesc) {
            fragment.isDescending = isDesc
            SortSettings.setDescending(fragment.fileType, isDesc)
        }
        fragment.mViewModel.getSortLiveData().value = sortBean
    }
}
