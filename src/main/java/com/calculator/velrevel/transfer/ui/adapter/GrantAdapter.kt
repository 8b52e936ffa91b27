/*
 * Lists setup items, each with an icon, title and description, and shows an open button for items
 * whose isOpen is false. A tap on the button matches the item's title against four localized
 * strings and starts the matching action: Wi-Fi enabling or the Wi-Fi panel, location settings, a
 * runtime location permission request, or a Bluetooth enable request. The settings screens are
 * started for result with request code 2 for the Wi-Fi panel and 1 for location, so results arrive
 * in the hosting activity. When requested permissions are granted, the constructor's callback is
 * invoked.
 */
package com.calculator.velrevel.transfer.ui.adapter

import galbetor.ConnectivityUtil
import galbetor.GrantBean
import galbetor.Invokable
import galbetor.PermissionBuilder
import galbetor.PermissionHelper
import galbetor.setNeedLock
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemGrantBinding
import com.safedk.android.utils.Logger
import app.arch.permissions.PermissionResult

class GrantAdapter(
    private val activity: Activity,
    private var items: List<GrantBean>,
    private val callback: Invokable
) : RecyclerView.Adapter<GrantAdapter.PermissionViewHolder>() {

    companion object {
        /**
         * Logs a fixed trace line, returns without effect when intent is null, and otherwise
         * starts it for result. It does not catch launch failures, so an exception from
         * startActivityForResult reaches the caller.
         */
        @JvmStatic
        fun startActivityForResultSafe(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) return
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Looks up the child views once per holder so binding needs no repeated findViewById calls.
     */
    inner class PermissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivPermission)
        val title: TextView = itemView.findViewById(R.id.tvPermission)
        val description: TextView = itemView.findViewById(R.id.tvPermissionDescription)
        val openButton: TextView = itemView.findViewById(R.id.btnOpen)
        val rightArrow: ImageView = itemView.findViewById(R.id.ivRight)
        val topLine: View = itemView.findViewById(R.id.topLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val binding =
            ItemGrantBinding.inflate(LayoutInflater.from(activity), parent, false)
        val holder = PermissionViewHolder(binding.root)

        // The listener is set once per holder and reads adapterPosition at click time, so it
        // follows the row's current position. The indices check rejects NO_POSITION (-1) during
        // layout changes.
        holder.openButton.setOnClickListener {
            val position = holder.adapterPosition
            if (position in items.indices) {
                val item = items[position]
                // Dispatch depends on the item's title exactly equalling one of these resource
                // strings. Any other title makes the tap do nothing.
                when (item.title) {
                    activity.resources.getString(R.string.open_wifi_title) -> {
                        // Up to API 28 the helper turns Wi-Fi on directly. Newer versions open the
                        // system Wi-Fi panel instead, since apps cannot toggle Wi-Fi themselves
                        // from API 29.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            ConnectivityUtil.enableWifi(activity)
                        } else {
                            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                            startActivityForResultSafe(activity, panelIntent, 2)
                            // setNeedLock(false) is called only after the panel has been launched.
                            // If the launch throws, this line is skipped.
                            activity.setNeedLock(false)
                        }
                    }

                    activity.resources.getString(R.string.location_service_title) -> {
                        // If the location settings screen cannot be launched, the general settings
                        // screen is tried. A failure there is swallowed, so the tap has no visible
                        // effect.
                        try {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResultSafe(activity, intent, 1)
                            activity.setNeedLock(false)
                        } catch (e: Exception) {
                            // Fall back to the general settings screen
                            try {
                                val intent = Intent(Settings.ACTION_SETTINGS)
                                startActivityForResultSafe(activity, intent, 1)
                                activity.setNeedLock(false)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    activity.resources.getString(R.string.location_permission_title) -> {
                        requestLocationPermission()
                    }

                    activity.resources.getString(R.string.ble_permission_title) -> {
                        // The Bluetooth enable request is made without setNeedLock, unlike the
                        // settings screens.
                        ConnectivityUtil.requestEnableBluetooth(activity)
                    }
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.imgResId)
        holder.title.text = item.title
        holder.description.text = item.description

        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the arrow replaces it.
        if (item.isOpen) {
            holder.openButton.visibility = View.INVISIBLE
            holder.rightArrow.visibility = View.VISIBLE
        } else {
            holder.openButton.visibility = View.VISIBLE
            holder.rightArrow.visibility = View.GONE
        }

        // Only the first row shows the top line.
        if (position > 0) {
            holder.topLine.visibility = View.GONE
        } else {
            holder.topLine.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the list reference without notifying RecyclerView, so the rows on screen keep their
     * old contents until a notify call happens.
     */
    fun setItems(items: List<GrantBean>) {
        this.items = items
    }

    private fun requestLocationPermission() {
        // Nothing is requested when the Wi-Fi scan permissions are already held, and in that case
        // callback is not invoked either.
        if (!ConnectivityUtil.hasWifiScanPermissions(activity)) {
            val permissions = ConnectivityUtil.getRequiredWifiPermissions()
            PermissionHelper.createRequests(activity, permissions)
                .request {
                    configureRequest(this@GrantAdapter, this)
                }
        }
    }

    private fun configureRequest(
        adapter: GrantAdapter,
        request: PermissionBuilder
    ) {
        // On grant, the three callback arguments are ignored and only the adapter's callback runs,
        // with no arguments.
        request.setGrantedCallback { _, _, _ ->
            adapter.onRequestResult(adapter)
        }
        request.setResultCallback {
            adapter.onPermissionResult(it)
        }
    }

    private fun onPermissionResult(it: PermissionResult) {

    }

    private fun onRequestResult(
        adapter: GrantAdapter
    ) {
        adapter.callback.invoke()
    }
}
