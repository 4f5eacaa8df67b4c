/*
 * Stores, clears and looks up image strings in the WidgetsDocumentImage table, keyed by imageId
 * and tagged with an isPendingRequest flag. Every method runs through the shared RoomDatabase
 * field. Writes are wrapped in a transaction that is committed only when setTransactionSuccessful
 * runs before endTransaction. The delete statement is compiled once and reused through acquire and
 * release, while each lookup builds its own query.
 */
package com.zoho.sign.zohosign.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseWidgetsDocumentImage;

import java.util.Collections;
import java.util.List;

public final class WidgetsDocumentImageDao_Impl implements WidgetsDocumentImageDao {
  private final RoomDatabase __db;

  /**
   * Pairs an INSERT with an UPDATE keyed on imageId: Room's upsertion adapter tries the insert
   * first and, on a unique-constraint conflict, runs the update for that entity instead.
   */
  private final EntityUpsertionAdapter<DatabaseWidgetsDocumentImage> __upsertionAdapterOfDatabaseWidgetsDocumentImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetsDocumentImage;

  public WidgetsDocumentImageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteWidgetsDocumentImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WidgetsDocumentImage WHERE isPendingRequest = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfDatabaseWidgetsDocumentImage = new EntityUpsertionAdapter<DatabaseWidgetsDocumentImage>(new EntityInsertionAdapter<DatabaseWidgetsDocumentImage>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseWidgetsDocumentImage value) {
        statement.bindString(1, value.getImageId());
        // A null imageString is bound as SQL NULL because bindString does not accept null.
        if (value.getImageString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getImageString());
        }
        // The boolean is stored as an integer, true as 1 and false as 0, the same encoding the
        // delete query binds, so the two always match.
        final int _tmp = value.isPendingRequest() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `WidgetsDocumentImage` (`imageId`,`imageString`,`isPendingRequest`) VALUES (?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<DatabaseWidgetsDocumentImage>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DatabaseWidgetsDocumentImage value) {
        statement.bindString(1, value.getImageId());
        if (value.getImageString() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getImageString());
        }
        final int _tmp = value.isPendingRequest() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // The fourth parameter is the WHERE key; it equals the value set in the first, so a row's
        // imageId is rewritten to itself.
        statement.bindString(4, value.getImageId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `WidgetsDocumentImage` SET `imageId` = ?,`imageString` = ?,`isPendingRequest` = ? WHERE `imageId` = ?";
      }
    });
  }

  @Override
  public void upsertWidgetsDocumentImageList(
      @NonNull final List<DatabaseWidgetsDocumentImage> widgetsDocumentImageList) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction, so an exception partway through rolls back every row
    // of the batch.
    __db.beginTransaction();
    try {
      __upsertionAdapterOfDatabaseWidgetsDocumentImage.upsert(widgetsDocumentImageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWidgetsDocumentImage(final boolean isPendingRequest) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetsDocumentImage.acquire();
    int _argIndex = 1;
    // Calling with false deletes only rows stored with 0, leaving pending rows in place.
    final int _tmp = isPendingRequest ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // This is in the outer finally so the shared statement is returned even when the delete or
      // the commit throws.
      __preparedStmtOfDeleteWidgetsDocumentImage.release(_stmt);
    }
  }

  @Override
  @Nullable
  public String getImageStringFromWidgetsDocumentImage(@NonNull final String imageId) {
    final String _sql = "SELECT imageString FROM WidgetsDocumentImage WHERE imageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, imageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; null comes back both when no row matches and when the stored
      // imageString is NULL.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The columns are a string and a boolean, so no type converters are needed.
    return Collections.emptyList();
  }
}
