package galbetor

class BelowMemoryPolicy : RequestRule("BelowM", 40) {
    init {
        // The check block returns false for every input.
        setCheckBlock { _, _, _ -> false }
        // Flag 4 always denies; flag 2 requires the permission to be granted
        setPermissionCheck { context, permission, mode ->
            mode and 4 == 0 && (mode and 2 == 0 || PermissionHelper.isPermissionGranted(context, permission))
        }
        resetScheduler()
    }
}
