/*
 * Stores each string value in its own file, named by the key, inside a Load_Cache folder of the
 * app cache directory. One instance serves the whole process.
 */
package galbetor

import android.content.Context
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader

class DiskCache2 private constructor(context: Context) {
    private val cacheDir:File = getCacheDirectory(context).apply {
        if(!exists()) mkdirs()
    }

    private fun getCacheDirectory(context: Context): File {
        return File(context.cacheDir,"Load_Cache")
    }

    /**
     * Returns the whole file decoded as UTF-8, or null when no file exists for the key.
     */
    fun read(key: String): String?{
        val file = File(cacheDir, key)
        if(file.exists()) {
            val charset = Charsets.UTF_8
            val inputStream = InputStreamReader(file.inputStream(), charset)
            inputStream.use {
               return inputStream.readText()
            }
        }
        return null
    }

    /**
     * Any existing file is deleted and recreated, so each write replaces the previous value
     * entirely.
     */
    fun write(key: String, value: String) {
        val file = File(cacheDir, key)
        if(file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val outputStream = FileWriter(file)
        outputStream.use { writer ->
            writer.write(value)
        }
    }

    companion object {
        @Volatile
        private var instance: DiskCache2? = null
        private val lock = Any()

        /**
         * Double-checked locking on the volatile field creates only one instance. It keeps the
         * application context rather than the caller's context.
         */
        fun getInstance(context: Context): DiskCache2 {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = DiskCache2(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

}
