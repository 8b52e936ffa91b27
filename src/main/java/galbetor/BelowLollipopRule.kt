package galbetor

/**
 * Group "BelowL" with value 50. Its multi-permission handler always returns false and its
 * single-permission handler always returns true.
 */
class BelowLollipopRule : PermissionGroup("BelowL", 50){

    init {
        setPermissionsHandler(DenyPermissionPredicate)
        setSinglePermissionHandler(GrantPermissionPredicate)
        setDefaultScheduler()
    }

}
