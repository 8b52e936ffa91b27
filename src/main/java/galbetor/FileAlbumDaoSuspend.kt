@file:Suppress("UNCHECKED_CAST")

package galbetor

import com.calculator.velrevel.filemgr.data.FileAlbum
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * FileAlbumDao is declared in Java with the continuation as last parameter (the compiled form of
 * Room's suspend queries); these extensions let Kotlin callers call them as suspend functions.
 */

suspend fun FileAlbumDao.insert(album: FileAlbum): Long =
    suspendCoroutineUninterceptedOrReturn { insert(album, it) }

suspend fun FileAlbumDao.update(vararg albums: FileAlbum?): Int =
    suspendCoroutineUninterceptedOrReturn { update(albums as Array<FileAlbum>, it) }

suspend fun FileAlbumDao.delete(vararg albums: FileAlbum?): Int =
    suspendCoroutineUninterceptedOrReturn { delete(albums as Array<FileAlbum>, it) }

/** Albums of the type (and those of type 0), newest first, without deleted ones. */
suspend fun FileAlbumDao.getAlbumsByType(type: Int): List<FileAlbum> =
    suspendCoroutineUninterceptedOrReturn { getAlbumsByType(type, it) }

suspend fun FileAlbumDao.countByType(type: Int): Int =
    suspendCoroutineUninterceptedOrReturn { countByType(type, it) }

suspend fun FileAlbumDao.countByTypeIncludingDeleted(type: Int): Int =
    suspendCoroutineUninterceptedOrReturn { countByTypeIncludingDeleted(type, it) }
