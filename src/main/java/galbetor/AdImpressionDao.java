/*
 * Room data access for stored impression records: batch update of a set returning the updated row
 * count, single insert, and a read of all rows.
 */
package galbetor;

import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import java.util.Set;

@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface AdImpressionDao {
    @Update
    int updateImpressions(Set<AdImpressionInfo> impressionInfos);

    @Insert
    void insertImpression(AdImpressionInfo impressionInfo);

    @Query("SELECT * FROM AdImpressionInfo")
    List<AdImpressionInfo> getAllImpressions();
}
