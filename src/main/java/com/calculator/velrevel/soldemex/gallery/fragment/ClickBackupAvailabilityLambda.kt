/*
 * Returns, as a Boolean, whether the view model reports backup available for this fragment's
 * folder and media type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

internal suspend fun getClickBackupAvailability(fragment: MediaFragment): Boolean {
    return fragment.viewModel.checkBackupAvailable(
        fragment.isBackupEnabled,
        fragment.folderId,
        fragment.mediaType
    )
}
