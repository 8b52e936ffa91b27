/*
 * Shows the recycle bin's files in a RecycleMultipleItemAdapter, with a select mode for restoring
 * or permanently deleting chosen files, and a confirmed action that sends the whole bin's file
 * count to the view model. State lives in RecycleBinViewModel LiveData: status is select mode,
 * restoreResult is whether every file is selected, binItems feeds the list, and three counts
 * trigger result toasts. Clicks and adapter callbacks write these values, and the observers set up
 * in observeViewModel update the bars, buttons and adapter. The companion holds the handlers, each
 * taking the activity explicitly, plus two public ways to build the launch intent.
 */
package com.calculator.velrevel.recycle.ui

import galbetor.AppUtils2
import galbetor.RecycleBinAnalytics
import galbetor.AdGroupConfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityRecycleBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.EnsureDeleteDialog
import com.calculator.velrevel.player.VideoPlayActivity
import com.calculator.velrevel.recycle.adapter.RecycleMultipleItemAdapter
import com.calculator.velrevel.recycle.viewmodel.RecycleBinViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecycleActivity : BaseInnerAppActivity<ActivityRecycleBinding>() {

    /**
     * The companion's private functions can read the activity's private binding, view model and
     * adapter, so the observers and click code delegate here.
     */
    companion object Navigator {
        /**
         * Observer of status. On true it shows the bars and recomputes the full-selection flag,
         * which is true only if every file is selected and there is at least one. With 3 files and
         * 3 selected it is true; with 0 and 0 it is false. On false or null it hides the bars and
         * clears the selection.
         */
        private fun handleSelectMode(activity: RecycleActivity, isSelectMode: Boolean?) {
            if (isSelectMode == true) {
                activity.enterSelectMode()
                activity.mViewModel.restoreResult.value =
                    activity.adapter.fileCount() == activity.adapter.selectedCount() && activity.adapter.selectedCount() != 0
                activity.adapter.enterSelectMode(false)
            } else {
                activity.hideSelectionBar()
                activity.adapter.deselectAll()
            }
        }

        private fun getBinding(activity: RecycleActivity) = activity.binding
        private fun getViewModel(activity: RecycleActivity) = activity.mViewModel
        private fun getAdapter(activity: RecycleActivity) = activity.adapter
        private fun onBackClick(activity: RecycleActivity, view: View) {
            activity.finish()
        }

        /**
         * Observer of restoreResult. The non-null assertion throws if a null is ever posted.
         * hasSelection needs both a selection and at least one file.
         */
        private fun onSelectionStateChanged(activity: RecycleActivity, isFullySelected: Boolean?) {
            val hasSelection = activity.adapter.selectedCount() > 0 && activity.adapter.fileCount() > 0
            activity.updateSelectAll(isFullySelected!!, hasSelection)
            activity.updateSelectedCount()
        }

        /**
         * Runs from the empty-bin dialog. It passes the count of all files in the adapter to
         * updateRestoreCount, not the selected count.
         */
        private fun confirmDelete(activity: RecycleActivity) {
            RecycleBinAnalytics.reportClearClick()
            // The activity's scope runs on IO: the loading view is shown and hidden on the main thread.
            activity.launch(Dispatchers.Main) {
                getBinding(activity).loadingView.show()
                val restoreCount = getAdapter(activity).fileCount()
                getViewModel(activity).updateRestoreCount(restoreCount)
                getBinding(activity).loadingView.hide()
            }
        }

        /**
         * Runs from the permanent-delete dialog. The selection is read before status goes to
         * false. setValue runs the status observer at once, and that observer's deselectAll would
         * empty the selection first.
         */
        private fun deletePermanently(activity: RecycleActivity) {
            RecycleBinAnalytics.reportDelete("bin")
            val selectedFiles = getAdapter(activity).selectedFiles()
            getViewModel(activity).status.value = false
            // The activity's scope runs on IO: the loading view is shown and hidden on the main thread.
            activity.launch(Dispatchers.Main) {
                getBinding(activity).loadingView.show()
                getViewModel(activity).refreshListCount(selectedFiles)
                getBinding(activity).loadingView.hide()
            }
        }

        @JvmStatic
        fun createIntent(activity: Context, from: String): Intent {
            val intent = Intent(activity, RecycleActivity::class.java)
            intent.putExtra("from", from)
            return intent
        }

        /**
         * Same extra as createIntent, but starts the activity right away instead of returning the
         * intent.
         */
        fun start(activity: Activity, from: String) {
            val intent = Intent(activity, RecycleActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }

        /**
         * Observer of binItems. It hides the loading view shown in onCreate. The edit and delete
         * icons show only for a non-empty list, and the empty view shows otherwise. The final
         * non-null assertion throws on a null list, even though the branch above accepts null.
         */
        private fun updateEmptyState(activity: RecycleActivity, binItems: List<FileEntity>?) {
            getBinding(activity).loadingView.hide()
            if (!binItems.isNullOrEmpty()) {
                getBinding(activity).ivEdit.visibility = View.VISIBLE
                getBinding(activity).ivDelete.visibility = View.VISIBLE
                getBinding(activity).emptyView.visibility = View.GONE
            } else {
                getBinding(activity).ivEdit.visibility = View.GONE
                getBinding(activity).ivDelete.visibility = View.GONE
                getBinding(activity).emptyView.visibility = View.VISIBLE
            }
            getAdapter(activity).submitFiles(binItems!!)
        }

        /**
         * Observer of listCount. Only counts above 1 use the plural string, so 0 and 1 read as
         * singular; for example, 3 gives "3 " followed by items_deleted. Setting status to false
         * leaves select mode.
         */
        private fun showDeletedToast(activity: RecycleActivity, it: Int) {
            AppUtils2.showMessageToast(
                "$it ${
                    if (it > 1) activity.resources.getString(R.string.items_deleted)
                    else activity.resources.getString(R.string.item_deleted)
                }",
                0
            )
            getViewModel(activity).status.value = false
        }

        /**
         * Observer of deleteCount. It uses the restored strings with the same plural rule and then
         * leaves select mode.
         */
        private fun showRestoreResult(activity: RecycleActivity, it: Int) {
            AppUtils2.showMessageToast(
                "$it ${
                    if (it > 1) activity.resources.getString(R.string.items_restored)
                    else activity.resources.getString(R.string.item_restored)
                }",
                0
            )
            getViewModel(activity).status.value = false
        }

        /**
         * Observer of restoreCount. It uses the deleted strings with the same plural rule and then
         * leaves select mode.
         */
        private fun showPermanentDeleteToast(activity: RecycleActivity, it: Int) {
            AppUtils2.showMessageToast(
                "$it ${
                    if (it > 1) activity.resources.getString(R.string.items_deleted)
                    else activity.resources.getString(R.string.item_deleted)
                }",
                0
            )
            getViewModel(activity).status.value = false
        }
    }

    /**
     * Assigned in onCreate. The adapter callbacks and onKeyDown use it, so touching it earlier
     * throws.
     */
    private lateinit var mViewModel: RecycleBinViewModel
    private val adapter: RecycleMultipleItemAdapter

    /**
     * The adapter is built in the constructor with this activity. Its listener mirrors selection
     * changes into restoreResult and the selected-count text.
     */
    init {
        val recycleBinAdapter = RecycleMultipleItemAdapter(this)
        recycleBinAdapter.listener = (object :
            RecycleMultipleItemAdapter.OnItemActionListener {
            override fun onItemSelected() {
                // Same rule as handleSelectMode: all files selected and at least one selected.
                val allSelected = recycleBinAdapter.fileCount() == recycleBinAdapter.selectedCount() && recycleBinAdapter.selectedCount() != 0
                mViewModel.restoreResult.value = allSelected
                binding.tvItemSelected.text =
                    getString(R.string.filemgr_num_selected, recycleBinAdapter.selectedCount())
            }

            override fun onItemClick(file: FileEntity) {
                // 12 is a video entry, 11 an image entry
                if (file.fileType == 12) {
                    RecycleBinAnalytics.reportFileOpen()
                    // The player gets a one-item list starting at index 0, so only the tapped
                    // video plays.
                    val videoList = arrayListOf<FileEntity>()
                    videoList.add(file)
                    val intent = VideoPlayActivity.createIntent(
                        this@RecycleActivity,
                        videoList,
                        0,
                        "recycle_bin"
                    )
                    startActivityForResult(intent, 11)
                } else if (file.fileType == 11) {
                    RecycleBinAnalytics.reportFileOpen()
                    startActivityForResult(
                        PreviewImgInRecycleActivity.createIntent(
                            this@RecycleActivity,
                            file
                        ), 12
                    )
                }
            }

            override fun onSelectModeChanged(isSelectMode: Boolean) {
                // Writing status runs handleSelectMode, which shows or hides the bars.
                mViewModel.status.value = isSelectMode
            }

            override fun onItemDeselected() {
                val allSelected = recycleBinAdapter.fileCount() == recycleBinAdapter.selectedCount() && recycleBinAdapter.selectedCount() != 0
                mViewModel.restoreResult.value = allSelected
                binding.tvItemSelected.text =
                    getString(R.string.filemgr_num_selected, recycleBinAdapter.selectedCount())
            }
        })
        adapter = recycleBinAdapter
    }

    override fun createBinding(): ActivityRecycleBinding {
        return ActivityRecycleBinding.inflate(layoutInflater)
    }

    override val titleRes: Int
        get() = R.string.label_recycle_bin

    /**
     * Ads show only when the trash flag is on and the launch extra "from" equals "desktop"; a
     * missing extra gives null and no ad.
     */
    override fun shouldShowAd(): Boolean {
        return (AdGroupConfig.instance.isTrashEnabled && intent.getStringExtra("from") == "desktop")
    }

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_recycle_bin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling the factory directly builds a new view model on every onCreate, outside the
        // ViewModelStore.
        mViewModel = defaultViewModelProviderFactory.create(
            RecycleBinViewModel::class.java
        )
        RecycleBinAnalytics.reportOpen()
        binding.backLayout.setLevelOnePage(true)
        binding.backLayout.setOnBackClickListener { view ->
            onBackClick(this, view)
        }

        // These views route to onClick below, which the base class is assumed to dispatch.
        binding.ivEdit.setOnClickListener(this)
        binding.ivDelete.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvSelectAll.setOnClickListener(this)
        binding.tvRestore.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.mediaRv.adapter = adapter
        binding.mediaRv.layoutManager = adapter.layoutManager
        // Setting loadTrigger starts the load. The loading view stays up until the binItems
        // observer hides it.
        mViewModel.loadTrigger.value = true
        binding.loadingView.show()
        // LiveData gives each new observer its latest value, so observing after the trigger still
        // sees the result. hideSelectionBar then sets the starting hidden state.
        observeViewModel()
        hideSelectionBar()
    }

    /**
     * Returning false without calling super stops the default back handling, so the activity does
     * not finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves select mode first and is ignored while loading
            if (mViewModel.status.value == true) {
                mViewModel.status.value = false
                return false
            }
            if (binding.loadingView.isShowing()) {
                return false
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // An empty list ignores the tap. A null status counts as off, so the first tap enters
            // select mode.
            R.id.ivEdit -> {
                if (adapter.fileCount() == 0) return
                val isVisible = mViewModel.status.value == true
                mViewModel.status.value = !isVisible
            }

            // clear = true picks the empty-bin texts in the dialog.
            R.id.ivDelete -> {
                if (adapter.fileCount() == 0) return
                showEnsureDeleteDialog({ confirmDelete(this) }, true)
            }

            R.id.ivClose -> {
                mViewModel.status.value = false
            }

            // If every file is selected, the selection is cleared first, then the flag flips. For
            // example, a true flag leads to deselectAll, then false, then updateSelectAll with
            // hasSelection false, and the label reads "select all". A false flag becomes true, and
            // the observer selects every file.
            R.id.tvSelectAll -> {
                if (mViewModel.restoreResult.value == true) {
                    adapter.deselectAll()
                }
                mViewModel.restoreResult.value = mViewModel.restoreResult.value != true
            }

            R.id.tvRestore -> {
                RecycleBinAnalytics.reportRestore("bin")
                // The selection is captured before status goes to false, for the same reason as in
                // deletePermanently. The captured list is then passed to deleteFiles.
                val selectedFiles = adapter.selectedFiles()
                mViewModel.status.value = false
                launch(Dispatchers.Main) {
                    binding.loadingView.show()
                    mViewModel.deleteFiles(selectedFiles)
                    binding.loadingView.hide()
                }
            }

            R.id.tvDelete -> {
                // Permanent delete needs at least one selected file.
                if (adapter.selectedCount() == 0) return
                showEnsureDeleteDialog({ deletePermanently(this) })
            }
        }
    }

    private fun updateActionButtons(hasSelection: Boolean) {
        setActionButtonsEnabled(hasSelection)
    }

    /**
     * When not in select-all mode but some files are still selected, the selection is kept.
     * Restore and delete are enabled exactly when the selected count is above zero.
     */
    private fun updateSelectAll(isSelectAllMode: Boolean, hasSelection: Boolean) {
        binding.tvSelectAll.text =
            resources.getString(if (isSelectAllMode) R.string.deselect_all else R.string.select_all)
        if (isSelectAllMode) {
            adapter.selectAll()
        } else if (!hasSelection) {
            adapter.deselectAll()
        }
        updateActionButtons(adapter.selectedCount() > 0)
    }

    /**
     * Disabled views stop taking clicks and fade to 30% alpha, and enabled ones return to full
     * alpha.
     */
    private fun setViewsEnabled(enabled: Boolean, vararg views: View) {
        views.forEach { view ->
            view.isClickable = enabled
            view.alpha = if (enabled) 1f else 0.3f
        }
    }

    private fun setViewsVisible(visible: Boolean, vararg views: View) {
        views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Both this and enterSelectMode refresh the count text after changing the bars' visibility.
     */
    private fun hideSelectionBar() {
        setViewsVisible(false, binding.llEditBarParent, binding.llOptionMenuParent)
        updateSelectedCount()
    }

    private fun enterSelectMode() {
        setViewsVisible(true, binding.llEditBarParent, binding.llOptionMenuParent)
        updateSelectedCount()
    }

    private fun updateSelectedCount() {
        binding.tvItemSelected.text =
            getString(R.string.filemgr_num_selected, adapter.selectedCount())
    }

    private fun observeViewModel() {
        mViewModel.binItems.observe(
            this
        ) { binItems: List<FileEntity>? ->
            updateEmptyState(this, binItems)
        }
        mViewModel.status.observe(this) { isSelectMode: Boolean? ->
            handleSelectMode(this, isSelectMode)
        }
        mViewModel.restoreResult.observe(this) { isFullySelected: Boolean? ->
            onSelectionStateChanged(this, isFullySelected)
        }

        // listCount, deleteCount and restoreCount each show a toast and then leave select mode.
        mViewModel.listCount.observe(this@RecycleActivity) { showDeletedToast(this, it) }
        mViewModel.deleteCount.observe(
            this@RecycleActivity
        ) { showRestoreResult(this, it) }
        mViewModel.restoreCount.observe(this@RecycleActivity) { showPermanentDeleteToast(this, it) }

    }

    private fun setActionButtonsEnabled(enabled: Boolean) {
        setViewsEnabled(
            enabled,
            binding.tvRestore,
            binding.tvDelete
        )
    }

    /**
     * A dialog already in the fragment manager under the tag is reused with the callback it was
     * made with. Otherwise a new one wraps runnable. Its arguments are rebuilt on every call, and
     * clear picks the empty-bin tip and button text.
     */
    private fun showEnsureDeleteDialog(
        runnable: () -> Unit,
        clear: Boolean = false,
    ) {
        var dialog = supportFragmentManager.findFragmentByTag("EnsureDeleteDialog")
                as EnsureDeleteDialog?
        if (dialog == null) {
            dialog = EnsureDeleteDialog.newInstance {
                runnable()
            }
        }
        val args = bundleOf(
            "Tip" to resources.getString(
                if (clear) R.string.ensure_delete_tip
                else com.renrafen.velrevel.base.model.R.string.delete_permanently
            ),
            "Delete" to resources.getString(
                if (clear) R.string.empty_uppercase
                else R.string.delete
            ),
            "Cancel" to resources.getString(R.string.cancel_uppercase)
        )
        dialog.arguments = args
        dialog.showSafely(this, supportFragmentManager, "EnsureDeleteDialog")
    }
}
