package galbetor

import android.app.Activity

/**
 * This keeps the activity publicly reachable; the same instance is also handed to ContextHelper2.
 */
class ActivityWrapper(val activity: Activity) : ContextHelper2(activity)
