/*
 * Maps DatabaseDashboardRequest objects to and from rows of the dashboardRequests SQLite table
 * through Room's connection API, implementing DashboardRequestDao. Every write goes through one
 * upsert adapter built in init. That adapter pairs a plain INSERT with an UPDATE keyed by
 * requestId, and both bind the same 32 columns in the same order; the two list-valued fields pass
 * through the document and action converters as text. Reads prepare a SELECT, look each column up
 * by name, and rebuild objects field by field, turning 0/1 integers back into booleans and text
 * back into lists. Blocking methods run on the calling thread, loadAllBySuspend suspends, and the
 * LiveData methods rerun their query whenever the invalidation tracker reports a change to the
 * table they watch.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.zohosign.database.model.DatabaseDashboardAction
import com.zoho.sign.zohosign.database.model.DatabaseDashboardDocument
import com.zoho.sign.zohosign.database.model.DatabaseDashboardRequest
import com.zoho.sign.zohosign.database.typeconverter.ActionTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.DocumentTypeConverter
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings for the whole class; it has no effect on what
 * the code does at run time.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class DashboardRequestDao_Impl(
  __db: RoomDatabase,
) : DashboardRequestDao {
  /**
   * The database every method opens connections from; performBlocking, performSuspending and the
   * invalidation tracker all go through it, so each LiveData returned here stays tied to this
   * database's tracker.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the write adapter and every read method, turning the
   * documents list into stored text and back again.
   */
  private val __documentTypeConverter: DocumentTypeConverter = DocumentTypeConverter()

  /**
   * Shared in the same way as the document converter, but for the actions list; both sides of the
   * round trip use this single instance.
   */
  private val __actionTypeConverter: ActionTypeConverter = ActionTypeConverter()

  /**
   * Shared by upsertRequest and upsertRequests; it is assigned once in init, and both of its
   * halves bind the entity with identical column order.
   */
  private val __upsertAdapterOfDatabaseDashboardRequest: EntityUpsertAdapter<DatabaseDashboardRequest>

  init {
    this.__db = __db
    // Room's upsert runs the insert half first; if SQLite rejects it with a unique or primary-key
    // constraint error, it runs the update half for that entity instead, so an existing row is
    // overwritten in place rather than deleted and reinserted.
    this.__upsertAdapterOfDatabaseDashboardRequest = EntityUpsertAdapter<DatabaseDashboardRequest>(object : EntityInsertAdapter<DatabaseDashboardRequest>() {
      // A plain INSERT with no conflict clause, so a clash on a unique key raises an error, which
      // the upsert adapter relies on to switch to the UPDATE. The 32 column names, the 32
      // placeholders and the bind indices below must stay in the same order; adding a column means
      // changing all three places.
      protected override fun createQuery(): String =
          "INSERT INTO `dashboardRequests` (`requestStatus`,`notes`,`reminderPeriod`,`ownerId`,`description`,`requestName`,`modifiedTime`,`actionTime`,`isDeleted`,`emailReminders`,`selfSign`,`inProcess`,`expirationDays`,`isSequential`,`signSubmittedTime`,`ownerFirstName`,`signPercentage`,`validity`,`expireBy`,`isExpiring`,`createdTime`,`ownerEmail`,`requestTypeName`,`folderName`,`folderId`,`requestId`,`zsDocumentId`,`requestTypeId`,`ownerLastName`,`declineReason`,`documents`,`actions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds placeholders by 1-based index in the order of the INSERT column list, so index 1 is
      // requestStatus and index 32 is actions.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDashboardRequest) {
        // Non-null String fields are bound directly with bindText; only declineReason has a null
        // path.
        statement.bindText(1, entity.requestStatus)
        statement.bindText(2, entity.notes)
        // reminderPeriod is an Int widened to Long for SQLite's integer binding; reading it back
        // with toInt restores the same value, for example 7 is stored as 7L and returns as 7.
        statement.bindLong(3, entity.reminderPeriod.toLong())
        statement.bindText(4, entity.ownerId)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.requestName)
        // modifiedTime, actionTime and the other time fields are already Long and are stored
        // unchanged.
        statement.bindLong(7, entity.modifiedTime)
        statement.bindLong(8, entity.actionTime)
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers treat any nonzero value as true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.emailReminders) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.selfSign) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.inProcess) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        // expirationDays follows the same Int-to-Long widening as reminderPeriod, so it
        // round-trips exactly.
        statement.bindLong(13, entity.expirationDays.toLong())
        val _tmp_4: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        statement.bindLong(15, entity.signSubmittedTime)
        statement.bindText(16, entity.ownerFirstName)
        // signPercentage is stored as a REAL; bindDouble keeps the full double value, for example
        // 66.5 reads back as 66.5.
        statement.bindDouble(17, entity.signPercentage)
        statement.bindLong(18, entity.validity)
        statement.bindLong(19, entity.expireBy)
        val _tmp_5: Int = if (entity.isExpiring) 1 else 0
        statement.bindLong(20, _tmp_5.toLong())
        statement.bindLong(21, entity.createdTime)
        statement.bindText(22, entity.ownerEmail)
        statement.bindText(23, entity.requestTypeName)
        statement.bindText(24, entity.folderName)
        statement.bindText(25, entity.folderId)
        statement.bindText(26, entity.requestId)
        statement.bindText(27, entity.zsDocumentId)
        statement.bindText(28, entity.requestTypeId)
        statement.bindText(29, entity.ownerLastName)
        // declineReason is the only nullable field. It is copied to a local so the null check and
        // the bind see one value, and a null becomes SQL NULL at index 30 rather than text.
        val _tmpDeclineReason: String? = entity.declineReason
        if (_tmpDeclineReason == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpDeclineReason)
        }
        // fromStringToDashboardDocList receives the documents list, and its result is bound as
        // text, so this is the list-to-text direction; dashboardDocToStringList is the reverse
        // used by the readers, and the two must round-trip.
        statement.bindText(31, __documentTypeConverter.fromStringToDashboardDocList(entity.documents))
        // The actions list follows the same pattern with the action converter: the method named
        // fromString... produces the text that is stored.
        statement.bindText(32, __actionTypeConverter.fromStringToDashboardActionList(entity.actions))
      }
    }
    , object : EntityDeleteOrUpdateAdapter<DatabaseDashboardRequest>() {
      // This UPDATE runs when the INSERT conflicts. It sets all 32 columns, including requestId
      // itself, and finds the row with WHERE requestId = ?, which is the 33rd placeholder.
      protected override fun createQuery(): String =
          "UPDATE `dashboardRequests` SET `requestStatus` = ?,`notes` = ?,`reminderPeriod` = ?,`ownerId` = ?,`description` = ?,`requestName` = ?,`modifiedTime` = ?,`actionTime` = ?,`isDeleted` = ?,`emailReminders` = ?,`selfSign` = ?,`inProcess` = ?,`expirationDays` = ?,`isSequential` = ?,`signSubmittedTime` = ?,`ownerFirstName` = ?,`signPercentage` = ?,`validity` = ?,`expireBy` = ?,`isExpiring` = ?,`createdTime` = ?,`ownerEmail` = ?,`requestTypeName` = ?,`folderName` = ?,`folderId` = ?,`requestId` = ?,`zsDocumentId` = ?,`requestTypeId` = ?,`ownerLastName` = ?,`declineReason` = ?,`documents` = ?,`actions` = ? WHERE `requestId` = ?"

      // Binds indices 1 to 32 exactly as the insert half does, then binds requestId a second time
      // for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseDashboardRequest) {
        statement.bindText(1, entity.requestStatus)
        statement.bindText(2, entity.notes)
        statement.bindLong(3, entity.reminderPeriod.toLong())
        statement.bindText(4, entity.ownerId)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.requestName)
        statement.bindLong(7, entity.modifiedTime)
        statement.bindLong(8, entity.actionTime)
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.emailReminders) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.selfSign) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.inProcess) 1 else 0
        statement.bindLong(12, _tmp_3.toLong())
        statement.bindLong(13, entity.expirationDays.toLong())
        val _tmp_4: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        statement.bindLong(15, entity.signSubmittedTime)
        statement.bindText(16, entity.ownerFirstName)
        statement.bindDouble(17, entity.signPercentage)
        statement.bindLong(18, entity.validity)
        statement.bindLong(19, entity.expireBy)
        val _tmp_5: Int = if (entity.isExpiring) 1 else 0
        statement.bindLong(20, _tmp_5.toLong())
        statement.bindLong(21, entity.createdTime)
        statement.bindText(22, entity.ownerEmail)
        statement.bindText(23, entity.requestTypeName)
        statement.bindText(24, entity.folderName)
        statement.bindText(25, entity.folderId)
        statement.bindText(26, entity.requestId)
        statement.bindText(27, entity.zsDocumentId)
        statement.bindText(28, entity.requestTypeId)
        statement.bindText(29, entity.ownerLastName)
        // Same null handling as the insert half: a null decline reason sets the column to NULL.
        val _tmpDeclineReason: String? = entity.declineReason
        if (_tmpDeclineReason == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpDeclineReason)
        }
        statement.bindText(31, __documentTypeConverter.fromStringToDashboardDocList(entity.documents))
        statement.bindText(32, __actionTypeConverter.fromStringToDashboardActionList(entity.actions))
        // Index 33 feeds the WHERE clause. SET also writes requestId at index 26 with the same
        // value, so the row keeps its key.
        statement.bindText(33, entity.requestId)
      }
    }
    )
  }

  /**
   * The performBlocking flags mean not read-only and inside a transaction; the call blocks the
   * calling thread until the single upsert has committed or thrown.
   */
  public override fun upsertRequest(request: DatabaseDashboardRequest): Unit = performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseDashboardRequest.upsert(_connection, request)
  }

  /**
   * All entries are upserted inside one transaction, so any error other than the handled key
   * conflict rolls back the whole list. An empty list writes nothing. If two entries share the key
   * the update matches on, the first is inserted and the second conflicts and updates that row, so
   * the later entry's values remain.
   */
  public override fun upsertRequests(requestList: List<DatabaseDashboardRequest>): Unit = performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseDashboardRequest.upsert(_connection, requestList)
  }

  /**
   * The query has no WHERE clause: it returns every row of dashboardRequests whatever its status
   * or inProcess flag. With no ORDER BY, SQLite's row order is unspecified. It runs as a
   * read-only, non-transactional blocking call on the calling thread.
   */
  public override fun getInProgressDocuments(): List<DatabaseDashboardRequest> = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM dashboardRequests"
    // use closes the prepared statement when the block ends, even if a column read or a converter
    // throws.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfRequestStatus: Int = getColumnIndex(_stmt, "requestStatus")
      val _columnIndexOfNotes: Int = getColumnIndex(_stmt, "notes")
      val _columnIndexOfReminderPeriod: Int = getColumnIndex(_stmt, "reminderPeriod")
      val _columnIndexOfOwnerId: Int = getColumnIndex(_stmt, "ownerId")
      val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
      val _columnIndexOfRequestName: Int = getColumnIndex(_stmt, "requestName")
      val _columnIndexOfModifiedTime: Int = getColumnIndex(_stmt, "modifiedTime")
      val _columnIndexOfActionTime: Int = getColumnIndex(_stmt, "actionTime")
      val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
      val _columnIndexOfEmailReminders: Int = getColumnIndex(_stmt, "emailReminders")
      val _columnIndexOfSelfSign: Int = getColumnIndex(_stmt, "selfSign")
      val _columnIndexOfInProcess: Int = getColumnIndex(_stmt, "inProcess")
      val _columnIndexOfExpirationDays: Int = getColumnIndex(_stmt, "expirationDays")
      val _columnIndexOfIsSequential: Int = getColumnIndex(_stmt, "isSequential")
      val _columnIndexOfSignSubmittedTime: Int = getColumnIndex(_stmt, "signSubmittedTime")
      val _columnIndexOfOwnerFirstName: Int = getColumnIndex(_stmt, "ownerFirstName")
      val _columnIndexOfSignPercentage: Int = getColumnIndex(_stmt, "signPercentage")
      val _columnIndexOfValidity: Int = getColumnIndex(_stmt, "validity")
      val _columnIndexOfExpireBy: Int = getColumnIndex(_stmt, "expireBy")
      val _columnIndexOfIsExpiring: Int = getColumnIndex(_stmt, "isExpiring")
      val _columnIndexOfCreatedTime: Int = getColumnIndex(_stmt, "createdTime")
      val _columnIndexOfOwnerEmail: Int = getColumnIndex(_stmt, "ownerEmail")
      val _columnIndexOfRequestTypeName: Int = getColumnIndex(_stmt, "requestTypeName")
      val _columnIndexOfFolderName: Int = getColumnIndex(_stmt, "folderName")
      val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
      val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
      val _columnIndexOfZsDocumentId: Int = getColumnIndex(_stmt, "zsDocumentId")
      val _columnIndexOfRequestTypeId: Int = getColumnIndex(_stmt, "requestTypeId")
      val _columnIndexOfOwnerLastName: Int = getColumnIndex(_stmt, "ownerLastName")
      val _columnIndexOfDeclineReason: Int = getColumnIndex(_stmt, "declineReason")
      val _columnIndexOfDocuments: Int = getColumnIndex(_stmt, "documents")
      val _columnIndexOfActions: Int = getColumnIndex(_stmt, "actions")
      // Stays empty when the table has no rows, so callers get an empty list, never null.
      val _result: MutableList<DatabaseDashboardRequest> = mutableListOf()
      // step advances to the next row and returns false after the last one, so each pass of the
      // loop builds exactly one object.
      while (_stmt.step()) {
        val _item: DatabaseDashboardRequest
        val _tmpRequestStatus: String
        // Non-null String columns are read with getText and no NULL check; only declineReason
        // below is checked.
        _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpReminderPeriod: Int
        // Stored as a 64-bit integer and narrowed with toInt; a value written through this class
        // always fits because it started as an Int.
        _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
        val _tmpOwnerId: String
        _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpRequestName: String
        _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
        val _tmpModifiedTime: Long
        _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
        val _tmpActionTime: Long
        _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
        val _tmpIsDeleted: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
        // Any nonzero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpIsDeleted = _tmp != 0
        val _tmpEmailReminders: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
        _tmpEmailReminders = _tmp_1 != 0
        val _tmpSelfSign: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfSelfSign).toInt()
        _tmpSelfSign = _tmp_2 != 0
        val _tmpInProcess: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfInProcess).toInt()
        _tmpInProcess = _tmp_3 != 0
        val _tmpExpirationDays: Int
        _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
        val _tmpIsSequential: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
        _tmpIsSequential = _tmp_4 != 0
        val _tmpSignSubmittedTime: Long
        _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
        val _tmpOwnerFirstName: String
        _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
        val _tmpSignPercentage: Double
        // getDouble returns the REAL written by bindDouble in the adapter.
        _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
        val _tmpValidity: Long
        _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
        val _tmpExpireBy: Long
        _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
        val _tmpIsExpiring: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
        _tmpIsExpiring = _tmp_5 != 0
        val _tmpCreatedTime: Long
        _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
        val _tmpOwnerEmail: String
        _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
        val _tmpRequestTypeName: String
        _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
        val _tmpFolderName: String
        _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
        val _tmpFolderId: String
        _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
        val _tmpRequestId: String
        // requestId is read like any other text column even though the update half and the id
        // lookups match rows on it.
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpZsDocumentId: String
        _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
        val _tmpRequestTypeId: String
        _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
        val _tmpOwnerLastName: String
        _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
        val _tmpDeclineReason: String?
        if (_stmt.isNull(_columnIndexOfDeclineReason)) {
          _tmpDeclineReason = null
        } else {
          _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
        }
        val _tmpDocuments: List<DatabaseDashboardDocument>
        // The stored text is turned back into a document list by the converter method that is the
        // inverse of the one used when binding.
        _tmpDocuments = __documentTypeConverter.dashboardDocToStringList(_stmt.getText(_columnIndexOfDocuments))
        val _tmpActions: List<DatabaseDashboardAction>
        // Actions are restored the same way through the action converter's reverse method.
        _tmpActions = __actionTypeConverter.dashboardActionToStringList(_stmt.getText(_columnIndexOfActions))
        // Arguments are positional and must follow the DatabaseDashboardRequest constructor's
        // parameter order, which here matches the INSERT column order.
        _item = DatabaseDashboardRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpDocuments,_tmpActions)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Runs the DashboardRequestDao interface's own default implementation inside a single write
   * transaction. Whatever steps that body takes are committed together, or rolled back together if
   * one throws. The _connection parameter is not used directly here.
   */
  public override fun deleteAndInsert(requestList: List<DatabaseDashboardRequest>): Unit = performBlocking(__db, false, true) { _connection ->
    super@DashboardRequestDao_Impl.deleteAndInsert(requestList)
  }

  /**
   * Removes every row of dashboardRequests with no filter; an empty table is not an error. Because
   * it writes that table, LiveData from loadAll and getRequestById rerun after the transaction
   * commits.
   */
  public override fun delete(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM dashboardRequests"
    // A single step executes the DELETE; it produces no rows to read.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Returns a LiveData whose query reruns whenever dashboardRequests changes. Each run emits the
   * first matching row, or null when no row matches.
   */
  public override fun getRequestById(requestId: String): LiveData<DatabaseDashboardRequest?> {
    // The id is matched with SQLite LIKE, not =, so % and _ in the argument act as wildcards and
    // ASCII letters match regardless of case; with no wildcards it works as an exact,
    // case-insensitive comparison.
    val _sql: String = "SELECT * FROM dashboardRequests WHERE requestId LIKE ?"
    // The table array names what the invalidation tracker watches, and false means the query is
    // not wrapped in a transaction. The lambda runs on Room's query executor while the LiveData
    // has active observers, not on the caller's thread.
    return __db.invalidationTracker.createLiveData(arrayOf("dashboardRequests"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Placeholder indices start at 1, and this query has only the one.
        _stmt.bindText(_argIndex, requestId)
        val _columnIndexOfRequestStatus: Int = getColumnIndex(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndex(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndex(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndex(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndex(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndex(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndex(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndex(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndex(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndex(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndex(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndex(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndex(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndex(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndex(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndex(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndex(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndex(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndex(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndex(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndex(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndex(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndex(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndex(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndex(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndex(_stmt, "declineReason")
        val _columnIndexOfDocuments: Int = getColumnIndex(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndex(_stmt, "actions")
        val _result: DatabaseDashboardRequest?
        if (_stmt.step()) {
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpOwnerId: String
          _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmailReminders: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
          _tmpEmailReminders = _tmp_1 != 0
          val _tmpSelfSign: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSelfSign).toInt()
          _tmpSelfSign = _tmp_2 != 0
          val _tmpInProcess: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfInProcess).toInt()
          _tmpInProcess = _tmp_3 != 0
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpIsSequential: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_4 != 0
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpIsExpiring: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_5 != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOwnerEmail: String
          _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderId: String
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpZsDocumentId: String
          _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
          val _tmpRequestTypeId: String
          _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          val _tmpDocuments: List<DatabaseDashboardDocument>
          _tmpDocuments = __documentTypeConverter.dashboardDocToStringList(_stmt.getText(_columnIndexOfDocuments))
          val _tmpActions: List<DatabaseDashboardAction>
          _tmpActions = __actionTypeConverter.dashboardActionToStringList(_stmt.getText(_columnIndexOfActions))
          _result = DatabaseDashboardRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpDocuments,_tmpActions)
        } else {
          // No match gives null, which the LiveData passes to observers as its new value.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Counts requestId values in the requests table, not in dashboardRequests, and watches that same
   * table. Writes made through this class touch only dashboardRequests, so they do not trigger a
   * new count.
   */
  public override fun getRequestsCount(): LiveData<Int?> {
    // COUNT of a column skips rows whose requestId is NULL, and the query always yields one row,
    // with 0 for an empty table.
    val _sql: String = "SELECT COUNT(requestId) from requests"
    return __db.invalidationTracker.createLiveData(arrayOf("requests"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The 64-bit count is narrowed to Int before it is emitted.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Blocking counterpart of getRequestById, with the same LIKE query and row mapping. It runs
   * once, read-only, on the calling thread and returns the row directly instead of observing
   * changes.
   */
  public override fun getRequest(requestId: String): DatabaseDashboardRequest? {
    val _sql: String = "SELECT * FROM dashboardRequests WHERE requestId LIKE ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binds the id to the single placeholder before the statement is stepped.
        _stmt.bindText(_argIndex, requestId)
        val _columnIndexOfRequestStatus: Int = getColumnIndex(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndex(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndex(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndex(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndex(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndex(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndex(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndex(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndex(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndex(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndex(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndex(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndex(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndex(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndex(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndex(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndex(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndex(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndex(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndex(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndex(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndex(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndex(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndex(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndex(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndex(_stmt, "declineReason")
        val _columnIndexOfDocuments: Int = getColumnIndex(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndex(_stmt, "actions")
        val _result: DatabaseDashboardRequest?
        if (_stmt.step()) {
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpOwnerId: String
          _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmailReminders: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
          _tmpEmailReminders = _tmp_1 != 0
          val _tmpSelfSign: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSelfSign).toInt()
          _tmpSelfSign = _tmp_2 != 0
          val _tmpInProcess: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfInProcess).toInt()
          _tmpInProcess = _tmp_3 != 0
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpIsSequential: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_4 != 0
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpIsExpiring: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_5 != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOwnerEmail: String
          _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderId: String
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpZsDocumentId: String
          _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
          val _tmpRequestTypeId: String
          _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          val _tmpDocuments: List<DatabaseDashboardDocument>
          _tmpDocuments = __documentTypeConverter.dashboardDocToStringList(_stmt.getText(_columnIndexOfDocuments))
          val _tmpActions: List<DatabaseDashboardAction>
          _tmpActions = __actionTypeConverter.dashboardActionToStringList(_stmt.getText(_columnIndexOfActions))
          _result = DatabaseDashboardRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpDocuments,_tmpActions)
        } else {
          // Returns null when nothing matches, including when the table is empty.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Suspending form of the full-table read, with the same unfiltered query and mapping as
   * getInProgressDocuments.
   */
  public override suspend fun loadAllBySuspend(): List<DatabaseDashboardRequest> {
    val _sql: String = "SELECT * FROM dashboardRequests"
    // With read-only set and no transaction, performSuspending suspends the coroutine instead of
    // blocking its thread while the query runs.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfRequestStatus: Int = getColumnIndex(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndex(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndex(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndex(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndex(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndex(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndex(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndex(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndex(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndex(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndex(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndex(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndex(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndex(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndex(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndex(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndex(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndex(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndex(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndex(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndex(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndex(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndex(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndex(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndex(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndex(_stmt, "declineReason")
        val _columnIndexOfDocuments: Int = getColumnIndex(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndex(_stmt, "actions")
        val _result: MutableList<DatabaseDashboardRequest> = mutableListOf()
        // Same per-row mapping as the other readers; a change to the column set must be made in
        // all five copies of it.
        while (_stmt.step()) {
          val _item: DatabaseDashboardRequest
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpOwnerId: String
          _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmailReminders: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
          _tmpEmailReminders = _tmp_1 != 0
          val _tmpSelfSign: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSelfSign).toInt()
          _tmpSelfSign = _tmp_2 != 0
          val _tmpInProcess: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfInProcess).toInt()
          _tmpInProcess = _tmp_3 != 0
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpIsSequential: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_4 != 0
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpIsExpiring: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_5 != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOwnerEmail: String
          _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderId: String
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpZsDocumentId: String
          _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
          val _tmpRequestTypeId: String
          _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          val _tmpDocuments: List<DatabaseDashboardDocument>
          _tmpDocuments = __documentTypeConverter.dashboardDocToStringList(_stmt.getText(_columnIndexOfDocuments))
          val _tmpActions: List<DatabaseDashboardAction>
          _tmpActions = __actionTypeConverter.dashboardActionToStringList(_stmt.getText(_columnIndexOfActions))
          _item = DatabaseDashboardRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpDocuments,_tmpActions)
          _result.add(_item)
        }
        // An empty table gives an empty list.
        _result
      }
    }
  }

  /**
   * Observable form of the full-table read. The list is requeried and re-emitted after every
   * committed change to dashboardRequests, including upserts and delete from this class.
   */
  public override fun loadAll(): LiveData<List<DatabaseDashboardRequest>> {
    val _sql: String = "SELECT * FROM dashboardRequests"
    // Only dashboardRequests is watched, so changes to other tables, such as requests, never rerun
    // this query.
    return __db.invalidationTracker.createLiveData(arrayOf("dashboardRequests"), false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfRequestStatus: Int = getColumnIndex(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndex(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndex(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndex(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndex(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndex(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndex(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndex(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndex(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndex(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndex(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndex(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndex(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndex(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndex(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndex(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndex(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndex(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndex(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndex(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndex(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndex(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndex(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndex(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndex(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndex(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndex(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndex(_stmt, "declineReason")
        val _columnIndexOfDocuments: Int = getColumnIndex(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndex(_stmt, "actions")
        val _result: MutableList<DatabaseDashboardRequest> = mutableListOf()
        // Rows are mapped in whatever order SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: DatabaseDashboardRequest
          val _tmpRequestStatus: String
          _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpOwnerId: String
          _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpRequestName: String
          _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpEmailReminders: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
          _tmpEmailReminders = _tmp_1 != 0
          val _tmpSelfSign: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfSelfSign).toInt()
          _tmpSelfSign = _tmp_2 != 0
          val _tmpInProcess: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfInProcess).toInt()
          _tmpInProcess = _tmp_3 != 0
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpIsSequential: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_4 != 0
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpIsExpiring: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_5 != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOwnerEmail: String
          _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpFolderId: String
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          val _tmpRequestId: String
          _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          val _tmpZsDocumentId: String
          _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
          val _tmpRequestTypeId: String
          _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          val _tmpDocuments: List<DatabaseDashboardDocument>
          _tmpDocuments = __documentTypeConverter.dashboardDocToStringList(_stmt.getText(_columnIndexOfDocuments))
          val _tmpActions: List<DatabaseDashboardAction>
          _tmpActions = __actionTypeConverter.dashboardActionToStringList(_stmt.getText(_columnIndexOfActions))
          _item = DatabaseDashboardRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpDocuments,_tmpActions)
          _result.add(_item)
        }
        // Each emission is a new list built from the rows present at that run.
        _result
      }
    }
  }

  /**
   * Lets the database look up which converter instances this class needs supplied from outside.
   */
  public companion object {
    /**
     * The empty list means no converter instance has to be supplied; both converters used here are
     * created directly as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
