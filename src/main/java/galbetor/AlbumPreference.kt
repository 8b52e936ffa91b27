package galbetor

import android.content.Context
import com.calculator.velrevel.VelreVelApplication

/** The album last chosen for hiding files of each type from a folder; 0 when none is stored. */
class AlbumPreference {
    private val prefs get() = VelreVelApplication.appContext.getSharedPreferences("filemgr_album", Context.MODE_PRIVATE)

    fun getAlbumId(fileType: Int): Long = prefs.getLong("album_id_$fileType", 0L)

    fun saveAlbumId(fileType: Int, albumId: Long) = prefs.edit().putLong("album_id_$fileType", albumId).apply()
}
