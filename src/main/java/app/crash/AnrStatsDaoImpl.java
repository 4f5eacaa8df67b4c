/*
 * Room data access for the ANRStats table, in which each DAO method runs its SQL through
 * CoroutinesRoom.execute and hands back its result through the given Continuation. The constructor
 * builds the insert, update and fixed delete statements once against the shared RoomDatabase,
 * while the id-list methods build a fresh IN (...) clause sized to the list on every call. Each
 * write runs between beginTransaction and endTransaction, and setTransactionSuccessful is reached
 * only when the statement did not throw, so a failure leaves the transaction rolled back. Entity
 * properties map to columns in one fixed pairing, shared by both bind methods and the cursor
 * reader, so a row read back fills the same properties that were written.
 */
package app.crash;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements AnrStatsDao over one RoomDatabase; every statement and query below is compiled
 * against the __db passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnrStatsDaoImpl implements AnrStatsDao {
  // Shared database handle used for compiling statements, opening transactions and running
  // queries; all adapters below are created from it.
  private final RoomDatabase __db;

  // Reused insert statement, bound per entity by the bind override in the constructor.
  private final EntityInsertionAdapter<AnrStats> __insertionAdapterOfAnrStats;

  // Reused update statement whose WHERE rowId comes from the same property as the rowId SET value.
  private final EntityDeletionOrUpdateAdapter<AnrStats> __updateAdapterOfAnrStats;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncFailedAnr;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredSessions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRetryLimitExceededAnr;

  public AnrStatsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict throw instead of replacing or skipping the row,
    // and nullif(?, 0) turns a bound 0 for rowId into NULL, so a zero is never stored as the id.
    this.__insertionAdapterOfAnrStats = new EntityInsertionAdapter<AnrStats>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ANRStats` (`deviceRowId`,`userRowId`,`timeStamp`,`rowId`,`anrJson`,`syncFailedCounter`,`sessionStartTime`,`retryCount`,`firstAttemptTimestamp`,`lastAttemptTimestamp`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnrStats entity) {
        // Parameters are 1-based and follow the column order of the INSERT text: property
        // getForegroundCount feeds rowId, getBackgroundCount feeds syncFailedCounter,
        // getLastSentTime feeds sessionStartTime, getAttemptCount feeds retryCount, and the two
        // attempt-time getters feed firstAttemptTimestamp and lastAttemptTimestamp.
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getTimeStamp());
        statement.bindLong(4, entity.getForegroundCount());
        // anrJson is the only nullable column here, so it needs an explicit bindNull; every other
        // value is a primitive bound with bindLong.
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindString(5, entity.getMessage());
        }
        statement.bindLong(6, entity.getBackgroundCount());
        statement.bindLong(7, entity.getLastSentTime());
        statement.bindLong(8, entity.getAttemptCount());
        statement.bindLong(9, entity.getLastAttemptTime());
        statement.bindLong(10, entity.getNextAttemptTime());
      }
    };
    this.__updateAdapterOfAnrStats = new EntityDeletionOrUpdateAdapter<AnrStats>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ANRStats` SET `deviceRowId` = ?,`userRowId` = ?,`timeStamp` = ?,`rowId` = ?,`anrJson` = ?,`syncFailedCounter` = ?,`sessionStartTime` = ?,`retryCount` = ?,`firstAttemptTimestamp` = ?,`lastAttemptTimestamp` = ? WHERE `rowId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnrStats entity) {
        statement.bindLong(1, entity.getDeviceRowId());
        statement.bindLong(2, entity.getUserRowId());
        statement.bindLong(3, entity.getTimeStamp());
        statement.bindLong(4, entity.getForegroundCount());
        if (entity.getMessage() == null) {
          statement.bindNull(5);
        }
        else {
          statement.bindString(5, entity.getMessage());
        }
        statement.bindLong(6, entity.getBackgroundCount());
        statement.bindLong(7, entity.getLastSentTime());
        statement.bindLong(8, entity.getAttemptCount());
        statement.bindLong(9, entity.getLastAttemptTime());
        statement.bindLong(10, entity.getNextAttemptTime());
        // Parameter 11 fills the WHERE rowId = ? and uses the same getter as parameter 4, so the
        // matched row keeps its rowId; an entity whose value matches no row updates nothing.
        statement.bindLong(11, entity.getForegroundCount());
      }
    };
    this.__preparedStmtOfDeleteSyncFailedAnr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows whose failure counter has reached the bound threshold; with a threshold of
        // 3, rows at 3 or above go and rows at 2 stay.
        final String query = "DELETE FROM ANRStats WHERE syncFailedCounter >=?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteExpiredSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows older than the bound cutoff are deleted, but a sessionStartTime of 0 is excluded by
        // the second condition, so such rows survive any cutoff.
        final String query = "DELETE FROM ANRStats WHERE sessionStartTime < ? AND sessionStartTime != 0";
        return query;
      }
    };
    this.__preparedStmtOfDeleteRetryLimitExceededAnr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The limit 5 is fixed in the SQL, so this statement takes no bound arguments.
        final String query = "DELETE FROM ANRStats WHERE retryCount >= 5";
        return query;
      }
    };
  }

  @Override
  public Object insertAnrStats(final AnrStats anrStats,
      final Continuation<? super Long> continuation) {
    // The true flag tells Room the callable writes, and the explicit transaction inside guards the
    // single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the id SQLite assigns to the new row; an aborting conflict throws here, before
          // setTransactionSuccessful, so the insert is rolled back.
          final Long _result = __insertionAdapterOfAnrStats.insertAndReturnId(anrStats);
          __db.setTransactionSuccessful();
          return _result;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSentByIds(final List<Integer> rowIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The placeholder count equals the list size, so for ids [4, 8, 15] the SQL becomes
        // "DELETE FROM ANRStats WHERE rowId in (?,?,?)" with 4, 8 and 15 bound at positions 1 to
        // 3.
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("DELETE FROM ANRStats WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          // A null id is bound as SQL NULL, which never compares equal in an IN list, so it
          // removes no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          }
          else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only the execution
        // itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByIds(final List<Integer> rowIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // Despite the method name, no row is deleted: each listed row's syncFailedCounter goes up
        // by one, e.g. 2 becomes 3, which can later bring it under the syncFailedCounter threshold
        // delete.
        _sb.append("UPDATE ANRStats SET syncFailedCounter = syncFailedCounter + 1 WHERE rowId in (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          }
          else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllAnrStats(final List<AnrStats> anrStatsList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the UPDATE statement from __updateAdapterOfAnrStats once per entity, so rows are
          // only changed where their rowId already exists and no new rows are created; all updates
          // share one transaction and stand or fall together.
          __updateAdapterOfAnrStats.handleMultiple(anrStatsList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAnrStatsByRowIds(final List<Integer> rowIds,
      final Continuation<? super List<AnrStats>> continuation) {
    // The SQL and its bindings are prepared on the calling thread; only the cursor work runs
    // inside the callable.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ANRStats WHERE rowId IN (");
    final int _inputSize = rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // acquire takes a pooled query object sized to the argument count; it is handed back with
    // release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : rowIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      }
      else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag marks a read-only call, and the cancellation signal lets Room abort the query
    // if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AnrStats>>() {
      @Override
      public List<AnrStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index lookup throws if the column is missing from the result, so a schema without
          // one of these columns fails here rather than reading wrong data.
          final int _cursorIndexOfDeviceRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRowId");
          final int _cursorIndexOfUserRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "userRowId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final int _cursorIndexOfAnrJson = CursorUtil.getColumnIndexOrThrow(_cursor, "anrJson");
          final int _cursorIndexOfSyncFailedCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "syncFailedCounter");
          final int _cursorIndexOfSessionStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTime");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfFirstAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAttemptTimestamp");
          final int _cursorIndexOfLastAttemptTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttemptTimestamp");
          // getCount sizes the list up front; the loop adds one entity per cursor row.
          final List<AnrStats> _result = new ArrayList<AnrStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpDeviceRowId;
            _tmpDeviceRowId = _cursor.getInt(_cursorIndexOfDeviceRowId);
            final int _tmpUserRowId;
            _tmpUserRowId = _cursor.getInt(_cursorIndexOfUserRowId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            // Only deviceRowId, userRowId and timeStamp go through the constructor; the remaining
            // columns are applied with setters, in the same pairing the bind methods write them.
            final AnrStats _item_1 = new AnrStats(_tmpDeviceRowId,_tmpUserRowId,_tmpTimeStamp);
            final int _tmpForegroundCount;
            _tmpForegroundCount = _cursor.getInt(_cursorIndexOfRowId);
            _item_1.setForegroundCount(_tmpForegroundCount);
            final String _tmpMessage;
            // anrJson is the one column checked for NULL; the numeric columns use getInt or
            // getLong directly, which return 0 for a NULL value.
            if (_cursor.isNull(_cursorIndexOfAnrJson)) {
              _tmpMessage = null;
            }
            else {
              _tmpMessage = _cursor.getString(_cursorIndexOfAnrJson);
            }
            _item_1.setMessage(_tmpMessage);
            final int _tmpBackgroundCount;
            _tmpBackgroundCount = _cursor.getInt(_cursorIndexOfSyncFailedCounter);
            _item_1.setBackgroundCount(_tmpBackgroundCount);
            final long _tmpLastSentTime;
            _tmpLastSentTime = _cursor.getLong(_cursorIndexOfSessionStartTime);
            _item_1.setLastSentTime(_tmpLastSentTime);
            final int _tmpAttemptCount;
            _tmpAttemptCount = _cursor.getInt(_cursorIndexOfRetryCount);
            _item_1.setAttemptCount(_tmpAttemptCount);
            final long _tmpLastAttemptTime;
            _tmpLastAttemptTime = _cursor.getLong(_cursorIndexOfFirstAttemptTimestamp);
            _item_1.setLastAttemptTime(_tmpLastAttemptTime);
            final long _tmpNextAttemptTime;
            _tmpNextAttemptTime = _cursor.getLong(_cursorIndexOfLastAttemptTimestamp);
            _item_1.setNextAttemptTime(_tmpNextAttemptTime);
            _result.add(_item_1);
          }
          return _result;
        }
        finally {
          // Closing the cursor before release returns the query object to the pool only after
          // nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAttemptTimes(final List<Integer> rowIds, final long attemptTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // With ids [7, 9] the SQL becomes "UPDATE ANRStats SET lastAttemptTimestamp = ? WHERE
        // rowId IN (?,?)", binding the time at position 1 and 7 and 9 at positions 2 and 3.
        _sb.append("UPDATE ANRStats SET lastAttemptTimestamp = ");
        _sb.append("?");
        _sb.append(" WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attemptTime);
        // Id bindings start at 2 because position 1 is taken by attemptTime; starting at 1 would
        // overwrite the time with the first id.
        _argIndex = 2;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          }
          else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object resetAttemptTimes(final List<Integer> rowIds, final long attemptTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _sb = StringUtil.newStringBuilder();
        // retryCount drops by one but never below zero: 3 becomes 2, and 0 stays 0;
        // lastAttemptTimestamp is set to the bound time in the same statement.
        _sb.append("UPDATE ANRStats SET retryCount = CASE WHEN retryCount > 0 THEN retryCount - 1 ELSE 0 END, lastAttemptTimestamp =");
        _sb.append("?");
        _sb.append("  WHERE rowId IN (");
        final int _inputSize = rowIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attemptTime);
        // As in updateAttemptTimes, position 1 holds attemptTime and the ids follow from position
        // 2.
        _argIndex = 2;
        for (Integer _item : rowIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          }
          else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The empty list means the queries need no type converters, as every column maps to a primitive
  // or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
