package lib.app.core.module.file.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calculator.velrevel.core.file.db.HideFile

@Dao
interface HideFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(file: HideFile): Long

    @Delete
    fun delete(file: HideFile): Int

    @Query("SELECT * FROM hide_file")
    fun getAll(): List<HideFile>
}
