/*
 * Event pairing an integer action with an optional TaskModel.
 */
package galbetor

data class DownloadEvent(val action: Int,
    val taskModel: TaskModel?)
