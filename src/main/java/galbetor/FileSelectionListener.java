/*
 * Callback invoked with the popup, the selected position and the chosen FileEntity.
 */
package galbetor;

import com.calculator.velrevel.filemgr.data.FileEntity;

public interface FileSelectionListener {
   void onFileSelected(PopupLayout popup, int position, FileEntity file);
}
