/*
 * Declares the album store: counts, lookups by id or name, lists by type, and insert, update and
 * delete. The two lookups return a FileAlbum directly, the live list returns LiveData, and the
 * rest take a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileAlbum;

public interface FileAlbumDao {
    Object countByType(int i, Continuation continuation);

    Object countByTypeIncludingDeleted(int i, Continuation continuation);

    Object update(FileAlbum[] fileAlbumArr, Continuation continuation);

    FileAlbum getAlbumById(long j, boolean z);

    FileAlbum getAlbumByName(int i, String str, boolean z);

    Object getAlbumsByType(int i, Continuation continuation);

    LiveData getAlbumsByTypeLive(int i);

    Object insert(FileAlbum fileAlbum, Continuation continuation);

    Object delete(FileAlbum[] fileAlbumArr, Continuation continuation);
}
