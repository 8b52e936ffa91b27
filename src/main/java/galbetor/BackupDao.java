/*
 * Contract for backup records, looked up by path, name, key, status or an int-and-time window.
 * Every method except saveBackup and getBackupList takes a continuation as its last argument and
 * returns Object. Those two are the only synchronous members: one stores a BackupBean and the
 * other returns a List for a string.
 */
package galbetor;

import com.calculator.velrevel.drive.bean.BackupBean;

import java.util.List;

public interface BackupDao {
    Object findBackupByPath(String str, CoroutineContinuation continuation);

    /**
     * The delete, count and query range methods share the same int plus two long parameters, so
     * one window can be counted, read and removed with identical arguments.
     */
    Object deleteBackupsInRange(int i, long j, long j2, CoroutineContinuation continuation);

    Object countBackupsInRange(int i, long j, long j2, CoroutineContinuation continuation);

    Object queryBackupsInRange(int i, long j, long j2, CoroutineContinuation continuation);

    Object insertBackupRecord(String str, int i, String str2, String str3, CoroutineContinuation continuation);

    Object updateBackupStatus(int i, long j, String str, CoroutineContinuation continuation);

    Object insertBackups(BackupBean[] backupBeanArr, CoroutineContinuation continuation);

    Object markBackupUploaded(String str, CoroutineContinuation continuation);

    Object deleteBackupByPath(String str, CoroutineContinuation continuation);

    Object queryBackupsByName(String str, CoroutineContinuation continuation);

    Object clearBackups(CoroutineContinuation continuation);

    Object queryLatestBackupByKey(String str, CoroutineContinuation continuation);

    Object findBackupByName(String str, CoroutineContinuation continuation);

    void saveBackup(BackupBean backupBean);

    Object queryBackupsByStatus(int i, String str, CoroutineContinuation continuation);

    Object deleteBackupByName(String str, CoroutineContinuation continuation);

    Object queryBackupsSince(int i, long j, CoroutineContinuation continuation);

    List getBackupList(String str);
}
