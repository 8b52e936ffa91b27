/*
 * Room row keyed by the search text itself, so each distinct string is stored at most once, with a
 * millisecond timestamp beside it.
 */
package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * Room 数据库实体类
 *
 */
@Entity(tableName = "search_key_table")
public final class SearchKeyEntity2 {
    /**
     * 提示词
     * 前面加上@PrimaryKey表示使用该字段作为表的主键
     */
    @PrimaryKey
    private final String searchKey;

    /**
     * 时间戳
     * 列名为time_stamp，字段默认值为CURRENT_TIMESTAMP
     */
    @ColumnInfo(name = "time_stamp", defaultValue = "CURRENT_TIMESTAMP")
    private final long timeStamp;

    public SearchKeyEntity2() {
        // The no-argument form uses an empty key and stamps the current time.
        this("", System.currentTimeMillis());
    }

    public SearchKeyEntity2(String searchKey, long timeStamp) {
        this.searchKey = searchKey;
        this.timeStamp = timeStamp;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    public final long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchKeyEntity2)) {
            return false;
        }
        SearchKeyEntity2 other = (SearchKeyEntity2) o;
        if (!Objects.equals(searchKey, other.searchKey)) {
            return false;
        }
        // The same key with a different time makes two entries unequal.
        return timeStamp == other.timeStamp;
    }

    @Override
    public int hashCode() {
        // Example: key "a" at time 0 gives 97*31+0 = 3007.
        return searchKey.hashCode() * 31 + Long.hashCode(timeStamp);
    }

    @Override
    public String toString() {
        return "SearchKeyEntity(searchKey=" + searchKey + ", timeStamp=" + timeStamp + ")";
    }

}
