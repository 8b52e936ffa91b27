/*
 * Shows a searchable, alphabet-indexed list of installed apps so the user can mark which ones to
 * hide, in one of two modes picked by the "from" argument. Apps arrive through the activity-scoped
 * TorneDorViewModel; a tap flips the isHidden flag on the bean itself, and that flag is the only
 * selection state the adapter, the Next button and confirmHide read. In "fromHome" mode confirming
 * hands the selection to the view model, then either replaces this page with the home page or
 * opens HideSetLauncherFragment when no default launcher is set. In "fromAdd" mode it hides the
 * selected apps, shows a toast and hides this fragment. onResume re-checks the launcher state so a
 * return from system settings can also lead home.
 */
package com.calculator.velrevel.tornedor.ui

import galbetor.AppUtils
import galbetor.AppUtils2
import galbetor.ContextStateUtil
import galbetor.TorneDorTracker
import galbetor.LauncherConfig
import com.ixrazo.launcher.LauncherUtils

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.hideu.databinding.HideFragmentGuideBinding
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.tornedor.TorneDorViewModel
import com.calculator.velrevel.tornedor.adapter.TorneDorSelectAdapter
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.calculator.velrevel.tornedor.recycler.HideAppTopDecoration

class HideGuideFragment : BackPressDispatcherFragment<HideFragmentGuideBinding>() {

    /**
     * Scoped to the activity, so the app list observed below is shared with the other pages of the
     * activity.
     */
    private val viewModel by activityViewModels<TorneDorViewModel>()
    private val adapter = TorneDorSelectAdapter(true)
    /**
     * Set only in onViewCreated, so onBackPressed and the click handlers depend on the view having
     * been created first.
     */
    private lateinit var from: String
    /**
     * Kept so that onResume can hide the launcher page before replacing this one with the home
     * page.
     */
    private var launcherFragment: HideSetLauncherFragment? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HideFragmentGuideBinding {
        return HideFragmentGuideBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed(): Boolean {
        // While the search row is shown, back closes the search instead of the page
        if (binding?.layoutTitleSearch?.isVisible == true) {
            binding?.tvCancel?.callOnClick()
            return true
        }
        // In "fromAdd" mode this page is shown over another, so back hides it through hide2
        // instead of going to the default handling.
        if (from == "fromAdd") {
            getCallbacks()?.hide2(this)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Lazy so that the one instance added in onViewCreated is the same one removed in
     * onDestroyView.
     */
    private val globalLayoutListener by lazy {
        createGlobalLayoutListener()
    }

    override fun onDestroyView() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument the page acts as the home guide.
        from = arguments?.getString("from") ?: "fromHome"
        // The header adds one row ahead of the apps, which scrollToPrefix allows for.
        adapter.showHeader = from == "fromHome"
        if (from == "fromHome") {
            TorneDorTracker.trackGuidePv()
        }


        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        activity?.apply {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.c_272C36)
        }
        binding?.apply {
            if (from == "fromHome") {
                backBar.setTitle(getString(R.string.label_hide_apps))
                backBar.setLevelOnePage(true)
            } else {
                backBar.setTitle(getString(R.string.hide_apps_title_choose))
                backBar.setLevelOnePage(false)
            }
            backBar.setOnBackClickListener {
                // The back arrow clears the whole back stack rather than popping only this page.
                getCallbacks()?.clearBackStack()
            }
            ivSearchRight.setOnClickListener { showSearch(this, it) }
            tvCancel.setOnClickListener { onSearchIconClick(this, it) }
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A cleared query arrives as null or empty and becomes an empty filter key.
                    adapter.setFilterKey(newText ?: "")
                    return true
                }

            })
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(HideAppTopDecoration(recyclerView.context))
            waveSideBar.setIndexItems()
            waveSideBar.setOnSelectIndexItemListener {
                scrollToPrefix(this, it)
            }
            tvNext.setOnClickListener { confirmHide(this, it) }
        }
    }

    private fun setupObservers() {
        // Stays visible until onAppsLoaded hides it.
        binding?.loadingView?.show()
        adapter.itemClickListener = { position, item ->
            toggleAppHidden(position, item)
        }
        // The adapter passes the list it currently shows; it drives the empty-state text and the
        // side index.
        adapter.selectionChangedListener = {
            updateIndexItems(it)
        }
        viewModel.hiddenAppsResult.observe(viewLifecycleOwner) { onAppsLoaded(it) }
    }

    private fun showSearch(binding: HideFragmentGuideBinding, view: View) {
        binding.backBar.isInvisible = true
        binding.layoutTitleSearch.isVisible = true
        binding.searchView.isIconified = false
        binding.searchView.requestFocus()
    }

    private fun onSearchIconClick(binding: HideFragmentGuideBinding, view: View) {
        AppUtils2.hideKeyboard(binding.searchView.context, binding.searchView)
        resetSearch()
    }

    private fun toggleAppHidden(position: Int, item: AppHiddenBean) {
        // The bean is changed in place, so adapter.allItems already holds the new flag when
        // updateNextButton counts it.
        item.isHidden = !item.isHidden
        adapter.notifyItemChanged(position)
        updateNextButton(adapter.allItems)
    }

    private fun confirmHide(binding: HideFragmentGuideBinding, view: View) {
        // Taken from allItems, not the filtered list, so apps hidden from view by the current
        // search are still included.
        val selected = adapter.allItems.filter { it.isHidden }
        val num = selected.size
        val packageNames = selected.mapTo(ArrayList()) { it.packageName }

        if (from == "fromHome") {
            viewModel.unhideApps(selected)
            TorneDorTracker.trackGuideDefaultPv()

            // True when at least one selected app has level 0; the launcher page receives this
            // flag.
            val fromAdd = selected.any { it.level == 0 }

            // A launcher already set as default skips the launcher setup page.
            if (LauncherConfig.isDefaultHome || LauncherUtils.isLauncherDefault(requireContext())) {
                goToHome()
            } else {
                launcherFragment = HideSetLauncherFragment.newInstance(fromAdd, num, packageNames)
                launcherFragment?.let {
                    getCallbacks()?.add2(it, true)
                }
            }


        } else if (from == "fromAdd") {
            viewModel.torneDor(selected)
            TorneDorTracker.trackHiddenAppHide(num, packageNames, "hideApp")
            AppUtils.showToast(R.string.hide_apps_hide_success)
            getCallbacks()?.hide2(this)
        }

        // Runs in both modes so a search still open when confirming is closed.
        AppUtils2.hideKeyboard(binding.searchView.context, binding.searchView)
        resetSearch()
    }

    private fun goToHome() {
        TorneDorSp.markDefaultSet()
        // In place of the guide: a guide left under it would go home again on every later return from settings.
        getCallbacks()?.replace(HideHomeFragmentB.newInstance(), false)
    }

    private fun resetSearch() {
        binding?.apply {
            backBar.isVisible = true
            layoutTitleSearch.isInvisible = true
            searchView.isIconified = true
            searchView.clearFocus()
            // Setting an empty query fires onQueryTextChange, which resets the adapter filter to
            // an empty key.
            if (searchView.query.toString().isNotEmpty()) {
                searchView.setQuery("", false)
            }
        }
    }

    private fun onAppsLoaded(allApps: List<AppHiddenBean>) {
        // Outside home mode, apps already hidden are dropped so only the rest can be picked; in
        // home mode they stay and count as selected.
        val displayedApps = allApps.filterNot { from != "fromHome" && it.isHidden }
        binding?.loadingView?.hide()
        adapter.setData(displayedApps)
        updateNextButton(displayedApps)
    }

    /**
     * For example, three flagged apps in home mode give the hide_apps_next_ text formatted with 3,
     * while none gives hide_apps_next and a disabled button.
     */
    private fun updateNextButton(displayedApps: List<AppHiddenBean>) {
        val hasSelected = displayedApps.filter { it.isHidden }
        binding?.tvNext?.text = if (from == "fromHome") {
            if (hasSelected.isEmpty()) {
                resources.getString(R.string.hide_apps_next)
            } else {
                String.format(resources.getString(R.string.hide_apps_next_), hasSelected.size)
            }
        } else {
            if (hasSelected.isEmpty()) {
                resources.getString(R.string.hide_apps_hide)
            } else {
                String.format(resources.getString(R.string.hide_apps_hide_), hasSelected.size)
            }
        }
        binding?.tvNext?.isEnabled = hasSelected.isNotEmpty()
    }

    private fun updateIndexItems(selectedList: List<AppHiddenBean>) {
        if (selectedList.isEmpty()) {
            binding?.tvNoRelatedApps?.visibility = View.VISIBLE
        } else {
            binding?.tvNoRelatedApps?.visibility = View.GONE
        }
        // One entry per first character, kept in the order the apps appear in the list.
        val indexItems = selectedList.map { it.getPrefix().toString() }.distinct()
        binding?.waveSideBar?.apply {
            setIndexItems(*indexItems.toTypedArray())
        }

    }

    private fun scrollToPrefix(binding: HideFragmentGuideBinding, prefix: String) {
        // Scrolls only to the first app whose prefix matches; with the header shown, index 4 maps
        // to adapter position 5.
        adapter.filteredItems.forEachIndexed { index, bean ->
            if (bean.getPrefix().toString() == prefix) {
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                if (adapter.showHeader) {
                    manager.scrollToPositionWithOffset(index + 1, 0)
                } else {
                    manager.scrollToPositionWithOffset(index, 0)
                }
                return
            }
        }
    }

    private fun createGlobalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener {
            handleKeyboardVisibility()
        }
    }

    // Hides the index side bar while the soft keyboard takes up the bottom of the window
    private fun handleKeyboardVisibility() {
        val decorView = activity?.window?.decorView ?: return
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // A gap of more than 200 pixels between the root view height and the visible frame bottom
        // is treated as an open keyboard.
        if (decorView.rootView.height - rect.bottom > 200) {
            binding?.waveSideBar?.visibility = View.GONE
        } else {
            binding?.waveSideBar?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only when shouldLock returns false, and sets needLock back to true before anything
        // else.
        if (activity?.let { ContextStateUtil.shouldLock(it) } == false) {
            activity?.let { ContextStateUtil.setNeedLock(it, true) }
            // If no launcher is default yet, the page and any launcher page above it stay as they
            // are.
            val isNoDefaultLauncher = !LauncherConfig.isDefaultHome && !LauncherUtils.isLauncherDefault(context)
            if (isNoDefaultLauncher) {
                return
            }
            // Once a default launcher is found, the launcher page is hidden and this page is
            // replaced by the home page.
            launcherFragment?.let {
                getCallbacks()?.hide2(it)
            }
            goToHome()
        }
    }

    companion object {
        /**
         * Stores the mode string in the arguments, where onViewCreated reads it back.
         */
        fun newInstance(from: String): HideGuideFragment {
            return HideGuideFragment().apply {
                arguments = Bundle().apply {
                    putString("from", from)
                }
            }
        }
    }
}
