/*
 * Shows a checklist of four transfer preconditions: Wi-Fi on, location permission granted,
 * location service on and Bluetooth on. setupViews fills permissionItems and binds that same list
 * to a GrantAdapter, then wires the toolbar, list and button listeners. refreshPermissionUi runs
 * from onResume and for activity results 1 and 2. It re-checks each condition, sorts the shared
 * list, pushes it to the adapter, and enables the button only when all four checks pass. Items are
 * matched by their localized title, so each condition appears in the list at most once.
 */
package com.calculator.velrevel.transfer.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FragmentGrantBinding;
import com.calculator.velrevel.transfer.ui.adapter.GrantAdapter;
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment;

import helper.ext.ui.UiExtensions;
import app.transfer.TransferAnalytics;
import app.onboarding.TransferDeviceUtils;
import app.fragment.FragmentNavigator;
import app.transfer.history.GrantRefreshAction;
import app.transfer.history.GrantStateObserver;
import app.transfer.history.TransferGrantClickListener;
import app.transfer.history.TransferGrantCloseListener;
import app.permission.request.PermissionChecker;
import transfer.model.GrantBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TransferGrantFragment extends BaseTransferFragment<FragmentGrantBinding> {
    public static final int DEFAULT_INDEX = 0;

    public String fromSource;

    public final List<GrantBean> permissionItems = new ArrayList<>();

    @Override
    public void setupViews() {
        Bundle arguments = getArguments();
        // fromSource is null when there are no arguments or no "from" key, and then neither
        // analytics event below fires.
        fromSource = arguments == null ? null : arguments.getString("from");

        // The observation is tied to the view lifecycle owner, not to the fragment itself.
        getTransferViewModel().grantState.observe(getViewLifecycleOwner(), new GrantStateObserver(this));

        // The list is filled before the adapter is built, so the adapter's first layout already
        // shows the unmet conditions.
        addPermissionItems();

        FragmentGrantBinding binding = this.binding;
        // With a null binding no listeners are attached, but the lock reset and the analytics
        // below still run.
        if (binding != null) {
            binding.toolbar.setOnBackClickListener(new TransferGrantCloseListener(this));

            // 设置 RecyclerView
            binding.grantList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
            // The adapter receives this fragment's own list instance, so later edits to
            // permissionItems reach it once the adapter is notified.
            binding.grantList.setAdapter(new GrantAdapter(requireActivity(), permissionItems, new GrantRefreshAction(this)));

            binding.button.setOnClickListener(new TransferGrantClickListener(this));
        }
        getTransferViewModel().deActiveLock();
        if (Objects.equals(fromSource, "fromSend")) {
            TransferAnalytics.INSTANCE.trackEventOnce("fileshare_sender_permission_pv");
        } else if (Objects.equals(fromSource, "fromReceive")) {
            TransferAnalytics.INSTANCE.trackEventOnce("fileshare_receiver_permission_pv");
        }

    }

    /**
     * Scans the list linearly and compares with Objects.equals, so a null title matches only an
     * item whose title is also null.
     */
    public final boolean hasItemWithTitle(String title) {
        for (GrantBean item : permissionItems) {
            if (Objects.equals(item.title, title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each condition is added only when it is unmet and not already listed. A met condition that
     * was never listed is not added. A listed condition keeps its row and only has its isOpen flag
     * updated.
     */
    public final void addPermissionItems() {
        // 1. Open WiFi
        boolean isWiFiOpen = TransferDeviceUtils.INSTANCE.isWifiEnabled2(VelreVelApplication.Companion.getAppContext());
        String openWifiTitle = getResources().getString(R.string.open_wifi_title);
        // Example: Wi-Fi is off on the first run, so an item with isOpen false is added. The user
        // turns Wi-Fi on, and on resume this test fails, so the else branch sets that item's
        // isOpen to true and the row stays.
        if (!isWiFiOpen && !hasItemWithTitle(openWifiTitle)) {
            String openWifiDescription = getResources().getString(R.string.open_wifi_description);
            GrantBean item = new GrantBean(2131231706, openWifiTitle, openWifiDescription,
                    isWiFiOpen, 0);
            permissionItems.add(item);
        } else {
            updateItemState(openWifiTitle, isWiFiOpen);
        }

        // 2. Location permissions
        FragmentActivity activity = requireActivity();
        String[] locationPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        boolean hasLocationPermission = PermissionChecker.hasPermissions(activity, locationPermissions, 0);
        String locationTitle = getResources().getString(R.string.location_permission_title);
        if (!hasLocationPermission && !hasItemWithTitle(locationTitle)) {
            String locationDescription = getResources().getString(R.string.location_permission_description);
            GrantBean item = new GrantBean(2131231705, locationTitle, locationDescription,
                    hasLocationPermission, 1);
            permissionItems.add(item);
        } else {
            updateItemState(locationTitle, hasLocationPermission);
        }

        // 3. Location service
        boolean isLocationEnabled = TransferDeviceUtils.INSTANCE.isLocationEnabled(requireActivity());
        String locationServiceTitle = getResources().getString(R.string.location_service_title);
        if (!isLocationEnabled && !hasItemWithTitle(locationServiceTitle)) {
            String locationServiceDescription = getResources().getString(R.string.location_service_description);
            GrantBean item = new GrantBean(2131231704, locationServiceTitle, locationServiceDescription,
                    isLocationEnabled, 2);
            permissionItems.add(item);
        } else {
            updateItemState(locationServiceTitle, isLocationEnabled);
        }

        // 4. BLE Service
        boolean isBLEEnabled = TransferDeviceUtils.INSTANCE.isBluetoothEnabled(requireActivity());
        String bleServiceTitle = getResources().getString(R.string.ble_permission_title);
        if (!isBLEEnabled && !hasItemWithTitle(bleServiceTitle)) {
            String bleServiceDescription = getResources().getString(R.string.ble_permission_description);
            GrantBean item = new GrantBean(2131231703, bleServiceTitle, bleServiceDescription,
                    isBLEEnabled, 3);
            permissionItems.add(item);
        } else {
            updateItemState(bleServiceTitle, isBLEEnabled);
        }

    }

    /**
     * Updates every item with a matching title. If no item matches, the list is left unchanged.
     */
    public final void updateItemState(String title, boolean newState) {
        for (GrantBean item : permissionItems) {
            if (Objects.equals(item.title, title)) {
                item.isOpen = newState;
            }
        }
    }


    // 刷新 UI
    public final void refreshPermissionUi() {

        // add all the situations. If any situation does not meet, add it.
        addPermissionItems();
        // Collections.sort uses GrantBean's natural ordering, so the displayed order follows its
        // compareTo and not the order in which items were added.
        Collections.sort(permissionItems);
        FragmentGrantBinding binding = this.binding;
        RecyclerView.Adapter adapter = binding != null ? binding.grantList.getAdapter() : null;
        if (adapter instanceof GrantAdapter) {
            GrantAdapter grantAdapter = (GrantAdapter) adapter;
            // update UI
            grantAdapter.permissions = permissionItems;
            grantAdapter.notifyDataSetChanged();
        }
        // The button state is computed from fresh device checks rather than from the list. The &&
        // chain stops at the first unmet condition.
        boolean allIsOpen = TransferDeviceUtils.INSTANCE.isWifiEnabled2(requireActivity())
                && TransferDeviceUtils.INSTANCE.isLocationEnabled(requireActivity())
                && TransferDeviceUtils.INSTANCE.hasLocationPermissions(requireActivity())
                && TransferDeviceUtils.INSTANCE.isBluetoothEnabled(requireActivity());
        if (allIsOpen) {
            // The binding is checked again in each branch because the view may already be
            // destroyed when this runs from a result or resume callback.
            if (this.binding != null) {
                this.binding.button.setEnabled(true);

                this.binding.button.setTextColor(ContextCompat.getColor(requireContext(), 2131100305));
            }
        } else {
            if (this.binding != null) {
                this.binding.button.setEnabled(false);

                this.binding.button.setTextColor(ContextCompat.getColor(requireContext(), 2131100308));
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 trigger a refresh. Any other code just passes through to the
        // superclass.
        switch (requestCode) {
            case 1:
                refreshPermissionUi();
                break;
            case 2:
                refreshPermissionUi();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The view model counter is decreased before the home fragment is shown. The method always
        // returns true, even when there are no callbacks to navigate with.
        getTransferViewModel().decreaseCount();
        FragmentNavigator callbacks = getCallbacks();
        if (callbacks != null) {
            UiExtensions.setFragmentUserVisible(callbacks, new TransferHomeFragment(), false, 2, null);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs on every resume, so states changed outside the app, such as in system
        // settings, are picked up when the user returns.
        refreshPermissionUi();
        FragmentActivity activity = getActivity();
        // The lock flag is set only when it is not already set, and nothing happens if the
        // fragment is detached from its activity.
        if (activity != null && !UiExtensions.needsLock(activity)) {
            UiExtensions.setNeedLock(activity, true);
        }
    }
}
