/*
 * Each changed value goes to the wrapped Invokable1, while equals and hashCode both rest on
 * functionDelegate, so the two stay consistent when observers are looked up in hashed collections.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.EventSink
import galbetor.Invokable1
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData Observer, comparing by the wrapped function
internal class FunctionObserver<T : Any?>(
  private val function: Invokable1,
) : Observer<T>, FunctionAdapter {
  public override fun onChanged(value: T) {
    function.invoke(value)
  }

  public override fun equals(other: Any?): Boolean {
    // Only another observer that also exposes a functionDelegate can match, and any other observer
    // is unequal.
    if (other !is Observer<*> || other !is FunctionAdapter) return false
    return functionDelegate == other.functionDelegate
  }

  public override fun hashCode(): Int = functionDelegate.hashCode()

  public override val functionDelegate: EventSink
    get() = function as EventSink
}
