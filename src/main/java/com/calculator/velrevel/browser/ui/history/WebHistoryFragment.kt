/*
 * Shows the browsing history as a list and lets the user open an entry or clear all entries. When
 * the view is created, setupViews wires the back button, list layout and adapter, then loads the
 * entries on the IO dispatcher, pairs each with an icon looked up by its URL's domain, and gives
 * the result to the adapter on the main thread. Tapping a row loads its URL in the hosting
 * BrowserActivity's home fragment. The clear button asks for confirmation before emptying the
 * store and the list, and updateEmptyState runs after each load or clear.
 */
package com.calculator.velrevel.browser.ui.history

import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.AppConfig
import galbetor.HistoryEntry
import galbetor.SuspendDataSource2
import galbetor.IconData
import galbetor.UrlUtils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.calculator.velrevel.R
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.ui.base.BaseGlideFragment
import com.calculator.velrevel.browser.ui.home.HomeFragment
import com.calculator.velrevel.databinding.BrowserFragmentHistoryBinding
import com.calculator.velrevel.db.VelreVelDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements the adapter's click listener, so the adapter reports row taps back to this fragment.
 */
class WebHistoryFragment : BaseGlideFragment<BrowserFragmentHistoryBinding>(),
    HistoryAdapter.OnItemClickListener2 {

    /**
     * Kept so the load and clear coroutines can push items to it. It is nulled in onDestroy, so
     * any later adapter?.updateItems call does nothing.
     */
    private var adapter: HistoryAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentHistoryBinding {
        return BrowserFragmentHistoryBinding.inflate(inflater, container, false)
    }

    /**
     * Exactly one of the clear button and the empty view is visible at a time.
     */
    fun updateEmptyState(binding: BrowserFragmentHistoryBinding, isEmpty: Boolean) {
        if (isEmpty) {
            binding.clearBtn.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.clearBtn.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * The URL is loaded only when the host is a BrowserActivity that returns a home fragment, but
     * hide2 runs for any host.
     */
    override fun onItemClick(myHistoryEntryMyHistoryEntry: HistoryEntry) {
        BrowserEventReporter.reportHistoryListClick()
        if (myHistoryEntryMyHistoryEntry != null) {
            val activity: FragmentActivity = this.requireActivity()
            if (activity is BrowserActivity) {
                val fragment: HomeFragment? = activity.getHomeFragment()
                fragment?.loadUrlOrSearch(myHistoryEntryMyHistoryEntry.url)
            }

            callbacks?.hide2(this)
        }
    }

    /**
     * Takes itself off through callbacks before the base class handles the back press.
     */
    override fun onBackPressed(): Boolean {
        callbacks?.remove(this)
        return super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        // With no binding, nothing is wired and no history is loaded.
        val binding = binding ?: return
        val recyclerView = binding.recyclerView
        val clearButton = binding.clearBtn


        binding.backLayout.setOnBackClickListener {
            onBackPressed()
            callbacks?.remove(this@WebHistoryFragment)
        }

        recyclerView.setLayoutManager(LinearLayoutManager(context).apply {
            this.setOrientation(RecyclerView.VERTICAL)
        })

        recyclerView.addItemDecoration(HistoryItemDecoration(requireContext()))

        (recyclerView.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false

        // The fragment is passed as the click listener, and the base class's Glide request manager
        // is passed to the adapter.
        val myHistoryAdapter = HistoryAdapter(glideRequestManager, this)
        this.adapter = myHistoryAdapter
        recyclerView.adapter = myHistoryAdapter

        // The context is read when the button is clicked, so a click after detaching does nothing.
        clearButton.setOnClickListener {
            val context: Context? = getContext()
            if (context != null) {
                // searchDao is the page history DAO of the vault database.
                val historyStore: SuspendDataSource2 = VelreVelDatabase.getInstance().searchDao
                val dialog = BrowserConfirmDialog(
                    context,
                    getString(R.string.browser_clear_history_confirm),
                    null,
                    getString(R.string.cancel),
                    getString(R.string.clear)
                ) { confirmed: Boolean ->
                    handleClearConfirm(historyStore, binding, confirmed)
                }
                dialog.show()
                dialog.setConfirmTextColor(R.color.c_EA6D6D)
            }
        }

        // Returning here skips the load, so the empty state is never set.
        if (getContext() == null) {
            return
        }

        // For two entries where only the first entry's domain has an icon record, the result is
        // two IconData items, and the second one has a null icon.
        launchInScope {
            withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                val history = VelreVelDatabase.getInstance().searchDao.fetchFirst() as List<HistoryEntry>?
                val iconResults = history?.map { entry ->
                    val matchedIcon = AppConfig.bookmarkStore
                        .findByKey(UrlUtils.getExtractDomain(entry.url))
                    // The icon comes from the icon record keyed by the entry's domain, and is null
                    // when none matches.
                    IconData(entry, matchedIcon?.icon)
                }

                // Adapter and view updates are made on the main thread.
                withContext(Dispatchers.Main) {
                    adapter?.updateItems(iconResults ?: emptyList())
                    // The view may have been destroyed meanwhile, so read the binding again.
                    this@WebHistoryFragment.binding?.let {
                        // A null list and an empty list both show the empty view.
                        updateEmptyState(it, iconResults.isNullOrEmpty())
                    }
                }
            }
        }
    }

    /**
     * Uses the binding captured in setupViews, not a fresh read, when it marks the list empty.
     */
    private fun handleClearConfirm(
        historyStore: SuspendDataSource2,
        binding: BrowserFragmentHistoryBinding,
        confirmed: Boolean
    ) {
        // The choice is reported whether it is to clear or to cancel. Only a confirmed choice
        // deletes the entries.
        BrowserEventReporter.reportHistoryCleanClick(confirmed)
        launchInScope {
            if (confirmed) {
                withContext(Dispatchers.IO) {
                    // fetchSecond deletes every history entry.
                    historyStore.fetchSecond()
                    withContext(Dispatchers.Main) {
                        adapter?.updateItems(emptyList())
                        updateEmptyState(binding, true)
                    }
                }
            }
        }
    }

    companion object
}
