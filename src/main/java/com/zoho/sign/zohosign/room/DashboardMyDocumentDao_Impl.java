/*
 * Stores dashboard document rows in the dashboardMyDocument SQLite table through Room and reads
 * them back as observable data. Writes use one insertion adapter, which replaces a row whose key
 * conflicts, and three reusable statements: one clears the table, one stamps an offline status on
 * a request's rows, and one drops rows that have no offline status. Each write runs in its own
 * transaction, which commits only if the statement completes without throwing. getAll returns
 * LiveData that re-runs a full-table query whenever Room marks the table changed, so writes made
 * through the other methods reach observers.
 */
package com.zoho.sign.zohosign.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Each SQL string is set up once in the constructor, and every later call reuses these objects on
 * the shared database.
 */
public final class DashboardMyDocumentDao_Impl implements DashboardMyDocumentDao {
  private final RoomDatabase __db;

  /**
   * Turns one entity into the eight placeholders of the insert; INSERT OR REPLACE removes any row
   * whose unique key clashes before writing the new one.
   */
  private final EntityInsertionAdapter<DatabaseDashboardMyDocument> __insertionAdapterOfDatabaseDashboardMyDocument;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the same statement back while it is
   * free, so every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineOnlyDocuments;

  public DashboardMyDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDashboardMyDocument = new EntityInsertionAdapter<DatabaseDashboardMyDocument>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indexes in bind() must stay in step: documentId is 1 and
        // offlineStatus is 8, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `dashboardMyDocument` (`documentId`,`myRequestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`,`offlineStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseDashboardMyDocument value) {
        // Nullable strings are bound as SQL NULL, because bindString does not take null;
        // documentSize and totalPages are primitives, so they are always bound as numbers.
        if (value.getDocumentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDocumentId());
        }
        if (value.getMyRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMyRequestId());
        }
        if (value.getImageString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getImageString());
        }
        if (value.getDocumentName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDocumentName());
        }
        statement.bindLong(5, value.getDocumentSize());
        if (value.getDocumentOrder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDocumentOrder());
        }
        statement.bindLong(7, value.getTotalPages());
        if (value.getOfflineStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOfflineStatus());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardMyDocument";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of that request whose status is still NULL change, so an existing status is
        // never overwritten; with rows A(null) and B("x") for request r, setting "y" turns A to
        // "y" and leaves B as "x".
        final String _query = "UPDATE dashboardMyDocument SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnlineOnlyDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps every row that updateOfflineStatus has stamped and removes the rest.
        final String _query = "DELETE FROM dashboardMyDocument WHERE offlineStatus IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseDashboardMyDocument> databaseDashboardMyDocumentList) {
    // Room's guard against running this blocking call inside a coroutine-based transaction; the
    // whole list then goes into one transaction, so either every row lands or none does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes each element in turn; if any element throws, endTransaction runs
      // without success and the earlier inserts roll back.
      __insertionAdapterOfDatabaseDashboardMyDocument.insert(databaseDashboardMyDocumentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DatabaseDashboardMyDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseDashboardMyDocument.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateOfflineStatus(final String myRequestId, final String offlineStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineStatus.acquire();
    if (offlineStatus == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, offlineStatus);
    }
    if (myRequestId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, myRequestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineStatus.release(_stmt);
    }
  }

  @Override
  public void deleteOnlineOnlyDocuments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOnlineOnlyDocuments.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOnlineOnlyDocuments.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DatabaseDashboardMyDocument>> getAll() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite returns.
    final String _sql = "SELECT * FROM dashboardMyDocument";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch, and false means
    // the query is not wrapped in a transaction. The callable runs again on each refresh while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyDocument"}, false, new Callable<List<DatabaseDashboardMyDocument>>() {
      @Override
      public List<DatabaseDashboardMyDocument> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run and throw if one is missing, so the column
          // order of SELECT * does not matter.
          final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
          final int _cursorIndexOfMyRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "myRequestId");
          final int _cursorIndexOfImageString = CursorUtil.getColumnIndexOrThrow(_cursor, "imageString");
          final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
          final int _cursorIndexOfDocumentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "documentSize");
          final int _cursorIndexOfDocumentOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "documentOrder");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStatus");
          // The list is sized to the row count up front, so it does not grow while filling.
          final List<DatabaseDashboardMyDocument> _result = new ArrayList<DatabaseDashboardMyDocument>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDashboardMyDocument _item;
            final String _tmpDocumentId;
            // A stored NULL stays null instead of being read as a string.
            if (_cursor.isNull(_cursorIndexOfDocumentId)) {
              _tmpDocumentId = null;
            } else {
              _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
            }
            final String _tmpMyRequestId;
            if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
              _tmpMyRequestId = null;
            } else {
              _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
            }
            final String _tmpImageString;
            if (_cursor.isNull(_cursorIndexOfImageString)) {
              _tmpImageString = null;
            } else {
              _tmpImageString = _cursor.getString(_cursorIndexOfImageString);
            }
            final String _tmpDocumentName;
            if (_cursor.isNull(_cursorIndexOfDocumentName)) {
              _tmpDocumentName = null;
            } else {
              _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
            }
            final long _tmpDocumentSize;
            // A primitive with no NULL check: a NULL in this column comes back as 0 from getLong.
            _tmpDocumentSize = _cursor.getLong(_cursorIndexOfDocumentSize);
            final String _tmpDocumentOrder;
            if (_cursor.isNull(_cursorIndexOfDocumentOrder)) {
              _tmpDocumentOrder = null;
            } else {
              _tmpDocumentOrder = _cursor.getString(_cursorIndexOfDocumentOrder);
            }
            final int _tmpTotalPages;
            _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
            final String _tmpOfflineStatus;
            if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
              _tmpOfflineStatus = null;
            } else {
              _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
            }
            // Arguments are passed in the entity constructor's order, which matches the insert's
            // column order.
            _item = new DatabaseDashboardMyDocument(_tmpDocumentId,_tmpMyRequestId,_tmpImageString,_tmpDocumentName,_tmpDocumentSize,_tmpDocumentOrder,_tmpTotalPages,_tmpOfflineStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every run, even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every refresh, so it goes back to Room's pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
