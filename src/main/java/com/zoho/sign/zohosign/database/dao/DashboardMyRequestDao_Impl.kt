/*
 * Stores and reads dashboard request rows in SQLite through Room's driver API. Writes run through
 * performBlocking as a write in a transaction, using either the insert adapter or the execute
 * helper. Reads go through queryList, queryOne or count, and every statement prepared here is
 * closed in a finally block. LiveData readers come from the invalidation tracker and run their
 * query again whenever the dashboardMyRequests table changes. The two type converters turn the
 * signIds and myDocuments lists into text on write and back into lists on read.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestIdWithOfflineInfo
import com.zoho.sign.zohosign.database.typeconverter.DocumentTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.SignIdTypeConverter
import kotlin.reflect.KClass

/**
 * Room implementation of DashboardMyRequestDao over the dashboardMyRequests table, which has the
 * same columns as myRequests. Inserts replace a row with the same myRequestId.
 */
public class DashboardMyRequestDao_Impl(
  private val __db: RoomDatabase,
) : DashboardMyRequestDao {
  private val __signIdTypeConverter: SignIdTypeConverter = SignIdTypeConverter()

  private val __documentTypeConverter: DocumentTypeConverter = DocumentTypeConverter()

  /**
   * Turns an entity into one INSERT OR REPLACE row; used for both single and list upserts.
   */
  private val __insertAdapterOfDatabaseDashboardMyRequest: EntityInsertAdapter<DatabaseDashboardMyRequest> =
      object : EntityInsertAdapter<DatabaseDashboardMyRequest>() {
        // OR REPLACE removes any row that conflicts on a unique key before inserting, so an upsert
        // overwrites an existing request instead of failing.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `dashboardMyRequests` (`isHost`,`requestStatus`,`actionType`,`signId`,`signIds`,`myStatus`,`myRequestId`,`requesterEmail`,`requestName`,`requestedTime`,`actionTime`,`isExpired`,`requestTypeName`,`orgName`,`expireBy`,`requesterName`,`isExpiring`,`notes`,`privateNotes`,`offlineStatus`,`offlineSignedTime`,`myDocuments`,`userId`,`orgId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Bind positions are 1-based and follow the column list in createQuery; booleans are
        // stored as 1 or 0, and queryList reads any nonzero value back as true.
        protected override fun bind(statement: SQLiteStatement, entity: DatabaseDashboardMyRequest) {
          statement.bindLong(1, if (entity.isHost) 1L else 0L)
          statement.bindText(2, entity.requestStatus)
          statement.bindText(3, entity.actionType)
          statement.bindText(4, entity.signId)
          statement.bindText(5, __signIdTypeConverter.fromStringToSignIdList(entity.signIds))
          statement.bindText(6, entity.myStatus)
          statement.bindText(7, entity.myRequestId)
          statement.bindText(8, entity.requesterEmail)
          statement.bindText(9, entity.requestName)
          statement.bindLong(10, entity.requestedTime)
          statement.bindLong(11, entity.actionTime)
          statement.bindLong(12, if (entity.isExpired) 1L else 0L)
          statement.bindText(13, entity.requestTypeName)
          statement.bindText(14, entity.orgName)
          statement.bindLong(15, entity.expireBy)
          statement.bindText(16, entity.requesterName)
          statement.bindLong(17, if (entity.isExpiring) 1L else 0L)
          statement.bindText(18, entity.notes)
          statement.bindText(19, entity.privateNotes)
          // Columns 20, 23 and 24 may be NULL; that is how deleteOnlineData and the user filters
          // tell rows apart.
          bindNullableText(statement, 20, entity.offlineStatus)
          // Copied to a local so that the null check smart-casts it for bindLong.
          val _tmpOfflineSignedTime: Long? = entity.offlineSignedTime
          if (_tmpOfflineSignedTime == null) {
            statement.bindNull(21)
          } else {
            statement.bindLong(21, _tmpOfflineSignedTime)
          }
          statement.bindText(22, __documentTypeConverter.fromStringToDashboardMyDocList(entity.myDocuments))
          bindNullableText(statement, 23, entity.userId)
          bindNullableText(statement, 24, entity.orgId)
        }
      }

  override fun upsertMyRequest(myRequest: DatabaseDashboardMyRequest) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseDashboardMyRequest.insert(_connection, myRequest)
    }
  }

  override fun upsertMyRequests(myRequestList: List<DatabaseDashboardMyRequest>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseDashboardMyRequest.insert(_connection, myRequestList)
    }
  }

  /**
   * Runs the interface's default body inside one write transaction, so the delete and the inserts
   * it performs commit or roll back together.
   */
  override fun deleteAndInsert(myRequestList: List<DatabaseDashboardMyRequest>) {
    performBlocking(__db, false, true) { _ ->
      super.deleteAndInsert(myRequestList)
    }
  }

  // Rows with an offline status are documents signed on the device and not yet uploaded.
  override fun deleteOnlineData() {
    // A row whose offline status is set survives this delete, so offline work remains after a
    // refresh of online data.
    execute("DELETE FROM dashboardMyRequests WHERE offlineStatus is NULL")
  }

  /**
   * Unlike deleteOnlineData, this also removes offline rows.
   */
  override fun delete() {
    execute("DELETE FROM dashboardMyRequests")
  }

  override suspend fun loadAllBySuspend(userId: String, orgId: String): List<DatabaseDashboardMyRequest> =
      performSuspending(__db, true, false) { _connection ->
        queryList(_connection, SELECT_ALL_FOR_USER, userId, orgId)
      }

  /**
   * The query runs again each time the table is invalidated, and observers get the new list.
   */
  override fun loadAll(userId: String, orgId: String): LiveData<List<DatabaseDashboardMyRequest>> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false) { _connection ->
        queryList(_connection, SELECT_ALL_FOR_USER, userId, orgId)
      }

  /**
   * Emits null when no row matches the id.
   */
  override fun getMyRequestById(myRequestId: String): LiveData<DatabaseDashboardMyRequest?> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false) { _connection ->
        queryOne(_connection, myRequestId)
      }

  override fun getMyRequest(myRequestId: String): DatabaseDashboardMyRequest? =
      performBlocking(__db, true, false) { _connection ->
        queryOne(_connection, myRequestId)
      }

  /**
   * The LIKE pattern matches by prefix: a status "abc" matches "abc" and "abcdef". Any % or _
   * inside the argument also acts as a wildcard.
   */
  override fun loadOfflineDocuments(
    offlineStatus: String,
    userId: String,
    orgId: String,
  ): List<DatabaseDashboardMyRequest> = performBlocking(__db, true, false) { _connection ->
    queryList(_connection,
        "SELECT * FROM dashboardMyRequests WHERE offlineStatus LIKE ? || '%' AND userId = ? AND orgId = ? ORDER BY requestedTime DESC",
        offlineStatus, userId, orgId)
  }

  /**
   * Reads columns by position, 0 to 5 as listed in the SELECT, rather than by name; changing that
   * column order means changing the reads below.
   */
  override fun getOfflineDocumentRequestIdList(): List<DatabaseMyRequestIdWithOfflineInfo> =
      performBlocking(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(
            "SELECT myRequestId, offlineStatus, offlineSignedTime, userId, orgId, signIds FROM dashboardMyRequests WHERE offlineStatus is NOT NULL")
        try {
          val _result: MutableList<DatabaseMyRequestIdWithOfflineInfo> = mutableListOf()
          while (_stmt.step()) {
            _result.add(DatabaseMyRequestIdWithOfflineInfo(
                _stmt.getText(0),
                _stmt.getText(1),
                if (_stmt.isNull(2)) null else _stmt.getLong(2),
                if (_stmt.isNull(3)) null else _stmt.getText(3),
                if (_stmt.isNull(4)) null else _stmt.getText(4),
                __signIdTypeConverter.signIdToStringList(_stmt.getText(5))))
          }
          _result
        } finally {
          _stmt.close()
        }
      }

  /**
   * Also stamps the row with the given user and organization, which the offline count and list
   * queries filter on.
   */
  override fun updateOfflineStatus(myRequestId: String, offlineStatus: String, userId: String, orgId: String) {
    execute("UPDATE dashboardMyRequests SET offlineStatus = ?, userId = ?, orgId = ? WHERE myRequestId = ?",
        offlineStatus, userId, orgId, myRequestId)
  }

  /**
   * Changes nothing when the row's current offline status differs from the given one.
   */
  override fun updateOfflineSignedTime(myRequestId: String, offlineStatus: String, offlineSignedTime: Long) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(
          "UPDATE dashboardMyRequests SET offlineSignedTime = ? WHERE myRequestId = ? AND offlineStatus = ?")
      try {
        _stmt.bindLong(1, offlineSignedTime)
        _stmt.bindText(2, myRequestId)
        _stmt.bindText(3, offlineStatus)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches the status exactly and does not filter by user or organization.
   */
  override fun getOfflineCountByStatus(offlineStatus: String): Int =
      performBlocking(__db, true, false) { _connection ->
        count(_connection, "SELECT COUNT(*) FROM dashboardMyRequests WHERE offlineStatus = ?", offlineStatus)
      }

  override fun deleteById(myRequestId: String) {
    execute("DELETE FROM dashboardMyRequests WHERE myRequestId = ?", myRequestId)
  }

  override fun fetchOfflineDocumentsCount(userId: String, orgId: String): LiveData<Int> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false) { _connection ->
        count(_connection, COUNT_OFFLINE_FOR_USER, userId, orgId)
      }

  override fun loadOfflineDocumentsCount(userId: String, orgId: String): Int =
      performBlocking(__db, true, false) { _connection ->
        count(_connection, COUNT_OFFLINE_FOR_USER, userId, orgId)
      }

  /**
   * COUNT of a column skips NULL values; the count covers all users and organizations.
   */
  override fun fetchDocumentsCount(): LiveData<Int> =
      __db.invalidationTracker.createLiveData(arrayOf(TABLE), false) { _connection ->
        count(_connection, "SELECT COUNT(myRequestId) FROM dashboardMyRequests")
      }

  /**
   * Selects only rows whose status is exactly "document_failed" for this user and organization.
   */
  override fun loadPendingDocuments(userId: String, orgId: String): List<DatabaseDashboardMyRequest> =
      performBlocking(__db, true, false) { _connection ->
        queryList(_connection, "SELECT * FROM dashboardMyRequests WHERE offlineStatus = ? AND userId = ? AND orgId = ?",
            "document_failed", userId, orgId)
      }

  /**
   * Shared by the insert adapter for columns that may be NULL.
   */
  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * Runs one write statement in its own transaction. Every argument is bound as text, in order, to
   * the ? placeholders.
   */
  private fun execute(sql: String, vararg args: String) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // SQLite parameters start at 1, hence index + 1.
        args.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Expects a single-column result. It returns 0 when the query yields no row, and the long value
   * is narrowed to Int.
   */
  private fun count(connection: SQLiteConnection, sql: String, vararg args: String): Int {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      args.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
      return if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * COLLATE NOCASE lets ids that differ only in letter case match; if several rows match, the
   * first one is returned.
   */
  private fun queryOne(connection: SQLiteConnection, myRequestId: String): DatabaseDashboardMyRequest? =
      queryList(connection, "SELECT * FROM dashboardMyRequests WHERE myRequestId = ? COLLATE NOCASE", myRequestId)
          .firstOrNull()

  private fun queryList(connection: SQLiteConnection, sql: String, vararg args: String): List<DatabaseDashboardMyRequest> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      args.forEachIndexed { index, value -> _stmt.bindText(index + 1, value) }
      // Looks up each column index by name once, before the loop. A missing column throws, and the
      // order of the list matches the constructor arguments below.
      val c = arrayOf("isHost", "requestStatus", "actionType", "signId", "signIds", "myStatus", "myRequestId",
          "requesterEmail", "requestName", "requestedTime", "actionTime", "isExpired", "requestTypeName", "orgName",
          "expireBy", "requesterName", "isExpiring", "notes", "privateNotes", "offlineStatus", "offlineSignedTime",
          "myDocuments", "userId", "orgId").map { getColumnIndexOrThrow(_stmt, it) }
      val _result: MutableList<DatabaseDashboardMyRequest> = mutableListOf()
      while (_stmt.step()) {
        _result.add(DatabaseDashboardMyRequest(
            _stmt.getLong(c[0]) != 0L,
            _stmt.getText(c[1]),
            _stmt.getText(c[2]),
            _stmt.getText(c[3]),
            __signIdTypeConverter.signIdToStringList(_stmt.getText(c[4])),
            _stmt.getText(c[5]),
            _stmt.getText(c[6]),
            _stmt.getText(c[7]),
            _stmt.getText(c[8]),
            _stmt.getLong(c[9]),
            _stmt.getLong(c[10]),
            _stmt.getLong(c[11]) != 0L,
            _stmt.getText(c[12]),
            _stmt.getText(c[13]),
            _stmt.getLong(c[14]),
            _stmt.getText(c[15]),
            _stmt.getLong(c[16]) != 0L,
            _stmt.getText(c[17]),
            _stmt.getText(c[18]),
            if (_stmt.isNull(c[19])) null else _stmt.getText(c[19]),
            if (_stmt.isNull(c[20])) null else _stmt.getLong(c[20]),
            __documentTypeConverter.dashboardMyDocToStringList(_stmt.getText(c[21])),
            if (_stmt.isNull(c[22])) null else _stmt.getText(c[22]),
            if (_stmt.isNull(c[23])) null else _stmt.getText(c[23])))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    private const val TABLE: String = "dashboardMyRequests"

    /**
     * Rows with a NULL userId or orgId are included for every user. For user "u1" and org "o1", a
     * row with userId NULL and orgId "o1" matches.
     */
    private const val SELECT_ALL_FOR_USER: String =
        "SELECT * FROM dashboardMyRequests WHERE (userId is NULL OR userId = ?) AND (orgId is NULL or orgId = ?) ORDER BY requestedTime DESC"

    /**
     * Unlike SELECT_ALL_FOR_USER, rows with a NULL userId or orgId are left out here.
     */
    private const val COUNT_OFFLINE_FOR_USER: String =
        "SELECT COUNT(*) FROM dashboardMyRequests WHERE offlineStatus IS NOT NULL AND userId = ? AND orgId = ?"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
