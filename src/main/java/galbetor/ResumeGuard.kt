package galbetor

/**
 * Guards the frame that stands where a coroutine stack could not be walked (EmptyContinuation):
 * that frame is never meant to be resumed, so a resume is reported as an error.
 */
object ResumeGuard {
    fun onResumed() {
        error("EmptyContinuation was resumed: it only stands for a stack frame that could not be captured")
    }
}
