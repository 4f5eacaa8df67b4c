/*
 * Stores and reads received-document detail rows in a Room SQLite table, turning each
 * DatabaseReceivedDocumentDetails into 56 column values and back again. Writes go through an
 * insert adapter that binds every field by position into an INSERT OR REPLACE statement, and
 * through a delete that empties the table; both run as blocking calls inside a transaction. Reads
 * are exposed as LiveData built on the database's invalidation tracker, so the single-row and
 * all-rows queries run again after writes to the table. Nested objects and lists live in text
 * columns, written by one converter method and parsed back by its paired method on the same
 * converter instances held in fields.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.sdk.database.typeconverter.ActionListConverter
import com.zoho.sign.sdk.database.typeconverter.AttachmentListConverter
import com.zoho.sign.sdk.database.typeconverter.DocumentConverter
import com.zoho.sign.sdk.database.typeconverter.DocumentListConverter
import com.zoho.sign.sdk.database.typeconverter.RequestAllowedCloudProviderListConverter
import com.zoho.sign.sdk.database.typeconverter.SignIdListConverter
import com.zoho.sign.sdk.database.typeconverter.SignerSettingConverter
import com.zoho.sign.sdk.profile.entity.DatabaseAction
import com.zoho.sign.sdk.profile.entity.DatabaseDocument
import com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails
import com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider
import com.zoho.sign.sdk.profile.entity.DatabaseSignId
import com.zoho.sign.sdk.profile.entity.DatabaseSignerSetting
import kotlin.reflect.KClass

/**
 * Implements ReceivedDocumentDao over the RoomDatabase passed in. The suppression silences
 * unchecked-cast and local-variable-name warnings, which is why the underscore-prefixed locals
 * such as _tmp_12 and _columnIndexOfRequestId are accepted as they stand.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ReceivedDocumentDetailDaoImpl(
  __db: RoomDatabase,
) : ReceivedDocumentDao {
  /**
   * Database handle used for every operation here: performBlocking in insert and delete, and the
   * invalidationTracker in both observe methods. It is assigned in init from the constructor
   * parameter of the same name, which shadows it inside the constructor.
   */
  private val __db: RoomDatabase

  /**
   * The one write path for the entity. It is built once in init and reused for every insert call,
   * so the SQL text and the bind order are fixed for the lifetime of this object.
   */
  private val __insertionAdapterOfDatabaseReceivedDocumentDetails:
      EntityInsertAdapter<DatabaseReceivedDocumentDetails>
  /**
   * Converters are created here rather than supplied by the database, and each is used in both
   * directions: bind calls the to-string or to-json method, and the observe methods call the
   * matching from-string method on the same instance.
   */
  private val __documentConverter: DocumentConverter = DocumentConverter()
  private val __signerSettingConverter: SignerSettingConverter = SignerSettingConverter()
  /**
   * The five list converters back the documentList, signIdList, actions, attachments and
   * allowedCloudProviders columns; on read, a null from any of them aborts the whole query with an
   * error instead of producing an empty list.
   */
  private val __documentListConverter: DocumentListConverter = DocumentListConverter()
  private val __signIdListConverter: SignIdListConverter = SignIdListConverter()
  private val __actionListConverter: ActionListConverter = ActionListConverter()
  private val __attachmentListConverter: AttachmentListConverter = AttachmentListConverter()
  private val __requestAllowedCloudProviderListConverter: RequestAllowedCloudProviderListConverter =
      RequestAllowedCloudProviderListConverter()

  /**
   * Sets the database first, then builds the insert adapter as an anonymous EntityInsertAdapter
   * whose createQuery and bind define the column order for all writes.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfDatabaseReceivedDocumentDetails = object :
        EntityInsertAdapter<DatabaseReceivedDocumentDetails>() {
      // Lists 56 columns and 56 placeholders; placeholder N is filled by the bind call that uses
      // index N, so adding, removing or reordering a column means changing this list and every
      // index in bind together. INSERT OR REPLACE makes SQLite delete any existing row that
      // collides on a unique or primary key constraint and insert the new one, so re-inserting the
      // same row overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ReceivedDocumentDetail` (`requestId`,`requestTypeId`,`myRequestId`,`actionId`,`ownerId`,`signId`,`folderId`,`requestName`,`requestTypeName`,`requesterName`,`ownerFirstName`,`ownerLastName`,`folderName`,`orgName`,`requestStatus`,`myStatus`,`requesterEmail`,`ownerEmail`,`recipientEmail`,`createdTime`,`modifiedTime`,`requestedTime`,`signSubmittedTime`,`actionTime`,`expireBy`,`validity`,`actionType`,`verificationType`,`isHost`,`isSelfSign`,`isInProcess`,`isExpired`,`isExpiring`,`isDeleted`,`isSequential`,`isVerifyRecipient`,`isBlocked`,`isEmailReminder`,`isSameUser`,`isManualSigningAllowed`,`recipientPhoneNumber`,`privateNotes`,`notes`,`description`,`declineReason`,`expirationDays`,`reminderPeriod`,`signPercentage`,`attachmentSize`,`documents`,`signerSetting`,`documentList`,`signIdList`,`actions`,`attachments`,`allowedCloudProviders`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called once per entity by the adapter's insert. Indices are 1-based in SQLite binding:
      // requestId goes to 1 and allowedCloudProviders to 56, matching the column list above.
      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseReceivedDocumentDetails) {
        // Nullable text fields follow one pattern: a null field is bound as SQL NULL, otherwise
        // its text is bound. The not-null assertion after the null check only unwraps the property
        // for the call; the branch already excludes null.
        if (entity.requestId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, entity.requestId!!)
        }
        if (entity.requestTypeId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.requestTypeId!!)
        }
        // myRequestId is bound without a null check because the entity declares it non-null; the
        // read side also fetches it with getText and no isNull test, and observeReceivedDocument
        // filters on this column.
        statement.bindText(3, entity.myRequestId)
        if (entity.actionId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.actionId!!)
        }
        if (entity.ownerId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.ownerId!!)
        }
        if (entity.signId == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.signId!!)
        }
        if (entity.folderId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, entity.folderId!!)
        }
        if (entity.requestName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, entity.requestName!!)
        }
        if (entity.requestTypeName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, entity.requestTypeName!!)
        }
        if (entity.requesterName == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, entity.requesterName!!)
        }
        if (entity.ownerFirstName == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, entity.ownerFirstName!!)
        }
        if (entity.ownerLastName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, entity.ownerLastName!!)
        }
        if (entity.folderName == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, entity.folderName!!)
        }
        if (entity.orgName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, entity.orgName!!)
        }
        if (entity.requestStatus == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, entity.requestStatus!!)
        }
        if (entity.myStatus == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, entity.myStatus!!)
        }
        if (entity.requesterEmail == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, entity.requesterEmail!!)
        }
        if (entity.ownerEmail == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, entity.ownerEmail!!)
        }
        if (entity.recipientEmail == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, entity.recipientEmail!!)
        }
        // The seven Long fields, createdTime through validity, are bound as they are, so any
        // number the entity holds, including zero or negative values, is stored unchanged in
        // positions 20 to 26.
        statement.bindLong(20, entity.createdTime)
        statement.bindLong(21, entity.modifiedTime)
        statement.bindLong(22, entity.requestedTime)
        statement.bindLong(23, entity.signSubmittedTime)
        statement.bindLong(24, entity.actionTime)
        statement.bindLong(25, entity.expireBy)
        statement.bindLong(26, entity.validity)
        if (entity.actionType == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, entity.actionType!!)
        }
        if (entity.verificationType == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, entity.verificationType!!)
        }
        // SQLite has no boolean type, so each of the twelve flags is written as 1 for true and 0
        // for false in positions 29 to 40; the read side treats any non-zero value as true.
        val _tmp: Int = if (entity.isHost) 1 else 0
        statement.bindLong(29, _tmp.toLong())
        val _tmp_1: Int = if (entity.isSelfSign) 1 else 0
        statement.bindLong(30, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isInProcess) 1 else 0
        statement.bindLong(31, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isExpired) 1 else 0
        statement.bindLong(32, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isExpiring) 1 else 0
        statement.bindLong(33, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(34, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(35, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.isVerifyRecipient) 1 else 0
        statement.bindLong(36, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.isBlocked) 1 else 0
        statement.bindLong(37, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.isEmailReminder) 1 else 0
        statement.bindLong(38, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.isSameUser) 1 else 0
        statement.bindLong(39, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.isManualSigningAllowed) 1 else 0
        statement.bindLong(40, _tmp_11.toLong())
        // The remaining nullable text fields, recipientPhoneNumber through declineReason, fill
        // positions 41 to 45 with the same null-or-text pattern used for the identifiers and
        // names.
        if (entity.recipientPhoneNumber == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, entity.recipientPhoneNumber!!)
        }
        if (entity.privateNotes == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, entity.privateNotes!!)
        }
        if (entity.notes == null) {
          statement.bindNull(43)
        } else {
          statement.bindText(43, entity.notes!!)
        }
        if (entity.description == null) {
          statement.bindNull(44)
        } else {
          statement.bindText(44, entity.description!!)
        }
        if (entity.declineReason == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, entity.declineReason!!)
        }
        // expirationDays and reminderPeriod are Int fields widened to Long for binding, so any
        // Int, for example -1 or 30, is stored exactly and fits back into an Int when read.
        statement.bindLong(46, entity.expirationDays.toLong())
        statement.bindLong(47, entity.reminderPeriod.toLong())
        // signPercentage is the only REAL column; it is bound as a Double and read back with
        // getDouble, so a value such as 62.5 comes back as 62.5.
        statement.bindDouble(48, entity.signPercentage)
        statement.bindLong(49, entity.attachmentSize)
        // The single documents object may be null; the converter receives the nullable value, and
        // whenever it returns null the column is written as SQL NULL rather than as text.
        val _tmp_12: DatabaseDocument? = entity.documents
        val _tmp_13: String? = __documentConverter.documentToString(_tmp_12)
        if (_tmp_13 == null) {
          statement.bindNull(50)
        } else {
          statement.bindText(50, _tmp_13)
        }
        // signerSetting uses the json-named pair of methods, signerSettingToJson here and
        // jsonToSignerSetting on read; a null result becomes SQL NULL in position 51.
        val _tmp_14: DatabaseSignerSetting? = entity.signerSetting
        val _tmp_15: String? = __signerSettingConverter.signerSettingToJson(_tmp_14)
        if (_tmp_15 == null) {
          statement.bindNull(51)
        } else {
          statement.bindText(51, _tmp_15)
        }
        // The list fields are non-null in the entity, yet their converters may still return null,
        // which is bound as SQL NULL. A row written that way cannot be read back, because the
        // observe methods raise an error when the list converter yields null.
        val _tmp_16: List<DatabaseDocument> = entity.documentList
        val _tmp_17: String? = __documentListConverter.documentListToString(_tmp_16)
        if (_tmp_17 == null) {
          statement.bindNull(52)
        } else {
          statement.bindText(52, _tmp_17)
        }
        val _tmp_18: List<DatabaseSignId> = entity.signIdList
        val _tmp_19: String? = __signIdListConverter.signIdListToString(_tmp_18)
        if (_tmp_19 == null) {
          statement.bindNull(53)
        } else {
          statement.bindText(53, _tmp_19)
        }
        val _tmp_20: List<DatabaseAction> = entity.actions
        val _tmp_21: String? = __actionListConverter.actionListToString(_tmp_20)
        if (_tmp_21 == null) {
          statement.bindNull(54)
        } else {
          statement.bindText(54, _tmp_21)
        }
        // attachments fills position 55 with the same convert-then-bind-or-null pattern;
        // DatabaseAttachment is referenced without an import, so it resolves from this class's own
        // package.
        val _tmp_22: List<DatabaseAttachment> = entity.attachments
        val _tmp_23: String? = __attachmentListConverter.attachmentListToString(_tmp_22)
        if (_tmp_23 == null) {
          statement.bindNull(55)
        } else {
          statement.bindText(55, _tmp_23)
        }
        // allowedCloudProviders is the last column, position 56; its placeholder closes the VALUES
        // list, so any new column added after it needs both a new placeholder and bind index 57.
        val _tmp_24: List<DatabaseRequestAllowedCloudProvider> = entity.allowedCloudProviders
        val _tmp_25: String? =
            __requestAllowedCloudProviderListConverter.requestAllowedCloudProviderListToString(_tmp_24)
        if (_tmp_25 == null) {
          statement.bindNull(56)
        } else {
          statement.bindText(56, _tmp_25)
        }
      }
    }
  }

  /**
   * Writes the whole list through the shared adapter, which prepares the INSERT OR REPLACE
   * statement and binds each entity in list order. An empty list writes nothing. If two entries
   * collide on a unique key, the later one replaces the earlier, so only the last survives.
   */
  public override fun insert(receivedDocumentDetails: List<DatabaseReceivedDocumentDetails>) {
    // The arguments select a writable connection (not read-only) and a transaction, so all
    // entities in one call are committed together and the call blocks the calling thread until the
    // block finishes. The resulting table change lets the invalidation tracker refresh both
    // LiveData queries.
    performBlocking(__db, false, true) { _connection ->
      __insertionAdapterOfDatabaseReceivedDocumentDetails.insert(_connection,
          receivedDocumentDetails)
    }
  }

  /**
   * Returns a LiveData that holds the first row whose myRequestId matches the argument, or null
   * when none matches, and recomputes it when the table changes.
   */
  public override fun observeReceivedDocument(myRequestId: String):
      LiveData<DatabaseReceivedDocumentDetails?> {
    // LIKE treats % and _ in the argument as wildcards and, by SQLite's default, compares ASCII
    // letters without case, so an argument of "ab_1" also matches "abC1". With no ORDER BY, the
    // row chosen when several match is whatever SQLite returns first.
    val _sql: String = "SELECT * FROM receiveddocumentdetail WHERE myRequestId LIKE ?"
    // The tracker is told to watch "receiveddocumentdetail"; SQLite table names ignore case, so
    // this is the same table the insert names as ReceivedDocumentDetail. The block is evaluated
    // outside a transaction and runs again after each reported change.
    return __db.invalidationTracker.createLiveData(arrayOf("receiveddocumentdetail"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // A fresh statement is prepared on every evaluation, and the finally block closes it whether
      // the mapping succeeds or throws, for example on a missing column or a null list.
      try {
        // Binds the caller's string as the LIKE pattern in placeholder 1 as it is; nothing is
        // escaped, so wildcard characters in myRequestId keep their pattern meaning.
        _stmt.bindText(1, myRequestId)
        // Column positions are looked up by name once, before stepping, because SELECT * returns
        // columns in the table's own order. getColumnIndexOrThrow throws if a name is absent, so
        // renaming a column without updating this list fails the query at once.
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfActionId: Int = getColumnIndexOrThrow(_stmt, "actionId")
        val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
        val _columnIndexOfRecipientEmail: Int = getColumnIndexOrThrow(_stmt, "recipientEmail")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndexOrThrow(_stmt, "signSubmittedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfVerificationType: Int = getColumnIndexOrThrow(_stmt, "verificationType")
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfIsSelfSign: Int = getColumnIndexOrThrow(_stmt, "isSelfSign")
        val _columnIndexOfIsInProcess: Int = getColumnIndexOrThrow(_stmt, "isInProcess")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfIsVerifyRecipient: Int = getColumnIndexOrThrow(_stmt, "isVerifyRecipient")
        val _columnIndexOfIsBlocked: Int = getColumnIndexOrThrow(_stmt, "isBlocked")
        val _columnIndexOfIsEmailReminder: Int = getColumnIndexOrThrow(_stmt, "isEmailReminder")
        val _columnIndexOfIsSameUser: Int = getColumnIndexOrThrow(_stmt, "isSameUser")
        val _columnIndexOfIsManualSigningAllowed: Int = getColumnIndexOrThrow(_stmt,
            "isManualSigningAllowed")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt,
            "recipientPhoneNumber")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDeclineReason: Int = getColumnIndexOrThrow(_stmt, "declineReason")
        val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
        val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
        val _columnIndexOfSignPercentage: Int = getColumnIndexOrThrow(_stmt, "signPercentage")
        val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfSignerSetting: Int = getColumnIndexOrThrow(_stmt, "signerSetting")
        val _columnIndexOfDocumentList: Int = getColumnIndexOrThrow(_stmt, "documentList")
        val _columnIndexOfSignIdList: Int = getColumnIndexOrThrow(_stmt, "signIdList")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
        val _columnIndexOfAllowedCloudProviders: Int = getColumnIndexOrThrow(_stmt,
            "allowedCloudProviders")
        // Holds the single mapped row; it is definitely assigned on both branches of the step
        // check, so the block's last expression always has a value, possibly null.
        val _result: DatabaseReceivedDocumentDetails?
        if (_stmt.step()) {
          val _tmpRequestId: String?
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null
          } else {
            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          }
          val _tmpRequestTypeId: String?
          if (_stmt.isNull(_columnIndexOfRequestTypeId)) {
            _tmpRequestTypeId = null
          } else {
            _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          }
          // myRequestId is read without an isNull check; the column is treated as non-null, which
          // matches the write side always binding text for it.
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpActionId: String?
          if (_stmt.isNull(_columnIndexOfActionId)) {
            _tmpActionId = null
          } else {
            _tmpActionId = _stmt.getText(_columnIndexOfActionId)
          }
          val _tmpOwnerId: String?
          if (_stmt.isNull(_columnIndexOfOwnerId)) {
            _tmpOwnerId = null
          } else {
            _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          }
          val _tmpSignId: String?
          if (_stmt.isNull(_columnIndexOfSignId)) {
            _tmpSignId = null
          } else {
            _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          }
          val _tmpFolderId: String?
          if (_stmt.isNull(_columnIndexOfFolderId)) {
            _tmpFolderId = null
          } else {
            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          }
          val _tmpRequestName: String?
          if (_stmt.isNull(_columnIndexOfRequestName)) {
            _tmpRequestName = null
          } else {
            _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          }
          val _tmpRequestTypeName: String?
          if (_stmt.isNull(_columnIndexOfRequestTypeName)) {
            _tmpRequestTypeName = null
          } else {
            _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          }
          val _tmpRequesterName: String?
          if (_stmt.isNull(_columnIndexOfRequesterName)) {
            _tmpRequesterName = null
          } else {
            _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          }
          val _tmpOwnerFirstName: String?
          if (_stmt.isNull(_columnIndexOfOwnerFirstName)) {
            _tmpOwnerFirstName = null
          } else {
            _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          }
          val _tmpOwnerLastName: String?
          if (_stmt.isNull(_columnIndexOfOwnerLastName)) {
            _tmpOwnerLastName = null
          } else {
            _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          }
          val _tmpFolderName: String?
          if (_stmt.isNull(_columnIndexOfFolderName)) {
            _tmpFolderName = null
          } else {
            _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          }
          val _tmpOrgName: String?
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          }
          val _tmpRequestStatus: String?
          if (_stmt.isNull(_columnIndexOfRequestStatus)) {
            _tmpRequestStatus = null
          } else {
            _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          }
          val _tmpMyStatus: String?
          if (_stmt.isNull(_columnIndexOfMyStatus)) {
            _tmpMyStatus = null
          } else {
            _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          }
          val _tmpRequesterEmail: String?
          if (_stmt.isNull(_columnIndexOfRequesterEmail)) {
            _tmpRequesterEmail = null
          } else {
            _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          }
          val _tmpOwnerEmail: String?
          if (_stmt.isNull(_columnIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null
          } else {
            _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          }
          val _tmpRecipientEmail: String?
          if (_stmt.isNull(_columnIndexOfRecipientEmail)) {
            _tmpRecipientEmail = null
          } else {
            _tmpRecipientEmail = _stmt.getText(_columnIndexOfRecipientEmail)
          }
          // The seven Long columns are read with getLong directly, and none of them is checked for
          // NULL first.
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpActionType: String?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          }
          val _tmpVerificationType: String?
          if (_stmt.isNull(_columnIndexOfVerificationType)) {
            _tmpVerificationType = null
          } else {
            _tmpVerificationType = _stmt.getText(_columnIndexOfVerificationType)
          }
          // Each flag is read as a Long, narrowed to Int and compared with zero, so stored 1 gives
          // true, 0 gives false, and any other non-zero value such as 2 also gives true.
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpIsSelfSign: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelfSign).toInt()
          _tmpIsSelfSign = _tmp_1 != 0
          val _tmpIsInProcess: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsInProcess).toInt()
          _tmpIsInProcess = _tmp_2 != 0
          val _tmpIsExpired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_3 != 0
          val _tmpIsExpiring: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_4 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          val _tmpIsSequential: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_6 != 0
          val _tmpIsVerifyRecipient: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsVerifyRecipient).toInt()
          _tmpIsVerifyRecipient = _tmp_7 != 0
          val _tmpIsBlocked: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
          _tmpIsBlocked = _tmp_8 != 0
          val _tmpIsEmailReminder: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsEmailReminder).toInt()
          _tmpIsEmailReminder = _tmp_9 != 0
          val _tmpIsSameUser: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsSameUser).toInt()
          _tmpIsSameUser = _tmp_10 != 0
          val _tmpIsManualSigningAllowed: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsManualSigningAllowed).toInt()
          _tmpIsManualSigningAllowed = _tmp_11 != 0
          val _tmpRecipientPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null
          } else {
            _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          }
          val _tmpPrivateNotes: String?
          if (_stmt.isNull(_columnIndexOfPrivateNotes)) {
            _tmpPrivateNotes = null
          } else {
            _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          // Int fields are read as Long and narrowed with toInt, which keeps the low 32 bits;
          // values written by bind always started as Int, so they come back unchanged.
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpAttachmentSize: Long
          _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
          // For the nullable documents column, SQL NULL is passed on to the converter as a null
          // string, and whatever stringToDocument returns, null included, becomes the entity's
          // documents value.
          val _tmpDocuments: DatabaseDocument?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfDocuments)
          }
          _tmpDocuments = __documentConverter.stringToDocument(_tmp_12)
          // signerSetting follows the same nullable pattern through jsonToSignerSetting, so a NULL
          // column or a null converter result leaves the entity's signerSetting null.
          val _tmpSignerSetting: DatabaseSignerSetting?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSignerSetting)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSignerSetting)
          }
          _tmpSignerSetting = __signerSettingConverter.jsonToSignerSetting(_tmp_13)
          val _tmpDocumentList: List<DatabaseDocument>
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfDocumentList)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfDocumentList)
          }
          // The entity requires a non-null List here, so a null from the converter, whether the
          // column held NULL or the text could not be turned into a list, makes error() throw
          // IllegalStateException and the whole evaluation fails instead of yielding a partial
          // row.
          val _tmp_15: List<DatabaseDocument>? =
              __documentListConverter.stringToDocumentList(_tmp_14)
          if (_tmp_15 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseDocument>', but it was NULL.")
          } else {
            _tmpDocumentList = _tmp_15
          }
          val _tmpSignIdList: List<DatabaseSignId>
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfSignIdList)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfSignIdList)
          }
          // signIdList, actions, attachments and allowedCloudProviders repeat the same
          // null-check-and-error step, each with its own element type named in the message.
          val _tmp_17: List<DatabaseSignId>? = __signIdListConverter.stringToSignIdList(_tmp_16)
          if (_tmp_17 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseSignId>', but it was NULL.")
          } else {
            _tmpSignIdList = _tmp_17
          }
          val _tmpActions: List<DatabaseAction>
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfActions)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfActions)
          }
          val _tmp_19: List<DatabaseAction>? = __actionListConverter.stringToActionList(_tmp_18)
          if (_tmp_19 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseAction>', but it was NULL.")
          } else {
            _tmpActions = _tmp_19
          }
          val _tmpAttachments: List<DatabaseAttachment>
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfAttachments)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfAttachments)
          }
          val _tmp_21: List<DatabaseAttachment>? =
              __attachmentListConverter.stringToAttachmentList(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.database.DatabaseAttachment>', but it was NULL.")
          } else {
            _tmpAttachments = _tmp_21
          }
          val _tmpAllowedCloudProviders: List<DatabaseRequestAllowedCloudProvider>
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfAllowedCloudProviders)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfAllowedCloudProviders)
          }
          val _tmp_23: List<DatabaseRequestAllowedCloudProvider>? =
              __requestAllowedCloudProviderListConverter.stringToRequestAllowedCloudProviderList(_tmp_22)
          if (_tmp_23 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider>', but it was NULL.")
          } else {
            _tmpAllowedCloudProviders = _tmp_23
          }
          // Arguments are passed by position in the entity's constructor order, which is also the
          // column order in the insert; reordering the entity's parameters means reordering this
          // call too.
          _result =
              DatabaseReceivedDocumentDetails(_tmpRequestId,_tmpRequestTypeId,_tmpMyRequestId,_tmpActionId,_tmpOwnerId,_tmpSignId,_tmpFolderId,_tmpRequestName,_tmpRequestTypeName,_tmpRequesterName,_tmpOwnerFirstName,_tmpOwnerLastName,_tmpFolderName,_tmpOrgName,_tmpRequestStatus,_tmpMyStatus,_tmpRequesterEmail,_tmpOwnerEmail,_tmpRecipientEmail,_tmpCreatedTime,_tmpModifiedTime,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpExpireBy,_tmpValidity,_tmpActionType,_tmpVerificationType,_tmpIsHost,_tmpIsSelfSign,_tmpIsInProcess,_tmpIsExpired,_tmpIsExpiring,_tmpIsDeleted,_tmpIsSequential,_tmpIsVerifyRecipient,_tmpIsBlocked,_tmpIsEmailReminder,_tmpIsSameUser,_tmpIsManualSigningAllowed,_tmpRecipientPhoneNumber,_tmpPrivateNotes,_tmpNotes,_tmpDescription,_tmpDeclineReason,_tmpExpirationDays,_tmpReminderPeriod,_tmpSignPercentage,_tmpAttachmentSize,_tmpDocuments,_tmpSignerSetting,_tmpDocumentList,_tmpSignIdList,_tmpActions,_tmpAttachments,_tmpAllowedCloudProviders)
        } else {
          // No matching row gives null rather than an exception, so observers see null until a row
          // with that myRequestId is inserted.
          _result = null
        }
        _result
      } finally {
        // Closing here releases the prepared statement; the next evaluation, triggered by a table
        // change, prepares a new one.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a LiveData holding every row of the table as entities, recomputed after each change to
   * the table; an empty table gives an empty list, not null.
   */
  public override fun observeReceivedDocuments(): LiveData<List<DatabaseReceivedDocumentDetails>> {
    // No WHERE and no ORDER BY, so every row is returned in whatever order SQLite produces, and
    // callers wanting a particular order must sort the list themselves.
    val _sql: String = "SELECT * FROM receiveddocumentdetail"
    // Watches the same table name as the single-row query, so one insert or delete refreshes both
    // LiveData objects.
    return __db.invalidationTracker.createLiveData(arrayOf("receiveddocumentdetail"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a row fails to map, for example on a null
      // list column, which also means one bad row makes the whole list unavailable.
      try {
        // Column positions are resolved once per evaluation and reused for every row in the loop,
        // since they do not change between rows of one result.
        val _columnIndexOfRequestId: Int = getColumnIndexOrThrow(_stmt, "requestId")
        val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
        val _columnIndexOfMyRequestId: Int = getColumnIndexOrThrow(_stmt, "myRequestId")
        val _columnIndexOfActionId: Int = getColumnIndexOrThrow(_stmt, "actionId")
        val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
        val _columnIndexOfSignId: Int = getColumnIndexOrThrow(_stmt, "signId")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfRequestName: Int = getColumnIndexOrThrow(_stmt, "requestName")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfRequesterName: Int = getColumnIndexOrThrow(_stmt, "requesterName")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfRequestStatus: Int = getColumnIndexOrThrow(_stmt, "requestStatus")
        val _columnIndexOfMyStatus: Int = getColumnIndexOrThrow(_stmt, "myStatus")
        val _columnIndexOfRequesterEmail: Int = getColumnIndexOrThrow(_stmt, "requesterEmail")
        val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
        val _columnIndexOfRecipientEmail: Int = getColumnIndexOrThrow(_stmt, "recipientEmail")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfRequestedTime: Int = getColumnIndexOrThrow(_stmt, "requestedTime")
        val _columnIndexOfSignSubmittedTime: Int = getColumnIndexOrThrow(_stmt, "signSubmittedTime")
        val _columnIndexOfActionTime: Int = getColumnIndexOrThrow(_stmt, "actionTime")
        val _columnIndexOfExpireBy: Int = getColumnIndexOrThrow(_stmt, "expireBy")
        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfVerificationType: Int = getColumnIndexOrThrow(_stmt, "verificationType")
        val _columnIndexOfIsHost: Int = getColumnIndexOrThrow(_stmt, "isHost")
        val _columnIndexOfIsSelfSign: Int = getColumnIndexOrThrow(_stmt, "isSelfSign")
        val _columnIndexOfIsInProcess: Int = getColumnIndexOrThrow(_stmt, "isInProcess")
        val _columnIndexOfIsExpired: Int = getColumnIndexOrThrow(_stmt, "isExpired")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfIsVerifyRecipient: Int = getColumnIndexOrThrow(_stmt, "isVerifyRecipient")
        val _columnIndexOfIsBlocked: Int = getColumnIndexOrThrow(_stmt, "isBlocked")
        val _columnIndexOfIsEmailReminder: Int = getColumnIndexOrThrow(_stmt, "isEmailReminder")
        val _columnIndexOfIsSameUser: Int = getColumnIndexOrThrow(_stmt, "isSameUser")
        val _columnIndexOfIsManualSigningAllowed: Int = getColumnIndexOrThrow(_stmt,
            "isManualSigningAllowed")
        val _columnIndexOfRecipientPhoneNumber: Int = getColumnIndexOrThrow(_stmt,
            "recipientPhoneNumber")
        val _columnIndexOfPrivateNotes: Int = getColumnIndexOrThrow(_stmt, "privateNotes")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDeclineReason: Int = getColumnIndexOrThrow(_stmt, "declineReason")
        val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
        val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
        val _columnIndexOfSignPercentage: Int = getColumnIndexOrThrow(_stmt, "signPercentage")
        val _columnIndexOfAttachmentSize: Int = getColumnIndexOrThrow(_stmt, "attachmentSize")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfSignerSetting: Int = getColumnIndexOrThrow(_stmt, "signerSetting")
        val _columnIndexOfDocumentList: Int = getColumnIndexOrThrow(_stmt, "documentList")
        val _columnIndexOfSignIdList: Int = getColumnIndexOrThrow(_stmt, "signIdList")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        val _columnIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
        val _columnIndexOfAllowedCloudProviders: Int = getColumnIndexOrThrow(_stmt,
            "allowedCloudProviders")
        // A new mutable list is built on each evaluation, so each emitted value is a separate list
        // rather than one updated in place.
        val _result: MutableList<DatabaseReceivedDocumentDetails> = mutableListOf()
        // step returns true while a row is available and false after the last one, so the loop
        // maps every row exactly once; zero rows leave the list empty.
        while (_stmt.step()) {
          val _item: DatabaseReceivedDocumentDetails
          val _tmpRequestId: String?
          if (_stmt.isNull(_columnIndexOfRequestId)) {
            _tmpRequestId = null
          } else {
            _tmpRequestId = _stmt.getText(_columnIndexOfRequestId)
          }
          val _tmpRequestTypeId: String?
          if (_stmt.isNull(_columnIndexOfRequestTypeId)) {
            _tmpRequestTypeId = null
          } else {
            _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          }
          // As in the single-row query, myRequestId is read without an isNull check, relying on
          // the write side always binding text for it.
          val _tmpMyRequestId: String
          _tmpMyRequestId = _stmt.getText(_columnIndexOfMyRequestId)
          val _tmpActionId: String?
          if (_stmt.isNull(_columnIndexOfActionId)) {
            _tmpActionId = null
          } else {
            _tmpActionId = _stmt.getText(_columnIndexOfActionId)
          }
          val _tmpOwnerId: String?
          if (_stmt.isNull(_columnIndexOfOwnerId)) {
            _tmpOwnerId = null
          } else {
            _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          }
          val _tmpSignId: String?
          if (_stmt.isNull(_columnIndexOfSignId)) {
            _tmpSignId = null
          } else {
            _tmpSignId = _stmt.getText(_columnIndexOfSignId)
          }
          val _tmpFolderId: String?
          if (_stmt.isNull(_columnIndexOfFolderId)) {
            _tmpFolderId = null
          } else {
            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          }
          val _tmpRequestName: String?
          if (_stmt.isNull(_columnIndexOfRequestName)) {
            _tmpRequestName = null
          } else {
            _tmpRequestName = _stmt.getText(_columnIndexOfRequestName)
          }
          val _tmpRequestTypeName: String?
          if (_stmt.isNull(_columnIndexOfRequestTypeName)) {
            _tmpRequestTypeName = null
          } else {
            _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          }
          val _tmpRequesterName: String?
          if (_stmt.isNull(_columnIndexOfRequesterName)) {
            _tmpRequesterName = null
          } else {
            _tmpRequesterName = _stmt.getText(_columnIndexOfRequesterName)
          }
          val _tmpOwnerFirstName: String?
          if (_stmt.isNull(_columnIndexOfOwnerFirstName)) {
            _tmpOwnerFirstName = null
          } else {
            _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          }
          val _tmpOwnerLastName: String?
          if (_stmt.isNull(_columnIndexOfOwnerLastName)) {
            _tmpOwnerLastName = null
          } else {
            _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          }
          val _tmpFolderName: String?
          if (_stmt.isNull(_columnIndexOfFolderName)) {
            _tmpFolderName = null
          } else {
            _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          }
          val _tmpOrgName: String?
          if (_stmt.isNull(_columnIndexOfOrgName)) {
            _tmpOrgName = null
          } else {
            _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          }
          val _tmpRequestStatus: String?
          if (_stmt.isNull(_columnIndexOfRequestStatus)) {
            _tmpRequestStatus = null
          } else {
            _tmpRequestStatus = _stmt.getText(_columnIndexOfRequestStatus)
          }
          val _tmpMyStatus: String?
          if (_stmt.isNull(_columnIndexOfMyStatus)) {
            _tmpMyStatus = null
          } else {
            _tmpMyStatus = _stmt.getText(_columnIndexOfMyStatus)
          }
          val _tmpRequesterEmail: String?
          if (_stmt.isNull(_columnIndexOfRequesterEmail)) {
            _tmpRequesterEmail = null
          } else {
            _tmpRequesterEmail = _stmt.getText(_columnIndexOfRequesterEmail)
          }
          val _tmpOwnerEmail: String?
          if (_stmt.isNull(_columnIndexOfOwnerEmail)) {
            _tmpOwnerEmail = null
          } else {
            _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          }
          val _tmpRecipientEmail: String?
          if (_stmt.isNull(_columnIndexOfRecipientEmail)) {
            _tmpRecipientEmail = null
          } else {
            _tmpRecipientEmail = _stmt.getText(_columnIndexOfRecipientEmail)
          }
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpRequestedTime: Long
          _tmpRequestedTime = _stmt.getLong(_columnIndexOfRequestedTime)
          val _tmpSignSubmittedTime: Long
          _tmpSignSubmittedTime = _stmt.getLong(_columnIndexOfSignSubmittedTime)
          val _tmpActionTime: Long
          _tmpActionTime = _stmt.getLong(_columnIndexOfActionTime)
          val _tmpExpireBy: Long
          _tmpExpireBy = _stmt.getLong(_columnIndexOfExpireBy)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpActionType: String?
          if (_stmt.isNull(_columnIndexOfActionType)) {
            _tmpActionType = null
          } else {
            _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          }
          val _tmpVerificationType: String?
          if (_stmt.isNull(_columnIndexOfVerificationType)) {
            _tmpVerificationType = null
          } else {
            _tmpVerificationType = _stmt.getText(_columnIndexOfVerificationType)
          }
          // Flags use the same non-zero-is-true rule as the single-row query, so both observe
          // methods agree on how a stored flag value is read.
          val _tmpIsHost: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsHost).toInt()
          _tmpIsHost = _tmp != 0
          val _tmpIsSelfSign: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsSelfSign).toInt()
          _tmpIsSelfSign = _tmp_1 != 0
          val _tmpIsInProcess: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsInProcess).toInt()
          _tmpIsInProcess = _tmp_2 != 0
          val _tmpIsExpired: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsExpired).toInt()
          _tmpIsExpired = _tmp_3 != 0
          val _tmpIsExpiring: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_4 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          val _tmpIsSequential: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_6 != 0
          val _tmpIsVerifyRecipient: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfIsVerifyRecipient).toInt()
          _tmpIsVerifyRecipient = _tmp_7 != 0
          val _tmpIsBlocked: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsBlocked).toInt()
          _tmpIsBlocked = _tmp_8 != 0
          val _tmpIsEmailReminder: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsEmailReminder).toInt()
          _tmpIsEmailReminder = _tmp_9 != 0
          val _tmpIsSameUser: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsSameUser).toInt()
          _tmpIsSameUser = _tmp_10 != 0
          val _tmpIsManualSigningAllowed: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsManualSigningAllowed).toInt()
          _tmpIsManualSigningAllowed = _tmp_11 != 0
          val _tmpRecipientPhoneNumber: String?
          if (_stmt.isNull(_columnIndexOfRecipientPhoneNumber)) {
            _tmpRecipientPhoneNumber = null
          } else {
            _tmpRecipientPhoneNumber = _stmt.getText(_columnIndexOfRecipientPhoneNumber)
          }
          val _tmpPrivateNotes: String?
          if (_stmt.isNull(_columnIndexOfPrivateNotes)) {
            _tmpPrivateNotes = null
          } else {
            _tmpPrivateNotes = _stmt.getText(_columnIndexOfPrivateNotes)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDeclineReason: String?
          if (_stmt.isNull(_columnIndexOfDeclineReason)) {
            _tmpDeclineReason = null
          } else {
            _tmpDeclineReason = _stmt.getText(_columnIndexOfDeclineReason)
          }
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpSignPercentage: Double
          _tmpSignPercentage = _stmt.getDouble(_columnIndexOfSignPercentage)
          val _tmpAttachmentSize: Long
          _tmpAttachmentSize = _stmt.getLong(_columnIndexOfAttachmentSize)
          // The documents and signerSetting columns may legitimately be null; only the five list
          // columns below abort the evaluation when their converter returns null.
          val _tmpDocuments: DatabaseDocument?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfDocuments)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfDocuments)
          }
          _tmpDocuments = __documentConverter.stringToDocument(_tmp_12)
          val _tmpSignerSetting: DatabaseSignerSetting?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSignerSetting)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSignerSetting)
          }
          _tmpSignerSetting = __signerSettingConverter.jsonToSignerSetting(_tmp_13)
          val _tmpDocumentList: List<DatabaseDocument>
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfDocumentList)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfDocumentList)
          }
          val _tmp_15: List<DatabaseDocument>? =
              __documentListConverter.stringToDocumentList(_tmp_14)
          // A null list in any one row throws out of the loop, and the finally block then closes
          // the statement; the rows mapped before it are discarded with the list.
          if (_tmp_15 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseDocument>', but it was NULL.")
          } else {
            _tmpDocumentList = _tmp_15
          }
          val _tmpSignIdList: List<DatabaseSignId>
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfSignIdList)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfSignIdList)
          }
          val _tmp_17: List<DatabaseSignId>? = __signIdListConverter.stringToSignIdList(_tmp_16)
          if (_tmp_17 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseSignId>', but it was NULL.")
          } else {
            _tmpSignIdList = _tmp_17
          }
          val _tmpActions: List<DatabaseAction>
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfActions)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfActions)
          }
          val _tmp_19: List<DatabaseAction>? = __actionListConverter.stringToActionList(_tmp_18)
          if (_tmp_19 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseAction>', but it was NULL.")
          } else {
            _tmpActions = _tmp_19
          }
          val _tmpAttachments: List<DatabaseAttachment>
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfAttachments)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfAttachments)
          }
          val _tmp_21: List<DatabaseAttachment>? =
              __attachmentListConverter.stringToAttachmentList(_tmp_20)
          if (_tmp_21 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.database.DatabaseAttachment>', but it was NULL.")
          } else {
            _tmpAttachments = _tmp_21
          }
          val _tmpAllowedCloudProviders: List<DatabaseRequestAllowedCloudProvider>
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfAllowedCloudProviders)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfAllowedCloudProviders)
          }
          val _tmp_23: List<DatabaseRequestAllowedCloudProvider>? =
              __requestAllowedCloudProviderListConverter.stringToRequestAllowedCloudProviderList(_tmp_22)
          if (_tmp_23 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.zoho.sign.sdk.profile.entity.DatabaseRequestAllowedCloudProvider>', but it was NULL.")
          } else {
            _tmpAllowedCloudProviders = _tmp_23
          }
          // Uses the same positional constructor call as the single-row query; both mapping bodies
          // must be kept identical when the entity changes.
          _item =
              DatabaseReceivedDocumentDetails(_tmpRequestId,_tmpRequestTypeId,_tmpMyRequestId,_tmpActionId,_tmpOwnerId,_tmpSignId,_tmpFolderId,_tmpRequestName,_tmpRequestTypeName,_tmpRequesterName,_tmpOwnerFirstName,_tmpOwnerLastName,_tmpFolderName,_tmpOrgName,_tmpRequestStatus,_tmpMyStatus,_tmpRequesterEmail,_tmpOwnerEmail,_tmpRecipientEmail,_tmpCreatedTime,_tmpModifiedTime,_tmpRequestedTime,_tmpSignSubmittedTime,_tmpActionTime,_tmpExpireBy,_tmpValidity,_tmpActionType,_tmpVerificationType,_tmpIsHost,_tmpIsSelfSign,_tmpIsInProcess,_tmpIsExpired,_tmpIsExpiring,_tmpIsDeleted,_tmpIsSequential,_tmpIsVerifyRecipient,_tmpIsBlocked,_tmpIsEmailReminder,_tmpIsSameUser,_tmpIsManualSigningAllowed,_tmpRecipientPhoneNumber,_tmpPrivateNotes,_tmpNotes,_tmpDescription,_tmpDeclineReason,_tmpExpirationDays,_tmpReminderPeriod,_tmpSignPercentage,_tmpAttachmentSize,_tmpDocuments,_tmpSignerSetting,_tmpDocumentList,_tmpSignIdList,_tmpActions,_tmpAttachments,_tmpAllowedCloudProviders)
          _result.add(_item)
        }
        // The finished list is the block's value, and createLiveData delivers it to observers.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table at once; there is no per-row or per-request delete here.
   */
  public override fun delete() {
    // Without a WHERE clause the statement matches all rows, so running it on an already empty
    // table simply deletes nothing.
    val _sql: String = "DELETE FROM receiveddocumentdetail"
    // Runs on a writable connection inside a transaction, like insert, and blocks until done; the
    // change notifies the tracker, so observeReceivedDocuments then emits an empty list and
    // observeReceivedDocument emits null.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE to completion; a data-changing statement returns no rows, so
        // the result of step is not needed.
        _stmt.step()
      } finally {
        // The statement is closed whether or not the delete succeeds, so a failure does not leave
        // it open on the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Holds the class-level list of converters the database must supply for this class.
   */
  public companion object {
    /**
     * Returns an empty list because all seven converters are created by this class itself in its
     * fields, so nothing has to be provided from outside for these conversions.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
