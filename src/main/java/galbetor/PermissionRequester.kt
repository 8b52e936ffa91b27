package galbetor

internal class PermissionRequester(private val scheduler: QuadInvoker) : BaseHandler() {
    /**
     * Always returns PermissionRequestSent once the scheduler call returns, whatever the outcome.
     */
    fun requestPermissions(t: ActivityStarter, permissions: Array<String>, requestCode: Int, task: Int): NoInstanceBase {
        this.scheduler.invoke(t, permissions, requestCode, task)
        return PermissionRequestSent
    }
}
