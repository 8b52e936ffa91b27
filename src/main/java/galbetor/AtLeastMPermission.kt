/*
 * Permission group that applies only on Android M or later and checks each permission's grant
 * state.
 */
package galbetor

class AtLeastMPermission() : RequestRule(
    label = "AtLeastM",
    priority = 30
) {

    init {
        setCheckBlock(SdkCheckRule)
        setPermissionCheck(PermissionGrantedRule)
        resetScheduler()
    }

}
