/*
 * Wraps a vendor lookup task and its PathInfo result in a Runnable, so whichever thread or
 * executor runs it hands both to VendorLookupTask.deliver.
 */
package com.ixrazo.launcher.customscreen.devicescan;

import galbetor.PathInfo;

public final class ResultDeliveryRunnable implements Runnable {
    public final MacVendorScanner.VendorLookupTask task;
    public final PathInfo result;

    public ResultDeliveryRunnable(MacVendorScanner.VendorLookupTask task, PathInfo result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Both values were fixed in the constructor.
        MacVendorScanner.VendorLookupTask.deliver(task, result);
    }
}
