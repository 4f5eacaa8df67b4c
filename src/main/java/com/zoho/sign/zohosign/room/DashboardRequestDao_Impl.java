/*
 * Stores dashboard request rows, reads them back, and joins each one to its document and action
 * rows. Writes use one insertion adapter for the request table and two reusable delete statements,
 * and each write runs in its own transaction; insertAndDelete wraps the interface's default body
 * in a single outer transaction. All four readers follow the same steps: select request rows, walk
 * the cursor once to collect request ids, fetch the related document and action rows with batched
 * IN queries keyed by those ids, rewind, then build one combined object per row. Three readers
 * return LiveData that reruns whenever any of the three tables changes; loadAll runs once on the
 * calling thread.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.zoho.sign.zohosign.model.ManualSigning;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardInProgressRequest;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import v.a_2;

import y0.b_2;
import y0.c_2;
import y0.f_2;

public final class DashboardRequestDao_Impl implements DashboardRequestDao {
  /**
   * The database that every statement, transaction and cursor in this DAO runs against. The
   * adapter and both shared statements are bound to it in the constructor, so one DAO instance
   * serves exactly one database for its whole life.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole request entities using the INSERT OR REPLACE text in createQuery. The bind method
   * must fill placeholders in exactly the same order as that column list, position for position,
   * or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<DatabaseDashboardRequest> __insertionAdapterOfDatabaseDashboardRequest;

  /**
   * Reusable statement that empties the request table. Each acquire must be paired with a release,
   * which delete() does in its finally block so the statement is returned even when the delete
   * throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement that deletes by requestId. Its SQL has one placeholder, so every acquire
   * must be followed by exactly one bind at index 1 before the statement runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Read only by the action fetch, where it turns the stored manualSigning text back into a
   * ManualSigning object. No method in this DAO writes the action table, so nothing here converts
   * in the other direction.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  /**
   * Builds the insertion adapter and both shared delete statements once, so every later call
   * reuses the same SQL text and statement objects instead of rebuilding them per call.
   */
  public DashboardRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDashboardRequest = new EntityInsertionAdapter<DatabaseDashboardRequest>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row whose key conflicts with an existing row replaces that
        // row instead of failing, so inserting a freshly fetched list again refreshes rows already
        // stored. The 32 column names and the 32 placeholders match bind indices 1 through 32 one
        // to one.
        return "INSERT OR REPLACE INTO `dashboardRequest` (`requestId`,`requestName`,`requestStatus`,`requestedTime`,`signSubmittedTime`,`actionTime`,`signPercentage`,`expireBy`,`isExpiring`,`selfSign`,`signId`,`folderId`,`inProcess`,`declineReason`,`validity`,`isDataModified`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this once for each entity in the list. Index n fills the nth placeholder
      // in createQuery, so a new column must be added to the column list, the VALUES list and this
      // method at the same position; a 33rd column would bind at index 33.
      @Override
      public void bind(k_2 stmt, DatabaseDashboardRequest value) {
        // Every nullable String field takes one of two calls: the null branch when the getter
        // returns null, otherwise the value at the same index. The same two-way pattern repeats
        // for each text column below, and the readers undo it with an isNull check.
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
        // The time fields are primitive on the entity, so they bind with no null branch and the
        // readers fetch them with getLong, again with no isNull check. The same holds for
        // createdTime at 18 and modifiedTime at 24.
        stmt.G(4, value.getRequestedTime());
        stmt.G(5, value.getSignSubmittedTime());
        stmt.G(6, value.getActionTime());
        // signPercentage is the only fractional column in this table, and the readers read it back
        // with getDouble; every other numeric column here is read as a whole number.
        stmt.x(7, value.getSignPercentage());
        stmt.G(8, value.getExpireBy());
        // Booleans are stored as integers, with true as 1 and false as 0. The readers turn them
        // back with != 0, so any non-zero value, a stored 5 for example, reads as true.
        final int _tmp = value.isExpiring() ? 1 : 0;
        stmt.G(9, _tmp);
        final int _tmp_1 = value.getSelfSign() ? 1 : 0;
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
        // inProcess uses the same 1/0 encoding, as do isDataModified at 16, emailReminders at 19,
        // isDeleted at 25 and isSequential at 27, so a new boolean column should follow this
        // pattern in both bind and read.
        final int _tmp_2 = value.getInProcess() ? 1 : 0;
        stmt.G(13, _tmp_2);
        if (value.getDeclineReason() == null) {
          stmt.f0(14);
        } else {
          stmt.r(14, value.getDeclineReason());
        }
        // validity binds at index 15 with no null branch and is read back with getLong, like the
        // time columns.
        stmt.G(15, value.getValidity());
        final int _tmp_3 = value.isDataModified() ? 1 : 0;
        stmt.G(16, _tmp_3);
        if (value.getOwnerEmail() == null) {
          stmt.f0(17);
        } else {
          stmt.r(17, value.getOwnerEmail());
        }
        stmt.G(18, value.getCreatedTime());
        final int _tmp_4 = value.getEmailReminders() ? 1 : 0;
        stmt.G(19, _tmp_4);
        if (value.getNotes() == null) {
          stmt.f0(20);
        } else {
          stmt.r(20, value.getNotes());
        }
        // reminderPeriod, and expirationDays at index 26, are read back with getInt, while the
        // time columns use getLong. A new numeric field must use the getter that matches its
        // entity type in all four readers.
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
        final int _tmp_5 = value.isDeleted() ? 1 : 0;
        stmt.G(25, _tmp_5);
        stmt.G(26, value.getExpirationDays());
        final int _tmp_6 = value.isSequential() ? 1 : 0;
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
        // requestTypeId is bound as text at 31, and requestTypeName sits apart from it at 28, so
        // the two related fields are not next to each other in the column order.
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
    // Empties the request table with one statement. Only dashboardRequest is named in this SQL, so
    // document and action rows are left as they are.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardRequest";
        return _query;
      }
    };
    // Matches requestId exactly with =, unlike getDocByID, which matches with LIKE and so also
    // accepts wildcard patterns.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardRequest WHERE requestId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: either every entity is kept, or, if any bind or
   * insert throws, the transaction ends without being marked successful and none of them are kept.
   */
  @Override
  public void insert(final List<DatabaseDashboardRequest> dashboardRequestList) {
    // Checks that no suspending transaction is active before the blocking transaction below
    // begins, so the two kinds of transaction are not mixed on one thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseDashboardRequest.insert(dashboardRequestList);
      // Reached only if the adapter returned normally. Marking success here lets endTransaction in
      // finally commit; an exception skips this line and endTransaction rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, in finally, so it is returned even when the delete throws and is not handed out again
    // while still in use.
    final k_2 _stmt = __preparedStmtOfDelete.acquire();
    // The delete between beginTransaction and endTransaction commits only because
    // setTransactionSuccessful is reached first; a failure in the statement leaves the table
    // unchanged.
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
   * Deletes the rows whose requestId equals the argument.
   */
  @Override
  public void delete(final String requestId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire and release pairing as delete(), but the argument is bound before the
    // transaction opens, and that value stays on the shared statement until release in finally.
    final k_2 _stmt = __preparedStmtOfDelete_1.acquire();
    // A null requestId takes the separate null branch at index 1 rather than being passed to the
    // string bind.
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
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * Runs the interface's default insertAndDelete body with this DAO as the receiver, inside one
   * outer transaction, so all statements that body issues on this database commit together or not
   * at all.
   */
  @Override
  public void insertAndDelete(final List<DatabaseDashboardRequest> dashboardRequestList) {
    __db.beginTransaction();
    try {
      // If the default body calls insert or delete on this DAO, their own begin and end calls nest
      // inside this transaction, and only the outer endTransaction decides whether the combined
      // work is committed.
      DashboardRequestDao.DefaultImpls.insertAndDelete(DashboardRequestDao_Impl.this, dashboardRequestList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData that reruns the full select-and-assemble pass whenever the request, document
   * or action table changes, because each assembled item depends on all three. An empty request
   * table yields an empty list, not null.
   */
  @Override
  public LiveData<List<DatabaseDashboardInProgressRequest>> getAllLiveData() {
    final String _sql = "SELECT * FROM dashboardRequest";
    // Acquired with zero arguments because the SQL has no placeholders. The statement is kept for
    // the LiveData's whole lifetime and released in finalize below, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array also names the two related tables, so adding or removing a document or
    // action row refreshes the dashboard list too. The false argument means the query runs without
    // a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardDocument","dashboardAction","dashboardRequest"}, false, new Callable<List<DatabaseDashboardInProgressRequest>>() {
      @Override
      public List<DatabaseDashboardInProgressRequest> call() throws Exception {
        // call may run many times, once per invalidation, and each run opens and closes its own
        // cursor over the same acquired statement.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          // Each index is worked out once per run, before either pass over the rows, and reused
          // for every row; only the column names matter, not the order of these lookups.
          final int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfSignSubmittedTime = b_2.e(_cursor, "signSubmittedTime");
          final int _cursorIndexOfActionTime = b_2.e(_cursor, "actionTime");
          final int _cursorIndexOfSignPercentage = b_2.e(_cursor, "signPercentage");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfSelfSign = b_2.e(_cursor, "selfSign");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfFolderId = b_2.e(_cursor, "folderId");
          final int _cursorIndexOfInProcess = b_2.e(_cursor, "inProcess");
          final int _cursorIndexOfDeclineReason = b_2.e(_cursor, "declineReason");
          final int _cursorIndexOfValidity = b_2.e(_cursor, "validity");
          final int _cursorIndexOfIsDataModified = b_2.e(_cursor, "isDataModified");
          final int _cursorIndexOfOwnerEmail = b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = b_2.e(_cursor, "ownerLastName");
          // Two lookup tables keyed by requestId, one for documents and one for actions. The first
          // pass fills them with empty lists, and the fetch helpers then add related rows to those
          // lists.
          final a_2<String, ArrayList<DatabaseDashboardDocument>> _collectionDashboardDocument = new a_2<>();
          final a_2<String, ArrayList<DatabaseDashboardAction>> _collectionDashboardAction = new a_2<>();
          // First pass: each request row adds its id as a key with an empty list unless the key is
          // already present, so rows with the same id share one list. For ids A, B, A both tables
          // end up with two keys, A and B.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardDocument.get(_tmpKey) == null) {
              _collectionDashboardDocument.put(_tmpKey, new ArrayList<DatabaseDashboardDocument>());
            }
            // The id is read a second time for the action table; it is the same value as _tmpKey,
            // so both tables always end up with the same set of keys.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardAction.get(_tmpKey_1) == null) {
              _collectionDashboardAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardAction>());
            }
          }
          // Rewinds to before the first row. Without this, the second loop's first moveToNext
          // would return false and the result would always be empty.
          _cursor.moveToPosition(-1);
          // Both helpers must run before the second pass, because the second pass only looks lists
          // up and never queries. After these calls each list holds the related rows for its id,
          // or stays empty if there are none.
          __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_collectionDashboardDocument);
          __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_collectionDashboardAction);
          // getCount only sets the starting capacity. The loop below adds exactly one item per
          // cursor row, so the final size equals the row count.
          final List<DatabaseDashboardInProgressRequest> _result = new ArrayList<DatabaseDashboardInProgressRequest>(_cursor.getCount());
          // Second pass: builds one combined item per cursor row, in cursor order, using the lists
          // the helpers filled.
          while(_cursor.moveToNext()) {
            final DatabaseDashboardInProgressRequest _item;
            final DatabaseDashboardRequest _tmpDashboardRequest;
            // A row whose columns are all null yields no request entity
            if (!(_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName))) {
              final String _tmpRequestId;
              // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java
              // null instead of being read through getString.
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
              // Numeric and boolean columns are read without an isNull check because the entity
              // holds primitives, so there is no null to carry for them.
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
              // Decodes the stored integer: 1 gives true, 0 gives false, and any other non-zero
              // value also gives true.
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
              // Arguments follow the constructor's parameter order, which here matches the column
              // order of the insert statement; a new field must go in at the matching place in
              // both.
              _tmpDashboardRequest = new DatabaseDashboardRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }  else  {
              // Reached only for a row whose every column is NULL. An item is still added below,
              // holding a null request together with whatever lists the id lookup returns.
              _tmpDashboardRequest = null;
            }
            // Fetches the document list filled by the helper. A missing key falls back to a fresh
            // empty list, so the combined item never holds a null document list.
            ArrayList<DatabaseDashboardDocument> _tmpDashboardDocumentsCollection = _collectionDashboardDocument.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardDocumentsCollection == null) {
              _tmpDashboardDocumentsCollection = new ArrayList<DatabaseDashboardDocument>();
            }
            // Same fallback for actions: an id with no entry gets an empty action list rather than
            // null.
            ArrayList<DatabaseDashboardAction> _tmpDashboardActionsCollection = _collectionDashboardAction.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardActionsCollection == null) {
              _tmpDashboardActionsCollection = new ArrayList<DatabaseDashboardAction>();
            }
            // Each item pairs the request entity with its document and action lists, so callers
            // get the related rows without running their own queries.
            _item = new DatabaseDashboardInProgressRequest(_tmpDashboardRequest,_tmpDashboardDocumentsCollection,_tmpDashboardActionsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even when a getter throws, but the statement
          // stays acquired for the next run.
          _cursor.close();
        }
      }

      // Releases the statement only when this Callable is garbage-collected, because the LiveData
      // may call call again after any later table change and needs the statement still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the first request whose requestId matches id under LIKE, together
   * with its documents and actions, or null when no row matches. It reruns after changes to any of
   * the three tables.
   */
  @Override
  public LiveData<DatabaseDashboardInProgressRequest> getDocByID(final String id) {
    // LIKE treats % and _ in id as wildcards and, in SQLite by default, ignores case for ASCII
    // letters, so a pattern can match several rows; only the first matching row is turned into the
    // result.
    final String _sql = "SELECT * FROM dashboardRequest WHERE requestId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, before the LiveData exists, so every rerun of call uses the
    // same id.
    if (id == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.r(_argIndex, id);
    }
    // Listens to the same three tables as the list readers, so a change to any row in them, even
    // one unrelated to id, rebuilds this item.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardDocument","dashboardAction","dashboardRequest"}, false, new Callable<DatabaseDashboardInProgressRequest>() {
      @Override
      public DatabaseDashboardInProgressRequest call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfSignSubmittedTime = b_2.e(_cursor, "signSubmittedTime");
          final int _cursorIndexOfActionTime = b_2.e(_cursor, "actionTime");
          final int _cursorIndexOfSignPercentage = b_2.e(_cursor, "signPercentage");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfSelfSign = b_2.e(_cursor, "selfSign");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfFolderId = b_2.e(_cursor, "folderId");
          final int _cursorIndexOfInProcess = b_2.e(_cursor, "inProcess");
          final int _cursorIndexOfDeclineReason = b_2.e(_cursor, "declineReason");
          final int _cursorIndexOfValidity = b_2.e(_cursor, "validity");
          final int _cursorIndexOfIsDataModified = b_2.e(_cursor, "isDataModified");
          final int _cursorIndexOfOwnerEmail = b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = b_2.e(_cursor, "ownerLastName");
          final a_2<String, ArrayList<DatabaseDashboardDocument>> _collectionDashboardDocument = new a_2<>();
          final a_2<String, ArrayList<DatabaseDashboardAction>> _collectionDashboardAction = new a_2<>();
          // Every matched row goes through the first pass and has its related rows fetched, even
          // though only the first row is turned into the result below.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardDocument.get(_tmpKey) == null) {
              _collectionDashboardDocument.put(_tmpKey, new ArrayList<DatabaseDashboardDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardAction.get(_tmpKey_1) == null) {
              _collectionDashboardAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardAction>());
            }
          }
          // The rewind is harmless for the single-row read that follows, because moveToFirst moves
          // the cursor to the first row anyway.
          _cursor.moveToPosition(-1);
          __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_collectionDashboardDocument);
          __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_collectionDashboardAction);
          final DatabaseDashboardInProgressRequest _result;
          // moveToFirst selects the first matching row; a false return means nothing matched, and
          // the LiveData then holds null.
          if(_cursor.moveToFirst()) {
            final DatabaseDashboardRequest _tmpDashboardRequest;
            // A row whose columns are all null yields no request entity
            if (!(_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName))) {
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
              _tmpDashboardRequest = new DatabaseDashboardRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }  else  {
              _tmpDashboardRequest = null;
            }
            ArrayList<DatabaseDashboardDocument> _tmpDashboardDocumentsCollection = _collectionDashboardDocument.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardDocumentsCollection == null) {
              _tmpDashboardDocumentsCollection = new ArrayList<DatabaseDashboardDocument>();
            }
            ArrayList<DatabaseDashboardAction> _tmpDashboardActionsCollection = _collectionDashboardAction.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardActionsCollection == null) {
              _tmpDashboardActionsCollection = new ArrayList<DatabaseDashboardAction>();
            }
            // Built from the first row only, with lists taken from the same tables the fetch
            // helpers filled.
            _result = new DatabaseDashboardInProgressRequest(_tmpDashboardRequest,_tmpDashboardDocumentsCollection,_tmpDashboardActionsCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllLiveData, the bound id has to outlive each run, so the statement is released
      // only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getAllLiveData, but filtered by requestStatus under LIKE. No match gives an empty list,
   * and the status is bound once for the LiveData's whole lifetime.
   */
  @Override
  public LiveData<List<DatabaseDashboardInProgressRequest>> getDocsByStatus(final String status) {
    // A status containing % or _ works as a pattern; a plain value with no wildcard matches that
    // status exactly, except that ASCII case is ignored.
    final String _sql = "SELECT * FROM dashboardRequest WHERE requestStatus LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.r(_argIndex, status);
    }
    // Listens to the same three tables as getAllLiveData, so a change to a document belonging to a
    // request with another status still reruns this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardDocument","dashboardAction","dashboardRequest"}, false, new Callable<List<DatabaseDashboardInProgressRequest>>() {
      @Override
      public List<DatabaseDashboardInProgressRequest> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfSignSubmittedTime = b_2.e(_cursor, "signSubmittedTime");
          final int _cursorIndexOfActionTime = b_2.e(_cursor, "actionTime");
          final int _cursorIndexOfSignPercentage = b_2.e(_cursor, "signPercentage");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfSelfSign = b_2.e(_cursor, "selfSign");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfFolderId = b_2.e(_cursor, "folderId");
          final int _cursorIndexOfInProcess = b_2.e(_cursor, "inProcess");
          final int _cursorIndexOfDeclineReason = b_2.e(_cursor, "declineReason");
          final int _cursorIndexOfValidity = b_2.e(_cursor, "validity");
          final int _cursorIndexOfIsDataModified = b_2.e(_cursor, "isDataModified");
          final int _cursorIndexOfOwnerEmail = b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = b_2.e(_cursor, "ownerLastName");
          final a_2<String, ArrayList<DatabaseDashboardDocument>> _collectionDashboardDocument = new a_2<>();
          final a_2<String, ArrayList<DatabaseDashboardAction>> _collectionDashboardAction = new a_2<>();
          // Ids are collected only from rows whose status matched, so the helpers never fetch
          // documents or actions for other requests.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardDocument.get(_tmpKey) == null) {
              _collectionDashboardDocument.put(_tmpKey, new ArrayList<DatabaseDashboardDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
            if (_collectionDashboardAction.get(_tmpKey_1) == null) {
              _collectionDashboardAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardAction>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_collectionDashboardDocument);
          __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_collectionDashboardAction);
          final List<DatabaseDashboardInProgressRequest> _result = new ArrayList<DatabaseDashboardInProgressRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseDashboardInProgressRequest _item;
            final DatabaseDashboardRequest _tmpDashboardRequest;
            // A row whose columns are all null yields no request entity
            if (!(_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName))) {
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
              _tmpDashboardRequest = new DatabaseDashboardRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }  else  {
              _tmpDashboardRequest = null;
            }
            ArrayList<DatabaseDashboardDocument> _tmpDashboardDocumentsCollection = _collectionDashboardDocument.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardDocumentsCollection == null) {
              _tmpDashboardDocumentsCollection = new ArrayList<DatabaseDashboardDocument>();
            }
            ArrayList<DatabaseDashboardAction> _tmpDashboardActionsCollection = _collectionDashboardAction.get(_cursor.getString(_cursorIndexOfRequestId));
            if (_tmpDashboardActionsCollection == null) {
              _tmpDashboardActionsCollection = new ArrayList<DatabaseDashboardAction>();
            }
            _item = new DatabaseDashboardInProgressRequest(_tmpDashboardRequest,_tmpDashboardDocumentsCollection,_tmpDashboardActionsCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of getAllLiveData: runs the same select-and-assemble pass once on the
   * caller's thread and returns the list, which is empty when the table is empty.
   */
  @Override
  public List<DatabaseDashboardInProgressRequest> loadAll() {
    final String _sql = "SELECT * FROM dashboardRequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that no suspending transaction is active on this thread before the blocking query
    // runs.
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData readers, this query runs at once, and the cursor exists only for the
    // length of this call.
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfRequestId = b_2.e(_cursor, "requestId");
      final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfSignSubmittedTime = b_2.e(_cursor, "signSubmittedTime");
      final int _cursorIndexOfActionTime = b_2.e(_cursor, "actionTime");
      final int _cursorIndexOfSignPercentage = b_2.e(_cursor, "signPercentage");
      final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfSelfSign = b_2.e(_cursor, "selfSign");
      final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
      final int _cursorIndexOfFolderId = b_2.e(_cursor, "folderId");
      final int _cursorIndexOfInProcess = b_2.e(_cursor, "inProcess");
      final int _cursorIndexOfDeclineReason = b_2.e(_cursor, "declineReason");
      final int _cursorIndexOfValidity = b_2.e(_cursor, "validity");
      final int _cursorIndexOfIsDataModified = b_2.e(_cursor, "isDataModified");
      final int _cursorIndexOfOwnerEmail = b_2.e(_cursor, "ownerEmail");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdTime");
      final int _cursorIndexOfEmailReminders = b_2.e(_cursor, "emailReminders");
      final int _cursorIndexOfNotes = b_2.e(_cursor, "notes");
      final int _cursorIndexOfReminderPeriod = b_2.e(_cursor, "reminderPeriod");
      final int _cursorIndexOfOwnerId = b_2.e(_cursor, "ownerId");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfModifiedTime = b_2.e(_cursor, "modifiedTime");
      final int _cursorIndexOfIsDeleted = b_2.e(_cursor, "isDeleted");
      final int _cursorIndexOfExpirationDays = b_2.e(_cursor, "expirationDays");
      final int _cursorIndexOfIsSequential = b_2.e(_cursor, "isSequential");
      final int _cursorIndexOfRequestTypeName = b_2.e(_cursor, "requestTypeName");
      final int _cursorIndexOfFolderName = b_2.e(_cursor, "folderName");
      final int _cursorIndexOfOwnerFirstName = b_2.e(_cursor, "ownerFirstName");
      final int _cursorIndexOfRequestTypeId = b_2.e(_cursor, "requestTypeId");
      final int _cursorIndexOfOwnerLastName = b_2.e(_cursor, "ownerLastName");
      final a_2<String, ArrayList<DatabaseDashboardDocument>> _collectionDashboardDocument = new a_2<>();
      final a_2<String, ArrayList<DatabaseDashboardAction>> _collectionDashboardAction = new a_2<>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfRequestId);
        if (_collectionDashboardDocument.get(_tmpKey) == null) {
          _collectionDashboardDocument.put(_tmpKey, new ArrayList<DatabaseDashboardDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfRequestId);
        if (_collectionDashboardAction.get(_tmpKey_1) == null) {
          _collectionDashboardAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardAction>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_collectionDashboardDocument);
      __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_collectionDashboardAction);
      final List<DatabaseDashboardInProgressRequest> _result = new ArrayList<DatabaseDashboardInProgressRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatabaseDashboardInProgressRequest _item;
        final DatabaseDashboardRequest _tmpDashboardRequest;
        // A row whose columns are all null yields no request entity
        if (!(_cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfSignSubmittedTime) && _cursor.isNull(_cursorIndexOfActionTime) && _cursor.isNull(_cursorIndexOfSignPercentage) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfSelfSign) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfInProcess) && _cursor.isNull(_cursorIndexOfDeclineReason) && _cursor.isNull(_cursorIndexOfValidity) && _cursor.isNull(_cursorIndexOfIsDataModified) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName))) {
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
          _tmpDashboardRequest = new DatabaseDashboardRequest(_tmpRequestId,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpSignPercentage,_tmpExpireBy,_tmpIsExpiring,_tmpSelfSign,_tmpSignId,_tmpFolderId,_tmpInProcess,_tmpDeclineReason,_tmpValidity,_tmpIsDataModified,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
        }  else  {
          _tmpDashboardRequest = null;
        }
        ArrayList<DatabaseDashboardDocument> _tmpDashboardDocumentsCollection = _collectionDashboardDocument.get(_cursor.getString(_cursorIndexOfRequestId));
        if (_tmpDashboardDocumentsCollection == null) {
          _tmpDashboardDocumentsCollection = new ArrayList<DatabaseDashboardDocument>();
        }
        ArrayList<DatabaseDashboardAction> _tmpDashboardActionsCollection = _collectionDashboardAction.get(_cursor.getString(_cursorIndexOfRequestId));
        if (_tmpDashboardActionsCollection == null) {
          _tmpDashboardActionsCollection = new ArrayList<DatabaseDashboardAction>();
        }
        _item = new DatabaseDashboardInProgressRequest(_tmpDashboardRequest,_tmpDashboardDocumentsCollection,_tmpDashboardActionsCollection);
        _result.add(_item);
      }
      // The list is complete at this point; later table changes do not update it, unlike the
      // LiveData readers.
      return _result;
    } finally {
      // The cursor and the statement are both released here because this read never runs again;
      // the LiveData readers instead keep their statement until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds to each list in _map the document rows whose requestId equals that list's key. Keys with
   * no documents keep their empty list, and rows whose requestId is not a key are skipped.
   */
  private void __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(
      final a_2<String, ArrayList<DatabaseDashboardDocument>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all, which also avoids building an IN list with no entries.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 and fetch each chunk separately
    if (_map.size() > 999) {
      // A map with more than 999 keys is cut into pieces of at most 999, and each piece is passed
      // back to this same method, so no single SELECT binds more than 999 parameters.
      a_2<String, ArrayList<DatabaseDashboardDocument>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardDocument>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // With 2500 keys the loop sends a piece at the 999th and 1998th entries and leaves 502 for
      // the final piece. A map of exactly 999 keys never reaches this loop, because the size test
      // is strictly greater than 999.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // _tmpIndex counts entries in the current piece. Reaching 999 sends that piece and starts
        // a new map rather than clearing the old one, so the piece just sent is not altered
        // afterwards.
        if (_tmpIndex == 999) {
          __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardDocument>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover piece. When the key count is a multiple of 999, 1998 for example,
      // _tmpIndex is 0 here and no empty piece is sent.
      if(_tmpIndex > 0) {
        __fetchRelationshipdashboardDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardDocument(_tmpInnerMap);
      }
      // The pieces have already done all the work, so the single-query path below must not also
      // run on the full map.
      return;
    }
    // The SELECT text is assembled in three parts: the fixed column list, a part from f_2.a that
    // depends on _inputSize, and the closing parenthesis.
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT `documentId`,`requestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages` FROM `dashboardDocument` WHERE `requestId` IN (");
    // _inputSize is the number of keys, at most 999 on this path because larger maps were split
    // above.
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, so a map with 3 keys acquires a statement with 3 arguments,
    // bound at indices 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order starting at index 1; a null key takes the separate
    // null branch.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.f0(_argIndex);
      } else {
        _stmt.r(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      // _itemKeyIndex is the requestId position used to match each row to a list. A value of -1
      // ends the method at once, leaving every list empty, and the finally block still closes the
      // cursor.
      final int _itemKeyIndex = b_2.d(_cursor, "requestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These are fixed constants in the order of the SELECT column list, documentId first and
      // totalPages seventh. Reordering that list without renumbering these would put values in the
      // wrong fields.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfRequestId = 1;
      final int _cursorIndexOfImageString = 2;
      final int _cursorIndexOfDocumentName = 3;
      final int _cursorIndexOfDocumentSize = 4;
      final int _cursorIndexOfDocumentOrder = 5;
      final int _cursorIndexOfTotalPages = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // The row's requestId picks its list; a key with no list in _map skips the row, although
        // the IN filter normally returns only keys that are present.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseDashboardDocument> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseDashboardDocument _item_1;
          final String _tmpDocumentId;
          if (_cursor.isNull(_cursorIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
          }
          final String _tmpRequestId;
          if (_cursor.isNull(_cursorIndexOfRequestId)) {
            _tmpRequestId = null;
          } else {
            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
          }
          final String _tmpImageString;
          if (_cursor.isNull(_cursorIndexOfImageString)) {
            _tmpImageString = null;
          } else {
            _tmpImageString = _cursor.getString(_cursorIndexOfImageString);
          }
          final String _tmpDocumentName;
          if (_cursor.isNull(_cursorIndexOfDocumentName)) {
            _tmpDocumentName = null;
          } else {
            _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
          }
          // documentSize and totalPages are primitives read without an isNull check, while
          // documentOrder is nullable text.
          final long _tmpDocumentSize;
          _tmpDocumentSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          final String _tmpDocumentOrder;
          if (_cursor.isNull(_cursorIndexOfDocumentOrder)) {
            _tmpDocumentOrder = null;
          } else {
            _tmpDocumentOrder = _cursor.getString(_cursorIndexOfDocumentOrder);
          }
          final int _tmpTotalPages;
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
          _item_1 = new DatabaseDashboardDocument(_tmpDocumentId,_tmpRequestId,_tmpImageString,_tmpDocumentName,_tmpDocumentSize,_tmpDocumentOrder,_tmpTotalPages);
          // Rows are appended in cursor order; the query has no ORDER BY, so a list's order is
          // whatever order the rows come back in.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same procedure as the document fetch, applied to the action table: each list gets the action
   * rows whose requestId is its key, in pieces of at most 999 keys.
   */
  private void __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(
      final a_2<String, ArrayList<DatabaseDashboardAction>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 and fetch each chunk separately
    if (_map.size() > 999) {
      // Same splitting as for documents; 1500 keys become one piece of 999 and one of 501.
      a_2<String, ArrayList<DatabaseDashboardAction>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardAction>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardAction>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipdashboardActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardAction(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // 28 columns, read at fixed positions 0 to 27 below. manualSigning comes last and is the only
    // column passed through a converter.
    _stringBuilder.append("SELECT `actionId`,`requestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`hasPayment`,`cloudProviderName`,`cloudProviderId`,`manualSigning` FROM `dashboardAction` WHERE `requestId` IN (");
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the key count, as in the document fetch, with one bind per key in
    // iteration order.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.f0(_argIndex);
      } else {
        _stmt.r(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      // As in the document fetch, -1 here ends the method with every action list left empty, and
      // the cursor is still closed by finally.
      final int _itemKeyIndex = b_2.d(_cursor, "requestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list: actionId at 0, requestId at 1, on through
      // manualSigning at 27. A column inserted into the SELECT shifts every constant after it by
      // one.
      final int _cursorIndexOfActionId = 0;
      final int _cursorIndexOfRequestId = 1;
      final int _cursorIndexOfIsHost = 2;
      final int _cursorIndexOfRole = 3;
      final int _cursorIndexOfVerifyRecipient = 4;
      final int _cursorIndexOfVerificationType = 5;
      final int _cursorIndexOfVerificationCode = 6;
      final int _cursorIndexOfPrivateMessage = 7;
      final int _cursorIndexOfIsBulk = 8;
      final int _cursorIndexOfRequestStatus = 9;
      final int _cursorIndexOfIsBlocked = 10;
      final int _cursorIndexOfActionType = 11;
      final int _cursorIndexOfPrivateNotes = 12;
      final int _cursorIndexOfRecipientEmail = 13;
      final int _cursorIndexOfSigningOrder = 14;
      final int _cursorIndexOfRecipientName = 15;
      final int _cursorIndexOfAllowSigning = 16;
      final int _cursorIndexOfActionStatus = 17;
      final int _cursorIndexOfRecipientPhoneNumber = 18;
      final int _cursorIndexOfRecipientCountryCode = 19;
      final int _cursorIndexOfInPersonName = 20;
      final int _cursorIndexOfInPersonEmail = 21;
      final int _cursorIndexOfIsRevoked = 22;
      final int _cursorIndexOfResetFailedAttempts = 23;
      final int _cursorIndexOfHasPayment = 24;
      final int _cursorIndexOfCloudProviderName = 25;
      final int _cursorIndexOfCloudProviderId = 26;
      final int _cursorIndexOfManualSigning = 27;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseDashboardAction> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseDashboardAction _item_1;
          final String _tmpActionId;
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
          // isHost and the other boolean action fields (verifyRecipient, isBulk, isBlocked,
          // allowSigning, isRevoked, resetFailedAttempts and hasPayment) read as true for any
          // non-zero integer.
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
          // signingOrder and cloudProviderId are whole-number primitives read with getInt; every
          // other non-boolean action field is read as nullable text.
          final int _tmpSigningOrder;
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
          _tmpCloudProviderId = _cursor.getInt(_cursorIndexOfCloudProviderId);
          // manualSigning is read as raw text first, and a SQL NULL becomes a null string that is
          // passed to the converter unchanged.
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfManualSigning)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfManualSigning);
          }
          final ManualSigning _tmpManualSigning;
          // The converter turns the stored text into the ManualSigning object the entity holds;
          // what comes back for null text is up to the converter.
          _tmpManualSigning = __manualSigningConverter.stringToManualSigning(_tmp_8);
          // Constructor arguments follow the SELECT column order, 28 in all, with the converted
          // ManualSigning in last place.
          _item_1 = new DatabaseDashboardAction(_tmpActionId,_tmpRequestId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts,_tmpHasPayment,_tmpCloudProviderName,_tmpCloudProviderId,_tmpManualSigning);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list; the ManualSigningConverter used above is created directly as a field of
   * this class rather than being supplied through this list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
