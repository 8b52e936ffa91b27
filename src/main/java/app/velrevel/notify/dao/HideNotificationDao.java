/*
 * Room DAO for the HideNotificationBean table, whose rows are keyed by the pair id and
 * packageName, so single-row lookups, updates and deletes match on both columns together. Insert
 * methods return row ids, and the update and delete methods return how many rows they changed.
 * Array and single-object queries return a snapshot. LiveData queries are observed and re-emit
 * whenever Room sees the table change.
 */
package app.velrevel.notify.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

import java.util.List;

@Dao
public interface HideNotificationDao {
    /**
     * With REPLACE, inserting a bean whose (id, packageName) pair already exists overwrites that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNotification(HideNotificationBean hideNotificationBean);

    @Insert
    long [] insertNotificationList(List<HideNotificationBean> hideNotificationBeans);

    /**
     * Matches the stored row by the bean's primary key (id, packageName) and returns 0 when no
     * such row exists.
     */
    @Update
    int updateNotification(HideNotificationBean hideNotificationBean);

    /**
     * Room stores the boolean as an integer, 1 for true and 0 for false.
     */
    @Query("update HideNotificationBean set isRead =:isRead where id=:id AND packageName=:packageName")
    int updateNotificationIsRead(int id,String packageName,boolean isRead);

    @Query("update HideNotificationBean set iSNew =:isNew where id=:id AND packageName=:packageName")
    int updateNotificationIsNew(int id,String packageName,int isNew);

    /**
     * Here isRead is an int, unlike updateNotificationIsRead. Every row whose isNew equals the
     * second argument gets it, for example (1, 0) marks all rows with isNew 0 as read.
     */
    @Query("update HideNotificationBean set isRead =:isRead where iSNew =:isNew")
    int updateNotificationIsReadByIsNew(int isRead,int isNew);

    /**
     * The condition 1=1 matches every row, so the return value is the number of rows in the table.
     */
    @Query("update HideNotificationBean set iSNew =:isNew where 1=1")
    int updateNotificationIsNewAll(int isNew);

    @Query("update HideNotificationBean set iSNew =:isNew where packageName =:packageName")
    int updateNotifitionIsNewByPkgName(String packageName,int isNew);

    /**
     * Empties the table and returns the number of rows removed; unlike clearAllTables it runs no
     * checkpoint or VACUUM.
     */
    @Query("delete from HideNotificationBean where 1=1")
    int deleteAll();

    /**
     * Deletes the row whose primary key matches the bean's id and packageName; the other fields
     * are ignored.
     */
    @Delete
    int deleteNotification(HideNotificationBean hideNotificationBean);

    @Query("delete from HideNotificationBean where id=:id AND packageName=:packageName")
    int deleteNotificationById(int id,String packageName);

    @Query("delete from HideNotificationBean where iSNew=:isNew")
    int deleteNotificationByIsNew(int isNew);

    @Query("delete from HideNotificationBean where packageName=:pkgName")
    int deleteNotificationByPackageName(String pkgName);

    /**
     * Returns null when no row has this id and package.
     */
    @Query("select * from HideNotificationBean where id=:id AND packageName=:packageName")
    HideNotificationBean queryNotificationById(int id,String packageName);

    @Query("select * from HideNotificationBean where packageName =:packageName")
    HideNotificationBean[] queryNotificationListByPackageName(String packageName);

    /**
     * Reads only the id column, since the package is already fixed by the filter.
     */
    @Query("select `id` from HideNotificationBean where packageName =:packageName")
    int[] queryNotificationIdListByPackageName(String packageName);

    @Query("select * from HideNotificationBean where isRead =:isRead")
    HideNotificationBean[] queryNotificationListByIsRead(boolean isRead);

    @Query("select * from HideNotificationBean where iSNew =:isNew")
    HideNotificationBean[] queryNotificationListByIsNew(int isNew);

    /**
     * Newest first: rows are sorted by postTime descending.
     */
    @Query("select * from HideNotificationBean where isNew =:isNew ORDER BY postTime DESC")
    LiveData<List<HideNotificationBean>> queryNotificationListByPostTime(int isNew);

    @Query("select * from HideNotificationBean where packageName =:packageName ORDER BY postTime DESC")
    LiveData<List<HideNotificationBean>> queryNotificationListByPostTimeAndPackageName(String packageName);

    /** Every row, re-emitted whenever the table changes. */
    @Query("select * from HideNotificationBean")
    LiveData<List<HideNotificationBean>> getAllLiveData();
}
