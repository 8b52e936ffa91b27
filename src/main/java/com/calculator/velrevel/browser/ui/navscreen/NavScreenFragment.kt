/*
 * Shows the browser's open tabs in a two-column grid and lets the user switch to a tab, close one,
 * add one or close all of them. syncNavItems builds navItems from the exit controller's tabs,
 * newest timestamp first, and finds the index of the tab whose container view sits in the home
 * fragment's web wrapper. setupViews then hands that list and index to NavScreenAdapter. Each user
 * action runs in a coroutine stored in pendingJob, and a new action is dropped while that job is
 * still running. Most actions end in delayAndNotify, which reports the activity's views as ready
 * and removes this fragment through callbacks.
 */
package com.calculator.velrevel.browser.ui.navscreen

import galbetor.AppUtils2
import galbetor.MessageDialog2
import galbetor.NavScreenBean
import galbetor.StatusBarUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.R.dimen
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment
import com.calculator.velrevel.databinding.BrowserFragmentNavScreenBinding
import com.calculator.velrevel.views.WrapContentGridLayoutManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class NavScreenFragment : BaseGlideFragment<BrowserFragmentNavScreenBinding>(),
    View.OnClickListener {

    companion object Factory {
        fun create() = NavScreenFragment()
    }

    /**
     * Index in navItems of the tab shown in the home wrapper. It stays at its old value when the
     * wrapper is empty and becomes -1 when no item's container matches.
     */
    private var currentTabIndex = 0
    /**
     * Set equal to currentTabIndex after each sync. selectTab compares a tapped position with it
     * to decide between switching tabs and simply leaving.
     */
    private var committedTabIndex = 0

    /**
     * job of the running tab operation.
     */
    private var pendingJob: Job? = null

    /**
     * all tabs
     */
    private val navItems = ArrayList<NavScreenBean>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = BrowserFragmentNavScreenBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BrowserActivity)?.let {
            StatusBarUtils.setColor(it, R.color.c_11151C)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.progressLayout?.visibility = View.VISIBLE
        syncNavItems()
        setupViews()
        binding?.progressLayout?.visibility = View.GONE
    }


    /**
     * While an earlier job is still running, back is consumed by returning true and nothing else
     * happens.
     */
    override fun onBackPressed(): Boolean {
        pendingJob?.let {
            if (!it.isCompleted) {
                return true
            }
        }
        pendingJob = launchInScope {
            val currentUrl = (activity as? BrowserActivity)?.getHomeFragment()?.findCurrentTab()?.url
            // With the selection unchanged and no current tab URL, the screen closes without
            // switching and without hide2. Otherwise the tab at currentTabIndex is displayed.
            if (committedTabIndex == currentTabIndex && currentUrl == null) {
                delayAndNotify(0, false)
            } else {
                discardTab(currentTabIndex)
            }
        }
        // Returns straight away with super's result; the launched job finishes later.
        return super.onBackPressed()
    }

    override fun onClick(v: View?) {
        pendingJob?.let {
            if (!it.isCompleted) {
                return
            }
        }
        pendingJob = launchInScope {
            binding?.progressLayout?.visibility = View.VISIBLE
            when (v?.id) {
                // The dialog is only shown here, so the progress layout is hidden at once. The
                // actual closing runs in a separate job started from the confirm listener.
                R.id.ivDelete -> closeAllTabsWithConfirmation()
                R.id.ivAdd -> {
                    tryAddTab()
                    delayAndNotify(80)
                }
            }
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    private suspend fun tryAddTab() {
        val controller = (activity as? BrowserActivity)?.getExitController() ?: return
        // Up to 50 tabs are allowed; once the count reaches 50, only a toast is shown.
        if (controller.getTabs().size < 50) {
            controller.openTab()
        } else {
            AppUtils2.showToast(R.string.max_nav_screen_tips)
        }
    }

    /**
     * delay 100 milliseconds, then rebuild the tab list and refresh the adapter.
     */
    private suspend fun refreshTabNavActions() {
        // Waits before resyncing so the controller's tab change is reflected, then pushes the new
        // list and selection into the adapter.
        delay(100)
        (activity as? BrowserActivity) ?: return
        syncNavItems()
        val bindingRef = binding ?: return
        (bindingRef.recyclerView.adapter as? NavScreenAdapter)?.run {
            data = navItems
            selectedPosition = currentTabIndex
            notifyDataSetChanged()
            // Keeps the selected tab in view. For example, with 10 items, index 2 scrolls to 0;
            // index 5 (5 <= 6) scrolls to 3; index 8 (8 > 6) scrolls to the last item, 9.
            if (currentTabIndex <= 3) {
                bindingRef.recyclerView.scrollToPosition(0)
            } else if (currentTabIndex <= navItems.size - 4) {
                bindingRef.recyclerView.scrollToPosition(currentTabIndex - 2)
            } else {
                bindingRef.recyclerView.scrollToPosition(navItems.size - 1)
            }
        }
    }

    /**
     * With more than one tab, only the tapped tab closes and the grid refreshes while the screen
     * stays open. Closing the last tab goes through closeAllTabs, which opens a fresh tab, and
     * then the screen leaves.
     */
    private fun requestCloseTab(position: Int) {
        pendingJob?.let {
            if (!it.isCompleted) {
                return
            }
        }
        pendingJob = launchInScope {
            binding?.progressLayout?.visibility = View.VISIBLE
            val controller = (activity as? BrowserActivity)?.getExitController()
            if (controller != null) {
                if (controller.getTabs().size > 1) {
                    closeTabAt(position)
                } else {
                    closeAllTabs()
                    delayAndNotify(80, notify = true)
                }
            }
            binding?.progressLayout?.visibility = View.GONE
        }
    }

    private fun onNavBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Releases every tab with its file deleted, empties the list, then opens a new tab, so one tab
     * is left afterwards.
     */
    private suspend fun closeAllTabs() {
        (activity as? BrowserActivity)?.run {
            getExitController().getTabs().forEach {
                it.release(deleteFile = true, fragment = getHomeFragment())
            }
            getExitController().getTabs().clear()
            getExitController().openTab()
        }
    }

    /**
     * Tapping the tab that is already committed behaves like pressing back.
     */
    private fun selectTab(position: Int) {
        if (committedTabIndex != position) {
            pendingJob?.let {
                if (!it.isCompleted) {
                    return
                }
            }
            pendingJob = launchInScope {
                binding?.progressLayout?.visibility = View.VISIBLE
                discardTab(position)
                delayAndNotify(80, notify = true)
                binding?.progressLayout?.visibility = View.GONE
            }
        } else {
            onBackPressed()
        }
    }

    private fun closeAllTabsWithConfirmation() {
        activity?.let {
            MessageDialog2(it).apply {
                setTitleText(resources.getString(R.string.are_you_sure))
                setTitleColor(R.color.white_80)
                setTitleSize(it.resources.getDimension(dimen.lib_percent_18sp))
                setTitleFont(font.roboto_bold)

                setMessageText(resources.getString(R.string.close_all_tabs))
                setMessageColor(R.color.white_80)
                setMessageSize(it.resources.getDimension(dimen.lib_percent_14sp))

                setConfirmText(resources.getString(R.string.close_all))
                setCancelText(resources.getString(R.string.cancel))
                setConfirmColor(R.color.c_3973FC)

                setCancelListener {
                    dismiss()
                }

                // The dialog is dismissed before the closing job starts. That job's handle
                // replaces pendingJob, so other actions wait for it.
                setConfirmListener {
                    dismiss()
                    pendingJob = launchInScope {
                        closeAllTabs()
                        delayAndNotify(80, notify = true)
                    }
                }
            }.show()
        }
    }

    private suspend fun closeTabAt(position: Int) {
        val controller = (activity as? BrowserActivity)?.getExitController() ?: return
        // Positions outside navItems, such as -1, are ignored.
        if (position !in navItems.indices) {
            return
        }
        val holder = navItems[position].webHolder
        controller.closeTab(holder)
        refreshTabNavActions()
    }

    /**
     * Shows the tab at position through displayTab with writeCache set. Out-of-range positions do
     * nothing, and so do calls made when the activity is not a BrowserActivity.
     */
    private suspend fun discardTab(position: Int) {
        val controller = (activity as? BrowserActivity)?.getExitController() ?: return
        if (position !in navItems.indices) return
        val holder = navItems[position].webHolder
        controller.displayTab(holder, writeCache = true)
    }

    private fun updateBrowserUi() {
        (activity as? BrowserActivity)?.onViewReady()
    }

    private fun setupViews() {
        binding?.apply {
            ivDelete.setOnClickListener(this@NavScreenFragment)
            ivAdd.setOnClickListener(this@NavScreenFragment)
            ivBack.setOnClickListener(::onNavBackClick)
            recyclerView.layoutManager =
                WrapContentGridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            // The adapter gets the same navItems list that refreshTabNavActions later assigns back
            // after a resync.
            recyclerView.adapter = NavScreenAdapter(
                navItems,
                currentTabIndex,
                ::selectTab,
                ::requestCloseTab
            ).apply {
                setHasStableIds(true)
            }
            // Same scroll rule as in refreshTabNavActions, applied on first layout.
            if (currentTabIndex <= 3) {
                recyclerView.scrollToPosition(0)
            } else if (currentTabIndex <= navItems.size - 4) { //2 is the columns
                recyclerView.scrollToPosition(currentTabIndex - 2)
            } else {
                recyclerView.scrollToPosition(navItems.size - 1)
            }
        }
    }

    /**
     * Waits time milliseconds, then tells the activity its views are ready. hide2 runs only when
     * notify is true, while remove always runs.
     */
    private suspend fun delayAndNotify(time: Long = 80, notify: Boolean = true) {
        delay(time)
        updateBrowserUi()
        if (notify) {
            callbacks?.hide2(this)
        }
        callbacks?.remove(this)
    }

    private fun syncNavItems() {
        val activity = activity
        (activity as? BrowserActivity)?.apply {
            // Without the home fragment's binding, navItems and currentTabIndex are left as they
            // were, but committedTabIndex is still reset below.
            val homeFragmentBinding = getHomeFragment()?.getViewBinding() ?: return@apply
            navItems.clear()
            navItems.addAll(
                getExitController().getTabs().map { NavScreenBean(it, homeFragmentBinding.browserLinkRv) }
                    .sortedByDescending {
                        it.webHolder.timestamp
                    }
            )
            // An empty web wrapper leaves currentTabIndex unchanged.
            if (homeFragmentBinding.browserFragmentHomeWebWrapper.childCount <= 0) return@apply
            val currentTabView = homeFragmentBinding.browserFragmentHomeWebWrapper[0]
            currentTabIndex = navItems.indexOfFirst { it.webHolder.containerView == currentTabView }
        }
        // Runs on every call, even after an early exit from the block above, so the committed
        // index always equals the current one after a sync.
        committedTabIndex = currentTabIndex
    }
}
