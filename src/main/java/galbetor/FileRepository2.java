/*
 * Declares the file store contract. One-shot operations such as clear, delete, import, move,
 * rename, restore, star, count and find take a SuspendCallback as their last argument and return
 * Object. The observe methods return LiveData that callers watch for changes, and getFileCount and
 * listCategories answer directly without a callback.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;
import java.util.List;

public interface FileRepository2 {
    Object clearAll(SuspendCallback $completion);

    Object deleteFile(FileEntity file, SuspendCallback $completion);

    /**
     * Takes an array so that several entities are handled in a single call; restoreFiles and
     * setStarred do the same.
     */
    Object deleteFiles(FileEntity[] fileEntityArr, SuspendCallback $completion);

    int getFileCount();

    Object countByType(int type, int status, SuspendCallback $completion);

    Object getFileById(long id, SuspendCallback $completion);

    Object importFile(File sourceFile, long folderId, int fileType, String customOriginPath, int policy, SuspendCallback $completion);

    Object moveFile(FileEntity sourceFile, String targetDirectoryPath, SuspendCallback $completion);

    Object renameFile(FileEntity file, String newName, SuspendCallback $completion);

    Object restoreFiles(FileEntity[] fAry, SuspendCallback $completion);

    List listCategories();

    Object findByName(String nameQuery, SuspendCallback $completion);

    Object findByParent(long parentId, SuspendCallback $completion);

    LiveData observeChildren(long folderId, int offset, int limit);

    LiveData observeAll();

    LiveData observeCount(int fileType, int status);

    LiveData observeByType(int fileType);

    Object setStarred(boolean starred, FileEntity[] files, SuspendCallback $completion);

    LiveData observeFiltered(int fileType, int status, int offset);

    Object countFiltered(int fileType, int status, int offset, SuspendCallback $completion);

    LiveData observeRecent();

    /**
     * fileType is a boxed Integer here and in observePage, unlike the int filters elsewhere, so
     * callers may pass null.
     */
    Object queryPage(Integer fileType, long folderId, int offset, int limit, SuspendCallback $completion);

    LiveData observePage(Integer fileType, long folderId, int offset, int limit);
}
