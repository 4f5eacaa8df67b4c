/*
 * Persists dashboard "my action" rows in the dashboardMyAction table as 26 columns, and tracks
 * each row's offline state through the offlineStatus column. insert and insertAll upsert rows, and
 * getAll reads every row back synchronously. updateOfflineStatus marks rows of one myRequestId
 * that are not yet marked. deleteOnlineOnlyActions removes every row still unmarked, and delete
 * clears them all. A caller that marks a request with updateOfflineStatus before calling
 * deleteOnlineOnlyActions keeps that request's rows. ManualSigningConverter turns the
 * manualSigning field into text on write and back into an object on read.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.model.ManualSigning;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y0.b_2;
import y0.c_2;

public final class DashboardMyActionDao_Impl implements DashboardMyActionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DatabaseDashboardMyAction> __insertionAdapterOfDatabaseDashboardMyAction;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Shared UPDATE statement; updateOfflineStatus fills its two parameters on each call and
     * releases it afterward.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

    /**
     * Shared DELETE statement that removes only rows whose offlineStatus is NULL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineOnlyActions;

    /**
     * One converter instance serves both the write path in bind and the read path in getAll, so
     * the text in column 25 must round-trip through its two methods.
     */
    private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

    public DashboardMyActionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseDashboardMyAction = new EntityInsertionAdapter<DatabaseDashboardMyAction>(__db) {
            public String createQuery() {
                // There are 26 columns and 26 placeholders; bind indexes 1 to 26 must follow this
                // column order. OR REPLACE means a row that clashes with an existing key
                // overwrites that row rather than failing.
                return "INSERT OR REPLACE INTO `dashboardMyAction` (`actionId`,`myRequestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`manualSigning`,`offlineStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // String fields are null-checked: null goes to the index-only call and a value goes to
            // the call that also takes it. Boolean and int fields are always bound, with no null
            // branch.
            public void bind(k_2 statement,
                             DatabaseDashboardMyAction value) {
                if (value.getActionId() == null) {
                    statement.f0(1);
                } else {
                    statement.r(1, value.getActionId());
                }
                if (value.getMyRequestId() == null) {
                    statement.f0(2);
                } else {
                    statement.r(2, value.getMyRequestId());
                }
                // Booleans are stored as integers, so true is 1 and false is 0; getAll turns them
                // back with != 0, so any non-zero value reads as true.
                final int _tmp = value.isHost() ? 1 : 0;
                statement.G(3, _tmp);
                if (value.getRole() == null) {
                    statement.f0(4);
                } else {
                    statement.r(4, value.getRole());
                }
                final int _tmp_1 = value.getVerifyRecipient() ? 1 : 0;
                statement.G(5, _tmp_1);
                if (value.getVerificationType() == null) {
                    statement.f0(6);
                } else {
                    statement.r(6, value.getVerificationType());
                }
                if (value.getVerificationCode() == null) {
                    statement.f0(7);
                } else {
                    statement.r(7, value.getVerificationCode());
                }
                if (value.getPrivateMessage() == null) {
                    statement.f0(8);
                } else {
                    statement.r(8, value.getPrivateMessage());
                }
                final int _tmp_2 = value.isBulk() ? 1 : 0;
                statement.G(9, _tmp_2);
                if (value.getRequestStatus() == null) {
                    statement.f0(10);
                } else {
                    statement.r(10, value.getRequestStatus());
                }
                final int _tmp_3 = value.isBlocked() ? 1 : 0;
                statement.G(11, _tmp_3);
                if (value.getActionType() == null) {
                    statement.f0(12);
                } else {
                    statement.r(12, value.getActionType());
                }
                if (value.getPrivateNotes() == null) {
                    statement.f0(13);
                } else {
                    statement.r(13, value.getPrivateNotes());
                }
                if (value.getRecipientEmail() == null) {
                    statement.f0(14);
                } else {
                    statement.r(14, value.getRecipientEmail());
                }
                // signingOrder is bound as a number with no null branch and is read back with
                // getInt.
                statement.G(15, value.getSigningOrder());
                if (value.getRecipientName() == null) {
                    statement.f0(16);
                } else {
                    statement.r(16, value.getRecipientName());
                }
                final int _tmp_4 = value.getAllowSigning() ? 1 : 0;
                statement.G(17, _tmp_4);
                if (value.getActionStatus() == null) {
                    statement.f0(18);
                } else {
                    statement.r(18, value.getActionStatus());
                }
                if (value.getRecipientPhoneNumber() == null) {
                    statement.f0(19);
                } else {
                    statement.r(19, value.getRecipientPhoneNumber());
                }
                if (value.getRecipientCountryCode() == null) {
                    statement.f0(20);
                } else {
                    statement.r(20, value.getRecipientCountryCode());
                }
                if (value.getInPersonName() == null) {
                    statement.f0(21);
                } else {
                    statement.r(21, value.getInPersonName());
                }
                if (value.getInPersonEmail() == null) {
                    statement.f0(22);
                } else {
                    statement.r(22, value.getInPersonEmail());
                }
                final int _tmp_5 = value.isRevoked() ? 1 : 0;
                statement.G(23, _tmp_5);
                final int _tmp_6 = value.getResetFailedAttempts() ? 1 : 0;
                statement.G(24, _tmp_6);
                // manualSigning is turned into text by the converter first; if that text is null,
                // it takes the same null branch as the plain String columns.
                String _tmp_7 = __manualSigningConverter.manualSigningToString(value.getManualSigning());
                if (_tmp_7 == null) {
                    statement.f0(25);
                } else {
                    statement.r(25, _tmp_7);
                }
                // offlineStatus is written as given, and a null here leaves the row unmarked. That
                // makes the row a target for both updateOfflineStatus and deleteOnlineOnlyActions.
                if (value.getOfflineStatus() == null) {
                    statement.f0(26);
                } else {
                    statement.r(26, value.getOfflineStatus());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM dashboardMyAction";
            }
        };
        this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Only unmarked rows change. For example, with rows A (offlineStatus NULL) and B
                // (already set) under the same myRequestId, a call updates A alone, so an existing
                // mark is never overwritten. Parameter 1 is the new status because SET comes
                // before WHERE.
                return "UPDATE dashboardMyAction SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
            }
        };
        this.__preparedStmtOfDeleteOnlineOnlyActions = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Any row whose offlineStatus holds a value survives this delete, so marking with
                // updateOfflineStatus is what keeps a request's rows.
                return "DELETE FROM dashboardMyAction WHERE offlineStatus IS NULL";
            }
        };
    }

    /**
     * Clears every row, marked or not, using the same borrow, run in a transaction, roll back on
     * failure and release pattern as the other writes.
     */
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
        k_2 _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.t();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Inserts one entity, despite the parameter name, inside its own transaction; a row with a
     * clashing key replaces the existing one.
     */
    public void insert(DatabaseDashboardMyAction listOfMyActions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDatabaseDashboardMyAction.insert(listOfMyActions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The whole list goes in one transaction, so a failure part-way rolls back the rows already
     * written, and an empty list changes nothing.
     */
    public void insertAll(List<DatabaseDashboardMyAction> listOfMyActions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDatabaseDashboardMyAction.insert(listOfMyActions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<DatabaseDashboardMyAction> getAll() {
        // Unlike an observed query, this runs once, synchronously, on the calling thread, and
        // gives back a fresh list each time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dashboardMyAction", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = c_2.c(this.__db, _statement, false, null);
        try {
            // Column positions are found by name once, before the loop, so rows are read by name
            // regardless of the table's column order.
            int _cursorIndexOfActionId = b_2.e(_cursor, "actionId");
            int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
            int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
            int _cursorIndexOfRole = b_2.e(_cursor, "role");
            int _cursorIndexOfVerifyRecipient = b_2.e(_cursor, "verifyRecipient");
            int _cursorIndexOfVerificationType = b_2.e(_cursor, "verificationType");
            int _cursorIndexOfVerificationCode = b_2.e(_cursor, "verificationCode");
            int _cursorIndexOfPrivateMessage = b_2.e(_cursor, "privateMessage");
            int _cursorIndexOfIsBulk = b_2.e(_cursor, "isBulk");
            int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
            int _cursorIndexOfIsBlocked = b_2.e(_cursor, "isBlocked");
            int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
            int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "privateNotes");
            int _cursorIndexOfRecipientEmail = b_2.e(_cursor, "recipientEmail");
            int _cursorIndexOfSigningOrder = b_2.e(_cursor, "signingOrder");
            int _cursorIndexOfRecipientName = b_2.e(_cursor, "recipientName");
            int _cursorIndexOfAllowSigning = b_2.e(_cursor, "allowSigning");
            int _cursorIndexOfActionStatus = b_2.e(_cursor, "actionStatus");
            int _cursorIndexOfRecipientPhoneNumber = b_2.e(_cursor, "recipientPhoneNumber");
            int _cursorIndexOfRecipientCountryCode = b_2.e(_cursor, "recipientCountryCode");
            int _cursorIndexOfInPersonName = b_2.e(_cursor, "inPersonName");
            int _cursorIndexOfInPersonEmail = b_2.e(_cursor, "inPersonEmail");
            int _cursorIndexOfIsRevoked = b_2.e(_cursor, "isRevoked");
            int _cursorIndexOfResetFailedAttempts = b_2.e(_cursor, "resetFailedAttempts");
            int _cursorIndexOfManualSigning = b_2.e(_cursor, "manualSigning");
            int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
            // Pre-sized to the row count; an empty table yields an empty list.
            final List<DatabaseDashboardMyAction> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpActionId;
                if (_cursor.isNull(_cursorIndexOfActionId)) {
                    _tmpActionId = null;
                } else {
                    _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
                }
                String _tmpMyRequestId;
                if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
                    _tmpMyRequestId = null;
                } else {
                    _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
                }
                // Integer columns are turned back into booleans: 0 becomes false, and any other
                // value becomes true.
                final boolean _tmpIsHost;
                final int _tmp = _cursor.getInt(_cursorIndexOfIsHost);
                _tmpIsHost = _tmp != 0;
                String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final boolean _tmpVerifyRecipient;
                final int _tmp_1 = _cursor.getInt(_cursorIndexOfVerifyRecipient);
                _tmpVerifyRecipient = _tmp_1 != 0;
                String _tmpVerificationType;
                if (_cursor.isNull(_cursorIndexOfVerificationType)) {
                    _tmpVerificationType = null;
                } else {
                    _tmpVerificationType = _cursor.getString(_cursorIndexOfVerificationType);
                }
                String _tmpVerificationCode;
                if (_cursor.isNull(_cursorIndexOfVerificationCode)) {
                    _tmpVerificationCode = null;
                } else {
                    _tmpVerificationCode = _cursor.getString(_cursorIndexOfVerificationCode);
                }
                String _tmpPrivateMessage;
                if (_cursor.isNull(_cursorIndexOfPrivateMessage)) {
                    _tmpPrivateMessage = null;
                } else {
                    _tmpPrivateMessage = _cursor.getString(_cursorIndexOfPrivateMessage);
                }
                final boolean _tmpIsBulk;
                final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsBulk);
                _tmpIsBulk = _tmp_2 != 0;
                String _tmpRequestStatus;
                if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
                    _tmpRequestStatus = null;
                } else {
                    _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
                }
                final boolean _tmpIsBlocked;
                final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsBlocked);
                _tmpIsBlocked = _tmp_3 != 0;
                String _tmpActionType;
                if (_cursor.isNull(_cursorIndexOfActionType)) {
                    _tmpActionType = null;
                } else {
                    _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
                }
                String _tmpPrivateNotes;
                if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
                    _tmpPrivateNotes = null;
                } else {
                    _tmpPrivateNotes = _cursor.getString(_cursorIndexOfPrivateNotes);
                }
                String _tmpRecipientEmail;
                if (_cursor.isNull(_cursorIndexOfRecipientEmail)) {
                    _tmpRecipientEmail = null;
                } else {
                    _tmpRecipientEmail = _cursor.getString(_cursorIndexOfRecipientEmail);
                }
                // Read with getInt and no null check, matching the write side, which binds
                // signingOrder without a null branch.
                final int _tmpSigningOrder;
                _tmpSigningOrder = _cursor.getInt(_cursorIndexOfSigningOrder);
                String _tmpRecipientName;
                if (_cursor.isNull(_cursorIndexOfRecipientName)) {
                    _tmpRecipientName = null;
                } else {
                    _tmpRecipientName = _cursor.getString(_cursorIndexOfRecipientName);
                }
                final boolean _tmpAllowSigning;
                final int _tmp_4 = _cursor.getInt(_cursorIndexOfAllowSigning);
                _tmpAllowSigning = _tmp_4 != 0;
                String _tmpActionStatus;
                if (_cursor.isNull(_cursorIndexOfActionStatus)) {
                    _tmpActionStatus = null;
                } else {
                    _tmpActionStatus = _cursor.getString(_cursorIndexOfActionStatus);
                }
                String _tmpRecipientPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfRecipientPhoneNumber)) {
                    _tmpRecipientPhoneNumber = null;
                } else {
                    _tmpRecipientPhoneNumber = _cursor.getString(_cursorIndexOfRecipientPhoneNumber);
                }
                String _tmpRecipientCountryCode;
                if (_cursor.isNull(_cursorIndexOfRecipientCountryCode)) {
                    _tmpRecipientCountryCode = null;
                } else {
                    _tmpRecipientCountryCode = _cursor.getString(_cursorIndexOfRecipientCountryCode);
                }
                String _tmpInPersonName;
                if (_cursor.isNull(_cursorIndexOfInPersonName)) {
                    _tmpInPersonName = null;
                } else {
                    _tmpInPersonName = _cursor.getString(_cursorIndexOfInPersonName);
                }
                String _tmpInPersonEmail;
                if (_cursor.isNull(_cursorIndexOfInPersonEmail)) {
                    _tmpInPersonEmail = null;
                } else {
                    _tmpInPersonEmail = _cursor.getString(_cursorIndexOfInPersonEmail);
                }
                final boolean _tmpIsRevoked;
                final int _tmp_5 = _cursor.getInt(_cursorIndexOfIsRevoked);
                _tmpIsRevoked = _tmp_5 != 0;
                final boolean _tmpResetFailedAttempts;
                final int _tmp_6 = _cursor.getInt(_cursorIndexOfResetFailedAttempts);
                _tmpResetFailedAttempts = _tmp_6 != 0;
                // The raw text is read with a null check first, and the converter gets the result
                // either way; what a null manualSigning column becomes is up to
                // stringToManualSigning.
                String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfManualSigning)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfManualSigning);
                }
                final ManualSigning _tmpManualSigning = __manualSigningConverter.stringToManualSigning(_tmp_7);
                String _tmpOfflineStatus;
                if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                    _tmpOfflineStatus = null;
                } else {
                    _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
                }
                // Arguments follow the same 26-field order as the INSERT column list; a change to
                // the entity's constructor order has to be matched here.
                _result.add(new DatabaseDashboardMyAction(_tmpActionId, _tmpMyRequestId, _tmpIsHost, _tmpRole, _tmpVerifyRecipient, _tmpVerificationType, _tmpVerificationCode, _tmpPrivateMessage, _tmpIsBulk, _tmpRequestStatus, _tmpIsBlocked, _tmpActionType, _tmpPrivateNotes, _tmpRecipientEmail, _tmpSigningOrder, _tmpRecipientName, _tmpAllowSigning, _tmpActionStatus, _tmpRecipientPhoneNumber, _tmpRecipientCountryCode, _tmpInPersonName, _tmpInPersonEmail, _tmpIsRevoked, _tmpResetFailedAttempts, _tmpManualSigning, _tmpOfflineStatus));
            }
            return _result;
        } finally {
            // The query object is released in finally right after the cursor closes, because this
            // synchronous read never uses it again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row not marked by updateOfflineStatus in one transaction. A failure rolls it
     * back and still releases the shared statement.
     */
    public void deleteOnlineOnlyActions() {
        this.__db.assertNotSuspendingTransaction();
        k_2 _stmt = this.__preparedStmtOfDeleteOnlineOnlyActions.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.t();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOnlineOnlyActions.release(_stmt);
        }
    }

    /**
     * Parameters are bound before the transaction opens, so the statement is filled even if
     * beginTransaction later fails; the finally block releases it only once it has run.
     */
    public void updateOfflineStatus(String myRequestId, String offlineStatus) {
        this.__db.assertNotSuspendingTransaction();
        k_2 _stmt = this.__preparedStmtOfUpdateOfflineStatus.acquire();
        if (offlineStatus == null) {
            _stmt.f0(1);
        } else {
            _stmt.r(1, offlineStatus);
        }
        // With a null myRequestId, the condition myRequestId = NULL is never true in SQL, so no
        // row changes. With a null offlineStatus, matching rows stay NULL, so there is no visible
        // effect either.
        if (myRequestId == null) {
            _stmt.f0(2);
        } else {
            _stmt.r(2, myRequestId);
        }
        this.__db.beginTransaction();
        try {
            // Runs inside the transaction, and setTransactionSuccessful is reached only if it
            // returns normally; otherwise endTransaction rolls back the update.
            _stmt.t();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOfflineStatus.release(_stmt);
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
