/*
 * Stores and reads template action rows in the `templateAction` SQLite table through Room,
 * implementing TemplateActionDao. Writes go through an insertion adapter that binds the 24 entity
 * fields to an INSERT OR REPLACE statement. Deletes use two reusable statements, one clearing the
 * table and one matching on templateId. Every write runs inside its own transaction on the shared
 * RoomDatabase. Reads come back as LiveData that reruns the SELECT whenever Room reports the table
 * changed, mapping each cursor row back into a DatabaseTemplateAction.
 */
package com.zoho.sign.zohosign.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row data of its own; all state lives in the database passed to the constructor, so one
 * instance can serve every caller of that database.
 */
public final class TemplateActionDao_Impl implements TemplateActionDao {
  /**
   * Database every statement runs against; its transaction and invalidation tracker tie writes
   * here to the LiveData returned by loadAll.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper; its bind order must stay in step with the column list in its query.
   */
  private final EntityInsertionAdapter<DatabaseTemplateAction> __insertionAdapterOfDatabaseTemplateAction;

  /**
   * Reused statement for clearing the table; acquired and released around each delete call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reused statement for deleting by templateId; holds one bound argument while acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActionById;

  /**
   * Builds the three statement helpers up front; none of them compiles SQL until first used.
   */
  public TemplateActionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Maps one DatabaseTemplateAction onto the 24 placeholders; a row whose key conflicts with an
    // existing row replaces that row instead of failing.
    this.__insertionAdapterOfDatabaseTemplateAction = new EntityInsertionAdapter<DatabaseTemplateAction>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n binds the n-th column in this list, so adding a column means adding a
        // placeholder and a bind call at the same position.
        return "INSERT OR REPLACE INTO `templateAction` (`actionId`,`templateId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final DatabaseTemplateAction value) {
        // Each nullable String field binds SQL NULL when null, since bindString cannot take a null
        // value.
        if (value.getActionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActionId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the non-zero
        // test used when reading back.
        _tmp = value.isHost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getRole() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRole());
        }
        final int _tmp_1;
        _tmp_1 = value.getVerifyRecipient() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getVerificationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVerificationType());
        }
        if (value.getVerificationCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVerificationCode());
        }
        if (value.getPrivateMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivateMessage());
        }
        final int _tmp_2;
        _tmp_2 = value.isBulk() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getRequestStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRequestStatus());
        }
        final int _tmp_3;
        _tmp_3 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        if (value.getActionType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActionType());
        }
        if (value.getPrivateNotes() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPrivateNotes());
        }
        if (value.getRecipientEmail() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecipientEmail());
        }
        // signingOrder is a primitive int, so it is bound directly with no null check; a value of
        // 0 is stored as 0, not NULL.
        stmt.bindLong(15, value.getSigningOrder());
        if (value.getRecipientName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecipientName());
        }
        final int _tmp_4;
        _tmp_4 = value.getAllowSigning() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getActionStatus() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActionStatus());
        }
        if (value.getRecipientPhoneNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecipientPhoneNumber());
        }
        if (value.getRecipientCountryCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecipientCountryCode());
        }
        if (value.getInPersonName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInPersonName());
        }
        if (value.getInPersonEmail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInPersonEmail());
        }
        final int _tmp_5;
        _tmp_5 = value.isRevoked() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getResetFailedAttempts() ? 1 : 0;
        // Last of the 24 bindings; index 24 must be the final placeholder in the query above.
        stmt.bindLong(24, _tmp_6);
      }
    };
    // Statement with no arguments that removes every row of the table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM templateAction";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActionById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches with LIKE, not =, so `%` and `_` in the argument act as wildcards: an argument
        // of "t_1" also deletes rows whose templateId is "tx1", and SQLite's LIKE ignores ASCII
        // case by default.
        final String _query = "DELETE FROM templateAction WHERE templateId LIKE ?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity; if the insert throws, the transaction ends without being marked successful
   * and nothing is written.
   */
  @Override
  public void insert(final DatabaseTemplateAction actions) {
    // Room check that this blocking call is not made from inside a suspending transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseTemplateAction.insert(actions);
      // Must run after the insert and before endTransaction; without it endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every row is inserted or replaced, or none
   * is; an empty list commits with no change.
   */
  @Override
  public void insertAll(final List<DatabaseTemplateAction> actions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement, binding and executing it once per list element.
      __insertionAdapterOfDatabaseTemplateAction.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows; observers of loadAll are notified once the transaction commits.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, so no other caller
    // reuses the statement while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only when its work is
      // committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every row whose templateId matches the argument under LIKE rules.
   */
  @Override
  public void deleteActionById(final String templateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActionById.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and `templateId LIKE NULL` is never true in SQL, so the call
    // then deletes nothing.
    if (templateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateId);
    }
    // The argument is bound before the transaction starts; the delete itself is the only step
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally block so a failed delete still returns the statement for reuse.
      __preparedStmtOfDeleteActionById.release(_stmt);
    }
  }

  /**
   * Returns observable data rather than a list; the query runs on Room's background executor when
   * the LiveData is active, not on the calling thread.
   */
  @Override
  public LiveData<List<DatabaseTemplateAction>> loadAll() {
    final String _sql = "SELECT * FROM templateAction";
    // Zero bound arguments; the same acquired query object is reused on every rerun of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the `templateAction` table; any commit that touches it marks the LiveData stale
    // and reruns call(). The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"templateAction"}, false, new Callable<List<DatabaseTemplateAction>>() {
      @Override
      public List<DatabaseTemplateAction> call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor into memory first; rows are read
        // straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query, not per row; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfVerifyRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyRecipient");
          final int _cursorIndexOfVerificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationType");
          final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationCode");
          final int _cursorIndexOfPrivateMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "privateMessage");
          final int _cursorIndexOfIsBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "isBulk");
          final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfPrivateNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "privateNotes");
          final int _cursorIndexOfRecipientEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientEmail");
          final int _cursorIndexOfSigningOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "signingOrder");
          final int _cursorIndexOfRecipientName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientName");
          final int _cursorIndexOfAllowSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSigning");
          final int _cursorIndexOfActionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "actionStatus");
          final int _cursorIndexOfRecipientPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientPhoneNumber");
          final int _cursorIndexOfRecipientCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientCountryCode");
          final int _cursorIndexOfInPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "inPersonName");
          final int _cursorIndexOfInPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "inPersonEmail");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "isRevoked");
          final int _cursorIndexOfResetFailedAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "resetFailedAttempts");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<DatabaseTemplateAction> _result = new ArrayList<DatabaseTemplateAction>(_cursor.getCount());
          // Each step reads one row and builds one entity, so the list keeps the cursor's order,
          // which this query does not fix.
          while (_cursor.moveToNext()) {
            final DatabaseTemplateAction _item;
            final String _tmpActionId;
            // Nullable strings are checked with isNull first so a NULL column becomes a Java null
            // rather than whatever getString would return.
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _tmpActionId = null;
            } else {
              _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final boolean _tmpIsHost;
            final int _tmp;
            // Boolean columns use a non-zero test: stored 1 reads as true, 0 as false, and a NULL
            // column reads as 0 and therefore false.
            _tmp = _cursor.getInt(_cursorIndexOfIsHost);
            _tmpIsHost = _tmp != 0;
            final String _tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = null;
            } else {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            final boolean _tmpVerifyRecipient;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVerifyRecipient);
            _tmpVerifyRecipient = _tmp_1 != 0;
            final String _tmpVerificationType;
            if (_cursor.isNull(_cursorIndexOfVerificationType)) {
              _tmpVerificationType = null;
            } else {
              _tmpVerificationType = _cursor.getString(_cursorIndexOfVerificationType);
            }
            final String _tmpVerificationCode;
            if (_cursor.isNull(_cursorIndexOfVerificationCode)) {
              _tmpVerificationCode = null;
            } else {
              _tmpVerificationCode = _cursor.getString(_cursorIndexOfVerificationCode);
            }
            final String _tmpPrivateMessage;
            if (_cursor.isNull(_cursorIndexOfPrivateMessage)) {
              _tmpPrivateMessage = null;
            } else {
              _tmpPrivateMessage = _cursor.getString(_cursorIndexOfPrivateMessage);
            }
            final boolean _tmpIsBulk;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBulk);
            _tmpIsBulk = _tmp_2 != 0;
            final String _tmpRequestStatus;
            if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
              _tmpRequestStatus = null;
            } else {
              _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
            }
            final boolean _tmpIsBlocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_3 != 0;
            final String _tmpActionType;
            if (_cursor.isNull(_cursorIndexOfActionType)) {
              _tmpActionType = null;
            } else {
              _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            }
            final String _tmpPrivateNotes;
            if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
              _tmpPrivateNotes = null;
            } else {
              _tmpPrivateNotes = _cursor.getString(_cursorIndexOfPrivateNotes);
            }
            final String _tmpRecipientEmail;
            if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
              _tmpRecipientEmail = null;
            } else {
              _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
            }
            final int _tmpSigningOrder;
            // signingOrder is read with getInt and no null check, so a NULL stored value comes
            // back as 0.
            _tmpSigningOrder = _cursor.getInt(_cursorIndexOfSigningOrder);
            final String _tmpRecipientName;
            if (_cursor.isNull(_cursorIndexOfRecipientName)) {
              _tmpRecipientName = null;
            } else {
              _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
            }
            final boolean _tmpAllowSigning;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAllowSigning);
            _tmpAllowSigning = _tmp_4 != 0;
            final String _tmpActionStatus;
            if (_cursor.isNull(_cursorIndexOfActionStatus)) {
              _tmpActionStatus = null;
            } else {
              _tmpActionStatus = _cursor.getString(_cursorIndexOfActionStatus);
            }
            final String _tmpRecipientPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfRecipientPhoneNumber)) {
              _tmpRecipientPhoneNumber = null;
            } else {
              _tmpRecipientPhoneNumber = _cursor.getString(_cursorIndexOfRecipientPhoneNumber);
            }
            final String _tmpRecipientCountryCode;
            if (_cursor.isNull(_cursorIndexOfRecipientCountryCode)) {
              _tmpRecipientCountryCode = null;
            } else {
              _tmpRecipientCountryCode = _cursor.getString(_cursorIndexOfRecipientCountryCode);
            }
            final String _tmpInPersonName;
            if (_cursor.isNull(_cursorIndexOfInPersonName)) {
              _tmpInPersonName = null;
            } else {
              _tmpInPersonName = _cursor.getString(_cursorIndexOfInPersonName);
            }
            final String _tmpInPersonEmail;
            if (_cursor.isNull(_cursorIndexOfInPersonEmail)) {
              _tmpInPersonEmail = null;
            } else {
              _tmpInPersonEmail = _cursor.getString(_cursorIndexOfInPersonEmail);
            }
            final boolean _tmpIsRevoked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_5 != 0;
            final boolean _tmpResetFailedAttempts;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfResetFailedAttempts);
            _tmpResetFailedAttempts = _tmp_6 != 0;
            // Constructor arguments follow the same 24-column order as the insert, so the entity's
            // field order and this call must change together.
            _item = new DatabaseTemplateAction(_tmpActionId,_tmpTemplateId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so each rerun releases its cursor.
          _cursor.close();
        }
      }

      // The shared query object is released only when this callable is garbage collected, because
      // every LiveData refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps to a String, int or boolean, which need no
   * type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
