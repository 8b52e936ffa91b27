/*
 * Declares the reads and writes on the file_album table that its implementation carries out.
 * Methods that take a Continuation are suspending calls, so they return Object: either the result
 * or a marker that the call has suspended. The two album-list reads share one filter: rows of the
 * given type plus rows of type 0, not marked deleted, newest create_time first. findById and
 * findByName return directly and give null when no row matches.
 */
package com.calculator.velrevel.filemgr.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Data access object for accessing the file_album table.
 */

@Dao
public interface FileAlbumDao {

    @Query("SELECT * FROM file_album WHERE (file_type = :fileType OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC")
    Object getAlbumsByType(int fileType, Continuation<? super List<FileAlbum>> continuation);

    /**
     * Rows are matched by id alone, so the other fields of each passed album play no part.
     */
    @Delete
    Object deleteAlbums(FileAlbum[] albums, Continuation<? super Integer> continuation);

    @Query("SELECT * FROM file_album WHERE (file_type = :fileType OR file_type = 0) AND is_deleted = 0 ORDER BY create_time DESC")
    LiveData<List<FileAlbum>> observeAlbumsByType(int fileType);

    /**
     * Unlike the album lists, this count matches the type exactly, so type 0 rows are counted only
     * when fileType is 0.
     */
    @Query("SELECT count(*) from file_album WHERE file_type = :fileType AND is_deleted = 0")
    Object countByType(int fileType, Continuation<? super Integer> continuation);

    @Query("SELECT count(*) from file_album WHERE file_type = :fileType")
    Object countByTypeIncludingDeleted(int fileType, Continuation<? super Integer> continuation);

    @Query("SELECT * FROM file_album WHERE id = :id AND is_deleted = :isDelete")
    FileAlbum findById(long id, boolean isDelete);

    @Query("SELECT * FROM file_album WHERE (file_type = :fileType OR file_type = 0) AND name = :name AND is_deleted = :isDelete")
    FileAlbum findByName(int fileType, String name, boolean isDelete);

    /**
     * An id of 0 gets a new one. An id or a type and name that already exists makes the insert fail
     * instead of replacing that row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertAlbum(FileAlbum fileAlbum, Continuation<? super Long> continuation);

    /**
     * ABORT makes a constraint conflict on any album throw instead of skipping or replacing rows.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    Object updateAlbums(FileAlbum[] albums, Continuation<? super Integer> continuation);
}
