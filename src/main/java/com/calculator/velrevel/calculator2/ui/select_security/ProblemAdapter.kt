/*
 * Shows a list of strings as RecyclerView rows, styles each row by where it sits in the list, and
 * passes the tapped row's text and position to the OnItemClickListener2 given at construction.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.DisplayUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R

class ProblemAdapter(
    private val context: Context,
    private val problemsList: List<String>,
    private val listener: OnItemClickListener2
) : RecyclerView.Adapter<ProblemAdapter.ViewHolder>() {

    interface OnItemClickListener2 {
        fun onItemClick(text: String, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.textView)
        val view: View = itemView.findViewById(R.id.view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the padding and the marker background because rows are recycled.
        // Without the else branch, a view that was once row 0 would keep its 4dp top padding. In a
        // one-item list, row 0 is also the last row, so it gets the rounded bottom ripple as well.
        if (position == 0) {
            holder.itemView.setPadding(0, DisplayUtil.dpToPx(4f).toInt(), 0, 0)
            holder.view.setBackgroundResource(R.drawable.ic_guide_edit)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
            holder.view.setBackgroundResource(R.drawable.bg_point)
        }

        if (position == problemsList.size - 1) {
            holder.itemView.setBackgroundResource(R.drawable.ripple_select_problem_bottom_radius)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.ripple_select_problem)
        }

        holder.textView.text = problemsList[position]

        // The listener captures the position from this bind, so the text and index it reports are
        // those of the row as it was last bound.
        holder.itemView.setOnClickListener {
            notifyItemClick(position)
        }

    }

    private fun notifyItemClick(position: Int) {
        listener.onItemClick(problemsList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_text_simple, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = problemsList.size

}
