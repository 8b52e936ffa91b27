package galbetor

import android.media.MediaScannerConnection
import com.calculator.velrevel.VelreVelApplication
import java.io.File

/** Asks the media store to look at a file again, after it was hidden or restored. */
object MediaScanner {
    fun scanFile(file: File) {
        MediaScannerConnection.scanFile(VelreVelApplication.appContext, arrayOf(file.absolutePath), null, null)
    }
}
