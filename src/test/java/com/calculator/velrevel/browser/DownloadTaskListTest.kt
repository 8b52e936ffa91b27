package com.calculator.velrevel.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import galbetor.DownloadTaskRepository
import galbetor.TaskEntity
import galbetor.TaskScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Download tasks saved back to back, before the list posted for the first one reaches the main thread, all show in
 * the task list. Alone in its class: the lists are the app's singletons, and a post still pending when a test ends
 * is dropped with the main looper's queue, after which that list posts nothing more in the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskListTest {
    /** A screen that stays resumed, observing a task list. */
    private val shownOwner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun twoDownloadsSavedBackToBackBothShowInTheList() {
        var shown: List<TaskEntity>? = null
        DownloadTaskRepository.observeTasks(shownOwner) { shown = it }
        for (i in 0 until 600) { idle(); if (shown != null) break; Thread.sleep(20) }
        val first = TaskEntity("http://127.0.0.1/files/first.txt", "/sdcard/Download", "first.txt")
        val second = TaskEntity("http://127.0.0.1/files/second.txt", "/sdcard/Download", "second.txt")
        try {
            runBlocking { DownloadTaskRepository.insertTask(first); DownloadTaskRepository.insertTask(second) }
            idle()
            assertEquals(listOf("first.txt", "second.txt"), shown!!.map { it.fileName }.filter { it == "first.txt" || it == "second.txt" })
        } finally {
            runBlocking { DownloadTaskRepository.deleteTasks(first, second) }
            idle()
        }
    }

    @Test
    fun twoTasksSavedBackToBackBothReachTheSchedulersObservers() {
        var shown: List<TaskEntity>? = null
        TaskScheduler.observeAll(shownOwner) { shown = it }
        for (i in 0 until 600) { idle(); if (shown != null) break; Thread.sleep(20) }
        val first = TaskEntity("http://127.0.0.1/files/one.txt", "/sdcard/Download", "one.txt")
        val second = TaskEntity("http://127.0.0.1/files/two.txt", "/sdcard/Download", "two.txt")
        try {
            runBlocking { TaskScheduler.saveEntity(first); TaskScheduler.saveEntity(second) }
            idle()
            assertEquals(listOf("one.txt", "two.txt"), shown!!.map { it.fileName }.filter { it == "one.txt" || it == "two.txt" })
        } finally {
            runBlocking { TaskScheduler.deleteEntity(first, second) }
            idle()
        }
    }
}
