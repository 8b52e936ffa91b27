/*
 * Gives view models a main-thread coroutine scope that catches and records failures, plus a paged
 * MediaStore query that returns the newest rows first. Coroutines started with launchSafely run on
 * Dispatchers.Main under one SupervisorJob, so one failing block does not cancel the others.
 * Exceptions thrown by a block go to postError, and anything that escapes that catch reaches
 * ExceptionHandler. onCleared cancels the SupervisorJob, which ends every coroutine still running
 * from launchSafely.
 */
package com.calculator.velrevel.filemgr.picker.viewmodels

import galbetor.VelrevelLog

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Parent of every coroutine launched through launchSafely; cancelling it in onCleared cancels
     * them all.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Keyed by the CoroutineExceptionHandler companion, so the coroutine machinery finds this
     * element as the scope's handler.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)
    private val scope = CoroutineScope(Dispatchers.Main
            + supervisorJob
            + exceptionHandler)

    private val exceptionLiveData = MutableLiveData<Exception>()
    private fun postError(e: Exception) {
        e.printStackTrace()
        // On the JVM, coroutine cancellation is thrown as this java.util.concurrent class, so a
        // cancelled launch is printed but never posted to exceptionLiveData.
        if (e !is CancellationException) {
            // setValue requires the main thread; the catch in launchSafely resumes on
            // Dispatchers.Main, so this holds.
            exceptionLiveData.value = e
        }
    }

    /**
     * A limit of Int.MAX_VALUE turns paging off, and offset is then ignored; rows are always
     * sorted by DATE_MODIFIED, newest first. The cursor may be null and the caller must close it.
     */
    fun queryWithLimit(uri: Uri, projection: Array<String?>, selection: String,
                       selectionArgs: Array<String>, limit: Int, offset: Int): Cursor? {
        val context = getApplication<Application>()
        VelrevelLog.debugFull(msg = "limit:$limit, offset:$offset")

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var queryUri = uri
            if (limit != Int.MAX_VALUE) {
                // On API 29 exactly, the limit is also added to the URI as a "limit" parameter
                // next to the Bundle arguments below; for example, limit 50 and offset 100 give
                // limit=50 offset 100.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    queryUri = uri.buildUpon().appendQueryParameter("limit",
                            "$limit offset $offset").build()
                }
            }
            val contentResolver = context.contentResolver
            val queryArgs = Bundle()
            if (limit != Int.MAX_VALUE) {
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.Images.Media.DATE_MODIFIED))
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            contentResolver.query(queryUri, projection, queryArgs, null)
        } else {
            // Before Q, paging goes into the sort string; for example, limit 50 and offset 100
            // give DATE_MODIFIED DESC LIMIT 50 OFFSET 100.
            val sort = if (limit == Int.MAX_VALUE) "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            else "${MediaStore.Images.Media.DATE_MODIFIED} DESC LIMIT $limit OFFSET $offset"
            context.contentResolver.query(uri, projection, selection, selectionArgs, sort)
        }
    }

    private class ExceptionHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
            AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Receives only what the catch in launchSafely lets through, that is Throwables that are
         * not Exception, and just prints them.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns the Job so callers can cancel or join one launch; the block starts on the main
     * thread.
     */
    fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            try {
                block()
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        supervisorJob.cancel()
    }
}
