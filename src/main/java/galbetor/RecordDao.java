/*
 * Observes all records as LiveData, inserts a list of records, and deletes either the listed rows
 * or all rows.
 */
package galbetor;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RecordDao {
    LiveData getAll();

    int insertAll(List list);

    void deleteRows(List list);

    void deleteAll();
}
