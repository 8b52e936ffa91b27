/*
 * Contract for a junk-cleaning job that takes a listener, can be started and polled with
 * isRunning, and exposes its file selectors and junk groups.
 */
package galbetor;

import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

import java.util.List;

public interface JunkCleaner {
    List<FileSelector> getFileSelectors();

    List<JunkGroup> getJunkGroups();

    boolean isRunning();

    void setListener(JunkListener junkCleanListener);

    void start();
}
