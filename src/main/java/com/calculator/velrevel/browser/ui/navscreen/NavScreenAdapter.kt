/*
 * Shows page entries in a RecyclerView, each row with an icon, a title, a thumbnail, a delete
 * button and a selected state. Each bind runs as a coroutine in a scope that exists only while the
 * adapter is attached. The coroutine reads the row's data from the item's webHolder, then fills
 * the views on the main thread. Clicks pass the bound position to the two callbacks, and item ids
 * come from webHolder.holderId.
 */
package com.calculator.velrevel.browser.ui.navscreen

import galbetor.NavScreenBean
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserItemNavScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NavScreenAdapter(
    var data: List<NavScreenBean>,
    var selectedPosition: Int,
    private val onItemClickListener: (position: Int) -> Unit,
    private val onItemDelete: (position: Int) -> Unit
) : RecyclerView.Adapter<NavScreenAdapter.ViewHolder>() {

    private var scope: CoroutineScope? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            BrowserItemNavScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Rows start unselected; bindItemViews sets the real state once the row's data has loaded.
        binding.root.isSelected = false
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Binding does nothing while the scope is null, which is before the adapter is attached
        // and after it is detached. Each bind launches its own job and cancels the holder's previous one.
        holder.bindJob?.cancel()
        scope?.run {
            holder.bindJob = launch {
                val icon = item.webHolder.getIcon(holder.itemView.context)
                val title = item.webHolder.getDisplayTitle(holder.itemView.context)
                val snapWindow = item.webHolder.loadThumbnail(item.linkRv)
                val isHome = item.webHolder.isHomeUrl()
                // The position is captured now, so the listeners keep reporting it until the row
                // is bound again, even if the list shifts.
                bindItemViews(holder, position, icon, title, snapWindow, isHome)
            }
        }
    }

    private suspend fun bindItemViews(
        holder: ViewHolder,
        position: Int,
        icon: Bitmap?,
        title: String,
        snapWindow: Bitmap?,
        isHome: Boolean
    ) {
        // View updates and listener setup run on the main thread, whatever dispatcher the loading
        // ran on.
        withContext(Dispatchers.Main) {
            // The home icon wins over a loaded icon. A null icon clears the icon view; a null
            // thumbnail leaves the view's current image as it is.
            if (isHome) {
                holder.iconView.setImageResource(R.drawable.browser_ic_home)
            } else {
                holder.iconView.setImageBitmap(icon)
            }

            holder.titleView.text = title
            snapWindow?.let { holder.snapView.setImageBitmap(it) }

            holder.itemView.setOnClickListener {
                onItemClickListener.invoke(position)
            }

            holder.snapView.setOnClickListener {
                onItemClickListener.invoke(position)
            }

            holder.deleteView.setOnClickListener {
                onItemDelete.invoke(position)
            }

            // With selectedPosition 2, only the row bound at position 2 is marked selected;
            // changing selectedPosition has no effect on screen until rows are rebound.
            holder.itemView.isSelected = selectedPosition == position
        }
    }


    override fun getItemCount() = data.size

    override fun getItemId(position: Int): Long {
        // The id comes from the webHolder rather than the position, so an entry keeps its id when
        // other entries move.
        return data[position].webHolder.holderId
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_web_icon)
        val titleView: TextView = itemView.findViewById(R.id.tv_web_title)
        val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
        val snapView: ImageView = itemView.findViewById(R.id.iv_snap_window)
        /**
         * The job of the holder's latest bind, kept so the next bind can cancel it.
         */
        var bindJob: Job? = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new scope is made on each attach, because detaching cancels the old one and a
        // cancelled scope cannot launch jobs.
        scope = CoroutineScope(Dispatchers.Main)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the scope stops every bind job that is still pending.
        scope?.run { cancel() }
        scope = null
    }
}
