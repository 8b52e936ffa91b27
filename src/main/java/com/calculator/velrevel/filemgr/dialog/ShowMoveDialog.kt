/*
 * Shows a folder picker dialog pinned to the bottom of the screen, with a vertical list of folders
 * and a button for creating a new one. Tapping a listed folder closes the dialog and hands its
 * name and id to the callback given to newInstance. The create button opens a CreateFolderDialog
 * whose result is resolved on the IO dispatcher. The resolved folder is then added to the list and
 * passed to the same callback on the main thread.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.FileModel
import galbetor.FileOperations
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.FilemgrIncludeMoveToFolderBinding
import com.calculator.velrevel.filemgr.ui.main.adapters.FolderMoveAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowMoveDialog : BaseDialogFragment() {

    private var binding: FilemgrIncludeMoveToFolderBinding? = null
    /**
     * The callback receives a (folder name, folder id) pair. By default it forwards to
     * onPairPicked, whose body is empty, so picks only reach a caller when newInstance supplies a
     * callback.
     */
    private var onFolderClick: (Pair<String?, Long>) -> Unit = { onPairPicked(it) }

    companion object {
        fun newInstance(onFolderClick: (Pair<String?, Long>) -> Unit) = ShowMoveDialog().apply {
            this.onFolderClick = onFolderClick
        }

        /**
         * This extension function lives in the companion but is called from instance methods such
         * as createFolderAndMove. The name fills both of the first two FileModel fields, and
         * isVault and id are passed through unchanged.
         */
        private fun ShowMoveDialog.makeFolder(name: String, isVault: Int, id: Long) =
            FileModel(name, name, "velreVel/folder", 0, 0, 0L, isVault, 0L, id, 0L)
    }

    private fun onPairPicked(pair: Any) {}

    private fun onFolderPicked(file: FileModel) {
        // The dialog is dismissed first, so the callback runs once closing has already begun.
        dismiss()
        onFolderClick.invoke(Pair(file.name, file.id))
    }

    /** Open (or reuse) the "Create Folder" dialog and route its result to [adapter]. */
    private fun showCreateFolderDialog(adapter: FolderMoveAdapter, anchor: View) {
        val hostActivity = activity ?: return
        // Looking the dialog up by tag reuses an instance that is already showing, so repeated
        // taps do not stack copies. Only a freshly created instance captures this call's adapter.
        val dialog = hostActivity.supportFragmentManager
            .findFragmentByTag("CreateFolderDialog") as CreateFolderDialog?
            ?: CreateFolderDialog.newInstance { name -> createFolderAndMove(adapter, name) }
        dialog.showSafely(hostActivity, hostActivity.supportFragmentManager, "CreateFolderDialog")
    }

    private fun createFolderAndMove(adapter: FolderMoveAdapter, name: String) {
        // Because the coroutine runs in lifecycleScope, it is cancelled if this fragment is
        // destroyed before the lookup finishes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val created = FileOperations.database.findFileByName(name, "hide")
                // The adapter update and the callback run on the main dispatcher because
                // RecyclerView adapters must be changed on the UI thread.
                withContext(Dispatchers.Main) {
                    adapter.addFile(makeFolder(created.name, 0, created.id))
                    onFolderClick.invoke(Pair(created.name, created.id))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FilemgrIncludeMoveToFolderBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail here, because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            // The window fills the screen with a transparent background, so only the inflated
            // layout's own drawing is visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            filmgrMoveToFolderRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A new adapter is built for each view creation, and each row tap goes through
            // onFolderPicked.
            val adapter = FolderMoveAdapter { onFolderPicked(it) }
            filmgrMoveToFolderRv.adapter = adapter
            filemgrMoveCreateFolder.setOnClickListener { showCreateFolderDialog(adapter, it) }
        }
    }
}
