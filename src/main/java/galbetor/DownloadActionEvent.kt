/*
 * Event pairing an integer action with an optional task model.
 */
package galbetor

data class DownloadActionEvent(val action: Int,
    val taskModel: TaskModel2?) {
    override fun toString(): String = "DownloadEvent(action=$action, taskModel=$taskModel)"
}
