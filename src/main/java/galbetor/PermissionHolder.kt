package galbetor

abstract class PermissionHolder {
    companion object {
        /**
         * One shared handler; results go back to the requesting activity.
         */
        private val permissionHandler = PermissionRequester { activity, permissions, actions, requestCode ->
            activity.handlePermissionsResult(permissions, requestCode)
        }

        @JvmStatic
        fun getPermissionHandler(): BaseHandler {
            return permissionHandler
        }
    }
}
