/*
 * Stores and reads DatabaseMyRequest rows in the myRequests table of a Room database, mapping each
 * object to 24 columns and back. Writes go through one upsert adapter or through DELETE/UPDATE
 * statements, and each runs in performBlocking with a writable connection inside a transaction.
 * One-shot reads run read-only without a transaction. loadAll and getMyRequestById instead return
 * LiveData that reruns its query whenever myRequests is invalidated. The list fields signIds and
 * myDocuments cross the column boundary as text through two converter instances that every read
 * and write path shares. Every statement the class prepares itself is bound by 1-based index,
 * stepped, and closed in a finally block, so it is released even when binding or reading throws.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestDocument
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo
import com.zoho.sign.zohosign.database.model.DatabaseSignId
import com.zoho.sign.zohosign.database.typeconverter.DocumentTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.SignIdTypeConverter
import kotlin.reflect.KClass

/**
 * Each method maps one DAO call to SQL on the myRequests table. Column order is fixed in three
 * places: the INSERT and UPDATE bind lists, the constructor call used when reading rows, and the
 * hard-coded indices in getOfflineDocumentRequestIdList. A schema change must update all three.
 */
@Suppress("ktlint")
public class MyRequestDao_Impl(
  __db: RoomDatabase,
) : MyRequestDao {
  /**
   * Every performBlocking call and both LiveData queries use this database. It is assigned in
   * init, before the adapter that captures it is built.
   */
  private val __db: RoomDatabase

  /**
   * One instance serves both directions. Writes call fromStringToSignIdList to get the text stored
   * in the signIds column. Reads call signIdToStringList on that text to rebuild the
   * List<DatabaseSignId>.
   */
  private val __signIdTypeConverter: SignIdTypeConverter = SignIdTypeConverter()

  /**
   * Same shape as the sign-id converter, but for myDocuments. fromStringToMyDocList produces the
   * stored text, and myDocToStringList rebuilds the List<DatabaseMyRequestDocument> when a row is
   * read.
   */
  private val __documentTypeConverter: DocumentTypeConverter = DocumentTypeConverter()

  /**
   * Shared by upsertMyRequests and upsertMyRequest. The inner insert adapter runs first. If it
   * hits a uniqueness conflict, the update adapter rewrites the existing row keyed by myRequestId,
   * so saving the same id twice leaves one row that holds the latest values.
   */
  private val __upsertAdapterOfDatabaseMyRequest:
      EntityUpsertAdapter<DatabaseMyRequest>
  /**
   * The fields have no initializers, so they must be assigned here. __db is set first because the
   * adapter construction below is part of the same initialization.
   */
  init {
    this.__db = __db
    // Room's upsert adapter takes an insert half and an update half. It only turns to the update
    // when the insert fails on a unique constraint, so other failures still propagate to the
    // caller.
    this.__upsertAdapterOfDatabaseMyRequest = EntityUpsertAdapter<DatabaseMyRequest>(
        object : EntityInsertAdapter<DatabaseMyRequest>() {
          // The 24 placeholders follow the column list left to right. Placeholder n must receive
          // the value that bind writes at index n, so reordering columns here requires the same
          // reordering in bind.
          protected override fun createQuery(): String =
              "INSERT INTO `myRequests` (`isHost`,`requestStatus`,`actionType`,`signId`,`signIds`,`myStatus`,`myRequestId`,`requesterEmail`,`requestName`,`requestedTime`,`actionTime`,`isExpired`,`requestTypeName`,`orgName`,`expireBy`,`requesterName`,`isExpiring`,`notes`,`privateNotes`,`offlineStatus`,`offlineSignedTime`,`myDocuments`,`userId`,`orgId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

          // Binds one entity into the INSERT statement by 1-based index. Booleans become 1 or 0.
          // The two list fields become converter text. The four nullable fields bind SQL NULL when
          // absent rather than an empty value.
          protected override fun bind(statement: SQLiteStatement, entity: DatabaseMyRequest) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
            // treat any nonzero value as true.
            val _tmp: Int = if (entity.isHost) 1 else 0
            statement.bindLong(1, _tmp.toLong())
            statement.bindText(2, entity.requestStatus)
            statement.bindText(3, entity.actionType)
            statement.bindText(4, entity.signId)
            // signIds is a list, so it is converted to a single String before binding. The read
            // paths must use the matching converter method to recover the list.
            val _tmp_1: String = __signIdTypeConverter.fromStringToSignIdList(entity.signIds)
            statement.bindText(5, _tmp_1)
            statement.bindText(6, entity.myStatus)
            statement.bindText(7, entity.myRequestId)
            statement.bindText(8, entity.requesterEmail)
            statement.bindText(9, entity.requestName)
            statement.bindLong(10, entity.requestedTime)
            statement.bindLong(11, entity.actionTime)
            val _tmp_2: Int = if (entity.isExpired) 1 else 0
            statement.bindLong(12, _tmp_2.toLong())
            statement.bindText(13, entity.requestTypeName)
            statement.bindText(14, entity.orgName)
            statement.bindLong(15, entity.expireBy)
            statement.bindText(16, entity.requesterName)
            val _tmp_3: Int = if (entity.isExpiring) 1 else 0
            statement.bindLong(17, _tmp_3.toLong())
            statement.bindText(18, entity.notes)
            statement.bindText(19, entity.privateNotes)
            // offlineStatus, offlineSignedTime, userId and orgId are the only nullable values.
            // Each is copied to a local so the null check and the bind see the same value, and
            // NULL is written explicitly when it is absent.
            val _tmpOfflineStatus: String? = entity.offlineStatus
            if (_tmpOfflineStatus == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpOfflineStatus)
            }
            val _tmpOfflineSignedTime: Long? = entity.offlineSignedTime
            if (_tmpOfflineSignedTime == null) {
              statement.bindNull(21)
            } else {
              statement.bindLong(21, _tmpOfflineSignedTime)
            }
            // myDocuments is turned into text the same way as signIds, with the document
            // converter, so it fits in column 22.
            val _tmp_4: String = __documentTypeConverter.fromStringToMyDocList(entity.myDocuments)
            statement.bindText(22, _tmp_4)
            val _tmpUserId: String? = entity.userId
            if (_tmpUserId == null) {
              statement.bindNull(23)
            } else {
              statement.bindText(23, _tmpUserId)
            }
            val _tmpOrgId: String? = entity.orgId
            if (_tmpOrgId == null) {
              statement.bindNull(24)
            } else {
              statement.bindText(24, _tmpOrgId)
            }
          }
        },
        object : EntityDeleteOrUpdateAdapter<DatabaseMyRequest>() {
          // Rewrites every column of the row whose myRequestId matches the 25th placeholder. It
          // sets myRequestId to itself, which is why the key is bound twice, at 7 and 25.
          protected override fun createQuery(): String =
              "UPDATE `myRequests` SET `isHost` = ?,`requestStatus` = ?,`actionType` = ?,`signId` = ?,`signIds` = ?,`myStatus` = ?,`myRequestId` = ?,`requesterEmail` = ?,`requestName` = ?,`requestedTime` = ?,`actionTime` = ?,`isExpired` = ?,`requestTypeName` = ?,`orgName` = ?,`expireBy` = ?,`requesterName` = ?,`isExpiring` = ?,`notes` = ?,`privateNotes` = ?,`offlineStatus` = ?,`offlineSignedTime` = ?,`myDocuments` = ?,`userId` = ?,`orgId` = ? WHERE `myRequestId` = ?"

          // Identical to the insert bind for indices 1 through 24, so one entity produces the same
          // column values on either path. The only extra step is the key bound at 25 for the WHERE
          // clause.
          protected override fun bind(statement: SQLiteStatement, entity: DatabaseMyRequest) {
            val _tmp: Int = if (entity.isHost) 1 else 0
            statement.bindLong(1, _tmp.toLong())
            statement.bindText(2, entity.requestStatus)
            statement.bindText(3, entity.actionType)
            statement.bindText(4, entity.signId)
            val _tmp_1: String = __signIdTypeConverter.fromStringToSignIdList(entity.signIds)
            statement.bindText(5, _tmp_1)
            statement.bindText(6, entity.myStatus)
            statement.bindText(7, entity.myRequestId)
            statement.bindText(8, entity.requesterEmail)
            statement.bindText(9, entity.requestName)
            statement.bindLong(10, entity.requestedTime)
            statement.bindLong(11, entity.actionTime)
            val _tmp_2: Int = if (entity.isExpired) 1 else 0
            statement.bindLong(12, _tmp_2.toLong())
            statement.bindText(13, entity.requestTypeName)
            statement.bindText(14, entity.orgName)
            statement.bindLong(15, entity.expireBy)
            statement.bindText(16, entity.requesterName)
            val _tmp_3: Int = if (entity.isExpiring) 1 else 0
            statement.bindLong(17, _tmp_3.toLong())
            statement.bindText(18, entity.notes)
            statement.bindText(19, entity.privateNotes)
            val _tmpOfflineStatus: String? = entity.offlineStatus
            if (_tmpOfflineStatus == null) {
              statement.bindNull(20)
            } else {
              statement.bindText(20, _tmpOfflineStatus)
            }
            val _tmpOfflineSignedTime: Long? = entity.offlineSignedTime
            if (_tmpOfflineSignedTime == null) {
              statement.bindNull(21)
            } else {
              statement.bindLong(21, _tmpOfflineSignedTime)
            }
            val _tmp_4: String = __documentTypeConverter.fromStringToMyDocList(entity.myDocuments)
            statement.bindText(22, _tmp_4)
            val _tmpUserId: String? = entity.userId
            if (_tmpUserId == null) {
              statement.bindNull(23)
            } else {
              statement.bindText(23, _tmpUserId)
            }
            val _tmpOrgId: String? = entity.orgId
            if (_tmpOrgId == null) {
              statement.bindNull(24)
            } else {
              statement.bindText(24, _tmpOrgId)
            }
            // Index 25 belongs to WHERE `myRequestId` = ?. Without it the statement would run with
            // an unbound key, and no row would equal NULL.
            statement.bindText(25, entity.myRequestId)
          }
        })
  }

  /**
   * Upserts the whole list inside one write transaction, so a failure partway leaves none of the
   * list's changes committed. An empty list writes nothing.
   */
  override fun upsertMyRequests(myRequests: List<DatabaseMyRequest>) {
    performBlocking(__db, false, true) { _connection ->
      __upsertAdapterOfDatabaseMyRequest.upsert(_connection, myRequests)
    }
  }

  /**
   * Upserts a single entity through the same adapter, with the same insert-then-update-on-conflict
   * rule as the list version.
   */
  override fun upsertMyRequest(myRequests: DatabaseMyRequest) {
    performBlocking(__db, false, true) { _connection ->
      __upsertAdapterOfDatabaseMyRequest.upsert(_connection, myRequests)
    }
  }

  /**
   * Counts the requests visible to a user and organisation under the same filter as loadAll. The
   * count therefore matches the size of the list loadAll would emit at that moment.
   */
  public override fun getMyRequestsCount(userId: String?, orgId: String?): Int {
    // A row passes when its own userId is NULL or equals the argument, and the same holds for
    // orgId. With userId "u1", rows whose userId is NULL or "u1" match. With a null argument,
    // `userId = NULL` is never true, so only rows whose userId is NULL match.
    val _sql: String =
        "SELECT COUNT(myRequestId) from myRequests WHERE (userId is NULL OR userId = ?) AND (orgId is NULL or orgId = ?)"
    // The arguments mean read-only and no transaction. A single aggregate SELECT needs no
    // transaction to be consistent.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 2
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        val _result: Int
        // An aggregate without GROUP BY yields exactly one row, so step() succeeds here. The 0
        // fallback only covers a statement that returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          // The count comes back as a Long and is narrowed to Int, so a count above Int.MAX_VALUE
          // would wrap to a negative number.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row, including those with a non-null offlineStatus. deleteExceptOfflineDocument
   * is the variant that keeps offline rows.
   */
  public override fun delete() {
    val _sql: String = "DELETE FROM myRequests"
    // Returning the performBlocking result is just returning Unit. Stepping a DELETE produces no
    // row to read.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Any exception thrown by the default implementation leaves the block without the transaction
   * being marked successful. Room then rolls it back, so the delete and the inserts are committed
   * together or not at all.
   */
  public override fun deleteAndInsert(myRequests: List<DatabaseMyRequest>) {
    // Runs the interface's default implementation inside a single write transaction.
    performBlocking(__db, false, true) { _ ->
      super@MyRequestDao_Impl.deleteAndInsert(myRequests)
    }
  }

  /**
   * Clears every row that has no offline state and leaves rows with any non-null offlineStatus
   * untouched. It runs in one write transaction.
   */
  public override fun deleteExceptOfflineDocument() {
    // Uses IS NULL because `= NULL` matches nothing in SQL. A row whose status was set back to
    // NULL by updateOfflineStatus becomes eligible for deletion here.
    val _sql: String = "DELETE FROM myRequests WHERE offlineStatus is NULL"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row whose key equals myRequestId exactly. An unknown id deletes nothing and raises
   * no error.
   */
  public override fun deleteById(myRequestId: String) {
    val _sql: String = "DELETE FROM myRequests WHERE myRequestId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myRequestId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns observable data rather than a snapshot. The query reruns on Room's query executor each
   * time myRequests is invalidated by any write in this class, and each result is delivered as a
   * fresh list.
   */
  public override fun loadAll(userId: String?, orgId: String?): LiveData<List<DatabaseMyRequest>> {
    // The userId/orgId filter is the same as in getMyRequestsCount. Results come newest first by
    // requestedTime. For example, rows with requestedTime 300, 100 and 200 arrive as 300, 200,
    // 100.
    val _sql: String =
        "SELECT * FROM myRequests WHERE (userId is NULL OR userId = ?) AND (orgId is NULL or orgId = ?) ORDER BY requestedTime DESC"
    // Passing "myRequests" ties invalidation to that table only. The false argument runs each
    // query outside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("myRequests"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 2
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        // Columns are found by name because SELECT * gives no guaranteed order. A missing column
        // throws here, before any row is read, rather than producing a wrongly filled object.
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfSignIds: Int = getColumnIndexOrThrow(_stmt, "signIds")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_stmt, "offlineStatus")
        val _columnIndexOfOfflineSignedTime: Int = getColumnIndexOrThrow(_stmt, "offlineSignedTime")
        val _columnIndexOfMyDocuments: Int = getColumnIndexOrThrow(_stmt, "myDocuments")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        val _result: MutableList<DatabaseMyRequest> = mutableListOf()
        // Each step() advances to the next row and returns false after the last one. An empty
        // table yields an empty list, never null.
        while (_stmt.step()) {
          val _item: DatabaseMyRequest
          val _tmpIsHost: Boolean
          val _tmp: Int
          // Reverses the 1/0 boolean mapping. Any nonzero value reads as true, so a stored 2 is
          // also true.
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpSignId: String
          _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSignIds)
          // Rebuilds the list from the stored text with the converter's read method, mirroring the
          // fromStringToSignIdList call used on writes.
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp_1)
          val _tmpMyStatus: String
          _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpRequesterEmail: String
          _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsExpired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpRequesterName: String
          _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          val _tmpIsExpiring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_3 != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPrivateNotes: String
          _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          // Only the four nullable columns are checked with isNull before reading. The remaining
          // text columns are read directly as non-null Strings.
          val _tmpOfflineStatus: String?
          if (_stmt.isNull(_columnIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null
          } else {
            _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          }
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpMyDocuments: List<DatabaseMyRequestDocument>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfMyDocuments)
          _tmpMyDocuments = __documentTypeConverter.myDocToStringList(_tmp_4)
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          // Arguments are positional and follow the INSERT column order, from isHost through
          // orgId. Swapping two fields of the same type in the constructor would silently mix up
          // values.
          _item = DatabaseMyRequest(_tmpIsHost,_tmpRequestStatus,_tmpActionType,_tmpSignId,_tmpSignIds,_tmpMyStatus,_tmpMyRequestId,_tmpRequesterEmail,_tmpRequestName,_tmpRequestedTime,_tmpActionTime,_tmpIsExpired,_tmpRequestTypeName,_tmpOrgName,_tmpExpireBy,_tmpRequesterName,_tmpIsExpiring,_tmpNotes,_tmpPrivateNotes,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpMyDocuments,_tmpUserId,_tmpOrgId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-time snapshot of a single request, or null when no row matches. It runs
   * read-only without a transaction.
   */
  public override fun loadMyRequestById(myRequestId: String): DatabaseMyRequest? {
    // Compares with LIKE, not =. Any '%' or '_' inside myRequestId acts as a wildcard, and
    // SQLite's LIKE ignores ASCII case by default, so "ABC" also matches a stored "abc".
    val _sql: String = "SELECT * FROM myRequests WHERE myRequestId LIKE ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myRequestId)
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfSignIds: Int = getColumnIndexOrThrow(_stmt, "signIds")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_stmt, "offlineStatus")
        val _columnIndexOfOfflineSignedTime: Int = getColumnIndexOrThrow(_stmt, "offlineSignedTime")
        val _columnIndexOfMyDocuments: Int = getColumnIndexOrThrow(_stmt, "myDocuments")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        // Only the first matching row is read. If the LIKE pattern matches several rows, the rest
        // are ignored, and which row comes first is not fixed because there is no ORDER BY.
        val _result: DatabaseMyRequest?
        if (_stmt.step()) {
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpSignId: String
          _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSignIds)
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp_1)
          val _tmpMyStatus: String
          _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpRequesterEmail: String
          _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsExpired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpRequesterName: String
          _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          val _tmpIsExpiring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_3 != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPrivateNotes: String
          _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          val _tmpOfflineStatus: String?
          if (_stmt.isNull(_columnIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null
          } else {
            _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          }
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpMyDocuments: List<DatabaseMyRequestDocument>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfMyDocuments)
          _tmpMyDocuments = __documentTypeConverter.myDocToStringList(_tmp_4)
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          _result = DatabaseMyRequest(_tmpIsHost,_tmpRequestStatus,_tmpActionType,_tmpSignId,_tmpSignIds,_tmpMyStatus,_tmpMyRequestId,_tmpRequesterEmail,_tmpRequestName,_tmpRequestedTime,_tmpActionTime,_tmpIsExpired,_tmpRequestTypeName,_tmpOrgName,_tmpExpireBy,_tmpRequesterName,_tmpIsExpiring,_tmpNotes,_tmpPrivateNotes,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpMyDocuments,_tmpUserId,_tmpOrgId)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The LiveData counterpart of loadMyRequestById, with the same LIKE lookup. It emits the current
   * row, or null, each time myRequests changes, including when the row is deleted.
   */
  public override fun getMyRequestById(myRequestId: String): LiveData<DatabaseMyRequest?> {
    val _sql: String = "SELECT * FROM myRequests WHERE myRequestId LIKE ?"
    // Any change to myRequests triggers a rerun, even one that touches a different request, so
    // observers can receive the same value again.
    return __db.invalidationTracker.createLiveData(arrayOf("myRequests"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myRequestId)
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfSignIds: Int = getColumnIndexOrThrow(_stmt, "signIds")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_stmt, "offlineStatus")
        val _columnIndexOfOfflineSignedTime: Int = getColumnIndexOrThrow(_stmt, "offlineSignedTime")
        val _columnIndexOfMyDocuments: Int = getColumnIndexOrThrow(_stmt, "myDocuments")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        // As in loadMyRequestById, only the first matching row is mapped. No match emits null.
        val _result: DatabaseMyRequest?
        if (_stmt.step()) {
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpSignId: String
          _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSignIds)
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp_1)
          val _tmpMyStatus: String
          _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpRequesterEmail: String
          _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsExpired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpRequesterName: String
          _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          val _tmpIsExpiring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_3 != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPrivateNotes: String
          _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          val _tmpOfflineStatus: String?
          if (_stmt.isNull(_columnIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null
          } else {
            _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          }
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpMyDocuments: List<DatabaseMyRequestDocument>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfMyDocuments)
          _tmpMyDocuments = __documentTypeConverter.myDocToStringList(_tmp_4)
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          _result = DatabaseMyRequest(_tmpIsHost,_tmpRequestStatus,_tmpActionType,_tmpSignId,_tmpSignIds,_tmpMyStatus,_tmpMyRequestId,_tmpRequesterEmail,_tmpRequestName,_tmpRequestedTime,_tmpActionTime,_tmpIsExpired,_tmpRequestTypeName,_tmpOrgName,_tmpExpireBy,_tmpRequesterName,_tmpIsExpiring,_tmpNotes,_tmpPrivateNotes,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpMyDocuments,_tmpUserId,_tmpOrgId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists the key and offline details for every row with a non-null offlineStatus, across all
   * users and organisations. It does not load the full row.
   */
  public override fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo> {
    val _sql: String =
        "SELECT myRequestId, offlineStatus, offlineSignedTime, userId, orgId, signIds FROM myRequests WHERE offlineStatus is NOT NULL"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These indices are fixed positions in the SELECT list rather than name lookups. They stay
        // correct only while the SELECT keeps myRequestId, offlineStatus, offlineSignedTime,
        // userId, orgId and signIds in that order.
        val _columnIndexOfMyRequestId: Int = 0
        val _columnIndexOfOfflineStatus: Int = 1
        val _columnIndexOfOfflineSignedTime: Int = 2
        val _columnIndexOfUserId: Int = 3
        val _columnIndexOfOrgId: Int = 4
        val _columnIndexOfSignIds: Int = 5
        val _result: MutableList<DatabaseMyRequestIdWithOfflineInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseMyRequestIdWithOfflineInfo
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpOfflineStatus: String
          // Read without an isNull check because the WHERE clause already excludes rows whose
          // offlineStatus is NULL.
          _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfSignIds)
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp)
          _item = DatabaseMyRequestIdWithOfflineInfo(_tmpMyRequestId,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpUserId,_tmpOrgId,_tmpSignIds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the offline status and rewrites userId and orgId on one row, leaving offlineSignedTime
   * unchanged. An id with no row updates nothing.
   */
  public override fun updateOfflineStatus(
    myRequestId: String,
    offlineStatus: String?,
    userId: String?,
    orgId: String?,
  ): Unit {
    // Matches the key with =, so the id must be exact here, unlike the LIKE lookups.
    val _sql: String = "UPDATE myRequests SET offlineStatus = ?, userId = ?, orgId =? WHERE myRequestId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null offlineStatus writes SQL NULL. The row then drops out of the offline lists and
        // counts, and deleteExceptOfflineDocument will remove it.
        if (offlineStatus == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, offlineStatus)
        }
        _argIndex = 2
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 3
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        // The key is bound last because its placeholder is last in the WHERE clause, after the
        // three SET values.
        _argIndex = 4
        _stmt.bindText(_argIndex, myRequestId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records the offline status together with the signed time on one row, leaving userId and orgId
   * untouched. offlineSignedTime is non-null here, so this path always stores a value.
   */
  public override fun updateOfflineSignedTime(
    myRequestId: String,
    offlineStatus: String?,
    offlineSignedTime: Long,
  ): Unit {
    val _sql: String = "UPDATE myRequests SET offlineStatus = ?, offlineSignedTime = ? WHERE myRequestId = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (offlineStatus == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, offlineStatus)
        }
        _argIndex = 2
        // Binds the time as a Long in whatever unit the caller passes. The stored value is read
        // back unchanged by the offline readers.
        _stmt.bindLong(_argIndex, offlineSignedTime)
        _argIndex = 3
        _stmt.bindText(_argIndex, myRequestId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns full rows matching an offline status for one user and organisation, as a read-only
   * snapshot in no specified order.
   */
  public override fun loadOfflineDocuments(
    offlineStatus: String?,
    userId: String?,
    orgId: String?,
  ): List<DatabaseMyRequest> {
    // Uses plain equality, unlike loadAll's "IS NULL OR" filter. A null argument binds NULL, and
    // `x = NULL` is never true, so passing null for any of the three returns an empty list.
    val _sql: String = "SELECT * FROM myRequests WHERE offlineStatus = ? AND userId = ? AND orgId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (offlineStatus == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, offlineStatus)
        }
        _argIndex = 2
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 3
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfSignIds: Int = getColumnIndexOrThrow(_stmt, "signIds")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_stmt, "offlineStatus")
        val _columnIndexOfOfflineSignedTime: Int = getColumnIndexOrThrow(_stmt, "offlineSignedTime")
        val _columnIndexOfMyDocuments: Int = getColumnIndexOrThrow(_stmt, "myDocuments")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        val _result: MutableList<DatabaseMyRequest> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseMyRequest
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpSignId: String
          _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSignIds)
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp_1)
          val _tmpMyStatus: String
          _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpRequesterEmail: String
          _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsExpired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpRequesterName: String
          _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          val _tmpIsExpiring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_3 != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPrivateNotes: String
          _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          val _tmpOfflineStatus: String?
          if (_stmt.isNull(_columnIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null
          } else {
            _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          }
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpMyDocuments: List<DatabaseMyRequestDocument>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfMyDocuments)
          _tmpMyDocuments = __documentTypeConverter.myDocToStringList(_tmp_4)
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          _item = DatabaseMyRequest(_tmpIsHost,_tmpRequestStatus,_tmpActionType,_tmpSignId,_tmpSignIds,_tmpMyStatus,_tmpMyRequestId,_tmpRequesterEmail,_tmpRequestName,_tmpRequestedTime,_tmpActionTime,_tmpIsExpired,_tmpRequestTypeName,_tmpOrgName,_tmpExpireBy,_tmpRequesterName,_tmpIsExpiring,_tmpNotes,_tmpPrivateNotes,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpMyDocuments,_tmpUserId,_tmpOrgId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one request by exact id, restricted to one user and organisation, and returns null
   * when nothing matches.
   */
  public override fun getOfflineMyRequestById(
    myRequestId: String,
    userId: String?,
    orgId: String?,
  ): DatabaseMyRequest? {
    // All three conditions use =, so a null userId or orgId binds NULL and finds no row, even for
    // a row whose stored userId or orgId is NULL.
    val _sql: String = "Select * FROM myRequests WHERE myRequestId = ? AND userId = ? AND orgId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myRequestId)
        _argIndex = 2
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 3
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfSignIds: Int = getColumnIndexOrThrow(_stmt, "signIds")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_stmt, "offlineStatus")
        val _columnIndexOfOfflineSignedTime: Int = getColumnIndexOrThrow(_stmt, "offlineSignedTime")
        val _columnIndexOfMyDocuments: Int = getColumnIndexOrThrow(_stmt, "myDocuments")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        // At most one row is mapped. A missing row, or a null userId or orgId argument, yields
        // null.
        val _result: DatabaseMyRequest?
        if (_stmt.step()) {
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpSignId: String
          _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          val _tmpSignIds: List<DatabaseSignId>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfSignIds)
          _tmpSignIds = __signIdTypeConverter.signIdToStringList(_tmp_1)
          val _tmpMyStatus: String
          _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpRequesterEmail: String
          _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsExpired: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpRequesterName: String
          _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          val _tmpIsExpiring: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_3 != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpPrivateNotes: String
          _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          val _tmpOfflineStatus: String?
          if (_stmt.isNull(_columnIndexOfOfflineStatus)) {
            _tmpOfflineStatus = null
          } else {
            _tmpOfflineStatus = _stmt.getText(_columnIndexOfOfflineStatus)
          }
          val _tmpOfflineSignedTime: Long?
          if (_stmt.isNull(_columnIndexOfOfflineSignedTime)) {
            _tmpOfflineSignedTime = null
          } else {
            _tmpOfflineSignedTime = _stmt.getLong(_columnIndexOfOfflineSignedTime)
          }
          val _tmpMyDocuments: List<DatabaseMyRequestDocument>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfMyDocuments)
          _tmpMyDocuments = __documentTypeConverter.myDocToStringList(_tmp_4)
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpOrgId: String?
          if (_stmt.isNull(_columnIndexOfOrgId)) {
            _tmpOrgId = null
          } else {
            _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          }
          _result = DatabaseMyRequest(_tmpIsHost,_tmpRequestStatus,_tmpActionType,_tmpSignId,_tmpSignIds,_tmpMyStatus,_tmpMyRequestId,_tmpRequesterEmail,_tmpRequestName,_tmpRequestedTime,_tmpActionTime,_tmpIsExpired,_tmpRequestTypeName,_tmpOrgName,_tmpExpireBy,_tmpRequesterName,_tmpIsExpiring,_tmpNotes,_tmpPrivateNotes,_tmpOfflineStatus,_tmpOfflineSignedTime,_tmpMyDocuments,_tmpUserId,_tmpOrgId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows whose offlineStatus equals the given text, across every user and organisation. The
   * parameter is non-null, so the NULL equality case never arises.
   */
  public override fun getOfflineCountByStatus(offlineStatus: String): Int {
    // COUNT(*) always returns one row, so the 0 fallback below covers only a statement that
    // returns nothing. The Long-to-Int narrowing matches getMyRequestsCount.
    val _sql: String = "SELECT COUNT(*) FROM myRequests WHERE offlineStatus = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, offlineStatus)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the offlineStatus column of one request, matched exactly by id.
   */
  public override fun loadOfflineStatus(myRequestId: String): String? {
    val _sql: String = "Select offlineStatus FROM myRequests WHERE myRequestId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, myRequestId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts offline rows for one user and organisation. It combines the IS NOT NULL test used by
   * getOfflineDocumentRequestIdList with the equality filter of loadOfflineDocuments.
   */
  public override fun loadOfflineDocumentsCount(userId: String?, orgId: String?): Int {
    // The userId/orgId equality behaves as in loadOfflineDocuments. With userId "u1" and orgId
    // "o1", only rows storing exactly those values count, and a null argument makes the count 0.
    val _sql: String =
        "SELECT COUNT(*) FROM myRequests WHERE offlineStatus IS NOT NULL AND userId = ? AND orgId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (userId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userId)
        }
        _argIndex = 2
        if (orgId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, orgId)
        }
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds the list Room reads to learn which type converters this class expects the database to
   * supply.
   */
  public companion object {
    /**
     * Empty because both converters are constructed directly as fields of this class, so the
     * database needs to provide none.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
