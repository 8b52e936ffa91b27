package com.calculator.velrevel.player

// Wraps the given callback in a new lambda that simply forwards to it
internal fun InvokeWrapperLambda(callback: () -> Unit): () -> Unit = {
    callback()
}
