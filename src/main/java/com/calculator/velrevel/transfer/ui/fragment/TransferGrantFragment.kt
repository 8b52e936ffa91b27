/*
 * Lists the connection checks from ConnectivityUtil that are not yet met (Wi-Fi enabled, Wi-Fi
 * scan permission, GPS enabled, Bluetooth enabled), and enables the action button only once all
 * four pass. buildGrantItems keeps one shared list: a row is added the first time its check fails,
 * and after that only its isOpen flag is updated. refreshGrantState rebuilds and sorts that list,
 * hands it to the GrantAdapter and then sets the button state. Refreshes run on resume, on
 * non-null permissionRequest values, on adapter callbacks and on activity results with codes 1 to
 * 3.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.ConnectivityUtil
import galbetor.ContextStateUtil
import galbetor.FileShareAnalytics
import galbetor.GrantBean
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentGrantBinding
import com.calculator.velrevel.transfer.ui.adapter.GrantAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment

class TransferGrantFragment : BaseTransferFragment<FragmentGrantBinding>() {

    companion object {
        /**
         * The "from" argument is read back in initViews; "fromSend" and "fromReceive" pick the
         * analytics event, and "fromSend" also decides where the action button leads.
         */
        fun newInstance(from: String): TransferGrantFragment {
            val fragment = TransferGrantFragment()
            val bundle = Bundle()
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var source: String? = null
    /**
     * The same list object is given to the adapter and pushed again through setItems after every
     * rebuild; rows are only ever added, never removed.
     */
    private val grantItems: MutableList<GrantBean> = ArrayList()

    /**
     * source is read first because the analytics below and the Next button depend on it. Items are
     * built before setupViews so the adapter starts with them. stopPermissionWatch registers the state receiver after the observer is
     * attached, so its result triggers a refresh.
     */
    override fun initViews() {
        source = arguments?.getString("from")
        observeViewModel()
        buildGrantItems()
        setupViews()
        viewModel.stopPermissionWatch()
        if (source == "fromSend") {
            FileShareAnalytics.reportSenderPermissionPv()
        } else if (source == "fromReceive") {
            FileShareAnalytics.reportReceiverPermissionPv()
        }
    }

    private fun setupViews() {
        binding?.let { binding ->
            binding.backBar.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            // setup recyclerView
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // The adapter's callback re-runs refreshGrantState, so a change made from a row
                // re-reads all four checks.
                adapter = GrantAdapter(requireActivity(), grantItems) { refreshGrantState() }
            }
            binding.actionText.setOnClickListener {
                viewModel.resetPermissionRequest()
                // Only "fromSend" goes to file selection; every other source, including a missing
                // argument, goes to the QR screen, and both pass "fromHome".
                if (source == "fromSend") {
                    callbacks?.replace(TransferChooseFileFragment.newInstance("fromHome"), true)
                } else {
                    callbacks?.replace(TransferQrFragment.newInstance("fromHome"), true)
                }

            }
        }

    }

    private fun observeViewModel() {
        viewModel.permissionRequest
            .observe(viewLifecycleOwner) { s ->
                if (s != null) {
                    // Null values are ignored, so resetting the request does not trigger a
                    // refresh.
                    refreshGrantState()
                }
            }
    }

    private fun refreshGrantState() {
        buildGrantItems()
        // Sorting needs GrantBean to be Comparable; the list is sorted again after each rebuild
        // because new rows are appended at the end.
        grantItems.sort()
        binding?.recyclerView?.adapter?.let {
            if (it is GrantAdapter) {
                it.setItems(grantItems)
                it.notifyDataSetChanged()
            }
        }
        val context = requireActivity()
        val isOpenWifi = ConnectivityUtil.isWifiEnabled2(context)
        val isOpenGps = ConnectivityUtil.isGpsEnabled(context)

        val isHasLocationPermission = ConnectivityUtil.hasWifiScanPermissions(context)
        val isOpenBluetooth = ConnectivityUtil.isBluetoothEnabled(context)
        // The button is enabled only when all four checks pass; any failing check disables it and
        // dims its text to white_20.
        if (isOpenWifi && isOpenGps && isHasLocationPermission && isOpenBluetooth) {
            binding?.actionText?.let {
                it.isEnabled = true
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        } else {
            binding?.actionText?.let {
                it.isEnabled = false
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_20))
            }
        }
    }

    private fun buildGrantItems() {
        val context = VelreVelApplication.context
        val isOpenWifi = ConnectivityUtil.isWifiEnabled2(context)
        val wifiTitle = resources.getString(R.string.open_wifi_title)
        // A check that passes before its row exists never gets a row: updateGrantState finds no
        // matching title and does nothing. If Wi-Fi is on at the first build, no Wi-Fi row
        // appears; if it is later turned off, the row is added with isOpen false.
        if (isOpenWifi || hasGrantItem(wifiTitle)) {
            updateGrantState(wifiTitle, isOpenWifi)
        } else {
            grantItems.add(
                GrantBean(
                    R.drawable.ic_transfer_grant_wifi,
                    wifiTitle,
                    resources.getString(R.string.open_wifi_description),
                    isOpenWifi, 0
                )
            )
        }
        // Despite the name, this row tracks hasWifiScanPermissions, the same check
        // refreshGrantState uses for isHasLocationPermission.
        val isOpenGps = ConnectivityUtil.hasWifiScanPermissions(context)
        val locationTitle = resources.getString(R.string.location_permission_title)
        if (isOpenGps || hasGrantItem(locationTitle)) {
            updateGrantState(locationTitle, isOpenGps)
        } else {
            grantItems.add(
                GrantBean(
                    R.drawable.ic_transfer_grant_location,
                    locationTitle,
                    resources.getString(R.string.location_permission_description),
                    isOpenGps, 1
                )
            )
        }
        val isOpenLocation = ConnectivityUtil.isGpsEnabled(requireActivity())
        val locationServiceTitle = resources.getString(R.string.location_service_title)
        if (isOpenLocation || hasGrantItem(locationServiceTitle)) {
            updateGrantState(locationServiceTitle, isOpenLocation)
        } else {
            grantItems.add(
                GrantBean(
                    R.drawable.ic_transfer_grant_gps,
                    resources.getString(R.string.location_service_title),
                    resources.getString(R.string.location_service_description),
                    isOpenLocation, 2
                )
            )
        }
        val isOpenBluetooth = ConnectivityUtil.isBluetoothEnabled(requireActivity())
        val bluetoothTitle = resources.getString(R.string.ble_permission_title)
        if (isOpenBluetooth || hasGrantItem(bluetoothTitle)) {
            updateGrantState(bluetoothTitle, isOpenBluetooth)
        } else {
            grantItems.add(
                GrantBean(
                    R.drawable.ic_transfer_grant_ble,
                    resources.getString(R.string.ble_permission_title),
                    resources.getString(R.string.ble_permission_description),
                    isOpenBluetooth,
                    3
                )
            )
        }
    }

    /**
     * Every item with a matching title is updated; no match leaves the list unchanged.
     */
    private fun updateGrantState(title: String, isOpen: Boolean) {
        for (i in grantItems) {
            if (i.title == title) {
                i.isOpen = isOpen
            }
        }
    }

    /**
     * Rows are matched by their localized title string, so each title is expected to appear at
     * most once in grantItems.
     */
    private fun hasGrantItem(title: String): Boolean {
        for (i in grantItems) {
            if (i.title == title) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The superclass always sees the result; only codes 1, 2 and 3 cause a refresh here, and
        // other codes are ignored.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            refreshGrantState()
        }
    }

    override fun onBackPressed(): Boolean {
        // The pending permission request is cleared before a new home fragment replaces this one,
        // and returning true reports the back press as handled.
        viewModel.resetPermissionRequest()
        callbacks?.replace(TransferHomeFragment(), true)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-reads all four checks, so changes made while the fragment was paused show
        // up in the list and the button.
        refreshGrantState()
        val activity = activity
        // The need-lock flag is set to true only when shouldLock is false for the activity.
        if (activity != null && !ContextStateUtil.shouldLock(activity)) {
            ContextStateUtil.setNeedLock(activity, true)
        }
    }
}
