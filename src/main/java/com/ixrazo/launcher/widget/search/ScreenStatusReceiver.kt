/*
 * Refreshes HotWordBean each time the screen turns on, running the refresh in the background
 * rather than in onReceive. The scope pairs a SupervisorJob with the default dispatcher, so one
 * failed refresh does not cancel the scope for later screen-on broadcasts.
 */
package com.ixrazo.launcher.widget.search

import galbetor.CoroutineScopes
import galbetor.DispatcherHolder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenStatusReceiver: BroadcastReceiver() {

   /**
    * Created on first use, once per receiver instance, so later broadcasts to this same instance
    * reuse it.
    */
   private val scope by lazy {
       CoroutineScopes.createScope(
           context = DispatcherHolder.defaultDispatcher + SupervisorJob() + CoroutineName("hot_word"),
       )
   }

   override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
         Intent.ACTION_SCREEN_ON -> {
            // Each launch gets its own handler, which only prints the stack trace, so an exception
            // never reaches the receiver.
            scope.launch(ScreenStatusExceptionHandler()) {
               HotWordBean.refresh()
            }
         }
      }
   }

   private class ScreenStatusExceptionHandler() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
      CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
         exception.printStackTrace()
      }
   }
}
