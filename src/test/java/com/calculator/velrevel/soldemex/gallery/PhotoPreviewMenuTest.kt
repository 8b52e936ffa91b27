package com.calculator.velrevel.soldemex.gallery

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.albumName
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.find
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.firstItem
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.stored
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.tap
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.waitFor
import galbetor.FileDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The photo preview's more menu (PhotoPreviewPopup): "Rename" and "Move to album" are saved in the vault. */
@RunWith(RobolectricTestRunner::class)
class PhotoPreviewMenuTest {
    private val photos = HiddenPhotosTest()

    @After
    fun windowsAsBefore() = photos.windowsAsBefore()

    /** Taps the preview's more button, then that entry of the menu it pops up. */
    private fun menu(gallery: GalleryOfImagesActivity, entry: Int) {
        tap(gallery.findViewById(R.id.cameraPhotoMore))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(entry))
    }

    @Test
    fun previewMenuRenamesThePhotoAndMovesItIntoANewAlbum() {
        val gallery = PhotoPreviewTest.preview(photos, "dune.jpg")
        menu(gallery, R.id.menuRename)
        waitFor { find(gallery.supportFragmentManager, "RenameDialog") != null }
        val rename = find(gallery.supportFragmentManager, "RenameDialog").requireView()
        rename.findViewById<EditText>(R.id.etRename).setText("desert")
        tap(rename.findViewById(R.id.tvOk))
        waitFor { stored(11).single().name == "desert.jpg" }
        assertEquals("desert.jpg", stored(11).single().name)

        menu(gallery, R.id.menuMoveToAlbum)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 0 }
        tap(firstItem(list)) // the list's first row creates an album
        val naming: Dialog = ShadowDialog.getLatestDialog()
        naming.findViewById<EditText>(R.id.etRename).setText("Dunes")
        tap(naming.findViewById(R.id.tvOk))
        waitFor { stored(11).single().parentId != FileDataRepository.getRootFolderId() }
        assertEquals("Dunes", albumName(stored(11).single().parentId))
    }

    @Test
    fun renameOffersTheNameWithOnlyItsExtensionTakenOff() {
        val home = HiddenPhotosTest.openHome() // the dialog of the preview's Rename, over the vault home
        com.calculator.hideu.magicam.view.RenameDialog.show(home, home.supportFragmentManager, "dune.v2.jpg") { _, _ -> }
        waitFor { find(home.supportFragmentManager, "RenameDialog")?.view != null }
        val rename = find(home.supportFragmentManager, "RenameDialog") as DialogFragment
        assertEquals("dune.v2", rename.requireView().findViewById<EditText>(R.id.etRename).text.toString())
        rename.dismiss()
    }
}
