/*
 * Stores DatabaseMyAction rows in the MyAction table through Room. One insertion adapter turns
 * each entity into 26 columns, storing booleans as 1 or 0 and the manual-signing value as a string
 * from ManualSigningConverter, and it replaces any row whose key conflicts. Four reusable
 * statements clear the table, delete one request's rows, stamp an offline status on a request's
 * rows that have none, and delete every row that still has no status. Each write runs in its own
 * transaction, which commits only if the statement completes, so a bulk insert that throws leaves
 * no partial rows.
 */
package com.zoho.sign.zohosign.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction;

import java.util.Collections;
import java.util.List;

public final class MyActionDao_Impl implements MyActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseMyAction> __insertionAdapterOfDatabaseMyAction;

  /**
   * Owned by this DAO and used only when binding column 25; whatever string it returns, or NULL,
   * is what gets stored.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByMyRequestId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineOnlyActions;

  public MyActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseMyAction = new EntityInsertionAdapter<DatabaseMyAction>(__db) {
      @Override
      public String createQuery() {
        // Twenty-six columns and placeholders; the indexes used in bind() follow this list
        // exactly, from actionId at 1 to offlineStatus at 26.
        return "INSERT OR REPLACE INTO `MyAction` (`actionId`,`myRequestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`manualSigning`,`offlineStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DatabaseMyAction value) {
        if (value.getActionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getActionId());
        }
        if (value.getMyRequestId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMyRequestId());
        }
        // Primitive booleans have no null case and are stored as integers: true becomes 1 and
        // false becomes 0, so isHost=true writes 1 to column 3.
        final int _tmp = value.isHost() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (value.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getRole());
        }
        final int _tmp_1 = value.getVerifyRecipient() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (value.getVerificationType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getVerificationType());
        }
        if (value.getVerificationCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getVerificationCode());
        }
        if (value.getPrivateMessage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPrivateMessage());
        }
        final int _tmp_2 = value.isBulk() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (value.getRequestStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getRequestStatus());
        }
        final int _tmp_3 = value.isBlocked() ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        if (value.getActionType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getActionType());
        }
        if (value.getPrivateNotes() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getPrivateNotes());
        }
        if (value.getRecipientEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getRecipientEmail());
        }
        // signingOrder is a primitive, so it is always bound as a number, never NULL.
        statement.bindLong(15, value.getSigningOrder());
        if (value.getRecipientName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getRecipientName());
        }
        final int _tmp_4 = value.getAllowSigning() ? 1 : 0;
        statement.bindLong(17, _tmp_4);
        if (value.getActionStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getActionStatus());
        }
        if (value.getRecipientPhoneNumber() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getRecipientPhoneNumber());
        }
        if (value.getRecipientCountryCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getRecipientCountryCode());
        }
        if (value.getInPersonName() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getInPersonName());
        }
        if (value.getInPersonEmail() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getInPersonEmail());
        }
        final int _tmp_5 = value.isRevoked() ? 1 : 0;
        statement.bindLong(23, _tmp_5);
        final int _tmp_6 = value.getResetFailedAttempts() ? 1 : 0;
        statement.bindLong(24, _tmp_6);
        // The converter's output decides the column value; a null result is stored as SQL NULL,
        // not as a string.
        final String _tmp_7 = __manualSigningConverter.manualSigningToString(value.getManualSigning());
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_7);
        }
        if (value.getOfflineStatus() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getOfflineStatus());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyAction";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMyRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches with =, so a NULL parameter matches no row.
        final String _query = "DELETE FROM MyAction WHERE myRequestId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the request's rows whose status is still NULL change, so a status that is already
        // set is kept; calling this twice with different values leaves the first one.
        final String _query = "UPDATE MyAction SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnlineOnlyActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows that were never stamped by updateOfflineStatus and keeps those that were.
        final String _query = "DELETE FROM MyAction WHERE offlineStatus IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseMyAction> action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction; if any element throws, the earlier ones
      // roll back.
      __insertionAdapterOfDatabaseMyAction.insert(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is freed even when execution throws.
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
  public void delete(final String myRequestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMyRequestId.acquire();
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
      __preparedStmtOfDeleteByMyRequestId.release(_stmt);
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
  public void deleteOnlineOnlyActions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOnlineOnlyActions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOnlineOnlyActions.release(_stmt);
    }
  }

  /**
   * Returns an empty list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
