package galbetor

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

/** Density-independent pixels to whole pixels, by the system display metrics. */
val Int.dp: Int
    get() = DimenUtils.dpToPxInt(this)

fun Activity.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** False for an activity that is finishing or destroyed; any other context is usable. */
fun Context.isValid(): Boolean =
    if (this is Activity) !isFinishing && !isDestroyed else true
