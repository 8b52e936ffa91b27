package galbetor

import kotlin.time.Duration

/**
 *  A value with an associated [duration].
 */
public data class TimedValue<T>(val value: T, val duration: Duration)
