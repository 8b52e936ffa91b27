package galbetor

import app.arch.permissions.ActivityStarter

class PermissionRequester(private val scheduler: (ActivityStarter, Array<String>, Int, Int) -> Unit) {
    /**
     * Hands the request to the scheduler block; the outcome comes back through the host.
     */
    fun requestPermissions(t: ActivityStarter, permissions: Array<String>, flag: Int, requestCode: Int) {
        this.scheduler.invoke(t, permissions, flag, requestCode)
    }
}
