/*
 * Declares callbacks for a selected junk group with its file selector, and for completion.
 */
package galbetor;

import com.file.explorer.clean.module.FileSelector;
import com.file.explorer.clean.module.JunkGroup;

public interface CleanCallback2 {

    void onJunkGroupSelected(JunkGroup junkGroup, FileSelector selector);

    void onCompleted(boolean isFinish);
}
