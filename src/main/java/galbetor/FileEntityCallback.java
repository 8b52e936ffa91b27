/*
 * Notifies a listener that the FileEntity at a given index changed.
 */
package galbetor;

import com.calculator.velrevel.filemgr.data.FileEntity;

public interface FileEntityCallback {

    void onFileEntityChanged(int index, FileEntity fileEntity);

}
