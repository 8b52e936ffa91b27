package galbetor

import com.file.explorer.clean.module.FileSelector

/** Receives the large-file scan's results: each file found, then the end of the scan or its failure. */
interface FileSelectorObserver {
    fun onNext(file: FileSelector)

    fun onError(throwable: Throwable)

    fun onComplete()
}
