/*
 * Abstract contract for producing and handling FileEntity records: creating one from a hidden
 * file, importing, saving raw bytes, hiding a source file, downloading a Drive file, resolving a
 * location and purging hidden copies. getInstance lazily creates one shared HideFileManager.
 */
package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity

import java.io.File

abstract class FileEntityManager2 {

    companion object {
        @Volatile
        private var instance: FileEntityManager2? = null

        fun getInstance(): FileEntityManager2 {
            // Fast path: once the instance is set, it is returned without locking.
            instance?.let { return it }
            return synchronized(this) {
                // The second check inside the lock stops two racing threads from each creating a
                // HideFileManager.
                instance ?: HideFileManager().also { instance = it }
            }
        }
    }

    abstract fun createFileEntity(hideFile: File, targetFolderPath: String?, targetName: String?): FileEntity?

    /** Deletes the hidden copies of the entities from storage. */
    abstract suspend fun purgeFiles(vararg entities: FileEntity): Any?

    abstract fun importFile(file: File): FileEntity?

    abstract fun saveBytesAsFile(byte: ByteArray, file: File): FileEntity?

    abstract fun hideFile(sourceFile: File, file: File, deleteSource: Boolean = false): FileEntity?

    abstract suspend fun downloadFile(file: File, targetFolderPath: String, gDriveFile: com.google.api.services.drive.model.File): FileEntity?

    abstract fun resolveFileLocation(hFile: FileEntity, defaultFolderPath: String?): File?

}
