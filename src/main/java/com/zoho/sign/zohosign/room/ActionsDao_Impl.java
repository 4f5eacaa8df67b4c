/*
 * Writes rows to the `action` table and deletes them, either all of them or only those matching
 * one requestIdKey, through Room. The constructor builds one insertion adapter and two shared
 * delete statements on the given database. Each of the three DAO methods runs its one statement
 * inside its own transaction, so a failure leaves the table as it was. The insert binds 28 entity
 * fields to positions that match the column list: booleans become 1 or 0, and the manual-signing
 * value goes through ManualSigningConverter first.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseAction;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ActionsDao_Impl implements ActionsDao {
  /**
   * Database that every statement below is compiled against and every transaction is opened on;
   * the caller supplies it once and it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its insert(List) call compiles the SQL from createQuery and
   * runs bind for each entity in list order.
   */
  private final EntityInsertionAdapter<DatabaseAction> __insertionAdapterOfDatabaseAction;

  /**
   * Used only while binding the manualSigning column. Field initializers run before the
   * constructor body, so this is set before the adapter that reads it is created.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  /**
   * Shared statements are compiled once, then lent out by acquire and handed back by release, so
   * repeated deletes reuse the compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActionsByRequestId;

  public ActionsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseAction = new EntityInsertionAdapter<DatabaseAction>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes with an existing row on the primary key or
        // a unique column replaces that row instead of failing. The 28 placeholders are filled by
        // bind in this column order.
        return "INSERT OR REPLACE INTO `action` (`actionId`,`requestIdKey`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`hasPayment`,`cloudProviderName`,`cloudProviderId`,`manualSigning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 statement, final DatabaseAction entity) {
        // Each nullable text field makes one of two calls, depending on whether its getter returns
        // null, and both calls write the same position. Positions 1 to 28 must stay in step with
        // createQuery; for example, 2 is requestIdKey.
        if (entity.getActionId() == null) {
          statement.f0(1);
        } else {
          statement.r(1, entity.getActionId());
        }
        if (entity.getRequestIdKey() == null) {
          statement.f0(2);
        } else {
          statement.r(2, entity.getRequestIdKey());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0.
        _tmp = entity.isHost() ? 1 : 0;
        statement.G(3, _tmp);
        if (entity.getRole() == null) {
          statement.f0(4);
        } else {
          statement.r(4, entity.getRole());
        }
        final int _tmp_1;
        _tmp_1 = entity.getVerifyRecipient() ? 1 : 0;
        statement.G(5, _tmp_1);
        if (entity.getVerificationType() == null) {
          statement.f0(6);
        } else {
          statement.r(6, entity.getVerificationType());
        }
        if (entity.getVerificationCode() == null) {
          statement.f0(7);
        } else {
          statement.r(7, entity.getVerificationCode());
        }
        if (entity.getPrivateMessage() == null) {
          statement.f0(8);
        } else {
          statement.r(8, entity.getPrivateMessage());
        }
        final int _tmp_2;
        _tmp_2 = entity.isBulk() ? 1 : 0;
        statement.G(9, _tmp_2);
        if (entity.getRequestStatus() == null) {
          statement.f0(10);
        } else {
          statement.r(10, entity.getRequestStatus());
        }
        final int _tmp_3;
        _tmp_3 = entity.isBlocked() ? 1 : 0;
        statement.G(11, _tmp_3);
        if (entity.getActionType() == null) {
          statement.f0(12);
        } else {
          statement.r(12, entity.getActionType());
        }
        if (entity.getPrivateNotes() == null) {
          statement.f0(13);
        } else {
          statement.r(13, entity.getPrivateNotes());
        }
        if (entity.getRecipientEmail() == null) {
          statement.f0(14);
        } else {
          statement.r(14, entity.getRecipientEmail());
        }
        // signingOrder is written directly as a number, with no null branch.
        statement.G(15, entity.getSigningOrder());
        if (entity.getRecipientName() == null) {
          statement.f0(16);
        } else {
          statement.r(16, entity.getRecipientName());
        }
        final int _tmp_4;
        _tmp_4 = entity.getAllowSigning() ? 1 : 0;
        statement.G(17, _tmp_4);
        if (entity.getActionStatus() == null) {
          statement.f0(18);
        } else {
          statement.r(18, entity.getActionStatus());
        }
        if (entity.getRecipientPhoneNumber() == null) {
          statement.f0(19);
        } else {
          statement.r(19, entity.getRecipientPhoneNumber());
        }
        if (entity.getRecipientCountryCode() == null) {
          statement.f0(20);
        } else {
          statement.r(20, entity.getRecipientCountryCode());
        }
        if (entity.getInPersonName() == null) {
          statement.f0(21);
        } else {
          statement.r(21, entity.getInPersonName());
        }
        if (entity.getInPersonEmail() == null) {
          statement.f0(22);
        } else {
          statement.r(22, entity.getInPersonEmail());
        }
        final int _tmp_5;
        _tmp_5 = entity.isRevoked() ? 1 : 0;
        statement.G(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = entity.getResetFailedAttempts() ? 1 : 0;
        statement.G(24, _tmp_6);
        final int _tmp_7;
        _tmp_7 = entity.getHasPayment() ? 1 : 0;
        statement.G(25, _tmp_7);
        if (entity.getCloudProviderName() == null) {
          statement.f0(26);
        } else {
          statement.r(26, entity.getCloudProviderName());
        }
        // cloudProviderId is widened to long before it is written; for example, 5 is written as
        // 5L.
        statement.G(27, (long) (entity.getCloudProviderId()));
        // Only the converter's text result is null-checked, so which branch position 28 takes
        // depends on what manualSigningToString returns.
        final String _tmp_8 = __manualSigningConverter.manualSigningToString(entity.getManualSigning());
        if (_tmp_8 == null) {
          statement.f0(28);
        } else {
          statement.r(28, _tmp_8);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this statement removes every row in `action`.
        final String _query = "DELETE FROM `action`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActionsByRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses =, so only rows whose requestIdKey equals the argument exactly are removed.
        final String _query = "DELETE FROM `action` WHERE requestIdKey = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseAction> actions) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseAction.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final k_2 _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteActionsByRequestId(final String actionsByRequestId) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDeleteActionsByRequestId.acquire();
    // The id is bound on every call before the statement runs, so a reused statement never keeps a
    // previous call's id. Null and non-null ids take different calls.
    if (actionsByRequestId == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, actionsByRequestId);
    }
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActionsByRequestId.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
