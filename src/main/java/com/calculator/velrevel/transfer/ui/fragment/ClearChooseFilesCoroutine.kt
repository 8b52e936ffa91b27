/*
 * Empties the view model's chosen-file list, if it exists, and sets its loading state to false.
 */
package com.calculator.velrevel.transfer.ui.fragment

class ClearChooseFilesCoroutine(
    private val fragment: TransferConnectedFragment
) {

    suspend fun run() {
        fragment.viewModel.chooseFileList.value?.clear()
        fragment.viewModel.loadingState.value = false
    }
}
