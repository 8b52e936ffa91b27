package com.calculator.velrevel.calculator2.view

/**
 * Asked by the formula view whether its context menu should offer the memory entries.
 */
fun interface MemoryOperationsListener {
    fun shouldShowMemory(): Boolean
}
