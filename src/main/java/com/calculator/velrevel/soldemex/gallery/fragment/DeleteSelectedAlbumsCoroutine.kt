package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import galbetor.DriveBackupUtils
import galbetor.Clock
import com.calculator.velrevel.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.SoldemexAnalytics
import com.calculator.velrevel.recycle.RecycleBinProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on IO. Only step 6 touches views, so it switches to Main.
 */
internal suspend fun DeleteSelectedAlbumsCoroutine(
    albums: List<DataHolder<FileAlbum>>,
    selectedEntities: MutableList<FileEntity>,
    deleteFromDrive: Boolean,
    fragment: AlbumsFragment,
) {
    // 1. Mark albums as deleted and hand them to the album repository
    val deletedAlbums = mutableListOf<FileAlbum>()
    albums.forEach {
        // This changes the shared FileAlbum objects, so the fragment's holders see isDeleted as
        // well.
        it.data.isDeleted = true
        deletedAlbums.add(it.data)
    }
    AlbumsFragment.viewModel(fragment).albumRepository.deleteAlbums(*deletedAlbums.toTypedArray())

    // 2. Mark files as recycled and update timestamps
    for (selectedEntity in selectedEntities) {
        // These are set before the repository and recycle-bin calls so that both store the
        // recycled flag and the new timestamp.
        selectedEntity.recycle = 1
        selectedEntity.lastUpdate = Clock.now()
    }

    // 3. Apply the drive deletion choice to the files
    DriveBackupUtils.updateFilesInDrive(selectedEntities, deleteFromDrive)

    // 4. Update the file entities and move them to the recycle bin
    FileRepository.getInstance().deleteFileEntities(*selectedEntities.toTypedArray())
    RecycleBinProvider.getInstance().recycle(*selectedEntities.toTypedArray())

    // 5. Pass the fragment's album key on
    SoldemexAnalytics.trackAlbumDelete(albumKey = fragment.albumKey)

    // 6. Refresh the fragment on the main thread
    withContext(Dispatchers.Main) {
        refreshAlbumsAfterDelete(fragment)
    }
}
