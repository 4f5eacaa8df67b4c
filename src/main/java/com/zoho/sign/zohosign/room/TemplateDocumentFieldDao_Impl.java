/*
 * Stores recipient and action rows for templates in the templateDocumentField table of a Room
 * database, removes them all at once or by template id, and exposes the whole table as observable
 * LiveData. Writes follow one pattern: open a transaction, run the insert adapter or a reusable
 * delete statement, mark success, and end the transaction in a finally block so a thrown error
 * rolls the write back. Boolean fields are written as the integers 1 and 0 and read back as "not
 * zero". Because loadAll watches this same table, every committed insert or delete makes any
 * active LiveData from loadAll query again and emit a fresh list.
 */
package com.zoho.sign.zohosign.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocumentField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class TemplateDocumentFieldDao_Impl implements TemplateDocumentFieldDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DatabaseTemplateDocumentField> __insertionAdapterOfDatabaseTemplateDocumentField;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFieldById;

    public TemplateDocumentFieldDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one DatabaseTemplateDocumentField to the 24 placeholders. The position of each
        // bind must match the column list in createQuery, or values land in the wrong columns.
        this.__insertionAdapterOfDatabaseTemplateDocumentField = new EntityInsertionAdapter<DatabaseTemplateDocumentField>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a key or unique
                // constraint removes the stored row and inserts the new one. Writing the same
                // field again therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `templateDocumentField` (`templateId`,`actionId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    DatabaseTemplateDocumentField value) {
                if (value.getTemplateId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTemplateId());
                }
                if (value.getActionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActionId());
                }
                // Booleans have no SQL type of their own here, so each one is stored as an
                // integer: true becomes 1 and false becomes 0. The other five flags below follow
                // the same rule.
                final int _tmp;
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
                // signingOrder is a primitive number bound directly, so it is never NULL in a
                // written row.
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
                // resetFailedAttempts fills the last placeholder, 24, matching the last name in
                // the column list.
                final int _tmp_6;
                _tmp_6 = value.getResetFailedAttempts() ? 1 : 0;
                stmt.bindLong(24, _tmp_6);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM templateDocumentField";
                return _query;
            }
        };
        // Deletes by template id with LIKE, so % and _ in the argument act as wildcards. SQLite
        // also compares ASCII letters without regard to case.
        this.__preparedStmtOfDeleteFieldById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM templateDocumentField WHERE templateId LIKE ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a string, an int or a boolean stored as
     * an integer, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final List<DatabaseTemplateDocumentField> reqList) {
        // Room's check that this blocking call is not running inside a suspending transaction. It
        // comes before any transaction or statement is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is inserted inside the one transaction. Rows that clash are replaced
            // rather than failing, so a list holding two entries with the same key leaves only the
            // later one stored. Any other error skips setTransactionSuccessful, and the whole list
            // is rolled back.
            __insertionAdapterOfDatabaseTemplateDocumentField.insert(reqList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction, so it goes back for reuse even if the delete throws.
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
    public void deleteFieldById(final String templateId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFieldById.acquire();
        // A null id binds NULL. Since LIKE NULL is never true, no row is deleted in that case.
        if (templateId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, templateId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFieldById.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DatabaseTemplateDocumentField>> loadAll() {
        final String _sql = "SELECT * FROM templateDocumentField";
        // A query with zero arguments taken from Room's pool. It is kept for as long as the
        // returned LiveData's callable lives, because each refresh runs it again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker reruns the callable whenever the templateDocumentField table
        // changes. The false flag means each query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"templateDocumentField"}, false, new Callable<List<DatabaseTemplateDocumentField>>() {
            @Override
            public List<DatabaseTemplateDocumentField> call() throws Exception {
                // Runs the pooled query against the database with no cancellation signal. The
                // false argument asks Room not to copy the cursor, so rows are read directly from
                // it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than per row.
                    // getColumnIndexOrThrow throws if a name is absent from the result, so a
                    // renamed column fails here instead of reading the wrong data.
                    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
                    final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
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
                    // The list is sized to the cursor's row count up front. An empty table gives
                    // an empty list, not null.
                    final List<DatabaseTemplateDocumentField> _result = new ArrayList<DatabaseTemplateDocumentField>(_cursor.getCount());
                    // moveToNext starts before the first row, so each iteration reads exactly one
                    // row and the loop ends after the last.
                    while(_cursor.moveToNext()) {
                        final DatabaseTemplateDocumentField _item;
                        final String _tmpTemplateId;
                        // String columns are checked for NULL first so that a stored NULL comes
                        // back as a Java null.
                        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                            _tmpTemplateId = null;
                        } else {
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                        }
                        final String _tmpActionId;
                        if (_cursor.isNull(_cursorIndexOfActionId)) {
                            _tmpActionId = null;
                        } else {
                            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
                        }
                        // Flag columns are read with getInt, and any nonzero value means true, so
                        // a stored 1 or 2 both give true and 0 gives false. Flags skip the isNull
                        // check, and Android's SQLite cursor returns 0 for a NULL integer, which
                        // reads back as false.
                        final boolean _tmpIsHost;
                        final int _tmp;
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
                        // signingOrder is read straight into an int with no null check. The write
                        // side always binds a number here.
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
                        // The arguments follow the constructor's parameter order, which matches
                        // the table's column order. Reordering either side would silently put
                        // values into the wrong properties.
                        _item = new DatabaseTemplateDocumentField(_tmpTemplateId,_tmpActionId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts);
                        _result.add(_item);
                    }
                    // The list is built fresh on each invalidation, so observers receive a new
                    // list after every change to the table.
                    return _result;
                } finally {
                    // The cursor is closed in finally so that an exception while reading rows does
                    // not leave it open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable is garbage collected, since
                // the LiveData may run it many times before then.
                _statement.release();
            }
        });
    }
}
