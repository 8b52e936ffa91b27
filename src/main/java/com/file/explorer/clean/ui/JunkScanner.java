/*
 * Scanning model the presenter uses: junk groups feed the list adapter and selectors are what get
 * deleted.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.ScanListener;

import java.util.List;

public interface JunkScanner {

    boolean isScanning();

    void addListener(ScanListener listener);

    List<FileSelector> getSelectors();

    List<JunkGroup> getJunkGroups();

    void start();

}
