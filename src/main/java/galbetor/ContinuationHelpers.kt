package galbetor

import kotlin.coroutines.Continuation

// Does nothing.
fun checkFrame(frame: Continuation<Any?>) {
}

// Does nothing.
fun checkSuspendFrame(frame: Continuation<Any?>) {
}

// Returns the given continuation unchanged.
fun checkCompletion(completion: Continuation<Any?>): Continuation<Any?> {
    // Callers may rely on getting back the same instance they passed.
    return completion
}
