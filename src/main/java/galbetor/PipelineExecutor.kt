/*
 * Runs a list of interceptors over a subject in order, passing each one this executor and the
 * current subject. index names the next interceptor to run, and finish sets it to -1 so that the
 * loop stops and later prepare calls return the subject at once. process starts again from the
 * first interceptor, while processResult replaces the subject and continues from the current
 * position.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

internal class PipelineExecutor(
    context: Any,
    private val interceptors: List<PermissionCheck>,
    subject: Any,
    override val coroutineContext: CoroutineContext,
) : ContextBinding(context) {

    private var index = 0

    var subject = subject

    override suspend fun process(subject: Any): Any {
        index = 0
        this.subject = subject
        return prepare()
    }

    override suspend fun prepare(): Any {
        val index = index
        // A negative index means finish was called, so the subject is returned without running
        // anything.
        if (index < 0) return subject
        if (index >= interceptors.size) {
            finish()
            return subject
        }

        return proceedSuspend()
    }

    private suspend fun proceedSuspend(): Any {
        var index = index
        val interceptors = interceptors

        while (index != -1 && index < interceptors.size) {
            // Advanced before invoking so that a nested prepare from inside the interceptor runs
            // the next one rather than the same one.
            this.index = index + 1
            interceptors[index].invoke(this, subject)


            // Re-read because the interceptor may have advanced or finished the pipeline; if
            // interceptor 0 of 3 calls finish, index becomes -1 and the loop ends.
            index = this.index
        }

        finish()
        return subject
    }

    override suspend fun processResult(subject: Any): Any {
        this.subject = subject
        return prepare()
    }

    // An index of -1 marks the pipeline as finished.
    fun finish() {
        index = -1
    }
}
