/*
 * Shows search-history entries from the app database in a vertical list inside a FrameLayout. A
 * row tap runs that search and hides the view, a row menu tap fills the keyword in, and the delete
 * button clears all entries after a confirm dialog. onFinishInflate builds the binding and
 * adapter, and every change to visible calls loadHistory. loadHistory reads on the IO dispatcher
 * and hands rows to the adapter on the main thread. Until setFragment is called, the fragment
 * calls are skipped through null-safe access.
 */
package com.renrafen.velrevel.browser.history

import galbetor.AppDatabase
import galbetor.Browser2ConfirmDialog
import galbetor.LinkItem2
import galbetor.ResultHandler
import galbetor.SearchKeyEntity2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.data.DataWithIcon
import com.renrafen.velrevel.browser.databinding.Browser2HistoryViewBinding
import com.renrafen.velrevel.browser.ui.home.HomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var binding: Browser2HistoryViewBinding? = null
    private val requestManager: RequestManager
    private var adapter: HistoryViewAdapter? = null
    private var fragment: HomeFragment? = null

    init {
        // One Glide request manager bound to this view's lifecycle, shared with the adapter.
        requestManager = Glide.with(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the inflated layout as this view's child; before this the binding is null and
        // the ?. calls elsewhere do nothing.
        binding = Browser2HistoryViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.apply {
            deleteView.setOnClickListener {
                onClearHistoryClicked(this@HistoryView, this)
            }
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            recyclerView.layoutManager = layoutManager

            val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
            // Turning off change animations stops rows updated in place from cross-fading when
            // setData replaces the list.
            itemAnimator.supportsChangeAnimations = false

            adapter = HistoryViewAdapter(
                requestManager,
                object : HistoryViewAdapter.ItemClickListener {
                    override fun onItemMenuClick(entity: SearchKeyEntity2) {
                        if (entity != null) {
                            fragment?.setSearchKeyword(entity.searchKey)
                        }
                    }

                    override fun onItemClick(entity: SearchKeyEntity2) {
                        if (entity != null) {
                            // Navigation starts first and the view hides itself at once, while the
                            // handleWith call with a fresh entity for the key runs on IO without
                            // being awaited.
                            fragment?.searchOrNavigate(entity.searchKey)
                            MainScope().launch(Dispatchers.IO) {
                                val database =
                                    AppDatabase.getResultHandler(context)
                                database.handleWith(
                                    SearchKeyEntity2(entity.searchKey)
                                )
                            }
                            this@HistoryView.visibility = View.GONE
                        }
                    }
                })

            recyclerView.adapter = adapter
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The list reloads on each change to visible, so entries added since the view was last
        // shown appear.
        if (visibility == View.VISIBLE) {
            loadHistory()
        }
    }

    fun loadHistory() {
        CoroutineScope(Dispatchers.IO).launch {
            val resultHandler = AppDatabase.getResultHandler(context)
            // An unchecked cast: a null result stays null here and becomes an empty list for the
            // adapter below.
            val data = (resultHandler.handle() as List<SearchKeyEntity2>?)?.map { DataWithIcon(it) }
            withContext(Dispatchers.Main) {
                adapter?.setData(data ?: emptyList())
                binding?.apply {
                    // The title is hidden only for an empty list; a missing list keeps it visible.
                    if (data?.isEmpty() == true) {
                        title.visibility = View.GONE
                    } else {
                        title.visibility = View.VISIBLE
                    }
                    // Each reload brings the list back to its first row.
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }


    /**
     * Without a fragment, menu clicks do nothing, and item clicks still make the handleWith call
     * and hide the view but do not navigate.
     */
    fun setFragment(fragment: HomeFragment) {
        this.fragment = fragment
    }

    companion object {
        /**
         * Takes the view and binding as arguments because companion code has no access to the
         * instance.
         */
        private fun onClearHistoryClicked(view: HistoryView, binding: Browser2HistoryViewBinding) {
            val resultHandler: ResultHandler = AppDatabase.getResultHandler(view.context)
            val title = view.context.getString(R.string.browser_clear_history_confirm)
            val negativeContent = view.context.getString(R.string.cancel)
            val positiveContent = view.context.getString(R.string.clear)
            val dialog = Browser2ConfirmDialog(
                view.context,
                title, null, negativeContent,
                positiveContent,
            ) { confirmed: Boolean ->
                launchClearHistory(resultHandler, view, binding, confirmed)
            }
            dialog.show()
            dialog.setConfirmTextColor(R.color.c_EA6D6D)
        }

        private fun launchClearHistory(
            resultHandler: ResultHandler,
            view: HistoryView,
            binding: Browser2HistoryViewBinding,
            confirmed: Boolean
        ) {
            // On cancel, confirmed is false and the launched coroutine does nothing.
            CoroutineScope(Dispatchers.IO).launch {
                if (confirmed) {
                    withContext(Dispatchers.IO) {
                        // handleOther runs on IO, and the list is emptied on the main thread only
                        // after it returns.
                        resultHandler.handleOther()
                        withContext(Dispatchers.Main) {
                            view.adapter?.setData(emptyList())
                            // Hiding the title matches the empty-list rule in loadHistory.
                            binding.title.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
