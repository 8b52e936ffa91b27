/*
 * Room DAO for the UserPref table that inserts a batch of prefs, replacing rows with conflicting
 * keys, and reads back every row; each method also takes a continuation argument.
 */
package galbetor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calculator.velrevel.restore.bean.UserPref;

import java.util.List;

@Dao
public interface UserPrefDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertUserPrefs(UserPref[] userPrefs, a30<? super p14> continuation);

    @Query("SELECT * FROM UserPref")
    Object getAllUserPrefs(a30<? super List<UserPref>> continuation);
}
