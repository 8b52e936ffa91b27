package galbetor

import android.app.Activity

/** Shows a permission explanation for the chain and answers the responder. */
typealias PermissionCheck = (activity: Activity, responder: LoadListener, chain: PermissionChain) -> Unit
