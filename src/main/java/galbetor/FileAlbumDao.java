package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.filemgr.data.FileAlbum;

/**
 * Access to file_album. Methods returning Object finish asynchronously through their last
 * parameter; getAlbumById and getAlbumByName block.
 */
public interface FileAlbumDao {
    Object countByType(int i, oOooOO0 continuation);

    Object countByTypeIncludingDeleted(int i, oOooOO0 continuation);

    Object update(FileAlbum[] fileAlbumArr, oOooOO0 continuation);

    FileAlbum getAlbumById(long j, boolean z);

    FileAlbum getAlbumByName(int i, String str, boolean z);

    Object getAlbumsByType(int i, oOooOO0 continuation);

    LiveData getAlbumsByTypeLive(int i);

    Object insert(FileAlbum fileAlbum, oOooOO0 continuation);

    Object delete(FileAlbum[] fileAlbumArr, oOooOO0 continuation);
}
