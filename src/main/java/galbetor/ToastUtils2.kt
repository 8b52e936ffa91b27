/*
 * Accepts toast text and a duration but shows nothing.
 */
package galbetor

import android.widget.Toast

object ToastUtils2 {
    // No-op.
    @JvmStatic
    fun showToast(toast: String, duration: Int = Toast.LENGTH_SHORT) {
    }

}
