package galbetor

/**
 * The queue of guide dialogs: one shows at a time, and the next shows when the current one is
 * dismissed (a dismissing dialog removes itself here). Used from the main thread.
 */
object DialogTracker {
    private val queue = ArrayDeque<DialogController>()
    private var current: DialogController? = null

    fun enqueue(dialog: DialogController) {
        queue.addLast(dialog)
        if (current == null) showNext()
    }

    fun remove(dialog: DialogController) {
        queue.remove(dialog)
        if (current === dialog) {
            current = null
            showNext()
        }
    }

    private fun showNext() {
        val next = queue.removeFirstOrNull() ?: return
        current = next
        next.showDialog()
    }
}
