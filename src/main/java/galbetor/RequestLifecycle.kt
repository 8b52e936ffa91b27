package galbetor

/**
 * Plugin that gives every request its own job, linked to the job of the client scope.
 */
internal class RequestLifecycle private constructor() {

    companion object : KeyedHandler<RequestLifecycle> {

        override val key: AttributeKey<RequestLifecycle> = AttributeKey("RequestLifecycle")


        override fun install(plugin: RequestLifecycle, scope: ClientScope) {
            scope.requestPipeline().intercept(PhasePipeline.stateKey) {
                // The request job is linked to the client job, so cancelling the client cancels the request
                val requestJob = CoroutineHelper.wrapScope(context.executionContext)
                // The `!!` throws if the client scope has no job. Linking makes a cancelled client
                // cancel this request's job.
                LifecycleJobs.attachToParent(requestJob, scope.coroutineContext[CoroutineJob]!!)

                try {
                    // Swapped in before proceed() so the remaining pipeline stages run under the
                    // request job.
                    context.executionContext = requestJob
                    proceed()
                } catch (cause: Throwable) {
                    // Fails the request job with the same cause, then rethrows so the caller still
                    // sees it.
                    requestJob.completeExceptionally(cause)
                    throw cause
                } finally {
                    // Runs on both success and failure, so the request job always ends when the
                    // stage ends.
                    requestJob.complete()
                }
            }
        }

        override fun create(block: ConfigBlock) = RequestLifecycle()
    }
}
