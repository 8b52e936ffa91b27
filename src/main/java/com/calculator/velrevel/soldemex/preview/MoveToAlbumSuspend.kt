package com.calculator.velrevel.soldemex.preview

import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import galbetor.AppUtils2
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

internal class MoveToAlbumSuspend(
    private val album: FileAlbum,
    private val popup: PhotoPreviewPopup,
) {
    operator fun invoke() {
        // An empty album name falls back to MediaFragment.getAlbumName(activity, 11).
        val albumName = album.name.ifEmpty { MediaFragment.getAlbumName(popup.activity, 11) }
        AppUtils2.showMessageToast(
            AppUtils2.getAppStringFormatted(
                R.string.move_to_xxx_album,
                albumName
            )
        )
        popup.selectedIndex = popup.currentIndex
        // The change is reported and the item dropped only when loaded from the database and
        // selectedIndex is in range. Otherwise just the toast and selectedIndex
        // apply.
        if (popup.isLoadFromDb &&
            popup.selectedIndex >= 0 &&
            popup.selectedIndex < popup.photoList.size
        ) {
            popup.pageChangeListener?.onFileEntityChanged(
                popup.selectedIndex,
                popup.photoList[popup.selectedIndex],
            )
            popup.callRemoveCurrentItem()
        }
    }
}
