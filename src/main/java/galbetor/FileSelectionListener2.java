/*
 * Callback that receives a chosen FileEntity and its list position.
 */
package galbetor;

import com.calculator.velrevel.filemgr.data.FileEntity;

public interface FileSelectionListener2 {
    void onFileSelected(int position, FileEntity file);
}
