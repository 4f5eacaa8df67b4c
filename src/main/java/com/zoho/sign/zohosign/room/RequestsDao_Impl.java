/*
 * Stores signing requests in a Room database and reads each request back together with its
 * documents and actions. Writes use either the insertion adapter built in the constructor or one
 * of the two shared delete statements, each inside a transaction on the single RoomDatabase held
 * in __db. All three readers follow the same path: they query the request table, make a first pass
 * over the cursor to collect request ids into two maps, call fetchDocumentRelationship and
 * fetchActionRelationship to fill those maps from the document and action tables, and then make a
 * second pass to build each EmbeddingRequestWithDocumentAndAction. The helpers must run between
 * the two passes, because the second pass only looks up the filled lists and never queries.
 */
package com.zoho.sign.zohosign.room;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.sign.zohosign.model.ManualSigning;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseAction;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDocument;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseRequest;
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingRequestWithDocumentAndAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * All fields are fixed at construction. Each read keeps its cursors, maps and query objects in
 * locals, so the only objects shared between calls are the database, the insertion adapter, the
 * two reusable delete statements and the converter.
 */
public final class RequestsDao_Impl implements RequestsDao {
  /**
   * This is the database that every method queries and every transaction runs on. The adapter and
   * both shared statements are created against this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Produces the INSERT OR REPLACE statement and fills its 32 parameters from a DatabaseRequest.
   * Only insert and insertAll use it, and each wraps it in its own transaction.
   */
  private final EntityInsertionAdapter<DatabaseRequest> __insertionAdapterOfDatabaseRequest;

  /**
   * Reusable statement for delete(). It is acquired at the start of each call and released in that
   * call's finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement for deleteRequestById. Its single parameter is set again on every call
   * before the statement runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRequestById;

  /**
   * Turns the stored manualSigning text into a ManualSigning when action rows are read. Only
   * fetchActionRelationship uses it, and no method in this class writes that column.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  /**
   * The constructor only builds the adapter and the two statements, and no SQL runs here. The
   * adapter's column list and its bind indices must stay in step with the request table and with
   * the getters of DatabaseRequest.
   */
  public RequestsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseRequest = new EntityInsertionAdapter<DatabaseRequest>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces that row instead of failing. Inserting the same request twice therefore leaves
        // one row that holds the later values. The 32 placeholders map in order to the 32 listed
        // columns, and bind fills them by that same 1-based position.
        return "INSERT OR REPLACE INTO `request` (`requestId`,`requestName`,`requestStatus`,`requestedTime`,`signSubmittedTime`,`actionTime`,`signPercentage`,`expireBy`,`isExpiring`,`selfSign`,`signId`,`folderId`,`inProcess`,`declineReason`,`validity`,`isDataModified`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseRequest value) {
        if (value.getRequestId() == null) {
          stmt.f0(1);
        } else {
          stmt.r(1, value.getRequestId());
        }
        if (value.getRequestName() == null) {
          stmt.f0(2);
        } else {
          stmt.r(2, value.getRequestName());
        }
        if (value.getRequestStatus() == null) {
          stmt.f0(3);
        } else {
          stmt.r(3, value.getRequestStatus());
        }
        // The three time fields are written with no null check, unlike the text fields, so they
        // always carry whatever number the getter returns.
        stmt.G(4, value.getRequestedTime());
        stmt.G(5, value.getSignSubmittedTime());
        stmt.G(6, value.getActionTime());
        // signPercentage is the only fractional column. The readers use getDouble for it, so it
        // stays a double on both the write side and the read side.
        stmt.x(7, value.getSignPercentage());
        stmt.G(8, value.getExpireBy());
        final int _tmp;
        // Booleans are stored as integers here, with true as 1 and false as 0. The readers reverse
        // this with != 0, so any nonzero stored value, such as 5, reads back as true.
        _tmp = value.isExpiring() ? 1 : 0;
        stmt.G(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSelfSign() ? 1 : 0;
        stmt.G(10, _tmp_1);
        if (value.getSignId() == null) {
          stmt.f0(11);
        } else {
          stmt.r(11, value.getSignId());
        }
        if (value.getFolderId() == null) {
          stmt.f0(12);
        } else {
          stmt.r(12, value.getFolderId());
        }
        final int _tmp_2;
        _tmp_2 = value.getInProcess() ? 1 : 0;
        stmt.G(13, _tmp_2);
        if (value.getDeclineReason() == null) {
          stmt.f0(14);
        } else {
          stmt.r(14, value.getDeclineReason());
        }
        stmt.G(15, value.getValidity());
        final int _tmp_3;
        _tmp_3 = value.isDataModified() ? 1 : 0;
        stmt.G(16, _tmp_3);
        if (value.getOwnerEmail() == null) {
          stmt.f0(17);
        } else {
          stmt.r(17, value.getOwnerEmail());
        }
        stmt.G(18, value.getCreatedTime());
        final int _tmp_4;
        _tmp_4 = value.getEmailReminders() ? 1 : 0;
        stmt.G(19, _tmp_4);
        if (value.getNotes() == null) {
          stmt.f0(20);
        } else {
          stmt.r(20, value.getNotes());
        }
        // reminderPeriod and expirationDays at index 26 are read back with getInt. The other
        // numeric request columns are read back with getLong.
        stmt.G(21, value.getReminderPeriod());
        if (value.getOwnerId() == null) {
          stmt.f0(22);
        } else {
          stmt.r(22, value.getOwnerId());
        }
        if (value.getDescription() == null) {
          stmt.f0(23);
        } else {
          stmt.r(23, value.getDescription());
        }
        stmt.G(24, value.getModifiedTime());
        final int _tmp_5;
        _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.G(25, _tmp_5);
        stmt.G(26, value.getExpirationDays());
        final int _tmp_6;
        _tmp_6 = value.isSequential() ? 1 : 0;
        stmt.G(27, _tmp_6);
        if (value.getRequestTypeName() == null) {
          stmt.f0(28);
        } else {
          stmt.r(28, value.getRequestTypeName());
        }
        if (value.getFolderName() == null) {
          stmt.f0(29);
        } else {
          stmt.r(29, value.getFolderName());
        }
        if (value.getOwnerFirstName() == null) {
          stmt.f0(30);
        } else {
          stmt.r(30, value.getOwnerFirstName());
        }
        if (value.getRequestTypeId() == null) {
          stmt.f0(31);
        } else {
          stmt.r(31, value.getRequestTypeId());
        }
        if (value.getOwnerLastName() == null) {
          stmt.f0(32);
        } else {
          stmt.r(32, value.getOwnerLastName());
        }
      }
    };
    // The statement names only the request table and has no WHERE clause, so every row of that
    // table is removed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM request";
        return _query;
      }
    };
    // This single-parameter delete serves deleteRequestById, which sets the parameter before each
    // run.
    this.__preparedStmtOfDeleteRequestById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching uses =, so only rows whose id equals the given id exactly are removed.
        final String _query = "DELETE FROM request WHERE requestId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one request in its own transaction. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back. The assertNotSuspendingTransaction check
   * comes before beginTransaction, so a failed check leaves no transaction open.
   */
  @Override
  public void insert(final DatabaseRequest request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseRequest.insert(request);
      // Reached only when the insert returns normally. Without this mark, endTransaction would
      // discard the row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before opening the transaction and releases it in finally after
   * endTransaction. The statement therefore goes back for reuse whether the delete commits or
   * throws.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
   * Sets the id on the acquired statement before the transaction starts. The delete, the commit
   * mark and the release then follow the same pattern as delete(). An id that matches no row still
   * commits, as a transaction that changes nothing.
   */
  @Override
  public void deleteRequestById(final String requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRequestById.acquire();
    // A null id takes the first branch. Any other value is bound at index 1 for the = match.
    if (requestId == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRequestById.release(_stmt);
    }
  }

  /**
   * Writes the whole list in one transaction. If any element fails, the rows already written from
   * the same list are rolled back too, so a partly written batch is never committed. Duplicate ids
   * within the list resolve through OR REPLACE: with two entries for id R1, the one later in
   * iteration order is the row that remains. An empty list commits a transaction with no writes.
   */
  @Override
  public void insertAll(final List<DatabaseRequest> requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every request, newest createdTime first, with each one paired with its documents and
   * actions. The callable is passed to the database's invalidation tracker together with the names
   * of the three tables it reads, and the LiveData is the value of that call. The query itself
   * runs only inside call, not when this method is invoked.
   */
  @Override
  public LiveData<List<EmbeddingRequestWithDocumentAndAction>> loadAll() {
    // DESC puts the largest createdTime first, so rows created at 300, 100 and 200 come back as
    // 300, 200, 100. Rows with equal createdTime have no defined order among themselves.
    final String _sql = "SELECT * FROM request ORDER BY createdTime DESC";
    // The query takes no arguments. The same query object is used by every run of call below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 0);
    // document and action are listed as well as request because call also reads those two tables
    // through the fetch helpers.
    return __db.getInvalidationTracker().e(new String[]{"document","action","request"}, false, new Callable<List<EmbeddingRequestWithDocumentAndAction>>() {
      @Override
      public List<EmbeddingRequestWithDocumentAndAction> call() throws Exception {
        // Each run of call opens its own cursor and closes it in the finally block, including when
        // a helper or the row mapping throws.
        final Cursor _cursor = DBUtil.c(__db, _statement, true, null);
        try {
          // One position per request column is found once and then reused for every row in both
          // passes over the cursor.
          final int _cursorIndexOfRequestId = CursorUtil.e(_cursor, "requestId");
          final int _cursorIndexOfRequestName = CursorUtil.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = CursorUtil.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = CursorUtil.e(_cursor, "requestedTime");
          final int _cursorIndexOfSignSubmittedTime = CursorUtil.e(_cursor, "signSubmittedTime");
          final int _cursorIndexOfActionTime = CursorUtil.e(_cursor, "actionTime");
          final int _cursorIndexOfSignPercentage = CursorUtil.e(_cursor, "signPercentage");
          final int _cursorIndexOfExpireBy = CursorUtil.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = CursorUtil.e(_cursor, "isExpiring");
          final int _cursorIndexOfSelfSign = CursorUtil.e(_cursor, "selfSign");
          final int _cursorIndexOfSignId = CursorUtil.e(_cursor, "signId");
          final int _cursorIndexOfFolderId = CursorUtil.e(_cursor, "folderId");
          final int _cursorIndexOfInProcess = CursorUtil.e(_cursor, "inProcess");
          final int _cursorIndexOfDeclineReason = CursorUtil.e(_cursor, "declineReason");
          final int _cursorIndexOfValidity = CursorUtil.e(_cursor, "validity");
          final int _cursorIndexOfIsDataModified = CursorUtil.e(_cursor, "isDataModified");
          final int _cursorIndexOfOwnerEmail = CursorUtil.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = CursorUtil.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = CursorUtil.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = CursorUtil.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = CursorUtil.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = CursorUtil.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = CursorUtil.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = CursorUtil.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = CursorUtil.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = CursorUtil.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = CursorUtil.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = CursorUtil.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = CursorUtil.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = CursorUtil.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = CursorUtil.e(_cursor, "ownerLastName");
          // Both maps are keyed by requestId and collect the ids in this result. Each id gets one
          // empty list per map, and the fetch helpers fill those lists later.
          final ArrayMap<String, ArrayList<DatabaseDocument>> _collectionDocuments = new ArrayMap<String, ArrayList<DatabaseDocument>>();
          final ArrayMap<String, ArrayList<DatabaseAction>> _collectionActions = new ArrayMap<String, ArrayList<DatabaseAction>>();
          // The first pass only creates the empty lists. If two rows carried the same requestId,
          // they would share one list, so the related rows would appear under both items.
          while (_cursor.moveToNext()) {
            // The key is read with getString and no isNull check. ArrayMap accepts a null key, so
            // a row with a NULL id still gets lists of its own.
            final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
            ArrayList<DatabaseDocument> _tmpDocumentsCollection = _collectionDocuments.get(_tmpKey);
            if (_tmpDocumentsCollection == null) {
              _tmpDocumentsCollection = new ArrayList<DatabaseDocument>();
              _collectionDocuments.put(_tmpKey, _tmpDocumentsCollection);
            }
            // The same id is read again for the action map, so both maps end up with identical key
            // sets.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
            ArrayList<DatabaseAction> _tmpActionsCollection = _collectionActions.get(_tmpKey_1);
            if (_tmpActionsCollection == null) {
              _tmpActionsCollection = new ArrayList<DatabaseAction>();
              _collectionActions.put(_tmpKey_1, _tmpActionsCollection);
            }
          }
          // Rewinds to before the first row so the second while loop starts from row one. Without
          // the rewind, moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // Both helpers must finish before the second pass, which only reads the filled lists.
          // When there are no rows, the maps are empty and each helper returns at once without
          // querying.
          fetchDocumentRelationship(_collectionDocuments);
          fetchActionRelationship(_collectionActions);
          // The list is sized to the row count, because the second pass adds exactly one item per
          // row.
          final List<EmbeddingRequestWithDocumentAndAction> _result = new ArrayList<EmbeddingRequestWithDocumentAndAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EmbeddingRequestWithDocumentAndAction _item;
            final DatabaseRequest _tmpRequest;
            // The request object is null only when every one of the 32 columns is NULL. A row with
            // even one non-null column gets a DatabaseRequest, with null strings for its NULL text
            // columns.
            if (_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName)) {
              _tmpRequest = null;
            } else {
              final String _tmpRequestId;
              if (_cursor.isNull(_cursorIndexOfRequestId)) {
                _tmpRequestId = null;
              } else {
                _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
              }
              final String _tmpRequestName;
              if (_cursor.isNull(_cursorIndexOfRequestName)) {
                _tmpRequestName = null;
              } else {
                _tmpRequestName = _cursor.getString(_cursorIndexOfRequestName);
              }
              final String _tmpRequestStatus;
              if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
                _tmpRequestStatus = null;
              } else {
                _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
              }
              // Numeric and boolean columns are read with no isNull check, unlike the text
              // columns. Their values come straight from getLong, getInt or getDouble.
              final long _tmpRequestedTime;
              _tmpRequestedTime = _cursor.getLong(_cursorIndexOfRequestedTime);
              final long _tmpSignSubmittedTime;
              _tmpSignSubmittedTime = _cursor.getLong(_cursorIndexOfSignSubmittedTime);
              final long _tmpActionTime;
              _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
              final double _tmpSignPercentage;
              _tmpSignPercentage = _cursor.getDouble(_cursorIndexOfSignPercentage);
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              final boolean _tmpIsExpiring;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              // An integer becomes a boolean through != 0: 0 gives false, while 1 or 2 gives true.
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpSelfSign;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSelfSign);
              _tmpSelfSign = _tmp_1 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpFolderId;
              if (_cursor.isNull(_cursorIndexOfFolderId)) {
                _tmpFolderId = null;
              } else {
                _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
              }
              final boolean _tmpInProcess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfInProcess);
              _tmpInProcess = _tmp_2 != 0;
              final String _tmpDeclineReason;
              if (_cursor.isNull(_cursorIndexOfDeclineReason)) {
                _tmpDeclineReason = null;
              } else {
                _tmpDeclineReason = _cursor.getString(_cursorIndexOfDeclineReason);
              }
              final long _tmpValidity;
              _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
              final boolean _tmpIsDataModified;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDataModified);
              _tmpIsDataModified = _tmp_3 != 0;
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_4 != 0;
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              final int _tmpReminderPeriod;
              _tmpReminderPeriod = _cursor.getInt(_cursorIndexOfReminderPeriod);
              final String _tmpOwnerId;
              if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                _tmpOwnerId = null;
              } else {
                _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpModifiedTime;
              _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
              final boolean _tmpIsDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_5 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_6 != 0;
              final String _tmpRequestTypeName;
              if (_cursor.isNull(_cursorIndexOfRequestTypeName)) {
                _tmpRequestTypeName = null;
              } else {
                _tmpRequestTypeName = _cursor.getString(_cursorIndexOfRequestTypeName);
              }
              final String _tmpFolderName;
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null;
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
              }
              final String _tmpOwnerFirstName;
              if (_cursor.isNull(_cursorIndexOfOwnerFirstName)) {
                _tmpOwnerFirstName = null;
              } else {
                _tmpOwnerFirstName = _cursor.getString(_cursorIndexOfOwnerFirstName);
              }
              final String _tmpRequestTypeId;
              if (_cursor.isNull(_cursorIndexOfRequestTypeId)) {
                _tmpRequestTypeId = null;
              } else {
                _tmpRequestTypeId = _cursor.getString(_cursorIndexOfRequestTypeId);
              }
              final String _tmpOwnerLastName;
              if (_cursor.isNull(_cursorIndexOfOwnerLastName)) {
                _tmpOwnerLastName = null;
              } else {
                _tmpOwnerLastName = _cursor.getString(_cursorIndexOfOwnerLastName);
              }
              // The constructor arguments follow the same 32-column order as the insert statement.
              // A new column must be added to both places in the same position.
              _tmpRequest = new DatabaseRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }
            // Looks up the filled list by the row's requestId. If the id has no entry in the map,
            // a fresh empty list is used instead, so the documents and actions lists in an item
            // are never null.
            final ArrayList<DatabaseDocument> _tmpDocumentsCollection_1 = _collectionDocuments.get(_cursor.getString(_cursorIndexOfRequestId));
            final ArrayList<DatabaseDocument> _tmpDocuments;
            if (_tmpDocumentsCollection_1 != null) {
              _tmpDocuments = _tmpDocumentsCollection_1;
            } else {
              _tmpDocuments = new ArrayList<DatabaseDocument>();
            }
            final ArrayList<DatabaseAction> _tmpActionsCollection_1 = _collectionActions.get(_cursor.getString(_cursorIndexOfRequestId));
            final ArrayList<DatabaseAction> _tmpActions;
            if (_tmpActionsCollection_1 != null) {
              _tmpActions = _tmpActionsCollection_1;
            } else {
              _tmpActions = new ArrayList<DatabaseAction>();
            }
            // Each row yields one item, even when its request part is null.
            _item = new EmbeddingRequestWithDocumentAndAction(_tmpRequest,_tmpDocuments,_tmpActions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object outlives each run of call, so call's finally block leaves it alone. This
      // finalize is the one place N is called on it, when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Reads one request with its documents and actions on the calling thread and returns null when
   * no row matches. It creates and finishes its own query object, so it calls N on _statement in
   * its finally block rather than from finalize.
   */
  @Override
  public EmbeddingRequestWithDocumentAndAction getDocumentByID(final String id) {
    // The match uses LIKE, not =. In SQLite, % and _ in the pattern act as wildcards and ASCII
    // letters compare without regard to case, so an id of r1 also matches R1, and an id containing
    // % can match several rows. Only the first row the cursor returns becomes the result.
    final String _sql = "SELECT * FROM request WHERE requestId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.r(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfRequestId = CursorUtil.e(_cursor, "requestId");
      final int _cursorIndexOfRequestName = CursorUtil.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = CursorUtil.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = CursorUtil.e(_cursor, "requestedTime");
      final int _cursorIndexOfSignSubmittedTime = CursorUtil.e(_cursor, "signSubmittedTime");
      final int _cursorIndexOfActionTime = CursorUtil.e(_cursor, "actionTime");
      final int _cursorIndexOfSignPercentage = CursorUtil.e(_cursor, "signPercentage");
      final int _cursorIndexOfExpireBy = CursorUtil.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = CursorUtil.e(_cursor, "isExpiring");
      final int _cursorIndexOfSelfSign = CursorUtil.e(_cursor, "selfSign");
      final int _cursorIndexOfSignId = CursorUtil.e(_cursor, "signId");
      final int _cursorIndexOfFolderId = CursorUtil.e(_cursor, "folderId");
      final int _cursorIndexOfInProcess = CursorUtil.e(_cursor, "inProcess");
      final int _cursorIndexOfDeclineReason = CursorUtil.e(_cursor, "declineReason");
      final int _cursorIndexOfValidity = CursorUtil.e(_cursor, "validity");
      final int _cursorIndexOfIsDataModified = CursorUtil.e(_cursor, "isDataModified");
      final int _cursorIndexOfOwnerEmail = CursorUtil.e(_cursor, "ownerEmail");
      final int _cursorIndexOfCreatedTime = CursorUtil.e(_cursor, "createdTime");
      final int _cursorIndexOfEmailReminders = CursorUtil.e(_cursor, "emailReminders");
      final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
      final int _cursorIndexOfReminderPeriod = CursorUtil.e(_cursor, "reminderPeriod");
      final int _cursorIndexOfOwnerId = CursorUtil.e(_cursor, "ownerId");
      final int _cursorIndexOfDescription = CursorUtil.e(_cursor, "description");
      final int _cursorIndexOfModifiedTime = CursorUtil.e(_cursor, "modifiedTime");
      final int _cursorIndexOfIsDeleted = CursorUtil.e(_cursor, "isDeleted");
      final int _cursorIndexOfExpirationDays = CursorUtil.e(_cursor, "expirationDays");
      final int _cursorIndexOfIsSequential = CursorUtil.e(_cursor, "isSequential");
      final int _cursorIndexOfRequestTypeName = CursorUtil.e(_cursor, "requestTypeName");
      final int _cursorIndexOfFolderName = CursorUtil.e(_cursor, "folderName");
      final int _cursorIndexOfOwnerFirstName = CursorUtil.e(_cursor, "ownerFirstName");
      final int _cursorIndexOfRequestTypeId = CursorUtil.e(_cursor, "requestTypeId");
      final int _cursorIndexOfOwnerLastName = CursorUtil.e(_cursor, "ownerLastName");
      // Every row the LIKE pattern matches gets an entry here, and the helpers load related rows
      // for all of them. Only the first row's lists reach the result.
      final ArrayMap<String, ArrayList<DatabaseDocument>> _collectionDocuments = new ArrayMap<String, ArrayList<DatabaseDocument>>();
      final ArrayMap<String, ArrayList<DatabaseAction>> _collectionActions = new ArrayMap<String, ArrayList<DatabaseAction>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
        ArrayList<DatabaseDocument> _tmpDocumentsCollection = _collectionDocuments.get(_tmpKey);
        if (_tmpDocumentsCollection == null) {
          _tmpDocumentsCollection = new ArrayList<DatabaseDocument>();
          _collectionDocuments.put(_tmpKey, _tmpDocumentsCollection);
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
        ArrayList<DatabaseAction> _tmpActionsCollection = _collectionActions.get(_tmpKey_1);
        if (_tmpActionsCollection == null) {
          _tmpActionsCollection = new ArrayList<DatabaseAction>();
          _collectionActions.put(_tmpKey_1, _tmpActionsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      fetchDocumentRelationship(_collectionDocuments);
      fetchActionRelationship(_collectionActions);
      final EmbeddingRequestWithDocumentAndAction _result;
      // moveToFirst returns false for an empty result, which leads to the null return. Otherwise
      // only row one is mapped, and any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final EmbeddingRequestWithDocumentAndAction _item;
        final DatabaseRequest _tmpRequest;
        // This is the same all-NULL test as in loadAll: the DatabaseRequest stays null only when
        // all 32 columns are NULL.
        if (_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName)) {
          _tmpRequest = null;
        } else {
          final String _tmpRequestId;
          if (_cursor.isNull(_cursorIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
          }
          final String _tmpRequestName;
          if (_cursor.isNull(_cursorIndexOfRequestName)) {
            _tmpRequestName = null;
          } else {
            _tmpRequestName = _cursor.getString(_cursorIndexOfRequestName);
          }
          final String _tmpRequestStatus;
          if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
            _tmpRequestStatus = null;
          } else {
            _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
          }
          final long _tmpRequestedTime;
          _tmpRequestedTime = _cursor.getLong(_cursorIndexOfRequestedTime);
          final long _tmpSignSubmittedTime;
          _tmpSignSubmittedTime = _cursor.getLong(_cursorIndexOfSignSubmittedTime);
          final long _tmpActionTime;
          _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
          final double _tmpSignPercentage;
          _tmpSignPercentage = _cursor.getDouble(_cursorIndexOfSignPercentage);
          final long _tmpExpireBy;
          _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
          final boolean _tmpIsExpiring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
          _tmpIsExpiring = _tmp != 0;
          final boolean _tmpSelfSign;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSelfSign);
          _tmpSelfSign = _tmp_1 != 0;
          final String _tmpSignId;
          if (_cursor.isNull(_cursorIndexOfSignId)) {
            _tmpSignId = null;
          } else {
            _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
          }
          final String _tmpFolderId;
          if (_cursor.isNull(_cursorIndexOfFolderId)) {
            _tmpFolderId = null;
          } else {
            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
          }
          final boolean _tmpInProcess;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfInProcess);
          _tmpInProcess = _tmp_2 != 0;
          final String _tmpDeclineReason;
          if (_cursor.isNull(_cursorIndexOfDeclineReason)) {
            _tmpDeclineReason = null;
          } else {
            _tmpDeclineReason = _cursor.getString(_cursorIndexOfDeclineReason);
          }
          final long _tmpValidity;
          _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
          final boolean _tmpIsDataModified;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDataModified);
          _tmpIsDataModified = _tmp_3 != 0;
          final String _tmpOwnerEmail;
          if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null;
          } else {
            _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
          final boolean _tmpEmailReminders;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfEmailReminders);
          _tmpEmailReminders = _tmp_4 != 0;
          final String _tmpNotes;
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null;
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
          }
          final int _tmpReminderPeriod;
          _tmpReminderPeriod = _cursor.getInt(_cursorIndexOfReminderPeriod);
          final String _tmpOwnerId;
          if (_cursor.isNull(_cursorIndexOfOwnerId)) {
            _tmpOwnerId = null;
          } else {
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final long _tmpModifiedTime;
          _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
          final boolean _tmpIsDeleted;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_5 != 0;
          final int _tmpExpirationDays;
          _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
          final boolean _tmpIsSequential;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsSequential);
          _tmpIsSequential = _tmp_6 != 0;
          final String _tmpRequestTypeName;
          if (_cursor.isNull(_cursorIndexOfRequestTypeName)) {
            _tmpRequestTypeName = null;
          } else {
            _tmpRequestTypeName = _cursor.getString(_cursorIndexOfRequestTypeName);
          }
          final String _tmpFolderName;
          if (_cursor.isNull(_cursorIndexOfFolderName)) {
            _tmpFolderName = null;
          } else {
            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
          }
          final String _tmpOwnerFirstName;
          if (_cursor.isNull(_cursorIndexOfOwnerFirstName)) {
            _tmpOwnerFirstName = null;
          } else {
            _tmpOwnerFirstName = _cursor.getString(_cursorIndexOfOwnerFirstName);
          }
          final String _tmpRequestTypeId;
          if (_cursor.isNull(_cursorIndexOfRequestTypeId)) {
            _tmpRequestTypeId = null;
          } else {
            _tmpRequestTypeId = _cursor.getString(_cursorIndexOfRequestTypeId);
          }
          final String _tmpOwnerLastName;
          if (_cursor.isNull(_cursorIndexOfOwnerLastName)) {
            _tmpOwnerLastName = null;
          } else {
            _tmpOwnerLastName = _cursor.getString(_cursorIndexOfOwnerLastName);
          }
          _tmpRequest = new DatabaseRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
        }
        // The fallback to a new empty list means the single item never holds null lists, even if
        // the first row's id is missing from the map.
        final ArrayList<DatabaseDocument> _tmpDocumentsCollection_1 = _collectionDocuments.get(_cursor.getString(_cursorIndexOfRequestId));
        final ArrayList<DatabaseDocument> _tmpDocuments;
        if (_tmpDocumentsCollection_1 != null) {
          _tmpDocuments = _tmpDocumentsCollection_1;
        } else {
          _tmpDocuments = new ArrayList<DatabaseDocument>();
        }
        final ArrayList<DatabaseAction> _tmpActionsCollection_1 = _collectionActions.get(_cursor.getString(_cursorIndexOfRequestId));
        final ArrayList<DatabaseAction> _tmpActions;
        if (_tmpActionsCollection_1 != null) {
          _tmpActions = _tmpActionsCollection_1;
        } else {
          _tmpActions = new ArrayList<DatabaseAction>();
        }
        _item = new EmbeddingRequestWithDocumentAndAction(_tmpRequest,_tmpDocuments,_tmpActions);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object finished on every path, including an exception
      // thrown while mapping the row.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * This is the LiveData form of getDocumentByID. The id is set into the query once, here, and
   * every run of call reuses that same query object and argument. The same three table names as in
   * loadAll go to the invalidation tracker.
   */
  @Override
  public LiveData<EmbeddingRequestWithDocumentAndAction> getDocumentByIDLive(final String id) {
    // Uses the same LIKE match as getDocumentByID, so case and wildcard behaviour are the same.
    final String _sql = "SELECT * FROM request WHERE requestId LIKE ?";
    // Unlike getDocumentByID, this method does not finish the query object before returning,
    // because the callable keeps using it on later runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.f(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.r(_argIndex, id);
    }
    return __db.getInvalidationTracker().e(new String[]{"document","action","request"}, false, new Callable<EmbeddingRequestWithDocumentAndAction>() {
      @Override
      public EmbeddingRequestWithDocumentAndAction call() throws Exception {
        // Each run opens a new cursor and closes it in the finally block. The query object stays
        // open for the next run.
        final Cursor _cursor = DBUtil.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRequestId = CursorUtil.e(_cursor, "requestId");
          final int _cursorIndexOfRequestName = CursorUtil.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = CursorUtil.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = CursorUtil.e(_cursor, "requestedTime");
          final int _cursorIndexOfSignSubmittedTime = CursorUtil.e(_cursor, "signSubmittedTime");
          final int _cursorIndexOfActionTime = CursorUtil.e(_cursor, "actionTime");
          final int _cursorIndexOfSignPercentage = CursorUtil.e(_cursor, "signPercentage");
          final int _cursorIndexOfExpireBy = CursorUtil.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = CursorUtil.e(_cursor, "isExpiring");
          final int _cursorIndexOfSelfSign = CursorUtil.e(_cursor, "selfSign");
          final int _cursorIndexOfSignId = CursorUtil.e(_cursor, "signId");
          final int _cursorIndexOfFolderId = CursorUtil.e(_cursor, "folderId");
          final int _cursorIndexOfInProcess = CursorUtil.e(_cursor, "inProcess");
          final int _cursorIndexOfDeclineReason = CursorUtil.e(_cursor, "declineReason");
          final int _cursorIndexOfValidity = CursorUtil.e(_cursor, "validity");
          final int _cursorIndexOfIsDataModified = CursorUtil.e(_cursor, "isDataModified");
          final int _cursorIndexOfOwnerEmail = CursorUtil.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = CursorUtil.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = CursorUtil.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = CursorUtil.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = CursorUtil.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = CursorUtil.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = CursorUtil.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = CursorUtil.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = CursorUtil.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = CursorUtil.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = CursorUtil.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = CursorUtil.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = CursorUtil.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = CursorUtil.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = CursorUtil.e(_cursor, "ownerLastName");
          final ArrayMap<String, ArrayList<DatabaseDocument>> _collectionDocuments = new ArrayMap<String, ArrayList<DatabaseDocument>>();
          final ArrayMap<String, ArrayList<DatabaseAction>> _collectionActions = new ArrayMap<String, ArrayList<DatabaseAction>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
            ArrayList<DatabaseDocument> _tmpDocumentsCollection = _collectionDocuments.get(_tmpKey);
            if (_tmpDocumentsCollection == null) {
              _tmpDocumentsCollection = new ArrayList<DatabaseDocument>();
              _collectionDocuments.put(_tmpKey, _tmpDocumentsCollection);
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
            ArrayList<DatabaseAction> _tmpActionsCollection = _collectionActions.get(_tmpKey_1);
            if (_tmpActionsCollection == null) {
              _tmpActionsCollection = new ArrayList<DatabaseAction>();
              _collectionActions.put(_tmpKey_1, _tmpActionsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          fetchDocumentRelationship(_collectionDocuments);
          fetchActionRelationship(_collectionActions);
          final EmbeddingRequestWithDocumentAndAction _result;
          // An empty result makes call return null, so the LiveData can carry a null value when no
          // request matches.
          if (_cursor.moveToFirst()) {
            final EmbeddingRequestWithDocumentAndAction _item;
            final DatabaseRequest _tmpRequest;
            if (_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName)) {
              _tmpRequest = null;
            } else {
              final String _tmpRequestId;
              if (_cursor.isNull(_cursorIndexOfRequestId)) {
                _tmpRequestId = null;
              } else {
                _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
              }
              final String _tmpRequestName;
              if (_cursor.isNull(_cursorIndexOfRequestName)) {
                _tmpRequestName = null;
              } else {
                _tmpRequestName = _cursor.getString(_cursorIndexOfRequestName);
              }
              final String _tmpRequestStatus;
              if (_cursor.isNull(_cursorIndexOfRequestStatus)) {
                _tmpRequestStatus = null;
              } else {
                _tmpRequestStatus = _cursor.getString(_cursorIndexOfRequestStatus);
              }
              final long _tmpRequestedTime;
              _tmpRequestedTime = _cursor.getLong(_cursorIndexOfRequestedTime);
              final long _tmpSignSubmittedTime;
              _tmpSignSubmittedTime = _cursor.getLong(_cursorIndexOfSignSubmittedTime);
              final long _tmpActionTime;
              _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
              final double _tmpSignPercentage;
              _tmpSignPercentage = _cursor.getDouble(_cursorIndexOfSignPercentage);
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              final boolean _tmpIsExpiring;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpSelfSign;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSelfSign);
              _tmpSelfSign = _tmp_1 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpFolderId;
              if (_cursor.isNull(_cursorIndexOfFolderId)) {
                _tmpFolderId = null;
              } else {
                _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
              }
              final boolean _tmpInProcess;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfInProcess);
              _tmpInProcess = _tmp_2 != 0;
              final String _tmpDeclineReason;
              if (_cursor.isNull(_cursorIndexOfDeclineReason)) {
                _tmpDeclineReason = null;
              } else {
                _tmpDeclineReason = _cursor.getString(_cursorIndexOfDeclineReason);
              }
              final long _tmpValidity;
              _tmpValidity = _cursor.getLong(_cursorIndexOfValidity);
              final boolean _tmpIsDataModified;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDataModified);
              _tmpIsDataModified = _tmp_3 != 0;
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_4 != 0;
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              final int _tmpReminderPeriod;
              _tmpReminderPeriod = _cursor.getInt(_cursorIndexOfReminderPeriod);
              final String _tmpOwnerId;
              if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                _tmpOwnerId = null;
              } else {
                _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final long _tmpModifiedTime;
              _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
              final boolean _tmpIsDeleted;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_5 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_6 != 0;
              final String _tmpRequestTypeName;
              if (_cursor.isNull(_cursorIndexOfRequestTypeName)) {
                _tmpRequestTypeName = null;
              } else {
                _tmpRequestTypeName = _cursor.getString(_cursorIndexOfRequestTypeName);
              }
              final String _tmpFolderName;
              if (_cursor.isNull(_cursorIndexOfFolderName)) {
                _tmpFolderName = null;
              } else {
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
              }
              final String _tmpOwnerFirstName;
              if (_cursor.isNull(_cursorIndexOfOwnerFirstName)) {
                _tmpOwnerFirstName = null;
              } else {
                _tmpOwnerFirstName = _cursor.getString(_cursorIndexOfOwnerFirstName);
              }
              final String _tmpRequestTypeId;
              if (_cursor.isNull(_cursorIndexOfRequestTypeId)) {
                _tmpRequestTypeId = null;
              } else {
                _tmpRequestTypeId = _cursor.getString(_cursorIndexOfRequestTypeId);
              }
              final String _tmpOwnerLastName;
              if (_cursor.isNull(_cursorIndexOfOwnerLastName)) {
                _tmpOwnerLastName = null;
              } else {
                _tmpOwnerLastName = _cursor.getString(_cursorIndexOfOwnerLastName);
              }
              _tmpRequest = new DatabaseRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }
            final ArrayList<DatabaseDocument> _tmpDocumentsCollection_1 = _collectionDocuments.get(_cursor.getString(_cursorIndexOfRequestId));
            final ArrayList<DatabaseDocument> _tmpDocuments;
            if (_tmpDocumentsCollection_1 != null) {
              _tmpDocuments = _tmpDocumentsCollection_1;
            } else {
              _tmpDocuments = new ArrayList<DatabaseDocument>();
            }
            final ArrayList<DatabaseAction> _tmpActionsCollection_1 = _collectionActions.get(_cursor.getString(_cursorIndexOfRequestId));
            final ArrayList<DatabaseAction> _tmpActions;
            if (_tmpActionsCollection_1 != null) {
              _tmpActions = _tmpActionsCollection_1;
            } else {
              _tmpActions = new ArrayList<DatabaseAction>();
            }
            _item = new EmbeddingRequestWithDocumentAndAction(_tmpRequest,_tmpDocuments,_tmpActions);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Fills each list in _map with the document rows whose requestIdKey equals that list's key. It
   * adds to the lists in place and returns nothing, and keys with no documents keep an empty list.
   * Large maps are split so that no single query carries more than 999 parameters.
   */
  private void fetchDocumentRelationship(
      final ArrayMap<String, ArrayList<DatabaseDocument>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means the outer query had no rows, so no SQL is built and no IN list
    // without values is ever sent.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // 999 is SQLite's long-standing default limit on host parameters per statement, so larger key
    // sets go out in batches. For example, 2500 keys run as three queries of 999, 999 and 502
    // keys.
    if (_map.size() > 999) {
      final ArrayMap<String, ArrayList<DatabaseDocument>> _tmpInnerMap = new ArrayMap<String, ArrayList<DatabaseDocument>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // _tmpIndex counts the entries added to the inner map since the last flush. It reaches 999
      // exactly when a full batch is ready, and the inner map is then cleared and reused for the
      // next batch.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // The recursive call sees at most 999 keys, so it never enters this branch again and
          // goes straight to the query.
          fetchDocumentRelationship(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of 999, such as
      // 1998, _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        fetchDocumentRelationship(_tmpInnerMap);
      }
      // Returns so that the outer call does not also build one query over the full key set.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order in this SELECT fixes the positions read below: 0 documentId, 1
    // requestIdKey, 2 imageString, 3 documentName, 4 documentSize, 5 documentOrder, 6 totalPages.
    // Reordering the list without updating the reads would put values into the wrong constructor
    // arguments.
    _stringBuilder.append("SELECT `documentId`,`requestIdKey`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages` FROM `document` WHERE `requestIdKey` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key, so the argument count below equals the key count. Three keys
    // give IN (?,?,?) with arguments 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are numbered from 1 in the iteration order of the key set. That order does not
    // matter for IN, as long as each key fills exactly one slot.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.f0(_argIndex);
      } else {
        _stmt.r(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is read by fixed positions rather than by column name, which is why the SELECT
    // lists its columns explicitly.
    final Cursor _cursor = DBUtil.c(__db, _stmt, false, null);
    try {
      // The requestIdKey position is needed to send each row to its list. If the lookup gives -1,
      // the method returns with the lists unchanged, and because the return sits inside the try,
      // the finally block still closes the cursor.
      final int _cursorIndexOfRequestIdKey = CursorUtil.d(_cursor, "requestIdKey");
      if (_cursorIndexOfRequestIdKey == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfRequestIdKey);
        // Rows are matched back to their lists through the map. A row whose key has no list in
        // this map is skipped.
        final ArrayList<DatabaseDocument> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _item_1;
          if (_cursor.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(0);
          }
          final String _item_2;
          if (_cursor.isNull(1)) {
            _item_2 = null;
          } else {
            _item_2 = _cursor.getString(1);
          }
          final String _item_3;
          if (_cursor.isNull(2)) {
            _item_3 = null;
          } else {
            _item_3 = _cursor.getString(2);
          }
          final String _item_4;
          if (_cursor.isNull(3)) {
            _item_4 = null;
          } else {
            _item_4 = _cursor.getString(3);
          }
          final long _item_5;
          // documentSize is read as a long and totalPages below as an int, both with no isNull
          // check.
          _item_5 = _cursor.getLong(4);
          final String _item_6;
          if (_cursor.isNull(5)) {
            _item_6 = null;
          } else {
            _item_6 = _cursor.getString(5);
          }
          final int _item_7;
          _item_7 = _cursor.getInt(6);
          // Appends to the list held in _map for this key. That in-place change is the method's
          // only output.
          _tmpRelation.add(new DatabaseDocument(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Applies the same batching, query building and in-place filling as fetchDocumentRelationship to
   * the action table: each list in _map gains the action rows whose requestIdKey equals its key.
   * Actions for a key are added in cursor order, and since the query has no ORDER BY, this code
   * does not fix that order.
   */
  private void fetchActionRelationship(
      final ArrayMap<String, ArrayList<DatabaseAction>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Uses the same 999-key batching as the document helper. For example, 1000 keys run as one
    // query of 999 keys and one of 1.
    if (_map.size() > 999) {
      final ArrayMap<String, ArrayList<DatabaseAction>> _tmpInnerMap = new ArrayMap<String, ArrayList<DatabaseAction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchActionRelationship(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchActionRelationship(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects 28 columns, which are read back by position 0 to 27 in this order. Position 1 is
    // requestIdKey, and position 27 is manualSigning, which goes through the converter.
    _stringBuilder.append("SELECT `actionId`,`requestIdKey`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`hasPayment`,`cloudProviderName`,`cloudProviderId`,`manualSigning` FROM `action` WHERE `requestIdKey` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.f(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.f0(_argIndex);
      } else {
        _stmt.r(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.c(__db, _stmt, false, null);
    try {
      // Holds the position of requestIdKey. A value of -1 ends the method with the lists
      // unchanged, and the finally block still closes the cursor.
      final int _cursorIndexOfRequestId = CursorUtil.d(_cursor, "requestIdKey");
      if (_cursorIndexOfRequestId == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
        final ArrayList<DatabaseAction> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _item_1;
          if (_cursor.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _cursor.getString(0);
          }
          final String _item_2;
          if (_cursor.isNull(1)) {
            _item_2 = null;
          } else {
            _item_2 = _cursor.getString(1);
          }
          final boolean _item_3;
          final int _tmp;
          _tmp = _cursor.getInt(2);
          // Eight action columns are booleans stored as integers, at positions 2, 4, 8, 10, 16,
          // 22, 23 and 24, and each is converted with != 0.
          _item_3 = _tmp != 0;
          final String _item_4;
          if (_cursor.isNull(3)) {
            _item_4 = null;
          } else {
            _item_4 = _cursor.getString(3);
          }
          final boolean _item_5;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(4);
          _item_5 = _tmp_1 != 0;
          final String _item_6;
          if (_cursor.isNull(5)) {
            _item_6 = null;
          } else {
            _item_6 = _cursor.getString(5);
          }
          final String _item_7;
          if (_cursor.isNull(6)) {
            _item_7 = null;
          } else {
            _item_7 = _cursor.getString(6);
          }
          final String _item_8;
          if (_cursor.isNull(7)) {
            _item_8 = null;
          } else {
            _item_8 = _cursor.getString(7);
          }
          final boolean _item_9;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(8);
          _item_9 = _tmp_2 != 0;
          final String _item_10;
          if (_cursor.isNull(9)) {
            _item_10 = null;
          } else {
            _item_10 = _cursor.getString(9);
          }
          final boolean _item_11;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(10);
          _item_11 = _tmp_3 != 0;
          final String _item_12;
          if (_cursor.isNull(11)) {
            _item_12 = null;
          } else {
            _item_12 = _cursor.getString(11);
          }
          final String _item_13;
          if (_cursor.isNull(12)) {
            _item_13 = null;
          } else {
            _item_13 = _cursor.getString(12);
          }
          final String _item_14;
          if (_cursor.isNull(13)) {
            _item_14 = null;
          } else {
            _item_14 = _cursor.getString(13);
          }
          final int _item_15;
          // signingOrder at position 14 and cloudProviderId at position 26 are the two integer
          // columns, both read with getInt and no isNull check.
          _item_15 = _cursor.getInt(14);
          final String _item_16;
          if (_cursor.isNull(15)) {
            _item_16 = null;
          } else {
            _item_16 = _cursor.getString(15);
          }
          final boolean _item_17;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(16);
          _item_17 = _tmp_4 != 0;
          final String _item_18;
          if (_cursor.isNull(17)) {
            _item_18 = null;
          } else {
            _item_18 = _cursor.getString(17);
          }
          final String _item_19;
          if (_cursor.isNull(18)) {
            _item_19 = null;
          } else {
            _item_19 = _cursor.getString(18);
          }
          final String _item_20;
          if (_cursor.isNull(19)) {
            _item_20 = null;
          } else {
            _item_20 = _cursor.getString(19);
          }
          final String _item_21;
          if (_cursor.isNull(20)) {
            _item_21 = null;
          } else {
            _item_21 = _cursor.getString(20);
          }
          final String _item_22;
          if (_cursor.isNull(21)) {
            _item_22 = null;
          } else {
            _item_22 = _cursor.getString(21);
          }
          final boolean _item_23;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(22);
          _item_23 = _tmp_5 != 0;
          final boolean _item_24;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(23);
          _item_24 = _tmp_6 != 0;
          final boolean _item_25;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(24);
          _item_25 = _tmp_7 != 0;
          final String _item_26;
          if (_cursor.isNull(25)) {
            _item_26 = null;
          } else {
            _item_26 = _cursor.getString(25);
          }
          final int _item_27;
          _item_27 = _cursor.getInt(26);
          // manualSigning is read as text, or as null when the column is NULL, and that raw value
          // is what the converter receives.
          final String _tmp_8;
          if (_cursor.isNull(27)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(27);
          }
          final ManualSigning _item_28;
          _item_28 = __manualSigningConverter.stringToManualSigning(_tmp_8);
          // The 28 arguments follow the SELECT order, with the converted ManualSigning last.
          _tmpRelation.add(new DatabaseAction(_item_1,_item_2,_item_3,_item_4,_item_5,_item_6,_item_7,_item_8,_item_9,_item_10,_item_11,_item_12,_item_13,_item_14,_item_15,_item_16,_item_17,_item_18,_item_19,_item_20,_item_21,_item_22,_item_23,_item_24,_item_25,_item_26,_item_27,_item_28));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, because this class creates its one converter itself in the
   * __manualSigningConverter field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
