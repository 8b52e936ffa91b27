/*
 * Room data access for the NewsEntity table, mapped to TaboolaArticle rows. It can read all rows,
 * insert an array replacing rows whose key conflicts, clear the table, or delete one row. Room
 * matches the row to delete by its primary key. Each method takes an a30 argument and returns an
 * Object.
 */
package galbetor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NewsDao {
    @Query("SELECT * FROM NewsEntity")
    Object getAllNews(a30<? super List<TaboolaArticle>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertNews(TaboolaArticle[] newsList, a30<? super p14> continuation);

    @Query("DELETE FROM NewsEntity")
    Object deleteAllNews(a30<? super p14> continuation);

    @Delete
    Object deleteNews(TaboolaArticle newsItem, a30<? super p14> continuation);
}
