/*
 * Immutable Room query result that pairs an embedded NoteBean, whose columns are read into the
 * same row, with a backup state code and a backup drive id. equals and hashCode cover all three
 * values.
 */
package galbetor;

import androidx.room.Embedded;

import com.calculator.velrevel.note.data.NoteBean;

import java.util.Objects;

public final class NoteSyncModel {

    @Embedded
    private final NoteBean noteBean;

    private final int backupState;

    private final String backupDriveId;

    public NoteSyncModel(NoteBean noteBean, int backupState, String backupDriveId) {
        this.noteBean = noteBean;
        this.backupState = backupState;
        this.backupDriveId = backupDriveId;
    }

    public String getBackupDriveId() {
        return backupDriveId;
    }

    public int getBackupState() {
        return backupState;
    }

    public NoteBean getNoteBean() {
        return noteBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoteSyncModel)) {
            return false;
        }
        NoteSyncModel other = (NoteSyncModel) o;
        if (!Objects.equals(noteBean, other.noteBean)) {
            return false;
        }
        if (backupState != other.backupState) {
            return false;
        }
        if (!Objects.equals(backupDriveId, other.backupDriveId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a noteBean hash of 10, state 1 and a null id give (10*31+1)*31+0 = 9641.
        int result = (noteBean.hashCode() * 31 + backupState) * 31;
        // A null drive id hashes as 0, which matches equals treating two null ids as equal.
        return result + (backupDriveId == null ? 0 : backupDriveId.hashCode());
    }

    @Override
    public String toString() {
        return "NoteSyncModel(noteBean=" + noteBean + ", backupState=" + backupState + ", backupDriveId=" + backupDriveId + ")";
    }

}
