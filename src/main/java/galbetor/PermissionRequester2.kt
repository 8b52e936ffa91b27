package galbetor

/**
 * Binds a context helper and starts a PermissionBuilder for the requested permissions.
 */
class PermissionRequester2(private val target: AbstractContextHelper) {
    fun request(vararg permission: String): PermissionBuilder {
        return PermissionBuilder(target, permission)
    }
}
