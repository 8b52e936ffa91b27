package galbetor

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.calculator.velrevel.VelreVelApplication

/** True when the app runs as a debuggable build (the manifest's debuggable flag). */
fun isDebuggable(): Boolean =
    (VelreVelApplication.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

private fun showToastOnMain(show: () -> kotlin.Unit) {
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        show()
    } else {
        Handler(Looper.getMainLooper()).post { show() }
    }
}

/** Shows a toast of a string resource on the main thread, from any thread. */
@JvmOverloads
fun showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val context = VelreVelApplication.appContext
    showToastOnMain { Toast.makeText(context, resId, duration).show() }
}

/** Shows a toast of a text on the main thread, from any thread. */
@JvmOverloads
fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    val context = VelreVelApplication.appContext
    showToastOnMain { Toast.makeText(context, text, duration).show() }
}

@JvmName("showToastOf")
fun Int.showToast() = showToast(this, Toast.LENGTH_SHORT)

@JvmName("showToastOf")
fun CharSequence.showToast() = showToast(this, Toast.LENGTH_SHORT)

/** Runs [block] on the main thread: at once when called there, otherwise posted to it. */
fun runOnMainThread(block: () -> kotlin.Unit) = showToastOnMain(block)

/** The toast with the success icon, of a string resource. */
fun showToast(layoutInflater: LayoutInflater, resId: Int) = showToastWithIcon(layoutInflater, resId)
