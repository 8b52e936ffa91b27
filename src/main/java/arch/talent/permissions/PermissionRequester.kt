package arch.talent.permissions

import app.arch.permissions.ContextPermissionSource

/**
 * Each request call builds a new requester for this target with the given permissions.
 */
class PermissionRequester internal constructor(
	private val target: ContextPermissionSource
) {
	/**
	 * @param permission One or more permissions to request
	 * @return Instance of [app.arch.permissions.PermissionRequester]
	 */
	fun request(vararg permission: String) = app.arch.permissions.PermissionRequester(target, permission)
}
