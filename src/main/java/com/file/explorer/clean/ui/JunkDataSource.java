/*
 * Contract for a junk scan source: register a ScanListener, start the scan, check for junk, and
 * read junk groups and file selectors.
 */
package com.file.explorer.clean.ui;

import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;
import com.file.explorer.clean.module.ScanListener;

import java.util.List;

public interface JunkDataSource {
    boolean hasJunk();

    void registerListener(ScanListener listener);

    void start();

    List<JunkGroup> getJunkGroups();

    List<FileSelector> getSelectors();
}
