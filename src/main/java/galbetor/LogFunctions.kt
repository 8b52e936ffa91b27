package galbetor

/** Top-level forms of AppLogger.debugFull, for callers that import them by name. */
fun debugFull(tag: Any, msg: String) = AppLogger.debugFull(tag, msg)

/** The receiver is the tag: a string as it is, any other object by its class name. */
@JvmName("debugFullTagged")
fun Any.debugFull(msg: String) = AppLogger.debugFull(this, msg)
