package galbetor

/**
 * The job of a coroutine, as callers name it: kotlinx's Job (cancel, join, isActive, the
 * context key). CoroutineJob3.java holds the same interface in Java form and stays out.
 */
typealias CoroutineJob3 = kotlinx.coroutines.Job
