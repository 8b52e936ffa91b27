/*
 * Room DAO over icon_table that looks up a row whose domain column equals the given url, inserts
 * with conflicting rows replaced, and updates or deletes an IconEntity, each reporting through a
 * Kotlin Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface IconDao2 {

    @Query("SELECT  * from icon_table WHERE domain = :url")
    Object getIconByDomain(String url, Continuation<? super IconEntity> p1);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(IconEntity iconEntity, Continuation<? super Long> p1);

    @Update
    Object update(IconEntity iconEntity, Continuation<? super Integer> p1);

    @Delete
    Object delete(IconEntity iconEntity, Continuation<? super Integer> p1);
}
