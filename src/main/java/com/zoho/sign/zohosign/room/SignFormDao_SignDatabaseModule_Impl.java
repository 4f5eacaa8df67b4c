/*
 * Reads and writes the signform table. insertAll and delete change rows inside their own
 * transactions. loadSignForms and getSignFormDetail return LiveData whose query Room's
 * invalidation tracker re-runs after each change to that table, so a committed insert or delete
 * makes active observers re-query and receive newly built objects. Both reads map a cursor row to
 * DatabaseSignForm the same way: they find nineteen columns by name, read strings as nullable, and
 * read booleans as integers where nonzero means true. The database, insertion adapter and shared
 * delete statement are set up once in the constructor and reused by every call.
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

public final class SignFormDao_SignDatabaseModule_Impl implements SignFormDao {
  /**
   * The database shared by the adapter, the shared statement and both LiveData queries; every
   * statement here runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes each DatabaseSignForm with the INSERT OR REPLACE statement built below. For a batch, it
   * acquires one statement and reuses it for every element.
   */
  private final EntityInsertionAdapter<DatabaseSignForm> __insertionAdapterOfDatabaseSignForm;

  /**
   * One compiled DELETE shared across calls. acquire hands it out and release returns it, so each
   * delete gives it back in its finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SignFormDao_SignDatabaseModule_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSignForm = new EntityInsertionAdapter<DatabaseSignForm>(__db) {
      @Override
      public String createQuery() {
        // The nineteen placeholders are bound by position in bind below, so the column list and
        // the bind indices must change together. OR REPLACE deletes and rewrites any row that
        // clashes with a unique or primary key constraint, so re-inserting a form refreshes it
        // rather than failing.
        return "INSERT OR REPLACE INTO `SignForm` (`signFormId`,`createdTime`,`responseCount`,`formStatus`,`allowContinueSigning`,`verificationType`,`maxUsageLimit`,`formLink`,`templateName`,`modifiedTime`,`restrictUsageLimit`,`templateId`,`ownerFirstName`,`validity`,`blockDuplicateSubmission`,`formName`,`verifyEmail`,`isExpiring`,`senderEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseSignForm value) {
        // Nullable string fields bind SQL NULL when null. The numeric fields createdTime,
        // responseCount, maxUsageLimit, modifiedTime and validity go straight to bindLong.
        if (value.getSignFormId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSignFormId());
        }
        stmt.bindLong(2, value.getCreatedTime());
        stmt.bindLong(3, value.getResponseCount());
        if (value.getFormStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormStatus());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The reads below turn
        // them back with a nonzero test.
        final int _tmp;
        _tmp = value.getAllowContinueSigning() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getVerificationType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVerificationType());
        }
        stmt.bindLong(7, value.getMaxUsageLimit());
        if (value.getFormLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFormLink());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTemplateName());
        }
        stmt.bindLong(10, value.getModifiedTime());
        final int _tmp_1;
        _tmp_1 = value.getRestrictUsageLimit() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getTemplateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplateId());
        }
        if (value.getOwnerFirstName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOwnerFirstName());
        }
        stmt.bindLong(14, value.getValidity());
        final int _tmp_2;
        _tmp_2 = value.getBlockDuplicateSubmission() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (value.getFormName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFormName());
        }
        final int _tmp_3;
        _tmp_3 = value.getVerifyEmail() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isExpiring() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        if (value.getSenderEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSenderEmail());
        }
      }
    };
    // Clears every row. SQLite table names are case-insensitive, so signform here and SignForm in
    // the insert name the same table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM signform";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseSignForm> value) {
    // Throws if a suspending transaction is open on the caller's coroutine context while this
    // thread is outside it, so this blocking write cannot escape that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in turn within one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty list commits nothing.
      __insertionAdapterOfDatabaseSignForm.insert(value);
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
      // The affected row count from executeUpdateDelete is discarded, since delete returns
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in the finally after endTransaction, so the compiled statement returns to the
      // shared slot even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DatabaseSignForm>> loadSignForms() {
    final String _sql = "SELECT * FROM signform";
    // Takes zero bind arguments. The pooled query object is acquired once here and reused by every
    // re-run of the callable, so it is not released at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the callable with the invalidation tracker for the signform table. The returned
    // LiveData runs it when it becomes active and again after each change to that table; the false
    // flag means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"signform"}, false, new Callable<List<DatabaseSignForm>>() {
      @Override
      public List<DatabaseSignForm> call() throws Exception {
        // Runs afresh on each re-query. The cursor is not copied, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run, before the row loop. A missing column
          // throws and fails this run instead of reading the wrong column. Because lookup is by
          // name, SELECT * works whatever order the table stores its columns in.
          final int _cursorIndexOfSignFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "signFormId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
          final int _cursorIndexOfFormStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "formStatus");
          final int _cursorIndexOfAllowContinueSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allowContinueSigning");
          final int _cursorIndexOfVerificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationType");
          final int _cursorIndexOfMaxUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsageLimit");
          final int _cursorIndexOfFormLink = CursorUtil.getColumnIndexOrThrow(_cursor, "formLink");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          final int _cursorIndexOfRestrictUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUsageLimit");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfOwnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFirstName");
          final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
          final int _cursorIndexOfBlockDuplicateSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "blockDuplicateSubmission");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "formName");
          final int _cursorIndexOfVerifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyEmail");
          final int _cursorIndexOfIsExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiring");
          final int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
          // Pre-sized to the row count. An empty table yields an empty list, never null.
          final List<DatabaseSignForm> _result = new ArrayList<DatabaseSignForm>(_cursor.getCount());
          // Each row becomes a new DatabaseSignForm, so observers get fresh objects on every run
          // rather than updated ones.
          while(_cursor.moveToNext()) {
            final DatabaseSignForm _item;
            final String _tmpSignFormId;
            // String columns are checked with isNull first, so a stored NULL becomes a Java null.
            // Numeric and boolean columns are read directly, without that check.
            if (_cursor.isNull(_cursorIndexOfSignFormId)) {
              _tmpSignFormId = null;
            } else {
              _tmpSignFormId = _cursor.getString(_cursorIndexOfSignFormId);
            }
            final long _tmpCreatedTime;
            // createdTime, modifiedTime and validity are read as long, and responseCount and
            // maxUsageLimit as int, matching how the constructor receives them.
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final int _tmpResponseCount;
            _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
            final String _tmpFormStatus;
            if (_cursor.isNull(_cursorIndexOfFormStatus)) {
              _tmpFormStatus = null;
            } else {
              _tmpFormStatus = _cursor.getString(_cursorIndexOfFormStatus);
            }
            final boolean _tmpAllowContinueSigning;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowContinueSigning);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 would
            // also give true.
            _tmpAllowContinueSigning = _tmp != 0;
            final String _tmpVerificationType;
            if (_cursor.isNull(_cursorIndexOfVerificationType)) {
              _tmpVerificationType = null;
            } else {
              _tmpVerificationType = _cursor.getString(_cursorIndexOfVerificationType);
            }
            final int _tmpMaxUsageLimit;
            _tmpMaxUsageLimit = _cursor.getInt(_cursorIndexOfMaxUsageLimit);
            final String _tmpFormLink;
            if (_cursor.isNull(_cursorIndexOfFormLink)) {
              _tmpFormLink = null;
            } else {
              _tmpFormLink = _cursor.getString(_cursorIndexOfFormLink);
            }
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            final boolean _tmpRestrictUsageLimit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictUsageLimit);
            _tmpRestrictUsageLimit = _tmp_1 != 0;
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpOwnerFirstName;
            if (_cursor.isNull(_cursorIndexOfOwnerFirstName)) {
              _tmpOwnerFirstName = null;
            } else {
              _tmpOwnerFirstName = _cursor.getString(_cursorIndexOfOwnerFirstName);
            }
            final long _tmpValidity;
            _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
            final boolean _tmpBlockDuplicateSubmission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockDuplicateSubmission);
            _tmpBlockDuplicateSubmission = _tmp_2 != 0;
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            final boolean _tmpVerifyEmail;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerifyEmail);
            _tmpVerifyEmail = _tmp_3 != 0;
            final boolean _tmpIsExpiring;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExpiring);
            _tmpIsExpiring = _tmp_4 != 0;
            final String _tmpSenderEmail;
            if (_cursor.isNull(_cursorIndexOfSenderEmail)) {
              _tmpSenderEmail = null;
            } else {
              _tmpSenderEmail = _cursor.getString(_cursorIndexOfSenderEmail);
            }
            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Swapping two values of the same type, such as createdTime and modifiedTime,
            // would still compile.
            _item = new DatabaseSignForm(_tmpSignFormId,_tmpCreatedTime,_tmpResponseCount,_tmpFormStatus,_tmpAllowContinueSigning,_tmpVerificationType,_tmpMaxUsageLimit,_tmpFormLink,_tmpTemplateName,_tmpModifiedTime,_tmpRestrictUsageLimit,_tmpTemplateId,_tmpOwnerFirstName,_tmpValidity,_tmpBlockDuplicateSubmission,_tmpFormName,_tmpVerifyEmail,_tmpIsExpiring,_tmpSenderEmail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in the finally so the cursor is freed even if mapping throws on a missing
          // column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the garbage collector finalizes this callable,
        // since the LiveData may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<DatabaseSignForm> getSignFormDetail(final String signFormId) {
    // Matches signFormId with LIKE against the bound value. A null id binds NULL, and LIKE NULL is
    // never true, so the LiveData then emits null.
    final String _sql = "SELECT * FROM signform WHERE signFormId LIKE ?";
    // One bind argument, at index 1, since SQLite placeholders are numbered from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (signFormId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, signFormId);
    }
    // Same invalidation wiring as loadSignForms, so the detail re-emits whenever any row of
    // signform changes, not only the requested one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"signform"}, false, new Callable<DatabaseSignForm>() {
      @Override
      public DatabaseSignForm call() throws Exception {
        // Every run reads through the same bound query object, so the id bound once above applies
        // to each re-query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSignFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "signFormId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfResponseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCount");
          final int _cursorIndexOfFormStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "formStatus");
          final int _cursorIndexOfAllowContinueSigning = CursorUtil.getColumnIndexOrThrow(_cursor, "allowContinueSigning");
          final int _cursorIndexOfVerificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationType");
          final int _cursorIndexOfMaxUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUsageLimit");
          final int _cursorIndexOfFormLink = CursorUtil.getColumnIndexOrThrow(_cursor, "formLink");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
          final int _cursorIndexOfRestrictUsageLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictUsageLimit");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfOwnerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerFirstName");
          final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
          final int _cursorIndexOfBlockDuplicateSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "blockDuplicateSubmission");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "formName");
          final int _cursorIndexOfVerifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "verifyEmail");
          final int _cursorIndexOfIsExpiring = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiring");
          final int _cursorIndexOfSenderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "senderEmail");
          final DatabaseSignForm _result;
          // Only the first matching row is mapped; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpSignFormId;
            if (_cursor.isNull(_cursorIndexOfSignFormId)) {
              _tmpSignFormId = null;
            } else {
              _tmpSignFormId = _cursor.getString(_cursorIndexOfSignFormId);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final int _tmpResponseCount;
            _tmpResponseCount = _cursor.getInt(_cursorIndexOfResponseCount);
            final String _tmpFormStatus;
            if (_cursor.isNull(_cursorIndexOfFormStatus)) {
              _tmpFormStatus = null;
            } else {
              _tmpFormStatus = _cursor.getString(_cursorIndexOfFormStatus);
            }
            final boolean _tmpAllowContinueSigning;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAllowContinueSigning);
            _tmpAllowContinueSigning = _tmp != 0;
            final String _tmpVerificationType;
            if (_cursor.isNull(_cursorIndexOfVerificationType)) {
              _tmpVerificationType = null;
            } else {
              _tmpVerificationType = _cursor.getString(_cursorIndexOfVerificationType);
            }
            final int _tmpMaxUsageLimit;
            _tmpMaxUsageLimit = _cursor.getInt(_cursorIndexOfMaxUsageLimit);
            final String _tmpFormLink;
            if (_cursor.isNull(_cursorIndexOfFormLink)) {
              _tmpFormLink = null;
            } else {
              _tmpFormLink = _cursor.getString(_cursorIndexOfFormLink);
            }
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            final boolean _tmpRestrictUsageLimit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRestrictUsageLimit);
            _tmpRestrictUsageLimit = _tmp_1 != 0;
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final String _tmpOwnerFirstName;
            if (_cursor.isNull(_cursorIndexOfOwnerFirstName)) {
              _tmpOwnerFirstName = null;
            } else {
              _tmpOwnerFirstName = _cursor.getString(_cursorIndexOfOwnerFirstName);
            }
            final long _tmpValidity;
            _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
            final boolean _tmpBlockDuplicateSubmission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockDuplicateSubmission);
            _tmpBlockDuplicateSubmission = _tmp_2 != 0;
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            final boolean _tmpVerifyEmail;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVerifyEmail);
            _tmpVerifyEmail = _tmp_3 != 0;
            final boolean _tmpIsExpiring;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExpiring);
            _tmpIsExpiring = _tmp_4 != 0;
            final String _tmpSenderEmail;
            if (_cursor.isNull(_cursorIndexOfSenderEmail)) {
              _tmpSenderEmail = null;
            } else {
              _tmpSenderEmail = _cursor.getString(_cursorIndexOfSenderEmail);
            }
            _result = new DatabaseSignForm(_tmpSignFormId,_tmpCreatedTime,_tmpResponseCount,_tmpFormStatus,_tmpAllowContinueSigning,_tmpVerificationType,_tmpMaxUsageLimit,_tmpFormLink,_tmpTemplateName,_tmpModifiedTime,_tmpRestrictUsageLimit,_tmpTemplateId,_tmpOwnerFirstName,_tmpValidity,_tmpBlockDuplicateSubmission,_tmpFormName,_tmpVerifyEmail,_tmpIsExpiring,_tmpSenderEmail);
          } else {
            // No matching row gives null, so observers must handle a null value, for instance
            // after delete clears the table.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as in loadSignForms: the bound query stays alive while the
        // LiveData can still re-run it.
        _statement.release();
      }
    });
  }

  /**
   * This DAO declares no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
