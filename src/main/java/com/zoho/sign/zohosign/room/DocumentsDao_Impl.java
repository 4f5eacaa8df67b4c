/*
 * Writes DatabaseDocument rows into the document table through Room with three operations: a bulk
 * insert that replaces rows whose key conflicts, a full clear, and a delete of one request key's
 * rows. Each method runs its single statement inside its own transaction and commits only when the
 * statement completes without throwing. The two delete statements are compiled once and reused on
 * every call. Nothing here reads rows back.
 */
package com.zoho.sign.zohosign.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseDocument;

import java.util.Collections;
import java.util.List;

public final class DocumentsDao_Impl implements DocumentsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseDocument> __insertionAdapterOfDatabaseDocument;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentsByRequestId;

  public DocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDocument = new EntityInsertionAdapter<DatabaseDocument>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, bound in this column order by bind() below; a row with a clashing
        // unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `document` (`documentId`,`requestIdKey`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseDocument value) {
        // Null strings are bound as SQL NULL; documentSize and totalPages are primitives and are
        // always bound as numbers.
        if (value.getDocumentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDocumentId());
        }
        if (value.getRequestIdKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRequestIdKey());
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
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocumentsByRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches with =, so only rows whose key equals the given key exactly are deleted.
        final String _query = "DELETE FROM document WHERE requestIdKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseDocument> document) {
    // Room's guard against running this blocking call from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in one transaction, so a failure on any of them rolls back the whole list.
      __insertionAdapterOfDatabaseDocument.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is freed even when the delete throws.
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
  public void deleteDocumentsByRequestId(final String requestIdKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentsByRequestId.acquire();
    // A null key binds NULL, and = NULL matches no row, so nothing is deleted.
    if (requestIdKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, requestIdKey);
    }
    // The binding is done before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocumentsByRequestId.release(_stmt);
    }
  }

  /**
   * Returns an empty list: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
