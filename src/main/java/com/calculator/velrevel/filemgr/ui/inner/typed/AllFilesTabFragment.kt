/*
 * Shows per-category file counts in a two-column grid and keeps them current from FileOperations
 * LiveData sources. initViews builds one Observer per AllFile and registers a permanent observer
 * on the StopObserverEvent bus. It then fetches each category's count source and observes it with
 * the view lifecycle; each new count is written into the matching enum constant and that row is
 * rebound. A stop event detaches the count observers and any other event rebuilds and reattaches
 * them, while onDestroyView removes the bus observer. Taps go to fileCallback, which only Factory
 * or setFileCallback set.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import galbetor.FileOperations
import galbetor.SharedFlowBus
import galbetor.StopObserverEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrafen.velrevel.base.model.R
import com.calculator.velrevel.databinding.FilemgrFragmentAllFilesBinding
import com.calculator.velrevel.filemgr.base.FilemgrBaseFragment
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.ui.inner.model.TypedViewModel
import com.calculator.velrevel.filemgr.ui.main.GridItemDecoration

class AllFilesTabFragment : FilemgrBaseFragment<FilemgrFragmentAllFilesBinding>() {

    private lateinit var viewModel: TypedViewModel

    private var adapter: AllFilesAdapter? = null

    private var fileCallback: ((AllFile) -> Unit)? = null

    /**
     * observers[i], viewModel.countSources[i] and AllFile.values()[i] all refer to the same category.
     */
    private val observers =  arrayListOf<Observer<Int>>()
    /**
     * The bus's LiveData is cast to the event type; the cast is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val eventLiveData = SharedFlowBus.asLiveData(StopObserverEvent::class.java) as LiveData<StopObserverEvent>
    /**
     * Lazy, so the same instance is registered in observeCounts and removed in onDestroyView;
     * removeObserver needs that same instance.
     */
    private val eventObserver: Observer<StopObserverEvent> by lazy { buildEventObserver() }

    private fun observeTabs() {
        // Cleared first so that a repeated call, for example after a stop and then a restart
        // event, does not stack new sources after old ones and break index alignment with
        // observers.
        viewModel.countSources.clear()
        AllFile.values().forEach {
            // Downloads has its own source; every other category must carry a non-null fileType,
            // or !! throws.
            val item = if(it == AllFile.Downloads) FileOperations.getInstance().downloads else FileOperations.getInstance().getByType(it.fileType!!)
            viewModel.countSources.add(item)
        }
        viewModel.countSources.forEachIndexed { index, liveData ->
            liveData.observe(viewLifecycleOwner, observers[index])
        }
    }

    private fun observeCounts() {
        AllFile.values().forEachIndexed { index, _ ->
            observers += Observer<Int> { count ->
                updateCount(index, count)
            }
        }
        // Observed forever, independent of the view lifecycle, so stop and restart events arrive
        // even when the view is not started; it is removed in onDestroyView.
        eventLiveData.observeForever(eventObserver)
    }

    private fun buildEventObserver() = Observer<StopObserverEvent> { event ->
        if(event.isStop) removeTabObservers() else observeTabs()
    }

    private fun notifyFileClicked(allFile: AllFile) {
        fileCallback?.invoke(allFile)
    }

    private fun updateCount(index: Int, count: Int) {
        // Before initViews, adapter is null and the update is dropped; otherwise the count goes
        // into the shared AllFile constant.
        adapter?.files?.get(index)?.count = count
        adapter?.notifyItemChanged(index)
    }

    private fun removeTabObservers() {
        viewModel.countSources.forEachIndexed { index, liveData ->
            liveData.removeObserver(observers[index])
        }
    }

    /**
     * Create binding object from [inflater]
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilemgrFragmentAllFilesBinding
            = FilemgrFragmentAllFilesBinding
            .inflate(inflater, container, false)

    /**
     * Setup views of this fragment
     */
    override fun initViews() {
        // Change animations are turned off so that notifyItemChanged from updateCount rebinds a
        // row in place without the cross-fade; observers are set up only when allFilesList exists.
        binding?.allFilesList?.also { recyclerView ->
            context?.also { ctx ->
                (recyclerView.itemAnimator as? SimpleItemAnimator)
                    ?.supportsChangeAnimations = false
                recyclerView.layoutManager = GridLayoutManager(ctx, 2,
                    RecyclerView.VERTICAL, false)
                adapter = AllFilesAdapter { notifyFileClicked(it) }
                recyclerView.addItemDecoration(
                    GridItemDecoration(
                        ctx, R.dimen.lib_percent_25dp,
                        R.dimen.lib_percent_8dp, R.dimen.lib_percent_20dp))
                recyclerView.adapter = adapter
            }
            // Must run before observeTabs, which looks up observers by category index.
            observeCounts()
            observeTabs()
        }
    }

    /**
     * Set click callback to [fileCallback]
     */
    fun setFileCallback(callback: ((AllFile) -> Unit)?) {
        fileCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create() builds a new TypedViewModel directly from the factory rather than fetching one
        // stored for this fragment.
        viewModel = defaultViewModelProviderFactory.create(TypedViewModel::class.java)
    }

    override fun onDestroyView() {
        eventLiveData.removeObserver(eventObserver)
        super.onDestroyView()
    }

    class Factory {
        fun newInstance(callback: (AllFile) -> Unit) : AllFilesTabFragment {
            val fragment = AllFilesTabFragment()
            fragment.setFileCallback(callback)
            return fragment
        }
    }

    /** The stop-event handler as a plain call, for [AllFilesTabObserver]. */
    object AllFilesTabUpdater {
        /**
         * Exposes handle as a static method to Java callers; a non-stop event needs a live view,
         * since observeTabs uses viewLifecycleOwner.
         */
        @JvmStatic
        fun handle(fragment: AllFilesTabFragment, event: StopObserverEvent) = fragment.eventObserver.onChanged(event)
    }

    companion object {
        /**
         * Factory to create [AllFilesTabFragment]
         */
        fun newInstance(callback: (AllFile) -> Unit) = Factory().newInstance(callback)
    }

}
