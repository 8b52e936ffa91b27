/*
 * Shows one tab of the quick-transfer history as a list of rows grouped by connection, and lets
 * the user select, open or unhide the listed files. When the base class calls onLazyLoad, the
 * fragment builds the adapter and observes one of two view-model lists, chosen by the file_type
 * argument. Each emission is filtered and regrouped on the IO dispatcher in loadHistoryGroups,
 * then handed to the adapter on Main. Adapter callbacks update the view model's selection mode and
 * chosen-file list, or open a file according to its type. For an app file that goes through the
 * unhide flow, its row index waits in pendingRemoveIndex until UnhideController calls
 * onSparseArrayReady, which drops that row.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.ArrayListener
import galbetor.ConnectivityUtil
import galbetor.DateFormatter
import galbetor.FileManagerAnalytics
import galbetor.FileOperations
import galbetor.PhotoViewerLauncher
import galbetor.TransferAvatarRepository
import galbetor.UnhideController
import galbetor.openFile
import galbetor.AppUtils2
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentTabFilesBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.adapter.HistoryAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment
import com.calculator.velrevel.views.WrapContentLinearLayoutManager
import core.app.common.transfer.model.HistoryGroup
import core.app.common.transfer.model.HistoryGroupInfo
import core.app.common.widget.select.Selectable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
* A simple fragment to show transfer history.
*
*/
class TransferHistorySubFragment : BaseTransferTabFragment<TransferFragmentTabFilesBinding>(),
    ArrayListener {

    /**
     * Null until onLazyLoad runs, so every use goes through a safe call. Other classes can read it
     * but only this fragment can replace it.
     */
    var adapter: HistoryAdapter? = null
        private set

    /**
     * Set once in onCreate from the "file_type" argument. It selects the observed list, the name
     * shown on each row (senderName when 0, toName otherwise) and the placeholder receiver name
     * used when it is 1.
     */
    private var fileType: Int = 0

    /**
     * Row index of an app file that was sent to the unhide flow, or -1 when none is waiting. It is
     * written in openSelectableItem and cleared by onSparseArrayReady only after a removal
     * succeeds.
     */
    private var pendingRemoveIndex = -1

    /**
     * Created on first access, which also raises helperCreated. The first access happens in
     * openFileEntry once an app file is opened.
     */
    private val helper: UnhideController by lazy {
        helperCreated = true
        UnhideController(this)
    }

    /**
     * Lets onDestroyView release the controller without its lazy initializer building one that was
     * never used.
     */
    private var helperCreated = false

    /**
     * Hides the loading view for good and shows emptyGroup only when visible is true. The caller
     * passes allRecords.isEmpty(), so emptyGroup appears when no existing file is left.
     */
    private fun setContentVisible(visible: Boolean) {
        binding?.loadingView?.hide()
        binding?.emptyGroup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun observeHistory() {
        // Tab 0 shows the received files, any other tab the sent ones.
        if (fileType == 0) {
            // Each emission, including the first, replaces the whole list through
            // loadHistoryGroups.
            viewModel.visibleFilesLive
        } else {
            viewModel.hiddenFilesLive
        }.observe(this) {
            loadHistoryGroups(it)
        }
    }

    override fun onLazyLoad() {
        binding?.let { binding ->
            val mActivity = requireActivity()
            val dataList = ArrayList<Selectable<HistoryGroup>>()
            // The adapter starts with an empty list, which loadHistoryGroups later replaces
            // through setData.
            adapter = HistoryAdapter(mActivity, dataList)
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity())
            binding.recyclerView.adapter = adapter
            val horizontalPadding = resources.getDimensionPixelSize(dimen.lib_percent_12dp)
            val verticalPadding = resources.getDimensionPixelSize(dimen.lib_percent_16dp)
            binding.recyclerView.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                verticalPadding
            )
            // With clipToPadding off, rows scroll through the bottom and side padding instead of
            // being cut off at its edge.
            binding.recyclerView.clipToPadding = false
            // position is the index of the tapped file inside that row's files, so the callback
            // unwraps the Selectable items before passing them on.
            adapter?.onChildSelectionChanged = { position, files ->
                openSelectableItem(position, files.map { it.data })
            }
            adapter?.onSelectAllChanged = {
                viewModel.selectionMode.value = it
            }
            adapter?.onFileSelectionChanged = { isSelected, entity ->
                addOrRemoveSelected(isSelected, entity)
            }
            adapter?.onGroupSelectionChanged = { isSelected, groups ->
                updateSelectionAll(isSelected, groups)
            }
        }
        // This runs even when binding is null. In that case adapter stays null and the loaded data
        // is dropped by the safe calls in loadHistoryGroups.
        observeHistory()
    }

    /**
     * UnhideController's callback after an unhide. After the analytics event, it drops the row
     * recorded in pendingRemoveIndex. For example, index 3 in a 5-row list removes the fourth row
     * and resets the marker. If the index is no longer below the list size, nothing is removed and
     * the marker stays set.
     */
    override fun onSparseArrayReady(toPathType: String, typeMap: SparseIntArray) {
        FileManagerAnalytics.trackUnhide(typeMap, "install", toPathType, "file_detail")
        if (pendingRemoveIndex >= 0) {
            val size = adapter?.selectableData?.size ?: 0
            if (pendingRemoveIndex < size) {
                adapter?.selectableData?.removeAt(pendingRemoveIndex)
                adapter?.notifyDataSetChanged()
                pendingRemoveIndex = -1
            }
        }
    }

    /**
     * Nothing more to do here: onSparseArrayReady has already dropped the unhidden row.
     */
    override fun onComplete() {
    }

    /**
     * A missing argument or bundle falls back to 0, the same value newInstance would store for tab
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileType = arguments?.getInt("file_type") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The loading view stays up until the first loadHistoryGroups pass calls
        // setContentVisible.
        binding?.loadingView?.show()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading helper here without the flag would run its lazy initializer and create a
        // controller just to destroy it.
        if (helperCreated) {
            helper.onDestroy()
        }
    }

    private fun loadHistoryGroups(list: List<QuickTransferFileEntity>) {
        // Key is the connection time, then file type, then the beans. LinkedHashMap keeps groups
        // and types in the order they first appear in the input list.
        val historyMap = LinkedHashMap<Long, MutableMap<Int, MutableList<QuickTransferFileBean>>>()
        launch(Dispatchers.IO) {
            // Records whose transferFilePath no longer points to a regular file are left out
            // entirely.
            val validFiles = list.filter {
                AppUtils2.toFile(it.transferFilePath).isFile
            }
            val allRecords = ArrayList<QuickTransferFileBean>(validFiles.size)
            validFiles.forEach {
                // If the fragment has lost its context or is detached, the whole coroutine ends
                // here. In that case the adapter is not updated, not even on Main.
                if (context == null) {
                    return@launch
                }
                if (!isAdded) {
                    return@launch
                }
                val fileBean = QuickTransferFileBean.fromEntity(it)
                fileBean.belongTab = fileType
                var connectedTime = fileBean.connectedTime
                // Records without a connection time are keyed by their createTime passed through a
                // day-only yyyyMMdd format and back, so records created on the same day share one
                // group. The derived key is also stored on the bean, which openSelectableItem
                // later compares against row ids.
                if (connectedTime == 0L) {
                    connectedTime = DateFormatter.parseDate(
                        DateFormatter.formatDate(fileBean.createTime, "yyyyMMdd"),
                        "yyyyMMdd"
                    )
                    fileBean.connectedTime = connectedTime
                }
                if (fileType == 1 && fileBean.toName.isEmpty()) {
                    fileBean.toName = resources.getString(R.string.receiver)
                }
                val type = fileBean.fileType
                val time = connectedTime
                // Gets or creates the time bucket and the type list inside it. Writing both back
                // is harmless when they already existed.
                val mapInfo = historyMap[time] ?: LinkedHashMap()
                val mapList = mapInfo[type] ?: ArrayList()
                mapList.add(fileBean)
                mapInfo[type] = mapList
                historyMap[time] = mapInfo

                allRecords.add(fileBean)
            }
            // Only types 12, 11, 13, 10, 7 and 2 become rows. A record of any other type still
            // counts in allRecords, so it can keep the empty state hidden without showing a row.
            val newData: ArrayList<HistoryGroupInfo> = if (allRecords.isNotEmpty()) {
                val originList = ArrayList<HistoryGroupInfo>()
                // One history row: the peer's name (the sender on the received tab, the receiver
                // on the sent tab), the connection time as its group id, and its files.
                fun row(time: Long, items: List<QuickTransferFileBean>): HistoryGroupInfo {
                    // Items are never empty here, since every list passed in comes from a
                    // non-empty bucket or a single-element listOf. The row's name, send flag and
                    // type come from its first item.
                    val first = items[0]
                    val name = if (fileType == 0) first.senderName else first.toName
                    return HistoryGroupInfo(name, time, first.isSend, first.fileType, items)
                }
                historyMap.forEach { entry ->
                    val time = entry.key
                    val mapInfo = entry.value
                    val videos = mapInfo[12] ?: ArrayList()
                    val images = mapInfo[11] ?: ArrayList()
                    val audios = mapInfo[13] ?: ArrayList()
                    val document = mapInfo[10] ?: ArrayList()
                    val apps = mapInfo[7] ?: ArrayList()
                    val files = mapInfo[2] ?: ArrayList()

                    // Row order within a connection is videos, images, audio, documents, apps,
                    // then other files. Each item gets its own row, except images, which share
                    // one grid row.
                    originList.addAll(videos.map {
                        // Example: a connection with two type-12 files, three type-11 files and
                        // one type-7 file yields four rows: one per video, one grid row holding
                        // all three images, then one for the app.
                        row(time, listOf(it))
                    })
                    if (images.isNotEmpty()) {
                        originList.add(row(time, images))
                    }
                    originList.addAll(audios.map {
                        row(time, listOf(it))
                    })
                    originList.addAll(document.map {
                        row(time, listOf(it))
                    })
                    originList.addAll(apps.map {
                        row(time, listOf(it))
                    })
                    originList.addAll(files.map {
                        row(time, listOf(it))
                    })
                }
                originList
            } else {
                ArrayList()
            }
            // The list is built off the main thread; replacing it, the refresh and the empty-state
            // toggle run on Main.
            withContext(Dispatchers.Main) {
                // The adapter is replaced and refreshed in full. The row indices stored in
                // pendingRemoveIndex refer to this list.
                adapter?.setData(newData)
                adapter?.notifyDataSetChanged()
                setContentVisible(allRecords.isEmpty())
            }
        }
    }

    /**
     * The entity is looked up by foreignFileId on IO only if it is not already cached on the bean,
     * and it stays cached afterward. If none is found, nothing happens on Main. Otherwise the
     * unhide starts with isApk set, and its result arrives in onSparseArrayReady.
     */
    private fun openFileEntry(fileBean: QuickTransferFileBean) {
        launch(Dispatchers.IO) {
            if (fileBean.fileEntity == null) {
                fileBean.fileEntity = FileOperations.instance.findFileEntity(
                    fileBean.foreignFileId
                )
            }
            withContext(Dispatchers.Main) {
                fileBean.fileEntity?.let { bean ->
                    helper.startUnhide(requireActivity(), childFragmentManager, listOf(bean), isApk = true)
                }
            }
        }
    }

    /**
     * A group check box changed: every file of the group's rows joins or leaves the chosen list.
     */
    private fun updateSelectionAll(
        isSelected: Boolean,
        groups: List<Selectable<HistoryGroup>>
    ) {
        // Only items whose dataType is 1 are passed on. Each goes through addOrRemoveSelected, so
        // files already chosen are not added twice.
        groups.forEach { group ->
            group.data.items.forEach {
                if (it.data.dataType == 1) {
                    addOrRemoveSelected(isSelected, it.data)
                }
            }
        }
    }

    /**
     * The chosen list is the view model's chooseFileList, which the history screen's delete and
     * share act on. The same list instance is mutated and reassigned so its observers are notified.
     */
    private fun addOrRemoveSelected(isSelected: Boolean, entity: QuickTransferFileBean) {
        // With no current value, a new list is started and becomes the value below.
        val list = viewModel.chooseFileList.value ?: ArrayList()
        val file = entity.toChooseFile()
        if (isSelected) {
            // Entries are matched by filePath, so selecting the same file from two rows keeps one
            // entry, and deselecting removes every entry with that path.
            if (list.none { it.filePath == file.filePath }) {
                list.add(file)
            }
        } else {
            list.removeAll { it.filePath == file.filePath }
        }
        viewModel.chooseFileList.value = list
    }

    /**
     * Opens the tapped file of a history row (position in that row's files).
     */
    private fun openSelectableItem(
        position: Int,
        rowFiles: List<QuickTransferFileBean>
    ) {
        // An out-of-range position is ignored, as nothing in the row can be opened.
        if (position < 0 || position >= rowFiles.size) {
            return
        }
        val file = rowFiles[position]
        // Both connectionFiles and index are computed on the calling thread from the adapter's
        // current rows, before the IO coroutine starts.
        val rows = adapter?.selectableData.orEmpty()
        // Every file of the same connection (the rows' group id), in row order.
        val connectionFiles = rows.filter { it.data.id == file.connectedTime }
            .flatMap { row -> row.data.items.map { it.data } }
        // The row holding the file; an unhidden app's row is removed in onSparseArrayReady.
        val index = rows.indexOfFirst { row -> row.data.items.any { it.data === file } }
        // Type 12 opens the video viewer, 11 the image viewer, and 7 goes through the package
        // checks. Any other type is handed to openFile.
        launch(Dispatchers.IO) {
            when (file.fileType) {
                12 -> {
                    run {
                        // The viewer needs an AppCompatActivity. If the fragment has none, the
                        // coroutine just ends.
                        val acBack = (activity as AppCompatActivity?) ?: return@launch
                        val videoList = connectionFiles.filter {
                            it.fileType == 12 && AppUtils2.toFile(it.transferFilePath).isFile
                        }
                        // If several videos share the tapped path, the last match wins. If none
                        // matches, the viewer starts at 0. Example: paths [a, b, c] with b tapped
                        // gives videoIndex 1.
                        var videoIndex = 0
                        videoList.forEachIndexed { inIndex, sBean ->
                            if (sBean.transferFilePath == file.transferFilePath) {
                                videoIndex = inIndex
                            }
                        }
                        val list = videoList.map {
                            FileEntity(
                                name = it.fileName,
                                path = it.transferFilePath,
                                hideName = AppUtils2.toFile(it.transferFilePath).name,
                                mimeType = it.mimeType
                            )
                        }
                        PhotoViewerLauncher.factory
                            .viewVideoInActivity(
                                acBack, ArrayList(list),
                                TransferAvatarRepository.getKey(),
                                true,
                                videoIndex
                            )
                    }
                }
                7 -> {
                    run {
                        val pkgName = ConnectivityUtil.getApkPackageName(
                            VelreVelApplication.instance,
                            file.transferFilePath
                        )
                        // When the APK's package is installed, the installed version is compared
                        // with the APK's. A missing version counts as 0, so an unreadable APK
                        // version never beats an installed one.
                        if (pkgName.isNullOrEmpty().not() && ConnectivityUtil.isPackageInstalled(
                                pkgName!!
                            )
                        ) {
                            val apkCode = ConnectivityUtil.getApkVersionCode(
                                VelreVelApplication.instance,
                                file.transferFilePath
                            ) ?: 0L
                            val pkgCode = ConnectivityUtil.getPackageVersionCode(
                                pkgName
                            ) ?: 0L
                            // A newer APK goes through the unhide flow, and its row is recorded
                            // for removal. An equal or older one just launches the installed app,
                            // and the row stays.
                            if (apkCode > pkgCode) {
                                pendingRemoveIndex = index
                                openFileEntry(file)
                            } else {
                                ConnectivityUtil.launchApp(pkgName)
                            }
                        } else {
                            // When the package is not installed or its name cannot be read, the
                            // unhide flow runs as well, with the row recorded for removal.
                            pendingRemoveIndex = index
                            openFileEntry(file)
                        }
                    }
                }
                11 -> {
                    val acBack = (activity as AppCompatActivity?) ?: return@launch
                    // every existing image of the same connection, flattened across its groups
                    val subData = connectionFiles.filter {
                        it.fileType == 11 && AppUtils2.toFile(it.transferFilePath).isFile
                    }
                    // Same lookup as for videos: the last path match wins, and 0 is used when
                    // nothing matches.
                    var tappedIndex = 0
                    subData.forEachIndexed { inIndex, sBean ->
                        if (sBean.transferFilePath == file.transferFilePath) {
                            tappedIndex = inIndex
                        }
                    }
                    PhotoViewerLauncher.factory
                        .viewImage(acBack, ArrayList(
                            subData.map {
                                FileEntity(
                                    name = it.fileName,
                                    path = it.transferFilePath,
                                    hideName = AppUtils2.toFile(it.transferFilePath).name,
                                    mimeType = it.mimeType
                                )
                            }
                        ), null, null, true, 1004, TransferAvatarRepository.getKey(), tappedIndex)
                        .attachTo()
                }
                else -> {
                    run {
                        // Type 2, 10 and 13 files land here and open through openFile with the
                        // open_with string, using the file's stored MIME type. Nothing happens if
                        // the fragment has no activity.
                        activity?.openFile(AppUtils2.toFile(file.transferFilePath), file.mimeType, R.string.open_with)
                    }
                }
            }
        }
    }
    
    companion object {
        /**
         * The tab value is stored under "file_type", which onCreate reads back. The base class's
         * lazy loading then decides when the observed list is bound.
         */
        fun newInstance(fileType: Int): TransferHistorySubFragment {
            val fragment = TransferHistorySubFragment()
            val args = Bundle()
            args.putInt("file_type", fileType)
            fragment.arguments = args
            return fragment
        }
    }
}
