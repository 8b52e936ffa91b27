/*
 * Shows the browsing history as a list and lets the user open an entry or clear all entries. Once
 * the view exists, setupViews configures the RecyclerView and loads entries on the IO dispatcher,
 * pairing each with a stored icon url. It then hands them to the adapter and toggles the empty
 * view on the main thread. Tapping an entry passes its url to the parent Browser2Fragment's home
 * fragment and hides this screen. Clearing goes through a confirm dialog, and the list is reset
 * only after the database call finishes.
 */
package com.renrafen.velrevel.browser.ui.history

import galbetor.AppDatabase
import galbetor.Browser2ConfirmDialog
import galbetor.BrowserEventReporterV2
import galbetor.BrowserItem
import galbetor.CollectionUtils
import galbetor.ExtendedCallback
import galbetor.LinkItem2
import galbetor.UrlUtils2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renrafen.velrevel.browser.Browser2Fragment
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2FragmentHistoryBinding
import com.renrafen.velrevel.browser.ui.base.BaseBrowserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebHistoryFragment : BaseBrowserFragment<Browser2FragmentHistoryBinding>(), HistoryAdapter.OnItemClickListener2 {

    companion object {}

    /**
     * Set in setupViews and nulled in onDestroy, so every use goes through ?. and a coroutine
     * finishing after destroy leaves no adapter to update.
     */
    private var adapter: HistoryAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): Browser2FragmentHistoryBinding {
        return Browser2FragmentHistoryBinding.inflate(inflater, group, false)
    }

    private fun setupViews() {
        // Without a view binding nothing is set up and the adapter stays null.
        val binding = binding ?: return
        val recyclerView = binding.recyclerView
        val clearBtn = binding.clearBtn
        binding.backLayout.setOnBackClickListener { onBackClick() }

        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.addItemDecoration(HistoryItemDecoration(requireContext()))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = HistoryAdapter(mGlideRequestManager, this)
        recyclerView.adapter = adapter
        clearBtn.setOnClickListener { showClearDialog(binding) }

        // Captured once so the IO block below uses this context rather than reading the fragment's
        // again.
        val context = context ?: return
        launch {
            // Load history entries together with their stored icon urls
            val items = withContext(Dispatchers.IO) {
                // A null result from fetch() leaves items null, which becomes an empty list and
                // the empty state below. Each entry costs one icon-store lookup keyed by
                // UrlUtils2.urlKey(url), so 20 entries mean 20 lookups; a missing icon gives a
                // null iconUrl.
                AppDatabase.getDatabase(context).fetch()?.map { item ->
                    val iconUrl = AppDatabase.getIconStore(context).fetchByKey(UrlUtils2.urlKey(item.url))?.iconUrl
                    LinkItem2(item, iconUrl)
                }
            }
            withContext(Dispatchers.Main) {
                adapter?.setData(items ?: CollectionUtils.emptyList())
                // The binding is read again because the view may have been torn down while loading
                // ran.
                this@WebHistoryFragment.binding?.let { updateEmptyState(it, items == null || items.isNullOrEmpty()) }
            }
        }
    }

    override fun onItemClick(item: BrowserItem) {
        BrowserEventReporterV2.reportHistoryListClick()
        item?.let {
            val parentFragment = parentFragment
            if (parentFragment is Browser2Fragment) {
                // The url is forwarded only when the parent is a Browser2Fragment; otherwise the
                // screen is just hidden.
                parentFragment.homeFragment?.searchOrNavigate(it.url)
            }
            browserController?.hide2(this)
        }
    }

    fun updateEmptyState(binding: Browser2FragmentHistoryBinding, empty: Boolean) {
        if (empty) {
            binding.clearBtn.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.clearBtn.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun showClearDialog(binding: Browser2FragmentHistoryBinding) {
        val context = context ?: return
        val database = AppDatabase.getDatabase(context)
        // The dialog's Boolean result goes straight to onClearConfirmed as isOk.
        val dialog = Browser2ConfirmDialog(
            context,
            getString(R.string.browser_clear_history_confirm),
            null,
            getString(R.string.cancel),
            getString(R.string.clear),
            { onClearConfirmed(database, binding, it) }
        )
        dialog.show()
        dialog.setConfirmTextColor(R.color.c_EA6D6D)
    }

    private fun onClearConfirmed(database: ExtendedCallback, binding: Browser2FragmentHistoryBinding, isOk: Boolean) {
        // The event is reported for both answers, before isOk is checked.
        BrowserEventReporterV2.reportHistoryCleanClick(isOk)
        launch {
            if (isOk) {
                withContext(Dispatchers.IO) {
                    database.fetchAll()
                    // Nested inside the IO block, so the UI is reset only after
                    // database.fetchAll() returns; if that call throws, the list stays as it was.
                    withContext(Dispatchers.Main) {
                        adapter?.setData(CollectionUtils.emptyList())
                        // Uses the binding captured when the dialog was built.
                        updateEmptyState(binding, true)
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // This fragment is removed from the controller before the base class decides the return
        // value.
        browserController?.remove(this)
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun onBackClick() {
        // The back button reuses onBackPressed, then asks the controller to remove this fragment
        // once more.
        onBackPressed()
        browserController?.remove(this)
    }
}
