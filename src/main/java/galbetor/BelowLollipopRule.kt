/*
 * Rule "BelowL" whose check always fails and whose permission check always passes.
 */
package galbetor

class BelowLollipopRule : RequestRule("BelowL", 50){

    init {
        setCheckBlock(DenyPermissionPredicate)
        setPermissionCheck(GrantPermissionPredicate)
        resetScheduler()
    }

}
