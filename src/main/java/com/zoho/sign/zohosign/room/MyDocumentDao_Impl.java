/*
 * Stores document rows in the MyDocument table, grouped by myRequestId, and removes or relabels
 * them. The constructor builds one insertion adapter and four shared statements against the same
 * database, and every call reuses them. Each data method checks that no suspending transaction is
 * open and runs its one statement inside its own transaction. Methods that use a shared statement
 * hand it back to its slot afterwards. Both updateOfflineStatus and deleteOnlineOnlyDocuments pick
 * rows whose offlineStatus is NULL, so marking a request's rows first keeps them out of the later
 * bulk delete.
 */
package com.zoho.sign.zohosign.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument;

import java.util.Collections;
import java.util.List;

public final class MyDocumentDao_Impl implements MyDocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseMyDocument> __insertionAdapterOfDatabaseMyDocument;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineOnlyDocuments;

  public MyDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseMyDocument = new EntityInsertionAdapter<DatabaseMyDocument>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a unique or primary key constraint is deleted
        // and rewritten, so re-inserting a document refreshes it instead of failing. The eight
        // placeholders are bound by position in bind below.
        return "INSERT OR REPLACE INTO `MyDocument` (`documentId`,`myRequestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`,`offlineStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseMyDocument value) {
        // Each nullable string is bound as SQL NULL when it is null. documentSize and totalPages
        // are bound straight to bindLong with no null check.
        if (value.getDocumentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentId());
        }
        if (value.getMyRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMyRequestId());
        }
        if (value.getImageString() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageString());
        }
        if (value.getDocumentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocumentName());
        }
        stmt.bindLong(5, value.getDocumentSize());
        if (value.getDocumentOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDocumentOrder());
        }
        stmt.bindLong(7, value.getTotalPages());
        if (value.getOfflineStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfflineStatus());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDocument";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDocument WHERE myRequestId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MyDocument SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnlineOnlyDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDocument WHERE offlineStatus IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseMyDocument> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per element, all inside one transaction. If any
      // element throws, setTransactionSuccessful is skipped and the whole list rolls back. An
      // empty list writes nothing.
      __insertionAdapterOfDatabaseMyDocument.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the finally, after endTransaction, so it goes back to its
      // slot even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final String myRequestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    // A null id binds NULL, and myRequestId = NULL is never true in SQL, so delete(null) removes
    // no rows.
    if (myRequestId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, myRequestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void updateOfflineStatus(final String requestId, final String offlineStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineStatus.acquire();
    // offlineStatus goes to placeholder 1 and requestId to placeholder 2, following the
    // SET-then-WHERE order of the query rather than the argument order. Example: request r has two
    // rows, one with offlineStatus NULL and one with "x". updateOfflineStatus("r", "y") changes
    // only the NULL row to "y".
    if (offlineStatus == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, offlineStatus);
    }
    if (requestId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, requestId);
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

  /**
   * This DAO declares no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
