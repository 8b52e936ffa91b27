/*
 * Shows a folder's files in a selectable list and offers delete, rename, move and unhide actions
 * on the current selection. setupViews binds the list to the select adapter, starts
 * FolderLoadCoroutine and wires the action views to confirmation dialogs. Each dialog's callback
 * hands the work to a coroutine helper, which receives this fragment. Moving goes through
 * showMovePanel, which lists the folder pairs from the repository, and then moveFiles, which
 * reparents the entities one by one. moveMode records that a move was made, so the next back press
 * reloads the list instead of leaving.
 */
package com.calculator.hideu.filemgr.ui.inner.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import galbetor.Analytics
import com.calculator.hideu.databinding.FilemgrFragmentFolderBinding
import galbetor.FileRepository
import com.calculator.hideu.filemgr.base.BaseSelectAdapter
import com.calculator.velrevel.filemgr.base.BaseSelectFragment
import com.calculator.velrevel.filemgr.data.FilemgrFile
import com.calculator.velrevel.filemgr.dialog.CreateFolderDialog
import com.calculator.hideu.filemgr.model.FolderItem
import com.calculator.velrevel.filemgr.ui.main.adapters.FolderMoveAdapter
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog
import com.calculator.velrevel.soldemex.view.HideOptionLoadingDialog
import com.calculator.velrevel.soldemex.view.RenameDialog
import com.calculator.velrevel.soldemex.view.UnHideEnsureDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilemgrFolderFragment: BaseSelectFragment() {
    /**
     * Held here but not read in the code shown.
     */
    var pageName = "filemanager_folder_detail"
    /**
     * Takes one of the MoveMode constants. moveFiles sets it to DOING, and onBackPressed consumes
     * one back press to put it back to NONE.
     */
    var moveMode = MoveMode.NONE

    override fun createAdapter(): BaseSelectAdapter {
        // Both callbacks receive this fragment, so opening and selecting items can call back into
        // it.
        return FolderSelectAdapter(mGlideRequestManager, FolderFileOpenCallback(this), FolderSelectCallback(this))
    }

    /**
     * The selection is cleared before the binding check, so it is dropped even when no
     * FilemgrFragmentFolderBinding is bound.
     */
    fun exitSelectMode() {
        selectAdapter().clearSelection()
        val vb = binding as? FilemgrFragmentFolderBinding ?: return
        vb.b.visibility = View.GONE
        (selectAdapter() as FolderSelectAdapter).exitRequested = true
    }

    /**
     * Dims a view to half alpha and stops it taking clicks; the view stays visible.
     */
    fun setViewEnabled(view: View, enable: Boolean) {
        if (enable) {
            view.alpha = 1f
            view.isClickable = true
        } else {
            view.alpha = 0.5f
            view.isClickable = false
        }
    }

    /**
     * Runs on IO but switches to Main for each adapter change. Every entity is saved with its new
     * parentId before its row is removed, so the list never shows rows that were not stored.
     */
    fun moveFiles(list: List<FilemgrFile>, folderId:Long) {
        launchInScope {
            withContext(Dispatchers.IO) {
                for (item in list) {
                    val entity = item.entity
                    entity.parentId = folderId
                    FileRepository.repository.updateEntity(entity)
                    withContext(Dispatchers.Main) {
                        (selectAdapter() as FolderSelectAdapter).removeItem(item)
                    }
                }
                // Runs after the whole list is handled: the panel closes, selection ends, and then
                // FolderMoveCoroutine starts for the target folderId.
                withContext(Dispatchers.Main) {
                    showMovePanel(false)
                    // exit select mode
                    exitSelectMode()
                    // Set before the coroutine starts, so a back press made while it runs already
                    // takes the reload path in onBackPressed.
                    moveMode = MoveMode.DOING
                    launchInScope { FolderMoveCoroutine(this@FilemgrFolderFragment, folderId) }
                }
            }
        }
    }

    /**
     * Calling this with false only hides the panel and its mask. Calling it with true also builds
     * a new adapter and reloads the folder list every time.
     */
    fun showMovePanel(show: Boolean) {
        val viewBinding = binding as? FilemgrFragmentFolderBinding ?: return
        val lifeActivity = getLifecycleActivity() ?: return
        val panel = viewBinding.h.c
        val mask = viewBinding.i
        if (show) {
            panel.visibility = View.VISIBLE
            mask.visibility = View.VISIBLE

            val recyclerView = viewBinding.h.d
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.layoutManager = layoutManager

            // create folder
            viewBinding.h.b.setOnClickListener {
                val folder = lifeActivity.supportFragmentManager
                           .findFragmentByTag("CreateFolderDialog") as CreateFolderDialog?
                           ?: CreateFolderDialog().apply {
                                callback = FolderCreateCallback(this@FilemgrFolderFragment)
                           }
                folder.show(lifeActivity.supportFragmentManager, "CreateFolderDialog")
            }

            val adapter = FolderMoveAdapter {
                val selectedFiles = (selectAdapter() as FolderSelectAdapter).getSelectedFiles()
                if (selectedFiles.isNotEmpty()) {
                    // The first file's parent is taken as the source for the whole selection.
                    // Picking that same folder just ends selection and closes the panel without
                    // saving anything.
                    val oldId = selectedFiles[0].entity.parentId
                    exitSelectMode()
                    // Example: files in folder 5 moved to folder 5 only close the panel, while
                    // picking folder 7 saves the move.
                    if (it.id != oldId) {
                        moveFiles(selectedFiles, it.id)
                    } else {
                        showMovePanel(false)
                    }
                }
            }
            recyclerView.adapter = adapter
            // Builds the rows on IO, with one countItems query per folder. It then replaces the
            // adapter's items on Main in a single step.
            launchInScope(Dispatchers.IO) {
                val folderDirs = FileRepository.repository.getFolderPairs(0)
                val folders = mutableListOf<FolderItem>()
                folderDirs.forEach {
                    val count = FileRepository.repository.countItems(it.second)
                    // The pair's first value is passed as both of the first two arguments, and the
                    // second value is used for both the count and the id position.
                    val folderItem = FolderItem(it.first, it.first, "velreVel/folder", 0, 0, 0,count,0,it.second, 0)
                    folders.add(folderItem)
                }
                launch(Dispatchers.Main) {
                    adapter.items.clear()
                    adapter.items.addAll(folders)
                    adapter.notifyDataSetChanged()
                }
            }

        } else {
            panel.visibility = View.GONE
            mask.visibility = View.GONE
        }
    }

    /**
     * A count of 0 sets exitRequested. With init set, only e is shown; otherwise d and g are shown
     * too.
     */
    fun updateBottomActions(count:Int, init: Boolean) {
        if (count == 0) {
            (selectAdapter() as FolderSelectAdapter).exitRequested = true
        }
        val vb = binding as? FilemgrFragmentFolderBinding ?: return
        if (init) {
            vb.e.visibility = View.VISIBLE
            vb.d.visibility = View.GONE
            vb.g.visibility = View.GONE
        } else {
            vb.e.visibility = View.VISIBLE
            vb.d.visibility = View.VISIBLE
            vb.g.visibility = View.VISIBLE
        }
        if (count > 0) {
            vb.b.visibility = View.VISIBLE
            // A single selection leaves e enabled unless its entity id is 1 or 2. Example: one
            // file with id 9 enables e, one with id 2 disables it, and any two or more files
            // always disable it.
            if (count == 1) {
                val id = (selectAdapter() as FolderSelectAdapter)
                    .getSelectedFiles()[0].entity.id
                setViewEnabled(vb.e, id != 1L && id != 2L)
            } else {
                setViewEnabled(vb.e, false)
            }
            // d stays disabled on the first call, when init is true, and follows later calls.
            setViewEnabled(vb.d, !init)

        } else {
            vb.b.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets requestCode to the companion constant, 0, for every instance at creation.
        requestCode = REQUEST_CODE_NONE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FilemgrFragmentFolderBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed(): Boolean {
        val selectAdapter = selectAdapter() as FolderSelectAdapter
        // The first back press only ends selection and is consumed.
        if (!selectAdapter.exitRequested) {
            exitSelectMode()
            return true
        }
        // With no move pending, the base class decides what back does. After a move, the press
        // resets moveMode and reloads the folder contents, and the press is consumed.
        return if (moveMode == MoveMode.NONE) {
            super.onBackPressed()
        } else {
            moveMode = MoveMode.NONE
            launchInScope { FolderLoadCoroutine(this@FilemgrFolderFragment) }
            return true
        }
    }

    override fun setupViews() {
        Analytics.logEvent("filemanager_folder_pv")
        val viewBinding = binding as? FilemgrFragmentFolderBinding ?: return
        // Runs before the adapter is attached to f, so the list starts with no selection.
        exitSelectMode()
        val lifeActivity = getLifecycleActivity() ?: return
        viewBinding.f.layoutManager = LinearLayoutManager(
            lifeActivity, RecyclerView.VERTICAL, false
        )
        viewBinding.f.adapter = selectAdapter()
        launchInScope { FolderLoadCoroutine(this@FilemgrFolderFragment) }

        viewBinding.c.setOnClickListener {
            Analytics.logEvent("filemanager_folder_delete")
            val selectedFiles = (selectAdapter() as FolderSelectAdapter).getSelectedFiles()
            if (selectedFiles.isNotEmpty()) {
                // The tag lookup reuses an attached EnsureDeleteDialog. Only a new one is built
                // with the current selectedFiles, and confirming it deletes them on IO.
                val deleteDialog = lifeActivity.supportFragmentManager
                    .findFragmentByTag("EnsureDeleteDialog") as EnsureDeleteDialog?
                    ?: EnsureDeleteDialog.newInstance {
                        launchInScope(Dispatchers.IO) {
                            FolderDeleteCoroutine(this@FilemgrFolderFragment, selectedFiles)
                        }
                    }
                deleteDialog.show(lifeActivity.supportFragmentManager, "EnsureDeleteDialog")
            }
        }

        viewBinding.e.setOnClickListener {
            if (moveMode == MoveMode.NONE) {
                Analytics.logEvent("filemanager_folder_rename")
            }
            // Takes the first selected file; the rename dialog starts with its current name and
            // passes the new name to FolderRenameCoroutine.
            val item =  (selectAdapter() as FolderSelectAdapter).getSelectedFiles()[0]
            val deleteDialog = lifeActivity.supportFragmentManager
                .findFragmentByTag("RenameDialog") as RenameDialog?
                ?: RenameDialog.newInstance(item.entity.name) {
                    launchInScope(Dispatchers.IO) {
                        FolderRenameCoroutine(this@FilemgrFolderFragment, item, it)
                    }
                }
            deleteDialog.show(lifeActivity.supportFragmentManager, "RenameDialog")
        }

        viewBinding.d.setOnClickListener {
            showMovePanel(true)
        }

        viewBinding.g.setOnClickListener {
            val selectedFiles = (selectAdapter() as FolderSelectAdapter).getSelectedFiles()
            // Confirming unhide first shows a loading dialog sized to the selection count, then
            // runs FolderUnHideCoroutine on IO. The chosen pathBean and that dialog are handed to
            // the coroutine.
            val unhideDialog = lifeActivity.supportFragmentManager
                .findFragmentByTag("UnHideEnsureDialog") as UnHideEnsureDialog?
                ?: UnHideEnsureDialog.newInstance { pathBean ->
                    val loadingDialog = lifeActivity.supportFragmentManager
                        .findFragmentByTag("HideOptionLoadingDialog") as HideOptionLoadingDialog?
                        ?: HideOptionLoadingDialog.newInstance(selectedFiles.size, false)
                    loadingDialog.show(lifeActivity.supportFragmentManager, "HideOptionLoadingDialog")
                    launchInScope(Dispatchers.IO) {
                        FolderUnHideCoroutine(this@FilemgrFolderFragment, pathBean, loadingDialog)
                    }
                }
            unhideDialog.show(lifeActivity.supportFragmentManager, "UnHideEnsureDialog")
        }
        // Starts the actions in their initial state with nothing selected and the move panel
        // closed.
        updateBottomActions(0, true)
        showMovePanel(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyLoad() {

    }

    companion object {
        private const val REQUEST_CODE_NONE = 0
    }

    /**
     * Plain Int constants rather than an enum, which is why moveMode is declared as an Int.
     */
    object MoveMode {
        const val NONE = 0
        const val DOING = 1
    }
}
