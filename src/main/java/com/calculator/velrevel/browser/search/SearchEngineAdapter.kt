/*
 * Shows a list of search engines with a check mark on one row and reports the row the user taps.
 * updateEngines replaces the list and marks the entry whose queryUrl matches the given engine.
 * Each holder's click handler moves the mark and calls the listener. bind places the mark on the
 * side that suits the layout direction. The marked row is kept only as an index in
 * selectedPosition, which is compared with each position as it is bound.
 */
package com.calculator.velrevel.browser.search

import galbetor.AppUtils2
import galbetor.SearchEngine
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserItemPopupEngineBinding

class SearchEngineAdapter constructor(private val listener: OnEngineSelectedListener?) : RecyclerView.Adapter<SearchEngineAdapter.ViewHolder>() {
    interface OnEngineSelectedListener {
        fun onEngineSelected(entity: SearchEngine?)
    }

    /**
     * Index into items of the checked row, or RecyclerView.NO_POSITION when no engine in the last
     * list matched; it starts at 0 before any list arrives.
     */
    private var selectedPosition = 0
    private val items: MutableList<SearchEngine> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder = ViewHolder(ViewHolder.inflate(parent))
        // The old row is refreshed, the index moves to this holder's current adapter position, and
        // then the new row is refreshed, so only those two rows rebind and the check mark moves
        // from one to the other.
        holder.itemView.setOnClickListener(View.OnClickListener {
            notifyItemChanged(selectedPosition)
            selectedPosition = holder.adapterPosition
            val entity: SearchEngine = items[selectedPosition]
            notifyItemChanged(selectedPosition)
            listener!!.onEngineSelected(entity)
        })
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], selectedPosition == position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list leaves the current items and selection untouched. Matching uses queryUrl rather
     * than object identity, and the first match wins; for example, with engines A, B and C where B
     * has the selected queryUrl, selectedPosition becomes 1.
     */
    fun updateEngines(selected: SearchEngine, engines: List<SearchEngine>?) {
        if (engines == null) return
        items.clear()
        items.addAll(engines)
        notifyDataSetChanged()
        // Lựa chọn mặc định.
        selectedPosition = RecyclerView.NO_POSITION
        for (i in engines.indices) {
            if (selected.queryUrl == engines[i].queryUrl) {
                selectedPosition = i
                break
            }
        }
    }

    class ViewHolder(private val binding: BrowserItemPopupEngineBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * In RTL layouts the check mark goes in the left drawable slot and the text aligns to END;
         * otherwise it goes in the right slot with START alignment. Passing 0 clears the drawable
         * on unselected rows, which reused holders need.
         */
        fun bind(entity: SearchEngine, selected: Boolean) {
            // Hỗ trợ RTL
            if (AppUtils2.isRtl()) {
                binding.popupItem.setCompoundDrawablesWithIntrinsicBounds(if (selected) R.drawable.browser_ic_checked else 0, 0, 0, 0)
                binding.popupItem.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                binding.popupItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (selected) R.drawable.browser_ic_checked else 0, 0)
                binding.popupItem.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            binding.image.setImageResource(entity.iconRes)
            binding.popupItem.setText(entity.nameRes)
        }

        companion object {
            /**
             * The view is not attached here, because RecyclerView adds it itself; the parent only
             * supplies layout params.
             */
            fun inflate(parent: ViewGroup): BrowserItemPopupEngineBinding {
                val binding = BrowserItemPopupEngineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return binding
            }
        }
    }
}
