/*
 * An immutable value pairing an integer action code with a task model that may be null; equality,
 * hashing and text output all use both fields.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEvent2 {
    private final int action;
    private final TaskModel taskModel;

    public DownloadEvent2(int action, TaskModel taskModel) {
        this.action = action;
        this.taskModel = taskModel;
    }

    public final int getAction() {
        return this.action;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadEvent2)) {
            return false;
        }
        DownloadEvent2 downloadEvent = (DownloadEvent2) obj;
        if (this.action != downloadEvent.action) {
            return false;
        }
        // Intrinsics.areEqual treats two null models as equal and otherwise defers to
        // TaskModel.equals.
        if (!Intrinsics.areEqual(this.taskModel, downloadEvent.taskModel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplying the action by 31 before adding the model's hash keeps equal events at equal
        // hashes; a null model adds 0, so action 2 with no model hashes to 62.
        int i = this.action * 31;
        TaskModel taskModel = this.taskModel;
        return i + (taskModel == null ? 0 : taskModel.hashCode());
    }

    public String toString() {
        return "DownloadEvent(action=" + this.action + ", taskModel=" + this.taskModel + ')';
    }
}
