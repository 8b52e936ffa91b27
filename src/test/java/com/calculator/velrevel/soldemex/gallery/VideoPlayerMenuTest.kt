package com.calculator.velrevel.soldemex.gallery

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.player.VideoPlayActivity
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.albumName
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.find
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.firstItem
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.hide
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.idle
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.stored
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.tap
import com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.waitFor
import galbetor.FileDataRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The vault player's more menu (VideoPlayActivity, from the vault home's Videos): rename and move to an album. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerMenuTest {
    private fun menu(player: VideoPlayActivity, entry: Int) {
        tap(player.findViewById(R.id.player_slide_tv_more))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(entry))
    }

    @Test
    fun playerMenuRenamesTheVideoAndMovesItIntoANewAlbum() {
        val video = HiddenVideosTest.placeVideo("reef.mp4")
        val gallery = HiddenVideosTest.openVideos()
        val vault = gallery.findViewById<RecyclerView>(R.id.mediaRvGrid)
        hide(gallery, AllFileSide.Videos, video)
        waitFor { vault.adapter!!.itemCount == 1 }
        tap(firstItem(vault))
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java,
            shadowOf(gallery).nextStartedActivity).setup().get()
        idle()

        menu(player, R.id.menuRename)
        waitFor { find(player.supportFragmentManager, "RenameDialog") != null }
        val rename = find(player.supportFragmentManager, "RenameDialog").requireView()
        rename.findViewById<EditText>(R.id.etRename).setText("coral")
        tap(rename.findViewById(R.id.tvOk))
        waitFor { stored(12).single().name == "coral.mp4" }
        assertEquals("coral.mp4", stored(12).single().name)

        menu(player, R.id.menuMoveToAlbum)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 0 }
        tap(firstItem(list)) // the list's first row creates an album
        val naming = ShadowDialog.getLatestDialog()
        naming.findViewById<EditText>(R.id.etRename).setText("Reefs")
        tap(naming.findViewById(R.id.tvOk))
        waitFor { stored(12).single().parentId != FileDataRepository.getRootFolderId() }
        assertEquals("Reefs", albumName(stored(12).single().parentId))
    }
}
