/*
 * Supplies a RecyclerView with app rows built from three lists, concatenated in a fixed order:
 * locked, then recommended, then installed, each sorted on its own. Each row loads the app icon by
 * package name and shows the app name. The lock state appears as either a lock icon or a checkbox,
 * depending on AppLockerPrefs.isLockIconMode(). A tap only reports the inverted state to
 * OnLockChangeListener; the listener must change the bean. setItems rebuilds the list and notifies
 * only when isChange is false.
 */
package com.calculator.velrevel.applocker.adapter

import galbetor.AppLockerPrefs
import galbetor.PackageNameModel
import galbetor.ViewRequestUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.data.LockedBean

class AppLockerAdapter(
    private var context: Context,
    lockedList: List<LockedBean>,
    recommendList: List<LockedBean>,
    inStalledList: List<LockedBean>,
    listener: OnLockChangeListener
) : RecyclerView.Adapter<AppLockerAdapter.ViewHolder>() {

    private val listener: OnLockChangeListener
    /**
     * Positions index directly into this list, so any outside change to it must be followed by a
     * notify call.
     */
    val items = mutableListOf<LockedBean>()

    init {
        this.listener = listener
        // Passes isChange true, so nothing is notified while the adapter is still being
        // constructed.
        setItems(lockedList, recommendList, inStalledList, true)
    }

    /**
     * Positions past the end return 0 instead of throwing.
     */
    fun getItemType(position: Int): Int {
        if (position < items.size) {
            return items[position].type
        }
        return 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appIcon: ImageView = itemView.findViewById(R.id.ivAppIcon)
        val appName: TextView = itemView.findViewById(R.id.tvAppName)
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val lockIcon: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lockedBean = items[position]
        ViewRequestUtils.getRequestManagerFromView(holder.appIcon)
            .load(PackageNameModel(lockedBean.pkgName))
            .into(holder.appIcon)

        holder.appName.text = lockedBean.appName


        if (AppLockerPrefs.isLockIconMode()) {
            holder.lockIcon.visibility = View.VISIBLE
            holder.checkBox.visibility = View.GONE
            if (lockedBean.state) {
                holder.lockIcon.setImageResource(R.mipmap.icon_locked)
            } else {
                holder.lockIcon.setImageResource(R.mipmap.icon_unlocked)
            }
            holder.itemView.setOnClickListener {
                // In icon mode there is no notify here, so the listener must refresh the row for
                // the icon to change.
                listener.onLockChanged(lockedBean, !lockedBean.state)
            }
        } else {
            holder.lockIcon.visibility = View.INVISIBLE
            holder.checkBox.visibility = View.VISIBLE

            holder.checkBox.isChecked = lockedBean.state
            holder.itemView.setOnClickListener {
                listener.onLockChanged(lockedBean, !lockedBean.state)
                // adapterPosition is -1 when the row is no longer bound, so the guard skips
                // refreshing it.
                val pos = holder.adapterPosition
                if (pos >= 0 && pos < items.size) {
                    // Rebinding reads lockedBean.state again, so the checkbox shows whatever state
                    // the listener set.
                    notifyItemChanged(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_app_locker, parent, false)
        return ViewHolder(view)
    }

    fun setItems(
        lockedList: List<LockedBean>,
        recommendList: List<LockedBean>,
        inStalledList: List<LockedBean>,
        isChange: Boolean
    ) {
        items.clear()
        items.addAll(lockedList.sortedWith(LockedAppNameComparator()))
        // false sorts before true, so Settings and Play Store come first, then locked apps, then
        // the rest by name. Example: Camera (unlocked), Maps (locked), Settings (unlocked) sort to
        // Settings, Maps, Camera.
        items.addAll(recommendList.sortedWith(compareBy({
            it.pkgName != "com.android.settings" && it.pkgName != "com.android.vending"
        }, { !it.state }, { it.appName })))
        items.addAll(inStalledList.sortedWith(InstalledAppNameComparator()))

        // When isChange is true, the caller must notify the adapter itself.
        if (!isChange) {
            notifyDataSetChanged()
        }
    }

    interface OnLockChangeListener {
        fun onLockChanged(targetApp: LockedBean, requestedState: Boolean)
    }

    class LockedAppNameComparator : Comparator<LockedBean> {
        override fun compare(o1: LockedBean, o2: LockedBean): Int {
            // compareValues treats null names as smaller, so they sort first.
            return compareValues(o1.appName, o2.appName)
        }
    }

    class InstalledAppNameComparator : Comparator<LockedBean> {
        override fun compare(o1: LockedBean, o2: LockedBean): Int {
            return compareValues(o1.appName, o2.appName)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
