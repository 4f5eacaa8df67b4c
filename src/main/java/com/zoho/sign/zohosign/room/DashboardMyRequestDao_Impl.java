/*
 * Stores and reads request rows of the dashboardMyRequest table through Room, and attaches to each
 * row the dashboardMyDocument and dashboardMyAction rows that share its myRequestId. Writes go
 * through one insertion adapter and five shared statements, all built once in the constructor, and
 * each write runs in its own transaction on __db. Reads that return whole requests run a SELECT,
 * walk the cursor once to collect request ids, rewind it, fill one list per id through the two
 * private fetch helpers, then walk it again to build one DatabaseDashboardPendingRequest per row.
 * The LiveData variants put that work in a Callable that Room's invalidation tracker runs again
 * when a watched table changes, while the blocking variants run it once on the caller's thread.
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
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyRequest;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardPendingRequest;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequestIdWithOfflineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import v.a_2;

import y0.b_2;
import y0.c_2;
import y0.f_2;

/**
 * Holds no per-call state: the adapter, converter and shared statements are fields created once
 * and reused by every call, and each method acquires, binds and releases or closes what it uses
 * within that call. The read methods come in pairs (LiveData and blocking) that share the same SQL
 * and mapping, so a change to one query usually has to be made in its twin as well.
 */
public final class DashboardMyRequestDao_Impl implements DashboardMyRequestDao {
  /**
   * The database that every transaction, cursor and statement in this class runs against. It is
   * also passed to the adapter and to each shared statement, so all of them are tied to this same
   * database instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole DatabaseDashboardMyRequest rows for both insert and insertAll. Its SQL uses
   * INSERT OR REPLACE, so under SQLite's rules a new row that clashes with a stored row on a key
   * or unique constraint deletes that stored row and writes the new one instead of failing.
   */
  private final EntityInsertionAdapter<DatabaseDashboardMyRequest> __insertionAdapterOfDatabaseDashboardMyRequest;

  /**
   * Used only by the action fetch helper, where the stored manualSigning text of each
   * dashboardMyAction row is passed to stringToManualSigning before the action object is built.
   * Request and document rows do not go through it.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  /**
   * Backs delete() with no arguments. Its SQL has no WHERE clause, so every row of
   * dashboardMyRequest goes. The statement names only that table; rows in dashboardMyDocument and
   * dashboardMyAction are not touched by this SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Unlike __preparedStmtOfDelete, this one removes only the row with the given id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Backs updateOfflineStatus. It sets a status on one request only while that request has none
   * yet, so a second call for the same id with a different status leaves the first status in
   * place.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineStatus;

  /**
   * Backs deleteOnlineOnlyRequests. It removes exactly the set that
   * loadOnlyOnlineAvailableDocuments reads, the rows whose offlineStatus IS NULL, so any row given
   * a status by updateOfflineStatus or updateOfflineSignedTime survives it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineOnlyRequests;

  /**
   * Backs updateOfflineSignedTime. Unlike the update held in __preparedStmtOfUpdateOfflineStatus
   * it has no IS NULL guard, so it replaces whatever status the row holds and writes the signed
   * time in the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineSignedTime;

  /**
   * Only builds the adapter and the five statement holders; no SQL runs here. Each holder receives
   * __db, so one DAO instance is bound to a single database for its whole life.
   */
  public DashboardMyRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the INSERT text from createQuery with the bind method below;
    // insert(entity) and insert(list) on it are what the two public insert methods call.
    this.__insertionAdapterOfDatabaseDashboardMyRequest = new EntityInsertionAdapter<DatabaseDashboardMyRequest>(__db) {
      @Override
      public String createQuery() {
        // The 34 columns are listed in the same order as the 34 placeholders, and bind fills
        // placeholder n with the value for column n. Adding, removing or moving a column means
        // changing this list, every index in bind, and the read code in each query method
        // together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `dashboardMyRequest` (`myRequestId`,`myStatus`,`requestName`,`requestStatus`,`requestedTime`,`requesterEmail`,`requesterName`,`actionType`,`expireBy`,`isExpiring`,`isExpired`,`isHost`,`signId`,`private_notes`,`signIds`,`document`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`,`offlineStatus`,`offlineSignedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 34 placeholders for one entity. Each nullable string takes one of two statement
      // calls depending on whether it is null; the primitive long, int and boolean fields always
      // take the same call with no null branch, since they can never be null.
      @Override
      public void bind(k_2 statement,
          DatabaseDashboardMyRequest entity) {
        // myRequestId is placeholder 1 and is the value the relation helpers later use to find
        // this request's documents and actions; a request stored with a null id gets no children,
        // because IN never matches NULL.
        if (entity.getMyRequestId() == null) {
          statement.f0(1);
        } else {
          statement.r(1, entity.getMyRequestId());
        }
        if (entity.getMyStatus() == null) {
          statement.f0(2);
        } else {
          statement.r(2, entity.getMyStatus());
        }
        if (entity.getRequestName() == null) {
          statement.f0(3);
        } else {
          statement.r(3, entity.getRequestName());
        }
        if (entity.getRequestStatus() == null) {
          statement.f0(4);
        } else {
          statement.r(4, entity.getRequestStatus());
        }
        // requestedTime is a primitive long, so it is written with no null test; position 5
        // matches `requestedTime`, the fifth name in the column list.
        statement.G(5, entity.getRequestedTime());
        if (entity.getRequesterEmail() == null) {
          statement.f0(6);
        } else {
          statement.r(6, entity.getRequesterEmail());
        }
        if (entity.getRequesterName() == null) {
          statement.f0(7);
        } else {
          statement.r(7, entity.getRequesterName());
        }
        if (entity.getActionType() == null) {
          statement.f0(8);
        } else {
          statement.r(8, entity.getActionType());
        }
        // expireBy at position 9 is also a primitive long and is written directly; a caller that
        // has no expiry still writes whatever number the entity holds, since NULL cannot be
        // written through this path.
        statement.G(9, entity.getExpireBy());
        // Booleans are stored as the integers 1 or 0. The readers turn any non-zero value back
        // into true, so a stored 2 written by other SQL would also read as true.
        final int _tmp = entity.isExpiring() ? 1 : 0;
        statement.G(10, _tmp);
        final int _tmp_1 = entity.isExpired() ? 1 : 0;
        statement.G(11, _tmp_1);
        final int _tmp_2 = entity.isHost() ? 1 : 0;
        statement.G(12, _tmp_2);
        if (entity.getSignId() == null) {
          statement.f0(13);
        } else {
          statement.r(13, entity.getSignId());
        }
        if (entity.getPrivate_notes() == null) {
          statement.f0(14);
        } else {
          statement.r(14, entity.getPrivate_notes());
        }
        if (entity.getSignIds() == null) {
          statement.f0(15);
        } else {
          statement.r(15, entity.getSignIds());
        }
        if (entity.getDocument() == null) {
          statement.f0(16);
        } else {
          statement.r(16, entity.getDocument());
        }
        if (entity.getOwnerEmail() == null) {
          statement.f0(17);
        } else {
          statement.r(17, entity.getOwnerEmail());
        }
        // createdTime at 18 and emailReminders at 19 follow the column list order; swapping the
        // two indexes would store a time in the flag column and a flag in the time column without
        // any error from the statement.
        statement.G(18, entity.getCreatedTime());
        final int _tmp_3 = entity.getEmailReminders() ? 1 : 0;
        statement.G(19, _tmp_3);
        if (entity.getNotes() == null) {
          statement.f0(20);
        } else {
          statement.r(20, entity.getNotes());
        }
        // reminderPeriod at 21 is a primitive int; the read side uses getInt for it, so a value
        // too large for an int cannot come from this field.
        statement.G(21, entity.getReminderPeriod());
        if (entity.getOwnerId() == null) {
          statement.f0(22);
        } else {
          statement.r(22, entity.getOwnerId());
        }
        if (entity.getDescription() == null) {
          statement.f0(23);
        } else {
          statement.r(23, entity.getDescription());
        }
        // modifiedTime at 24 and expirationDays at 26 are primitive, while isDeleted at 25 goes
        // through the same 1 or 0 conversion as the other flags.
        statement.G(24, entity.getModifiedTime());
        final int _tmp_4 = entity.isDeleted() ? 1 : 0;
        statement.G(25, _tmp_4);
        statement.G(26, entity.getExpirationDays());
        final int _tmp_5 = entity.isSequential() ? 1 : 0;
        statement.G(27, _tmp_5);
        if (entity.getRequestTypeName() == null) {
          statement.f0(28);
        } else {
          statement.r(28, entity.getRequestTypeName());
        }
        if (entity.getFolderName() == null) {
          statement.f0(29);
        } else {
          statement.r(29, entity.getFolderName());
        }
        if (entity.getOwnerFirstName() == null) {
          statement.f0(30);
        } else {
          statement.r(30, entity.getOwnerFirstName());
        }
        if (entity.getRequestTypeId() == null) {
          statement.f0(31);
        } else {
          statement.r(31, entity.getRequestTypeId());
        }
        if (entity.getOwnerLastName() == null) {
          statement.f0(32);
        } else {
          statement.r(32, entity.getOwnerLastName());
        }
        // offlineStatus decides which reads see the row: a null value puts it in
        // loadOnlyOnlineAvailableDocuments and makes deleteOnlineOnlyRequests remove it, while a
        // non-null value puts it in the offline id lists and lets the offline count and list
        // methods find it.
        if (entity.getOfflineStatus() == null) {
          statement.f0(33);
        } else {
          statement.r(33, entity.getOfflineStatus());
        }
        // offlineSignedTime is a boxed Long, unlike the other time fields, so it is the one
        // numeric column here that this adapter can store as NULL.
        if (entity.getOfflineSignedTime() == null) {
          statement.f0(34);
        } else {
          statement.G(34, entity.getOfflineSignedTime());
        }
      }
    };
    // No placeholders, so delete() binds nothing before running it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardMyRequest";
        return _query;
      }
    };
    // Same table as __preparedStmtOfDelete but with one placeholder for the id, which
    // delete(String) binds before each run.
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses =, so only the row with that exact id is removed. A null id makes the
        // comparison NULL, so nothing is deleted.
        final String _query = "DELETE FROM dashboardMyRequest WHERE myRequestId = ?";
        // One placeholder only; delete(String) binds it at index 1.
        return _query;
      }
    };
    // Its first placeholder is the new status and its second is the id, so updateOfflineStatus
    // binds them in that order even though the method takes the id as its first parameter.
    this.__preparedStmtOfUpdateOfflineStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses =, so a null myRequestId matches no row and the update does
        // nothing. Only rows still online (offlineStatus IS NULL) change; other offline states
        // are kept.
        final String _query = "UPDATE dashboardMyRequest SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
        // Two placeholders, status first and id second.
        return _query;
      }
    };
    // No placeholders; deleteOnlineOnlyRequests runs it as is.
    this.__preparedStmtOfDeleteOnlineOnlyRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardMyRequest WHERE offlineStatus IS NULL";
        return _query;
      }
    };
    // Placeholders run status, then time, then id, and updateOfflineSignedTime binds them in that
    // order even though its first parameter is the id.
    this.__preparedStmtOfUpdateOfflineSignedTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dashboardMyRequest SET offlineStatus = ?, offlineSignedTime = ? WHERE myRequestId = ?";
        return _query;
      }
    };
  }

  /**
   * Wraps one adapter insert in a transaction so the row is committed only once
   * setTransactionSuccessful has run; if the adapter throws, that call is skipped and
   * endTransaction in finally ends the transaction without committing.
   */
  @Override
  public void insert(final DatabaseDashboardMyRequest dashboardMyRequest) {
    // Room's check runs before beginTransaction, so a call it rejects fails before any transaction
    // is opened or any row is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseDashboardMyRequest.insert(dashboardMyRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every element goes in through one transaction, so either all rows in the list are written or,
   * if any insert throws, none of them are. An empty list opens and commits a transaction with no
   * writes.
   */
  @Override
  public void insertAll(final List<DatabaseDashboardMyRequest> dashboardMyRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's list overload runs the same OR REPLACE insert for each element in list
      // order, so if two elements clash on a key, the later one is the one that remains.
      __insertionAdapterOfDatabaseDashboardMyRequest.insert(dashboardMyRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs RoomInsertAndDeleteHelper.insertAndDelete with this DAO and the list inside one
   * transaction on __db, so whatever the helper writes through __db commits together or not at
   * all.
   */
  @Override
  public void insertAndDelete(final List<DatabaseDashboardMyRequest> post) {
    __db.beginTransaction();
    try {
      // If the helper calls this DAO's own write methods, their beginTransaction calls nest inside
      // this outer one; on Android's SQLite a nested transaction that ends without success makes
      // the whole outer transaction roll back, and nothing is committed until the outer
      // endTransaction runs after setTransactionSuccessful.
      RoomInsertAndDeleteHelper.insertAndDelete(DashboardMyRequestDao_Impl.this, post);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties dashboardMyRequest. The shared statement is acquired before the transaction and
   * released in finally after endTransaction, so it is handed back even when running it throws.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The value from running the DELETE is ignored here, unlike delete(String), which passes the
      // value from the same call back to its caller.
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally block; moving it before
      // endTransaction would hand the statement back while the transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Matches the exact id, so one call removes at most that request's row. A null id removes
   * none.
   */
  @Override
  public int delete(final String id) {
    // The same acquire, run, end, release order as delete(), with one id bound before the
    // transaction begins.
    __db.assertNotSuspendingTransaction();
    // The acquired statement is reused across calls, so the id is bound anew on every call instead
    // of relying on a value left from an earlier one.
    final k_2 _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.f0(_argIndex);
    } else {
      _stmt.r(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The value from running the statement is kept in _result and returned from inside try;
      // finally still ends the transaction and releases the statement before the caller receives
      // it.
      final int _result = _stmt.t();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  /**
   * Binds status to placeholder 1 and id to placeholder 2, the order the SQL uses, then runs the
   * update in its own transaction. Example: if the row for id A already holds status S, a call
   * with A and T changes nothing, while updateOfflineSignedTime with A and T would set T.
   */
  @Override
  public void updateOfflineStatus(final String myRequestId, final String offlineStatus) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdateOfflineStatus.acquire();
    int _argIndex = 1;
    // A null status binds NULL; since only rows whose status is already NULL can match, the row's
    // status stays NULL and the call has no visible effect.
    if (offlineStatus == null) {
      _stmt.f0(_argIndex);
    } else {
      _stmt.r(_argIndex, offlineStatus);
    }
    _argIndex = 2;
    // A null id binds NULL for the = comparison, which matches no row.
    if (myRequestId == null) {
      _stmt.f0(_argIndex);
    } else {
      _stmt.r(_argIndex, myRequestId);
    }
    __db.beginTransaction();
    try {
      // The value from running the update is dropped, so callers cannot tell from this method
      // whether the IS NULL guard let the change through.
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineStatus.release(_stmt);
    }
  }

  /**
   * Removes every row without an offline status in one transaction, leaving only the rows that
   * loadOfflineDocumentRequestIdList and getOfflineDocumentRequestIdList list. The DELETE names
   * only dashboardMyRequest.
   */
  @Override
  public void deleteOnlineOnlyRequests() {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDeleteOnlineOnlyRequests.acquire();
    __db.beginTransaction();
    try {
      // Like delete(), the value from running the statement is not returned, so the caller gets no
      // count of removed rows.
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOnlineOnlyRequests.release(_stmt);
    }
  }

  /**
   * Writes status and signed time for one id in a single UPDATE, so no reader can see the new
   * status paired with the old time. The row must already exist; this method inserts nothing.
   */
  @Override
  public void updateOfflineSignedTime(final String myRequestId, final String offlineStatus,
      final long offlineSignedTime) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdateOfflineSignedTime.acquire();
    int _argIndex = 1;
    // A null status binds NULL, which turns a row that had a status back into one without; that
    // row then shows up in loadOnlyOnlineAvailableDocuments and can be removed by
    // deleteOnlineOnlyRequests.
    if (offlineStatus == null) {
      _stmt.f0(_argIndex);
    } else {
      _stmt.r(_argIndex, offlineStatus);
    }
    _argIndex = 2;
    // offlineSignedTime is a primitive here, so this method always writes a number into the
    // column; in the shown code only the insert path can store it as NULL.
    _stmt.G(_argIndex, offlineSignedTime);
    _argIndex = 3;
    // A null id matches no row under =, so neither column is changed.
    if (myRequestId == null) {
      _stmt.f0(_argIndex);
    } else {
      _stmt.r(_argIndex, myRequestId);
    }
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineSignedTime.release(_stmt);
    }
  }

  /**
   * Returns LiveData whose value is every request row joined with its documents and actions. The
   * SQL is acquired once; Room's invalidation tracker runs call() again when any of the three
   * listed tables changes, so observers see new documents or actions as well as changed requests.
   */
  @Override
  public LiveData<List<DatabaseDashboardPendingRequest>> getAllLiveData() {
    final String _sql = "SELECT * FROM dashboardMyRequest";
    // No placeholders to bind. The same _statement object serves every run of call() and is passed
    // to N only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the request table and both child tables because call() reads all three;
    // leaving a child table out would stop changes to it from refreshing observers. The false
    // argument means Room does not wrap each run in a transaction, so the main query and the two
    // relation queries are separate reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyDocument","dashboardMyAction","dashboardMyRequest"}, false, new Callable<List<DatabaseDashboardPendingRequest>>() {
      @Override
      public List<DatabaseDashboardPendingRequest> call() throws Exception {
        // The cursor returned by c_2.c for _statement is closed in finally on every path,
        // including when a relation helper throws.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once per run, so the reading code below does
          // not depend on the column order that SELECT * returns.
          final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
          final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
          // One list per distinct request id for each relation, created empty before any child row
          // is read, so a request with no documents or actions still ends up with an empty list
          // rather than no entry.
          final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
          final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
          // First pass: walks every row only to collect request ids as keys. A NULL id comes back
          // from getString as null and is stored under a null key like any other.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            // The get-then-put keeps an existing list when two rows carry the same id, so such
            // rows would share one list instead of each getting its own.
            if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
              _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
              _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
            }
          }
          // Position -1 is before the first row, so the next moveToNext lands on row 0; without
          // this rewind the second loop would start past the last row and the result would be
          // empty.
          _cursor.moveToPosition(-1);
          // Documents and actions are read with one IN query per batch of ids rather than one
          // query per request. Both helpers must finish before the second pass, because that pass
          // only looks lists up and never queries.
          __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
          __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
          // Capacity is the row count, since the second pass adds exactly one result per row.
          final List<DatabaseDashboardPendingRequest> _result = new ArrayList<DatabaseDashboardPendingRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDashboardMyRequest _item;
            // The request becomes null only when all 34 columns of the row are NULL; a single
            // non-null column is enough to build a full object.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final String _tmpMyRequestId;
              // Nullable string columns are tested with isNull first so a NULL becomes a Java
              // null; the same pattern repeats for each string column below.
              if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
                _tmpMyRequestId = null;
              } else {
                _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
              }
              final String _tmpMyStatus;
              if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                _tmpMyStatus = null;
              } else {
                _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
              // Primitive columns such as requestedTime are read with no isNull test, unlike the
              // string columns around them.
              final long _tmpRequestedTime;
              _tmpRequestedTime = _cursor.getLong(_cursorIndexOfRequestedTime);
              final String _tmpRequesterEmail;
              if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
                _tmpRequesterEmail = null;
              } else {
                _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
              }
              final String _tmpRequesterName;
              if (_cursor.isNull(_cursorIndexOfRequesterName)) {
                _tmpRequesterName = null;
              } else {
                _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
              }
              final String _tmpActionType;
              if (_cursor.isNull(_cursorIndexOfActionType)) {
                _tmpActionType = null;
              } else {
                _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
              }
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              // Flags are read as int and compared with 0, the reverse of the 1 or 0 written by
              // bind; any non-zero stored value gives true.
              final boolean _tmpIsExpiring;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpIsExpired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
              _tmpIsExpired = _tmp_1 != 0;
              final boolean _tmpIsHost;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
              _tmpIsHost = _tmp_2 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpPrivate_notes;
              if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
                _tmpPrivate_notes = null;
              } else {
                _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
              }
              final String _tmpSignIds;
              if (_cursor.isNull(_cursorIndexOfSignIds)) {
                _tmpSignIds = null;
              } else {
                _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
              }
              final String _tmpDocument;
              if (_cursor.isNull(_cursorIndexOfDocument)) {
                _tmpDocument = null;
              } else {
                _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
              }
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_3 != 0;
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_4 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_5 != 0;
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
              final String _tmpOfflineStatus;
              if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                _tmpOfflineStatus = null;
              } else {
                _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
              }
              // offlineSignedTime is read into a boxed Long so a NULL column stays null instead of
              // becoming a number, mirroring the nullable branch in bind.
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Arguments follow the same 34-column order as the INSERT list; the constructor is
              // positional, so a reorder on either side shifts values between fields without any
              // error.
              _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // The lookup key is the raw cursor value for the id, matching how the first pass
            // stored it; the fresh empty list covers a key that is not found.
            ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyDocumentCollection == null) {
              _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
            }
            ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyActionCollection == null) {
              _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
            }
            // The wrapper pairs the request, which may be null, with its two lists; it is added
            // even when the request is null, so the list length always equals the row count.
            final DatabaseDashboardPendingRequest _item_1 = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() can run many times over the LiveData's life, so _statement stays held until this
      // Callable is finalized and only then is passed to N.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Same read path as getAllLiveData, filtered to ids that match the argument, and yielding one
   * pending request or null instead of a list.
   */
  @Override
  public LiveData<DatabaseDashboardPendingRequest> getMyDocsByID(final String myRequestId) {
    // LIKE, not =, compares the id: SQLite treats % and _ in the argument as wildcards and ignores
    // ASCII case, so more than one row can match and only the first row the cursor yields is
    // returned. A null argument makes LIKE give NULL, so no row matches and the value is null.
    final String _sql = "SELECT * FROM dashboardMyRequest WHERE myRequestId LIKE ?";
    // One placeholder, bound once here; every run of call() reuses this binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myRequestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myRequestId);
    }
    // All three tables are watched, so a change to a document or action of this request, or of any
    // other request, runs call() again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyDocument","dashboardMyAction","dashboardMyRequest"}, false, new Callable<DatabaseDashboardPendingRequest>() {
      @Override
      public DatabaseDashboardPendingRequest call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
          final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
          final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
          final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
          // The first pass still walks every matching row, so relation lists are fetched for all
          // matches even though only the first row is turned into a result.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
              _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
              _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
            }
          }
          // Rewinding here is not what picks the row below; moveToFirst does that on its own. The
          // rewind mirrors the list-reading methods.
          _cursor.moveToPosition(-1);
          __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
          __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
          final DatabaseDashboardPendingRequest _result;
          // moveToFirst is false only when no row matched, and then the LiveData value becomes
          // null rather than an empty wrapper.
          if (_cursor.moveToFirst()) {
            final DatabaseDashboardMyRequest _item;
            // The same all-columns-NULL test as the list reads; a matched row normally has a
            // non-null id and so yields a full request.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final String _tmpMyRequestId;
              if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
                _tmpMyRequestId = null;
              } else {
                _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
              }
              final String _tmpMyStatus;
              if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                _tmpMyStatus = null;
              } else {
                _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
              final String _tmpRequesterEmail;
              if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
                _tmpRequesterEmail = null;
              } else {
                _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
              }
              final String _tmpRequesterName;
              if (_cursor.isNull(_cursorIndexOfRequesterName)) {
                _tmpRequesterName = null;
              } else {
                _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
              }
              final String _tmpActionType;
              if (_cursor.isNull(_cursorIndexOfActionType)) {
                _tmpActionType = null;
              } else {
                _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
              }
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              final boolean _tmpIsExpiring;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpIsExpired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
              _tmpIsExpired = _tmp_1 != 0;
              final boolean _tmpIsHost;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
              _tmpIsHost = _tmp_2 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpPrivate_notes;
              if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
                _tmpPrivate_notes = null;
              } else {
                _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
              }
              final String _tmpSignIds;
              if (_cursor.isNull(_cursorIndexOfSignIds)) {
                _tmpSignIds = null;
              } else {
                _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
              }
              final String _tmpDocument;
              if (_cursor.isNull(_cursorIndexOfDocument)) {
                _tmpDocument = null;
              } else {
                _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
              }
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_3 != 0;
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_4 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_5 != 0;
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
              final String _tmpOfflineStatus;
              if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                _tmpOfflineStatus = null;
              } else {
                _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
              }
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Positional constructor, same 34-value order as the other read methods and the
              // INSERT list.
              _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // Only this first row's lists are attached; lists fetched for any further matches are
            // dropped with the map when call() returns.
            ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyDocumentCollection == null) {
              _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
            }
            ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyActionCollection == null) {
              _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
            }
            _result = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
          } else {
            // No match gives null, so observers must handle a null value as well as a filled one.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllLiveData, _statement is kept for every run of call() and passed to N only when
      // the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Blocking twin of getMyDocsByID: the same LIKE query and first-row result, run once on the
   * calling thread, with _statement handed back in finally instead of on finalize.
   */
  @Override
  public DatabaseDashboardPendingRequest getMyRequest(final String myRequestId) {
    // Same text as in getMyDocsByID, so the same wildcard and case rules for the argument apply
    // here.
    final String _sql = "SELECT * FROM dashboardMyRequest WHERE myRequestId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (myRequestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myRequestId);
    }
    // Room's check runs after binding but before the cursor is opened, so a rejected call opens no
    // cursor.
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData twin, this cursor belongs to this one call and is closed before the
    // method returns.
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
      final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
      final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
      final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
      // First pass over every match collects ids for the relation fetch, just as in the list
      // reads.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
          _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
          _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
        }
      }
      // Rewound so the cursor state is the same as in the list reads before relations are fetched.
      _cursor.moveToPosition(-1);
      // Both relation helpers run with this method's cursor still open, so each opens and closes
      // its own cursor on __db while this one is held.
      __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
      __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
      final DatabaseDashboardPendingRequest _result;
      // Example: stored ids AB and ab with argument ab: both rows match LIKE, the first pass
      // fetches relations for both, and only whichever the cursor yields first is returned, since
      // the SQL has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final DatabaseDashboardMyRequest _item;
        // All-NULL rows give a null request inside a non-null wrapper, which differs from the null
        // returned when nothing matched at all.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
        if (_tmpIsNull) {
          _item = null;
        } else {
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
          }
          final String _tmpMyStatus;
          if (_cursor.isNull(_cursorIndexOfMyStatus)) {
            _tmpMyStatus = null;
          } else {
            _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
          final String _tmpRequesterEmail;
          if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
            _tmpRequesterEmail = null;
          } else {
            _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
          }
          final String _tmpRequesterName;
          if (_cursor.isNull(_cursorIndexOfRequesterName)) {
            _tmpRequesterName = null;
          } else {
            _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
          }
          final String _tmpActionType;
          if (_cursor.isNull(_cursorIndexOfActionType)) {
            _tmpActionType = null;
          } else {
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
          }
          final long _tmpExpireBy;
          _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
          final boolean _tmpIsExpiring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
          _tmpIsExpiring = _tmp != 0;
          final boolean _tmpIsExpired;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
          _tmpIsExpired = _tmp_1 != 0;
          final boolean _tmpIsHost;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
          _tmpIsHost = _tmp_2 != 0;
          final String _tmpSignId;
          if (_cursor.isNull(_cursorIndexOfSignId)) {
            _tmpSignId = null;
          } else {
            _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
          }
          final String _tmpPrivate_notes;
          if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
            _tmpPrivate_notes = null;
          } else {
            _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
          }
          final String _tmpSignIds;
          if (_cursor.isNull(_cursorIndexOfSignIds)) {
            _tmpSignIds = null;
          } else {
            _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
          }
          final String _tmpDocument;
          if (_cursor.isNull(_cursorIndexOfDocument)) {
            _tmpDocument = null;
          } else {
            _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
          }
          final String _tmpOwnerEmail;
          if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null;
          } else {
            _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
          final boolean _tmpEmailReminders;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
          _tmpEmailReminders = _tmp_3 != 0;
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_4 != 0;
          final int _tmpExpirationDays;
          _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
          final boolean _tmpIsSequential;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
          _tmpIsSequential = _tmp_5 != 0;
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
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          final Long _tmpOfflineSignedTime;
          if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null;
          } else {
            _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
          }
          _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // Lists are looked up by the same raw id string the first pass used as key, so this row's
        // documents and actions are found.
        ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyDocumentCollection == null) {
          _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
        }
        ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyActionCollection == null) {
          _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
        }
        // The wrapper is built only for the first row; nothing else is read from the cursor after
        // this.
        _result = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
      } else {
        // No matching row gives null, so callers must test the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then _statement is passed to N; both happen even when reading or
      // a relation fetch throws.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Live list of requests whose requestStatus matches the argument by LIKE, each with its
   * documents and actions, refreshed when any of the three tables changes.
   */
  @Override
  public LiveData<List<DatabaseDashboardPendingRequest>> getMyDocsByStatus(final String status) {
    // With LIKE, an argument such as in% matches every status beginning with in in any ASCII case,
    // and a plain word matches that word regardless of ASCII case. A null status matches nothing,
    // so the value is an empty list.
    final String _sql = "SELECT * FROM dashboardMyRequest WHERE requestStatus LIKE ?";
    // One placeholder, bound once and reused by every run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Watches all three tables because call() reads all three; a status change on one request
    // reloads the whole filtered list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyDocument","dashboardMyAction","dashboardMyRequest"}, false, new Callable<List<DatabaseDashboardPendingRequest>>() {
      @Override
      public List<DatabaseDashboardPendingRequest> call() throws Exception {
        // One cursor per run of call(), closed in finally; _statement itself outlives it.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
          final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
          // The two maps are rebuilt on every run, so lists never carry children over from an
          // earlier run.
          final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
          final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
          // First pass collects the ids of the filtered rows only, so relations are fetched just
          // for requests with a matching status.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
              _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
              _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
            }
          }
          // Rewind before relations are fetched so the second loop starts at row 0.
          _cursor.moveToPosition(-1);
          __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
          __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
          // One result per matching row; a status that matches nothing gives an empty list with
          // capacity 0.
          final List<DatabaseDashboardPendingRequest> _result = new ArrayList<DatabaseDashboardPendingRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDashboardMyRequest _item;
            // Same all-columns-NULL test as the other list reads.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final String _tmpMyRequestId;
              if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
                _tmpMyRequestId = null;
              } else {
                _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
              }
              final String _tmpMyStatus;
              if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                _tmpMyStatus = null;
              } else {
                _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
              final String _tmpRequesterEmail;
              if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
                _tmpRequesterEmail = null;
              } else {
                _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
              }
              final String _tmpRequesterName;
              if (_cursor.isNull(_cursorIndexOfRequesterName)) {
                _tmpRequesterName = null;
              } else {
                _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
              }
              final String _tmpActionType;
              if (_cursor.isNull(_cursorIndexOfActionType)) {
                _tmpActionType = null;
              } else {
                _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
              }
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              final boolean _tmpIsExpiring;
              final int _tmp;
              // Flag columns read back as true for any non-zero value.
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpIsExpired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
              _tmpIsExpired = _tmp_1 != 0;
              final boolean _tmpIsHost;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
              _tmpIsHost = _tmp_2 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpPrivate_notes;
              if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
                _tmpPrivate_notes = null;
              } else {
                _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
              }
              final String _tmpSignIds;
              if (_cursor.isNull(_cursorIndexOfSignIds)) {
                _tmpSignIds = null;
              } else {
                _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
              }
              final String _tmpDocument;
              if (_cursor.isNull(_cursorIndexOfDocument)) {
                _tmpDocument = null;
              } else {
                _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
              }
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_3 != 0;
              final String _tmpNotes;
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null;
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
              }
              final int _tmpReminderPeriod;
              // reminderPeriod and expirationDays are ints and are read with getInt, with no null
              // test.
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_4 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_5 != 0;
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
              final String _tmpOfflineStatus;
              if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                _tmpOfflineStatus = null;
              } else {
                _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
              }
              // Boxed Long keeps a NULL signed time as null.
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Positional constructor in the 34-column order.
              _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // Missing keys fall back to new empty lists, so the wrapper never receives a null
            // list.
            ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyDocumentCollection == null) {
              _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
            }
            ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyActionCollection == null) {
              _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
            }
            // One wrapper per row, appended in cursor order.
            final DatabaseDashboardPendingRequest _item_1 = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is passed to N only when this Callable is finalized, since every run of call()
      // reuses it.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Blocking version of getAllLiveData: the same full-table read and two-pass relation join, done
   * once on the caller's thread. An empty table gives an empty list, and both relation helpers
   * return at once on an empty key set.
   */
  @Override
  public List<DatabaseDashboardPendingRequest> loadAll() {
    final String _sql = "SELECT * FROM dashboardMyRequest";
    // No placeholders; the statement is held only for this call and handed back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check runs before the cursor opens, so a rejected call reads nothing.
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally, whether the method returns normally or a relation helper
    // throws.
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
      final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
      // Fresh maps on each call; nothing is cached between calls.
      final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
      final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
      // First pass only gathers ids for the relation fetch.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
          _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
          _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
        }
      }
      // Rewind so the second pass begins with the first row.
      _cursor.moveToPosition(-1);
      // Document and action lists are filled before any wrapper is built, and the second pass
      // below only reads them.
      __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
      __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
      // Result size matches the row count, one wrapper per row.
      final List<DatabaseDashboardPendingRequest> _result = new ArrayList<DatabaseDashboardPendingRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseDashboardMyRequest _item;
        // All 34 columns must be NULL for the request to be null.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
        if (_tmpIsNull) {
          _item = null;
        } else {
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
          }
          final String _tmpMyStatus;
          if (_cursor.isNull(_cursorIndexOfMyStatus)) {
            _tmpMyStatus = null;
          } else {
            _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
          final String _tmpRequesterEmail;
          if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
            _tmpRequesterEmail = null;
          } else {
            _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
          }
          final String _tmpRequesterName;
          if (_cursor.isNull(_cursorIndexOfRequesterName)) {
            _tmpRequesterName = null;
          } else {
            _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
          }
          final String _tmpActionType;
          if (_cursor.isNull(_cursorIndexOfActionType)) {
            _tmpActionType = null;
          } else {
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
          }
          final long _tmpExpireBy;
          _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
          final boolean _tmpIsExpiring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
          _tmpIsExpiring = _tmp != 0;
          final boolean _tmpIsExpired;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
          _tmpIsExpired = _tmp_1 != 0;
          final boolean _tmpIsHost;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
          _tmpIsHost = _tmp_2 != 0;
          final String _tmpSignId;
          if (_cursor.isNull(_cursorIndexOfSignId)) {
            _tmpSignId = null;
          } else {
            _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
          }
          final String _tmpPrivate_notes;
          if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
            _tmpPrivate_notes = null;
          } else {
            _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
          }
          final String _tmpSignIds;
          if (_cursor.isNull(_cursorIndexOfSignIds)) {
            _tmpSignIds = null;
          } else {
            _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
          }
          final String _tmpDocument;
          if (_cursor.isNull(_cursorIndexOfDocument)) {
            _tmpDocument = null;
          } else {
            _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
          }
          final String _tmpOwnerEmail;
          if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null;
          } else {
            _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
          final boolean _tmpEmailReminders;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
          _tmpEmailReminders = _tmp_3 != 0;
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_4 != 0;
          final int _tmpExpirationDays;
          _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
          final boolean _tmpIsSequential;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
          _tmpIsSequential = _tmp_5 != 0;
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
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          final Long _tmpOfflineSignedTime;
          if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null;
          } else {
            _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
          }
          // Positional constructor; its order must match the INSERT list.
          _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // Empty list is substituted when no key is found, so no wrapper holds a null list.
        ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyDocumentCollection == null) {
          _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
        }
        ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyActionCollection == null) {
          _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
        }
        final DatabaseDashboardPendingRequest _item_1 = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
        // Wrappers are appended in cursor order; the SQL has no ORDER BY, so callers get no
        // defined ordering.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor closed, then _statement passed to N, both in finally.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Live list of id, status and signed time for every row that has an offline status. Only
   * dashboardMyRequest is watched, since no documents or actions are read.
   */
  @Override
  public LiveData<List<DatabaseMyRequestIdWithOfflineInfo>> loadOfflineDocumentRequestIdList() {
    // Selects three named columns, so the reader below uses fixed positions 0, 1 and 2 instead of
    // looking columns up by name; reordering this list changes what each position reads.
    final String _sql = "SELECT myRequestId, offlineStatus, offlineSignedTime FROM dashboardMyRequest WHERE offlineStatus is NOT NULL";
    // No placeholders; every run of call() reuses this statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching only dashboardMyRequest means changes to documents or actions do not rerun call(),
    // which matches this query reading none of them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyRequest"}, false, new Callable<List<DatabaseMyRequestIdWithOfflineInfo>>() {
      @Override
      public List<DatabaseMyRequestIdWithOfflineInfo> call() throws Exception {
        // Passes false where the queries that read whole requests pass true; this query has no
        // relation step.
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // One info object per row; when no row has an offline status the list is empty.
          final List<DatabaseMyRequestIdWithOfflineInfo> _result = new ArrayList<DatabaseMyRequestIdWithOfflineInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseMyRequestIdWithOfflineInfo _item;
            final String _tmpMyRequestId;
            // Position 0 is myRequestId, the first name in the SELECT.
            if (_cursor.isNull(0)) {
              _tmpMyRequestId = null;
            } else {
              _tmpMyRequestId = _cursor.getString(0);
            }
            final String _tmpOfflineStatus;
            // Position 1 is offlineStatus; the WHERE clause keeps NULL out of it, but the null
            // branch stays.
            if (_cursor.isNull(1)) {
              _tmpOfflineStatus = null;
            } else {
              _tmpOfflineStatus = _cursor.getString(1);
            }
            // Position 2 is offlineSignedTime, read into a boxed Long so a row marked offline
            // without a signed time gives null.
            final Long _tmpOfflineSignedTime;
            if (_cursor.isNull(2)) {
              _tmpOfflineSignedTime = null;
            } else {
              _tmpOfflineSignedTime = _cursor.getLong(2);
            }
            // Constructor order is id, status, signed time, the same order as the SELECT.
            _item = new DatabaseMyRequestIdWithOfflineInfo(_tmpMyRequestId,_tmpOfflineStatus,_tmpOfflineSignedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is passed to N only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Same query and mapping as loadOfflineDocumentRequestIdList, run once and returned directly;
   * rows with a NULL offlineStatus never appear.
   */
  @Override
  public List<DatabaseMyRequestIdWithOfflineInfo> getOfflineDocumentRequestIdList() {
    // Same three columns in the same order, so the fixed positions below match.
    final String _sql = "SELECT myRequestId, offlineStatus, offlineSignedTime FROM dashboardMyRequest WHERE offlineStatus is NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check before the cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      // Capacity equals the row count, one entry per row.
      final List<DatabaseMyRequestIdWithOfflineInfo> _result = new ArrayList<DatabaseMyRequestIdWithOfflineInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseMyRequestIdWithOfflineInfo _item;
        final String _tmpMyRequestId;
        if (_cursor.isNull(0)) {
          _tmpMyRequestId = null;
        } else {
          _tmpMyRequestId = _cursor.getString(0);
        }
        final String _tmpOfflineStatus;
        if (_cursor.isNull(1)) {
          _tmpOfflineStatus = null;
        } else {
          _tmpOfflineStatus = _cursor.getString(1);
        }
        final Long _tmpOfflineSignedTime;
        if (_cursor.isNull(2)) {
          _tmpOfflineSignedTime = null;
        } else {
          _tmpOfflineSignedTime = _cursor.getLong(2);
        }
        // Id, status and signed time in SELECT order.
        _item = new DatabaseMyRequestIdWithOfflineInfo(_tmpMyRequestId,_tmpOfflineStatus,_tmpOfflineSignedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed, then _statement passed to N, both in finally.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Full requests with documents and actions for one exact offline status, read once on the
   * calling thread.
   */
  @Override
  public List<DatabaseDashboardPendingRequest> loadOfflineSignedDocumentList(final String status) {
    // = is case-sensitive and has no wildcards, unlike the LIKE filters above, so the argument
    // must equal the stored status. A null status matches no row and yields an empty list.
    final String _sql = "SELECT * FROM dashboardMyRequest WHERE offlineStatus = ?";
    // One placeholder for the status, bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Room's check runs before the cursor opens.
    __db.assertNotSuspendingTransaction();
    // Cursor closed in finally even if a relation helper throws.
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
      final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
      // New maps per call, so children from earlier calls are never reused.
      final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
      final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
      // First pass gathers ids only for the rows with this offline status.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
          _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
          _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
        }
      }
      // Rewind before relations are fetched so the second loop sees row 0.
      _cursor.moveToPosition(-1);
      // Relations are fetched only for the offline rows found above.
      __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
      __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
      // One wrapper per matching row.
      final List<DatabaseDashboardPendingRequest> _result = new ArrayList<DatabaseDashboardPendingRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseDashboardMyRequest _item;
        // Rows with the requested status always have a non-null offlineStatus, so this all-NULL
        // test does not hold for them and each yields a full request.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
        if (_tmpIsNull) {
          _item = null;
        } else {
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
          }
          final String _tmpMyStatus;
          if (_cursor.isNull(_cursorIndexOfMyStatus)) {
            _tmpMyStatus = null;
          } else {
            _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
          final String _tmpRequesterEmail;
          if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
            _tmpRequesterEmail = null;
          } else {
            _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
          }
          final String _tmpRequesterName;
          if (_cursor.isNull(_cursorIndexOfRequesterName)) {
            _tmpRequesterName = null;
          } else {
            _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
          }
          final String _tmpActionType;
          if (_cursor.isNull(_cursorIndexOfActionType)) {
            _tmpActionType = null;
          } else {
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
          }
          final long _tmpExpireBy;
          _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
          final boolean _tmpIsExpiring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
          _tmpIsExpiring = _tmp != 0;
          final boolean _tmpIsExpired;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
          _tmpIsExpired = _tmp_1 != 0;
          final boolean _tmpIsHost;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
          _tmpIsHost = _tmp_2 != 0;
          final String _tmpSignId;
          if (_cursor.isNull(_cursorIndexOfSignId)) {
            _tmpSignId = null;
          } else {
            _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
          }
          final String _tmpPrivate_notes;
          if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
            _tmpPrivate_notes = null;
          } else {
            _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
          }
          final String _tmpSignIds;
          if (_cursor.isNull(_cursorIndexOfSignIds)) {
            _tmpSignIds = null;
          } else {
            _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
          }
          final String _tmpDocument;
          if (_cursor.isNull(_cursorIndexOfDocument)) {
            _tmpDocument = null;
          } else {
            _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
          }
          final String _tmpOwnerEmail;
          if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null;
          } else {
            _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
          final boolean _tmpEmailReminders;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
          _tmpEmailReminders = _tmp_3 != 0;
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_4 != 0;
          final int _tmpExpirationDays;
          _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
          final boolean _tmpIsSequential;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
          _tmpIsSequential = _tmp_5 != 0;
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
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          final Long _tmpOfflineSignedTime;
          if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null;
          } else {
            _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
          }
          // Positional constructor in the 34-column order.
          _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // Raw cursor id used as key, with an empty list as fallback.
        ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyDocumentCollection == null) {
          _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
        }
        ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpdashboardMyActionCollection == null) {
          _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
        }
        // Wrapper holds the request and both lists.
        final DatabaseDashboardPendingRequest _item_1 = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor closed, then _statement passed to N.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Counts rows whose offlineStatus equals the argument exactly. Example: three rows with status
   * S, one with T and two with NULL: S gives 3, T gives 1, and null gives 0, because = against
   * NULL matches nothing.
   */
  @Override
  public int getOfflineSignedDocumentsCount(final String status) {
    // The trailing space in the SQL text has no effect on the result.
    final String _sql = "SELECT COUNT(*) FROM dashboardMyRequest WHERE offlineStatus = ? ";
    // One placeholder for the status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // Passes false like the other queries that read no relations; only a single count column comes
    // back.
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so this branch normally reads the
      // count; the 0 fallback covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        // Position 0 is the only column the query returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor closed and _statement passed to N in finally.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Live list of rows without an offline status, with their documents and actions; these are the
   * rows deleteOnlineOnlyRequests would remove. A row drops out of this list once
   * updateOfflineStatus or updateOfflineSignedTime gives it a non-null status.
   */
  @Override
  public LiveData<List<DatabaseDashboardPendingRequest>> loadOnlyOnlineAvailableDocuments() {
    // IS NULL, not = NULL, is what makes this match rows without a status; = NULL would match
    // nothing.
    final String _sql = "SELECT * FROM dashboardMyRequest WHERE offlineStatus IS NULL";
    // No placeholders; the statement serves every run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching all three tables means a child change on any request, offline or not, reruns
    // call().
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardMyDocument","dashboardMyAction","dashboardMyRequest"}, false, new Callable<List<DatabaseDashboardPendingRequest>>() {
      @Override
      public List<DatabaseDashboardPendingRequest> call() throws Exception {
        // One cursor per run, closed in finally.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfMyRequestId = b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = b_2.e(_cursor, "document");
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
          final int _cursorIndexOfOfflineStatus = b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = b_2.e(_cursor, "offlineSignedTime");
          // Maps are rebuilt for each run.
          final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _collectionListOfdashboardMyDocument = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>();
          final a_2<String, ArrayList<DatabaseDashboardMyAction>> _collectionListOfdashboardMyAction = new a_2<String, ArrayList<DatabaseDashboardMyAction>>();
          // First pass gathers the ids of online-only rows.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyDocument.get(_tmpKey) == null) {
              _collectionListOfdashboardMyDocument.put(_tmpKey, new ArrayList<DatabaseDashboardMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionListOfdashboardMyAction.get(_tmpKey_1) == null) {
              _collectionListOfdashboardMyAction.put(_tmpKey_1, new ArrayList<DatabaseDashboardMyAction>());
            }
          }
          // Rewind before relations are fetched so the second pass starts at row 0.
          _cursor.moveToPosition(-1);
          // Relations are fetched only for the online-only ids.
          __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_collectionListOfdashboardMyDocument);
          __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_collectionListOfdashboardMyAction);
          // One wrapper per online-only row.
          final List<DatabaseDashboardPendingRequest> _result = new ArrayList<DatabaseDashboardPendingRequest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseDashboardMyRequest _item;
            // Same all-columns-NULL test as the other list reads.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final String _tmpMyRequestId;
              if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
                _tmpMyRequestId = null;
              } else {
                _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
              }
              final String _tmpMyStatus;
              if (_cursor.isNull(_cursorIndexOfMyStatus)) {
                _tmpMyStatus = null;
              } else {
                _tmpMyStatus = _cursor.getString(_cursorIndexOfMyStatus);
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
              final String _tmpRequesterEmail;
              if (_cursor.isNull(_cursorIndexOfRequesterEmail)) {
                _tmpRequesterEmail = null;
              } else {
                _tmpRequesterEmail = _cursor.getString(_cursorIndexOfRequesterEmail);
              }
              final String _tmpRequesterName;
              if (_cursor.isNull(_cursorIndexOfRequesterName)) {
                _tmpRequesterName = null;
              } else {
                _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
              }
              final String _tmpActionType;
              if (_cursor.isNull(_cursorIndexOfActionType)) {
                _tmpActionType = null;
              } else {
                _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
              }
              final long _tmpExpireBy;
              _tmpExpireBy = _cursor.getLong(_cursorIndexOfExpireBy);
              final boolean _tmpIsExpiring;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsExpiring);
              _tmpIsExpiring = _tmp != 0;
              final boolean _tmpIsExpired;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpired);
              _tmpIsExpired = _tmp_1 != 0;
              final boolean _tmpIsHost;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsHost);
              _tmpIsHost = _tmp_2 != 0;
              final String _tmpSignId;
              if (_cursor.isNull(_cursorIndexOfSignId)) {
                _tmpSignId = null;
              } else {
                _tmpSignId = _cursor.getString(_cursorIndexOfSignId);
              }
              final String _tmpPrivate_notes;
              if (_cursor.isNull(_cursorIndexOfPrivateNotes)) {
                _tmpPrivate_notes = null;
              } else {
                _tmpPrivate_notes = _cursor.getString(_cursorIndexOfPrivateNotes);
              }
              final String _tmpSignIds;
              if (_cursor.isNull(_cursorIndexOfSignIds)) {
                _tmpSignIds = null;
              } else {
                _tmpSignIds = _cursor.getString(_cursorIndexOfSignIds);
              }
              final String _tmpDocument;
              if (_cursor.isNull(_cursorIndexOfDocument)) {
                _tmpDocument = null;
              } else {
                _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
              }
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEmailReminders);
              _tmpEmailReminders = _tmp_3 != 0;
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_4 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final boolean _tmpIsSequential;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_5 != 0;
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
              // For rows from this query the status is always NULL, so the stored offlineStatus
              // field is null.
              final String _tmpOfflineStatus;
              if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                _tmpOfflineStatus = null;
              } else {
                _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
              }
              // offlineSignedTime is read as a boxed Long and keeps any NULL as null.
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Positional constructor in the 34-column order.
              _item = new DatabaseDashboardMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // Raw id string as key, empty list as fallback.
            ArrayList<DatabaseDashboardMyDocument> _tmpdashboardMyDocumentCollection = _collectionListOfdashboardMyDocument.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyDocumentCollection == null) {
              _tmpdashboardMyDocumentCollection = new ArrayList<DatabaseDashboardMyDocument>();
            }
            ArrayList<DatabaseDashboardMyAction> _tmpdashboardMyActionCollection = _collectionListOfdashboardMyAction.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpdashboardMyActionCollection == null) {
              _tmpdashboardMyActionCollection = new ArrayList<DatabaseDashboardMyAction>();
            }
            // Wrapper added in cursor order; the SQL has no ORDER BY.
            final DatabaseDashboardPendingRequest _item_1 = new DatabaseDashboardPendingRequest(_item,_tmpdashboardMyDocumentCollection,_tmpdashboardMyActionCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is passed to N only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Fills each list in _map with the dashboardMyAction rows whose myRequestId equals that list's
   * key. Callers create the lists beforehand and this method only appends to them, so a key with
   * no action rows keeps its empty list. Key sets larger than 999 are split into batches, each
   * handled by a recursive call.
   */
  private void __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(
      final a_2<String, ArrayList<DatabaseDashboardMyAction>> _map) {
    // The key set drives both the placeholder count and the binding loop, so the two always agree.
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means the outer query returned no rows; returning here avoids building an
    // IN list with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Example: 2500 keys run the loop below, calling this method with batches of 999, 999 and then
    // the remaining 502; each of those calls has at most 999 keys, so it skips this branch and
    // queries directly.
    if (_map.size() > 999) {
      // Fetch in batches of at most 999 keys
      a_2<String, ArrayList<DatabaseDashboardMyAction>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardMyAction>>(999);
      // _tmpIndex counts entries in the current batch and _mapIndex counts entries taken from _map
      // overall; only _tmpIndex is reset after each batch.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // _limit is read once; _map is not changed inside the loop.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each pass puts the values from _map.i and _map.m at _mapIndex into the batch map,
        // stepping _mapIndex from 0 to _limit - 1.
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When the batch reaches exactly 999 it is sent and replaced by a new map, so no batch
        // grows past that size.
        if (_tmpIndex == 999) {
          __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardMyAction>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the size is a multiple of 999 it is empty here and
      // skipped. Example: 1998 keys leave _tmpIndex at 0 after two full batches.
      if (_tmpIndex > 0) {
        __fetchRelationshipdashboardMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyAction(_tmpInnerMap);
      }
      // Returns so the direct query below never runs with more than 999 keys.
      return;
    }
    // The IN list is built as text because its placeholder count depends on how many keys there
    // are.
    final StringBuilder _stringBuilder = f_2.b();
    // The column order in this SELECT fixes the positions 0 through 25 used below; the two must
    // change together.
    _stringBuilder.append("SELECT `actionId`,`myRequestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`manualSigning`,`offlineStatus` FROM `dashboardMyAction` WHERE `myRequestId` IN (");
    final int _inputSize = __mapKeySet.size();
    // f_2.a receives the key count, and the statement is acquired with the same count, so the SQL
    // text and the bound arguments agree in number.
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL has no other parameters, so the argument count is the key count alone.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at 1. A null key binds NULL, which IN never
    // matches, so a request stored with a null id gets no actions.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This cursor is closed in finally, including on the early return just below.
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      // When b_2.d gives -1 the method returns without reading any row, and every list in _map
      // stays as it was.
      final int _itemKeyIndex = b_2.d(_cursor, "myRequestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT order above, so no name lookup is needed for these
      // columns.
      final int _cursorIndexOfActionId = 0;
      final int _cursorIndexOfMyRequestId = 1;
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
      final int _cursorIndexOfManualSigning = 24;
      final int _cursorIndexOfOfflineStatus = 25;
      // Each action row is routed by its myRequestId to the matching list; a row whose id has no
      // list in _map is skipped by the null check.
      while (_cursor.moveToNext()) {
        // The key read here is the same column the IN clause filtered on, so the lookup uses the
        // same string the caller stored.
        final ArrayList<DatabaseDashboardMyAction> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DatabaseDashboardMyAction _item_1;
          final String _tmpActionId;
          if (_cursor.isNull(_cursorIndexOfActionId)) {
            _tmpActionId = null;
          } else {
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
          }
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
          }
          final boolean _tmpIsHost;
          final int _tmp;
          // isHost, verifyRecipient, isBulk, isBlocked, allowSigning, isRevoked and
          // resetFailedAttempts are each read as int and compared with 0, so any non-zero value
          // gives true.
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
          // signingOrder is a primitive int read with no null test, as are the other primitive
          // fields in this row.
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
          final ManualSigning _tmpManualSigning;
          final String _tmp_7;
          // The manualSigning column is read as text with NULL kept as null, and that text is what
          // the converter receives.
          if (_cursor.isNull(_cursorIndexOfManualSigning)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfManualSigning);
          }
          // What a null or unexpected string turns into is decided by stringToManualSigning; this
          // method passes its result on unchanged.
          _tmpManualSigning = __manualSigningConverter.stringToManualSigning(_tmp_7);
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          // Positional constructor in the same 26-column order as the SELECT.
          _item_1 = new DatabaseDashboardMyAction(_tmpActionId,_tmpMyRequestId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts,_tmpManualSigning,_tmpOfflineStatus);
          // Appends to the list held in _map, which is how the caller sees the result; nothing is
          // returned.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Cursor closed on every path.
      _cursor.close();
    }
  }

  /**
   * Document counterpart of the action fetch helper: the same empty-key return, the same 999-key
   * batching through recursive calls and the same append-only filling, reading eight
   * dashboardMyDocument columns.
   */
  private void __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(
      final a_2<String, ArrayList<DatabaseDashboardMyDocument>> _map) {
    // The key set fixes both the placeholder count and the bound values.
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no outer rows; returning avoids an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split into batches of at most 999 and each batch goes through a
    // recursive call; for example, 1500 keys give calls with 999 and 501.
    if (_map.size() > 999) {
      // Fetch in batches of at most 999 keys
      a_2<String, ArrayList<DatabaseDashboardMyDocument>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the values from _map.i and _map.m at _mapIndex into the current batch.
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch of 999 is sent at once and a new map is started.
        if (_tmpIndex == 999) {
          __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseDashboardMyDocument>>(999);
          _tmpIndex = 0;
        }
      }
      // Any remaining partial batch is sent; an empty one is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipdashboardMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseDashboardMyDocument(_tmpInnerMap);
      }
      // Returns so no single query is built with more than 999 keys.
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // The column order here fixes positions 0 through 7 used below; change both together.
    _stringBuilder.append("SELECT `documentId`,`myRequestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`,`offlineStatus` FROM `dashboardMyDocument` WHERE `myRequestId` IN (");
    final int _inputSize = __mapKeySet.size();
    // The key count is passed to f_2.a and to the statement, so text and arguments agree in
    // number.
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bound from 1 in key-set order; a null key binds NULL and matches no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is closed in finally, including on the early return below.
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      // A -1 from b_2.d ends the method with every list unchanged.
      final int _itemKeyIndex = b_2.d(_cursor, "myRequestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions matching the SELECT order.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfMyRequestId = 1;
      final int _cursorIndexOfImageString = 2;
      final int _cursorIndexOfDocumentName = 3;
      final int _cursorIndexOfDocumentSize = 4;
      final int _cursorIndexOfDocumentOrder = 5;
      final int _cursorIndexOfTotalPages = 6;
      final int _cursorIndexOfOfflineStatus = 7;
      // Each document row is routed to the list for its myRequestId; rows whose key has no list
      // are skipped.
      while (_cursor.moveToNext()) {
        final ArrayList<DatabaseDashboardMyDocument> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DatabaseDashboardMyDocument _item_1;
          final String _tmpDocumentId;
          if (_cursor.isNull(_cursorIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
          }
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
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
          // documentSize is a long and totalPages an int, both read with no null test, while
          // documentOrder is read as a nullable string.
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
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          // Positional constructor in the eight-column SELECT order.
          _item_1 = new DatabaseDashboardMyDocument(_tmpDocumentId,_tmpMyRequestId,_tmpImageString,_tmpDocumentName,_tmpDocumentSize,_tmpDocumentOrder,_tmpTotalPages,_tmpOfflineStatus);
          // Appends to the list held in _map, the list the caller reads afterwards.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Cursor closed on every path.
      _cursor.close();
    }
  }

  /**
   * Returns the list from Collections.emptyList, which is immutable, so adding to it throws
   * UnsupportedOperationException.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
