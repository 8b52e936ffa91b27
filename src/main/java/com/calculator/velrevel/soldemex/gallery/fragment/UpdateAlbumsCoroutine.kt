/*
 * Puts a newly loaded album list into the fragment. It hides the loading view, turns off the
 * parent's overlay, updates the selection count and redraws the adapter fully.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataHolder
import android.view.View
import com.calculator.velrevel.filemgr.data.FileAlbum

inline fun updateAlbumsCoroutine(
    data: MutableList<DataHolder<FileAlbum>>,
    instance: AlbumsFragment
) {
    // An empty list sets the loading view to GONE directly, and a non-empty list calls the view's
    // own hide().
    if (data.isEmpty()) {
        instance.getBinding()?.loadingView?.visibility = View.GONE
    } else {
        instance.getBinding()?.loadingView?.hide()
    }
    (instance.parentFragment as? MediaAlbumFragment)?.setOverlayVisible(false)
    instance.applySelectionCount(data.size)
    instance.getAdapter()?.setAlbums(data)
    instance.getAdapter()?.notifyDataSetChanged()
}
