/*
 * Holds the state of one permission request: port, host, chain and the optional callback objects.
 */
package galbetor

import app.arch.permissions.PermissionHost

data class Session(
    var sessionPort: PermissionPort,
    val target: PermissionHost,
    val chain: PermissionChain,
    val grantedCall: Any?,
    val deniedCall: Any?,
    val finishCall: Any?,
    val allowRationaleCall: Any?,
    val refuseRationaleCall: Any?,
    val block: Any?
)
