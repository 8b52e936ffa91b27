/*
 * Contract for a file store. Most operations take a trailing a30 parameter and return Object, the
 * observe and count methods return LiveData streams, and getTotalSize returns a plain long.
 * DefaultImpls holds static helpers that replace mask-selected arguments with defaults before
 * forwarding to the matching instance method. Companion hands out FileManager.INSTANCE as the
 * repository.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;
import java.util.List;

public interface FileRepository {

    /**
     * Interface constant that gives callers the single Companion instance without constructing
     * one.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * In every helper, an optional argument's mask bit equals 1 shifted left by that argument's
     * zero-based position, counting from the first repository method parameter. A non-null
     * superCall is always rejected with UnsupportedOperationException before any default is
     * applied.
     */
    public final class DefaultImpls {
        public static Object getFilesOfTypeIn(FileRepository repository, Integer type, long parentId, int offset, int limit, a30 continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilesOfTypeIn");
            }
            // Bit 4 resets offset and bit 8 resets limit. For example, mask 12 forwards offset 0
            // and limit 10000 whatever values were passed, while mask 0 forwards them unchanged.
            if ((mask & 4) != 0) {
                offset = 0;
            }
            if ((mask & 8) != 0) {
                limit = 10000;
            }
            return repository.getFilesOfTypeIn(type, parentId, offset, limit, continuation);
        }

        public static Object hide(FileRepository repository, File file, long parentId, int state, String mimeType, int category, a30 continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hide");
            }
            // Bit 4 sets state to 1, bit 8 guesses the MIME type from the file's name, and bit 16
            // derives the category from the MIME type.
            if ((mask & 4) != 0) {
                state = 1;
            }
            if ((mask & 8) != 0) {
                mimeType = MimeTypes.INSTANCE.guessMimeType(file.getName());
            }
            // This runs after the MIME step on purpose. With mask 24 the category comes from the
            // guessed MIME type, not from the one passed in.
            if ((mask & 16) != 0) {
                category = MimeCategory.MIME_MAPPER.categoryOf(mimeType);
            }
            return repository.hide(file, parentId, state, mimeType, category, continuation);
        }

        public static Object saveTransferFile(FileRepository repository, File file, String fileName, String mimeType, int category, a30 continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveTransferFile");
            }
            // The MIME type is guessed from the fileName argument rather than from the File's own
            // name. Bit 8 then derives the category from whichever MIME type results.
            if ((mask & 4) != 0) {
                mimeType = MimeTypes.INSTANCE.guessMimeType(fileName);
            }
            if ((mask & 8) != 0) {
                category = MimeCategory.MIME_MAPPER.categoryOf(mimeType);
            }
            return repository.saveTransferFile(file, fileName, mimeType, category, continuation);
        }

        public static Object typedFiles(FileRepository repository, int type, int offset, int limit, a30 continuation, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: typedFiles");
            }
            // The bits are lower than in getFilesOfTypeIn because offset is the second parameter
            // here: bit 2 marks offset and bit 4 marks limit.
            if ((mask & 2) != 0) {
                offset = 0;
            }
            if ((mask & 4) != 0) {
                limit = 10000;
            }
            return repository.typedFiles(type, offset, limit, continuation);
        }
    }

    public final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Returns the same FileManager.INSTANCE object on every call.
         */
        public final FileRepository getRepository() {
            return FileManager.INSTANCE;
        }
    }


    Object importFile(File file, String name, int category, boolean hidden, a30<? super FileEntity> continuation);

    Object hide(File file, long parentId, int state, String mimeType, int category, a30<? super FileEntity> continuation);

    Object updateFile(FileEntity file, String path, a30<? super FileEntity> continuation);

    Object deleteFiles(FileEntity[] files, a30<? super Integer> continuation);

    Object recycleFiles(FileEntity[] files, a30<? super p14> continuation);

    Object updateFilesVisibility(boolean visible, FileEntity[] files, a30<? super Boolean> continuation);

    Object renameFile(FileEntity file, String newName, a30<? super Boolean> continuation);

    Object saveFileData(byte[] data, String name, long parentId, String mimeType, int category, boolean hidden, a30<? super Long> continuation);

    Object insertFile(FileEntity file, a30<? super FileEntity> continuation);

    Object getFile(long id, a30<? super FileEntity> continuation);

    Object findFile(long id, a30<? super FileEntity> continuation);

    Object getFileByPath(String path, String name, a30<? super FileEntity> continuation);

    /**
     * When called through DefaultImpls with its default bits set, offset becomes 0 and limit
     * becomes 10000.
     */
    Object typedFiles(int type, int offset, int limit, a30<? super List<FileEntity>> continuation);

    Object getFilesOfTypeIn(Integer type, long parentId, int offset, int limit, a30<? super List<FileEntity>> continuation);

    Object getRecentFiles(int offset, int limit, a30<? super List<FileEntity>> continuation);

    Object saveTransferFile(File file, String fileName, String mimeType, int category, a30<? super FileEntity> continuation);

    LiveData<List<FileEntity>> observeFilesIn(Integer type, long parentId, int offset, int limit);

    LiveData<List<FileEntity>> observeFilesOfType(int type, int offset, int limit);

    LiveData<List<FileEntity>> observeTypedFiles(int offset, int limit);

    LiveData<List<FileEntity>> observeFilesByFolder(long folderId, int offset, int limit);

    LiveData<Integer> observeFileCount();

    LiveData<Integer> countFilesOfType(int type);

    /**
     * Unlike the other operations, this returns its result directly and has no a30 parameter.
     */
    long getTotalSize();
}
