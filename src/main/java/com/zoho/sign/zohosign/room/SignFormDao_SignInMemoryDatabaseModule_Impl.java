/*
 * Maps DatabaseSignForm objects to and from rows of the SignForm SQLite table through Room. The
 * constructor prepares two reusable statements on the shared RoomDatabase. One is an
 * insert-or-replace adapter that binds the entity's nineteen fields by position; the other deletes
 * every row. insertAll and delete write synchronously inside a transaction. loadSignForms and
 * getSignFormDetail return LiveData whose query runs through the database's invalidation tracker
 * and runs again whenever the SignForm table changes. Booleans are stored as 0 or 1, and any
 * nonzero value reads back as true.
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

import com.zoho.sign.zohosign.signform.entity.DatabaseSignForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SignFormDao_SignInMemoryDatabaseModule_Impl implements SignFormDao {
    /**
     * Database that every statement and transaction goes through; the caller passes itself in and
     * owns it.
     */
    private final RoomDatabase __db;
    /**
     * Reused for each insert; its bind positions must follow the column order written in the
     * INSERT text it returns.
     */
    private final EntityInsertionAdapter<DatabaseSignForm> __insertionAdapterOfDatabaseSignForm;
    /**
     * Shared delete statement; each acquire must be paired with a release so the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public SignFormDao_SignInMemoryDatabaseModule_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDatabaseSignForm = new EntityInsertionAdapter<DatabaseSignForm>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DatabaseSignForm value) {
                if (value.getSignFormId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSignFormId());
                }
                // Numeric fields bind as SQLite integers whatever their Java width, so
                // responseCount and createdTime both go through bindLong.
                statement.bindLong(2, value.getCreatedTime());
                statement.bindLong(3, value.getResponseCount());
                if (value.getFormStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getFormStatus());
                }
                int _tmp = value.getAllowContinueSigning() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (value.getVerificationType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getVerificationType());
                }
                statement.bindLong(7, value.getMaxUsageLimit());
                if (value.getFormLink() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFormLink());
                }
                if (value.getTemplateName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getTemplateName());
                }
                statement.bindLong(10, value.getModifiedTime());
                int _tmp_1 = value.getRestrictUsageLimit() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
                if (value.getTemplateId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getTemplateId());
                }
                if (value.getOwnerFirstName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOwnerFirstName());
                }
                statement.bindLong(14, value.getValidity());
                int _tmp_2 = value.getBlockDuplicateSubmission() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                if (value.getFormName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getFormName());
                }
                int _tmp_3 = value.getVerifyEmail() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                int _tmp_4 = value.isExpiring() ? 1 : 0;
                statement.bindLong(18, _tmp_4);
                if (value.getSenderEmail() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getSenderEmail());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Because signFormId is the primary key, OR REPLACE overwrites the whole row that
                // already holds that id. A new column needs a name here, a placeholder and a
                // matching bind position above.
                return "INSERT OR REPLACE INTO `SignForm` (`signFormId`,`createdTime`,`responseCount`,`formStatus`,`allowContinueSigning`,`verificationType`,`maxUsageLimit`,`formLink`,`templateName`,`modifiedTime`,`restrictUsageLimit`,`templateId`,`ownerFirstName`,`validity`,`blockDuplicateSubmission`,`formName`,`verifyEmail`,`isExpiring`,`senderEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so every row is removed and the table is left empty.
                return "DELETE FROM signform";
            }
        };
    }

    @Override // com.zoho.sign.zohosign.room.SignFormDao
    public void insertAll(List<DatabaseSignForm> list) {
        // Fails fast if this thread is inside a suspending Room transaction, where this blocking
        // call is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row throws, endTransaction runs without
        // the success mark and none of the rows are kept.
        this.__db.beginTransaction();
        try {
            // Rows go in list order, so when an id appears twice in the list the later entry
            // replaces the earlier one. An empty list commits nothing.
            this.__insertionAdapterOfDatabaseSignForm.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.zoho.sign.zohosign.room.SignFormDao
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. The finally block releases it
        // even when execute throws, so the shared statement is always returned.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // Runs the same delete-all text on every call; there are no arguments to bind.
            _stmt.execute();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override // com.zoho.sign.zohosign.room.SignFormDao
    public LiveData<List<DatabaseSignForm>> loadSignForms() {
        // The query is acquired once per LiveData, takes no arguments, and is reused on every run
        // of call().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM signform", 0);
        // The LiveData watches the signform table. Each commit that touches that table runs call()
        // again on a background executor, so observers receive a fresh list. The false means the
        // read is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"signform"}, false, new Callable<List<DatabaseSignForm>>() {
            @Override // java.util.concurrent.Callable
            public List<DatabaseSignForm> call() throws Exception {
                Cursor _cursor = DBUtil.query(SignFormDao_SignInMemoryDatabaseModule_Impl.this.__db, _statement, false, null);
                try {
                    // Column indices are resolved once by name before the loop. A missing column
                    // throws here rather than letting the loop read the wrong slot.
                    int _cursorIndexOfSignFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "signFormId");
                    int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
                    int _cursorIndexOfFormStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "formStatus");
                    int _cursorIndexOfAllowContinueSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allowContinueSigning");
                    int _cursorIndexOfVerificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationType");
                    int _cursorIndexOfMaxUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsageLimit");
                    int _cursorIndexOfFormLink = CursorUtil.getColumnIndexOrThrow(_cursor, "formLink");
                    int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
                    int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
                    int _cursorIndexOfRestrictUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUsageLimit");
                    int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
                    int _cursorIndexOfOwnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFirstName");
                    int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
                    int _cursorIndexOfBlockDuplicateSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "blockDuplicateSubmission");
                    int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "formName");
                    int _cursorIndexOfVerifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyEmail");
                    int _cursorIndexOfIsExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiring");
                    int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
                    // The list is sized to the row count, so an empty table gives an empty list,
                    // never null.
                    List<DatabaseSignForm> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each string column is checked for SQL NULL first, because getString
                        // alone would not tell null apart from text.
                        String _tmpSignFormId = _cursor.isNull(_cursorIndexOfSignFormId) ? null : _cursor.getString(_cursorIndexOfSignFormId);
                        long _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                        int _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                        String _tmpFormStatus = _cursor.isNull(_cursorIndexOfFormStatus) ? null : _cursor.getString(_cursorIndexOfFormStatus);
                        // The integer column becomes a boolean: 0 is false, and any other value,
                        // such as 1 or 2, is true.
                        int _tmp = _cursor.getInt(_cursorIndexOfAllowContinueSigning);
                        boolean _tmpAllowContinueSigning = _tmp != 0;
                        String _tmpVerificationType = _cursor.isNull(_cursorIndexOfVerificationType) ? null : _cursor.getString(_cursorIndexOfVerificationType);
                        int _tmpMaxUsageLimit = _cursor.getInt(_cursorIndexOfMaxUsageLimit);
                        String _tmpFormLink = _cursor.isNull(_cursorIndexOfFormLink) ? null : _cursor.getString(_cursorIndexOfFormLink);
                        String _tmpTemplateName = _cursor.isNull(_cursorIndexOfTemplateName) ? null : _cursor.getString(_cursorIndexOfTemplateName);
                        long _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                        int _tmp_1_1 = _cursor.getInt(_cursorIndexOfRestrictUsageLimit);
                        boolean _tmpRestrictUsageLimit = _tmp_1_1 != 0;
                        String _tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
                        String _tmpOwnerFirstName = _cursor.isNull(_cursorIndexOfOwnerFirstName) ? null : _cursor.getString(_cursorIndexOfOwnerFirstName);
                        long _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
                        int _tmp_2_1 = _cursor.getInt(_cursorIndexOfBlockDuplicateSubmission);
                        boolean _tmpBlockDuplicateSubmission = _tmp_2_1 != 0;
                        String _tmpFormName = _cursor.isNull(_cursorIndexOfFormName) ? null : _cursor.getString(_cursorIndexOfFormName);
                        int _tmp_3_1 = _cursor.getInt(_cursorIndexOfVerifyEmail);
                        boolean _tmpVerifyEmail = _tmp_3_1 != 0;
                        int _tmp_4 = _cursor.getInt(_cursorIndexOfIsExpiring);
                        boolean _tmpIsExpiring = _tmp_4 != 0;
                        String _tmpSenderEmail = _cursor.isNull(_cursorIndexOfSenderEmail) ? null : _cursor.getString(_cursorIndexOfSenderEmail);
                        // The arguments must follow the order of DatabaseSignForm's constructor
                        // parameters. Swapping two neighbouring fields of the same type would
                        // still compile and would mix up their values.
                        DatabaseSignForm _item = new DatabaseSignForm(_tmpSignFormId, _tmpCreatedTime, _tmpResponseCount, _tmpFormStatus, _tmpAllowContinueSigning, _tmpVerificationType, _tmpMaxUsageLimit, _tmpFormLink, _tmpTemplateName, _tmpModifiedTime, _tmpRestrictUsageLimit, _tmpTemplateId, _tmpOwnerFirstName, _tmpValidity, _tmpBlockDuplicateSubmission, _tmpFormName, _tmpVerifyEmail, _tmpIsExpiring, _tmpSenderEmail);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup throws, so each run of the
                    // query leaves no cursor open.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the callable is garbage collected, because
            // the LiveData may run it again at any time until then.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.zoho.sign.zohosign.room.SignFormDao
    public LiveData<DatabaseSignForm> getSignFormDetail(String signFormId) {
        // The id is matched with LIKE, so '%' and '_' inside signFormId act as wildcards, and
        // ASCII letters match regardless of case.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM signform WHERE signFormId LIKE ?", 1);
        // The argument is bound once, when the LiveData is created, and every later run queries
        // the same id.
        if (signFormId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, signFormId);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"signform"}, false, new Callable<DatabaseSignForm>() {
            @Override // java.util.concurrent.Callable
            public DatabaseSignForm call() throws Exception {
                DatabaseSignForm _result;
                // The query runs against the same statement each time, so the result always
                // reflects the table's current state for that one id.
                Cursor _cursor = DBUtil.query(SignFormDao_SignInMemoryDatabaseModule_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfSignFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "signFormId");
                    int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
                    int _cursorIndexOfFormStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "formStatus");
                    int _cursorIndexOfAllowContinueSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allowContinueSigning");
                    int _cursorIndexOfVerificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationType");
                    int _cursorIndexOfMaxUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsageLimit");
                    int _cursorIndexOfFormLink = CursorUtil.getColumnIndexOrThrow(_cursor, "formLink");
                    int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
                    int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
                    int _cursorIndexOfRestrictUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUsageLimit");
                    int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
                    int _cursorIndexOfOwnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFirstName");
                    int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
                    int _cursorIndexOfBlockDuplicateSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "blockDuplicateSubmission");
                    int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "formName");
                    int _cursorIndexOfVerifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyEmail");
                    int _cursorIndexOfIsExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiring");
                    int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
                    // Only the first matching row is read. When nothing matches, the result is
                    // null, and observers must handle that value.
                    if (_cursor.moveToFirst()) {
                        String _tmpSignFormId = _cursor.isNull(_cursorIndexOfSignFormId) ? null : _cursor.getString(_cursorIndexOfSignFormId);
                        long _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                        int _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
                        String _tmpFormStatus = _cursor.isNull(_cursorIndexOfFormStatus) ? null : _cursor.getString(_cursorIndexOfFormStatus);
                        int _tmp = _cursor.getInt(_cursorIndexOfAllowContinueSigning);
                        boolean _tmpAllowContinueSigning = _tmp != 0;
                        String _tmpVerificationType = _cursor.isNull(_cursorIndexOfVerificationType) ? null : _cursor.getString(_cursorIndexOfVerificationType);
                        int _tmpMaxUsageLimit = _cursor.getInt(_cursorIndexOfMaxUsageLimit);
                        String _tmpFormLink = _cursor.isNull(_cursorIndexOfFormLink) ? null : _cursor.getString(_cursorIndexOfFormLink);
                        String _tmpTemplateName = _cursor.isNull(_cursorIndexOfTemplateName) ? null : _cursor.getString(_cursorIndexOfTemplateName);
                        long _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                        int _tmp_1_1 = _cursor.getInt(_cursorIndexOfRestrictUsageLimit);
                        boolean _tmpRestrictUsageLimit = _tmp_1_1 != 0;
                        String _tmpTemplateId = _cursor.isNull(_cursorIndexOfTemplateId) ? null : _cursor.getString(_cursorIndexOfTemplateId);
                        String _tmpOwnerFirstName = _cursor.isNull(_cursorIndexOfOwnerFirstName) ? null : _cursor.getString(_cursorIndexOfOwnerFirstName);
                        long _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
                        int _tmp_2 = _cursor.getInt(_cursorIndexOfBlockDuplicateSubmission);
                        boolean _tmpBlockDuplicateSubmission = _tmp_2 != 0;
                        String _tmpFormName = _cursor.isNull(_cursorIndexOfFormName) ? null : _cursor.getString(_cursorIndexOfFormName);
                        int _tmp_3_1 = _cursor.getInt(_cursorIndexOfVerifyEmail);
                        boolean _tmpVerifyEmail = _tmp_3_1 != 0;
                        int _tmp_4 = _cursor.getInt(_cursorIndexOfIsExpiring);
                        boolean _tmpIsExpiring = _tmp_4 != 0;
                        // senderEmail is read inline, with the same null check as the other string
                        // columns.
                        _result = new DatabaseSignForm(_tmpSignFormId, _tmpCreatedTime, _tmpResponseCount, _tmpFormStatus, _tmpAllowContinueSigning, _tmpVerificationType, _tmpMaxUsageLimit, _tmpFormLink, _tmpTemplateName, _tmpModifiedTime, _tmpRestrictUsageLimit, _tmpTemplateId, _tmpOwnerFirstName, _tmpValidity, _tmpBlockDuplicateSubmission, _tmpFormName, _tmpVerifyEmail, _tmpIsExpiring, _cursor.isNull(_cursorIndexOfSenderEmail) ? null : _cursor.getString(_cursorIndexOfSenderEmail));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Every stored field is a String, a number or a boolean, so no type converters are needed. The
     * database's getRequiredTypeConverters reads this list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
