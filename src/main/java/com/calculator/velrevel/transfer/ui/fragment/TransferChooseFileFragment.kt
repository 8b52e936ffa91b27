/*
 * Lets the user pick files to send, through a pager of category tabs, a bottom sheet that lists
 * the current selection, and a search view over every loadable file. The selection itself lives in
 * viewModel.filesByTab, a map from tab key to chosen files. The tabs, the search adapter and the
 * sheet adapter all change it through toggleSelectedFile and then call onFileSelectionChanged on
 * every tab fragment, so that each view shows the same checked state. Search data is loaded
 * lazily: the first keystroke calls loadAllData, each source fills selectedFilesByType and sets
 * its tabLoaded flag, and once every flag is true categorizeFiles builds allFiles for
 * filterSearch. These shared maps are written only from Main-dispatched blocks.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.FileShareAnalytics
import galbetor.KeyboardUtils
import galbetor.TabItem
import galbetor.AppContainer
import galbetor.SystemClock2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged

import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentChooseFileBinding
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.ui.adapter.FileTypePagerAdapter
import com.calculator.velrevel.transfer.ui.adapter.FilesSelectedAdapter
import com.calculator.velrevel.transfer.ui.adapter.SearchFilesAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabFragment
import com.calculator.velrevel.views.WrapContentLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransferChooseFileFragment : BaseTransferFragment<TransferFragmentChooseFileBinding>() {

    /**
     * Pages of the pager, in the same order as tabItems in initViews; every selection change made
     * outside a tab is broadcast to all of them.
     */
    private var tabFragments: List<BaseTransferTabFragment<*>>? = null
    private var selectedAdapter: FilesSelectedAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var searchAdapter: SearchFilesAdapter? = null
    /**
     * Pool of every file loaded for search, keyed by tab key; it is not the user's selection,
     * which is held in viewModel.filesByTab.
     */
    private val selectedFilesByType = hashMapOf<Int, MutableSet<ChooseFile>>()
    /**
     * Flat list that filterSearch matches against; it stays empty until categorizeFiles runs with
     * every tab loaded.
     */
    private val allFiles = mutableListOf<ChooseFile>()
    /**
     * One flag per tab key; search filtering waits until all of them are true.
     */
    private val tabLoaded = linkedMapOf<Int, Boolean>()
    /**
     * Set while loadAllData is in flight so that further keystrokes do not start a second load.
     */
    private var searchLoading: Boolean = false
    /**
     * Set by loadAllData and read by logSearchDuration to measure how long the first search load
     * took.
     */
    private var searchStartTime: Long = 0L


    /**
     * On SDK VANILLA_ICE_CREAM and newer the sheet is hidden outright, on older versions it is
     * collapsed. In both cases the dimming panel is removed and the up arrow comes back on the
     * count label, undoing showBottomSheet.
     */
    private fun collapseBottomSheet() {
        bottomSheetBehavior?.state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            BottomSheetBehavior.STATE_HIDDEN
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
        binding?.apply {
            panelFirst.visibility = View.GONE
            bottomBar.selectedCount.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(root.context, R.drawable.ic_arrow_top_little), null, null, null
            )
        }
    }

    /**
     * Closes the sheet first if it is open, then the search view; the soft-input mode goes back to
     * ADJUST_PAN, undoing the ADJUST_RESIZE set when search opened.
     */
    private fun closeSearchView() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
        }
        binding?.searchFiles?.apply {
            if (this.root.visibility == View.VISIBLE) {
                this.root.visibility = View.GONE
                // Clearing the text also fires the doAfterTextChanged watcher, which then filters
                // with an empty keyword and empties the result list.
                this.editText.setText("")
                KeyboardUtils.hideKeyboard(context, this.editText)
                (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }


    /**
     * Inflates one custom tab with a null parent, so the layout's own root params are not applied.
     * Text and icon both get the same dim color, and the TabItem is stored in the tag.
     */
    private fun createTabView(tab: TabItem): View {
        val tabView = LayoutInflater.from(context).inflate(R.layout.item_transfer_file_tab, null)
        val tv: TextView = tabView.findViewById(R.id.tv)
        tv.setText(tab.title)
        val iv: ImageView = tabView.findViewById(R.id.iv)
        val color = resources.getColor(R.color.c_4cffffff)
        tv.setTextColor(color)
        iv.setImageResource(tab.icon)
        iv.drawable.setTint(color)
        tabView.tag = tab
        return tabView
    }


    /**
     * Registers the nine keys 0–6 and 8–9, the same keys that loadAllData fills. This must run
     * before any search: all() on an empty map returns true, so with no keys the first keystroke
     * would filter an empty allFiles and never start loading.
     */
    private fun initTabLoadedFlags() {
        for (type in 0..6) {
            tabLoaded[type] = false
        }
        for (type in 8..9) {
            tabLoaded[type] = false
        }
    }

    override fun initViews() {
        initTabLoadedFlags()
        // Starts out of selection mode; the send button switches it on.
        viewModel.selectionMode.value = false
        binding?.apply {
            backBar.setOnBackClickListener {
                callbacks?.clearBackStack()
            }

            // The tabs are built from the pager adapter's titles once it is set below. The loop
            // after that replaces each one with a custom view by index, so tabItems and
            // tabFragments must keep the same length and order.
            tabLayout.setupWithViewPager(viewPager)
            val tabItems = listOf(
                TabItem(R.string.transfer_tab_history, R.drawable.ic_transfer_tab_history),
                TabItem(R.string.transfer_tab_videos, R.drawable.ic_transfer_tab_video),
                TabItem(R.string.transfer_tab_photos, R.drawable.ic_transfer_tab_photo),
                TabItem(R.string.transfer_tab_audio, R.drawable.ic_transfer_tab_audio),
                TabItem(R.string.transfer_tab_document, R.drawable.ic_transfer_tab_document),
                TabItem(R.string.transfer_tab_apps, R.drawable.ic_transfer_tab_apk),
                TabItem(R.string.files, R.drawable.ic_transfer_tab_other)
            )

            // The integer given to each files tab is the same tab key that loadAllData uses for
            // that category, for example 2 for the second page and 6 for the last.
            tabFragments = listOf<BaseTransferTabFragment<*>>(
                TransferTabHistoryFragment.newInstance(),
                TransferTabFilesFragment.newInstance(2),
                TransferTabFilesFragment.newInstance(3),
                TransferTabFilesFragment.newInstance(4),
                TransferTabFilesFragment.newInstance(5),
                TransferTabApkFragment.newInstance(),
                TransferTabFilesFragment.newInstance(6)
            )
            val tabTitles = tabItems.map { getString(it.title) }
            viewPager.adapter = FileTypePagerAdapter(tabFragments!!, tabTitles, childFragmentManager)

            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.customView = createTabView(tabItems[i])
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
            // Opens on index 1, the first page after history; the tab and the pager are both set
            // so that they agree at once.
            tabLayout.selectTab(tabLayout.getTabAt(1))
            viewPager.currentItem = 1


            // Sending closes search and the sheet first. When the fragment was opened from a
            // connected screen it just pops back. Otherwise it opens the scan screen, passing this
            // class's simple name as its origin.
            bottomBar.sendButton.setOnClickListener {
                closeSearchView()
                viewModel.selectionMode.value = true
                val from = arguments?.getString(ARG_FROM)
                when (from) {
                    "fromConnected" -> {
                        callbacks?.clearBackStack()
                    }

                    else -> {
                        callbacks?.replace(
                            TransferScanFragment.newInstance(
                                TransferChooseFileFragment::class.java.simpleName
                            ), true
                        )
                    }
                }
            }
        }

        // While a scan runs, swiping between pages and tapping tabs are both disabled, so the
        // visible category cannot change underneath it.
        viewModel.scanningState.observe(this) { isScanning ->
            binding?.apply {
                viewPager.setSlidingEnable(!isScanning)
                tabLayout.setClickEnable(!isScanning)
            }
        }

        // Flattens every key's selection to count it. For example, two files under key 2 and one
        // under key 6 give a count of 3; the send button and count label are enabled, and the
        // label and its drawable are tinted white. With zero selected they are disabled and use
        // the 60% white.
        viewModel.filesByTab.observe(this) { filesMap ->
            val allFiles = mutableListOf<ChooseFile>()
            filesMap.forEach { (_, files) ->
                allFiles.addAll(files)
            }
            binding?.bottomBar?.apply {
                sendButton.isEnabled = allFiles.isNotEmpty()
                selectedCount.isEnabled = allFiles.isNotEmpty()
                selectedCount.text = getString(R.string.selected_count, allFiles.size)
                if (allFiles.isNotEmpty()) {
                    selectedCount.setTextColor(resources.getColor(R.color.white))
                    TextViewCompat.setCompoundDrawableTintList(
                        selectedCount, ContextCompat.getColorStateList(selectedCount.context, R.color.white)
                    )
                } else {
                    selectedCount.setTextColor(resources.getColor(R.color.white_60))
                    TextViewCompat.setCompoundDrawableTintList(
                        selectedCount, ContextCompat.getColorStateList(selectedCount.context, R.color.white_60)
                    )
                }
            }
        }

        // Only an opening from home reports the open event to analytics.
        when (arguments?.getString(ARG_FROM)) {
            "fromHome" -> {
                FileShareAnalytics.reportOpen()
            }
            else -> {

            }
        }
        // The sheet and search setup read binding, so they run after the views above have been
        // wired.
        setupBottomSheet()
        setupSearchViews()
    }

    /**
     * Wires the search icon, back, clear and text-change handling. The search list's click
     * callback keeps the view model and every tab in step with a row's new checked state.
     */
    private fun setupSearchViews() {
        binding?.apply {
            icon.setOnClickListener {
                // Opening search closes the sheet and switches to ADJUST_RESIZE so the results
                // list is not covered by the keyboard.
                collapseBottomSheet()
                (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                searchFiles.root.visibility = View.VISIBLE
                searchFiles.editText.requestFocus()
                KeyboardUtils.showKeyboard(context, searchFiles.editText)
            }
            searchFiles.backLayout.setOnBackClickListener {
                onBackPressed()
            }
            searchFiles.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
            // The adapter passes the clicked position and its current list. item.isChecked already
            // holds the new state, which is applied to the file's belongTab key and then pushed to
            // every tab.
            searchAdapter = SearchFilesAdapter { position, list ->
                val item = list[position as Int]
                val file = item.data as ChooseFile
                viewModel.toggleSelectedFile(file.belongTab, item.isChecked, file)
                tabFragments?.forEach {
                    it.onFileSelectionChanged(file, item.isChecked)
                }
            }
            searchFiles.recyclerView.adapter = searchAdapter
            searchFiles.ivClear.setOnClickListener {
                searchFiles.editText.clearFocus()
                searchFiles.editText.setText("")
            }
            // Files are loaded on the first search; once every tab is loaded the list is filtered directly
            searchFiles.editText.doAfterTextChanged {
                // While loading is in progress, keystrokes are ignored; refreshSearch later reads
                // whatever text is in the field when the last source arrives.
                if (allTabsLoaded()) {
                    filterSearch()
                } else if (!searchLoading) {
                    searchLoading = true
                    searchFiles.loadingView.visibility = View.VISIBLE
                    loadAllData()
                }
            }
        }
    }

    /**
     * Rebuilds the sheet's title and list on IO. Files under keys 0 and 1 are re-sorted by
     * fileType into the per-category lists (12→video, 11→photo, 13→audio, 10→doc, 7→apk, 2→other).
     * The total count and size, however, come straight from every key in filesMap. A key-0 or
     * key-1 file with a fileType outside those six cases is therefore counted but not listed.
     */
    private fun updateSelectedTotals() {
        launch(Dispatchers.IO) {
            val filesMap = viewModel.filesByTab.value ?: mapOf()
            val visibleFiles = arrayListOf<ChooseFile>()
            val hiddenFiles = arrayListOf<ChooseFile>()
            val videoFiles = arrayListOf<ChooseFile>()
            val photoFiles = arrayListOf<ChooseFile>()
            val audioFiles = arrayListOf<ChooseFile>()
            val docFiles = arrayListOf<ChooseFile>()
            val appFiles = arrayListOf<ChooseFile>()
            val apkFiles = arrayListOf<ChooseFile>()
            val otherFiles = arrayListOf<ChooseFile>()
            visibleFiles.addAll(filesMap[0] ?: arrayListOf())
            hiddenFiles.addAll(filesMap[1] ?: arrayListOf())
            videoFiles.addAll(filesMap[2] ?: arrayListOf())
            photoFiles.addAll(filesMap[3] ?: arrayListOf())
            audioFiles.addAll(filesMap[4] ?: arrayListOf())
            docFiles.addAll(filesMap[5] ?: arrayListOf())
            appFiles.addAll(filesMap[8] ?: arrayListOf())
            apkFiles.addAll(filesMap[9] ?: arrayListOf())
            otherFiles.addAll(filesMap[6] ?: arrayListOf())

            (visibleFiles + hiddenFiles).forEach {
                when (it.fileType) {
                    2 -> {
                        otherFiles.add(it)
                    }

                    7 -> {
                        apkFiles.add(it)
                    }

                    10 -> {
                        docFiles.add(it)
                    }

                    11 -> {
                        photoFiles.add(it)
                    }

                    12 -> {
                        videoFiles.add(it)
                    }

                    13 -> {
                        audioFiles.add(it)
                    }
                }
            }

            var totalCount: Int = 0
            var totalSize = 0L
            val selectedFiles = ArrayList<ChooseFile>()
            try {
                filesMap.forEach { (_, files) ->
                    totalCount += files.size
                    files.forEach {
                        totalSize += it.fileSize
                    }
                }
                selectedFiles.addAll(videoFiles)
                selectedFiles.addAll(photoFiles)
                selectedFiles.addAll(audioFiles)
                selectedFiles.addAll(docFiles)
                selectedFiles.addAll(appFiles)
                selectedFiles.addAll(apkFiles)
                selectedFiles.addAll(otherFiles)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The size is formatted by the platform Formatter and upper-cased, so a value such as
            // "1.5 MB" keeps its shape in the title string.
            val tipText = resources.getString(R.string.total_files_selected, totalCount, Formatter.formatFileSize(requireActivity(), totalSize).uppercase())
            // Views and the adapter are only touched after switching back to Main.
            withContext(Dispatchers.Main) {
                binding?.selectedFiles?.title?.text = tipText
                selectedAdapter?.setData(selectedFiles)
            }
        }
    }

    /**
     * Builds the selected-files sheet and its adapter. The behavior is kept in bottomSheetBehavior
     * because collapseBottomSheet, showBottomSheet, onBackPressed and the count label all read its
     * state.
     */
    private fun setupBottomSheet() {
        binding?.apply {
            with(BottomSheetBehavior.from(selectedFiles.bottomSheet)) {
                bottomSheetBehavior = this
            }
            bottomSheetBehavior?.apply {
                skipCollapsed = true
                // With isFitToContents off, the half-expanded stop uses this ratio; the library
                // requires a value above 0 and below 1, so a near-zero value is used.
                halfExpandedRatio = 0.0001F
                isDraggable = true
                isFitToContents = false
                state = BottomSheetBehavior.STATE_COLLAPSED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // A drag or fling that ends hidden or collapsed goes through the same cleanup
                    // as a programmatic close, so the panel and the arrow stay in step with the
                    // sheet.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN,
                            BottomSheetBehavior.STATE_COLLAPSED,
                            -> {
                                collapseBottomSheet()
                            }

                            else -> {}
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }

            // 选中文件列表
            selectedFiles.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
            // Tapping a row here always deselects that file. The sheet totals are then rebuilt,
            // the matching search row is unticked if search is open, the sheet closes when no
            // selection is left, and every tab is told.
            selectedAdapter = FilesSelectedAdapter { position, data ->
                val temp = ((data as List<*>)[position as Int] as ChooseFile).apply {
                    viewModel.toggleSelectedFile(
                        belongTab,
                        false,
                        this
                    )
                }
                updateSelectedTotals()
                if (searchFiles.root.visibility == View.VISIBLE) {
                    searchAdapter?.updateSelection(temp, false)
                }
                val all = mutableListOf<ChooseFile>()
                (viewModel.filesByTab.value ?: mapOf()).forEach { (_, files) ->
                    all.addAll(files)
                }
                if (all.isEmpty()) {
                    collapseBottomSheet()
                }
                tabFragments?.forEach {
                    it.onFileSelectionChanged(temp, false)
                }
            }
            selectedFiles.recyclerView.adapter = selectedAdapter
            // The dim panel behind the open sheet acts as a tap-outside to close it.
            panelFirst.setOnClickListener {
                collapseBottomSheet()
            }
            selectedFiles.closeIcon.setOnClickListener {
                collapseBottomSheet()
            }
            // Clearing unticks every selected file in the search list first, while the map still
            // holds them. The map is then emptied in place and assigned back to the LiveData so
            // that observers such as the bottom-bar counter run again. Tabs receive null instead
            // of a single file.
            selectedFiles.clearIcon.setOnClickListener {
                collapseBottomSheet()
                val filesMap = viewModel.filesByTab.value ?: linkedMapOf()
                filesMap.forEach { (_, files) ->
                    files.forEach {
                        searchAdapter?.updateSelection(it, false)
                    }
                }
                filesMap.clear()
                viewModel.filesByTab.value = filesMap
                updateSelectedTotals()
                tabFragments?.forEach {
                    it.onFileSelectionChanged(null, false)
                }
            }
            // An empty listener still makes the title area clickable, so taps on it are consumed
            // and do not reach the dim panel below, which would close the sheet.
            selectedFiles.titleBackground.setOnClickListener {}

            // The count label toggles the sheet: it closes when expanded, and otherwise recomputes
            // the totals before opening.
            bottomBar.selectedCount.setOnClickListener {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    collapseBottomSheet()
                } else {
                    updateSelectedTotals()
                    showBottomSheet()
                }
            }
        }
    }


    /**
     * True only when every registered key has reported; this depends on initTabLoadedFlags having
     * put all nine keys in place.
     */
    private fun allTabsLoaded(): Boolean {
        return tabLoaded.all { it.value }
    }

    /**
     * Called after each source arrives, from Main-dispatched blocks. Until the last flag turns
     * true it does nothing. Because the flags never reset, every later LiveData emission rebuilds
     * allFiles, logs the duration again and re-filters.
     */
    private fun refreshSearch() {
        if (allTabsLoaded()) {
            categorizeFiles()
            logSearchDuration()
            launch(Dispatchers.Main) {
                filterSearch()
                binding?.searchFiles?.loadingView?.hide()
                searchLoading = false
            }
        }
    }

    // Sorts the files loaded under keys 0 and 1 into the tab lists by file type and rebuilds the search source
    private fun categorizeFiles() {
        // The fallbacks are fresh lists not stored in the map; once all tabs are loaded every key
        // has a set, so additions land in the stored sets.
        val visibleList: Iterable<ChooseFile> = selectedFilesByType[0] ?: arrayListOf()
        val hiddenList: Iterable<ChooseFile> = selectedFilesByType[1] ?: arrayListOf()
        val videoList: MutableCollection<ChooseFile> = selectedFilesByType[2] ?: arrayListOf()
        val photoList: MutableCollection<ChooseFile> = selectedFilesByType[3] ?: arrayListOf()
        val audioList: MutableCollection<ChooseFile> = selectedFilesByType[4] ?: arrayListOf()
        val docList: MutableCollection<ChooseFile> = selectedFilesByType[5] ?: arrayListOf()
        val appList: MutableCollection<ChooseFile> = selectedFilesByType[8] ?: arrayListOf()
        val apkList: MutableCollection<ChooseFile> = selectedFilesByType[9] ?: arrayListOf()
        val otherList: MutableCollection<ChooseFile> = selectedFilesByType[6] ?: arrayListOf()
        if (allTabsLoaded()) {
            for (it in visibleList + hiddenList) {
                when (it.fileType) {
                    2 -> {
                        otherList.add(it)
                    }

                    7 -> {
                        apkList.add(it)
                    }

                    10 -> {
                        docList.add(it)
                    }

                    11 -> {
                        photoList.add(it)
                    }

                    12 -> {
                        videoList.add(it)
                    }

                    13 -> {
                        audioList.add(it)
                    }
                }
            }
            // Rebuilt from scratch so that a repeated refresh does not append the same lists
            // twice; the order is video, photo, audio, doc, app, apk, other.
            allFiles.clear()
            allFiles.addAll(videoList)
            allFiles.addAll(photoList)
            allFiles.addAll(audioList)
            allFiles.addAll(docList)
            allFiles.addAll(appList)
            allFiles.addAll(apkList)
            allFiles.addAll(otherList)
        }
    }

    /**
     * Reports the time between SystemClock2.now() at load start and now, together with the number
     * of searchable files.
     */
    private fun logSearchDuration() {
        val now = SystemClock2.now()
        FileShareAnalytics.reportLoadTime("search", now - searchStartTime, allFiles.size)
    }

    /**
     * The keyboard is hidden first so that the sheet is not opened behind it. The dim panel is
     * shown, and the arrow drawable is removed while the sheet is open.
     */
    private fun showBottomSheet() {
        binding?.apply {
            KeyboardUtils.hideKeyboard(context, searchFiles.editText)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            panelFirst.visibility = View.VISIBLE
            bottomBar.selectedCount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun filterSearch() {
        // Matching is a case-insensitive substring test on fileName after trimming. For example,
        // "img" matches "IMG_01.jpg", while a blank field clears the list and leaves the no-file
        // label unchanged.
        val keyword = binding?.searchFiles?.editText?.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) {
            searchAdapter?.setData(ArrayList())
        } else {
            val result = mutableListOf<ChooseFile>()
            for (file in allFiles) {
                if (keyword.isNotEmpty() && file.fileName.contains(keyword, true)) {
                    result.add(file)
                }
            }
            // The current selection across all keys is passed with the results so that rows that
            // are already chosen show as checked.
            val selected = mutableListOf<ChooseFile>()
            (viewModel.filesByTab.value ?: mapOf()).forEach { (_, files) ->
                selected.addAll(files)
            }
            if (result.isEmpty()) {
                binding?.searchFiles?.tvNoFile?.visibility = View.VISIBLE
                searchAdapter?.setData(ArrayList())
            } else {
                binding?.searchFiles?.tvNoFile?.visibility = View.GONE
                searchAdapter?.setDataAndSelection(result, selected)
            }
        }
    }


    /**
     * Key 0 reads the visible-files LiveData and any other key reads the hidden one. Entities are
     * converted on IO and merged on Main before the key is marked loaded. Each emission adds to
     * the existing set rather than replacing it.
     */
    private fun observeTab(tabType: Int) {
        val liveData = if (tabType == 0) {
            viewModel.visibleFilesLive
        } else {
            viewModel.hiddenFilesLive
        }
        liveData.observe(this) { files ->
            if (context == null) return@observe
            launch(Dispatchers.IO) {
                val tempAll = mutableListOf<ChooseFile>()
                tempAll.addAll(files.map { QuickTransferFileBean.fromEntity(it).toChooseFile() })
                withContext(Dispatchers.Main) {
                    val current = selectedFilesByType[tabType] ?: mutableSetOf()
                    current.addAll(tempAll)
                    selectedFilesByType[tabType] = current
                    tabLoaded[tabType] = true
                    refreshSearch()
                }
            }
        }
    }

    /**
     * Starts every search source at once and records the start time. Each source marks its own key
     * loaded and calls refreshSearch, so results appear only after the slowest one finishes.
     */
    private fun loadAllData() {
        searchStartTime = SystemClock2.now()
        val tabs = listOf(0, 1)
        tabs.forEach {
            observeTab(it)
        }
        // Key 8 is loaded only when the repository has hidden apps. Otherwise it is marked loaded
        // at once, so that the all-loaded check is not held back by a source that was never
        // started.
        if (context?.let { AppContainer.get(it).repository.hiddenApps.isNotEmpty() } == true) {
            viewModel.loadAppFiles(
                context,
                7,
                8,
                false
            ) {
                // The loader calls back on IO; the shared maps are only touched on Main.
                launch(Dispatchers.Main) {
                    val current = selectedFilesByType[8] ?: mutableSetOf()
                    current.addAll(it)
                    selectedFilesByType[8] = current
                    tabLoaded[8] = true
                    refreshSearch()
                }
            }
        } else {
            tabLoaded[8] = true
            refreshSearch()
        }

        // 加载其他类型文件
        val pushArray = listOf(12, 11, 13, 10, 7, 2)
        pushArray.forEach { type ->
            val pushTab = when (type) {
                2 -> {
                    6
                }
                7 -> {
                    9
                }
                10 -> {
                    5
                }
                11 -> {
                    3
                }
                12 -> {
                    2
                }
                13 -> {
                    4
                }
                else -> {
                    6
                }
            }

            // Each callback hops to Main before it writes the shared maps, as the key-8 loader
            // does.
            viewModel.observeFiles(
                this,
                context, type, pushTab,
                false
            ) {
                launch(Dispatchers.Main) {
                    val currentList = selectedFilesByType[pushTab] ?: mutableSetOf()
                    currentList.addAll(it)
                    selectedFilesByType[pushTab] = currentList
                    tabLoaded[pushTab] = true
                    refreshSearch()
                }
            }
        }
    }

    /**
     * Back is handled in layers: an open sheet first, then an open search view, and only then
     * leaving the screen. It always returns true, so the host never handles back itself, even for
     * an unknown origin.
     */
    override fun onBackPressed(): Boolean {
        // 关闭 BottomSheet
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            collapseBottomSheet()
            return true
        }
        // 关闭搜索
        binding?.apply {
            if (searchFiles.root.visibility == View.VISIBLE) {
                searchFiles.root.visibility = View.GONE
                searchFiles.editText.setText("")
                KeyboardUtils.hideKeyboard(context, searchFiles.editText)
                (context as? Activity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                return true
            }
        }
        when (arguments?.getString(ARG_FROM)) {
            "fromConnected" -> {
                callbacks?.hide2(this)
            }

            "fromHome" -> {
                // Going back to home drops the whole selection before the home fragment replaces
                // this one.
                viewModel.filesByTab.value?.clear()
                callbacks?.replace(TransferHomeFragment(), true)
            }

            else -> {
            }
        }
        return true
    }

    /**
     * The origin string stored under ARG_FROM controls the send and back behavior; the code checks
     * "fromHome" and "fromConnected", and any other value takes the default branches.
     */
    companion object {

        private const val ARG_FROM = "from"

        fun newInstance(from: String): TransferChooseFileFragment = TransferChooseFileFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FROM, from)
            }
        }
    }
}
