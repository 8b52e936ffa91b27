/*
 * Declares queries for FileEntity records that are paged by offset and limit, ordered by a sort
 * code, and filtered by file type, by parent id, or by both. Each query comes in two forms. One is
 * coroutine-style: it takes a Continuation and returns Object. The other is suffixed New and
 * returns LiveData for callers to observe. The nested helper class has static entry points that
 * fill omitted trailing arguments with the defaults offset 0, limit 100 and sortType 0, then
 * forward to the same-named method on the dao instance passed in.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.util.List;

/**
 * Offset and limit reach implementations unchecked, so a negative value from a caller arrives as
 * given.
 */
public interface FileEntityDao {
    LiveData<List<FileEntity>> getFilesOfNew(int fileType, int offset, int limit, int sortType);

    /**
     * In the suspending form, the returned Object is either the list itself or the coroutine
     * suspension marker, in which case the list is later delivered through continuation.
     */
    Object findByParentId(long parentId, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation);

    /**
     * Filters by both file type and parent id; results arrive through LiveData updates rather than
     * a continuation.
     */
    LiveData<List<FileEntity>> findByFileTypeInNew(int fileType, long parentId, int offset, int limit, int sortType);

    Object findByFileTypeIn(int fileType, long parentId, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation);

    LiveData<List<FileEntity>> findByParentIdNew(long parentId, int offset, int limit, int sortType);

    Object getFilesOf(int fileType, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation);

    LiveData<List<FileEntity>> getFilesInNew(long parentId, int offset, int limit, int sortType);

    // Default-argument bridges: each bit in mask selects the default value for one argument
    public final class FileEntityDaoDefaultImpls {
        /**
         * Bits 1 and 2 belong to fileType and parentId, which have no defaults, so only bits 4, 8
         * and 16 act here; for mask 20, offset becomes 0 and sortType 0 while limit keeps the
         * caller's value.
         */
        public static Object findByFileTypeIn(FileEntityDao dao, int fileType, long parentId, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation, int mask, Object obj) {
            // A non-null obj marks a super call, and these bridges reject it by throwing
            // UnsupportedOperationException instead of forwarding.
            if (obj == null) {
                if ((mask & 4) != 0) {
                    offset = 0;
                }
                if ((mask & 8) != 0) {
                    limit = 100;
                }
                if ((mask & 16) != 0) {
                    sortType = 0;
                }
                return dao.findByFileTypeIn(fileType, parentId, offset, limit, sortType, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findByFileTypeIn");
        }

        public static LiveData findByFileTypeInNew(FileEntityDao dao, int fileType, long parentId, int offset, int limit, int sortType, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 4) != 0) {
                    offset = 0;
                }
                if ((mask & 8) != 0) {
                    limit = 100;
                }
                if ((mask & 16) != 0) {
                    sortType = 0;
                }
                return dao.findByFileTypeInNew(fileType, parentId, offset, limit, sortType);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findByFileTypeInNew");
        }

        /**
         * With only one leading key argument the bits shift down: 2 is offset, 4 is limit and 8 is
         * sortType. With mask 6, a call passing offset 50 and limit 10 forwards offset 0 and limit
         * 100.
         */
        public static Object findByParentId(FileEntityDao dao, long parentId, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 2) != 0) {
                    offset = 0;
                }
                if ((mask & 4) != 0) {
                    limit = 100;
                }
                if ((mask & 8) != 0) {
                    sortType = 0;
                }
                return dao.findByParentId(parentId, offset, limit, sortType, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findByParentId");
        }

        /**
         * Same bit layout as findByParentId, but it forwards to the LiveData query, so no
         * continuation is passed along.
         */
        public static LiveData findByParentIdNew(FileEntityDao dao, long parentId, int offset, int limit, int sortType, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 2) != 0) {
                    offset = 0;
                }
                if ((mask & 4) != 0) {
                    limit = 100;
                }
                if ((mask & 8) != 0) {
                    sortType = 0;
                }
                return dao.findByParentIdNew(parentId, offset, limit, sortType);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findByParentIdNew");
        }

        /**
         * fileType takes bit 1 and has no default; mask 14 replaces all three paging arguments,
         * yielding offset 0, limit 100, sortType 0.
         */
        public static Object getFilesOf(FileEntityDao dao, int fileType, int offset, int limit, int sortType, Continuation<? super List<FileEntity>> continuation, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 2) != 0) {
                    offset = 0;
                }
                if ((mask & 4) != 0) {
                    limit = 100;
                }
                if ((mask & 8) != 0) {
                    sortType = 0;
                }
                return dao.getFilesOf(fileType, offset, limit, sortType, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilesOf");
        }

        /**
         * Mask 0 forwards every argument unchanged, since no default bit is set.
         */
        public static LiveData getFilesInNew(FileEntityDao dao, long parentId, int offset, int limit, int sortType, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 2) != 0) {
                    offset = 0;
                }
                if ((mask & 4) != 0) {
                    limit = 100;
                }
                if ((mask & 8) != 0) {
                    sortType = 0;
                }
                return dao.getFilesInNew(parentId, offset, limit, sortType);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilesInNew");
        }

        /**
         * Uses the same bits as getFilesOf and hands back the dao's LiveData directly.
         */
        public static LiveData getFilesOfNew(FileEntityDao dao, int fileType, int offset, int limit, int sortType, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 2) != 0) {
                    offset = 0;
                }
                if ((mask & 4) != 0) {
                    limit = 100;
                }
                if ((mask & 8) != 0) {
                    sortType = 0;
                }
                return dao.getFilesOfNew(fileType, offset, limit, sortType);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFilesOfNew");
        }
    }
}
