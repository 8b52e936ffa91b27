/*
 * Refreshes hot search words each time the screen turns on. onReceive reacts only to
 * ACTION_SCREEN_ON and launches HotWordBean.refresh on a coroutine scope that is built lazily on
 * first use and kept for the life of this receiver instance. An ExceptionLogger goes with each
 * launch, so a failing refresh prints its stack trace instead of reaching the default exception
 * handling.
 */
package com.ixrazo.launcher.widget.search

import galbetor.CoroutineHelper
import galbetor.DispatcherProvider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchScreenReceiver : BroadcastReceiver() {

    private val scope: CoroutineScope by lazy {
        createScope()
    }

    private fun createScope(): CoroutineScope {
        return CoroutineScope(
            DispatcherProvider.getDispatcher() + CoroutineHelper.createJob() + CoroutineName("hot_word")
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_SCREEN_ON == intent.action) {
            scope.launch(ExceptionLogger()) {
                HotWordBean.refresh()
            }
        }
    }

    class ExceptionLogger() : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
}
