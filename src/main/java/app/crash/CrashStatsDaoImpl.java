/*
 * Implements the coroutine data access for the CrashStats table, mapping each CrashRecord property
 * to one column in both directions. Writes go through CoroutinesRoom.execute with the
 * in-transaction flag set, and each also opens its own begin/setSuccessful/end transaction. Reads
 * bind their arguments, open a cursor inside a cancellable callable, copy columns into new
 * objects, then close the cursor and release the pooled query. Three fixed DELETE statements are
 * built once in the constructor and borrowed per call through acquire/release. getPendingCrashes
 * yields distinct (device, user, firstAttemptTimestamp) groups whose timestamp matches the
 * optimalTimestamp argument that getCrash compares against firstAttemptTimestamp.
 */
package app.crash;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashStatsDaoImpl implements CrashDao {
  // Database that every adapter, shared statement and query in this class runs against; it also
  // supplies the transactions.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one CrashRecord; insertCrash uses it to get back the new row
  // id.
  private final EntityInsertionAdapter<CrashRecord> __insertionAdapterOfCrashStats;

  // Builds and binds an UPDATE for a CrashRecord, locating the row by the value written to rowId.
  private final EntityDeletionOrUpdateAdapter<CrashRecord> __updateAdapterOfCrashStats;

  // Reusable DELETE that takes a threshold on syncFailedCounter; used by deleteOverThreshold.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRetryLimit;

  // Reusable DELETE that takes a cutoff on sessionStartTime; used by deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  // Reusable DELETE with no parameters and a fixed retryCount limit; used by deleteAllCrashes.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFailed;

  // Creates every adapter and shared statement once, against the given database, so later calls
  // only bind and run them.
  public CrashStatsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrashStats = new EntityInsertionAdapter<CrashRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends NULL for rowId when the record's crash count is 0, so a fresh record
        // with 0 does not store 0 as its key; a count of 7 is stored as 7.
        return "INSERT OR ABORT INTO `CrashStats` (`deviceRowId`,`userRowId`,`rowId`,`crashJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CrashRecord entity) {
        // Parameters follow the column list above: deviceRowId, userRowId, then the crash count
        // into rowId, the message into crashJson, and the remaining getters in column order.
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getCrashCount());
        // A null message is bound as SQL NULL, so crashJson can be empty for a record and reads
        // back as null in the queries below.
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        statement.bindLong(5, entity.getAttemptCount());
        // The last sent time fills sessionStartTime, the sent count fills retryCount, the last
        // attempt time fills firstAttemptTimestamp and the next attempt time fills
        // lastAttemptTimestamp; the read methods reverse this same mapping.
        statement.bindLong(6, entity.getLastSentTime());
        statement.bindLong(7, entity.getSentCount());
        statement.bindLong(8, entity.getLastAttemptTime());
        statement.bindLong(9, entity.getNextAttemptTime());
      }
    };
    this.__updateAdapterOfCrashStats = new EntityDeletionOrUpdateAdapter<CrashRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `CrashStats` SET `deviceRowId` = ?,`userRowId` = ?,`rowId` = ?,`crashJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CrashRecord entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getCrashCount());
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        statement.bindLong(5, entity.getAttemptCount());
        statement.bindLong(6, entity.getLastSentTime());
        statement.bindLong(7, entity.getSentCount());
        statement.bindLong(8, entity.getLastAttemptTime());
        statement.bindLong(9, entity.getNextAttemptTime());
        // The tenth parameter feeds WHERE rowId = ?, so the row is found by the same crash count
        // that is written back into rowId; a record whose count matches no row updates nothing.
        statement.bindLong(10, entity.getCrashCount());
      }
    };
    this.__preparedStmtOfDeleteRetryLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose counter has reached the bound threshold are removed, so a threshold of 3
        // deletes counters 3, 4 and up and keeps 2.
        final String _query = "DELETE FROM CrashStats WHERE syncFailedCounter >= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The extra sessionStartTime != 0 test keeps rows whose time is 0, which would otherwise
        // always fall below any positive cutoff.
        final String _query = "DELETE FROM CrashStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFailed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The limit 5 is fixed in the SQL, so callers cannot change it without editing this query.
        final String _query = "DELETE FROM CrashStats WHERE retryCount >= 5";
        return _query;
      }
    };
  }

  // Inserts one record in a transaction and resumes the coroutine with the id SQLite assigned to
  // the new row.
  @Override
  public Object insertCrash(final CrashRecord crash, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The abort conflict mode means a duplicate key throws; endTransaction in finally then
        // rolls back because setTransactionSuccessful was never reached.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfCrashStats.insertAndReturnId(crash);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the update adapter over every record in the list inside one transaction, so either all of
  // the per-record statements commit or none do.
  @Override
  public Object insertAllCrashes(final List<CrashRecord> crashes,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCrashStats.handleMultiple(crashes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Looks up one record for a device, user and firstAttemptTimestamp among rows whose rowId is
  // above crashId, resuming with null when nothing matches.
  @Override
  public Object getCrash(final int deviceId, final int userId, final int crashId,
      final long optimalTimestamp, final Continuation<? super CrashRecord> $completion) {
    // LIMIT 1 means at most one row is mapped even when several satisfy the conditions.
    final String _sql = "SELECT * FROM CrashStats WHERE deviceRowId = ? AND firstAttemptTimestamp =? AND userRowId = ? AND rowId > ? AND firstAttemptTimestamp =? LIMIT 1";
    // The count of 5 must equal the number of placeholders in the SQL; the bindings below fill
    // them in SQL order, with optimalTimestamp bound at positions 2 and 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, optimalTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, crashId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, optimalTimestamp);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CrashRecord>() {
      @Override
      @Nullable
      public CrashRecord call() throws Exception {
        // The false argument skips query caching of the cursor into memory-limited windows; the
        // null means no extra cancellation object is passed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema change surfaces as an
          // exception here instead of silently reading the wrong column.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfSentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfLastAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfNextAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          final CrashRecord _result;
          // Only the first row is read; an empty cursor skips straight to the null result.
          if (_cursor.moveToFirst()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            // Device and user ids go through the constructor; every other field is filled by
            // setters, reversing the insert mapping (rowId to crash count, sessionStartTime to
            // last sent time, and so on).
            _result = new CrashRecord(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpCrashCount;
            _tmpCrashCount = _cursor.getInt(_cursorIndexOfCrashCount);
            _result.setCrashCount(_tmpCrashCount);
            final String _tmpMessage;
            // Checking isNull first keeps a NULL crashJson as null rather than turning it into a
            // string.
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _result.setMessage(_tmpMessage);
            final int _tmpAttemptCount;
            _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
            _result.setAttemptCount(_tmpAttemptCount);
            final long _tmpLastSentTime;
            _tmpLastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
            _result.setLastSentTime(_tmpLastSentTime);
            final int _tmpSentCount;
            _tmpSentCount = _cursor.getInt(_cursorIndexOfSentCount);
            _result.setSentCount(_tmpSentCount);
            final long _tmpLastAttemptTime;
            _tmpLastAttemptTime = _cursor.getLong(_cursorIndexOfLastAttemptTime);
            _result.setLastAttemptTime(_tmpLastAttemptTime);
            final long _tmpNextAttemptTime;
            _tmpNextAttemptTime = _cursor.getLong(_cursorIndexOfNextAttemptTime);
            _result.setNextAttemptTime(_tmpNextAttemptTime);
          } else {
            // No matching row yields null.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so both run even
          // when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fetches every record whose rowId appears in the list, in the order the database returns them,
  // not in list order.
  @Override
  public Object getCrashesByRowIds(final List<Integer> rowIds,
      final Continuation<? super List<CrashRecord>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CrashStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    // One placeholder is appended per list element, so a list of [4, 9] gives "rowId IN (?,?)" and
    // the pooled query is sized to match.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount + _inputSize);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      // A null element is bound as NULL, which never equals any rowId under SQL IN rules, so it
      // adds no row; duplicate ids also add no extra rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CrashRecord>>() {
      @Override
      @NonNull
      public List<CrashRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfCrashCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "crashJson");
          final int _cursorIndexOfAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfLastSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfSentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfLastAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfNextAttemptTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // The list is presized to the cursor's row count, since each row becomes exactly one
          // record.
          final List<CrashRecord> _result = new ArrayList<CrashRecord>(_cursor.getCount());
          // Each row is mapped with the same column-to-setter mapping as getCrash.
          while (_cursor.moveToNext()) {
            final CrashRecord _item_1;
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            _item_1 = new CrashRecord(_tmpDeviceRowId,_tmpUserRowId);
            final int _tmpCrashCount;
            _tmpCrashCount = _cursor.getInt(_cursorIndexOfCrashCount);
            _item_1.setCrashCount(_tmpCrashCount);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item_1.setMessage(_tmpMessage);
            final int _tmpAttemptCount;
            _tmpAttemptCount = _cursor.getInt(_cursorIndexOfAttemptCount);
            _item_1.setAttemptCount(_tmpAttemptCount);
            final long _tmpLastSentTime;
            _tmpLastSentTime = _cursor.getLong(_cursorIndexOfLastSentTime);
            _item_1.setLastSentTime(_tmpLastSentTime);
            final int _tmpSentCount;
            _tmpSentCount = _cursor.getInt(_cursorIndexOfSentCount);
            _item_1.setSentCount(_tmpSentCount);
            final long _tmpLastAttemptTime;
            _tmpLastAttemptTime = _cursor.getLong(_cursorIndexOfLastAttemptTime);
            _item_1.setLastAttemptTime(_tmpLastAttemptTime);
            final long _tmpNextAttemptTime;
            _tmpNextAttemptTime = _cursor.getLong(_cursorIndexOfNextAttemptTime);
            _item_1.setNextAttemptTime(_tmpNextAttemptTime);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // For each listed row, lowers retryCount by one without going below zero and stamps
  // lastAttemptTimestamp with now.
  @Override
  public Object resetAttemptTimes(final List<Integer> crashIds, final long now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The CASE keeps the count non-negative: retryCount 3 becomes 2, while 0 stays 0.
        _stringBuilder.append("UPDATE CrashStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =");
        _stringBuilder.append("?");
        _stringBuilder.append("  WHERE rowId IN (");
        final int _inputSize = crashIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL changes with the list size, so it is compiled fresh on each call instead of
        // using a shared statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        // Parameter 1 is now; the ids start at 2, so ids [4, 9] are bound at positions 2 and 3.
        _argIndex = 2;
        for (Integer _item : crashIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The update runs inside its own transaction, so a failure leaves every listed row
        // unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds one to syncFailedCounter on each listed row, inside a transaction; deleteOverThreshold
  // later removes rows whose counter reached its threshold.
  @Override
  public Object deleteByIds(final List<Integer> crashIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Each listed row's counter grows by exactly one per call, so calling twice with id 4
        // raises it by two; null or unknown ids change nothing.
        _stringBuilder.append("UPDATE CrashStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = crashIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : crashIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the listed rows in one transaction; ids with no row, or null ids, are ignored by the
  // IN match.
  @Override
  public Object deleteSentByIds(final List<Integer> crashIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is built with one placeholder per id, and the statement is compiled per call
        // because its length varies.
        _stringBuilder.append("DELETE FROM CrashStats WHERE rowId IN (");
        final int _inputSize = crashIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : crashIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stamps lastAttemptTimestamp with now on the listed rows and, unlike resetAttemptTimes, leaves
  // retryCount untouched.
  @Override
  public Object updateAttemptTimes(final List<Integer> crashIds, final long now,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The time is parameter 1 and the ids follow from parameter 2, the same layout
        // resetAttemptTimes uses.
        _stringBuilder.append("UPDATE CrashStats SET lastAttemptTimestamp = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE rowId IN (");
        final int _inputSize = crashIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        _argIndex = 2;
        for (Integer _item : crashIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes rows whose sessionStartTime is non-zero and below the cutoff: with a cutoff of 1000, a
  // row at 500 is removed, while rows at 0 and at 1000 stay.
  @Override
  public Object deleteOlderThan(final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the statement built in the constructor; it must be given back with
        // release after use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when the delete or commit
          // throws, so later calls can acquire it again.
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row whose syncFailedCounter is at or above the given threshold, inside one
  // transaction.
  @Override
  public Object deleteOverThreshold(final int threshold,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRetryLimit.acquire();
        int _argIndex = 1;
        // The threshold is the only parameter; the statement is released in finally just as in
        // deleteOlderThan.
        _stmt.bindLong(_argIndex, threshold);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRetryLimit.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes only the rows whose retryCount is 5 or more, using the parameterless shared statement.
  @Override
  public Object deleteAllCrashes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No parameters need binding because the limit is written into the SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailed.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFailed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Resumes with the number of rows in CrashStats, read from column 0 of the single result row.
  @Override
  public Object countCrashes(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM CrashStats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The null checks map an absent row or a NULL count to a null Integer rather than 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists each distinct combination of device, user and firstAttemptTimestamp present in the
  // table, one PendingCrash per combination.
  @Override
  public Object getPendingCrashes(
      final Continuation<? super List<PendingCrash>> $completion) {
    // GROUP BY collapses duplicates: rows (1,2,100), (1,2,100) and (1,2,200) give two entries.
    final String _sql = "SELECT deviceRowId, userRowId, firstAttemptTimestamp FROM CrashStats GROUP BY deviceRowId, userRowId, firstAttemptTimestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PendingCrash>>() {
      @Override
      @NonNull
      public List<PendingCrash> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PendingCrash> _result = new ArrayList<PendingCrash>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingCrash _item;
            final int _tmpDeviceRowId;
            // Columns are read by position, which relies on the SELECT listing deviceRowId,
            // userRowId, firstAttemptTimestamp in that order.
            _tmpDeviceRowId = _cursor.getInt(0);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(1);
            final long _tmpOptimalTimestamp;
            _tmpOptimalTimestamp = _cursor.getLong(2);
            // The firstAttemptTimestamp value becomes the entry's optimal timestamp, the value
            // getCrash takes and matches against firstAttemptTimestamp.
            _item = new PendingCrash(_tmpDeviceRowId,_tmpUserRowId,_tmpOptimalTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list tells Room this access class needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
