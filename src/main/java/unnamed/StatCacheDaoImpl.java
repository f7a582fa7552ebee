/*
 * Stores and reads Stat rows through Room. An insertion adapter writes each Stat's seven fields as
 * bound parameters, and the query methods map cursor rows back into Stat objects. The update
 * methods run either reusable shared statements or statements built per call with one placeholder
 * per session id. Every write runs inside its own transaction, so a statement that throws leaves
 * nothing committed. The SQL text comes from StringDecryptor calls.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.xiang.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatCacheDaoImpl implements StatEventDao {
    /**
     * Reusable statement run by deleteUploaded. SharedSQLiteStatement hands out one compiled
     * statement at a time, so every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement clearStatement;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Stat> insertAdapter;
    /**
     * Reusable statement run by resetUploadFlags, under the same acquire and release rule as
     * clearStatement.
     */
    private final SharedSQLiteStatement pruneStatement;

    public StatCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds a Stat to the insert statement in parameter positions 1 to 7. The three nullable
        // strings are bound as SQL NULL when absent, and the two booleans as 1 or 0 because SQLite
        // has no boolean type.
        this.insertAdapter = new EntityInsertionAdapter<Stat>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                return StringDecryptor.decrypt("");
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Stat value) {
                statement.bindLong(1, value.id);
                if (value.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.sessionId);
                }
                if (value.eventName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.eventName);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                statement.bindLong(5, value.statCacheTime);
                statement.bindLong(6, value.uploadEnable ? 1L : 0L);
                statement.bindLong(7, value.uploadSuccess ? 1L : 0L);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                StringDecryptor.decrypt("");
                return StringDecryptor.decrypt("");
            }
        };
        this.pruneStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                StringDecryptor.decrypt("");
                return StringDecryptor.decrypt("");
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Returns the integer in the first column of the first result row, or 0 when the query yields
     * no rows. The cursor and the pooled query are released in finally even if reading throws.
     */
    @Override // unnamed.StatEventDao
    public int countPending() {
        StringDecryptor.decrypt("");
        String sql = StringDecryptor.decrypt("");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room's guard against running this blocking call from within a suspending transaction; it
        // throws in that case.
        this.database.assertNotSuspendingTransaction();
        // The null argument passes no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int i = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            return i;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs clearStatement inside a transaction. The statement is released after endTransaction in
     * finally, so it returns to the pool even when the update throws. In that case
     * setTransactionSuccessful is never reached and the transaction is rolled back.
     */
    @Override // unnamed.StatEventDao
    public void deleteUploaded() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    /**
     * Reads every result row into a new Stat. The seven column indexes are resolved by name once,
     * before the loop, and a missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    @Override // unnamed.StatEventDao
    public List<Stat> getPendingStats() {
        StringDecryptor.decrypt("");
        String sql = StringDecryptor.decrypt("");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, StringDecryptor.decrypt(""));
            // Presized to the row count, so the list does not grow while rows are added; an empty
            // result gives an empty list, not null.
            List<Stat> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Stat item = new Stat();
                item.id = cursor.getInt(columnIndexOrThrow);
                if (cursor.isNull(columnIndexOrThrow2)) {
                    item.sessionId = null;
                } else {
                    item.sessionId = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    item.eventName = null;
                } else {
                    item.eventName = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    item.content = null;
                } else {
                    item.content = cursor.getString(columnIndexOrThrow4);
                }
                item.statCacheTime = cursor.getLong(columnIndexOrThrow5);
                // Any non-zero stored value reads back as true, matching the 1 or 0 the adapter
                // writes.
                item.uploadEnable = cursor.getInt(columnIndexOrThrow6) != 0;
                item.uploadSuccess = cursor.getInt(columnIndexOrThrow7) != 0;
                _result.add(item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Inserts one Stat inside a transaction; how conflicts are handled depends on the adapter's
     * SQL text.
     */
    @Override // unnamed.StatEventDao
    public void insert(Stat stat) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either all rows are committed or, if any
     * insert throws, none are.
     */
    @Override // unnamed.StatEventDao
    public void insertAll(List<Stat> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds and compiles the statement on each call because the placeholder count depends on the
     * list. For example, three ids produce three comma-separated placeholders, bound at positions
     * 1, 2 and 3 in list order. An empty list adds no placeholders and binds nothing, and a null
     * id is bound as SQL NULL.
     */
    @Override // unnamed.StatEventDao
    public void markUploaded(List<String> sessionIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecryptor.decrypt(""));
        StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
        _stringBuilder.append(StringDecryptor.decrypt(""));
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // SQLite parameter positions start at 1, not 0.
        int _argIndex = 1;
        for (String sessionId : sessionIds) {
            if (sessionId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sessionId);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Uses the same per-call construction and binding as markUploaded, with its own SQL prefix and
     * suffix. The statement is compiled and bound outside the transaction and only executed inside
     * it.
     */
    @Override // unnamed.StatEventDao
    public void markUploading(List<String> sessionIds) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecryptor.decrypt(""));
        StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
        _stringBuilder.append(StringDecryptor.decrypt(""));
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String sessionId : sessionIds) {
            if (sessionId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sessionId);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same acquire, transaction and release pattern as deleteUploaded, but using pruneStatement.
     */
    @Override // unnamed.StatEventDao
    public void resetUploadFlags() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.pruneStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.pruneStatement.release(_stmt);
        }
    }
}
