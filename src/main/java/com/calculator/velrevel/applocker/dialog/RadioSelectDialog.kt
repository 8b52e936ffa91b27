/*
 * Shows a titled dialog listing string options as radio rows, with one option checked, and reports
 * the row the user taps. The constructor flag picks the lock-option title or the delay-lock title.
 * onCreate applies the centered, tap-outside-cancellable layout and then creates the adapter, so
 * setData must come after the dialog is created or it is ignored. A tap marks that option as
 * selected and redraws all rows so that only matching ones stay checked. It then calls the
 * listener with the option and its position.
 */
package com.calculator.velrevel.applocker.dialog

import galbetor.BaseBindingDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogRadioSelectBinding

class RadioSelectDialog(private val context: Context, themeId: Int, private val isLockOption: Boolean) :
    BaseBindingDialog<DialogRadioSelectBinding>(context, themeId) {

    /**
     * Null until setupViews runs from onCreate.
     */
    private var adapter: SelectAdapter? = null

    override fun inflateBinding(): DialogRadioSelectBinding {
        return DialogRadioSelectBinding.inflate(LayoutInflater.from(context))
    }

    fun setData(datas: List<String>, selected: String, listener: OnOptionSelectedListener) {
        adapter?.setData(datas, selected, listener)
    }

    private fun setupViews() {
        binding.tvTitle.text = if (isLockOption) context.getString(R.string.lock_option) else context.getString(R.string.delay_lock)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        adapter = SelectAdapter(context)
        binding.recyclerView.adapter = adapter
    }

    private class SelectAdapter(private val context: Context) :
        RecyclerView.Adapter<SelectAdapter.ViewHolder>() {

        private var items: List<String> = mutableListOf()
        /**
         * Compared by string equality in onBindViewHolder. With the starting empty value, no row
         * is checked unless an option is itself empty. Duplicate options that equal it are all
         * checked.
         */
        private var selected = ""
        private var listener: OnOptionSelectedListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_radio_select, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.radioButton.text = items[position]
            holder.radioButton.isChecked = selected == items[position]

            // The last row gets a different background drawable from the rest; with three options,
            // only position 2 does.
            if (position == items.size - 1) {
                holder.itemView.setBackgroundResource(R.drawable.ripple_base_gray_bottom_radius)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.ripple_base_gray)
            }

            holder.itemView.setOnClickListener {
                // position is the value captured at bind time, and the setData call below keeps it
                // current by rebinding every row.
                selected = items[position]
                listener?.let {
                    // Refreshing through setData with the same list clears the previous row's
                    // check before the listener is told.
                    setData(items, selected, it)
                }
                listener?.onOptionSelected(selected, position)
            }
        }

        fun setData(datas: List<String>, selected: String, listener: OnOptionSelectedListener) {
            this.items = datas
            this.selected = selected
            this.listener = listener
            notifyDataSetChanged()
        }


        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        }

    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(option: String, position: Int)
    }

    /**
     * Adds dismissal on a tap outside to the base layout. onCreate calls this before setupViews.
     */
    override fun applyCenteredLayout() {
        super.applyCenteredLayout()
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
    }
}
