package com.ixrazo.launcher.widget.search

import galbetor.ContextElement
import galbetor.CoroutineContext
import galbetor.CoroutineName
import galbetor.CoroutineScopes
import galbetor.DispatcherHolder
import galbetor.ExceptionHandlerElement
import galbetor.createJob
import kotlinx.coroutines.launch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The scope is built only on the first broadcast received, and every later refresh reuses it.
 */
class ScreenStatusReceiver: BroadcastReceiver() {

   private val scope by lazy {
       CoroutineScopes.createScope(
           context = DispatcherHolder.defaultDispatcher + createJob() + CoroutineName("hot_word"),
       )
   }

   override fun onReceive(context: Context, intent: Intent) {
      // Only ACTION_SCREEN_ON starts a refresh. Every other action is ignored.
      when (intent.action) {
         Intent.ACTION_SCREEN_ON -> {
            scope.launch(ScreenStatusExceptionHandler()) {
               HotWordBean.refresh()
            }
         }
      }
   }

   /**
    * The handler only prints the stack trace of a failed refresh.
    */
   private class ScreenStatusExceptionHandler() : ContextElement(ExceptionHandlerElement.KEY),
      ExceptionHandlerElement {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
         exception.printStackTrace()
      }
   }
}
