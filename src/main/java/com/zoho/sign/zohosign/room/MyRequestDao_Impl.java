/*
 * Stores signing requests in the MyRequest table and reads them back, either alone or together
 * with their MyDocument and MyAction rows. Writes go through a 34-column INSERT OR REPLACE adapter
 * and five statement objects, all built once in the constructor, and each write runs between
 * beginTransaction and endTransaction. Every read that returns a full request makes two passes
 * over the MyRequest cursor. The first pass collects each myRequestId as a key with empty lists,
 * the two private fetch helpers fill those lists with IN queries of at most 999 keys, and the
 * second pass builds the combined objects. The offlineStatus column separates requests kept
 * offline (non-null) from online-only ones (NULL), and several queries, updates and deletes filter
 * on it.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.b1_2;
import androidx.room.s_2;
import androidx.room.u0_2;
import androidx.room.x0_2;

import com.zoho.sign.zohosign.model.ManualSigning;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequest;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequestIdWithOfflineInfo;
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingMyRequestWithMyDocumentAndMyAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import v.a_2;

import y0.c_2;
import y0.f_2;

@SuppressWarnings("unchecked")
public final class MyRequestDao_Impl implements MyRequestDao {
  /**
   * Database handle passed in by the caller and shared by the insertion adapter, all five
   * statement objects and every query. Each method that runs SQL directly, rather than inside a
   * Callable, first calls assertNotSuspendingTransaction on it.
   */
  private final u0_2 __db;

  /**
   * Writes whole DatabaseMyRequest objects for insert and insertAll. Its SQL text and its bind
   * method must list the same 34 columns in the same order, or values land in the wrong columns.
   */
  private final s_2<DatabaseMyRequest> __insertionAdapterOfDatabaseMyRequest;

  /**
   * Holds the unconditional DELETE that empties MyRequest; delete() is its only user.
   */
  private final b1_2 __preparedStmtOfDelete;

  /**
   * Holds the DELETE keyed on myRequestId; delete(String) is its only user and sets its single
   * argument.
   */
  private final b1_2 __preparedStmtOfDelete_1;

  /**
   * Holds the UPDATE that sets offlineStatus only on rows whose offlineStatus is still NULL;
   * updateOfflineStatus uses it.
   */
  private final b1_2 __preparedStmtOfUpdateOfflineStatus;

  /**
   * Holds the DELETE that removes every row whose offlineStatus is NULL; deleteOnlineOnlyRequests
   * uses it.
   */
  private final b1_2 __preparedStmtOfDeleteOnlineOnlyRequests;

  /**
   * Holds the UPDATE that overwrites offlineStatus and offlineSignedTime together for one id;
   * updateOfflineSignedTime uses it.
   */
  private final b1_2 __preparedStmtOfUpdateOfflineSignedTime;

  /**
   * Turns the manualSigning text column of MyAction into a ManualSigning value. Only the action
   * fetch helper at the end of this class calls it, once for each action row it keeps.
   */
  private final ManualSigningConverter __manualSigningConverter = new ManualSigningConverter();

  /**
   * Builds the adapter and the statement objects up front. At this point each one only carries its
   * SQL text, and no SQL runs until a public method uses one of them.
   */
  public MyRequestDao_Impl(u0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseMyRequest = new s_2<DatabaseMyRequest>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that conflicts with an existing one on a unique or
        // primary key replaces it instead of failing, so inserting an existing request again
        // updates it. The 34 names here match positions 1 to 34 in bind one for one. Adding a
        // column means adding its name, another ?, and a bind step at the matching position.
        return "INSERT OR REPLACE INTO `MyRequest` (`myRequestId`,`myStatus`,`requestName`,`requestStatus`,`requestedTime`,`requesterEmail`,`requesterName`,`actionType`,`expireBy`,`isExpiring`,`isExpired`,`isHost`,`signId`,`private_notes`,`signIds`,`document`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`,`offlineStatus`,`offlineSignedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 statement, DatabaseMyRequest entity) {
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
        // Position 5 has no null branch: requestedTime is handed to G as it is, and the read paths
        // rebuild it as a primitive long.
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
        // expireBy at position 9 follows the same pattern: no null check here, and it is read back
        // with getLong.
        statement.G(9, entity.getExpireBy());
        // Booleans are written as 1 for true and 0 for false. The read paths treat any nonzero
        // stored value as true, so a row holding 2 in isExpiring would also read back as true.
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
        // createdTime at position 18 is another primitive long, passed on without a null check.
        statement.G(18, entity.getCreatedTime());
        // emailReminders comes from getEmailReminders rather than an is-getter, but it is stored
        // at position 19 with the same 1 or 0 mapping.
        final int _tmp_3 = entity.getEmailReminders() ? 1 : 0;
        statement.G(19, _tmp_3);
        if (entity.getNotes() == null) {
          statement.f0(20);
        } else {
          statement.r(20, entity.getNotes());
        }
        // reminderPeriod here and expirationDays at 26 are ints handed to G without a null check;
        // the read paths take them back with getInt.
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
        // modifiedTime at position 24 is a long with no null branch, like the other timestamps.
        statement.G(24, entity.getModifiedTime());
        // isDeleted is stored as a plain flag column. No query in this class filters on it, so
        // rows flagged as deleted are still returned by every read here.
        final int _tmp_4 = entity.isDeleted() ? 1 : 0;
        statement.G(25, _tmp_4);
        statement.G(26, entity.getExpirationDays());
        // isSequential at position 27 uses the same 1 or 0 mapping and is read back as nonzero
        // equals true.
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
        // Position 33 is the column the offline and online-only queries filter on. NULL marks an
        // online-only request and any non-null value an offline one, so inserting an entity with a
        // null status makes the row a target of deleteOnlineOnlyRequests.
        if (entity.getOfflineStatus() == null) {
          statement.f0(33);
        } else {
          statement.r(33, entity.getOfflineStatus());
        }
        // offlineSignedTime is the one numeric column with a null branch, because the entity
        // carries it as a nullable Long. Every read path checks isNull before getLong, so a
        // missing time comes back as null rather than as a number.
        if (entity.getOfflineSignedTime() == null) {
          statement.f0(34);
        } else {
          statement.G(34, entity.getOfflineSignedTime());
        }
      }
    };
    // The five statement objects differ only in the SQL they return. Each statement's arguments
    // are set later by the method that acquires it.
    this.__preparedStmtOfDelete = new b1_2(__db) {
      @Override
      public String createQuery() {
        // Removes every MyRequest row, offline ones included. This statement does not itself touch
        // any MyDocument or MyAction row.
        final String _query = "DELETE FROM MyRequest";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new b1_2(__db) {
      @Override
      public String createQuery() {
        // Targets the one request whose myRequestId equals the single argument.
        final String _query = "DELETE FROM MyRequest WHERE myRequestId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineStatus = new b1_2(__db) {
      @Override
      public String createQuery() {
        // The offlineStatus IS NULL guard means the first status written is kept. For a row whose
        // status is NULL, setting "A" changes it to "A"; a later call setting "B" matches no row,
        // so it stays "A". Of the statements here, only the one in updateOfflineSignedTime can
        // overwrite an existing status.
        final String _query = "UPDATE MyRequest SET offlineStatus = ? WHERE myRequestId = ? AND offlineStatus IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnlineOnlyRequests = new b1_2(__db) {
      @Override
      public String createQuery() {
        // Keeps every row that has any offlineStatus and removes the rest. The predicate is the
        // same one loadOnlyOnlineAvailableDocuments selects with, so these are exactly the rows
        // that query returns.
        final String _query = "DELETE FROM MyRequest WHERE offlineStatus IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOfflineSignedTime = new b1_2(__db) {
      @Override
      public String createQuery() {
        // There is no guard on the current status, so both columns are overwritten for the
        // matching id. The arguments come in the order status, time, id, and
        // updateOfflineSignedTime fills positions 1, 2 and 3 in that order.
        final String _query = "UPDATE MyRequest SET offlineStatus = ?, offlineSignedTime = ? WHERE myRequestId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DatabaseMyRequest myRequest) {
    // Every write method here makes this call before beginTransaction, ahead of any SQL.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseMyRequest.insert(myRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DatabaseMyRequest> myRequestList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseMyRequest.insert(myRequestList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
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
  public void delete(final String myRequestId) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDelete_1.acquire();
    if (myRequestId == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, myRequestId);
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

  @Override
  public void deleteOnlineOnlyRequests() {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDeleteOnlineOnlyRequests.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOnlineOnlyRequests.release(_stmt);
    }
  }

  @Override
  public void updateOfflineStatus(final String myRequestId, final String offlineStatus) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdateOfflineStatus.acquire();
    if (offlineStatus == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, offlineStatus);
    }
    if (myRequestId == null) {
      _stmt.f0(2);
    } else {
      _stmt.r(2, myRequestId);
    }
    // The arguments are set before the transaction opens, so only the execution itself sits inside
    // beginTransaction and endTransaction.
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOfflineStatus.release(_stmt);
    }
  }

  @Override
  public void updateOfflineSignedTime(final String myRequestId, final String offlineStatus,
      final long offlineSignedTime) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdateOfflineSignedTime.acquire();
    if (offlineStatus == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, offlineStatus);
    }
    // Position 2 is the time, between the status at 1 and the id at 3, in the order the UPDATE
    // text gives them.
    _stmt.G(2, offlineSignedTime);
    if (myRequestId == null) {
      _stmt.f0(3);
    } else {
      _stmt.r(3, myRequestId);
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

  @Override
  public LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>> loadAll() {
    final String _sql = "SELECT * FROM MyRequest";
    final x0_2 _statement = x0_2.f(_sql, 0);
    // The array names the three tables the Callable reads: MyRequest directly, and MyDocument and
    // MyAction through the two fetch helpers. Keep this list in step with the tables that call
    // reads.
    return __db.getInvalidationTracker().e(new String[] {"MyDocument", "MyAction", "MyRequest"}, false, new Callable<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>() {
      @Override
      public List<EmbeddingMyRequestWithMyDocumentAndMyAction> call() {
        // Each run of call opens a fresh cursor on the same _statement and closes it in finally.
        // The statement outlives every run and is passed to N only in finalize.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          // Column indexes are worked out once for each run, before either pass, and then reused
          // for every row.
          final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
          final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
          final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
          // One map for each relation, both keyed by myRequestId. Each value is the list the fetch
          // helpers append to and the second pass hands to the result object.
          final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
          final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
          // First pass: registers each distinct id once. A key is put only when get returns null,
          // so rows with ids "r1", "r2", "r1" give two keys and one list per key in each map.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionDocumentList.get(_tmpKey) == null) {
              _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionActionList.get(_tmpKey_1) == null) {
              _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
            }
          }
          // Rewinds the cursor to before its first row. Without this the second moveToNext loop
          // would start past the end and return an empty list.
          _cursor.moveToPosition(-1);
          // The helpers run after the first pass because they need the full key set. They fill the
          // lists in the maps in place before any result object is built.
          __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
          __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
          // Sized to the row count, since the second pass adds exactly one entry per row.
          final List<EmbeddingMyRequestWithMyDocumentAndMyAction> _result = new ArrayList<EmbeddingMyRequestWithMyDocumentAndMyAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseMyRequest _tmpMyRequest;
            // The request is null only if all 34 columns are NULL in this row. An entry is still
            // added in that case, holding null together with the two lists looked up by the row's
            // id.
            if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
              _tmpMyRequest = null;
            } else {
              final String _tmpMyRequestId;
              // Every nullable text column is read behind an isNull test, so a NULL cell becomes a
              // null String instead of going through getString.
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
              // requestedTime is read with getLong and no isNull test, matching the primitive long
              // the constructor takes.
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
              // Any nonzero stored value reads as true and 0 reads as false, mirroring the 1 or 0
              // written in bind.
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
              // offlineSignedTime stays a nullable Long: the isNull test lets a missing time come
              // back as null.
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Arguments follow the column order of the INSERT. Reordering either the entity
              // constructor or the column list means keeping the other side in step.
              _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // The lists are found again by the row's id. Because each id maps to a single list,
            // two rows with the same id would share the same list objects.
            ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            // Fallback so the result never holds a null list, even if the id lookup finds nothing.
            if (_tmpDocumentListList == null) {
              _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
            }
            ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpActionListList == null) {
              _tmpActionListList = new ArrayList<DatabaseMyAction>();
            }
            // The result keeps the cursor's row order, since the SQL has no ORDER BY.
            _result.add(new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the garbage collector finalizes the Callable. The statement is passed to N only
      // here because every run of call reuses it.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * The same two-pass load as loadAll, limited to rows whose requestStatus column equals the
   * argument. The argument is set on the statement once, before the LiveData is created, so every
   * run of call uses that same value.
   */
  @Override
  public LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>> loadMyRequestListByStatus(
      final String myStatus) {
    // The filter is on requestStatus. myStatus is a different column, read into the result but not
    // compared.
    final String _sql = "SELECT * FROM MyRequest WHERE requestStatus = ?";
    final x0_2 _statement = x0_2.f(_sql, 1);
    // A null argument takes the f0 branch at position 1; otherwise r sets the given text there.
    if (myStatus == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, myStatus);
    }
    // The same three tables as loadAll, because call reads MyRequest and both relations.
    return __db.getInvalidationTracker().e(new String[] {"MyDocument", "MyAction", "MyRequest"}, false, new Callable<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>() {
      @Override
      public List<EmbeddingMyRequestWithMyDocumentAndMyAction> call() {
        // The cursor runs the already-filled _statement and is closed in finally at the end of
        // each run.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
          final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
          final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
          // Both maps start empty for every run, so lists from an earlier run never carry over.
          final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
          final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
          // Collects the distinct ids of the filtered rows; only these ids are sent to the fetch
          // helpers.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionDocumentList.get(_tmpKey) == null) {
              _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionActionList.get(_tmpKey_1) == null) {
              _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
            }
          }
          // Rewind needed before the build pass; otherwise moveToNext would report no more rows.
          _cursor.moveToPosition(-1);
          // Documents and actions are fetched only for the ids that passed the requestStatus
          // filter.
          __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
          __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
          // One entry per filtered row, so the row count is the final size.
          final List<EmbeddingMyRequestWithMyDocumentAndMyAction> _result = new ArrayList<EmbeddingMyRequestWithMyDocumentAndMyAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseMyRequest _tmpMyRequest;
            // Only a row with every column NULL gives a null request; any single non-null value
            // builds a full object.
            if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
              _tmpMyRequest = null;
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
              // Timestamps such as this one have no isNull test and are read straight as long.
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
              // createdTime, like requestedTime and modifiedTime, has no null branch in either
              // direction.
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
              // reminderPeriod is read as an int without an isNull test, matching the int written
              // by bind.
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
                // Only this numeric column keeps null, matching the Long field in the entity.
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Argument order mirrors the INSERT column order, as in loadAll.
              _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // The document list comes from the map filled by the helper, keyed by this row's id.
            ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpDocumentListList == null) {
              _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
            }
            ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpActionListList == null) {
              _tmpActionListList = new ArrayList<DatabaseMyAction>();
            }
            // Each filtered row adds one combined entry, in cursor order.
            _result.add(new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Passes the reused statement to N once the Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Loads one request with its documents and actions on the calling thread. Returns null when no
   * row has the given id.
   */
  @Override
  public EmbeddingMyRequestWithMyDocumentAndMyAction loadMyRequest(final String myRequestId) {
    // Matches on myRequestId; only the first matching row becomes the result.
    final String _sql = "SELECT * FROM MyRequest WHERE myRequestId = ?";
    final x0_2 _statement = x0_2.f(_sql, 1);
    if (myRequestId == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, myRequestId);
    }
    // Checked before the query runs, as in the write methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
      final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
      final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
      final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
      final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
      final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
      final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
      final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
      final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
      final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
      final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
      final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
      final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
      final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
      final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
      final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
      final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
      final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
      final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
      final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
      // The first pass still visits every matching row, so the helpers receive the id as a key
      // before moveToFirst picks the row.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionDocumentList.get(_tmpKey) == null) {
          _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionActionList.get(_tmpKey_1) == null) {
          _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
        }
      }
      // Puts the cursor back before the first row after the key pass; the row to build is then
      // chosen by moveToFirst.
      _cursor.moveToPosition(-1);
      // With a single id, each helper sends at most one IN query with one argument.
      __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
      __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
      final EmbeddingMyRequestWithMyDocumentAndMyAction _result;
      // moveToFirst returns false only for a cursor with no rows, which gives the null result
      // below.
      if (_cursor.moveToFirst()) {
        final DatabaseMyRequest _tmpMyRequest;
        // As in the list loads, an all-NULL row gives a null request inside a non-null result
        // object.
        if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
          _tmpMyRequest = null;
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
          _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // The lists found for the first row's id are the ones the helpers just filled.
        ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpDocumentListList == null) {
          _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
        }
        ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpActionListList == null) {
          _tmpActionListList = new ArrayList<DatabaseMyAction>();
        }
        // Only the first matching row is wrapped; any further rows with the same id are ignored.
        _result = new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList);
      } else {
        // No matching row: null is returned instead of an empty result object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the one-shot statement is passed to N, since nothing
      // reuses it after this method returns.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Returns the id, status and signed time of every request with a non-null offlineStatus, without
   * loading documents or actions; loadOfflineDocumentRequestIdList is the LiveData form of the
   * same query.
   */
  @Override
  public List<DatabaseMyRequestIdWithOfflineInfo> getOfflineDocumentRequestIdList() {
    final String _sql = "SELECT myRequestId, offlineStatus, offlineSignedTime FROM MyRequest WHERE offlineStatus is NOT NULL";
    final x0_2 _statement = x0_2.f(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      // Fixed indexes 0 to 2 follow the order of the three columns in the SELECT; changing that
      // order means changing these.
      final int _cursorIndexOfMyRequestId = 0;
      final int _cursorIndexOfOfflineStatus = 1;
      final int _cursorIndexOfOfflineSignedTime = 2;
      // Sized to the row count because each row adds exactly one item.
      final List<DatabaseMyRequestIdWithOfflineInfo> _result = new ArrayList<DatabaseMyRequestIdWithOfflineInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseMyRequestIdWithOfflineInfo _item;
        final String _tmpMyRequestId;
        if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
          _tmpMyRequestId = null;
        } else {
          _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
        }
        final String _tmpOfflineStatus;
        // The WHERE clause excludes NULL statuses, so for rows from this query the getString
        // branch is the one taken.
        if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
          _tmpOfflineStatus = null;
        } else {
          _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
        }
        final Long _tmpOfflineSignedTime;
        // The signed time can still be NULL here, for example for a row whose status was set
        // through updateOfflineStatus, which never writes the time.
        if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
          _tmpOfflineSignedTime = null;
        } else {
          _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
        }
        // One small item per row, kept in cursor order.
        _item = new DatabaseMyRequestIdWithOfflineInfo(_tmpMyRequestId,_tmpOfflineStatus,_tmpOfflineSignedTime);
        _result.add(_item);
      }
      // An empty list, not null, when no request is kept offline.
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Loads, on the calling thread, the requests whose offlineStatus equals the argument, each with
   * its documents and actions. Its SQL and body match loadOfflineSyncFailedDocumentList, so which
   * rows come back depends only on the status value the caller passes.
   */
  @Override
  public List<EmbeddingMyRequestWithMyDocumentAndMyAction> loadOfflineSignedDocumentList(
      final String offlineStatus) {
    // Compared with = against the argument, unlike the IS NULL and IS NOT NULL tests used
    // elsewhere in this class.
    final String _sql = "SELECT * FROM MyRequest WHERE offlineStatus = ?";
    final x0_2 _statement = x0_2.f(_sql, 1);
    if (offlineStatus == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, offlineStatus);
    }
    // Checked before the cursor is opened, as in every direct query here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
      final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
      final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
      final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
      final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
      final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
      final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
      final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
      final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
      final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
      final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
      final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
      final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
      final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
      final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
      final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
      final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
      final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
      final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
      final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
      // Registers each matching id once, so the helpers get one key per request.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionDocumentList.get(_tmpKey) == null) {
          _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionActionList.get(_tmpKey_1) == null) {
          _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
        }
      }
      // Rewinds for the build pass; skipping this would leave the result empty.
      _cursor.moveToPosition(-1);
      // The helpers append documents and then actions to the lists keyed by these ids.
      __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
      __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
      final List<EmbeddingMyRequestWithMyDocumentAndMyAction> _result = new ArrayList<EmbeddingMyRequestWithMyDocumentAndMyAction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseMyRequest _tmpMyRequest;
        // A row with all 34 columns NULL gives a null request but still adds an entry.
        if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
          _tmpMyRequest = null;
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
          // Read without an isNull test, matching the primitive long field.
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
          // Nonzero means true for every flag column.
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
            // offlineSignedTime keeps NULL as null.
            _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
          }
          // Constructor arguments follow the 34-column order used by the INSERT.
          _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // The document list is looked up by id, with an empty list as fallback below.
        ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpDocumentListList == null) {
          _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
        }
        ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpActionListList == null) {
          _tmpActionListList = new ArrayList<DatabaseMyAction>();
        }
        // One combined entry per matching row.
        _result.add(new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList));
      }
      return _result;
    } finally {
      // The statement is used only once, so it is passed to N right after the cursor is closed.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Same SQL and body as loadOfflineSignedDocumentList: requests whose offlineStatus equals the
   * argument, each with documents and actions. The caller's status value alone decides which set
   * is returned.
   */
  @Override
  public List<EmbeddingMyRequestWithMyDocumentAndMyAction> loadOfflineSyncFailedDocumentList(
      final String offlineStatus) {
    // Equality test on offlineStatus, as in loadOfflineSignedDocumentList.
    final String _sql = "SELECT * FROM MyRequest WHERE offlineStatus = ?";
    final x0_2 _statement = x0_2.f(_sql, 1);
    if (offlineStatus == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, offlineStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
    try {
      final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
      final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
      final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
      final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
      final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
      final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
      final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
      final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
      final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
      final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
      final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
      final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
      final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
      final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
      final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
      final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
      final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
      final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
      final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
      final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
      final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
      final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
      final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
      final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
      final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
      final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
      final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
      final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
      final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
      final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
      final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
      final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
      final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
      final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
      final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
      // Builds one key per distinct id among the matching rows.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionDocumentList.get(_tmpKey) == null) {
          _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
        if (_collectionActionList.get(_tmpKey_1) == null) {
          _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
        }
      }
      // Back to before the first row, so the build loop sees every row again.
      _cursor.moveToPosition(-1);
      // The helpers fill the lists in place; nothing is returned from them.
      __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
      __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
      final List<EmbeddingMyRequestWithMyDocumentAndMyAction> _result = new ArrayList<EmbeddingMyRequestWithMyDocumentAndMyAction>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseMyRequest _tmpMyRequest;
        // All 34 columns NULL gives a null request object.
        if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
          _tmpMyRequest = null;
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
          // Long read with no null test.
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
          // reminderPeriod is read as an int with no null test.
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
            // A NULL time stays null.
            _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
          }
          // Argument order matches the INSERT column order.
          _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
        }
        // The list is looked up by the row's id, with an empty-list fallback.
        ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpDocumentListList == null) {
          _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
        }
        ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
        if (_tmpActionListList == null) {
          _tmpActionListList = new ArrayList<DatabaseMyAction>();
        }
        // Entries follow cursor order.
        _result.add(new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList));
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot statement, passed to N after the cursor is closed.
      _statement.N();
    }
  }

  /**
   * LiveData form of getOfflineDocumentRequestIdList.
   */
  @Override
  public LiveData<List<DatabaseMyRequestIdWithOfflineInfo>> loadOfflineDocumentRequestIdList() {
    final String _sql = "SELECT myRequestId, offlineStatus, offlineSignedTime FROM MyRequest WHERE offlineStatus is NOT NULL";
    final x0_2 _statement = x0_2.f(_sql, 0);
    // Only MyRequest is named because this Callable reads no other table.
    return __db.getInvalidationTracker().e(new String[] {"MyRequest"}, false, new Callable<List<DatabaseMyRequestIdWithOfflineInfo>>() {
      @Override
      public List<DatabaseMyRequestIdWithOfflineInfo> call() {
        // A fresh cursor for each run, closed in finally; the statement is kept for later runs.
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          // Fixed indexes 0 to 2 follow the SELECT column order.
          final int _cursorIndexOfMyRequestId = 0;
          final int _cursorIndexOfOfflineStatus = 1;
          final int _cursorIndexOfOfflineSignedTime = 2;
          final List<DatabaseMyRequestIdWithOfflineInfo> _result = new ArrayList<DatabaseMyRequestIdWithOfflineInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseMyRequestIdWithOfflineInfo _item;
            final String _tmpMyRequestId;
            if (_cursor.isNull(_cursorIndexOfMyRequestId)) {
              _tmpMyRequestId = null;
            } else {
              _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId);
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
            // One item per row, with no relation lookups.
            _item = new DatabaseMyRequestIdWithOfflineInfo(_tmpMyRequestId,_tmpOfflineStatus,_tmpOfflineSignedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The reused statement is passed to N only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Returns the offlineStatus of one request, or null. Null comes back both when no row has the id
   * and when the row exists with a NULL status, so callers cannot tell these cases apart from the
   * return value alone.
   */
  @Override
  public String loadOfflineStatus(final String myRequestId) {
    final String _sql = "Select offlineStatus FROM MyRequest WHERE myRequestId = ?";
    final x0_2 _statement = x0_2.f(_sql, 1);
    if (myRequestId == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, myRequestId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; the id filter normally leaves at most one.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single selected column, offlineStatus.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Counts the requests whose offlineStatus equals the argument, on the calling thread.
   */
  @Override
  public int getOfflineSignedDocumentsCount(final String offlineStatus) {
    // COUNT(*) yields exactly one row even when nothing matches, so a status with no rows returns
    // 0 from getInt; the else branch below is a fallback.
    final String _sql = "SELECT COUNT(*) FROM MyRequest WHERE offlineStatus = ? ";
    final x0_2 _statement = x0_2.f(_sql, 1);
    if (offlineStatus == null) {
      _statement.f0(1);
    } else {
      _statement.r(1, offlineStatus);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 holds the count.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * LiveData of the requests whose offlineStatus is NULL, with their documents and actions. These
   * are the rows deleteOnlineOnlyRequests removes.
   */
  @Override
  public LiveData<List<EmbeddingMyRequestWithMyDocumentAndMyAction>> loadOnlyOnlineAvailableDocuments(
      ) {
    // IS NULL selects the online-only rows; rows with any status are left out.
    final String _sql = "SELECT * FROM MyRequest WHERE offlineStatus IS NULL";
    final x0_2 _statement = x0_2.f(_sql, 0);
    // All three tables are listed because call reads both relations as well as MyRequest.
    return __db.getInvalidationTracker().e(new String[] {"MyDocument", "MyAction", "MyRequest"}, false, new Callable<List<EmbeddingMyRequestWithMyDocumentAndMyAction>>() {
      @Override
      public List<EmbeddingMyRequestWithMyDocumentAndMyAction> call() {
        // Each run opens and closes its own cursor on the shared statement.
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          final int _cursorIndexOfMyRequestId = y0.b_2.e(_cursor, "myRequestId");
          final int _cursorIndexOfMyStatus = y0.b_2.e(_cursor, "myStatus");
          final int _cursorIndexOfRequestName = y0.b_2.e(_cursor, "requestName");
          final int _cursorIndexOfRequestStatus = y0.b_2.e(_cursor, "requestStatus");
          final int _cursorIndexOfRequestedTime = y0.b_2.e(_cursor, "requestedTime");
          final int _cursorIndexOfRequesterEmail = y0.b_2.e(_cursor, "requesterEmail");
          final int _cursorIndexOfRequesterName = y0.b_2.e(_cursor, "requesterName");
          final int _cursorIndexOfActionType = y0.b_2.e(_cursor, "actionType");
          final int _cursorIndexOfExpireBy = y0.b_2.e(_cursor, "expireBy");
          final int _cursorIndexOfIsExpiring = y0.b_2.e(_cursor, "isExpiring");
          final int _cursorIndexOfIsExpired = y0.b_2.e(_cursor, "isExpired");
          final int _cursorIndexOfIsHost = y0.b_2.e(_cursor, "isHost");
          final int _cursorIndexOfSignId = y0.b_2.e(_cursor, "signId");
          final int _cursorIndexOfPrivateNotes = y0.b_2.e(_cursor, "private_notes");
          final int _cursorIndexOfSignIds = y0.b_2.e(_cursor, "signIds");
          final int _cursorIndexOfDocument = y0.b_2.e(_cursor, "document");
          final int _cursorIndexOfOwnerEmail = y0.b_2.e(_cursor, "ownerEmail");
          final int _cursorIndexOfCreatedTime = y0.b_2.e(_cursor, "createdTime");
          final int _cursorIndexOfEmailReminders = y0.b_2.e(_cursor, "emailReminders");
          final int _cursorIndexOfNotes = y0.b_2.e(_cursor, "notes");
          final int _cursorIndexOfReminderPeriod = y0.b_2.e(_cursor, "reminderPeriod");
          final int _cursorIndexOfOwnerId = y0.b_2.e(_cursor, "ownerId");
          final int _cursorIndexOfDescription = y0.b_2.e(_cursor, "description");
          final int _cursorIndexOfModifiedTime = y0.b_2.e(_cursor, "modifiedTime");
          final int _cursorIndexOfIsDeleted = y0.b_2.e(_cursor, "isDeleted");
          final int _cursorIndexOfExpirationDays = y0.b_2.e(_cursor, "expirationDays");
          final int _cursorIndexOfIsSequential = y0.b_2.e(_cursor, "isSequential");
          final int _cursorIndexOfRequestTypeName = y0.b_2.e(_cursor, "requestTypeName");
          final int _cursorIndexOfFolderName = y0.b_2.e(_cursor, "folderName");
          final int _cursorIndexOfOwnerFirstName = y0.b_2.e(_cursor, "ownerFirstName");
          final int _cursorIndexOfRequestTypeId = y0.b_2.e(_cursor, "requestTypeId");
          final int _cursorIndexOfOwnerLastName = y0.b_2.e(_cursor, "ownerLastName");
          final int _cursorIndexOfOfflineStatus = y0.b_2.e(_cursor, "offlineStatus");
          final int _cursorIndexOfOfflineSignedTime = y0.b_2.e(_cursor, "offlineSignedTime");
          final a_2<String, ArrayList<DatabaseMyDocument>> _collectionDocumentList = new a_2<String, ArrayList<DatabaseMyDocument>>();
          final a_2<String, ArrayList<DatabaseMyAction>> _collectionActionList = new a_2<String, ArrayList<DatabaseMyAction>>();
          // Collects the distinct ids of the online-only rows.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionDocumentList.get(_tmpKey) == null) {
              _collectionDocumentList.put(_tmpKey, new ArrayList<DatabaseMyDocument>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMyRequestId);
            if (_collectionActionList.get(_tmpKey_1) == null) {
              _collectionActionList.put(_tmpKey_1, new ArrayList<DatabaseMyAction>());
            }
          }
          // Rewind needed before the build pass.
          _cursor.moveToPosition(-1);
          // Documents and actions are fetched only for online-only ids.
          __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_collectionDocumentList);
          __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_collectionActionList);
          final List<EmbeddingMyRequestWithMyDocumentAndMyAction> _result = new ArrayList<EmbeddingMyRequestWithMyDocumentAndMyAction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DatabaseMyRequest _tmpMyRequest;
            // All 34 columns NULL gives a null request but still adds an entry.
            if (_cursor.isNull(_cursorIndexOfMyRequestId) && _cursor.isNull(_cursorIndexOfMyStatus) && _cursor.isNull(_cursorIndexOfRequestName) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfRequestedTime) && _cursor.isNull(_cursorIndexOfRequesterEmail) && _cursor.isNull(_cursorIndexOfRequesterName) && _cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfExpireBy) && _cursor.isNull(_cursorIndexOfIsExpiring) && _cursor.isNull(_cursorIndexOfIsExpired) && _cursor.isNull(_cursorIndexOfIsHost) && _cursor.isNull(_cursorIndexOfSignId) && _cursor.isNull(_cursorIndexOfPrivateNotes) && _cursor.isNull(_cursorIndexOfSignIds) && _cursor.isNull(_cursorIndexOfDocument) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName) && _cursor.isNull(_cursorIndexOfOfflineStatus) && _cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
              _tmpMyRequest = null;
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
                // For rows from this query the status is NULL, so the isNull branch gives null
                // here.
                _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
              }
              final Long _tmpOfflineSignedTime;
              if (_cursor.isNull(_cursorIndexOfOfflineSignedTime)) {
                _tmpOfflineSignedTime = null;
              } else {
                _tmpOfflineSignedTime = _cursor.getLong(_cursorIndexOfOfflineSignedTime);
              }
              // Argument order matches the INSERT column order.
              _tmpMyRequest = new DatabaseMyRequest(_tmpMyRequestId,_tmpMyStatus,_tmpRequestName,_tmpRequestStatus,_tmpRequestedTime,_tmpRequesterEmail,_tmpRequesterName,_tmpActionType,_tmpExpireBy,_tmpIsExpiring,_tmpIsExpired,_tmpIsHost,_tmpSignId,_tmpPrivate_notes,_tmpSignIds,_tmpDocument,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpOfflineStatus,_tmpOfflineSignedTime);
            }
            // The lists are found by the row's id, with empty-list fallbacks.
            ArrayList<DatabaseMyDocument> _tmpDocumentListList = _collectionDocumentList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpDocumentListList == null) {
              _tmpDocumentListList = new ArrayList<DatabaseMyDocument>();
            }
            ArrayList<DatabaseMyAction> _tmpActionListList = _collectionActionList.get(_cursor.getString(_cursorIndexOfMyRequestId));
            if (_tmpActionListList == null) {
              _tmpActionListList = new ArrayList<DatabaseMyAction>();
            }
            // Entries follow cursor order.
            _result.add(new EmbeddingMyRequestWithMyDocumentAndMyAction(_tmpMyRequest,_tmpDocumentListList,_tmpActionListList));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is passed to N only when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  /**
   * Returns Collections.emptyList, an immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the document list of every key in _map with the MyDocument rows whose myRequestId
   * matches that key. Nothing is returned: results arrive by appending to the lists already in the
   * map, which the calling load method then reads back by id.
   */
  private void __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(
      final a_2<String, ArrayList<DatabaseMyDocument>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query at all, for example when the MyRequest cursor had no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches of at most 999, each handled by a recursive call
    // that reaches the single-query branch. With 2500 keys, two full batches of 999 are sent from
    // inside the loop and the last 502 after it.
    if (_map.size() > 999) {
      a_2<String, ArrayList<DatabaseMyDocument>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseMyDocument>>(999);
      int _mapIndex = 0;
      int _tmpIndexInner = 0;
      while (_mapIndex < _map.size()) {
        // Puts into the current batch the pair that _map.i and _map.m give for _mapIndex.
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _tmpIndexInner++;
        _mapIndex++;
        // A full batch is sent at once, then replaced by a new empty one and the batch counter is
        // reset.
        if (_tmpIndexInner == 999) {
          __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseMyDocument>>(999);
          _tmpIndexInner = 0;
        }
      }
      // Sends the leftover partial batch; when the key count is an exact multiple of 999 nothing
      // is left and this is skipped.
      if (_tmpIndexInner > 0) {
        __fetchRelationshipMyDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseMyDocument(_tmpInnerMap);
      }
      // Returns so the oversized map is not also sent as a single query below.
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // Selects eight MyDocument columns; the hard-coded indexes 0 to 7 further down depend on this
    // exact order.
    _stringBuilder.append("SELECT `documentId`,`myRequestId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages`,`offlineStatus` FROM `MyDocument` WHERE `myRequestId` IN (");
    // _inputSize is the key count, at most 999 here. It is passed to f_2.a and also sets
    // _argCount.
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the IN list, hence the 0; the total is just the key count.
    final int _argCount = 0 + _inputSize;
    final x0_2 _stmt = x0_2.f(_sql, _argCount);
    int _argIndex = 1;
    // Keys are given in keySet iteration order at positions 1, 2, 3 and so on, one per key; a null
    // key takes f0 instead of r.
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
      // If this lookup gives -1, the method returns with every list still empty, and the finally
      // block still closes the cursor.
      final int _itemKeyIndex = y0.b_2.d(_cursor, "myRequestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indexes 0 to 7 follow the column order in the SELECT above.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfMyRequestId_1 = 1;
      final int _cursorIndexOfImageString = 2;
      final int _cursorIndexOfDocumentName = 3;
      final int _cursorIndexOfDocumentSize = 4;
      final int _cursorIndexOfDocumentOrder = 5;
      final int _cursorIndexOfTotalPages = 6;
      final int _cursorIndexOfOfflineStatus = 7;
      while (_cursor.moveToNext()) {
        // Finds the list for this row's myRequestId; rows whose id is not a key of this batch are
        // skipped.
        final ArrayList<DatabaseMyDocument> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DatabaseMyDocument _item_1;
          final String _tmpDocumentId;
          if (_cursor.isNull(_cursorIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
          }
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId_1)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId_1);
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
          // documentSize is read with getLong and no isNull test.
          final long _tmpDocumentSize;
          _tmpDocumentSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          final String _tmpDocumentOrder;
          if (_cursor.isNull(_cursorIndexOfDocumentOrder)) {
            _tmpDocumentOrder = null;
          } else {
            _tmpDocumentOrder = _cursor.getString(_cursorIndexOfDocumentOrder);
          }
          // totalPages is read with getInt and no isNull test.
          final int _tmpTotalPages;
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          // Constructor arguments follow the SELECT column order.
          _item_1 = new DatabaseMyDocument(_tmpDocumentId,_tmpMyRequestId,_tmpImageString,_tmpDocumentName,_tmpDocumentSize,_tmpDocumentOrder,_tmpTotalPages,_tmpOfflineStatus);
          // Appended in cursor order; with no ORDER BY in the SQL, the list order is whatever the
          // query returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed even on the early -1 return.
      _cursor.close();
    }
  }

  /**
   * Same batching and append scheme as the document helper, applied to MyAction rows: the same 999
   * split, the same -1 early return, and rows outside the key set skipped.
   */
  private void __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(
      final a_2<String, ArrayList<DatabaseMyAction>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches of at most 999 keys, with the final partial batch sent after the loop.
    if (_map.size() > 999) {
      a_2<String, ArrayList<DatabaseMyAction>> _tmpInnerMap = new a_2<String, ArrayList<DatabaseMyAction>>(999);
      int _mapIndex = 0;
      int _tmpIndexInner = 0;
      while (_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _tmpIndexInner++;
        _mapIndex++;
        // A full batch of 999 is sent, then a new empty batch starts.
        if (_tmpIndexInner == 999) {
          __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_tmpInnerMap);
          _tmpInnerMap = new a_2<String, ArrayList<DatabaseMyAction>>(999);
          _tmpIndexInner = 0;
        }
      }
      // The partial remainder is sent only if it holds at least one key.
      if (_tmpIndexInner > 0) {
        __fetchRelationshipMyActionAscomZohoSignZohosignRoomDatabasemodelDatabaseMyAction(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // Selects 26 MyAction columns; indexes 0 to 25 below depend on this order, including
    // manualSigning at 24 and offlineStatus at 25.
    _stringBuilder.append("SELECT `actionId`,`myRequestId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts`,`manualSigning`,`offlineStatus` FROM `MyAction` WHERE `myRequestId` IN (");
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count in this batch.
    final int _argCount = 0 + _inputSize;
    final x0_2 _stmt = x0_2.f(_sql, _argCount);
    int _argIndex = 1;
    // Keys take positions from 1 in keySet order; a null key takes f0.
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
      // If this lookup gives -1, all action lists stay empty and the method returns.
      final int _itemKeyIndex = y0.b_2.d(_cursor, "myRequestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfActionId = 0;
      final int _cursorIndexOfMyRequestId_1 = 1;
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
      while (_cursor.moveToNext()) {
        // Skips action rows whose myRequestId is not a key in this batch.
        final ArrayList<DatabaseMyAction> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final DatabaseMyAction _item_1;
          final String _tmpActionId;
          if (_cursor.isNull(_cursorIndexOfActionId)) {
            _tmpActionId = null;
          } else {
            _tmpActionId = _cursor.getString(_cursorIndexOfActionId);
          }
          final String _tmpMyRequestId;
          if (_cursor.isNull(_cursorIndexOfMyRequestId_1)) {
            _tmpMyRequestId = null;
          } else {
            _tmpMyRequestId = _cursor.getString(_cursorIndexOfMyRequestId_1);
          }
          // The isHost column is read into _tmpHost and treated as true when nonzero.
          final boolean _tmpHost;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHost);
          _tmpHost = _tmp != 0;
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
          // signingOrder is an int read without an isNull test.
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
          // manualSigning is stored as text and becomes a ManualSigning through the converter.
          final ManualSigning _tmpManualSigning;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfManualSigning)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfManualSigning);
          }
          // A NULL column reaches the converter as null; what comes back is up to
          // stringToManualSigning.
          _tmpManualSigning = __manualSigningConverter.stringToManualSigning(_tmp_7);
          final String _tmpOfflineStatus;
          if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null;
          } else {
            _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
          }
          // Constructor arguments follow the 26-column SELECT order.
          _item_1 = new DatabaseMyAction(_tmpActionId,_tmpMyRequestId,_tmpHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts,_tmpManualSigning,_tmpOfflineStatus);
          // Appended to the request's action list in cursor order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, including after the early -1 return.
      _cursor.close();
    }
  }
}
