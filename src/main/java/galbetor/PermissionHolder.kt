package galbetor

abstract class PermissionHolder {
    companion object {
        /**
         * One shared handler: the runtime prompt; results go back to the requesting host.
         */
        private val permissionHandler = PermissionRequester { activity, permissions, actions, requestCode ->
            activity.requestPermissions(permissions, requestCode)
        }

        @JvmStatic
        internal fun getPermissionHandler(): PermissionRequester {
            return permissionHandler
        }
    }
}
