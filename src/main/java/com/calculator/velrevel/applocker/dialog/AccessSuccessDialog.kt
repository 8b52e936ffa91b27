/*
 * Shows a dialog with the icons of a list of locked apps, five to a row, closed by a confirm
 * button. onCreate centers the layout and then builds the grid and its adapter. setData only takes
 * effect once the dialog has been created; before that the adapter is null and the list is
 * dropped. Each cell binds one LockedBean by loading an icon from its package name into the cell's
 * ImageView.
 */
package com.calculator.velrevel.applocker.dialog

import galbetor.BaseBindingDialog
import galbetor.PackageNameModel
import galbetor.ViewRequestUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.databinding.DialogAccessSuccessBinding

class AccessSuccessDialog(private val context: Context, themeId: Int) :
    BaseBindingDialog<DialogAccessSuccessBinding>(context, themeId) {

    /**
     * Created in setupViews and null until onCreate has run, which is why setData uses a safe
     * call.
     */
    private var adapter: AppIconAdapter? = null

    override fun inflateBinding(): DialogAccessSuccessBinding {
        return DialogAccessSuccessBinding.inflate(LayoutInflater.from(context))
    }

    fun setData(datas: List<LockedBean>) {
        adapter?.setItems(datas)
    }

    private fun setupViews() {
        // The dialog itself is the click listener, so confirm taps reach onClick below.
        binding.confirm.setOnClickListener(this)
        val layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.layoutManager = layoutManager
        adapter = AppIconAdapter(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Any click routed to the dialog closes it, and confirm is the only view wired to it here.
     */
    override fun onClick(v: View) {
        dismiss()
    }


    private class AppIconAdapter(private val context: Context) :
        RecyclerView.Adapter<AppIconAdapter.ViewHolder>() {

        private var items: List<LockedBean> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_app_icon, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The icon comes from a PackageNameModel built from the package name, loaded through
            // the request manager found for this cell's ImageView.
            ViewRequestUtils.getRequestManagerFromView(holder.iconView)
                .load(PackageNameModel(items[position].pkgName))
                .into(holder.iconView)
        }

        fun setItems(datas: List<LockedBean>) {
            // Keeps the caller's list as given and rebinds every cell, since no per-item diff is
            // computed.
            items = datas
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView = itemView.findViewById<ImageView>(R.id.imageView)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        setupViews()
    }
}
