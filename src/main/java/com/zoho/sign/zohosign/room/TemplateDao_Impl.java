/*
 * Stores templates in a Room SQLite database and reads them back with their document,
 * document-field and action rows. Writes go through one INSERT OR REPLACE adapter and two shared
 * DELETE statements, each run in its own transaction on the shared __db. loadAll returns LiveData
 * whose query runs again whenever any of four tables changes. Each run scans the template rows
 * once to gather templateIds, fills one list per id from each child table with batched IN queries,
 * then rewinds the cursor and pairs every template row with its three lists. The loadAll query
 * object is reused across those runs, and the statements built in the constructor are reused
 * across calls.
 */
package com.zoho.sign.zohosign.room;

import a1.k_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplate;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateAction;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocument;
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocumentField;
import com.zoho.sign.zohosign.room.databasemodel.EmbeddingTemplateWithDocumentAndAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import y0.b_2;
import y0.c_2;
import y0.f_2;

/**
 * Generated-style DAO: every public method here either runs a precompiled statement inside a
 * transaction or builds a LiveData query. State is fixed at construction and shared by all callers
 * of one instance.
 */
public final class TemplateDao_Impl implements TemplateDao {
  /**
   * Database that owns the transactions, the invalidation tracker and the statements created
   * below; every method routes its work through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insert and insertAll, so the INSERT text and the bind order live
   * in one place.
   */
  private final EntityInsertionAdapter<DatabaseTemplate> __insertionAdapterOfDatabaseTemplate;

  /**
   * Reusable statement for clearing the whole template table; acquired and released around each
   * delete() call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable one-parameter statement for deleting by id; its single placeholder is bound anew on
   * every deleteTemplateById call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateById;

  /**
   * Creates the insert adapter and both delete statements up front; none of them touches the
   * database until a DAO method acquires or runs it.
   */
  public TemplateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseTemplate = new EntityInsertionAdapter<DatabaseTemplate>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a primary or unique key is removed and the new
        // row is written in its place, so inserting the same template twice leaves one row. The 18
        // placeholders line up one-to-one with the 18 listed columns.
        return "INSERT OR REPLACE INTO `template` (`templateId`,`templateName`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(k_2 stmt, DatabaseTemplate value) {
        if (value.getTemplateId() == null) {
          stmt.f0(1);
        } else {
          stmt.r(1, value.getTemplateId());
        }
        if (value.getTemplateName() == null) {
          stmt.f0(2);
        } else {
          stmt.r(2, value.getTemplateName());
        }
        if (value.getOwnerEmail() == null) {
          stmt.f0(3);
        } else {
          stmt.r(3, value.getOwnerEmail());
        }
        // createdTime, reminderPeriod, modifiedTime and expirationDays are bound straight from the
        // getters with no null branch, because they are read as primitives.
        stmt.G(4, value.getCreatedTime());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. A template with
        // emailReminders true therefore writes 1 at position 5, and loadAll turns any nonzero
        // value back into true.
        _tmp = value.getEmailReminders() ? 1 : 0;
        stmt.G(5, _tmp);
        if (value.getNotes() == null) {
          stmt.f0(6);
        } else {
          stmt.r(6, value.getNotes());
        }
        stmt.G(7, value.getReminderPeriod());
        if (value.getOwnerId() == null) {
          stmt.f0(8);
        } else {
          stmt.r(8, value.getOwnerId());
        }
        if (value.getDescription() == null) {
          stmt.f0(9);
        } else {
          stmt.r(9, value.getDescription());
        }
        stmt.G(10, value.getModifiedTime());
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.G(11, _tmp_1);
        stmt.G(12, value.getExpirationDays());
        final int _tmp_2;
        _tmp_2 = value.isSequential() ? 1 : 0;
        stmt.G(13, _tmp_2);
        if (value.getRequestTypeName() == null) {
          stmt.f0(14);
        } else {
          stmt.r(14, value.getRequestTypeName());
        }
        if (value.getFolderName() == null) {
          stmt.f0(15);
        } else {
          stmt.r(15, value.getFolderName());
        }
        if (value.getOwnerFirstName() == null) {
          stmt.f0(16);
        } else {
          stmt.r(16, value.getOwnerFirstName());
        }
        if (value.getRequestTypeId() == null) {
          stmt.f0(17);
        } else {
          stmt.r(17, value.getRequestTypeId());
        }
        if (value.getOwnerLastName() == null) {
          stmt.f0(18);
        } else {
          stmt.r(18, value.getOwnerLastName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM template";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemplateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The match uses LIKE rather than =, so the bound id is compared as a LIKE pattern.
        final String _query = "DELETE FROM template WHERE templateId LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DatabaseTemplate template) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseTemplate.insert(template);
      // Marking success before endTransaction is what commits the insert. If the adapter throws,
      // this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DatabaseTemplate> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseTemplate.insert(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be released after use; the finally block below pairs the acquire
    // with its release even when execution throws.
    final k_2 _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction so the shared statement goes back only once the
      // transaction is finished, ready for the next caller.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteTemplateById(final String templateId) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfDeleteTemplateById.acquire();
    if (templateId == null) {
      _stmt.f0(1);
    } else {
      _stmt.r(1, templateId);
    }
    __db.beginTransaction();
    try {
      _stmt.t();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemplateById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EmbeddingTemplateWithDocumentAndAction>> loadAll() {
    final String _sql = "SELECT * FROM template";
    // No bind arguments, hence the count of zero. This single query object is captured by the
    // Callable and reused on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching all four tables means a change to documents, fields or actions also refreshes the
    // list, not only a change to template rows. The false argument means the Callable is not
    // wrapped in a transaction by the tracker.
    return __db.getInvalidationTracker().createLiveData(new String[] {"templateDocument","templateDocumentField","templateAction","template"}, false, new Callable<List<EmbeddingTemplateWithDocumentAndAction>>() {
      @Override
      public List<EmbeddingTemplateWithDocumentAndAction> call() throws Exception {
        // Three collections keyed by templateId, each mapping an id to the list that its child
        // rows will be appended to. The fetch helpers fill these lists in place.
        final v.a_2<String, ArrayList<DatabaseTemplateAction>> _collectionTemplateAction = new v.a_2<String, ArrayList<DatabaseTemplateAction>>();
        final v.a_2<String, ArrayList<DatabaseTemplateDocument>> _collectionTemplateDocument = new v.a_2<String, ArrayList<DatabaseTemplateDocument>>();
        final v.a_2<String, ArrayList<DatabaseTemplateDocumentField>> _collectionTemplateField = new v.a_2<String, ArrayList<DatabaseTemplateDocumentField>>();
        final Cursor _cursor = c_2.c(__db, _statement, true, null);
        try {
          // Column positions are looked up by name once, before either loop, so the per-row code
          // below indexes directly.
          final int _cursorIndexOfTemplateId = b_2.e(_cursor, "templateId");
          final int _cursorIndexOfTemplateName = b_2.e(_cursor, "templateName");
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
          // First pass: registers an empty list for every templateId in all three collections. The
          // list is created only the first time an id is seen, so duplicate ids share one list per
          // collection.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
            ArrayList<DatabaseTemplateAction> _tmpActionsCollection = _collectionTemplateAction.get(_tmpKey);
            if (_tmpActionsCollection == null) {
              _tmpActionsCollection = new ArrayList<DatabaseTemplateAction>();
              _collectionTemplateAction.put(_tmpKey, _tmpActionsCollection);
            }
            // The id is read again for each collection even though it is the same column; the
            // three blocks differ only in which collection they fill.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTemplateId);
            ArrayList<DatabaseTemplateDocument> _tmpDocinfoCollection = _collectionTemplateDocument.get(_tmpKey_1);
            if (_tmpDocinfoCollection == null) {
              _tmpDocinfoCollection = new ArrayList<DatabaseTemplateDocument>();
              _collectionTemplateDocument.put(_tmpKey_1, _tmpDocinfoCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTemplateId);
            ArrayList<DatabaseTemplateDocumentField> _tmpTemplateFieldCollection = _collectionTemplateField.get(_tmpKey_2);
            if (_tmpTemplateFieldCollection == null) {
              _tmpTemplateFieldCollection = new ArrayList<DatabaseTemplateDocumentField>();
              _collectionTemplateField.put(_tmpKey_2, _tmpTemplateFieldCollection);
            }
          }
          // Rewinds to before the first row so the second moveToNext loop starts at row one again
          // instead of finding the cursor exhausted.
          _cursor.moveToPosition(-1);
          // Child rows must be loaded between the two passes: the first pass supplies the keys,
          // and the second pass reads the filled lists. The three helpers are independent of each
          // other, so their order here has no effect on the result.
          __fetchRelationshiptemplateDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocument(_collectionTemplateDocument);
          __fetchRelationshiptemplateDocumentFieldAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocumentField(_collectionTemplateField);
          __fetchRelationshiptemplateActionAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateAction(_collectionTemplateAction);
          // Presized to the row count, since the second pass adds exactly one result per template
          // row.
          final List<EmbeddingTemplateWithDocumentAndAction> _result = new ArrayList<EmbeddingTemplateWithDocumentAndAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseTemplate _item;
            final boolean _tmpIsSequential;
            // A row whose every column is NULL yields a null template object, but a result entry
            // is still added for it with its (possibly empty) child lists.
            if (_cursor.isNull(_cursorIndexOfTemplateId) && _cursor.isNull(_cursorIndexOfTemplateName) && _cursor.isNull(_cursorIndexOfOwnerEmail) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfEmailReminders) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfReminderPeriod) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfExpirationDays) && _cursor.isNull(_cursorIndexOfIsSequential) && _cursor.isNull(_cursorIndexOfRequestTypeName) && _cursor.isNull(_cursorIndexOfFolderName) && _cursor.isNull(_cursorIndexOfOwnerFirstName) && _cursor.isNull(_cursorIndexOfRequestTypeId) && _cursor.isNull(_cursorIndexOfOwnerLastName)) {
              _item = null;
            } else {
              final String _tmpTemplateId;
              if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
              }
              final String _tmpTemplateName;
              if (_cursor.isNull(_cursorIndexOfTemplateName)) {
                _tmpTemplateName = null;
              } else {
                _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
              }
              final String _tmpOwnerEmail;
              if (_cursor.isNull(_cursorIndexOfOwnerEmail)) {
                _tmpOwnerEmail = null;
              } else {
                _tmpOwnerEmail = _cursor.getString(_cursorIndexOfOwnerEmail);
              }
              // Primitive columns are read without a null check, unlike the string columns, which
              // map NULL to a null field.
              final long _tmpCreatedTime;
              _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
              final boolean _tmpEmailReminders;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEmailReminders);
              // Any nonzero stored value reads as true, matching the 1/0 encoding used by bind.
              _tmpEmailReminders = _tmp != 0;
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
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_1 != 0;
              final int _tmpExpirationDays;
              _tmpExpirationDays = _cursor.getInt(_cursorIndexOfExpirationDays);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsSequential);
              _tmpIsSequential = _tmp_2 != 0;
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
              _item = new DatabaseTemplate(_tmpTemplateId,_tmpTemplateName,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName);
            }
            // Second lookups by the same id. If no list is found, a new empty one stands in, so
            // the result never carries a null child list.
            ArrayList<DatabaseTemplateAction> _tmpActionsCollection_1 = _collectionTemplateAction.get(_cursor.getString(_cursorIndexOfTemplateId));
            if (_tmpActionsCollection_1 == null) {
              _tmpActionsCollection_1 = new ArrayList<DatabaseTemplateAction>();
            }
            ArrayList<DatabaseTemplateDocument> _tmpDocinfoCollection_1 = _collectionTemplateDocument.get(_cursor.getString(_cursorIndexOfTemplateId));
            if (_tmpDocinfoCollection_1 == null) {
              _tmpDocinfoCollection_1 = new ArrayList<DatabaseTemplateDocument>();
            }
            ArrayList<DatabaseTemplateDocumentField> _tmpTemplateFieldCollection_1 = _collectionTemplateField.get(_cursor.getString(_cursorIndexOfTemplateId));
            if (_tmpTemplateFieldCollection_1 == null) {
              _tmpTemplateFieldCollection_1 = new ArrayList<DatabaseTemplateDocumentField>();
            }
            // The constructor takes documents, then fields, then actions, which is not the order
            // the collections are declared in, so argument order must be checked against it rather
            // than copied from above.
            _result.add(new EmbeddingTemplateWithDocumentAndAction(_item,_tmpDocinfoCollection_1,_tmpTemplateFieldCollection_1,_tmpActionsCollection_1));
          }
          // The cursor is closed by the finally block after this returns; the result holds only
          // plain objects built from it.
          return _result;
        } finally {
          // Closing here covers both normal return and an exception from a child fetch.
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
   * Fills each list in _map with the templateDocument rows whose templateId equals that list's
   * key. Lists whose key matches no row stay empty. Large key sets are split into batches and
   * fetched by calling this method recursively.
   */
  private void __fetchRelationshiptemplateDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocument(
      final v.a_2<String, ArrayList<DatabaseTemplateDocument>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, so the method returns before building any SQL;
    // loadAll reaches this when the template table is empty.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches to stay under SQLite's bound-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batches are built only when the key count exceeds the bind limit. With 2,500 keys and
      // Room's limit of 999, _tmpIndex reaches 999 twice (after 999 and 1,998 keys), each time
      // triggering a recursive fetch and a fresh batch, and the last 502 keys are fetched after
      // the loop.
      v.a_2<String, ArrayList<DatabaseTemplateDocument>> _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateDocument>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each recursive call receives at most the limit, so it skips this branch and runs the
        // direct query below.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptemplateDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocument(_tmpInnerMap);
          _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateDocument>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the leftover keys that did not fill a whole batch; when the count is an exact
      // multiple of the limit, _tmpIndex is 0 here and no extra call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshiptemplateDocumentAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocument(_tmpInnerMap);
      }
      // Returning stops the oversized _map from also running the single direct query below.
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT `documentId`,`templateId`,`imageString`,`documentName`,`documentSize`,`documentOrder`,`totalPages` FROM `templateDocument` WHERE `templateId` IN (");
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key. The loop below binds positions 1 through _inputSize in key-set
    // iteration order; three keys bind positions 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as SQL NULL. Under SQL rules an IN list entry of NULL never equals any
      // value, so a null templateId gathers no child rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "templateId");
      // A lookup result of -1 ends the method with no rows attached; the finally block still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the column order of the SELECT above: documentId first, then
      // templateId, and so on to totalPages at 6. Reordering the SELECT requires renumbering
      // these.
      final int _cursorIndexOfDocumentId = 0;
      final int _cursorIndexOfTemplateId = 1;
      final int _cursorIndexOfImageString = 2;
      final int _cursorIndexOfDocumentName = 3;
      final int _cursorIndexOfDocumentSize = 4;
      final int _cursorIndexOfDocumentOrder = 5;
      final int _cursorIndexOfTotalPages = 6;
      // Rows whose key has no list in _map are skipped. Matching rows are appended in cursor
      // order; the query has no ORDER BY, so that order is whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseTemplateDocument> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseTemplateDocument _item_1;
          final String _tmpDocumentId;
          if (_cursor.isNull(_cursorIndexOfDocumentId)) {
            _tmpDocumentId = null;
          } else {
            _tmpDocumentId = _cursor.getString(_cursorIndexOfDocumentId);
          }
          final String _tmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfTemplateId)) {
            _tmpTemplateId = null;
          } else {
            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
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
          final long _tmpDocumentSize;
          // documentSize and totalPages are read as primitives without the null check that the
          // string columns get.
          _tmpDocumentSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          final String _tmpDocumentOrder;
          if (_cursor.isNull(_cursorIndexOfDocumentOrder)) {
            _tmpDocumentOrder = null;
          } else {
            _tmpDocumentOrder = _cursor.getString(_cursorIndexOfDocumentOrder);
          }
          final int _tmpTotalPages;
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
          // Argument order follows the SELECT columns, so changing either requires changing the
          // other.
          _item_1 = new DatabaseTemplateDocument(_tmpDocumentId,_tmpTemplateId,_tmpImageString,_tmpDocumentName,_tmpDocumentSize,_tmpDocumentOrder,_tmpTotalPages);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with rows from the templateDocumentField table whose templateId equals
   * the list's key. It uses the same empty-check, batching and binding steps as the document
   * helper, with a 24-column row shape.
   */
  private void __fetchRelationshiptemplateDocumentFieldAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocumentField(
      final v.a_2<String, ArrayList<DatabaseTemplateDocumentField>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches to stay under SQLite's bound-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same batching scheme: when the key count is above the bind limit, keys go into batches of
      // at most that size, each fetched by a recursive call, plus one call for any remainder.
      v.a_2<String, ArrayList<DatabaseTemplateDocumentField>> _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateDocumentField>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptemplateDocumentFieldAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocumentField(_tmpInnerMap);
          _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateDocumentField>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptemplateDocumentFieldAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateDocumentField(_tmpInnerMap);
      }
      // Prevents the full key set from reaching the direct query after its batches have been
      // handled.
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // Here templateId is the first selected column, not the second as in the document and action
    // queries, so the fixed indices below start with templateId at 0.
    _stringBuilder.append("SELECT `templateId`,`actionId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts` FROM `templateDocumentField` WHERE `templateId` IN (");
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // Null keys bind as SQL NULL and match no row, leaving that id's list empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "templateId");
      // A -1 result leaves every list untouched and returns; the cursor is still closed by the
      // finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 23 mirror the 24 columns of the SELECT in order; they must be renumbered if
      // that column list changes.
      final int _cursorIndexOfTemplateId = 0;
      final int _cursorIndexOfActionId = 1;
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
      // Only rows whose templateId has a list in _map are turned into objects; the rest are read
      // past.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseTemplateDocumentField> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseTemplateDocumentField _item_1;
          final String _tmpTemplateId;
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
          final boolean _tmpIsHost;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHost);
          // Boolean columns use the 1/0 encoding: nonzero is true, so a stored 2 would also read
          // as true.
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
          // signingOrder is an int read without a null check, unlike the neighbouring string
          // columns.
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
          // Twenty-four arguments in SELECT order; a mismatch would put values into the wrong
          // fields without a compile error wherever types coincide.
          _item_1 = new DatabaseTemplateDocumentField(_tmpTemplateId,_tmpActionId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with rows from the templateAction table whose templateId equals the
   * list's key, using the same empty-check, batching and binding steps as the two helpers above.
   */
  private void __fetchRelationshiptemplateActionAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateAction(
      final v.a_2<String, ArrayList<DatabaseTemplateAction>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches to stay under SQLite's bound-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When the key count is over the bind limit, keys are split into batches of at most that
      // size and passed to recursive calls; any remainder below the limit is fetched after the
      // loop.
      v.a_2<String, ArrayList<DatabaseTemplateAction>> _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateAction>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptemplateActionAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateAction(_tmpInnerMap);
          _tmpInnerMap = new v.a_2<String, ArrayList<DatabaseTemplateAction>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptemplateActionAscomZohoSignZohosignRoomDatabasemodelDatabaseTemplateAction(_tmpInnerMap);
      }
      // Returning here keeps the full, oversized key set from being bound in one statement below.
      return;
    }
    final StringBuilder _stringBuilder = f_2.b();
    // actionId is the first selected column and templateId the second, so the fixed indices below
    // differ from the document-field query in their first two positions.
    _stringBuilder.append("SELECT `actionId`,`templateId`,`isHost`,`role`,`verifyRecipient`,`verificationType`,`verificationCode`,`privateMessage`,`isBulk`,`requestStatus`,`isBlocked`,`actionType`,`privateNotes`,`recipientEmail`,`signingOrder`,`recipientName`,`allowSigning`,`actionStatus`,`recipientPhoneNumber`,`recipientCountryCode`,`inPersonName`,`inPersonEmail`,`isRevoked`,`resetFailedAttempts` FROM `templateAction` WHERE `templateId` IN (");
    final int _inputSize = __mapKeySet.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key becomes SQL NULL, which matches no row under IN, so that template receives no
      // actions.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "templateId");
      // With -1 the method leaves all lists as they are; the finally block closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each index equals the column's position in the SELECT above, from actionId at 0 to
      // resetFailedAttempts at 23.
      final int _cursorIndexOfActionId = 0;
      final int _cursorIndexOfTemplateId = 1;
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
      // Rows are appended to the list for their templateId in cursor order; rows for ids not in
      // _map are ignored.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<DatabaseTemplateAction> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DatabaseTemplateAction _item_1;
          final String _tmpActionId;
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
          _tmp = _cursor.getInt(_cursorIndexOfIsHost);
          // Stored integers map to booleans with nonzero meaning true, the reverse of the 1/0
          // encoding used when writing.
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
          // Constructor arguments follow the SELECT column order; the first two are actionId then
          // templateId.
          _item_1 = new DatabaseTemplateAction(_tmpActionId,_tmpTemplateId,_tmpIsHost,_tmpRole,_tmpVerifyRecipient,_tmpVerificationType,_tmpVerificationCode,_tmpPrivateMessage,_tmpIsBulk,_tmpRequestStatus,_tmpIsBlocked,_tmpActionType,_tmpPrivateNotes,_tmpRecipientEmail,_tmpSigningOrder,_tmpRecipientName,_tmpAllowSigning,_tmpActionStatus,_tmpRecipientPhoneNumber,_tmpRecipientCountryCode,_tmpInPersonName,_tmpInPersonEmail,_tmpIsRevoked,_tmpResetFailedAttempts);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that this DAO needs no type converters. Collections.emptyList returns an immutable
   * list, so callers cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
