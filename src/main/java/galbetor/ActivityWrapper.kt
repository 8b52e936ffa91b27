package galbetor

import android.app.Activity

/**
 * This keeps the activity publicly reachable; the same instance is also handed to AbstractContextHelper.
 */
class ActivityWrapper(val activity: Activity) : AbstractContextHelper(activity)
