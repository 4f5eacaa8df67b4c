/*
 * Builds and checks the SQLite schema for the SDK's Room database, and hands out one lazily
 * created DAO per accessor. Room calls createOpenDelegate to get a delegate for schema version 12.
 * Its createAllTables lays out seven tables plus a master row on a fresh file, onValidateSchema
 * compares each live table with the expected layout when Room needs to confirm the schema, and
 * onOpen starts invalidation tracking. The same seven table names appear in the DDL,
 * dropAllTables, createInvalidationTracker, clearAllTables and the validation blocks, so adding,
 * renaming or removing a table means editing all of them together. Every DAO is constructed with
 * this database object as its argument.
 */
package com.zoho.sign.sdk.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * The suppression silences unchecked-cast and deprecation warnings across the whole class body.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ZSSDKDatabase_Impl : ZSSDKDatabase() {
  /**
   * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls to the matching
   * getter still build a single UserDaoImpl bound to this database, and later calls reuse that
   * instance.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDaoImpl(this)
  }

  /**
   * Same pattern: one RecentColorsDaoImpl per database instance, built on first access through
   * getContactDao.
   */
  private val _recentColorsDao: Lazy<RecentColorsDao> = lazy {
    RecentColorsDaoImpl(this)
  }

  /**
   * Holds the ReceivedDocumentDao, which is a ReceivedDocumentDetailDaoImpl exposed through
   * getFormDao.
   */
  private val _formDao: Lazy<ReceivedDocumentDao> = lazy {
    ReceivedDocumentDetailDaoImpl(this)
  }

  /**
   * Built on the first call to getTemplateDao, which returns it typed as UserContactDao.
   */
  private val _contactDao: Lazy<UserContactDao> = lazy {
    UserContactDaoImpl(this)
  }

  /**
   * The RequestTypeDao here is a FolderConverters instance constructed with this database and
   * returned by getRecipientDao. getRequiredTypeConverterClasses reads converters from the same
   * class, so both places must change together if the implementation class changes.
   */
  private val _templateDao: Lazy<RequestTypeDao> = lazy {
    FolderConverters(this)
  }

  /**
   * RequestFolderDao backed by FolderDaoImpl, returned by getSettingsDao.
   */
  private val _settingsDao: Lazy<RequestFolderDao> = lazy {
    FolderDaoImpl(this)
  }

  /**
   * UserSettingsDao backed by UserSettingsDaoImpl, returned by getFieldDao.
   */
  private val _fieldDao: Lazy<UserSettingsDao> = lazy {
    UserSettingsDaoImpl(this)
  }

  /**
   * Returns the delegate that Room uses to create, open, migrate and validate the file. Room
   * compares the version passed here with the version stored in the file, and a lower stored
   * version is routed through migrations. The identity hash argument must match what
   * createAllTables writes into room_master_table.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, the identity hash and a second hash that Room also
    // accepts when checking an existing file. The first string reappears verbatim in the INSERT at
    // the end of createAllTables, so the two must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12,
        "142e140b4caa0621a6f39fe1cc1ec071", "2c455bc06832849416c1dac0dc9a5c41") {
      // Runs on a brand-new file. Each statement uses IF NOT EXISTS, so a table that already
      // exists is left untouched rather than causing an error. Column types, NOT NULL flags and
      // primary keys here must match the TableInfo built for the same table in onValidateSchema,
      // or validation reports a mismatch.
      public override fun createAllTables(connection: SQLiteConnection) {
        // User is keyed by ZUID, a non-null TEXT. The only other NOT NULL columns are the four
        // INTEGER columns and the seven userProfile_ columns. For example, inserting a row with a
        // null userProfile_email fails the NOT NULL constraint, while a null userEmail is
        // accepted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userEmail` TEXT, `paymentUrl` TEXT, `iamPhotoUrl` TEXT, `logoUrl` TEXT, `isOwner` INTEGER NOT NULL, `licenseType` TEXT, `branding` TEXT, `lastName` TEXT, `language` TEXT, `zsoid` TEXT, `isAdmin` INTEGER NOT NULL, `accountId` TEXT, `userId` TEXT, `documentsUsed` INTEGER NOT NULL, `photoUrl` TEXT, `noOfDocuments` INTEGER NOT NULL, `ZUID` TEXT NOT NULL, `firstName` TEXT, `profile` TEXT, `features` TEXT, `userProfile_email` TEXT NOT NULL, `userProfile_firstName` TEXT NOT NULL, `userProfile_lastName` TEXT NOT NULL, `userProfile_jobTitle` TEXT NOT NULL, `userProfile_company` TEXT NOT NULL, `userProfile_dateFormat` TEXT NOT NULL, `userProfile_timeZone` TEXT NOT NULL, PRIMARY KEY(`ZUID`))")
        // RecentColors uses its INTEGER columnNo as the primary key, so each column number holds
        // at most one row; the map column may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentColors` (`columnNo` INTEGER NOT NULL, `profileRecentColorMap` TEXT, PRIMARY KEY(`columnNo`))")
        // ReceivedDocumentDetail is keyed by myRequestId, not by the nullable requestId, so two
        // rows can share a requestId as long as their myRequestId values differ. The seven
        // time-like columns are INTEGER NOT NULL and signPercentage is the only REAL column. The
        // last five TEXT columns are NOT NULL, while documents and signerSetting are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ReceivedDocumentDetail` (`requestId` TEXT, `requestTypeId` TEXT, `myRequestId` TEXT NOT NULL, `actionId` TEXT, `ownerId` TEXT, `signId` TEXT, `folderId` TEXT, `requestName` TEXT, `requestTypeName` TEXT, `requesterName` TEXT, `ownerFirstName` TEXT, `ownerLastName` TEXT, `folderName` TEXT, `orgName` TEXT, `requestStatus` TEXT, `myStatus` TEXT, `requesterEmail` TEXT, `ownerEmail` TEXT, `recipientEmail` TEXT, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `requestedTime` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `expireBy` INTEGER NOT NULL, `validity` INTEGER NOT NULL, `actionType` TEXT, `verificationType` TEXT, `isHost` INTEGER NOT NULL, `isSelfSign` INTEGER NOT NULL, `isInProcess` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `isVerifyRecipient` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isEmailReminder` INTEGER NOT NULL, `isSameUser` INTEGER NOT NULL, `isManualSigningAllowed` INTEGER NOT NULL, `recipientPhoneNumber` TEXT, `privateNotes` TEXT, `notes` TEXT, `description` TEXT, `declineReason` TEXT, `expirationDays` INTEGER NOT NULL, `reminderPeriod` INTEGER NOT NULL, `signPercentage` REAL NOT NULL, `attachmentSize` INTEGER NOT NULL, `documents` TEXT, `signerSetting` TEXT, `documentList` TEXT NOT NULL, `signIdList` TEXT NOT NULL, `actions` TEXT NOT NULL, `attachments` TEXT NOT NULL, `allowedCloudProviders` TEXT NOT NULL, PRIMARY KEY(`myRequestId`))")
        // UserContact is keyed by email, so a second contact with the same address conflicts with
        // the first on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserContact` (`email` TEXT NOT NULL, `name` TEXT, `phoneNumber` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`email`))")
        // Type and, on the next line, Folder each have a single non-null TEXT key plus nullable
        // text columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`typeDescription` TEXT, `typeName` TEXT, `typeId` TEXT NOT NULL, PRIMARY KEY(`typeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`folderName` TEXT, `folderId` TEXT NOT NULL, PRIMARY KEY(`folderId`))")
        // UserSettings has an INTEGER primary key id, and every column is NOT NULL, including the
        // three redirection URL columns and predefinedReasons, so a row with any null value is
        // rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserSettings` (`id` INTEGER NOT NULL, `timeToCompleteInDays` INTEGER NOT NULL, `automaticReminderInDays` INTEGER NOT NULL, `isAutomaticReminderEnabled` INTEGER NOT NULL, `enforceAuthentication` INTEGER NOT NULL, `isSmsAuthenticationEnabled` INTEGER NOT NULL, `isEmailAuthenticationEnabled` INTEGER NOT NULL, `isOfflineAuthenticationEnabled` INTEGER NOT NULL, `isWhatsAppAuthenticationEnabled` INTEGER NOT NULL, `isKBAAuthenticationEnabled` INTEGER NOT NULL, `documentIdAdditionEnabled` INTEGER NOT NULL, `documentIdPageConfig` INTEGER NOT NULL, `documentIdPositionConfig` INTEGER NOT NULL, `sendCompletedDocumentToConfig` INTEGER NOT NULL, `sendCompletedDocumentAsConfig` INTEGER NOT NULL, `sendCompletionCertificateToConfig` INTEGER NOT NULL, `isAssignToSomeOneElseEnabled` INTEGER NOT NULL, `isSkipSigningEnabled` INTEGER NOT NULL, `isDownloadDocumentEnabled` INTEGER NOT NULL, `isEmailDocumentEnabled` INTEGER NOT NULL, `recipientAttachmentVisibilityConfig` INTEGER NOT NULL, `isRedirectionAllowed` INTEGER NOT NULL, `signingDocumentRedirectionUrl` TEXT NOT NULL, `decliningDocumentRedirectionUrl` TEXT NOT NULL, `skippingDocumentRedirectionUrl` TEXT NOT NULL, `isFreeLicense` INTEGER NOT NULL, `appendRequestId` INTEGER NOT NULL, `appendActionId` INTEGER NOT NULL, `emailSms` INTEGER NOT NULL, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, `emailWhatsApp` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `allowVisibleSignReason` INTEGER NOT NULL, `visibleSignEnabled` INTEGER NOT NULL, `allowCustomReason` INTEGER NOT NULL, `allowPredefinedVisibleSignReason` INTEGER NOT NULL, `predefinedReasons` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table sits outside the seven entity tables: dropAllTables does not drop it,
        // the invalidation tracker does not watch it and clearAllTables does not clear it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this again
        // overwrites the stored identity hash instead of adding a second row. The value matches
        // the delegate's first hash argument.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '142e140b4caa0621a6f39fe1cc1ec071')")
      }

      // Drops the seven entity tables and leaves room_master_table in place; IF EXISTS lets it run
      // on a partly built file. After a destructive reset, createAllTables rebuilds everything. A
      // table added to createAllTables must also be listed here, or its old copy survives the
      // reset and IF NOT EXISTS keeps its old layout.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `User`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentColors`")
        connection.execSQL("DROP TABLE IF EXISTS `ReceivedDocumentDetail`")
        connection.execSQL("DROP TABLE IF EXISTS `UserContact`")
        connection.execSQL("DROP TABLE IF EXISTS `Type`")
        connection.execSQL("DROP TABLE IF EXISTS `Folder`")
        connection.execSQL("DROP TABLE IF EXISTS `UserSettings`")
      }

      // Nothing extra happens after creation; the tables and the master row come entirely from
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Initialises the invalidation tracker on the opened connection, so writes to the tables
      // named in createInvalidationTracker can notify observers. Without this call, observable
      // queries would get no change signals.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before migrations run. None of the seven tables is
      // declared as an FTS table, and the shadow-table map in createInvalidationTracker is empty.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work follows migrations here; the structural check is done separately in
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected layout of each table with what TableInfo.read finds in the file, in
      // the same table order as createAllTables. The first mismatch returns false with a message
      // naming the table, its entity class and both layouts, and later tables are not checked.
      // Room treats a false result as an invalid schema and raises an error carrying that text.
      // Only when all seven tables match does the method return true.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Map keys are column names. Each Column carries the SQL type, the NOT NULL flag, the
        // column's position within the primary key (0 for none), no default value and a marker
        // saying the entry comes from the entity definition.
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUser.put("userEmail", TableInfo.Column("userEmail", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("paymentUrl", TableInfo.Column("paymentUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("iamPhotoUrl", TableInfo.Column("iamPhotoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isOwner", TableInfo.Column("isOwner", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("licenseType", TableInfo.Column("licenseType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("branding", TableInfo.Column("branding", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("language", TableInfo.Column("language", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("zsoid", TableInfo.Column("zsoid", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("isAdmin", TableInfo.Column("isAdmin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("accountId", TableInfo.Column("accountId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("documentsUsed", TableInfo.Column("documentsUsed", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("noOfDocuments", TableInfo.Column("noOfDocuments", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // ZUID is the only User column with primary key position 1, matching PRIMARY KEY(`ZUID`)
        // in createAllTables. If the file's User table used a different key column, ZUID would
        // read back with position 0 and equality would fail.
        _columnsUser.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("profile", TableInfo.Column("profile", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("features", TableInfo.Column("features", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // All seven userProfile_ columns are declared with the NOT NULL flag set to true,
        // mirroring TEXT NOT NULL in the DDL. Changing a flag on only one side makes validation
        // fail.
        _columnsUser.put("userProfile_email", TableInfo.Column("userProfile_email", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_firstName", TableInfo.Column("userProfile_firstName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_lastName", TableInfo.Column("userProfile_lastName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_jobTitle", TableInfo.Column("userProfile_jobTitle", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_company", TableInfo.Column("userProfile_company", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_dateFormat", TableInfo.Column("userProfile_dateFormat",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUser.put("userProfile_timeZone", TableInfo.Column("userProfile_timeZone", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema declares foreign keys or indices, so the expected side of each
        // comparison carries empty sets.
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        // TableInfo bundles the table name, columns, foreign keys and indices, and this object is
        // the expected side of the comparison.
        val _infoUser: TableInfo = TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser)
        // Reads the live User table from the connection. A missing table reads back with no
        // columns, which does not equal the expected map, so a lost table is reported as a
        // mismatch.
        val _existingUser: TableInfo = read(connection, "User")
        // Equality is structural over name, columns, foreign keys and indices, not over the CREATE
        // text. Because columns are compared as a map keyed by name, reordering columns in the DDL
        // alone does not change the outcome.
        if (!_infoUser.equals(_existingUser)) {
          // The message gives the table name and entity class, then an Expected/Found pair.
          // trimMargin strips everything up to each leading pipe, so the lines align when printed.
          return ValidationResult(false,
              """
              |User(com.zoho.sign.sdk.profile.entity.DatabaseUser).
              | Expected:
              |${_infoUser}
              | Found:
              |${_existingUser}
              """.trimMargin())
        }
        // RecentColors expects two columns, with columnNo as the sole key at position 1, declared
        // INTEGER NOT NULL.
        val _columnsRecentColors: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A primary key position of 1 with no other positive positions means a single-column key;
        // a composite key would number its columns 1, 2 and so on.
        _columnsRecentColors.put("columnNo", TableInfo.Column("columnNo", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentColors.put("profileRecentColorMap", TableInfo.Column("profileRecentColorMap",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentColors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentColors: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentColors: TableInfo = TableInfo("RecentColors", _columnsRecentColors,
            _foreignKeysRecentColors, _indicesRecentColors)
        val _existingRecentColors: TableInfo = read(connection, "RecentColors")
        if (!_infoRecentColors.equals(_existingRecentColors)) {
          return ValidationResult(false,
              """
              |RecentColors(com.zoho.sign.sdk.profile.entity.DatabaseRecentColors).
              | Expected:
              |${_infoRecentColors}
              | Found:
              |${_existingRecentColors}
              """.trimMargin())
        }
        // ReceivedDocumentDetail has the widest expected layout. Each put here needs a matching
        // column in its CREATE statement with the same type affinity and nullability.
        val _columnsReceivedDocumentDetail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReceivedDocumentDetail.put("requestId", TableInfo.Column("requestId", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requestTypeId", TableInfo.Column("requestTypeId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // myRequestId is the primary key at position 1 and NOT NULL, while requestId above is
        // nullable and not part of the key.
        _columnsReceivedDocumentDetail.put("myRequestId", TableInfo.Column("myRequestId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("actionId", TableInfo.Column("actionId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("ownerId", TableInfo.Column("ownerId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("signId", TableInfo.Column("signId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("folderId", TableInfo.Column("folderId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requestName", TableInfo.Column("requestName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requestTypeName", TableInfo.Column("requestTypeName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requesterName", TableInfo.Column("requesterName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("ownerFirstName", TableInfo.Column("ownerFirstName",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("ownerLastName", TableInfo.Column("ownerLastName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("folderName", TableInfo.Column("folderName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("orgName", TableInfo.Column("orgName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requestStatus", TableInfo.Column("requestStatus", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("myStatus", TableInfo.Column("myStatus", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requesterEmail", TableInfo.Column("requesterEmail",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("ownerEmail", TableInfo.Column("ownerEmail", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("recipientEmail", TableInfo.Column("recipientEmail",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("createdTime", TableInfo.Column("createdTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("modifiedTime", TableInfo.Column("modifiedTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("requestedTime", TableInfo.Column("requestedTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("signSubmittedTime", TableInfo.Column("signSubmittedTime",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("actionTime", TableInfo.Column("actionTime", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("expireBy", TableInfo.Column("expireBy", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("validity", TableInfo.Column("validity", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("actionType", TableInfo.Column("actionType", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("verificationType", TableInfo.Column("verificationType",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isHost", TableInfo.Column("isHost", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isSelfSign", TableInfo.Column("isSelfSign", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isInProcess", TableInfo.Column("isInProcess", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isExpired", TableInfo.Column("isExpired", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isSequential", TableInfo.Column("isSequential", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isVerifyRecipient",
            TableInfo.Column("isVerifyRecipient", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isBlocked", TableInfo.Column("isBlocked", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isEmailReminder", TableInfo.Column("isEmailReminder",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isSameUser", TableInfo.Column("isSameUser", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("isManualSigningAllowed",
            TableInfo.Column("isManualSigningAllowed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("recipientPhoneNumber",
            TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("privateNotes", TableInfo.Column("privateNotes", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("description", TableInfo.Column("description", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("declineReason", TableInfo.Column("declineReason", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("expirationDays", TableInfo.Column("expirationDays",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("reminderPeriod", TableInfo.Column("reminderPeriod",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // signPercentage is compared as REAL. Declaring it INTEGER in the DDL would change its
        // affinity and make equality fail.
        _columnsReceivedDocumentDetail.put("signPercentage", TableInfo.Column("signPercentage",
            "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("attachmentSize", TableInfo.Column("attachmentSize",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("documents", TableInfo.Column("documents", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("signerSetting", TableInfo.Column("signerSetting", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // From documentList through allowedCloudProviders, the TEXT columns are NOT NULL, unlike
        // documents and signerSetting just before them.
        _columnsReceivedDocumentDetail.put("documentList", TableInfo.Column("documentList", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("signIdList", TableInfo.Column("signIdList", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("actions", TableInfo.Column("actions", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("attachments", TableInfo.Column("attachments", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceivedDocumentDetail.put("allowedCloudProviders",
            TableInfo.Column("allowedCloudProviders", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // As with User, no foreign keys or indices are expected for this table.
        val _foreignKeysReceivedDocumentDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReceivedDocumentDetail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReceivedDocumentDetail: TableInfo = TableInfo("ReceivedDocumentDetail",
            _columnsReceivedDocumentDetail, _foreignKeysReceivedDocumentDetail,
            _indicesReceivedDocumentDetail)
        // Reads the file's actual ReceivedDocumentDetail layout for the comparison below.
        val _existingReceivedDocumentDetail: TableInfo = read(connection,
            "ReceivedDocumentDetail")
        // A mismatch here returns before UserContact, Type, Folder and UserSettings are examined,
        // so only this table appears in the message even if later tables also differ.
        if (!_infoReceivedDocumentDetail.equals(_existingReceivedDocumentDetail)) {
          return ValidationResult(false,
              """
              |ReceivedDocumentDetail(com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails).
              | Expected:
              |${_infoReceivedDocumentDetail}
              | Found:
              |${_existingReceivedDocumentDetail}
              """.trimMargin())
        }
        // UserContact expects four columns with email as the only key. isSelected is INTEGER NOT
        // NULL, while name and phoneNumber may be null.
        val _columnsUserContact: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserContact.put("email", TableInfo.Column("email", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContact.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContact.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContact.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserContact: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserContact: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserContact: TableInfo = TableInfo("UserContact", _columnsUserContact,
            _foreignKeysUserContact, _indicesUserContact)
        val _existingUserContact: TableInfo = read(connection, "UserContact")
        if (!_infoUserContact.equals(_existingUserContact)) {
          return ValidationResult(false,
              """
              |UserContact(com.zoho.sign.sdk.database.DatabaseUserContact).
              | Expected:
              |${_infoUserContact}
              | Found:
              |${_existingUserContact}
              """.trimMargin())
        }
        // Type expects three columns keyed by typeId.
        val _columnsType: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsType.put("typeDescription", TableInfo.Column("typeDescription", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsType.put("typeName", TableInfo.Column("typeName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // typeId has key position 1 and NOT NULL, matching PRIMARY KEY(`typeId`) in the DDL.
        _columnsType.put("typeId", TableInfo.Column("typeId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoType: TableInfo = TableInfo("Type", _columnsType, _foreignKeysType, _indicesType)
        val _existingType: TableInfo = read(connection, "Type")
        if (!_infoType.equals(_existingType)) {
          return ValidationResult(false,
              """
              |Type(com.zoho.sign.sdk.database.DatabaseRequestType).
              | Expected:
              |${_infoType}
              | Found:
              |${_existingType}
              """.trimMargin())
        }
        // Folder expects two columns keyed by folderId.
        val _columnsFolder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFolder.put("folderName", TableInfo.Column("folderName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFolder.put("folderId", TableInfo.Column("folderId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFolder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFolder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFolder: TableInfo = TableInfo("Folder", _columnsFolder, _foreignKeysFolder,
            _indicesFolder)
        val _existingFolder: TableInfo = read(connection, "Folder")
        if (!_infoFolder.equals(_existingFolder)) {
          return ValidationResult(false,
              """
              |Folder(com.zoho.sign.sdk.database.DatabaseRequestFolder).
              | Expected:
              |${_infoFolder}
              | Found:
              |${_existingFolder}
              """.trimMargin())
        }
        // UserSettings expects every column to be NOT NULL, with id as the single INTEGER key.
        val _columnsUserSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the only column here with a non-zero key position.
        _columnsUserSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("timeToCompleteInDays", TableInfo.Column("timeToCompleteInDays",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("automaticReminderInDays", TableInfo.Column("automaticReminderInDays",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isAutomaticReminderEnabled",
            TableInfo.Column("isAutomaticReminderEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("enforceAuthentication", TableInfo.Column("enforceAuthentication",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isSmsAuthenticationEnabled",
            TableInfo.Column("isSmsAuthenticationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isEmailAuthenticationEnabled",
            TableInfo.Column("isEmailAuthenticationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isOfflineAuthenticationEnabled",
            TableInfo.Column("isOfflineAuthenticationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isWhatsAppAuthenticationEnabled",
            TableInfo.Column("isWhatsAppAuthenticationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isKBAAuthenticationEnabled",
            TableInfo.Column("isKBAAuthenticationEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("documentIdAdditionEnabled",
            TableInfo.Column("documentIdAdditionEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("documentIdPageConfig", TableInfo.Column("documentIdPageConfig",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("documentIdPositionConfig",
            TableInfo.Column("documentIdPositionConfig", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("sendCompletedDocumentToConfig",
            TableInfo.Column("sendCompletedDocumentToConfig", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("sendCompletedDocumentAsConfig",
            TableInfo.Column("sendCompletedDocumentAsConfig", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("sendCompletionCertificateToConfig",
            TableInfo.Column("sendCompletionCertificateToConfig", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isAssignToSomeOneElseEnabled",
            TableInfo.Column("isAssignToSomeOneElseEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isSkipSigningEnabled", TableInfo.Column("isSkipSigningEnabled",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isDownloadDocumentEnabled",
            TableInfo.Column("isDownloadDocumentEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isEmailDocumentEnabled", TableInfo.Column("isEmailDocumentEnabled",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("recipientAttachmentVisibilityConfig",
            TableInfo.Column("recipientAttachmentVisibilityConfig", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isRedirectionAllowed", TableInfo.Column("isRedirectionAllowed",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The three redirection URL columns are TEXT NOT NULL, so a settings row cannot hold NULL
        // for any of them.
        _columnsUserSettings.put("signingDocumentRedirectionUrl",
            TableInfo.Column("signingDocumentRedirectionUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("decliningDocumentRedirectionUrl",
            TableInfo.Column("decliningDocumentRedirectionUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("skippingDocumentRedirectionUrl",
            TableInfo.Column("skippingDocumentRedirectionUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isFreeLicense", TableInfo.Column("isFreeLicense", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("appendRequestId", TableInfo.Column("appendRequestId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("appendActionId", TableInfo.Column("appendActionId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("emailSms", TableInfo.Column("emailSms", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("sms", TableInfo.Column("sms", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("email", TableInfo.Column("email", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("emailWhatsApp", TableInfo.Column("emailWhatsApp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("isSequential", TableInfo.Column("isSequential", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("allowVisibleSignReason",
            TableInfo.Column("allowVisibleSignReason", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("visibleSignEnabled", TableInfo.Column("visibleSignEnabled",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("allowCustomReason", TableInfo.Column("allowCustomReason",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("allowPredefinedVisibleSignReason",
            TableInfo.Column("allowPredefinedVisibleSignReason", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserSettings.put("predefinedReasons", TableInfo.Column("predefinedReasons", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // As with the other tables, empty foreign-key and index sets are expected.
        val _foreignKeysUserSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserSettings: TableInfo = TableInfo("UserSettings", _columnsUserSettings,
            _foreignKeysUserSettings, _indicesUserSettings)
        // This is the last table read, and its result decides whether the method reaches the
        // success return.
        val _existingUserSettings: TableInfo = read(connection, "UserSettings")
        if (!_infoUserSettings.equals(_existingUserSettings)) {
          return ValidationResult(false,
              """
              |UserSettings(com.zoho.sign.sdk.database.DatabaseUserSettings).
              | Expected:
              |${_infoUserSettings}
              | Found:
              |${_existingUserSettings}
              """.trimMargin())
        }
        // Reached only when all seven tables compare equal; the null second argument means no
        // error message.
        return ValidationResult(true, null)
      }
    }
    // A new delegate object is returned on each call.
    return _openDelegate
  }

  /**
   * Lists the tables whose writes Room watches. The empty maps mean there are no FTS shadow tables
   * and no views, so a change is reported only for the named table itself.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match the tables in createAllTables exactly. A table left out here would
    // not trigger refreshes of observable queries that read from it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "User", "RecentColors", "ReceivedDocumentDetail", "UserContact", "Type", "Folder", "UserSettings")
  }

  /**
   * Deletes all rows from the seven entity tables while keeping their structure. room_master_table
   * is not listed, so the stored identity hash survives a clear.
   */
  public override fun clearAllTables() {
    // false is passed as the foreign-key flag, consistent with every table in onValidateSchema
    // having an empty foreign-key set.
    super.performClear(false, "User", "RecentColors", "ReceivedDocumentDetail", "UserContact",
        "Type", "Folder", "UserSettings")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports as required, so
   * Room can check that matching converter instances were supplied when the database is built.
   * Each entry pairs an interface with the same class that the lazy field for that interface
   * constructs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserDao::class, UserDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(RecentColorsDao::class, RecentColorsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ReceivedDocumentDao::class,
        ReceivedDocumentDetailDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(UserContactDao::class, UserContactDaoImpl.getRequiredConverters())
    // RequestTypeDao's entry comes from FolderConverters, the class that _templateDao constructs,
    // which keeps the converter lookup aligned with the instance handed out.
    _typeConvertersMap.put(RequestTypeDao::class, FolderConverters.getRequiredConverters())
    _typeConvertersMap.put(RequestFolderDao::class, FolderDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(UserSettingsDao::class, UserSettingsDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are required, so the set is returned empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No automatic migrations are defined, so bringing an older file to version 12 depends on the
   * migrations or fallback configured where the database is built. The spec map argument is not
   * read.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the UserDao, creating it on the first call; repeated calls return the same object.
   */
  public override fun getDocumentDao(): UserDao = _userDao.value

  /**
   * getContactDao returns the RecentColorsDao held in _recentColorsDao.
   */
  public override fun getContactDao(): RecentColorsDao = _recentColorsDao.value

  /**
   * getFormDao returns the ReceivedDocumentDao held in _formDao.
   */
  public override fun getFormDao(): ReceivedDocumentDao = _formDao.value

  /**
   * getTemplateDao returns the UserContactDao held in _contactDao.
   */
  public override fun getTemplateDao(): UserContactDao = _contactDao.value

  /**
   * getRecipientDao returns the RequestTypeDao held in _templateDao, which is the FolderConverters
   * instance.
   */
  public override fun getRecipientDao(): RequestTypeDao = _templateDao.value

  /**
   * getSettingsDao returns the RequestFolderDao held in _settingsDao.
   */
  public override fun getSettingsDao(): RequestFolderDao = _settingsDao.value

  /**
   * getFieldDao returns the UserSettingsDao held in _fieldDao. Like the other accessors, it is
   * created lazily and shared for the life of this database object.
   */
  public override fun getFieldDao(): UserSettingsDao = _fieldDao.value
}
