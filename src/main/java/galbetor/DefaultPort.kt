package galbetor

import android.os.Build

class DefaultPort :
    RequestRule("defaultPort", Int.MIN_VALUE) {

    init {
        // Every multi-permission request is accepted. Only single permissions go through the flag
        // checks below.
        setCheckBlock { _, _, _ -> true }
        // Flag 4 always denies. Below API 23 flag 2 requires an actual grant check;
        // from API 23 the grant is checked unless the app targets an older SDK.
        setPermissionCheck { context, permission, flags ->
            if ((flags and 4) != 0) {
                false
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                (flags and 2) == 0 || context.isPermissionGranted(permission)
            } else {
                // Without applicationInfo, the decision falls to the grant check.
                val applicationInfo = context.applicationInfo
                (applicationInfo != null && applicationInfo.targetSdkVersion < 23)
                        || context.isPermissionGranted(permission)
            }
        }
        resetScheduler()
    }
}
