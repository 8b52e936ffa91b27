package galbetor

import android.content.Intent
import android.net.Uri
import com.calculator.velrevel.VelreVelApplication

/** Uninstall requested from the home-screen launcher: opens the system uninstall dialog for the package. */
object UninstallHandler {
    @JvmStatic
    fun handle(pkgName: String) {
        val context = VelreVelApplication.appContext
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkgName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
