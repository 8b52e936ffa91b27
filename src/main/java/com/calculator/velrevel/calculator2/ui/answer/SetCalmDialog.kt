/*
 * Shows a pause-choice dialog whose RecyclerView lists three fixed options, with the first one
 * preselected. MyAdapter keeps track of the selected row and rebinds every row on each tap, so
 * only that row shows the selected icon. On continue, the dialog syncs the time through NtpTime in
 * AppCoroutineScope and passes the synced time plus three or ten days to
 * AnswerExperimentUtil.updateCalmTime; the no-pause option stores nothing. Close, back and the
 * no-pause choice each log final_retrieve_set_pause_click with to=0.
 */
package com.calculator.velrevel.calculator2.ui.answer

import galbetor.AnswerExperimentUtil
import galbetor.AppCoroutineScope
import galbetor.BaseBindingDialog2
import galbetor.MaskCallback
import galbetor.NtpTime
import galbetor.sendEvent
import galbetor.AnalyticsManager.sendEventWithParams
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogCalmTimeBinding
import kotlinx.coroutines.launch

class SetCalmDialog(context: Context, override val dismissListener: MaskCallback) : BaseBindingDialog2<DialogCalmTimeBinding>(context, R.style.NewDialogStyle) {
    companion object {
        fun create(context: Context, dismissListener: MaskCallback) = SetCalmDialog(context, dismissListener)

    }
    private var adapter: MyAdapter? = null
    private val logTag: String = "QuickAnswerDialog"
    /**
     * One day is 86,400,000 ms, held as an Int. Multiplied by 3 it gives 259,200,000 and by 10 it
     * gives 864,000,000, both below Int's maximum.
     */
    val dayMillis = 24 * 3600 * 1000

    override fun createBinding() = DialogCalmTimeBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()

        initViews()
        sendEvent("final_retrieve_set_pause_dialog")
    }

    override fun getPriority(): Int = 930


    private fun initViews() {
        binding.run {
            close.setOnClickListener {
                dismiss()
                sendEventWithParams("final_retrieve_set_pause_click", mapOf("to" to "0"))
            }
            adapter = MyAdapter(context)
            lv.adapter = adapter
            lv.layoutManager = LinearLayoutManager(context)

            btnContinue.setOnClickListener {
                // The dismiss() call below runs straight after this launch, so the dialog closes
                // before the time sync and the update finish.
                AppCoroutineScope.INSTANCE.launch {
                    val time = NtpTime.syncTime()
                    // 0: three days, 1: ten days, 2: no pause
                    when(adapter?.selectedPosition) {
                        // Each branch logs its own to value (1 for three days, 2 for ten days, 0
                        // for no pause) and yields a deadline; for example, option 0 yields the
                        // synced time plus 259,200,000 ms.
                        0 -> {
                            sendEventWithParams("final_retrieve_set_pause_click", mapOf("to" to "1"))
                            time + dayMillis * 3
                        }
                        1 -> {
                            sendEventWithParams("final_retrieve_set_pause_click", mapOf("to" to "2"))
                            time + dayMillis * 10
                        }
                        2 -> {
                            sendEventWithParams("final_retrieve_set_pause_click", mapOf("to" to "0"))
                            0L
                        }
                        else -> {
                            // A null adapter or any other position logs nothing and yields 0, the
                            // same as no pause.
                            0L
                        }
                    }.takeIf { it != 0L }?.let {
                        // takeIf drops 0, so updateCalmTime runs only for the three-day and
                        // ten-day choices.
                        AnswerExperimentUtil.updateCalmTime(it)
                    }
                }
                dismiss()
            }
        }

        setOnKeyListener { _, keyCode, event ->
            if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
                // The listener receives both the down and the up event of a back press; logging
                // only on ACTION_UP records one event per press.
                if (event.action == KeyEvent.ACTION_UP) {
                    sendEventWithParams("final_retrieve_set_pause_click", mapOf("to" to "0"))
                }
            }
            // Returning false leaves the key to the dialog's normal handling, so this listener
            // only observes the press.
            return@setOnKeyListener false
        }
    }

    class MyAdapter(private val context: Context) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Starts at 0, so the first option is preselected; only row clicks change it.
         */
        var selectedPosition = 0
            private set
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (position) {
                0 -> {
                    holder.titleView.text = context.resources.getString(R.string.dialog_remian_select01)
                }

                1 -> {
                    holder.titleView.text = context.resources.getString(R.string.dialog_remian_select02)
                }

                2 -> {
                    holder.titleView.text = context.resources.getString(R.string.dialog_remian_select03)
                }
            }
            holder.iconView.setBackgroundResource(
                if (selectedPosition == position) R.drawable.ic_dialog_item_selected else R.drawable.ic_dialog_item_un_selected
            )

            // The click handler reads the row's position from this tag, which is set at bind time.
            holder.parentView.tag = position
            holder.parentView.setOnClickListener {
                selectedPosition = it.tag as Int
                // Rebinding every row refreshes all the icons, so the previously selected row goes
                // back to the unselected drawable.
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_calm, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            // Fixed at 3 to match the three branches in onBindViewHolder and the three choices
            // handled on continue.
            return 3
        }
    }

    /**
     * Looks up the title, icon and clickable parent views once for each inflated item_dialog_calm
     * row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv)
        val iconView: ImageView = itemView.findViewById(R.id.iv)
        val parentView: ViewGroup = itemView.findViewById(R.id.parent)
    }
}
