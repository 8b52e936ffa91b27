/*
 * Shows the notes list: it loads notes through AllNoteViewModel and renders them with NoteAdapter,
 * and a long press switches the page into a multi-select delete mode. LiveData observers drive the
 * UI: the notes list sets the empty views, list and Drive-failure banner, while isNormalState,
 * selectedCount and isSelectAllState control the toolbar, the delete button and the select-all
 * label. Deleting asks whether to remove Drive backups as well, then deletes through the view
 * model. Note counts are tracked across loads so that non-VIP users can be shown a password-setup
 * tip, either when the total reaches 50 files or on leaving after adding notes.
 */
package com.calculator.velrevel.note.ui

import galbetor.AccountPrefs
import galbetor.AdGroupConfig
import galbetor.AppLogger
import galbetor.DriveBackupHelper
import galbetor.FileCountRecord
import galbetor.GlobalOptionPrefs
import galbetor.NotesAnalytics
import galbetor.PwdOptionSetTipDialog
import galbetor.RobotoFontApplier
import galbetor.StoragePaths
import com.renrafen.velrevel.base.model.utils.isVipSupported

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.ActivityAllNoteBinding
import com.calculator.velrevel.drive.DriveActivity
import com.calculator.velrevel.drive.DriveManager
import com.calculator.velrevel.note.adapter.NoteAdapter
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.note.model.AllNoteViewModel
import com.calculator.velrevel.recycle.FirstDeleteTipDialog
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import com.calculator.velrevel.recycle.ui.RecycleActivity
import com.calculator.velrevel.views.BaseAddItemDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllNoteActivity : BaseInnerAppActivity<ActivityAllNoteBinding>() {

    private val tag = "AllNoteActivity"
    /**
     * Results with this code come back from the note editor, and any result reloads the list.
     */
    private val requestCodeEdit = 11
    /**
     * Used only for the editor opened straight from onCreate when the page is launched with
     * "from_where" = "quick_access".
     */
    private val requestCodeQuickAccess = 12
    private val adapter = NoteAdapter()
    /**
     * Count of notes from the first load, with the default Drive note excluded; -1 means no load
     * has arrived yet, so the first observed list only records this baseline.
     */
    private var savedNoteCount = -1
    /**
     * Count from the latest load, with the same exclusion; showSecurityTipIfNeeded compares it
     * with savedNoteCount.
     */
    private var currentNoteCount = -1
    private val viewModel by lazy { AllNoteViewModel() }
    private var pageColorRes = R.color.black_313743
    /**
     * Stays false until the IO coroutine in onCreate finishes, so both password tips can run
     * before VIP status is known.
     */
    private var isProUser = false

    override val titleRes: Int get() = R.string.label_notes

    override val iconRes: Int get() = R.mipmap.ic_launcher_note

    override val backgroundColorRes: Int get() = pageColorRes

    override fun shouldShowAd(): Boolean {
        // The ad shows only when the inner-app list turns notes on and the page was opened from
        // "desktop".
        return AdGroupConfig.isNotesEnabled && intent.getStringExtra("from_where") == "desktop"
    }

    override fun createBinding() = ActivityAllNoteBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded whatever the result code, because the editor may have saved or
        // deleted a note.
        if (requestCode == requestCodeEdit) {
            viewModel.loadNotes()
            return
        }
        if (requestCode == requestCodeQuickAccess) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadNotes()
                return
            }
            // A quick-access editor that does not return RESULT_OK closes this page too, rather
            // than leaving the list behind it.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black_313743)))
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("from_where") == "quick_access") { //add
            // The editor opens on top immediately, and onActivityResult decides whether this list
            // stays open.
            AddOrEditNoteActivity.startNewNote(this, requestCodeQuickAccess, true)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            isProUser = isVipSupported()
        }

        NotesAnalytics.trackOpen()
        setupThemeViews() // 初始化视图字体
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(BaseAddItemDecoration())
        // The adapter's listener and the first loadNotes call are set up in setupAdapterCallbacks,
        // after the observers are registered, so the first emission is never missed.
        binding.recyclerView.adapter = adapter

        binding.contextBar.setOnBackClickListener { onBackClick(it) }
        binding.startAdd.setOnClickListener { onAddClicked(it) }
        binding.edit.setOnClickListener { onSelectModeEntered(it) }
        binding.selectAll.setOnClickListener { onSelectAllClicked(it) }
        binding.delete.setOnClickListener { onDeleteClicked(it) }
        binding.banner.retry.setOnClickListener { onDriveClicked(it) }
        binding.banner.viewCloudService.setOnClickListener { onDriveClicked(it) }

        observeViewModel() // 观察数据变化
        setupAdapterCallbacks() // 设置适配器回调
    }

    // ======================================
    // view 点击 回调解析
    // ======================================
    // 返回
    private fun onBackClick(view: View) {
        // A true result means the password tip dialog took over, and the page stays open until the
        // user answers it.
        if (!showSecurityTipIfNeeded()) {
            NotesAnalytics.trackExitClick()
            finish()
        }
    }

    // 添加
    private fun onAddClicked(view: View?) {
        // Passing true to the storage check appears to let it handle the limit case itself; this
        // method only stops before tracking or opening the editor.
        if (StoragePaths.isStorageLimitReached(true)) return
        NotesAnalytics.trackCreateNote()
        AddOrEditNoteActivity.startNewNote(this, requestCodeEdit)
    }

    // 退出批量选择模式
    private fun onSelectModeEntered(view: View) {
        viewModel.isNormalState.value = true
    }

    // 网盘页面
    private fun onDriveClicked(view: View?) {
        startActivity(DriveActivity.newIntent(context, "notes"))
    }

    // 全选
    private fun onSelectAllClicked(view: View?) {
        // A null state, before any selectedCount emission, falls to the else branch and deselects.
        if (viewModel.isSelectAllState.value == false) {
            adapter.selectAll()
            viewModel.isSelectAllState.value = true
        } else {
            adapter.deselectAll()
            viewModel.isSelectAllState.value = false
        }
    }

    // 删除
    private fun onDeleteClicked(view: View) {
        deleteSelectedNotes()
    }

    // Banner 关闭
    private fun onBannerCloseClicked(view: View) {
        binding.bannerLayout.visibility = View.GONE
        DriveManager.setBannerExit("banner")
    }

    /**
     * 为界面文字设置 Roboto 字体
     */
    private fun setupThemeViews() {
        RobotoFontApplier.getInstance()
            .applyTypeface(binding.emptyTitle, binding.emptyContent, binding.selectAll, binding.tvSelectedCount)
    }

    /**
     * 执行笔记删除操作
     * 检查选中笔记中是否有云端备份，弹窗确认后再删除
     */
    private fun deleteSelectedNotes() {
        // The selection is copied on the main thread before the IO work, and this same list is
        // later used for the Drive deletions and the local delete.
        val selectedNotes = adapter.getSelectedNotes()
        launch(Dispatchers.IO) {
            var isBackup = false
            for (note in selectedNotes) {
                // One note with a non-empty Drive id is enough for the dialog to offer deleting
                // from the cloud as well.
                if (!note.backupDriveId.isNullOrEmpty()) {
                    isBackup = true
                    break
                }
            }
            launch(Dispatchers.Main) {
                DeleteFromCloudDialog(context, R.style.NewDialogStyle, isBackup, object : DeleteFromCloudDialog.DeleteCallback {
                    override fun onResult(deleteBackup: Boolean) {
                        this@AllNoteActivity.launch(Dispatchers.IO) {
                            // With the box ticked, each note's Drive backup is deleted too. The
                            // same selection is then removed through the view model.
                            if (deleteBackup) {
                                selectedNotes.forEach { DriveBackupHelper.deleteNoteFromDrive(it) }
                            }
                            this@AllNoteActivity.launch(Dispatchers.Main) {
                                val prefs = GlobalOptionPrefs
                                // The flag defaults to true, so only the very first delete uses
                                // deleteNotesAndNotify, whose callback shows the recycle-bin tip;
                                // the flag is then cleared for good.
                                if (prefs.getBoolean("is_first_delete_option", true)) {
                                    NotesAnalytics.trackDeleteClick()
                                    viewModel.deleteNotesAndNotify(selectedNotes) {
                                        showFirstDeleteTipDialog()
                                    }
                                    prefs.putBoolean("is_first_delete_option", false)
                                } else {
                                    NotesAnalytics.trackDeleteClick()
                                    viewModel.deleteNotes(selectedNotes)
                                }
                            }
                        }
                    }
                }).show()
            }
        }

    }

    private fun showFirstDeleteTipDialog() {
        if (!isDestroyed && !isFinishing) {
            // An existing fragment with the same tag is reused, and the isAdded/isVisible check
            // stops a second copy being shown.
            var dialog = supportFragmentManager.findFragmentByTag("FirstDeleteTipDialog") as? FirstDeleteTipDialog
            if (dialog == null) dialog = FirstDeleteTipDialog()
            dialog.setListener(object : FirstDeleteTipDialog.ConfirmListener {
                override fun onConfirm() {
                    // Confirming the tip opens the recycle bin filtered to notes.
                    RecycleActivity.start(this@AllNoteActivity, "notes")
                }
            })
            if (!dialog.isAdded && !dialog.isVisible) {
                dialog.showSafely(this@AllNoteActivity, supportFragmentManager, "FirstDeleteTipDialog")
            }
        }
    }

    private fun setupAdapterCallbacks() {
        adapter.setListener(object : NoteAdapter.OnNoteActionListener {
            override fun onItemLongPress(position: Int) {
                AppLogger.d(tag, "onItemLongClick $position")
                // Setting isNormalState to false makes the observer swap in the selection toolbar;
                // the long-pressed item is then checked so the selection starts with it.
                viewModel.isNormalState.value = false
                adapter.enterSelectionMode()
                adapter.checkItem(position)
            }

            override fun onItemCheckChanged(position: Int, isChecked: Boolean) {
                AppLogger.d(tag, "onItemSelected $position $isChecked")
                // The count is always read back from the adapter rather than adjusted by one, so
                // it stays equal to the adapter's checked set.
                viewModel.selectedCount.value = adapter.getCheckedCount()
            }

            override fun onItemClick(position: Int, note: NoteBean) {
                AppLogger.d(tag, "onItemClick $position")
                AddOrEditNoteActivity.startEditNote(this@AllNoteActivity, note, requestCodeEdit)
            }

            override fun onAllSelectionChanged(selectAll: Boolean) {
                AppLogger.d(tag, "onItemAllSelected $selectAll")
                viewModel.selectedCount.value = adapter.getCheckedCount()
            }
        })
        // The first load happens here, after the listener is attached.
        viewModel.loadNotes()
    }

    private fun observeViewModel() {
        viewModel.notes.observe(this, Observer { notes ->
            adapter.setNotes(notes)
            // The note whose id matches this stored id is left out of both counts; with the -1
            // default, no note is normally excluded. Example: 6 notes with stored id 42 present
            // gives 5.
            val driveLastDefaultNoteId = AccountPrefs.getLong("default_note_id", -1L)
            var exceptDefaultCount = 0
            var backupFailed = false
            if (notes != null) {
                exceptDefaultCount =
                    notes.filter { "${it.id}" != driveLastDefaultNoteId.toString() }.size
                backupFailed =
                    notes.any { it.backupState == DriveManager.State.BACKUP_FAIL.value() }
            }
            currentNoteCount = exceptDefaultCount
            // The first emission only sets the baseline; later emissions, for example after an
            // edit reloads, check the 50-file password tip.
            if (savedNoteCount < 0) {
                savedNoteCount = exceptDefaultCount
            } else {
                showPasswordTipIfNeeded(exceptDefaultCount)
            }
            if (notes.isEmpty()) {
                showNoteViews()
                hideListView()
                // An empty list forces selection mode off and hides the banner, because nothing is
                // left to select or back up.
                viewModel.isNormalState.value = true
                binding.bannerLayout.visibility = View.GONE
            } else {
                hideNoteViews()
                showListView()
                // The banner appears when any note is in the BACKUP_FAIL state, and its text
                // depends on whether the stored auth-error flag is set.
                if (backupFailed) {
                    binding.bannerLayout.visibility = View.VISIBLE
                    if (AccountPrefs.readBoolean("is_auth_error")) {
                        binding.banner.bannerContent.text =
                            context.getString(R.string.cloud_service_error_auth)
                    } else {
                        binding.banner.bannerContent.text =
                            context.getString(R.string.backup_banner_content)
                    }
                } else {
                    binding.bannerLayout.visibility = View.GONE
                }
            }
            // After every reload the count is taken again from the adapter, which also updates the
            // delete button and select-all state through the selectedCount observer.
            viewModel.selectedCount.value = adapter.getCheckedCount()
        })

        viewModel.isSelectAllState.observe(this) { isAll ->
            if (isAll) {
                binding.selectAll.text = resources.getString(R.string.deselect_all)
            } else {
                binding.selectAll.text = resources.getString(R.string.select_all)
            }
        }

        viewModel.isNormalState.observe(this) { isNormal ->
            if (isNormal) showSelectToolbar() else showNormalToolbar()
        }

        viewModel.selectedCount.observe(this) { count ->
            binding.tvSelectedCount.text = getString(R.string.filemgr_num_selected, count)

            // With nothing checked, the delete button is made unclickable and dimmed to 30% alpha.
            if (count > 0) {
                binding.delete.isClickable = true
                binding.delete.alpha = 1.0f
            } else {
                binding.delete.isClickable = false
                binding.delete.alpha = 0.3f
            }

            // Select-all is reported only when every loaded note is checked. Example: 4 of 4 gives
            // true and the label reads deselect all. With 0 notes, 0 equals 0 and the result is
            // also true.
            viewModel.isSelectAllState.value = (count == (viewModel.notes.value?.size ?: 0))
        }
    }

    private fun showPasswordTipIfNeeded(newCount: Int) {
        if (isProUser) return
        val prefs = GlobalOptionPrefs
        // The tip shows once, when notes plus the recorded app file count reach 50. Example: 30
        // notes and 20 files give 50, so the dialog shows and the flag is marked.
        if (!prefs.getFlag("pwd_more_tip_dialog") && (newCount + FileCountRecord.appFileCount) >= 50) {
            PwdOptionSetTipDialog(
                this,
                false,
                onCancel = {
                    dismissDialog(it)
                },
                onSet = {
                    openSecuritySetup(this, it)
                }).show()
            prefs.markShown("pwd_more_tip_dialog")
        }
    }

    /**
     * Cancelling the back-time tip finishes the back press through super.onBackPressed, which
     * skips this class's override so the tip is not checked again.
     */
    private fun onBackConfirmed(dialog: PwdOptionSetTipDialog) {
        dialog.dismiss()
        super.onBackPressed()
    }

    private fun openSecuritySetup(activity: AllNoteActivity, dialog: PwdOptionSetTipDialog) {
        dialog.dismiss()
        SetSecurityActivity.start(
            activity,
            SelectPwdSecurityFrom.DIALOG
        )
    }

    private fun dismissDialog(dialog: PwdOptionSetTipDialog) {
        dialog.dismiss()
    }


    private fun hideNoteViews() {
        setNoteViewsVisibility(View.GONE)
    }

    private fun showNoteViews() {
        setNoteViewsVisibility(View.VISIBLE)
    }

    private fun setNoteViewsVisibility(visibility: Int) {
        binding.emptyImage.visibility = visibility
        binding.emptyTitle.visibility = visibility
        binding.emptyContent.visibility = visibility
    }

    private fun showListView() {
        setListVisibility(View.VISIBLE)
    }

    private fun hideListView() {
        setListVisibility(View.GONE)
    }

    private fun setListVisibility(visibility: Int) {
        binding.recyclerView.visibility = visibility
    }

    private fun showNormalToolbar() {
        // This branch is reached when isNormalState is false, and it puts the adapter into
        // selection mode, hides the title bar and add button, and shows the select-all, counter,
        // edit and bottom delete bar.
        adapter.enterSelectionMode()
        binding.contextBar.visibility = View.INVISIBLE
        binding.contextBar.isEnabled = false
        binding.startAdd.visibility = View.GONE

        binding.selectAll.visibility = View.VISIBLE
        binding.tvSelectedCount.visibility = View.VISIBLE
        binding.edit.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.VISIBLE
    }

    private fun showSelectToolbar() {
        // This branch is reached when isNormalState is true, and it reverses showNormalToolbar.
        adapter.exitSelectionMode()
        binding.contextBar.visibility = View.VISIBLE
        binding.contextBar.isEnabled = true
        binding.startAdd.visibility = View.VISIBLE

        binding.selectAll.visibility = View.GONE
        binding.tvSelectedCount.visibility = View.GONE
        binding.edit.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
    }

    /**
     * 处理返回操作逻辑
     */
    override fun onBackPressed() {
        // While in selection mode, back only leaves that mode; the page is not closed.
        if (viewModel.isNormalState.value == false) {
            viewModel.isNormalState.value = true
            return
        }
        if (showSecurityTipIfNeeded()) return
        super.onBackPressed()
    }

    /**
     * 返回值为true表示已弹出提示，页面不返回
     * false表示需要进行页面返回
     */
    private fun showSecurityTipIfNeeded(): Boolean {
        if (isProUser) return false
        val prefs = GlobalOptionPrefs
        // Once the 50-file tip has been shown, the leave tip is marked as shown too, so no user
        // gets both.
        if (prefs.getFlag("pwd_more_tip_dialog")) {
            if (!prefs.getFlag("pwd_less_tip_dialog")) {
                prefs.markShown("pwd_less_tip_dialog")
            }
            return false
        }
        if (prefs.getFlag("pwd_less_tip_dialog")) return false

        Log.e("jdoe", "check dialog init : $savedNoteCount now is $currentNoteCount")
        // The tip fires only after a baseline exists and the count has grown. Example: saved 3 and
        // current 5 shows the tip, saved 5 and current 5 does not, and saved -1 never does.
        if (savedNoteCount in 0 until currentNoteCount) {
            PwdOptionSetTipDialog(
                this, true,
                onCancel = {
                    onBackConfirmed(it)
                },
                onSet = {
                    onSecurityDialogConfirmed(this,it)
                },
            ).show()
            // The leave tip is marked as shown before the user answers, so it appears at most
            // once.
            prefs.markShown("pwd_less_tip_dialog")
            return true
        }
        return false
    }

    private fun onSecurityDialogConfirmed(activity: AllNoteActivity, it: PwdOptionSetTipDialog) {
        it.dismiss()
        SetSecurityActivity.start(
            activity,
            SelectPwdSecurityFrom.DIALOG
        )
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context, from: String): Intent {
            val intent = Intent(context, AllNoteActivity::class.java)
            // The "from_where" extra is read by shouldShowAd ("desktop") and onCreate
            // ("quick_access"); the page passes "notes" as its own source when opening Drive.
            intent.putExtra("from_where", from)
            return intent
        }
    }
}
