/*
 * Contract for storing and reading FileEntity records, offered in three forms. Methods taking a
 * continuation and returning Object cover one-off reads and writes. LiveData-returning methods
 * give results that callers observe. getAllFiles and getFileCount are the only plain synchronous
 * calls. The nested DefaultImpls supplies the Kotlin default value for getDownloadFileCount.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.List;

public interface FileDataSource {

     /**
      * The two int filters, type and status, recur across most query and observe methods, so the
      * same pair selects matching rows in either form.
      */
     Object queryFiles(int type, int status, CoroutineContinuation continuation);

     Object deleteById(long id, CoroutineContinuation continuation);

     Object insertFiles(FileEntity[] fileEntityArr, CoroutineContinuation continuation);

     Object updateFile(FileEntity fileEntity, CoroutineContinuation continuation);

     List getAllFiles();

     Object findByPath(String path, CoroutineContinuation continuation);

     Object clearAll(CoroutineContinuation continuation);

     LiveData observeFilesByParent(long parentId, int type, int status, String order);

     /**
      * Takes an offset and a limit for paging, as queryByParent does, while the LiveData
      * counterpart below takes type, status and an order string instead.
      */
     Object queryFolderFilesByTypes(int[] types, long parentId, int offset, int limit, CoroutineContinuation continuation);

     LiveData observeFolderFilesByTypes(int[] types, long parentId, int type, int status, String order);

     Object loadAllFiles(CoroutineContinuation continuation);

     Object deleteFiles(FileEntity[] fileEntityArr, CoroutineContinuation continuation);

     LiveData observeByPath(String path);

     LiveData observeFilesByParentOrdered(long parentId, int type, int status, String order);

     /**
      * The int array picks several file types in one call, next to the single type, status and
      * order arguments used by the other query methods.
      */
     Object queryFilesByTypes(int[] types, int type, int status, String order, CoroutineContinuation continuation);

     LiveData observeFilesByTypes(int[] types, int type, int status, String order);

     LiveData observeFilesByType(int type, int status, String order);

     Object updateFiles(FileEntity[] fileEntityArr, CoroutineContinuation continuation);

     LiveData getDownloadFileCount(boolean z);

     Object findById(int id, CoroutineContinuation continuation);

     LiveData observeCountByTypes(int[] types);

     Object deleteByType(int type, CoroutineContinuation continuation);

     Object renameFile(long id, String name, CoroutineContinuation continuation);

     Object queryByParent(long parentId, int offset, int limit, CoroutineContinuation continuation);

     Object countAll(CoroutineContinuation continuation);

     int getFileCount();

     /**
      * Holds the Kotlin default-argument bridge; callers pass a bit mask that marks which
      * arguments were omitted.
      */
     abstract class DefaultImpls {
        public static LiveData getDownloadFileCount$default(FileDataSource fileDataSource, boolean z, int i, Object obj) {
             if (obj != null) {
                 throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDownloadFileCount");
             }
             // Mask bit 1 means the flag was omitted, so it becomes true, while mask 0 keeps the
             // caller's value; a non-null last argument throws instead.
             if ((i & 1) != 0) {
                 z = true;
             }
             return fileDataSource.getDownloadFileCount(z);
         }
     }
}
