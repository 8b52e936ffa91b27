package galbetor

import android.content.Context

class DialogManager {
    private var dialog: BrowserConfirmDialog? = null

    fun show(ctx: Context, titleResId: String, content: String, cancel: String, ok: String) {
        // The first call's context and texts are kept. Later calls with other texts reuse that
        // dialog.
        if (dialog == null) {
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
