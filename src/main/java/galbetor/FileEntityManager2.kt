package galbetor

import com.calculator.velrevel.filemgr.data.FileEntity

import java.io.File

abstract class FileEntityManager2 {

    companion object {
        @Volatile
        private var instance: FileEntityManager2? = null

        /**
         * The unlocked read returns an existing instance. The locked elvis check ensures only one
         * HideFileManager is ever created as the shared implementation.
         */
        fun getInstance(): FileEntityManager2 {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: HideFileManager().also { instance = it }
            }
        }
    }

    abstract fun createFileEntity(path: File, name: String, data: String): FileEntity

    abstract suspend fun uploadFiles(vararg files: FileEntity): Int

    abstract fun importFile(file: File): FileEntity?

    abstract fun saveBytesAsFile(data: ByteArray, file: File): FileEntity?

    abstract fun hideFile(src: File, dest: File, moveOnly: Boolean = false): FileEntity?

    abstract suspend fun downloadFile(savePath: File, fullPath: String, entry: com.google.api.services.drive.model.File): File?

    abstract fun resolveFileLocation(entity: FileEntity, extension: String): File?

}
