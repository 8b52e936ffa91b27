package galbetor;

import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

/**
 * Callback listener interface for junk cleaning operations.
 */
public interface JunkListener {
    /**
     * Called with a junk group and its file selector.
     * @param currentGroup The junk group
     * @param fileSelector The file selector of the group
     */
    void onFilesSelected(JunkGroup currentGroup, FileSelector fileSelector);
    
    /**
     * Called when the operation is completed.
     */
    void onCompleted(boolean hasFilesToClean);
}
