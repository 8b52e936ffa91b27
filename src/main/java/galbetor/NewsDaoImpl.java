/*
 * Room data access for stored news articles in the NewsEntity table. Each method follows the
 * Continuation calling convention and runs its SQL through CoroutinesRoom.execute. The constructor
 * builds three reusable statements: an INSERT OR REPLACE adapter, a delete-by-id adapter and a
 * delete-all statement. Writes run inside explicit transactions, while the read builds a fresh
 * query per call. The converter fields turn events, source and the tag list into strings and back.
 * bind and getAllNews use the same column order, so a written article reads back into the same
 * constructor slots.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrazo.launcher.customscreen.news.taboola.model.EventsX;
import com.ixrazo.launcher.customscreen.news.taboola.model.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class NewsDaoImpl implements NewsDao {
    /**
     * The converters are created directly as fields, so none has to be supplied from outside;
     * getRequiredTypeConverters lists none for that reason.
     */
    private final EventsConverter __eventsConverter = new EventsConverter();
    private final SourceConverter __sourceConverter = new SourceConverter();
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * Every operation runs against this database, and the adapters and shared statement below are
     * tied to it when constructed.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TaboolaArticle> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<TaboolaArticle> deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public NewsDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Compiled once and reused for every insertNews call; insert binds each array element in
        // turn through bind.
        insertionAdapter = new EntityInsertionAdapter<TaboolaArticle>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an article whose id already exists overwrite that row instead
                // of failing. nullif turns a bound row id of 0 into NULL, so an article without an
                // id is never stored under id 0.
                return "INSERT OR REPLACE INTO `NewsEntity` (`cta_text`,`events`,`image_url`,`news_url`,`source`,`title`,`is_dc`,`type`,`categories`,`created`,`description`,`placement`,`session`,`sort`,`isTracked`,`isFetching`,`createTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaboolaArticle value) {
                if (value.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTitle());
                }
                // Events are serialised to JSON first; if the converter returns null, the column
                // holds NULL.
                final String eventsTmp = __eventsConverter.toJson(value.getEvents());
                if (eventsTmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, eventsTmp);
                }
                if (value.getHeadline() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getHeadline());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                // Source here, and the tag list further down, are also stored as converter-made
                // strings; a null result is stored as NULL.
                final String sourceTmp = __sourceConverter.sourceToString(value.getSource());
                if (sourceTmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, sourceTmp);
                }
                if (value.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUrl());
                }
                // Nullable Boolean flags keep three states: null becomes NULL, true becomes 1 and
                // false becomes 0.
                final Integer _tmp;
                if (value.getSponsored() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSponsored() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getImageUrl());
                }
                final String tagsTmp = __stringListConverter.listToString(value.getTags());
                if (tagsTmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tagsTmp);
                }
                if (value.getThumbnail() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getThumbnail());
                }
                if (value.getLink() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getLink());
                }
                if (value.getAuthor() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAuthor());
                }
                if (value.getCategory() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCategory());
                }
                // Rank is bound as a long only after it is known to be non-null.
                if (value.getRank() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getRank());
                }
                final Integer _tmp_1;
                if (value.getFlagA() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getFlagA() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
                final Integer _tmp_2;
                if (value.getFlagB() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.getFlagB() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_2);
                }
                // The timestamp and row id are bound with no null branch; a row id of 0 here is
                // what nullif turns into NULL.
                statement.bindLong(17, value.getTimestamp());
                statement.bindLong(18, value.getRowId());
            }
        };
        // Deletes match on id alone, so every other field of the passed article is ignored. An id
        // with no matching row deletes nothing.
        deletionAdapter = new EntityDeletionOrUpdateAdapter<TaboolaArticle>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NewsEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaboolaArticle value) {
                statement.bindLong(1, value.getRowId());
            }
        };
        // One compiled DELETE shared across calls. deleteAllNews acquires it and must release it
        // so the next call can reuse it.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM NewsEntity";
                return _query;
            }
        };
    }

    @Override
    public Object getAllNews(final Continuation<? super List<TaboolaArticle>> $completion) {
        final String _sql = "SELECT * FROM NewsEntity";
        // The query takes 0 bound arguments because the SQL has no placeholders. The acquired
        // object is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine fires this signal, which aborts the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, on Room's query dispatcher.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TaboolaArticle>>() {
            @Override
            public List<TaboolaArticle> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by column name once before the loop, and a missing
                    // column throws at once. The name string, not the variable name, decides which
                    // column each index points at; for example, _cursorIndexOfHeadline holds
                    // image_url.
                    final int _cursorIndexOfCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_text");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "news_url");
                    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dc");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "placement");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "isTracked");
                    final int _cursorIndexOfFlagA = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetching");
                    final int _cursorIndexOfFlagB = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized from the row count. An empty table gives an empty list, not null.
                    final List<TaboolaArticle> _result = new ArrayList<TaboolaArticle>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaboolaArticle _item;
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfCtaText)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfCtaText);
                        }
                        final EventsX _tmpEvents;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvents);
                        }
                        // A NULL column is passed to fromJson as null rather than skipped; the
                        // same holds for stringToSource and stringToList below.
                        _tmpEvents = __eventsConverter.fromJson(_tmp);
                        final String _tmpHeadline;
                        if (_cursor.isNull(_cursorIndexOfHeadline)) {
                            _tmpHeadline = null;
                        } else {
                            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final Source _tmpSource;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSource)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSource);
                        }
                        _tmpSource = __sourceConverter.stringToSource(_tmp_1);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // Reading reverses the flag encoding: NULL gives null, 0 gives false and
                        // any other number gives true, so a stored 1 reads back as true.
                        final Boolean _tmpSponsored;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSponsored)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfSponsored);
                        }
                        if (_tmp_2 == null) {
                            _tmpSponsored = null;
                        } else {
                            _tmpSponsored = _tmp_2 != 0;
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final List<String> _tmpTags;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        _tmpTags = __stringListConverter.stringToList(_tmp_3);
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfTags);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpAuthor;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpAuthor = null;
                        } else {
                            _tmpAuthor = _cursor.getString(_cursorIndexOfLink);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfAuthor)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfAuthor);
                        }
                        // Rank comes back as a boxed Integer, so a NULL column stays null.
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfCategory);
                        }
                        final Boolean _tmpFlagA;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfRank)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfRank);
                        }
                        if (_tmp_4 == null) {
                            _tmpFlagA = null;
                        } else {
                            _tmpFlagA = _tmp_4 != 0;
                        }
                        final Boolean _tmpFlagB;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfFlagA)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfFlagA);
                        }
                        if (_tmp_5 == null) {
                            _tmpFlagB = null;
                        } else {
                            _tmpFlagB = _tmp_5 != 0;
                        }
                        final long _tmpTimestamp;
                        // The createTime column is read with getLong and no null check, matching
                        // the unconditional bind at position 17.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfFlagB);
                        // Arguments follow the order of bind positions 1 to 17, so each value
                        // returns to the slot it was written from.
                        _item = new TaboolaArticle(_tmpTitle,_tmpEvents,_tmpHeadline,_tmpDescription,_tmpSource,_tmpUrl,_tmpSponsored,_tmpImageUrl,_tmpTags,_tmpThumbnail,_tmpLink,_tmpAuthor,_tmpCategory,_tmpRank,_tmpFlagA,_tmpFlagB,_tmpTimestamp);
                        // The id is not a constructor argument, so it is set afterwards from the
                        // id column.
                        _item.setRowId(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on success and on any exception, so the cursor is always closed and the
                    // query object goes back to Room's pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Removes every NewsEntity row in one statement; an already empty table is not an error.
     */
    @Override
    public Object deleteAllNews(final Continuation<? super Unit> $completion) {
        // true runs the callable on Room's transaction dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                // setTransactionSuccessful must come before endTransaction for the delete to
                // commit. An exception skips it, so endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing in finally lets the shared statement be reused even after a failed
                    // delete.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertNews(final TaboolaArticle[] news,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All articles in the array are inserted in one transaction, so if any insert
                // throws, none from this call are kept. An empty array commits without writing
                // anything.
                __db.beginTransaction();
                try {
                    insertionAdapter.insert(news);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteNews(final TaboolaArticle news, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the article's id and runs the delete; the transaction commits
                    // it only when no exception occurs.
                    deletionAdapter.handle(news);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Empty, because the converters are created as fields above rather than supplied from outside.
     */
    public static List<Class<?>> getRequiredTypeConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
