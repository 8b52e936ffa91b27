/*
 * Room DAO for search_key_table, written as Java signatures of suspend functions: each method
 * takes a Continuation that receives its result and returns Object. Inserts replace conflicting
 * rows, getAllKeys lists the newest time_stamp first, and deleteAll empties the table.
 */
package galbetor;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SearchKeyDao2 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(SearchKeyEntity2 key, final Continuation<? super Long> completion);

    @Update
    Object update(SearchKeyEntity2 key, final Continuation<? super Integer> completion);

    @Query("SELECT * FROM search_key_table ORDER BY time_stamp DESC")
    Object getAllKeys(final Continuation<? super List<SearchKeyEntity2>> completion);

    @Query("DELETE FROM search_key_table")
    Object deleteAll(final Continuation<? super Unit> completion);

}
