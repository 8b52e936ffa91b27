package com.calculator.velrevel.filemgr

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.HostMediaStore
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.ui.inner.typed.AllFilesTabFragment
import com.calculator.velrevel.filemgr.ui.inner.typed.FilemgrTypedFragment
import com.calculator.velrevel.filemgr.ui.main.FileMgrFragment
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.soldemex.view.UnHideEnsureDialog
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut
import com.calculator.velrevel.recycle.ui.PreviewImgInRecycleActivity
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog
import com.file.explorer.clean.ui.CleanGodActivity
import galbetor.FileHideManager
import galbetor.FileOperations
import java.io.File
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * The vault's Files, from the vault home: its type list and add menu name their types; a document picked from its
 * folder is hidden, listed under Documents and unhidden back; the Documents list sorts by name; hidden files deleted
 * from the list wait in the recycle bin (its own shortcut), to be restored or deleted for good; a photo there opens in
 * the bin's preview and is restored.
 * Hiding an SD card photo with little space left warns, and its "Clean storage" opens the cleaner.
 */
@RunWith(RobolectricTestRunner::class)
class FileManagerTest {
    @Test
    fun documentHiddenFromItsFolderIsListedByTypeAndUnhiddenBack() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304) // free space on every path
        val doc = File(Environment.getExternalStorageDirectory(), "Download/report.pdf")
        doc.parentFile!!.mkdirs()
        doc.writeText("quarterly report")

        val app = RuntimeEnvironment.getApplication()
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val main = page<FileMgrFragment>(files.supportFragmentManager)

        main.requireView().findViewById<View>(R.id.filemgr_fragment_main_add).performClick()
        val side = main.requireView().findViewById<ViewGroup>(R.id.filemgr_fragment_all_files_container)
        tap(side, app.getString(AllFileSide.FromFolder.title), R.id.filemgr_item_side_images)
        val picker = page<FromFolderFragment>(files.supportFragmentManager).requireView()
        tap(picker.findViewById(R.id.filemgr_details_rv), "Download")
        tap(picker.findViewById(R.id.filemgr_details_rv), "report.pdf")
        picker.findViewById<View>(R.id.filemgr_fragment_details_bottom_hide).performClick()
        settle { !doc.exists() }

        val typed = documents(files)
        val list = typed.requireView().findViewById<RecyclerView>(R.id.filemgr_rv)
        settle { row(list, "report.pdf") != null }

        typed.requireView().findViewById<View>(R.id.ivEdit).performClick()
        tap(list, "report.pdf")
        typed.requireView().findViewById<View>(R.id.filemgr_folder_unhide).performClick()
        val ensure = page<UnHideEnsureDialog>(typed.childFragmentManager).requireView()
        Thread.sleep(550) // the dialog's click throttle (wall clock)
        ensure.findViewById<View>(R.id.tvOk).performClick()
        settle { doc.exists() && row(list, "report.pdf") == null }
        assertEquals("quarterly report", doc.readText())
    }

    @Test
    fun deletedFilesWaitInRecycleBinToBeRestoredOrDeletedForGood() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val hidden = listOf("a.pdf", "b.pdf").map { name ->
            val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(name) }
            runBlocking { FileHideManager.getInstance().hideFile(file, 0, 1, "application/pdf")!! }
        }
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val typed = documents(files)
        val list = typed.requireView().findViewById<RecyclerView>(R.id.filemgr_rv)
        settle { row(list, "b.pdf") != null }
        typed.requireView().findViewById<View>(R.id.ivEdit).performClick()
        tap(list, "a.pdf")
        tap(list, "b.pdf")
        typed.requireView().findViewById<View>(R.id.filemgr_folder_delete).performClick()
        settle { list.childCount == 0 }

        val bin = Robolectric.buildActivity(RecycleActivity::class.java, fromVaultHome(Shortcut.RECYCLE)).setup().get()
        val binList = bin.findViewById<RecyclerView>(R.id.mediaRv)
        settle { row(binList, "a.pdf") != null && row(binList, "b.pdf") != null }
        row(binList, "a.pdf")!!.performLongClick()
        val restore = bin.findViewById<View>(R.id.tvRestore)
        val delete = bin.findViewById<View>(R.id.tvDelete)
        settle { restore.getGlobalVisibleRect(Rect()) && delete.getGlobalVisibleRect(Rect()) }
        assertEquals("Restore and Delete stand side by side", restore.top, delete.top)
        bin.findViewById<View>(R.id.tvRestore).performClick()
        settle { row(binList, "a.pdf") == null && row(list, "a.pdf") != null }

        row(binList, "b.pdf")!!.performLongClick()
        bin.findViewById<View>(R.id.tvDelete).performClick()
        val ensure = page<EnsureDeleteDialog>(bin.supportFragmentManager).requireView()
        ensure.findViewById<View>(R.id.tvDelete).performClick()
        settle { row(binList, "b.pdf") == null }
        assertTrue(hidden[0].realFile.exists())
        assertFalse(hidden[1].realFile.exists())
    }

    @Test
    fun typeListAndAddMenuShowTheirTypesNames() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val main = page<FileMgrFragment>(files.supportFragmentManager)
        val types = page<AllFilesTabFragment>(main.childFragmentManager).requireView()
            .findViewById<RecyclerView>(R.id.filemgr_fragment_all_files_rv)
        settle { row(types, "Images") != null && row(types, "Videos") != null }
        main.requireView().findViewById<View>(R.id.filemgr_fragment_main_add).performClick()
        val side = main.requireView().findViewById<ViewGroup>(R.id.filemgr_fragment_all_files_container)
        settle { listOf("Images", "Videos", "Camera").all { row(side, it) != null } }
    }

    @Test
    fun documentsAreSortedByNameBothWays() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        for (name in listOf("a.pdf", "b.pdf")) {
            val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(name) }
            runBlocking { FileHideManager.getInstance().hideFile(file, 0, 1, "application/pdf")!! }
            Thread.sleep(5) // b is added later
        }
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val typed = documents(files)
        val list = typed.requireView().findViewById<RecyclerView>(R.id.filemgr_rv)
        settle { first(list, "b.pdf") } // newest first
        typed.requireView().findViewById<View>(R.id.ivSortMode).performClick()
        val sorts = shadowOf(files.application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_gallery_sort)
        tap(sorts, files.getString(R.string.name))
        settle { first(list, "a.pdf") }
        tap(sorts, files.getString(R.string.name)) // the chosen sort again: the other way
        settle { first(list, "b.pdf") }
    }

    @Test
    fun binRowsTappedAfterEditAreRestored() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        for (name in listOf("cove.png", "dune.png")) { // photos: the documents list of the sort test stays as it is
            val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(name) }
            runBlocking { FileOperations.getInstance().moveFilesToRecycle(FileHideManager.getInstance().hideFile(file, 0, 1, "image/png")!!) }
        }
        val bin = Robolectric.buildActivity(RecycleActivity::class.java, fromVaultHome(Shortcut.RECYCLE)).setup().get()
        val binList = bin.findViewById<RecyclerView>(R.id.mediaRv)
        settle { row(binList, "dune.png") != null }
        bin.findViewById<View>(R.id.ivEdit).performClick()
        tap(binList, "cove.png")
        tap(binList, "dune.png")
        bin.findViewById<View>(R.id.tvRestore).performClick()
        settle { row(binList, "cove.png") == null && row(binList, "dune.png") == null }
    }

    @Test
    fun photoInRecycleBinIsPreviewedAndRestored() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        val file = File(Environment.getExternalStorageDirectory(), "sea.png").apply { writeText("png") }
        val photo = runBlocking { FileHideManager.getInstance().hideFile(file, 0, 1, "image/png")!! }
        runBlocking { FileOperations.getInstance().moveFilesToRecycle(photo) } // as the photo vault's delete does
        val bin = Robolectric.buildActivity(RecycleActivity::class.java, fromVaultHome(Shortcut.RECYCLE)).setup().get()
        val binList = bin.findViewById<RecyclerView>(R.id.mediaRv)
        settle { binList.findViewHolderForAdapterPosition(1) != null }
        binList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(bin).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(PreviewImgInRecycleActivity::class.java, open.intent).setup().get()
        preview.findViewById<View>(R.id.tvRestore).performClick()
        settle { preview.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        val records = runBlocking { FileOperations.getInstance().countRecycledFiles() } // every record
        assertEquals(0L, records.single { it.id == photo.id }.recycleTime) // out of the bin
        assertTrue(photo.realFile.exists())
    }

    /** Opens the vault home as unlock does, taps that shortcut and answers the screen it starts. */
    private fun fromVaultHome(shortcut: Shortcut): Intent {
        val app = RuntimeEnvironment.getApplication()
        LauncherActivity.startLauncherNewTask(app)
        val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle { home.desktop.findShortcutView(shortcut) != null }
        Thread.sleep(550) // click throttles measure wall-clock time (a tap of the test before may be recent)
        home.desktop.findShortcutView(shortcut)!!.performClick()
        settle { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /** Files' main page -> the Documents row of the type list. */
    private fun documents(files: FileManagerActivity): FilemgrTypedFragment {
        val main = page<FileMgrFragment>(files.supportFragmentManager)
        val types = page<AllFilesTabFragment>(main.childFragmentManager).requireView()
            .findViewById<RecyclerView>(R.id.filemgr_fragment_all_files_rv)
        settle { types.findViewHolderForAdapterPosition(AllFile.Documents.ordinal) != null }
        types.findViewHolderForAdapterPosition(AllFile.Documents.ordinal)!!.itemView.performClick()
        return page(files.supportFragmentManager)
    }

    private fun first(list: RecyclerView, text: String): Boolean =
        list.findViewHolderForAdapterPosition(0)?.let { shows(it.itemView, text) } == true

    @Test
    fun documentOfTheSharedStorageIsListedByTheDocumentsPicker() {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304)
        HostMediaStore.install()
        File(Environment.getExternalStorageDirectory(), "Documents/notes.pdf").apply { parentFile!!.mkdirs(); writeText("notes") }
        File(Environment.getExternalStorageDirectory(), "Pictures/beach.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }

        val app = RuntimeEnvironment.getApplication()
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val main = page<FileMgrFragment>(files.supportFragmentManager)
        main.requireView().findViewById<View>(R.id.filemgr_fragment_main_add).performClick()
        val side = main.requireView().findViewById<ViewGroup>(R.id.filemgr_fragment_all_files_container)
        tap(side, app.getString(AllFileSide.Documents.title), R.id.filemgr_item_side_images)
        val grid = page<FromMediaFragment>(files.supportFragmentManager).requireView()
            .findViewById<RecyclerView>(R.id.filemgr_fragment_details_rv)
        settle { row(grid, "notes.pdf") != null } // the media index's files table: the pdf, not the picture
        assertEquals(1, grid.childCount)
    }

    @Test
    fun lowStorageWarningWhenHidingAnSdCardPhotoOpensTheCleaner() {
        ShadowStatFs.registerStats("/", 8_388_608, 65_536, 65_536) // 256 MiB free of 32 GiB: under the 5% that warns
        HostMediaStore.install()
        val sdCard = ShadowEnvironment.addExternalDir("sdcard")
        HostMediaStore.addVolume(sdCard)
        File(sdCard, "Pictures/beach.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }

        val app = RuntimeEnvironment.getApplication()
        val files = Robolectric.buildActivity(FileManagerActivity::class.java, fromVaultHome(Shortcut.FILE_MANAGER)).setup().get()
        val main = page<FileMgrFragment>(files.supportFragmentManager)
        main.requireView().findViewById<View>(R.id.filemgr_fragment_main_add).performClick()
        val side = main.requireView().findViewById<ViewGroup>(R.id.filemgr_fragment_all_files_container)
        tap(side, app.getString(AllFileSide.Images.title), R.id.filemgr_item_side_images)
        val picker = page<FromMediaFragment>(files.supportFragmentManager).requireView()
        val grid = picker.findViewById<RecyclerView>(R.id.filemgr_fragment_details_rv)
        settle { grid.childCount == 1 }
        Thread.sleep(550)
        grid.getChildAt(0).performClick()
        settle { true }
        picker.findViewById<View>(R.id.filemgr_fragment_details_bottom_hide).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick() // "Clean storage"
        val started = shadowOf(files).nextStartedActivity
        assertEquals(CleanGodActivity::class.java.name, started.component!!.className)
        val cleaner = Robolectric.buildActivity(CleanGodActivity::class.java, started).setup().get()
        settle { cleaner.findViewById<View>(com.file.explorer.clean.R.id.lottieView) != null } // the cleaner's home
        assertTrue(File(sdCard, "Pictures/beach.jpg").exists()) // nothing was hidden
    }

    private inline fun <reified T : Fragment> page(fm: FragmentManager): T {
        settle { fm.fragments.any { it is T && it.view != null } }
        return fm.fragments.last { it is T } as T
    }

    /** Waits for the row that shows [text] and taps it (or its view [id]). */
    private fun tap(list: ViewGroup, text: String, id: Int = View.NO_ID) {
        settle { row(list, text) != null }
        Thread.sleep(550) // click throttles measure wall-clock time
        val row = row(list, text)!!
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
        settle { true }
    }

    private fun row(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> text.contentEquals(view.text)
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Runs the main looper (and lets background work go on) until [done] holds. */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
