/*
 * An immutable value that pairs an int action with an optional download task. equals and hashCode
 * both use the two fields, and a null task compares equal to another null task.
 */
package galbetor;

public final class DownloadEvent {
    private final int action;
    private final DownloadTask3 taskModel;

    public DownloadEvent(int action, DownloadTask3 taskModel) {
        this.action = action;
        this.taskModel = taskModel;
    }

    public final int getAction() {
        return this.action;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadEvent)) {
            return false;
        }
        DownloadEvent other = (DownloadEvent) o;
        if (this.action != other.action) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskModel, other.taskModel)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The action times 31, plus the task's hash, or 0 for a null task; action 2 with no task
        // gives 62.
        int i = this.action * 31;
        DownloadTask3 model = this.taskModel;
        return i + (model == null ? 0 : model.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        return "DownloadEvent(action=" + this.action + ", taskModel=" + this.taskModel + ')';
    }
}
