/*
 * Wraps a result as either a success or a failure, each holding an untyped value.
 */
package com.moloco.sdk.internal

sealed class Outcome {
    class Success(val value: Any?) : Outcome()
    class Failure(val value: Any?) : Outcome()
}
