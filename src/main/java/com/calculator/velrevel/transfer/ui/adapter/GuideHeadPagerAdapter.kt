/*
 * Splits the head images into ViewPager pages, each a four-column grid backed by its own
 * GuideHeadAdapter. Selection is one overall index, currentPosition, equal to page times 8 plus
 * the index on that page. A tap on a page turns into that overall index and goes to
 * pageSelectListener, and the highlight is cleared on every other page. setCurrentItem does the
 * reverse split. adapters maps page numbers to their adapters: entries are added in
 * instantiateItem and are never removed.
 */
package com.calculator.velrevel.transfer.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

internal class GuideHeadPagerAdapter(
    private val heads: List<List<Int>>,
) : PagerAdapter() {

    private var pageSelectListener: ((Int) -> Unit)? = null

    /**
     * Changes only through setCurrentItem or a tap on a head, and is read when a page is created
     * to restore its highlight.
     */
    var currentPosition = 0
        private set

    // Each page holds 8 heads; the overall index is split into page and index on that page
    fun setCurrentItem(item: Int) {
        this.currentPosition = item
        // For example, item 11 gives page 1, index 3. A page that has not been instantiated yet
        // receives the selection when it is instantiated.
        val page = item / 8
        val index = item % 8
        // The lookup is null for a page not yet instantiated, so the selection waits until
        // instantiateItem reads currentPosition.
        val adapter: GuideHeadAdapter? = adapters[page]
        adapter?.setSelectedIndex(index)
        // The keys include pages whose views were destroyed, because destroyItem leaves their map
        // entries in place.
        for (key in adapters.keys) {
            if (key == page) continue
            adapters[key]?.setSelectedIndex(-1)
        }
    }

    val adapters: MutableMap<Int, GuideHeadAdapter> = mutableMapOf()

    fun setOnPageSelectListener(clickListener: (Int) -> Unit) {
        pageSelectListener = clickListener
    }

    /**
     * The page key returned by instantiateItem is the RecyclerView itself, so identity with the
     * view decides the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return heads.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val recyclerView = RecyclerView(container.context)
        // With four columns, a full page of 8 heads shows as two rows.
        val gridLayoutManager = GridLayoutManager(container.context, 4, RecyclerView.VERTICAL, false)
        recyclerView.setLayoutManager(gridLayoutManager)
        val adapter = GuideHeadAdapter()
        // Re-creating a page replaces the adapter stored under that page number.
        adapters[position] = adapter
        container.addView(recyclerView)
        adapter.setOnChooseListener {
            // For example, tapping index 2 on page 1 gives overall position 10.
            val truePosition = position * 8 + it
            currentPosition = truePosition
            pageSelectListener?.invoke(truePosition)
            for (key in adapters.keys) {
                if (key == position) continue
                adapters[key]?.setSelectedIndex(-1)
            }
        }
        recyclerView.adapter = adapter
        adapter.setData(heads[position])
        // Restores the highlight on a newly created page, so currentPosition 11 highlights index 3
        // on page 1.
        if (currentPosition / 8 == position) {
            adapter.setSelectedIndex(currentPosition % 8)
        }
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes only the view, and the page's adapter stays in the adapters map.
        container.removeView(obj as View)
    }

}
