/*
 * Declares the file-operation contract: folder and file creation, deletion, lookup, copying,
 * saving bytes, export and upload to Google Drive. Methods taking a Continuation are Kotlin
 * suspend functions and the rest return directly. All are marked for worker threads. One shared
 * instance is reached through Companion.getInstance, which creates a HideFileManagerImpl on first
 * use.
 */
package galbetor;


import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.WorkerThread;

import com.calculator.velrevel.filemgr.data.FileEntity;

import java.io.File;

public abstract class FileManager2 {

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
  private static volatile FileManager2 instance;

  /**
   * Bridges default arguments. Bit 4 of the mask means z was omitted, so copyFile gets false; for
   * example, mask 4 calls copyFile(file, file2, false). A non-null obj throws.
   */
  public static FileEntity copyFile$default(FileManager2 manager, File file, File file2, boolean z, int i,
      Object obj) {
    if (obj == null) {
      if ((i & 4) != 0) {
        z = false;
      }
      return manager.copyFile(file, file2, z);
    }
    throw new UnsupportedOperationException(
        "Super calls with default arguments not supported in this target, function: hide");
  }

  @WorkerThread
  public abstract Object createFolder(String str, String str2,
      Continuation<? super String> continuation);

  @WorkerThread
  public abstract Object deleteFiles(FileEntity[] fileEntityArr,
      Continuation<? super Boolean> continuation);

  @WorkerThread
  public abstract FileEntity getFileEntity(File file);

  @WorkerThread
  public abstract Object findFileEntity(int i, String str,
      Continuation<? super FileEntity> continuation);

  @WorkerThread
  public abstract FileEntity copyFile(File file, File file2, boolean z);

  @WorkerThread
  public abstract FileEntity saveBytes(byte[] bArr, File file);

  @WorkerThread
  public abstract Object uploadToDrive(File file, String str,
                                       com.google.api.services.drive.model.File file2,
                                       Continuation<? super FileEntity> continuation);

  @WorkerThread
  public abstract FileEntity createFile(File file, String str,
      String str2);

  @WorkerThread
  public abstract File exportFile(FileEntity fileEntity, String str);

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Uses double-checked creation. The first unsynchronized read covers the common case. The
     * second read inside synchronized stops two threads from both creating an instance, and the
     * volatile field makes the stored object visible to other threads.
     */
    public final FileManager2 getInstance() {
      FileManager2 instance = FileManager2.getInstance();
      if (instance == null) {
        synchronized (this) {
          instance = FileManager2.getInstance();
          if (instance == null) {
            instance = new HideFileManagerImpl();
            FileManager2.setInstance(instance);
          }
        }
      }
      return instance;
    }
  }

  /**
   * Returns null until Companion.getInstance or setInstance has stored an instance.
   */
  public static final FileManager2 getInstance() {
    return instance;
  }

  public static final void setInstance(FileManager2 instance1) {
    instance = instance1;
  }
}
