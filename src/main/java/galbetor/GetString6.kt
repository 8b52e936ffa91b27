package galbetor

import androidx.annotation.StringRes

/** The app's string for resId (the launcher browser's download list and duration labels). */
fun getString6(@StringRes resId: Int): String = getAppString(resId)
