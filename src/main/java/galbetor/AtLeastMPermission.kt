/*
 * Permission group that applies only on Android M or later and checks each permission's grant
 * state.
 */
package galbetor

class AtLeastMPermission() : PermissionGroup(
    name = "AtLeastM",
    priority = 30
) {

    init {
        setPermissionsHandler(SdkCheckRule)
        setSinglePermissionHandler(PermissionGrantedRule)
        setDefaultScheduler()
    }

}
