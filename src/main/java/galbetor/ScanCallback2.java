/*
 * Receives FileSelector results through onNext, with separate methods for signaling an error and
 * completion.
 */
package galbetor;

import com.file.explorer.clean.module.FileSelector;

/**
 * FileSelector 回调接口。
 */
public interface ScanCallback2 {
    void onNext(FileSelector fileSelector);

    void onError(Throwable th);

    void onComplete();
}
