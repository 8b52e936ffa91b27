/*
 * Receives each scanned junk item and the scan's completion or timeout.
 */
package com.file.explorer.clean.module;

public interface ScanListener {
    void onItemScanned(JunkGroup group, FileSelector selector);

    void onCompleted(boolean timeout);
}
