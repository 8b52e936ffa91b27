/*
 * Dialog fragment letting the user choose where an item is unhidden: its original path or the
 * restore directory. The two choices are built once in init and shown through PathAdapter. A tap
 * updates the adapter's checked row and, after a short delay, reports the chosen PathBean back
 * through OnPathSelectedListener into selectedPath. Confirm dismisses and passes selectedPath to
 * confirmListener, while Cancel only dismisses.
 */
package com.calculator.velrevel.soldemex.view

import galbetor.AppUtils2
import galbetor.ClickThrottle
import galbetor.Invokable2
import galbetor.StoragePaths
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.DialogUnHideEnsureBinding

class UnHideEnsureDialog : BaseDialogFragment() {

    private var binding: DialogUnHideEnsureBinding? = null
    private var confirmListener: Invokable2? = null

    private var activity: Activity? = null

    /**
     * Holds exactly two entries, and adapter positions map directly onto these indexes.
     */
    private val paths = ArrayList<PathBean>()
    private var selectedPath: PathBean? = null

    init {
        paths.add(
            PathBean(
                0L,
                null,
                VelreVelApplication.context.resources.getString(R.string.original_path)
            )
        )
        paths.add(
            PathBean(
                0L,
                StoragePaths.getRestoreDir(),
                VelreVelApplication.context.resources.getString(R.string.velrevel_path)
            )
        )
        // Matches the adapter's initial selectedPosition of 0, so the checked row and the
        // confirmed entry agree before any tap.
        selectedPath = paths[0]
    }

    private fun setSelectedPath(selectedPath: PathBean) {
        this.selectedPath = selectedPath
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUnHideEnsureBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.NewDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.rvPathList.layoutManager = LinearLayoutManager(context)
            // The adapter shares this same list, so position n always refers to paths[n].
            it.rvPathList.adapter =
                PathAdapter(paths, listener = object : OnPathSelectedListener {
                    override fun onPathSelected(path: PathBean) {
                        setSelectedPath(path)
                    }
                })

            it.tvCancel.setOnClickListener { clickedView -> onCancelClick(clickedView) }
            it.tvOk.setOnClickListener { clickedView -> onConfirmClick(clickedView) }
        }

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            applyDialogLayout()
        }
    }

    private fun onConfirmClick(view: View) {
        if (ClickThrottle.isRapidClick()) {
            return
        }
        // Copied to a local val so the null check smart-casts it for invoke.
        val selectedPath = this.selectedPath
        if (selectedPath == null) {
            AppUtils2.showToast(R.string.select_path_tip)
            return
        }
        // Dismisses before notifying, so the listener runs after the dialog has been asked to
        // close.
        dismiss()
        confirmListener?.invoke(selectedPath)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    private fun applyVisibility(showOnResume: Boolean) {
        setCallbackEnabled(showOnResume)
    }

    fun setConfirmListener(listener: Invokable2) {
        this.confirmListener = listener
    }

    class PathAdapter(private val data: List<PathBean>, private val listener: OnPathSelectedListener) :
        RecyclerView.Adapter<PathItemView>() {

        /**
         * Single-choice state: exactly one row is checked, and it is compared against on every
         * bind.
         */
        private var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathItemView =
            PathItemView(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_un_hide_path, parent, false)
            )

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: PathItemView, position: Int) {
            // adapterPosition is NO_POSITION while the holder awaits a layout update, and binding
            // is skipped in that case.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) {
                return
            }
            // Set on every bind so a recycled row never keeps a stale checked state.
            holder.checkBox.isChecked = selectedPosition == pos
            val valueView = holder.valueView
            // A null or empty path hides the value row. Otherwise the row shows a fixed
            // root-directory label rather than the path string itself.
            if (data[position].path.isNullOrEmpty()) {
                valueView.visibility = View.GONE
                valueView.text = ""
            } else {
                valueView.visibility = View.VISIBLE
                valueView.text = holder.itemView.context.resources
                    .getString(R.string.your_root_directory)
            }

            holder.nameView.text = data[pos].displayName

            // The click lambda captures pos at bind time; the full rebind after each selection
            // refreshes it.
            holder.itemLayout.setOnClickListener {
                this.onItemClick(pos, this, it)
            }
        }

        /**
         * selectedPosition changes immediately, but the redraw and the callback wait 160 ms on the
         * main looper. For example, tapping row 1 sets selectedPosition to 1 at once; 160 ms later
         * both rows rebind and the dialog's selectedPath becomes paths[1]. Until then,
         * selectedPath still holds the previous entry.
         */
        private fun onItemClick(position: Int, adapter: PathAdapter, view: View) {
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            adapter.selectedPosition = position
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                this.notifySelection(adapter, position)
            }, 160)
        }

        private fun notifySelection(adapter: PathAdapter, position: Int) {
            // Rebinds every row, which unchecks the old row and checks the new one, before the
            // selection is reported.
            adapter.notifyDataSetChanged()
            adapter.listener.onPathSelected(adapter.data[position])
        }

    }

    /**
     * Looks up the row's views once per holder. Each id must exist in item_un_hide_path, because a
     * null result assigned to these non-null properties throws.
     */
    class PathItemView(view: View) : RecyclerView.ViewHolder(view) {

        val itemLayout: ConstraintLayout = view.findViewById(R.id.clPathItem)
        val checkBox: CheckBox = view.findViewById(R.id.cbUnHidePath)
        val nameView: TextView = view.findViewById(R.id.tvUnHidePathName)
        val valueView: TextView = view.findViewById(R.id.tvUnHidePathValue)

    }

    /**
     * Data class, so equality is by value; both entries built here use id 0.
     */
    data class PathBean(
        val id: Long,
        val path: String?,
        val displayName: String
    )

    /**
     * Declared as a fun interface so callers can pass a lambda; this class passes an object
     * expression.
     */
    fun interface OnPathSelectedListener {
        fun onPathSelected(path: PathBean)
    }

    companion object {
        /**
         * Stores the activity, the callback flag and the confirm listener on the new instance
         * before returning it.
         */
        fun newInstance(
            activity: Activity?,
            showOnResume: Boolean,
            listener: Invokable2
        ): UnHideEnsureDialog {
            val singleWidth = UnHideEnsureDialog()
            singleWidth.setActivity(activity)
            singleWidth.applyVisibility(showOnResume)
            singleWidth.setConfirmListener(listener)
            return singleWidth
        }
    }

}
