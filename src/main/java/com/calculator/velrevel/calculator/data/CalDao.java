/*
 * Room DAO for cal_table that reads at most one row, inserts with replace-on-conflict as a
 * coroutine yielding the row ID, and deletes every row.
 */
package com.calculator.velrevel.calculator.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.coroutines.Continuation;

@Dao
public interface CalDao {

    @Query("SELECT * FROM cal_table LiMIT 1")
    CalBean getFirst();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(CalBean calBean, Continuation<? super Long> continuation);

    @Query("DELETE FROM cal_table")
    int deleteAll();
}
