/*
 * Shows the parent browser fragment's tabs as a grid of cards and lets the user pick, close, add
 * or clear tabs. rebuildNavScreenList reads the parent Browser2Fragment's tabs into screenList and
 * sets currentIndex from the view mounted in the home page; setupViews then hands both to
 * NavScreenAdapter. Each user action runs in a coroutine stored in loadJob, and a new one starts
 * only after the previous one has completed, so taps made during work are dropped. Most actions
 * end in notifyListenerAfterDelay, which refreshes the host activity and removes this fragment
 * through browserController.
 */
package com.renrafen.velrevel.browser.ui.navscreen

import galbetor.AppCleanup
import galbetor.ConfigHolder
import galbetor.NavScreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentNavScreenBinding
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class NavScreenFragment : BaseBrowserFragment<Browser2FragmentNavScreenBinding>(),
    View.OnClickListener {

    // index of the tab currently shown on the home page, -1 if none matches
    private var currentIndex: Int = 0

    // value of currentIndex when the list was last rebuilt
    private var committedIndex: Int = 0
    /**
     * Rebuilt in place with clear and add. It is passed to the adapter on setup and again through
     * setData on refresh.
     */
    private val screenList: MutableList<NavScreen> = mutableListOf()

    // only one action runs at a time; new ones are ignored while it is running
    private var loadJob: Job? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): Browser2FragmentNavScreenBinding {
        return Browser2FragmentNavScreenBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = ConfigHolder.getConfig()
        // Bar styling runs only when there is no config or its priority is 0.
        if (config != null && config.priority != 0) return
        applyStatusBar()
        applyNavigationBar()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built before the views so the adapter starts with filled data and the right
        // selection. Storing the job also blocks clicks until this first load ends.
        loadJob = launch { rebuildNavScreenList(); setupViews() }
    }

    private suspend fun refreshNavScreens() {
        delay(100)
        val parent = parentFragment
        if (parent !is Browser2Fragment) return
        rebuildNavScreenList()

        binding?.let {
            val adapter = it.recyclerView.adapter
            if (adapter is NavScreenAdapter) {
                adapter.setData(screenList)
                adapter.setSelectedPosition(currentIndex)
                adapter.notifyDataSetChanged()
                // keep the selected tab in view
                when {
                    // With 10 tabs: index 2 scrolls to 0; index 5 (5 ≤ 6) scrolls to 3; index 8
                    // scrolls to the last card, 9. An index of -1 falls into the first case.
                    currentIndex <= 3 -> it.recyclerView.scrollToPosition(0)
                    currentIndex <= screenList.size - 4 -> it.recyclerView.scrollToPosition(currentIndex - 2)
                    else -> it.recyclerView.scrollToPosition(screenList.size - 1)
                }
            }
        }
    }

    private fun setupViews() {
        val binding = binding ?: return

        binding.deleteButton.setOnClickListener(this)
        binding.addButton.setOnClickListener(this)
        binding.backButton.setOnClickListener { onBackPressed() }
        // Two columns, scrolling vertically.
        binding.recyclerView.layoutManager =
            GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter =
            NavScreenAdapter(
                requireContext(),
                screenList,
                currentIndex,
                { onNavScreenTabSelected(it as Int) },
                { requestCloseTab(it as Int) }
            )

        // keep the selected tab in view
        when {
            currentIndex <= 3 -> binding.recyclerView.scrollToPosition(0)
            currentIndex <= screenList.size - 4 -> binding.recyclerView.scrollToPosition(currentIndex - 2)
            else -> binding.recyclerView.scrollToPosition(screenList.size - 1)
        }
    }

    private fun applyNavigationBar() {
        val activity = activity ?: return
        activity.window.navigationBarColor =
            ContextCompat.getColor(activity, R.color.c_EEEEEE)
        // The light navigation bar flag is only applied on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    private fun applyStatusBar() {
        val activity = activity ?: return
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.c_EEEEEE)
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onBackPressed(): Boolean {
        // While a job runs, the press is consumed with no action. Otherwise the result of super is
        // returned at once, before the launched work finishes.
        if (loadJob?.isCompleted == false) return true
        loadJob = launch {
            val parentFragment = parentFragment
            val flag = if (parentFragment is Browser2Fragment) {
                val currentTab = parentFragment.homeFragment?.findCurrentTab()
                currentTab?.url != null
            } else {
                false
            }
            // If the selection has not changed since the last rebuild and the home page's current
            // tab has no url, the screen just closes with no delay and no hide2. Otherwise the tab
            // at currentIndex is attached to the home page.
            if (committedIndex == currentIndex && !flag) notifyListenerAfterDelay(0, false)
            else selectTabAt(currentIndex)
        }
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (loadJob?.isCompleted == false) return
        loadJob = launch {
            // Unknown view ids return from the coroutine early, so notifyListenerAfterDelay is
            // skipped for them.
            when (v?.id) {
                R.id.ivDelete -> {
                    closeAllNavTabs()
                }

                R.id.ivAdd -> {
                    addTab()
                }

                else -> return@launch
            }
            notifyListenerAfterDelay()
        }
    }

    private suspend fun addTab() {
        val parent = parentFragment
        if (parent !is Browser2Fragment) return
        // Tabs are capped at 50. At the cap a toast is shown, and the screen still closes
        // afterwards through onClick.
        if (parent.tabs.size < 50) {
            parent.addNewWindow()
        } else {
            AppCleanup.showToast(R.string.max_nav_screen_tips)
        }
    }

    private fun requestCloseTab(index: Int) {
        if (loadJob?.isCompleted == false) return
        loadJob =
            launch {
                val parent = parentFragment
                if (parent !is Browser2Fragment) return@launch
                // With more than one tab, only that tab closes and the grid refreshes while
                // staying open. Closing the last tab instead resets to one new window and closes
                // the screen.
                if (parent.tabs.size > 1)
                    closeTabAt(index)
                else {
                    closeAllNavTabs()
                    notifyListenerAfterDelay()
                }
            }
    }

    /**
     * Called with the defaults, it waits 80 ms and calls hide2. The back path passes 0 and false.
     * remove is called in both cases.
     */
    private suspend fun notifyListenerAfterDelay(delayMillis: Long = 80, notify: Boolean = true) {
        delay(delayMillis)
        refreshParentActivity()
        if (notify) browserController?.hide2(this@NavScreenFragment)
        browserController?.remove(this@NavScreenFragment)
    }

    private suspend fun closeTabAt(tabIndex: Int) {
        val parent = parentFragment
        if (parent !is Browser2Fragment) return
        // An index outside the current tabs is ignored, for example a position left over from an
        // older list.
        if (tabIndex in parent.tabs.indices) {
            parent.closeTab(parent.tabs[tabIndex])
            refreshNavScreens()
        }
    }

    private fun refreshParentActivity() {
        val activity = activity as? BaseSuperActivity<*> ?: return
        activity.onViewReady()
        activity.onReady()
    }

    private suspend fun selectTabAt(tabIndex: Int) {
        val parent = parentFragment
        if (parent !is Browser2Fragment) return
        if (tabIndex in parent.tabs.indices) parent.attachTabToHome(parent.tabs[tabIndex])
    }

    private fun onNavScreenTabSelected(tabIndex: Int) {
        // Tapping the tab that is already committed acts like back. Only other tabs are switched
        // to.
        if (committedIndex == tabIndex) onBackPressed() else {
            if (loadJob?.isCompleted == false) return
            loadJob = launch {
                selectTabAt(tabIndex)
                notifyListenerAfterDelay()
            }
        }
    }

    private suspend fun rebuildNavScreenList() {
        val parent = parentFragment
        if (parent !is Browser2Fragment) {
            committedIndex = currentIndex
            return
        }
        val homeFragment = parent.homeFragment
        if (homeFragment == null) {
            committedIndex = currentIndex
            return
        }
        val homeBinding = homeFragment.getBinding2()
        if (homeBinding == null) {
            committedIndex = currentIndex
            return
        }
        // Only the first child of the web wrapper is matched against each tab's rootView. With no
        // child, currentIndex keeps its previous value.
        if (homeBinding.browserFragmentHomeWebWrapper.childCount > 0) {
            val child = homeBinding.browserFragmentHomeWebWrapper[0]
            currentIndex = parent.tabs
                .indexOfFirst { child == it.rootView }

        }
        screenList.clear()
        parent.tabs.forEach {
            val bitmap = it.getHomeIcon(requireContext())
            val title = it.getTitle(requireContext())
            screenList.add(
                NavScreen(
                    title,
                    bitmap,
                    it.loadIcon(homeBinding.browserLinkRv)
                )
            )
        }
        // The early returns above also set committedIndex equal to currentIndex. A difference
        // between the two therefore shows a selection made after the last rebuild.
        committedIndex = currentIndex
    }

    private suspend fun closeAllNavTabs() {
        val parent = parentFragment
        if (parent !is Browser2Fragment) return
        // Each tab is released before the list is cleared. A new window is added afterwards so the
        // parent is not left with zero tabs.
        parent.tabs.forEach { it.release(true) }
        parent.tabs.clear()
        parent.addNewWindow()
    }

    companion object {
        fun newInstance() = NavScreenFragment()
    }
}
