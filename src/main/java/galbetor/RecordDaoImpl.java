package galbetor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * The ad database's access to the limited platforms (LIMIT_PLATFORMS) through RecordDao, the
 * form the limit managers use. The queries are the generated ones of LimitPlatformDao.
 */
public final class RecordDaoImpl implements RecordDao {
    private final LimitPlatformDaoImpl dao;

    public RecordDaoImpl(RoomDatabase db) {
        this.dao = new LimitPlatformDaoImpl(db);
    }

    @Override
    public LiveData getAll() {
        return dao.observeAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public int insertAll(List list) {
        dao.insertAll((List<LimitPlatform>) list);
        return list.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deleteRows(List list) {
        dao.deleteList((List<LimitPlatform>) list);
    }

    @Override
    public void deleteAll() {
        dao.deleteAll();
    }
}
