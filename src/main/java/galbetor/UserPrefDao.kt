package galbetor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calculator.velrevel.restore.bean.UserPref

@Dao
interface UserPrefDao {

    /**
     * A row with a conflicting primary key replaces the stored row, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserPrefs(vararg userPrefs: UserPref)

    /**
     * Returns every stored row, with no filter or ordering.
     */
    @Query("SELECT * FROM UserPref")
    suspend fun getAllUserPrefs(): List<UserPref>
}
