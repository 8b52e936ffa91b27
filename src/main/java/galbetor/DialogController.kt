package galbetor

/**
 * A dialog that the app's guide queue shows and closes: whether it is showing, what Back does,
 * and how it is shown. Dialogs with several looks switch them by index.
 */
interface DialogController {
    fun isDialogVisible(): Boolean

    /** Handles Back; true when it was consumed. */
    fun handleBack(): Boolean

    fun showDialog()

    /** Switches to the look with this index; dialogs with one look ignore it. */
    fun setStyle(index: Int) {}

    /** Returns to the first state before the dialog is shown again. */
    fun clearState() {}
}
