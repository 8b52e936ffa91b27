/*
 * Clears the selected-files map in place when it exists, and always sets loadingState to false.
 */
package com.calculator.velrevel.transfer.ui.fragment

/**
 * 清空已选文件
 */
internal class TransferConnectedFragmentClearFiles(
    private val fragment: TransferConnectedFragment
) {

    fun run() {
        // 清除所有选中的文件
        fragment.viewModel.filesByTab.value?.clear()
        fragment.viewModel.loadingState.value = false
    }

}
