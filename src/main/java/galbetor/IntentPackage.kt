package galbetor

import android.content.Context
import android.content.Intent

/** Restricts this intent to the app's own package, so only the app receives the broadcast. */
fun Intent.setPackageForContext(context: Context): Intent {
    setPackage(context.packageName)
    return this
}
