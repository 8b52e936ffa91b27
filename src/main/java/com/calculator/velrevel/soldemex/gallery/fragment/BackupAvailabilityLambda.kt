/*
 * Returns the view model's backup availability for the fragment's current folder settings.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

internal suspend fun backupAvailability(fragment: MediaFragment) =
    fragment.viewModel.checkBackupAvailable(fragment.isBackupEnabled, fragment.folderId, fragment.mediaType)
