/*
 * A FrameLayout that lists stored search keys read through the database's settingDao and reloads
 * them whenever it becomes visible. onFinishInflate builds the binding and adapter, and
 * loadHistory fills them by reading on an IO coroutine and then updating the list and title on the
 * main thread. The delete button opens a confirm dialog whose answer reaches clearHistory. Item
 * taps go to the HomeFragment given through setFragment, which must be set before taps have any
 * effect.
 */
package com.calculator.velrevel.browser.ui.history

import galbetor.BrowserConfirmDialog
import galbetor.BrowserEventReporter
import galbetor.CollectionUtils
import galbetor.CoroutineScopes
import galbetor.Coroutines
import kotlinx.coroutines.Dispatchers
import com.renrafen.velrevel.browser.data.DataWithIcon
import galbetor.ChannelOperations
import galbetor.SearchKeyEntity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.browser.ui.home.HomeFragment
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.databinding.BrowserHistoryViewBinding

import kotlin.math.abs

class HistoryView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Glide request manager bound to this view and handed to the adapter for loading item icons.
     */
    private val requestManager = Glide.with(this)
    /**
     * Null until onFinishInflate runs, so loadHistory skips its UI update if it finishes before
     * inflation.
     */
    private var binding: BrowserHistoryViewBinding? = null
    private var adapter: HistoryViewAdapter? = null

    /**
     * While this is null, item clicks and actions do nothing except the database write in
     * onItemAction.
     */
    private var fragment: HomeFragment? = null

    private fun showClearHistoryDialog(binding: BrowserHistoryViewBinding, v: View?) {
        //删除历史记录操作
        // settingDao holds the typed search keys shown here.
        val settings = VelreVelDatabase.getInstance().settingDao
        // The dialog callback receives a Boolean, which is passed straight through as isClearAll.
        val confirmDialog = BrowserConfirmDialog(
            context,
            context.getString(R.string.browser_clear_history_confirm),
            null,
            context.getString(R.string.cancel),
            context.getString(R.string.clear),
            { ok -> clearHistory(settings, binding, ok) }
        )
        confirmDialog.show()
        confirmDialog.setConfirmTextColor(R.color.c_EA6D6D)
    }

    private fun clearHistory(
        settings: ChannelOperations,
        binding: BrowserHistoryViewBinding,
        isClearAll: Boolean
    ) {
        // The click is reported for both answers, before any work is done; with false, nothing
        // else happens.
        BrowserEventReporter.reportHistoryCleanClick(isClearAll)
        Coroutines.launch(scope = CoroutineScopes.createScope(Dispatchers.IO), block = {
            if (isClearAll) {
                Coroutines.withContext(Dispatchers.IO) {
                    // receiveOrNull deletes every stored search key.
                    settings.receiveOrNull()
                    // Adapter and view changes must run on the main thread, so the list is emptied
                    // and the title hidden there.
                    Coroutines.withContext(Dispatchers.Main) {
                        adapter?.replaceData(emptyList())
                        binding.title.visibility = GONE
                    }
                }
            }
        })
    }

    fun loadHistory() {
        Coroutines.launch(scope = CoroutineScopes.createScope(Dispatchers.IO), block = {
            Coroutines.withContext(Dispatchers.IO) {
                // receive lists the stored search keys, newest first.
                @Suppress("UNCHECKED_CAST")
                val allHistory = VelreVelDatabase.getInstance().settingDao.receive() as List<SearchKeyEntity>?
                val historyView = allHistory?.map { DataWithIcon(it) }
                Coroutines.withContext(Dispatchers.Main) {
                    binding?.also { binding ->
                        adapter?.replaceData(historyView ?: emptyList())
                        // The title is hidden only for a non-null empty list, so a null result
                        // leaves it visible over an empty list.
                        if (historyView != null && historyView.isEmpty()) {
                            binding.title.visibility = GONE
                        } else {
                            binding.title.visibility = VISIBLE
                        }
                        // Scrolling back to the top shows the first entry after each reload.
                        binding.recyclerView.scrollToPosition(0)
                    }
                }
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        val binding = BrowserHistoryViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        binding.deleteView.setOnClickListener { v: View? ->
            showClearHistoryDialog(
                binding,
                v
            )
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = HistoryViewAdapter(
            requestManager,
            object : HistoryViewAdapter.HistoryItemListener {
                override fun onItemClick(key: SearchKeyEntity) {
                    key?.let {
                        val homeFragment = fragment
                        if (homeFragment != null) {
                            homeFragment.startSearch(it.searchKey)
                        }
                    }
                }

                // A fresh SearchKeyEntity with the same text is sent to settingDao on IO, after
                // the fragment has loaded it as a URL or search.
                override fun onItemAction(key: SearchKeyEntity) {
                    key?.let {
                        val homeFragment = fragment
                        if (homeFragment != null) {
                            homeFragment.loadUrlOrSearch(key.searchKey)
                        }
                        Coroutines.launch(
                            scope = CoroutineScopes.createMainScope(),
                            context = Dispatchers.IO,
                            block = { VelreVelDatabase.getInstance().settingDao.send(SearchKeyEntity(it.searchKey)) })
                    }
                }
            }
        )
        binding.recyclerView.adapter = adapter
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor's visibility changes, and each time the view turns
        // visible the list is reloaded.
        if (visibility == VISIBLE) {
            loadHistory()
        }
    }

    fun setFragment(fragment: HomeFragment) {
        this.fragment = fragment
    }

    /**
     * 历史记录列表上的轻触转为本视图的点击，触摸事件本身不消费
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The touch listener is attached only once the binding exists, so a listener set before
        // onFinishInflate gets no taps from the list.
        binding?.also {
            it.recyclerView.setOnTouchListener(object : OnTouchListener {
                private var downY = 0f
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event != null) {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> downY = event.y
                            MotionEvent.ACTION_UP -> {
                                // A tap counts only if the finger moved at most 5 pixels
                                // vertically. For example, down at y=100 and up at y=104 clicks,
                                // but up at y=110 is a scroll.
                                if (abs(downY - event.y) <= 5f) {
                                    performClick()
                                }
                            }
                        }
                    }
                    // Returning false lets the RecyclerView still scroll and deliver item clicks.
                    return false
                }
            })
        }
    }
}
