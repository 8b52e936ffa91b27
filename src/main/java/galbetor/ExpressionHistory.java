/*
 * Keeps a calculator's expression history in an SQLite table and serves it by id. The constructor
 * queues an InitTask on the shared single-thread executor, which opens the database, sets the id
 * bounds and opens a descending cursor; callers block in awaitReady until it finishes. An insert
 * reserves an id under lock, counts a pending write and queues an InsertTask. A read comes either
 * from the cursor by relative position or, after waitForWrites, from a direct query. clearAll
 * marks the history not ready until ClearTask has recreated the table and reset the bounds.
 */
package galbetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.util.Log;

import com.calculator.hideu.R;
import com.calculator.hideu.calculator2.utils.CalculatorExpr;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExpressionHistory {
    /**
     * One thread runs every task in submission order, so initialization runs before any queued
     * insert or clear.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Type for elements in the database cursor cache
    public static class Expression {
        public final byte[] data;
        public final int flags;
        public long timeStamp;  // in milliseconds.
        private Expression(byte[] data, int flags, long timeStamp) {
            this.data = data;
            this.flags = flags;
            this.timeStamp = timeStamp;
        }
        /**
         * Locked adds the value 2 and hidden adds 1, so locked and hidden gives 3 and neither
         * gives 0.
         */
        private static int encodeFlags(Boolean isLocked, Boolean isHidden) {
            return (isLocked ? 2 : 0) + (isHidden ? 1 : 0);
        }
        public Expression(byte[] data, boolean isLocked, boolean isHidden,
                          long timeStamp) {
            this(data, encodeFlags(isLocked, isHidden), timeStamp);
        }
        private boolean isLockedFlag(int flags) {
            return (flags & 2) != 0;
        }
        private boolean isHiddenFlag(int flags) {
            return (flags & 1) != 0;
        }

        public boolean isLocked() {
            return isLockedFlag(flags);
        }
        public boolean isHidden() {
            return isHiddenFlag(flags);
        }
        public ContentValues toContentValues() {
            ContentValues result = new ContentValues();
            result.put("expression", data);
            result.put("flags", flags);
            // A zero stamp is replaced with the current time and stored back in the Expression, so
            // later calls reuse that same time.
            if (timeStamp == 0) timeStamp = System.currentTimeMillis();
            result.put("timeStamp", timeStamp);
            return result;
        }
    }

    /**
     * Lowest and highest ids handed out so far: new negative ids count down from minId and new
     * positive ids count up from maxId.
     */
    private long minId;
    private long maxId;
    private boolean ready;
    private boolean needsRestart;
    /**
     * Holds maxId as loaded at init or reset by a clear; cursor positions are measured from it,
     * and it does not grow on insert.
     */
    private int maxIndex;
    private final boolean allowWrites = false;
    /**
     * Bounds narrowed by onInsertDone when an insert fails and reset by ClearTask.
     */
    private long minPendingId = -10000000L;
    private long maxPendingId = 10000000L;
    /**
     * Guards the ids, the cursor, the database field and the ready flag; threads waiting on it are
     * woken when ready changes.
     */
    private final Object lock = new Object();
    private SQLiteDatabase database;
    /**
     * Number of queued inserts that have not finished yet, guarded by writeLock.
     */
    private int pendingWrites = 0;
    private Object writeLock = new Object();
    private final ExpressionDbHelper dbHelper;

    private AbstractWindowedCursor cursor;

    /**
     * Column positions in a SELECT * row, following the table order _id, expression, flags,
     * timeStamp.
     */
    private static final int COL_EXPR = 1;
    private static final int COL_FLAGS = 2;
    private static final int COL_MILLIS = 3;
    /**
     * Starting value of minId, so the first negative insert gets id -11.
     */
    private static final int MIN_ID_PENDING_INIT = -10;

    public ExpressionHistory(Context context) {
        dbHelper = new ExpressionDbHelper(context);
        // Initialization is queued, not run here; every public read or write waits for it through
        // awaitReady.
        new InitTask().executeOnExecutor(ExpressionHistory.executor, dbHelper);
    }

    private boolean isValidIndex(long i) {
        return true;
    }

    /**
     * Reads one row directly from the database once pending writes finish. It serves ids that lie
     * outside the cursor's current window.
     */
    private Expression queryExpressionById(long id) {
        Expression result;
        // Waiting lets a just-reserved id be found once its queued insert has completed.
        waitForWrites();
        final String queryString = "SELECT * FROM expressions WHERE _id = ?";
        String[] selectionArgs = { Long.toString(id) };

        try (Cursor cursor = database.rawQuery(queryString, selectionArgs)) {
            boolean success = cursor.moveToFirst();
            if (!success) {
                // Should only occur if database corrupted mid-run.
                reportDatabaseError();
                return createDefaultExpression();
            }
            result = new Expression(cursor.getBlob(COL_EXPR), cursor.getInt(COL_FLAGS),
                    cursor.getLong(COL_MILLIS));
        }
        return result;
    }

    private Expression getCachedExpression(int relPos) {
        Expression result;
        synchronized (lock) {
            // Runs under lock because moving the shared cursor changes the row that other readers
            // of it would see.
            boolean success = cursor.moveToPosition(relPos);
            if (!success) {
                // Should only occur if database corrupted mid-run.
                Log.e("Calculator", "Failed to move cursor to position " + relPos);
                reportDatabaseError();
                return createDefaultExpression();
            }
            result = new Expression(cursor.getBlob(COL_EXPR), cursor.getInt(COL_FLAGS),
                    cursor.getLong(COL_MILLIS));
        }
        return result;
    }

    public Expression getExpression(long index) {
        int relPos;
        awaitReady();
        if (!isValidIndex(index)) {
            markRestartNeeded();
            return createDefaultExpression();
        }
        // With maxIndex 5, id 5 is position 0 and id 1 is position 4. An id above maxIndex,
        // inserted after loading, is read directly from the database.
        if (index >= 0) {
            if (index > maxIndex) {
                return queryExpressionById(index);
            }
            // As expected.
            relPos = maxIndex - (int)index;
        } else {
            // Index is negative.
            int oldestCached;
            // Negative ids sit after the maxIndex positive rows in the descending cursor: with
            // maxIndex 5, id -11 maps to position 5 and id -13 to position 7.
            relPos = maxIndex - (int)(index + 11);
            synchronized (lock) {
                if (cursor == null) {
                    oldestCached = 0;
                } else {
                    CursorWindow win = cursor.getWindow();
                    // One past the last position held in the current cursor window; positions at
                    // or beyond it are read from the database instead.
                    oldestCached = win.getStartPosition() + win.getNumRows();
                }
            }
            if (relPos >= oldestCached) {
                // Not currently cached.
                return queryExpressionById(index);
            }
        }
        if (relPos < 0) {
            throw new AssertionError("Database access out of range, index = " + index +
                    " rel. pos. = " + relPos);
        }

        return getCachedExpression(relPos);
    }

    // This returns an upper bound on the index of the most recent expression.
    public long getLatestId() {
        awaitReady();
        synchronized (lock) {
            // It is only an upper bound because the insert for a reserved id may still be queued
            // or may fail.
            return maxId;
        }
    }

    // Canned response when a database operation fails.
    Expression createDefaultExpression() {
        // The fallback is an empty pair of parentheses with no flags and a zero timestamp.
        CalculatorExpr expr = new CalculatorExpr();
        expr.add(R.id.lparen);
        expr.add(R.id.rparen);
        return new Expression(expr.toBytes(), false, false, 0);
    }

    private boolean isAbandoned() {
        // Tasks are never abandoned.
        return false;
    }

    private void awaitReady() {
        boolean done;
        boolean interrupted = false;
        synchronized (lock) {
            do {
                // Returns once InitTask or ClearTask sets ready; an interrupt is remembered and
                // raised again on exit instead of ending the wait.
                done = ready | isAbandoned();
                if (!done) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } while (!done);
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void onWriteFinished() {
        synchronized (writeLock) {
            --pendingWrites;
            if (pendingWrites == 0) {
                // Threads in waitForWrites are woken only once the count reaches zero.
                writeLock.notifyAll();
            }
        }
    }

    private void onWriteStarted() {
        synchronized (writeLock) {
            ++pendingWrites;
        }
    }

    void markRestartNeeded() {
        if (!needsRestart) {
            // Racy test, but failure should be rare. This is just to prevent generation
            // of a zillion messages.
            Log.e("Calculator", "Calculator restarting due to database error");
            needsRestart = true;
        }
    }

    public long insertExpression(boolean negative, Expression toInsert) {
        awaitReady();
        long newId;
        synchronized (lock) {
            // The id is reserved under lock before the insert is queued, so two callers never get
            // the same id; for example, minId -10 gives -11 and maxId 4 gives 5.
            newId = (negative ? --minId : ++maxId);
            if (isValidIndex(newId)) {
                // Counted before queuing, so a waitForWrites that starts right after this call
                // already sees the write.
                onWriteStarted();
                ContentValues insertValues = toInsert.toContentValues();
                insertValues.put("_id", newId);
                new InsertTask().executeOnExecutor(ExpressionHistory.executor, insertValues);
            }
        }
        return newId;
    }

    public void clearAll() {
        awaitReady();
        synchronized (lock) {
            // Clearing ready makes other callers block in awaitReady until ClearTask's completion
            // sets it again.
            ready = false;
        }
        new ClearTask().executeOnExecutor(ExpressionHistory.executor);
    }

    public void waitForWrites() {
        boolean interrupted = false;
        synchronized (writeLock) {
            // Blocks until every insert counted by onWriteStarted has reached onWriteFinished;
            // interrupts are deferred as in awaitReady.
            while (pendingWrites != 0) {
                try {
                    writeLock.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static class ExpressionDbHelper extends SQLiteOpenHelper {
        public ExpressionDbHelper(Context context) {
            // Schema version 1; a database stored with a different version triggers onUpgrade or
            // onDowngrade.
            super(context, "Expressions.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            final String createString = "CREATE TABLE expressions (_id INTEGER PRIMARY KEY," +
                    "expression BLOB,flags INTEGER,timeStamp INTEGER)";
            db.execSQL(createString);
            db.execSQL("CREATE INDEX timestamp_index ON expressions(timeStamp)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so stored history is discarded and an empty
            // schema is created.
            db.execSQL("DROP INDEX IF EXISTS timestamp_index");
            db.execSQL("DROP TABLE IF EXISTS expressions");
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    private class InitTask extends AsyncTask<ExpressionDbHelper, Void, SQLiteDatabase> {
        protected SQLiteDatabase openAndLoad(ExpressionDbHelper... c) {
            try {
                // Runs on the executor thread; getWritableDatabase may create the table through
                // onCreate.
                SQLiteDatabase loadDatabase = c[0].getWritableDatabase();
                synchronized (lock) {
                    database = loadDatabase;
                    final String LOWEST_POS_QUERY = "SELECT MIN(_id) FROM expressions";
                    // Initialize min. and max. index available in database.
                    try (Cursor cur = database.rawQuery(LOWEST_POS_QUERY, null)) {
                        if (!cur.moveToFirst()) {
                            minId = MIN_ID_PENDING_INIT;
                        } else {
                            // Clamped so minId is never above -10, which makes the next negative
                            // id at most -11.
                            minId = Math.min(cur.getLong(0), MIN_ID_PENDING_INIT);
                        }
                    }
                    final String HIGHEST_POS_QUERY = "SELECT MAX(_id) FROM expressions";
                    try (Cursor cur = database.rawQuery(HIGHEST_POS_QUERY, null)) {
                        if (!cur.moveToFirst()) {
                            maxId = 0;
                        } else {
                            // Clamped so maxId is never negative, which makes the next positive id
                            // at least 1.
                            maxId = Math.max(cur.getLong(0), 0);
                        }
                    }
                    if (maxId > Integer.MAX_VALUE) {
                        throw new AssertionError("Expression index absurdly large");
                    }
                    maxIndex = (int)maxId;
                    // Only open the cursor if the database holds any rows.
                    if (maxId != 0 || minId != MIN_ID_PENDING_INIT) {
                        // The id range covers every row present at load time, with the newest
                        // positive id first.
                        String[] whereArgs = {Long.toString(maxIndex), Long.toString(minId)};
                        // Move cursor to first entry while still on a background thread,
                        // to precache the cursor window.
                        cursor = (AbstractWindowedCursor) database.rawQuery(
                                "SELECT * FROM expressions WHERE _id <= ? AND _id >= ? ORDER BY _id DESC ", whereArgs);
                        if (!cursor.moveToFirst()) {
                            reportDatabaseError();
                            return null;  // Database is empty; this shouldn't happen.
                        }
                    }
                    // Setting ready and notifying releases every thread parked in awaitReady.
                    ready = true;
                    lock.notifyAll();

                    return database;
                }
            } catch (SQLiteException e) {
                Log.e("Calculator", "Database initialization failed.\n", e);
                synchronized (lock) {
                    reportDatabaseError();
                    lock.notifyAll();
                }
                return null;
            }
        }

        protected void onInitDone(SQLiteDatabase c) {
            // onPostExecute runs on the main thread, so a failed load is flagged there.
            if (c == null) {
                // Initialization failed
                markRestartNeeded();
            }
        }
        @Override
        protected SQLiteDatabase doInBackground(ExpressionDbHelper... c) {
            return openAndLoad(c);
        }
        @Override
        protected void onPostExecute(SQLiteDatabase c) {
            onInitDone(c);
        }
    }

    // Convenience method for reporting fatal database errors. Throws a RuntimeException.
    private void reportDatabaseError() {
        Log.e("Calculator", "Database access failed");
        throw new RuntimeException("Database access failed");
    }

    private class InsertTask extends AsyncTask<ContentValues, Void, Long> {
        protected Long insertRow(ContentValues... values) {
            // insert returns the new rowid or -1; because _id is the INTEGER PRIMARY KEY, the two
            // should match.
            long targetRowId = values[0].getAsLong("_id");
            long insertedRowId = database.insert("expressions", null, values[0]);
            // Decremented before the result checks, so waitForWrites also wakes when the insert
            // failed.
            onWriteFinished();
            if (insertedRowId == -1) {
                // A failed insert returns its own id, whose sign tells onInsertDone which end of
                // the range failed; success returns 0.
                return targetRowId;  // Unlikely insertion failure.
            }
            if (insertedRowId != targetRowId) {
                // Database may be corrupted.  The table should be strictly
                // ordered by insertion id.
                throw new AssertionError("Expected row id " + targetRowId
                        + ", got " + insertedRowId);
            }
            return 0L;
        }
        protected void onInsertDone(Long res) {
            if (res != 0) {
                synchronized (lock) {
                    // For example, a failed id 7 sets maxPendingId to 6, and a failed id -12 sets
                    // minPendingId to -11.
                    if (res > 0) {
                        // Conflict with later entry.
                        maxPendingId = res - 1;
                    } else {
                        // Conflicts with an early entry.
                        minPendingId = res + 1;
                    }
                }
                // Recovering requires a restart.
                markRestartNeeded();
            }
        }
        @Override
        protected Long doInBackground(ContentValues... values) {
            return insertRow(values);
        }
        @Override
        protected void onPostExecute(Long res) {
            onInsertDone(res);
        }
    }

    private class ClearTask extends AsyncTask<Void, Void, Void> {

        protected Void recreateTable(Void... v) {
            // Recreates the same schema as ExpressionDbHelper.onCreate, so the two must be kept in
            // step.
            database.execSQL("DROP INDEX IF EXISTS timestamp_index");
            database.execSQL("DROP TABLE IF EXISTS expressions");
            try {
                database.execSQL("VACUUM");
            } catch (Exception e) {
                // OK to just continue without vacuuming.
            }
            database.execSQL("CREATE TABLE expressions (_id INTEGER PRIMARY KEY," +
                    "expression BLOB,flags INTEGER,timeStamp INTEGER)");
            database.execSQL("CREATE INDEX timestamp_index ON expressions(timeStamp)");
            return null;
        }

        protected void onClearDone(Void v) {
            synchronized (lock) {
                minPendingId = -10000000L;
                maxPendingId = 10000000L;
                minId = MIN_ID_PENDING_INIT;
                // Resets to the bounds an empty table gets at init, so the next ids handed out are
                // -11 and 1.
                maxId = maxIndex = 0;
                if (cursor != null) {
                    // With the cursor null and maxIndex 0, getExpression sends positive and
                    // negative ids to direct queries.
                    cursor.close();
                    cursor = null;
                }
                ready = true;  // May have been set false in clearAll.
                lock.notifyAll();
            }
        }

        @Override
        protected Void doInBackground(Void... v) {
            return recreateTable(v);
        }
        @Override
        protected void onPostExecute(Void v) {
            onClearDone(v);
        }
    }
}
