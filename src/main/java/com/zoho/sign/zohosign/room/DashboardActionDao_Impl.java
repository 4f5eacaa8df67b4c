/*
 * Keeps a local copy of dashboard action rows in the `dashboardAction` table through Room: it
 * writes lists of rows, clears the table, and reads the whole table back into objects. The
 * constructor prepares an INSERT OR REPLACE adapter, whose bind writes 28 fields by position, and
 * a shared statement that clears the table. insert and delete each run inside their own
 * transaction. getAllLiveData runs a SELECT * on the calling thread and maps each cursor row back
 * into a DatabaseDashboardAction, undoing the write-side conversions: 1 or 0 back to booleans, and
 * manual-signing text back through ManualSigningConverter. One converter instance serves both
 * directions.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.model.ManualSigning;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import y0.b_2;
import y0.c_2;

@SuppressWarnings("unchecked")
public final class DashboardActionDao_Impl implements DashboardActionDao {
    /**
     * Database that owns the insertion adapter, the shared delete statement and the cursor opened
     * by getAllLiveData.
     */
    private final RoomDatabase __db;

    /**
     * Created once; its insert(List) compiles the SQL from createQuery and calls bind for each
     * entity in list order.
     */
    private final EntityInsertionAdapter<DatabaseDashboardAction> __insertionAdapterOfDatabaseDashboardAction;

    /**
     * Used in both directions: manualSigningToString when binding position 28, and
     * stringToManualSigning when reading the manualSigning column.
     */
    private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

    /**
     * Compiled once, then lent out by acquire and handed back by release, so repeated clears reuse
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DashboardActionDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter reads __manualSigningConverter through the enclosing instance.
        // Field initializers run before this constructor body, so the converter exists before bind
        // can be called.
        this.__insertionAdapterOfDatabaseDashboardAction = new EntityInsertionAdapter<DatabaseDashboardAction>(__db) {
            @Override
            public String createQuery() {
                // When a row clashes with an existing row's primary key or a unique column, SQLite
                // deletes the old row and writes this one, so a second insert of the same action
                // overwrites it. bind fills placeholders 1 to 28 in this column order.
                return "INSERT OR REPLACE INTO `dashboardAction` (`actionId`,`requestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`hasPayment`,`cloudProviderName`,`cloudProviderId`,`manualSigning`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(k_2 statement, final DatabaseDashboardAction entity) {
                // Every text field has a null branch and a non-null branch that write the same
                // position. Positions follow the column list; for example, 2 is requestId and 18
                // is actionStatus.
                if (entity.getActionId() == null) {
                    statement.f0(1);
                } else {
                    statement.r(1, entity.getActionId());
                }
                if (entity.getRequestId() == null) {
                    statement.f0(2);
                } else {
                    statement.r(2, entity.getRequestId());
                }
                final int _tmp;
                // Booleans become integers, true as 1 and false as 0, and getAllLiveData turns
                // them back with != 0.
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
                // signingOrder is written as a plain number, with no null branch.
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
                // cloudProviderId is widened to long for writing (for example, 3 becomes 3L) and
                // getAllLiveData reads it back with getInt.
                statement.G(27, (long) (entity.getCloudProviderId()));
                // Only the converter's text output is null-checked, so whether position 28 takes
                // the null branch depends on what manualSigningToString returns.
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
                // There is no WHERE clause, so every dashboardAction row is removed.
                final String _query = "DELETE FROM dashboardAction";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final List<DatabaseDashboardAction> dashboardActions) {
        // Room check that rejects this blocking call when it is made inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // One transaction spans the list, so the table receives either the whole list or none of
        // it. A failure on any entity rolls back every row written before it, and an empty list
        // commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDatabaseDashboardAction.insert(dashboardActions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back to the pool even if the delete throws.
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

    /**
     * Although the name suggests otherwise, this returns a plain List. It runs the SELECT on the
     * calling thread and returns a snapshot, and later changes to the table do not reach a list
     * already returned.
     */
    @Override
    public List<DatabaseDashboardAction> getAllLiveData() {
        final String _sql = "SELECT * FROM dashboardAction";
        // Zero arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened outside the try but closed in its finally block, so it is released
        // even when mapping a row throws.
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
            // Each column position is resolved once by name before the loop and reused for every
            // row. The mapping therefore follows column names, not the order in which SELECT *
            // returns columns.
            final int _cursorIndexOfActionId = b_2.e(_cursor, "actionId");
            final int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
            final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
            final int _cursorIndexOfRole = b_2.e(_cursor, "role");
            final int _cursorIndexOfVerifyRecipient = b_2.e(_cursor, "verifyRecipient");
            final int _cursorIndexOfVerificationType = b_2.e(_cursor, "verificationType");
            final int _cursorIndexOfVerificationCode = b_2.e(_cursor, "verificationCode");
            final int _cursorIndexOfPrivateMessage = b_2.e(_cursor, "privateMessage");
            final int _cursorIndexOfIsBulk = b_2.e(_cursor, "isBulk");
            final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
            final int _cursorIndexOfIsBlocked = b_2.e(_cursor, "isBlocked");
            final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
            final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "privateNotes");
            final int _cursorIndexOfRecipientEmail = b_2.e(_cursor, "recipientEmail");
            final int _cursorIndexOfSigningOrder = b_2.e(_cursor, "signingOrder");
            final int _cursorIndexOfRecipientName = b_2.e(_cursor, "recipientName");
            final int _cursorIndexOfAllowSigning = b_2.e(_cursor, "allowSigning");
            final int _cursorIndexOfActionStatus = b_2.e(_cursor, "actionStatus");
            final int _cursorIndexOfRecipientPhoneNumber = b_2.e(_cursor, "recipientPhoneNumber");
            final int _cursorIndexOfRecipientCountryCode = b_2.e(_cursor, "recipientCountryCode");
            final int _cursorIndexOfInPersonName = b_2.e(_cursor, "inPersonName");
            final int _cursorIndexOfInPersonEmail = b_2.e(_cursor, "inPersonEmail");
            final int _cursorIndexOfIsRevoked = b_2.e(_cursor, "isRevoked");
            final int _cursorIndexOfResetFailedAttempts = b_2.e(_cursor, "resetFailedAttempts");
            final int _cursorIndexOfHasPayment = b_2.e(_cursor, "hasPayment");
            final int _cursorIndexOfCloudProviderName = b_2.e(_cursor, "cloudProviderName");
            final int _cursorIndexOfCloudProviderId = b_2.e(_cursor, "cloudProviderId");
            // manualSigning is read as text; the converter, not the cursor, produces the
            // ManualSigning object.
            final int _cursorIndexOfManualSigning = b_2.e(_cursor, "manualSigning");
            // Sized to the row count; an empty table gives an empty list, never null.
            final List<DatabaseDashboardAction> _result = new ArrayList<DatabaseDashboardAction>(_cursor.getCount());
            // Each row is read field by field in constructor order and becomes one
            // DatabaseDashboardAction.
            while(_cursor.moveToNext()) {
                final DatabaseDashboardAction _item;
                final String _tmpActionId;
                // A SQL NULL in a text column is kept as null rather than read with getString.
                if (_cursor.isNull(_cursorIndexOfActionId)) {
                    _tmpActionId = null;
                } else {
                    _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
                }
                final String _tmpRequestId;
                if (_cursor.isNull(_cursorIndexOfRequestId)) {
                    _tmpRequestId = null;
                } else {
                    _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                }
                final boolean _tmpIsHost;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsHost);
                // Integer flags become booleans again with != 0, mirroring the 1 or 0 written by
                // bind; for example, 1 gives true and 0 gives false.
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
                // isBulk, and the isBlocked, allowSigning, isRevoked, resetFailedAttempts and
                // hasPayment flags further down, are decoded the same way.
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
                // signingOrder is read with getInt and has no null check, matching the write side,
                // which has no null branch for it.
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
                final boolean _tmpHasPayment;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfHasPayment);
                _tmpHasPayment = _tmp_7 != 0;
                final String _tmpCloudProviderName;
                if (_cursor.isNull(_cursorIndexOfCloudProviderName)) {
                    _tmpCloudProviderName = null;
                } else {
                    _tmpCloudProviderName = _cursor.getString(_cursorIndexOfCloudProviderName);
                }
                final int _tmpCloudProviderId;
                // Read as int although bind wrote it as a long; for example, 3L stored reads back
                // as 3.
                _tmpCloudProviderId = _cursor.getInt(_cursorIndexOfCloudProviderId);
                final ManualSigning _tmpManualSigning;
                final String _tmp_8;
                // The stored text, or null for a SQL NULL, is handed to stringToManualSigning.
                // What the null case produces is left to the converter and not decided here.
                if (_cursor.isNull(_cursorIndexOfManualSigning)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfManualSigning);
                }
                _tmpManualSigning = __manualSigningConverter.stringToManualSigning(_tmp_8);
                // Arguments must follow the constructor's parameter order exactly. Swapping two
                // values of the same type, such as role and verificationType, would still compile
                // but would put them in the wrong fields.
                _item = new DatabaseDashboardAction(_tmpActionId,_tmpRequestId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts,_tmpHasPayment,_tmpCloudProviderName,_tmpCloudProviderId,_tmpManualSigning);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping finishes or throws, so the cursor is never left open when this
            // method exits.
            _cursor.close();
            _statement.N();
        }
    }
}
