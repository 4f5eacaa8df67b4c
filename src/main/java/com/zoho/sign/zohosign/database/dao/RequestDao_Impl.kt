/*
 * Maps DatabaseRequest objects to and from rows of the SQLite table `requests` through Room's
 * connection API. All writes of whole entities go through one upsert adapter built in init. Its
 * insert half binds 35 values in column order, and on a key conflict its update half binds the
 * same 35 values plus requestId for the WHERE clause. Reads prepare a statement, look up each
 * column's index by name, then walk the rows and rebuild each entity field by field: flags are
 * stored as 0/1 integers, and documents, actions and scheduled data are stored as text through the
 * two converter fields. Writes run through performBlocking as write transactions, blocking reads
 * run read-only, and the two LiveData reads rerun their query whenever the invalidation tracker
 * sees `requests` change.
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
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseScheduledData
import com.zoho.sign.zohosign.database.model.DatabaseRequest
import com.zoho.sign.zohosign.database.typeconverter.ActionTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.DocumentTypeConverter
import kotlin.reflect.KClass

/**
 * Silences both cast warnings for every member of the class, so any cast added anywhere in this
 * class later gets no such warning either.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class RequestDao_Impl(
  __db: RoomDatabase,
) : RequestDao {
  /**
   * The database behind every query here; performBlocking and the invalidation tracker both take
   * it, so all reads and writes share its connections and its transaction handling.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by both upsert methods; it pairs an insert statement with an
   * update statement keyed on requestId.
   */
  private val __upsertAdapterOfDatabaseRequest: EntityUpsertAdapter<DatabaseRequest>

  /**
   * Handles the documents list and the scheduledData value in both directions. One instance serves
   * the adapter binds and all three row readers, so any state it keeps is shared across those
   * calls.
   */
  private val __documentTypeConverter: DocumentTypeConverter = DocumentTypeConverter()

  /**
   * Turns the actions list into the text stored in the `actions` column and back; it is shared the
   * same way as the document converter.
   */
  private val __actionTypeConverter: ActionTypeConverter = ActionTypeConverter()

  /**
   * Runs after the two converter fields above have been initialized, because Kotlin runs property
   * initializers and init blocks in declaration order; the bind bodies only touch the converters
   * later, when a statement is actually bound.
   */
  init {
    // The constructor parameter has the same name as the property, so `this.` is what selects the
    // field here.
    this.__db = __db
    // An upsert first tries the insert. If that fails on a unique-key conflict, it runs the update
    // with the same entity. Any other failure is passed on to the caller.
    this.__upsertAdapterOfDatabaseRequest =
        EntityUpsertAdapter<DatabaseRequest>(object : EntityInsertAdapter<DatabaseRequest>() {
          // The column order in this list fixes the bind indices below: the first `?` is
          // requestStatus and the 35th is templatesUsed. Adding or moving a column means
          // renumbering every bind call in both adapters. The readers find columns by name, so
          // they do not depend on this order.
          protected override fun createQuery(): String =
              "INSERT INTO `requests` (`requestStatus`,`notes`,`reminderPeriod`,`ownerId`,`description`,`requestName`,`modifiedTime`,`actionTime`,`isDeleted`,`emailReminders`,`selfSign`,`inProcess`,`expirationDays`,`isSequential`,`signSubmittedTime`,`ownerFirstName`,`signPercentage`,`validity`,`expireBy`,`isExpiring`,`createdTime`,`ownerEmail`,`requestTypeName`,`folderName`,`folderId`,`requestId`,`zsDocumentId`,`requestTypeId`,`ownerLastName`,`declineReason`,`attachmentSize`,`documents`,`actions`,`scheduledData`,`templatesUsed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

          // Binds every placeholder from 1 to 35 from the entity. SQLite treats a placeholder that
          // is left unbound as NULL, so a skipped index would silently store NULL.
          protected override fun bind(statement: SQLiteStatement, entity: DatabaseRequest) {
            statement.bindText(1, entity.requestStatus)
            statement.bindText(2, entity.notes)
            // reminderPeriod is an Int widened to Long for binding; the readers narrow it back
            // with toInt.
            statement.bindLong(3, entity.reminderPeriod.toLong())
            statement.bindText(4, entity.ownerId)
            statement.bindText(5, entity.description)
            statement.bindText(6, entity.requestName)
            // Time values are Long already and are stored as they are, with no unit conversion in
            // either direction.
            statement.bindLong(7, entity.modifiedTime)
            statement.bindLong(8, entity.actionTime)
            // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
            // the readers treat any nonzero value as true.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(9, _tmp.toLong())
            val _tmp_1: Int = if (entity.emailReminders) 1 else 0
            statement.bindLong(10, _tmp_1.toLong())
            val _tmp_2: Int = if (entity.selfSign) 1 else 0
            statement.bindLong(11, _tmp_2.toLong())
            val _tmp_3: Int = if (entity.inProcess) 1 else 0
            statement.bindLong(12, _tmp_3.toLong())
            // expirationDays is widened like reminderPeriod and narrowed again on read.
            statement.bindLong(13, entity.expirationDays.toLong())
            val _tmp_4: Int = if (entity.isSequential) 1 else 0
            statement.bindLong(14, _tmp_4.toLong())
            statement.bindLong(15, entity.signSubmittedTime)
            statement.bindText(16, entity.ownerFirstName)
            // signPercentage is the only floating-point column; bindDouble keeps the fraction, so
            // 62.5 is stored and read back as 62.5.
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
            // declineReason is nullable. It is copied to a local so the null check smart-casts,
            // and it is bound as SQL NULL rather than as text when it is absent.
            val _tmpDeclineReason: String? = entity.declineReason
            if (_tmpDeclineReason == null) {
              statement.bindNull(30)
            } else {
              statement.bindText(30, _tmpDeclineReason)
            }
            // attachmentSize is bound as a plain Long, so sizes beyond Int range are kept whole.
            statement.bindLong(31, entity.attachmentSize)
            // The two list properties are each stored as one text value produced by a converter.
            // The readers parse that text back with the paired converter method, so both methods
            // of a pair must agree on the format.
            val _tmpDocuments: String = __documentTypeConverter.fromStringList(entity.documents)
            statement.bindText(32, _tmpDocuments)
            val _tmpActions: String =
                __actionTypeConverter.fromStringArrayList(entity.actions)
            statement.bindText(33, _tmpActions)
            // This converter may return null, and that null becomes SQL NULL in column 34. The
            // readers check isNull before they call the reverse converter.
            val _tmpScheduledData: String? =
                __documentTypeConverter.fromStringToScheduledData(entity.scheduledData)
            if (_tmpScheduledData == null) {
              statement.bindNull(34)
            } else {
              statement.bindText(34, _tmpScheduledData)
            }
            // templatesUsed is stored as plain nullable text with no conversion.
            val _tmpTemplatesUsed: String? = entity.templatesUsed
            if (_tmpTemplatesUsed == null) {
              statement.bindNull(35)
            } else {
              statement.bindText(35, _tmpTemplatesUsed)
            }
          }
        }, object : EntityDeleteOrUpdateAdapter<DatabaseRequest>() {
          // Used only after the insert has hit a conflict. It rewrites every column of the row
          // whose requestId matches, including requestId itself, which gets the same value.
          protected override fun createQuery(): String =
              "UPDATE `requests` SET `requestStatus` = ?,`notes` = ?,`reminderPeriod` = ?,`ownerId` = ?,`description` = ?,`requestName` = ?,`modifiedTime` = ?,`actionTime` = ?,`isDeleted` = ?,`emailReminders` = ?,`selfSign` = ?,`inProcess` = ?,`expirationDays` = ?,`isSequential` = ?,`signSubmittedTime` = ?,`ownerFirstName` = ?,`signPercentage` = ?,`validity` = ?,`expireBy` = ?,`isExpiring` = ?,`createdTime` = ?,`ownerEmail` = ?,`requestTypeName` = ?,`folderName` = ?,`folderId` = ?,`requestId` = ?,`zsDocumentId` = ?,`requestTypeId` = ?,`ownerLastName` = ?,`declineReason` = ?,`attachmentSize` = ?,`documents` = ?,`actions` = ?,`scheduledData` = ?,`templatesUsed` = ? WHERE `requestId` = ?"

          // Binds 1 to 35 exactly as the insert adapter does, then one extra value for the key.
          // The two bind bodies must stay identical in order, or an update would shift values into
          // the wrong columns.
          protected override fun bind(statement: SQLiteStatement, entity: DatabaseRequest) {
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
            // requestId is both a SET value here and the WHERE key at 36, so an update never
            // changes a row's key.
            statement.bindText(26, entity.requestId)
            statement.bindText(27, entity.zsDocumentId)
            statement.bindText(28, entity.requestTypeId)
            statement.bindText(29, entity.ownerLastName)
            val _tmpDeclineReason: String? = entity.declineReason
            if (_tmpDeclineReason == null) {
              statement.bindNull(30)
            } else {
              statement.bindText(30, _tmpDeclineReason)
            }
            statement.bindLong(31, entity.attachmentSize)
            val _tmpDocuments: String = __documentTypeConverter.fromStringList(entity.documents)
            statement.bindText(32, _tmpDocuments)
            val _tmpActions: String =
                __actionTypeConverter.fromStringArrayList(entity.actions)
            statement.bindText(33, _tmpActions)
            val _tmpScheduledData: String? =
                __documentTypeConverter.fromStringToScheduledData(entity.scheduledData)
            if (_tmpScheduledData == null) {
              statement.bindNull(34)
            } else {
              statement.bindText(34, _tmpScheduledData)
            }
            val _tmpTemplatesUsed: String? = entity.templatesUsed
            if (_tmpTemplatesUsed == null) {
              statement.bindNull(35)
            } else {
              statement.bindText(35, _tmpTemplatesUsed)
            }
            // The 36th placeholder is the WHERE key. It is an exact equality test, unlike the LIKE
            // used by deleteRequest and the read queries.
            statement.bindText(36, entity.requestId)
          }
        })
  }

  /**
   * Removes every row in one write transaction (not read-only, in a transaction). It runs the same
   * SQL as deleteRequestsData, so the two have the same effect; an already empty table is not an
   * error.
   */
  public override fun delete(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM requests"
    // Each call prepares a fresh statement on the connection it was given, so nothing is cached
    // between calls.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE yields no rows, so one step executes it and its boolean result is ignored.
      _stmt.step()
      Unit
    } finally {
      // Closed in finally so the statement is released even when step throws.
      _stmt.close()
    }
  }

  /**
   * Runs the interface's default body inside one write transaction. All the work that body does on
   * this database commits together or, if an exception escapes, rolls back together.
   */
  public override fun deleteAndInsertRequests(requests: List<DatabaseRequest>): Unit =
      performBlocking(__db, false, true) { _connection ->
    super@RequestDao_Impl.deleteAndInsertRequests(requests)
  }

  /**
   * Matches requestId with LIKE. With no % or _ in the argument it works as an equality test that
   * ignores ASCII letter case, so 'ab12' also deletes a row keyed 'AB12'. A % or _ in the argument
   * acts as a wildcard and can delete several rows.
   */
  public override fun deleteRequest(requestId: String): Unit = performBlocking(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM requests WHERE requestId LIKE ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Argument indices start at 1, which matches the single `?` in the query.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, requestId)
      _stmt.step()
      Unit
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the whole table in a write transaction; with zero rows the DELETE simply changes
   * nothing.
   */
  public override fun deleteRequestsData(): Unit = performBlocking(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM requests"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
      Unit
    } finally {
      _stmt.close()
    }
  }

  /**
   * Blocking single-row lookup that runs read-only and outside a transaction. It returns the first
   * row the LIKE match yields, or null when none matches.
   */
  public override fun getRequest(requestId: String): DatabaseRequest? = performBlocking(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM requests WHERE requestId LIKE ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The id is bound before stepping; the index lookups below only read the statement's column
      // names.
      _stmt.bindText(_argIndex, requestId)
      // Indices are looked up by name because the query is SELECT *. getColumnIndexOrThrow throws
      // if a column is absent, so a column missing from the table fails here before any row is
      // read.
      val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
      val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
      val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
      val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfEmailReminders: Int = getColumnIndexOrThrow(_stmt, "emailReminders")
      val _columnIndexOfSelfSign: Int = getColumnIndexOrThrow(_stmt, "selfSign")
      val _columnIndexOfInProcess: Int = getColumnIndexOrThrow(_stmt, "inProcess")
      val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
      val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
      val _columnIndexOfSignSubmittedTime: Int = getColumnIndexOrThrow(_stmt, "signSubmittedTime")
      val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
      val _columnIndexOfSignPercentage: Int = getColumnIndexOrThrow(_stmt, "signPercentage")
      val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
      val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
      val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
      val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
      val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
      val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
      val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
      val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
      val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
      val _columnIndexOfZsDocumentId: Int = getColumnIndexOrThrow(_stmt, "zsDocumentId")
      val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
      val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
      val _columnIndexOfDeclineReason: Int = getColumnIndexOrThrow(_stmt, "declineReason")
      val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
      val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
      val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
      val _columnIndexOfScheduledData: Int = getColumnIndexOrThrow(_stmt, "scheduledData")
      val _columnIndexOfTemplatesUsed: Int = getColumnIndexOrThrow(_stmt, "templatesUsed")
      // Assigned exactly once in either branch below; it stays null when no row is found.
      val _result: DatabaseRequest?
      if (_stmt.step()) {
        val _tmpRequestStatus: String
        _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
        val _tmpNotes: String
        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
        val _tmpReminderPeriod: Int
        // toInt keeps only the low 32 bits, so a stored value above Int range wraps; 4294967297
        // reads back as 1.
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
        // Any nonzero integer counts as true here, so a stored 2 also gives true; only 0 gives
        // false.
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
        // Read as a double to mirror bindDouble, so fractional percentages survive the round trip.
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
        // requestId is read from the row rather than reused from the argument, because a LIKE
        // match can return a differently cased id.
        _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
        val _tmpZsDocumentId: String
        _tmpZsDocumentId = _stmt.getText(_columnIndexOfZsDocumentId)
        val _tmpRequestTypeId: String
        _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
        val _tmpOwnerLastName: String
        _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
        // Each nullable column is checked with isNull before getText, so a stored NULL becomes a
        // Kotlin null instead of being read as text.
        val _tmpDeclineReason: String?
        if (_stmt.isNull(_columnIndexOfDeclineReason)) {
          _tmpDeclineReason = null
        } else {
          _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
        }
        val _tmpAttachmentSize: Long
        _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
        val _tmpDocuments: String
        _tmpDocuments = _stmt.getText(_columnIndexOfDocuments)
        // The stored text is parsed back into the list by the converter method paired with
        // fromStringList in the binds.
        val _tmpDocuments_1: List<DatabaseDocument> = __documentTypeConverter.toStringList(_tmpDocuments)
        val _tmpActions: String
        _tmpActions = _stmt.getText(_columnIndexOfActions)
        val _tmpActions_1: List<DatabaseAction> = __actionTypeConverter.toStringArrayList(_tmpActions)
        val _tmpScheduledData: DatabaseScheduledData?
        val _tmp_6: String?
        if (_stmt.isNull(_columnIndexOfScheduledData)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getText(_columnIndexOfScheduledData)
        }
        // Only non-null text reaches scheduledDataToStringList; a NULL column gives a null
        // scheduledData without calling the converter.
        if (_tmp_6 == null) {
          _tmpScheduledData = null
        } else {
          _tmpScheduledData = __documentTypeConverter.scheduledDataToStringList(_tmp_6)
        }
        val _tmpTemplatesUsed: String?
        if (_stmt.isNull(_columnIndexOfTemplatesUsed)) {
          _tmpTemplatesUsed = null
        } else {
          _tmpTemplatesUsed = _stmt.getText(_columnIndexOfTemplatesUsed)
        }
        // Constructor arguments are positional and follow the same order as the INSERT column
        // list, so a new field must be added at the same position in all three readers.
        _result =
            DatabaseRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpAttachmentSize,_tmpDocuments_1,_tmpActions_1,_tmpScheduledData,_tmpTemplatesUsed)
      } else {
        _result = null
      }
      // The value of the try block becomes the result of performBlocking, and so of getRequest.
      _result
    } finally {
      // Released whether or not a row was found or a read threw.
      _stmt.close()
    }
  }

  /**
   * Observable form of getRequest. The query does not run here; it runs each time the LiveData is
   * active and the tracker reports a change to `requests`, and it emits the first LIKE match or
   * null. The false argument runs each refresh outside a transaction.
   */
  public override fun getRequestById(requestId: String): LiveData<DatabaseRequest?> {
    val _sql: String = "SELECT * FROM requests WHERE requestId LIKE ?"
    // Only writes to `requests` invalidate this LiveData; writes to any other table do not trigger
    // a refresh.
    return __db.invalidationTracker.createLiveData(arrayOf("requests"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // requestId is captured when getRequestById is called, so every refresh binds that same
        // value.
        _stmt.bindText(_argIndex, requestId)
        // Column indices are looked up again on each refresh, because each run prepares a new
        // statement.
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndexOrThrow(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndexOrThrow(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndexOrThrow(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndexOrThrow(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndexOrThrow(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndexOrThrow(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndexOrThrow(_stmt, "declineReason")
        val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfScheduledData: Int = getColumnIndexOrThrow(_stmt, "scheduledData")
        val _columnIndexOfTemplatesUsed: Int = getColumnIndexOrThrow(_stmt, "templatesUsed")
        val _result: DatabaseRequest?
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
          val _tmpAttachmentSize: Long
          _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
          val _tmpDocuments: String
          _tmpDocuments = _stmt.getText(_columnIndexOfDocuments)
          val _tmpDocuments_1: List<DatabaseDocument> = __documentTypeConverter.toStringList(_tmpDocuments)
          val _tmpActions: String
          _tmpActions = _stmt.getText(_columnIndexOfActions)
          val _tmpActions_1: List<DatabaseAction> = __actionTypeConverter.toStringArrayList(_tmpActions)
          val _tmpScheduledData: DatabaseScheduledData?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduledData)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduledData)
          }
          if (_tmp_6 == null) {
            _tmpScheduledData = null
          } else {
            // As in getRequest, the converter only ever sees non-null text.
            _tmpScheduledData = __documentTypeConverter.scheduledDataToStringList(_tmp_6)
          }
          val _tmpTemplatesUsed: String?
          if (_stmt.isNull(_columnIndexOfTemplatesUsed)) {
            _tmpTemplatesUsed = null
          } else {
            _tmpTemplatesUsed = _stmt.getText(_columnIndexOfTemplatesUsed)
          }
          _result =
              DatabaseRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpAttachmentSize,_tmpDocuments_1,_tmpActions_1,_tmpScheduledData,_tmpTemplatesUsed)
        } else {
          // Null is also emitted when the matching row is deleted while the LiveData is being
          // observed.
          _result = null
        }
        // This value is what the LiveData emits for this refresh.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only count of rows whose requestId is not NULL. COUNT always yields exactly one row, so
   * the else branch only guards against a result that has no row at all.
   */
  public override fun getRequestsCount(): Int = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(requestId) from requests"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // The aggregate is column 0 of the single result row; toInt narrows it, which only matters
        // above Int.MAX_VALUE rows.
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

  /**
   * Observable list of every row. There is no ORDER BY, so element order is whatever SQLite
   * returns. The true argument reads all rows of one emission within a single transaction. An
   * empty table emits an empty list, never null.
   */
  public override fun loadAllData(): LiveData<List<DatabaseRequest>> {
    val _sql: String = "SELECT * FROM requests"
    return __db.invalidationTracker.createLiveData(arrayOf("requests"), true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looked up once per refresh, before the loop, and reused for every row.
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfEmailReminders: Int = getColumnIndexOrThrow(_stmt, "emailReminders")
        val _columnIndexOfSelfSign: Int = getColumnIndexOrThrow(_stmt, "selfSign")
        val _columnIndexOfInProcess: Int = getColumnIndexOrThrow(_stmt, "inProcess")
        val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndexOrThrow(_stmt, "signSubmittedTime")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfSignPercentage: Int = getColumnIndexOrThrow(_stmt, "signPercentage")
        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfZsDocumentId: Int = getColumnIndexOrThrow(_stmt, "zsDocumentId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        val _columnIndexOfDeclineReason: Int = getColumnIndexOrThrow(_stmt, "declineReason")
        val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfScheduledData: Int = getColumnIndexOrThrow(_stmt, "scheduledData")
        val _columnIndexOfTemplatesUsed: Int = getColumnIndexOrThrow(_stmt, "templatesUsed")
        // Starts empty, so a table with no rows yields an empty list rather than null.
        val _result: MutableList<DatabaseRequest> = mutableListOf()
        // step moves forward one row per pass and returns false after the last row, which ends the
        // loop.
        while (_stmt.step()) {
          val _item: DatabaseRequest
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
          val _tmpAttachmentSize: Long
          _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
          val _tmpDocuments: String
          _tmpDocuments = _stmt.getText(_columnIndexOfDocuments)
          // Each row's text is parsed on its own, so a row the converter cannot parse stops the
          // whole refresh.
          val _tmpDocuments_1: List<DatabaseDocument> = __documentTypeConverter.toStringList(_tmpDocuments)
          val _tmpActions: String
          _tmpActions = _stmt.getText(_columnIndexOfActions)
          val _tmpActions_1: List<DatabaseAction> = __actionTypeConverter.toStringArrayList(_tmpActions)
          val _tmpScheduledData: DatabaseScheduledData?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduledData)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduledData)
          }
          if (_tmp_6 == null) {
            _tmpScheduledData = null
          } else {
            _tmpScheduledData = __documentTypeConverter.scheduledDataToStringList(_tmp_6)
          }
          val _tmpTemplatesUsed: String?
          if (_stmt.isNull(_columnIndexOfTemplatesUsed)) {
            _tmpTemplatesUsed = null
          } else {
            _tmpTemplatesUsed = _stmt.getText(_columnIndexOfTemplatesUsed)
          }
          // Built in the same positional order as in the two single-row readers.
          _item =
              DatabaseRequest(_tmpRequestStatus,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpRequestName,_tmpModifiedTime,_tmpActionTime,_tmpIsDeleted,_tmpEmailReminders,_tmpSelfSign,_tmpInProcess,_tmpExpirationDays,_tmpIsSequential,_tmpSignSubmittedTime,_tmpOwnerFirstName,_tmpSignPercentage,_tmpValidity,_tmpExpireBy,_tmpIsExpiring,_tmpCreatedTime,_tmpOwnerEmail,_tmpRequestTypeName,_tmpFolderName,_tmpFolderId,_tmpRequestId,_tmpZsDocumentId,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDeclineReason,_tmpAttachmentSize,_tmpDocuments_1,_tmpActions_1,_tmpScheduledData,_tmpTemplatesUsed)
          // Rows are appended in step order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the request or, when the insert conflicts, updates the row with the same requestId. It
   * runs in a write transaction.
   */
  public override fun upsertRequestData(request: DatabaseRequest): Unit =
      performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseRequest.upsert(_connection, request)
  }

  /**
   * Upserts each element in list order within one transaction, so a failure other than a conflict
   * rolls back the whole list, and an empty list writes nothing. If two elements share a
   * requestId, the first is inserted and the second updates it, so the later element's values
   * remain.
   */
  public override fun upsertRequestsData(requests: List<DatabaseRequest>): Unit =
      performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseRequest.upsert(_connection, requests)
  }

  /**
   * Room asks each DAO for the converters the database must be given from outside. This class
   * creates its two converters itself in its fields, so none are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
