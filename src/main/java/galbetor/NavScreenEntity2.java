package galbetor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 导航页数据实体类
 * Room数据库表结构定义
 */
@Entity(tableName = "nav_screen_table")
public final class NavScreenEntity2 implements PageLinkInfo {
    /**
     * 主键ID
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    
    /**
     * With no ColumnInfo, Room stores url and title in columns named after the fields.
     */
    private String url;

    private String title;


    /**
     * 状态码
     * 存储为INTEGER类型
     */
    @ColumnInfo(name = "state")
    private int state;
    
    public NavScreenEntity2() {
        // Gives an empty url and title and state 0. The id stays 0, so autoGenerate assigns one on
        // insert.
        this("", "", 0);
    }
    
    public NavScreenEntity2(String url, String title, int state) {
        this.url = url;
        this.title = title;
        this.state = state;
    }
    
    /** The row id; the browser keys each tab (its holderId) and its snapshot by it. */
    public final long getLastAccessTime() {
        return id;
    }
    
    public final void setLastAccessTime(long id) {
        this.id = id;
    }
    
    public final int getState() {
        return state;
    }
    
    public final void setState(int state) {
        this.state = state;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavScreenEntity2)) {
            return false;
        }
        NavScreenEntity2 other = (NavScreenEntity2) o;
        if (!Objects.equals(getUrl(), other.getUrl())) {
            return false;
        }
        if (!Objects.equals(getTitle(), other.getTitle())) {
            return false;
        }
        return state == other.state;
    }

    @Override
    public int hashCode() {
        // Example: url "a", title "b" and state 2 give (97*31+98)*31+2 = 96257. These are the same
        // three fields equals compares.
        return (getUrl().hashCode() * 31 + getTitle().hashCode()) * 31 + state;
    }

    @Override
    public String toString() {
        return "NavScreenEntity(url=" + getUrl() + ", title=" + getTitle() + ", state=" + state + ")";
    }
}
