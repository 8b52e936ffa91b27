/*
 * Shows a vertical list of ResourceEntity items passed in the fragment arguments and opens a
 * chosen item's URL in a HomeFragment. onCreate copies the argument array into resources.
 * onViewCreated then builds the RecyclerView with a ResourceAdapter and fills it with a sorted
 * copy of that list. The adapter gets this fragment as its OnResourceClickListener, and
 * onResourceClick replaces the screen with a HomeFragment for the chosen resource.
 */
package com.calculator.velrevel.browser.ui.resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galbetor.LogUtil
import com.calculator.velrevel.browser.BrowserActivity
import com.calculator.velrevel.browser.data.ResourceEntity
import com.calculator.velrevel.browser.ui.base.BrowserBaseFragment
import com.calculator.velrevel.browser.ui.home.HomeFragment
import com.calculator.velrevel.databinding.BrowserFragmentResourceBinding

class ResourceFragment: BrowserBaseFragment<BrowserFragmentResourceBinding>(), ResourceAdapter.OnResourceClickListener {

    /**
     * Assigned only in onCreate, which runs before onViewCreated reads it.
     */
    private lateinit var resources: List<ResourceEntity>
    private var adapter: ResourceAdapter? = null

    fun onReloadRequested() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BrowserFragmentResourceBinding =
        BrowserFragmentResourceBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing EXTRA_SOURCE_LIST key yields an empty list, so
        // the screen shows no rows instead of failing.
        resources = arguments?.getParcelableArray("EXTRA_SOURCE_LIST")?.toList() as List<ResourceEntity>? ?: listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.debug("ResourceFragment", "onViewCreated: ")
        // Without a binding or a context, the list is never set up and adapter stays null.
        binding?.let { binding ->
            binding.imageView.setOnClickListener { onBackPressed() }
            context?.let { context ->
                val llm = LinearLayoutManager(context)
                llm.orientation = RecyclerView.VERTICAL
                binding.recyclerView.layoutManager = llm
                binding.recyclerView.addItemDecoration(ResourceItemDecoration(context))
                adapter = ResourceAdapter(this)
                binding.recyclerView.adapter = adapter
                // sortedWith returns a new list, so resources keeps its original order while the
                // adapter's items are refilled in place and then fully invalidated.
                launchInScope {
                    // Replace the adapter's items with the sorted resources
                    adapter?.let { adapter ->
                        adapter.items.clear()
                        adapter.items.addAll(resources.sortedWith(ResourceComparator()))
                        LogUtil.debug("ResourceAdapter", "refreshData: ")
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResourceClick(res: ResourceEntity?) {
        // A null resource is ignored.
        res ?: return
        // The cast throws ClassCastException if the host is not a BrowserActivity. HomeFragment
        // receives the resource URL under EXTRA_OUTER_URL, with EXTRA_OUTER_FOCUS set to false.
        activity?.let { activity ->
            (activity as BrowserActivity).replace(HomeFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_OUTER_URL", res.url)
                    putBoolean("EXTRA_OUTER_FOCUS", false)
                }
            }, true)
        }
    }

}
