package galbetor

import android.content.Context

class DialogManager {
    private var dialog: BrowserConfirmDialog? = null
    private var dialogCtx: Context? = null

    fun show(ctx: Context, titleResId: String, content: String, cancel: String, ok: String) {
        // The dialog and its texts are kept while calls come from the same context. Later calls
        // from that context with other texts reuse that dialog.
        if (dialog == null || dialogCtx !== ctx) {
            dialogCtx = ctx
            dialog = BrowserConfirmDialog(ctx, titleResId, content, cancel, ok) {
                // The answer is not used
            }
        }
        // Prevents showing the same dialog twice.
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }

    companion object {
        private var instance = DialogManager()
        fun getInstance(): DialogManager = instance
    }
}
