/*
 * RecyclerView that clears its adapter when it is detached. On downward scrolls with a linear
 * layout manager, it keeps a loadingMore flag based on how close the last visible item is to the
 * end.
 */
package com.calculator.velrevel.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    interface LoadMoreListener

    private var loadingMore = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.adapter = null
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        if (dy > 0) {
            // GridLayoutManager is a LinearLayoutManager, so grids take this path too.
            layoutManager.takeIf { it is LinearLayoutManager }?.let { it as LinearLayoutManager }
                ?.let { manager ->

                    val lastVisibleItem = manager.findLastVisibleItemPosition()

                    // With 100 items, a last visible position from 84 to 98 clears the flag, while
                    // 99 (the last item) or anything below 84 sets it.
                    if (lastVisibleItem != manager.itemCount - 1 && lastVisibleItem >= manager.itemCount - 16) {
                        if (loadingMore) {
                            loadingMore = false
                        }
                    } else {
                        loadingMore = true
                    }
                }
        }

    }


    fun setLoadMoreListener(loadMoreListener: LoadMoreListener) {

    }

}
