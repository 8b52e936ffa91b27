/*
 * Shows a list of colon-separated strings in a RecyclerView, one row per string with an avatar
 * image and a name. Clicking a row passes that row's whole string to the callback given at
 * construction. Rows and clicks read items directly, so a caller that replaces items must notify
 * the adapter to refresh the rows.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.TransferAvatarRepository
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemTransferBleScanResultBinding

class BleScanResultAdapter(
    private val ctx: Context,
    data: List<String>,
    private var callback: (String) -> Unit
) : RecyclerView.Adapter<BleScanResultAdapter.BleViewHolder>() {

    /**
     * Rows and clicks both read this list when they run. A click resolves against the current
     * list, not the list that was bound.
     */
    var items: List<String> = data

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleViewHolder {
        // This inflates with no parent, so the layout params of the item root are not applied.
        val binding = ItemTransferBleScanResultBinding.inflate(LayoutInflater.from(ctx))
        val viewHolder = BleViewHolder(binding.root)
        viewHolder.itemView.setOnClickListener {
            // The position is -1 while a row is being removed or is not yet laid out. The range
            // check also covers a list that was swapped for a shorter one.
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition >= 0 && adapterPosition < items.size) {
                callback.invoke(items[adapterPosition])
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BleViewHolder, position: Int) {
        // Items are colon-separated. Field 3 is the avatar index and field 4 the name, so
        // "a:b:c:2:Bob" gives avatar 2 and "Bob". A non-numeric field 3 leaves the avatar empty. A
        // row with fewer than five fields is shown with no avatar and no name.
        val data = items[position].split(":")
        if (data.size >= 5) {
            val avatarIndex = data[3].toIntOrNull()
            if (avatarIndex != null) {
                holder.headImage.setImageResource(TransferAvatarRepository.getAvatar(avatarIndex))
            } else {
                // Recycled holders keep the previous row's image, so the image has to be cleared
                // here.
                holder.headImage.setImageDrawable(null)
            }
            holder.receiverName.text = data[4]
        } else {
            holder.headImage.setImageDrawable(null)
            holder.receiverName.text = ""
        }
    }

    class BleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headImage: ImageView = itemView.findViewById(R.id.ivUserHead)
        val receiverName: TextView = itemView.findViewById(R.id.tvReceiverName)
    }
}
