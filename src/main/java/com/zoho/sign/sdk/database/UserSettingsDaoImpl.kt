/*
 * Stores and loads user settings in the UserSettings table of a Room database, converting each of
 * its 38 columns to and from a DatabaseUserSettings object. A full object is written through an
 * insert-or-replace adapter built once in init, while two UPDATE statements each overwrite a fixed
 * subset of columns and leave the rest alone. Reads run the same SELECT in two ways:
 * getUserSettings blocks once for a snapshot, and observeUserSettings returns a LiveData that
 * reruns the query whenever the table is invalidated. Every path goes through the one RoomDatabase
 * kept in __db. Booleans are stored as 1 or 0 and integers as longs, and the read side reverses
 * both conversions column by column.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * The suppressions cover the underscore-prefixed local and field names used throughout, which
 * would otherwise raise naming warnings, and the unchecked-cast checks.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
internal class UserSettingsDaoImpl(
    __db: RoomDatabase,
) : UserSettingsDao {
  /**
   * The single database handle shared by the adapter, both readers and both updaters; every
   * connection used below is obtained through it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each saveUserSettings call, so the INSERT text and the
   * binding code are not rebuilt per save.
   */
  private val __insertAdapterOfDatabaseUserSettings: EntityInsertAdapter<DatabaseUserSettings>

  init {
    // The constructor parameter has the same name as the field, so the explicit this is what makes
    // the field, rather than the parameter, receive the value.
    this.__db = __db
    // The adapter pairs the statement text from createQuery with bind, which fills its
    // placeholders from one entity; insert then runs the prepared statement on the connection it
    // is given.
    this.__insertAdapterOfDatabaseUserSettings = object : EntityInsertAdapter<DatabaseUserSettings>() {
      // Lists 38 columns and 38 placeholders, and the position of each column here must match the
      // index used in bind below. For example, column 23 is signingDocumentRedirectionUrl and bind
      // fills index 23 with that field; reordering only one side would store values in the wrong
      // columns. OR REPLACE means that a new row which clashes with an existing row on a unique or
      // primary-key constraint deletes that row and takes its place, so saving again replaces the
      // stored settings rather than failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserSettings` (`id`,`timeToCompleteInDays`,`automaticReminderInDays`,`isAutomaticReminderEnabled`,`enforceAuthentication`,`isSmsAuthenticationEnabled`,`isEmailAuthenticationEnabled`,`isOfflineAuthenticationEnabled`,`isWhatsAppAuthenticationEnabled`,`isKBAAuthenticationEnabled`,`documentIdAdditionEnabled`,`documentIdPageConfig`,`documentIdPositionConfig`,`sendCompletedDocumentToConfig`,`sendCompletedDocumentAsConfig`,`sendCompletionCertificateToConfig`,`isAssignToSomeOneElseEnabled`,`isSkipSigningEnabled`,`isDownloadDocumentEnabled`,`isEmailDocumentEnabled`,`recipientAttachmentVisibilityConfig`,`isRedirectionAllowed`,`signingDocumentRedirectionUrl`,`decliningDocumentRedirectionUrl`,`skippingDocumentRedirectionUrl`,`isFreeLicense`,`appendRequestId`,`appendActionId`,`emailSms`,`sms`,`email`,`emailWhatsApp`,`isSequential`,`allowVisibleSignReason`,`visibleSignEnabled`,`allowCustomReason`,`allowPredefinedVisibleSignReason`,`predefinedReasons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding indices start at 1, following SQLite, not at 0.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUserSettings) {
        // Integer fields are widened to Long because the statement binds whole numbers only as
        // 64-bit values.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timeToCompleteInDays.toLong())
        statement.bindLong(3, entity.automaticReminderInDays.toLong())
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        val _tmp: Int = if (entity.isAutomaticReminderEnabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.enforceAuthentication) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isSmsAuthenticationEnabled) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isEmailAuthenticationEnabled) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isOfflineAuthenticationEnabled) 1 else 0
        statement.bindLong(8, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isWhatsAppAuthenticationEnabled) 1 else 0
        statement.bindLong(9, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.isKBAAuthenticationEnabled) 1 else 0
        statement.bindLong(10, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.documentIdAdditionEnabled) 1 else 0
        statement.bindLong(11, _tmp_7.toLong())
        // These configuration values are stored as plain integers with no mapping, so whatever Int
        // the entity holds is written unchanged.
        statement.bindLong(12, entity.documentIdPageConfig.toLong())
        statement.bindLong(13, entity.documentIdPositionConfig.toLong())
        statement.bindLong(14, entity.sendCompletedDocumentToConfig.toLong())
        statement.bindLong(15, entity.sendCompletedDocumentAsConfig.toLong())
        statement.bindLong(16, entity.sendCompletionCertificateToConfig.toLong())
        val _tmp_8: Int = if (entity.isAssignToSomeOneElseEnabled) 1 else 0
        statement.bindLong(17, _tmp_8.toLong())
        val _tmp_9: Int = if (entity.isSkipSigningEnabled) 1 else 0
        statement.bindLong(18, _tmp_9.toLong())
        val _tmp_10: Int = if (entity.isDownloadDocumentEnabled) 1 else 0
        statement.bindLong(19, _tmp_10.toLong())
        val _tmp_11: Int = if (entity.isEmailDocumentEnabled) 1 else 0
        statement.bindLong(20, _tmp_11.toLong())
        // Index 21 sits between the boolean flags because the binding order follows the column
        // list in the INSERT, not the type of the field.
        statement.bindLong(21, entity.recipientAttachmentVisibilityConfig.toLong())
        val _tmp_12: Int = if (entity.isRedirectionAllowed) 1 else 0
        statement.bindLong(22, _tmp_12.toLong())
        // Text columns are bound with bindText; the three redirection URLs fill indexes 23 to 25
        // in the same order as the column list.
        statement.bindText(23, entity.signingDocumentRedirectionUrl)
        statement.bindText(24, entity.decliningDocumentRedirectionUrl)
        statement.bindText(25, entity.skippingDocumentRedirectionUrl)
        val _tmp_13: Int = if (entity.isFreeLicense) 1 else 0
        statement.bindLong(26, _tmp_13.toLong())
        val _tmp_14: Int = if (entity.appendRequestId) 1 else 0
        statement.bindLong(27, _tmp_14.toLong())
        val _tmp_15: Int = if (entity.appendActionId) 1 else 0
        statement.bindLong(28, _tmp_15.toLong())
        val _tmp_16: Int = if (entity.emailSms) 1 else 0
        statement.bindLong(29, _tmp_16.toLong())
        val _tmp_17: Int = if (entity.sms) 1 else 0
        statement.bindLong(30, _tmp_17.toLong())
        val _tmp_18: Int = if (entity.email) 1 else 0
        statement.bindLong(31, _tmp_18.toLong())
        val _tmp_19: Int = if (entity.emailWhatsApp) 1 else 0
        statement.bindLong(32, _tmp_19.toLong())
        val _tmp_20: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(33, _tmp_20.toLong())
        val _tmp_21: Int = if (entity.allowVisibleSignReason) 1 else 0
        statement.bindLong(34, _tmp_21.toLong())
        val _tmp_22: Int = if (entity.visibleSignEnabled) 1 else 0
        statement.bindLong(35, _tmp_22.toLong())
        val _tmp_23: Int = if (entity.allowCustomReason) 1 else 0
        statement.bindLong(36, _tmp_23.toLong())
        val _tmp_24: Int = if (entity.allowPredefinedVisibleSignReason) 1 else 0
        statement.bindLong(37, _tmp_24.toLong())
        // Index 38 is the last placeholder, so every column named in the INSERT is bound before
        // insert runs the statement.
        statement.bindText(38, entity.predefinedReasons)
      }
    }
  }

  /**
   * Writes the whole entity through the shared adapter, so every one of the 38 columns takes the
   * value from userSettings.
   */
  public override fun saveUserSettings(userSettings: DatabaseUserSettings) {
    // The flags ask for a writable connection (not read-only) and a transaction, so the insert or
    // replace is applied in full or not at all, and the caller's thread blocks until it finishes.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseUserSettings.insert(_connection, userSettings)
    }
  }

  /**
   * The returned LiveData emits null when the table has no row, and otherwise a fresh
   * DatabaseUserSettings each time the query reruns after a change to UserSettings.
   */
  public override fun observeUserSettings(): LiveData<DatabaseUserSettings?> {
    // The query has no WHERE or ORDER BY, so when more than one row exists, the row mapped is
    // whichever one SQLite returns first.
    val _sql: String = "SELECT * FROM UserSettings"
    // Naming the UserSettings table makes the invalidation tracker rerun the lambda after any
    // write to that table, including saveUserSettings and both update methods; false means the
    // query runs without a surrounding transaction.
    return __db.invalidationTracker.createLiveData(arrayOf<String>("UserSettings"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when a column lookup or a read throws.
      try {
        // Each index is looked up by column name and not assumed from the declaration order;
        // getColumnIndexOrThrow throws if a name is missing from the result, so a table that lacks
        // any of the 38 columns fails before any value is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeToCompleteInDays: Int = getColumnIndexOrThrow(_stmt, "timeToCompleteInDays")
        val _columnIndexOfAutomaticReminderInDays: Int = getColumnIndexOrThrow(_stmt, "automaticReminderInDays")
        val _columnIndexOfIsAutomaticReminderEnabled: Int = getColumnIndexOrThrow(_stmt, "isAutomaticReminderEnabled")
        val _columnIndexOfEnforceAuthentication: Int = getColumnIndexOrThrow(_stmt, "enforceAuthentication")
        val _columnIndexOfIsSmsAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt, "isSmsAuthenticationEnabled")
        val _columnIndexOfIsEmailAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt, "isEmailAuthenticationEnabled")
        val _columnIndexOfIsOfflineAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt, "isOfflineAuthenticationEnabled")
        val _columnIndexOfIsWhatsAppAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt, "isWhatsAppAuthenticationEnabled")
        val _columnIndexOfIsKBAAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt, "isKBAAuthenticationEnabled")
        val _columnIndexOfDocumentIdAdditionEnabled: Int = getColumnIndexOrThrow(_stmt, "documentIdAdditionEnabled")
        val _columnIndexOfDocumentIdPageConfig: Int = getColumnIndexOrThrow(_stmt, "documentIdPageConfig")
        val _columnIndexOfDocumentIdPositionConfig: Int = getColumnIndexOrThrow(_stmt, "documentIdPositionConfig")
        val _columnIndexOfSendCompletedDocumentToConfig: Int = getColumnIndexOrThrow(_stmt, "sendCompletedDocumentToConfig")
        val _columnIndexOfSendCompletedDocumentAsConfig: Int = getColumnIndexOrThrow(_stmt, "sendCompletedDocumentAsConfig")
        val _columnIndexOfSendCompletionCertificateToConfig: Int = getColumnIndexOrThrow(_stmt, "sendCompletionCertificateToConfig")
        val _columnIndexOfIsAssignToSomeOneElseEnabled: Int = getColumnIndexOrThrow(_stmt, "isAssignToSomeOneElseEnabled")
        val _columnIndexOfIsSkipSigningEnabled: Int = getColumnIndexOrThrow(_stmt, "isSkipSigningEnabled")
        val _columnIndexOfIsDownloadDocumentEnabled: Int = getColumnIndexOrThrow(_stmt, "isDownloadDocumentEnabled")
        val _columnIndexOfIsEmailDocumentEnabled: Int = getColumnIndexOrThrow(_stmt, "isEmailDocumentEnabled")
        val _columnIndexOfRecipientAttachmentVisibilityConfig: Int = getColumnIndexOrThrow(_stmt, "recipientAttachmentVisibilityConfig")
        val _columnIndexOfIsRedirectionAllowed: Int = getColumnIndexOrThrow(_stmt, "isRedirectionAllowed")
        val _columnIndexOfSigningDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt, "signingDocumentRedirectionUrl")
        val _columnIndexOfDecliningDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt, "decliningDocumentRedirectionUrl")
        val _columnIndexOfSkippingDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt, "skippingDocumentRedirectionUrl")
        val _columnIndexOfIsFreeLicense: Int = getColumnIndexOrThrow(_stmt, "isFreeLicense")
        val _columnIndexOfAppendRequestId: Int = getColumnIndexOrThrow(_stmt, "appendRequestId")
        val _columnIndexOfAppendActionId: Int = getColumnIndexOrThrow(_stmt, "appendActionId")
        val _columnIndexOfEmailSms: Int = getColumnIndexOrThrow(_stmt, "emailSms")
        val _columnIndexOfSms: Int = getColumnIndexOrThrow(_stmt, "sms")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEmailWhatsApp: Int = getColumnIndexOrThrow(_stmt, "emailWhatsApp")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfAllowVisibleSignReason: Int = getColumnIndexOrThrow(_stmt, "allowVisibleSignReason")
        val _columnIndexOfVisibleSignEnabled: Int = getColumnIndexOrThrow(_stmt, "visibleSignEnabled")
        val _columnIndexOfAllowCustomReason: Int = getColumnIndexOrThrow(_stmt, "allowCustomReason")
        val _columnIndexOfAllowPredefinedVisibleSignReason: Int = getColumnIndexOrThrow(_stmt, "allowPredefinedVisibleSignReason")
        val _columnIndexOfPredefinedReasons: Int = getColumnIndexOrThrow(_stmt, "predefinedReasons")
        // Assigned exactly once on either branch below, which lets it be a val even though its
        // value depends on step.
        val _result: DatabaseUserSettings?
        if (_stmt.step()) {
          // Only reached when step reported a row; a single step reads only the first row of the
          // result.
          val _tmpId: Int
          // Values are read as Long and narrowed to Int, which keeps only the low 32 bits; a
          // stored 4294967301 (2^32 + 5) would come back as 5.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeToCompleteInDays: Int
          _tmpTimeToCompleteInDays = _stmt.getLong(_columnIndexOfTimeToCompleteInDays).toInt()
          val _tmpAutomaticReminderInDays: Int
          _tmpAutomaticReminderInDays = _stmt.getLong(_columnIndexOfAutomaticReminderInDays).toInt()
          val _tmpIsAutomaticReminderEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutomaticReminderEnabled).toInt()
          // Any non-zero value maps to true, so a stored 2 or -1 reads as true, just as 1 does.
          _tmpIsAutomaticReminderEnabled = _tmp != 0
          val _tmpEnforceAuthentication: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnforceAuthentication).toInt()
          _tmpEnforceAuthentication = _tmp_1 != 0
          val _tmpIsSmsAuthenticationEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSmsAuthenticationEnabled).toInt()
          _tmpIsSmsAuthenticationEnabled = _tmp_2 != 0
          val _tmpIsEmailAuthenticationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEmailAuthenticationEnabled).toInt()
          _tmpIsEmailAuthenticationEnabled = _tmp_3 != 0
          val _tmpIsOfflineAuthenticationEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsOfflineAuthenticationEnabled).toInt()
          _tmpIsOfflineAuthenticationEnabled = _tmp_4 != 0
          val _tmpIsWhatsAppAuthenticationEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsWhatsAppAuthenticationEnabled).toInt()
          _tmpIsWhatsAppAuthenticationEnabled = _tmp_5 != 0
          val _tmpIsKBAAuthenticationEnabled: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsKBAAuthenticationEnabled).toInt()
          _tmpIsKBAAuthenticationEnabled = _tmp_6 != 0
          val _tmpDocumentIdAdditionEnabled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfDocumentIdAdditionEnabled).toInt()
          _tmpDocumentIdAdditionEnabled = _tmp_7 != 0
          val _tmpDocumentIdPageConfig: Int
          _tmpDocumentIdPageConfig = _stmt.getLong(_columnIndexOfDocumentIdPageConfig).toInt()
          val _tmpDocumentIdPositionConfig: Int
          _tmpDocumentIdPositionConfig = _stmt.getLong(_columnIndexOfDocumentIdPositionConfig).toInt()
          val _tmpSendCompletedDocumentToConfig: Int
          _tmpSendCompletedDocumentToConfig = _stmt.getLong(_columnIndexOfSendCompletedDocumentToConfig).toInt()
          val _tmpSendCompletedDocumentAsConfig: Int
          _tmpSendCompletedDocumentAsConfig = _stmt.getLong(_columnIndexOfSendCompletedDocumentAsConfig).toInt()
          val _tmpSendCompletionCertificateToConfig: Int
          _tmpSendCompletionCertificateToConfig = _stmt.getLong(_columnIndexOfSendCompletionCertificateToConfig).toInt()
          val _tmpIsAssignToSomeOneElseEnabled: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAssignToSomeOneElseEnabled).toInt()
          _tmpIsAssignToSomeOneElseEnabled = _tmp_8 != 0
          val _tmpIsSkipSigningEnabled: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsSkipSigningEnabled).toInt()
          _tmpIsSkipSigningEnabled = _tmp_9 != 0
          val _tmpIsDownloadDocumentEnabled: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDownloadDocumentEnabled).toInt()
          _tmpIsDownloadDocumentEnabled = _tmp_10 != 0
          val _tmpIsEmailDocumentEnabled: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsEmailDocumentEnabled).toInt()
          _tmpIsEmailDocumentEnabled = _tmp_11 != 0
          val _tmpRecipientAttachmentVisibilityConfig: Int
          _tmpRecipientAttachmentVisibilityConfig = _stmt.getLong(_columnIndexOfRecipientAttachmentVisibilityConfig).toInt()
          val _tmpIsRedirectionAllowed: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsRedirectionAllowed).toInt()
          _tmpIsRedirectionAllowed = _tmp_12 != 0
          val _tmpSigningDocumentRedirectionUrl: String
          // Text columns are read with getText and assigned to non-null String locals, matching
          // the non-null fields the constructor receives.
          _tmpSigningDocumentRedirectionUrl = _stmt.getText(_columnIndexOfSigningDocumentRedirectionUrl)
          val _tmpDecliningDocumentRedirectionUrl: String
          _tmpDecliningDocumentRedirectionUrl = _stmt.getText(_columnIndexOfDecliningDocumentRedirectionUrl)
          val _tmpSkippingDocumentRedirectionUrl: String
          _tmpSkippingDocumentRedirectionUrl = _stmt.getText(_columnIndexOfSkippingDocumentRedirectionUrl)
          val _tmpIsFreeLicense: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfIsFreeLicense).toInt()
          _tmpIsFreeLicense = _tmp_13 != 0
          val _tmpAppendRequestId: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAppendRequestId).toInt()
          _tmpAppendRequestId = _tmp_14 != 0
          val _tmpAppendActionId: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAppendActionId).toInt()
          _tmpAppendActionId = _tmp_15 != 0
          val _tmpEmailSms: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfEmailSms).toInt()
          _tmpEmailSms = _tmp_16 != 0
          val _tmpSms: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfSms).toInt()
          _tmpSms = _tmp_17 != 0
          val _tmpEmail: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfEmail).toInt()
          _tmpEmail = _tmp_18 != 0
          val _tmpEmailWhatsApp: Boolean
          val _tmp_19: Int
          _tmp_19 = _stmt.getLong(_columnIndexOfEmailWhatsApp).toInt()
          _tmpEmailWhatsApp = _tmp_19 != 0
          val _tmpIsSequential: Boolean
          val _tmp_20: Int
          _tmp_20 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_20 != 0
          val _tmpAllowVisibleSignReason: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(_columnIndexOfAllowVisibleSignReason).toInt()
          _tmpAllowVisibleSignReason = _tmp_21 != 0
          val _tmpVisibleSignEnabled: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfVisibleSignEnabled).toInt()
          _tmpVisibleSignEnabled = _tmp_22 != 0
          val _tmpAllowCustomReason: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfAllowCustomReason).toInt()
          _tmpAllowCustomReason = _tmp_23 != 0
          val _tmpAllowPredefinedVisibleSignReason: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfAllowPredefinedVisibleSignReason).toInt()
          _tmpAllowPredefinedVisibleSignReason = _tmp_24 != 0
          val _tmpPredefinedReasons: String
          _tmpPredefinedReasons = _stmt.getText(_columnIndexOfPredefinedReasons)
          // Constructor arguments are passed by position in the same order as the INSERT columns,
          // so adding or reordering a field in DatabaseUserSettings must be matched here, in the
          // adapter and in getUserSettings.
          _result = DatabaseUserSettings(_tmpId,_tmpTimeToCompleteInDays,_tmpAutomaticReminderInDays,_tmpIsAutomaticReminderEnabled,_tmpEnforceAuthentication,_tmpIsSmsAuthenticationEnabled,_tmpIsEmailAuthenticationEnabled,_tmpIsOfflineAuthenticationEnabled,_tmpIsWhatsAppAuthenticationEnabled,_tmpIsKBAAuthenticationEnabled,_tmpDocumentIdAdditionEnabled,_tmpDocumentIdPageConfig,_tmpDocumentIdPositionConfig,_tmpSendCompletedDocumentToConfig,_tmpSendCompletedDocumentAsConfig,_tmpSendCompletionCertificateToConfig,_tmpIsAssignToSomeOneElseEnabled,_tmpIsSkipSigningEnabled,_tmpIsDownloadDocumentEnabled,_tmpIsEmailDocumentEnabled,_tmpRecipientAttachmentVisibilityConfig,_tmpIsRedirectionAllowed,_tmpSigningDocumentRedirectionUrl,_tmpDecliningDocumentRedirectionUrl,_tmpSkippingDocumentRedirectionUrl,_tmpIsFreeLicense,_tmpAppendRequestId,_tmpAppendActionId,_tmpEmailSms,_tmpSms,_tmpEmail,_tmpEmailWhatsApp,_tmpIsSequential,_tmpAllowVisibleSignReason,_tmpVisibleSignEnabled,_tmpAllowCustomReason,_tmpAllowPredefinedVisibleSignReason,_tmpPredefinedReasons)
        } else {
          // An empty table yields null, not an exception, so observers must handle the case where
          // nothing has been saved yet.
          _result = null
        }
        _result
      } finally {
        // Closing releases the prepared statement whether the mapping succeeded, returned null, or
        // threw.
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as observeUserSettings, run once on the calling thread; it returns null
   * when the table is empty.
   */
  public override fun getUserSettings(): DatabaseUserSettings? {
    val _sql: String = "SELECT * FROM UserSettings"
    // The flags ask for a read-only connection and no transaction, since the method runs one
    // SELECT and changes nothing.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved by name on each call; a missing column throws here, before any row
        // is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeToCompleteInDays: Int = getColumnIndexOrThrow(_stmt, "timeToCompleteInDays")
        val _columnIndexOfAutomaticReminderInDays: Int = getColumnIndexOrThrow(_stmt,
            "automaticReminderInDays")
        val _columnIndexOfIsAutomaticReminderEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isAutomaticReminderEnabled")
        val _columnIndexOfEnforceAuthentication: Int = getColumnIndexOrThrow(_stmt,
            "enforceAuthentication")
        val _columnIndexOfIsSmsAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isSmsAuthenticationEnabled")
        val _columnIndexOfIsEmailAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isEmailAuthenticationEnabled")
        val _columnIndexOfIsOfflineAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isOfflineAuthenticationEnabled")
        val _columnIndexOfIsWhatsAppAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isWhatsAppAuthenticationEnabled")
        val _columnIndexOfIsKBAAuthenticationEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isKBAAuthenticationEnabled")
        val _columnIndexOfDocumentIdAdditionEnabled: Int = getColumnIndexOrThrow(_stmt,
            "documentIdAdditionEnabled")
        val _columnIndexOfDocumentIdPageConfig: Int = getColumnIndexOrThrow(_stmt,
            "documentIdPageConfig")
        val _columnIndexOfDocumentIdPositionConfig: Int = getColumnIndexOrThrow(_stmt,
            "documentIdPositionConfig")
        val _columnIndexOfSendCompletedDocumentToConfig: Int = getColumnIndexOrThrow(_stmt,
            "sendCompletedDocumentToConfig")
        val _columnIndexOfSendCompletedDocumentAsConfig: Int = getColumnIndexOrThrow(_stmt,
            "sendCompletedDocumentAsConfig")
        val _columnIndexOfSendCompletionCertificateToConfig: Int = getColumnIndexOrThrow(_stmt,
            "sendCompletionCertificateToConfig")
        val _columnIndexOfIsAssignToSomeOneElseEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isAssignToSomeOneElseEnabled")
        val _columnIndexOfIsSkipSigningEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isSkipSigningEnabled")
        val _columnIndexOfIsDownloadDocumentEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isDownloadDocumentEnabled")
        val _columnIndexOfIsEmailDocumentEnabled: Int = getColumnIndexOrThrow(_stmt,
            "isEmailDocumentEnabled")
        val _columnIndexOfRecipientAttachmentVisibilityConfig: Int = getColumnIndexOrThrow(_stmt,
            "recipientAttachmentVisibilityConfig")
        val _columnIndexOfIsRedirectionAllowed: Int = getColumnIndexOrThrow(_stmt,
            "isRedirectionAllowed")
        val _columnIndexOfSigningDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt,
            "signingDocumentRedirectionUrl")
        val _columnIndexOfDecliningDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt,
            "decliningDocumentRedirectionUrl")
        val _columnIndexOfSkippingDocumentRedirectionUrl: Int = getColumnIndexOrThrow(_stmt,
            "skippingDocumentRedirectionUrl")
        val _columnIndexOfIsFreeLicense: Int = getColumnIndexOrThrow(_stmt, "isFreeLicense")
        val _columnIndexOfAppendRequestId: Int = getColumnIndexOrThrow(_stmt, "appendRequestId")
        val _columnIndexOfAppendActionId: Int = getColumnIndexOrThrow(_stmt, "appendActionId")
        val _columnIndexOfEmailSms: Int = getColumnIndexOrThrow(_stmt, "emailSms")
        val _columnIndexOfSms: Int = getColumnIndexOrThrow(_stmt, "sms")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfEmailWhatsApp: Int = getColumnIndexOrThrow(_stmt, "emailWhatsApp")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfAllowVisibleSignReason: Int = getColumnIndexOrThrow(_stmt,
            "allowVisibleSignReason")
        val _columnIndexOfVisibleSignEnabled: Int = getColumnIndexOrThrow(_stmt,
            "visibleSignEnabled")
        val _columnIndexOfAllowCustomReason: Int = getColumnIndexOrThrow(_stmt, "allowCustomReason")
        val _columnIndexOfAllowPredefinedVisibleSignReason: Int = getColumnIndexOrThrow(_stmt,
            "allowPredefinedVisibleSignReason")
        val _columnIndexOfPredefinedReasons: Int = getColumnIndexOrThrow(_stmt, "predefinedReasons")
        // Remains unassigned until one of the two branches below runs, one building the object and
        // the other giving null.
        val _result: DatabaseUserSettings?
        if (_stmt.step()) {
          val _tmpId: Int
          // Same Long-to-Int narrowing as in observeUserSettings; a value outside the Int range
          // keeps only its low 32 bits.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeToCompleteInDays: Int
          _tmpTimeToCompleteInDays = _stmt.getLong(_columnIndexOfTimeToCompleteInDays).toInt()
          val _tmpAutomaticReminderInDays: Int
          _tmpAutomaticReminderInDays = _stmt.getLong(_columnIndexOfAutomaticReminderInDays).toInt()
          val _tmpIsAutomaticReminderEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAutomaticReminderEnabled).toInt()
          // Any non-zero stored value reads as true.
          _tmpIsAutomaticReminderEnabled = _tmp != 0
          val _tmpEnforceAuthentication: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEnforceAuthentication).toInt()
          _tmpEnforceAuthentication = _tmp_1 != 0
          val _tmpIsSmsAuthenticationEnabled: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSmsAuthenticationEnabled).toInt()
          _tmpIsSmsAuthenticationEnabled = _tmp_2 != 0
          val _tmpIsEmailAuthenticationEnabled: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsEmailAuthenticationEnabled).toInt()
          _tmpIsEmailAuthenticationEnabled = _tmp_3 != 0
          val _tmpIsOfflineAuthenticationEnabled: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsOfflineAuthenticationEnabled).toInt()
          _tmpIsOfflineAuthenticationEnabled = _tmp_4 != 0
          val _tmpIsWhatsAppAuthenticationEnabled: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfIsWhatsAppAuthenticationEnabled).toInt()
          _tmpIsWhatsAppAuthenticationEnabled = _tmp_5 != 0
          val _tmpIsKBAAuthenticationEnabled: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsKBAAuthenticationEnabled).toInt()
          _tmpIsKBAAuthenticationEnabled = _tmp_6 != 0
          val _tmpDocumentIdAdditionEnabled: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfDocumentIdAdditionEnabled).toInt()
          _tmpDocumentIdAdditionEnabled = _tmp_7 != 0
          val _tmpDocumentIdPageConfig: Int
          _tmpDocumentIdPageConfig = _stmt.getLong(_columnIndexOfDocumentIdPageConfig).toInt()
          val _tmpDocumentIdPositionConfig: Int
          _tmpDocumentIdPositionConfig =
              _stmt.getLong(_columnIndexOfDocumentIdPositionConfig).toInt()
          val _tmpSendCompletedDocumentToConfig: Int
          _tmpSendCompletedDocumentToConfig =
              _stmt.getLong(_columnIndexOfSendCompletedDocumentToConfig).toInt()
          val _tmpSendCompletedDocumentAsConfig: Int
          _tmpSendCompletedDocumentAsConfig =
              _stmt.getLong(_columnIndexOfSendCompletedDocumentAsConfig).toInt()
          val _tmpSendCompletionCertificateToConfig: Int
          _tmpSendCompletionCertificateToConfig =
              _stmt.getLong(_columnIndexOfSendCompletionCertificateToConfig).toInt()
          val _tmpIsAssignToSomeOneElseEnabled: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfIsAssignToSomeOneElseEnabled).toInt()
          _tmpIsAssignToSomeOneElseEnabled = _tmp_8 != 0
          val _tmpIsSkipSigningEnabled: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfIsSkipSigningEnabled).toInt()
          _tmpIsSkipSigningEnabled = _tmp_9 != 0
          val _tmpIsDownloadDocumentEnabled: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsDownloadDocumentEnabled).toInt()
          _tmpIsDownloadDocumentEnabled = _tmp_10 != 0
          val _tmpIsEmailDocumentEnabled: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfIsEmailDocumentEnabled).toInt()
          _tmpIsEmailDocumentEnabled = _tmp_11 != 0
          val _tmpRecipientAttachmentVisibilityConfig: Int
          _tmpRecipientAttachmentVisibilityConfig =
              _stmt.getLong(_columnIndexOfRecipientAttachmentVisibilityConfig).toInt()
          val _tmpIsRedirectionAllowed: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfIsRedirectionAllowed).toInt()
          _tmpIsRedirectionAllowed = _tmp_12 != 0
          val _tmpSigningDocumentRedirectionUrl: String
          // String fields are taken as text from the row, with no conversion.
          _tmpSigningDocumentRedirectionUrl = _stmt.getText(_columnIndexOfSigningDocumentRedirectionUrl)
          val _tmpDecliningDocumentRedirectionUrl: String
          _tmpDecliningDocumentRedirectionUrl = _stmt.getText(_columnIndexOfDecliningDocumentRedirectionUrl)
          val _tmpSkippingDocumentRedirectionUrl: String
          _tmpSkippingDocumentRedirectionUrl = _stmt.getText(_columnIndexOfSkippingDocumentRedirectionUrl)
          val _tmpIsFreeLicense: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(_columnIndexOfIsFreeLicense).toInt()
          _tmpIsFreeLicense = _tmp_13 != 0
          val _tmpAppendRequestId: Boolean
          val _tmp_14: Int
          _tmp_14 = _stmt.getLong(_columnIndexOfAppendRequestId).toInt()
          _tmpAppendRequestId = _tmp_14 != 0
          val _tmpAppendActionId: Boolean
          val _tmp_15: Int
          _tmp_15 = _stmt.getLong(_columnIndexOfAppendActionId).toInt()
          _tmpAppendActionId = _tmp_15 != 0
          val _tmpEmailSms: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfEmailSms).toInt()
          _tmpEmailSms = _tmp_16 != 0
          val _tmpSms: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfSms).toInt()
          _tmpSms = _tmp_17 != 0
          val _tmpEmail: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfEmail).toInt()
          _tmpEmail = _tmp_18 != 0
          val _tmpEmailWhatsApp: Boolean
          val _tmp_19: Int
          _tmp_19 = _stmt.getLong(_columnIndexOfEmailWhatsApp).toInt()
          _tmpEmailWhatsApp = _tmp_19 != 0
          val _tmpIsSequential: Boolean
          val _tmp_20: Int
          _tmp_20 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_20 != 0
          val _tmpAllowVisibleSignReason: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(_columnIndexOfAllowVisibleSignReason).toInt()
          _tmpAllowVisibleSignReason = _tmp_21 != 0
          val _tmpVisibleSignEnabled: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(_columnIndexOfVisibleSignEnabled).toInt()
          _tmpVisibleSignEnabled = _tmp_22 != 0
          val _tmpAllowCustomReason: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(_columnIndexOfAllowCustomReason).toInt()
          _tmpAllowCustomReason = _tmp_23 != 0
          val _tmpAllowPredefinedVisibleSignReason: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(_columnIndexOfAllowPredefinedVisibleSignReason).toInt()
          _tmpAllowPredefinedVisibleSignReason = _tmp_24 != 0
          val _tmpPredefinedReasons: String
          _tmpPredefinedReasons = _stmt.getText(_columnIndexOfPredefinedReasons)
          // The argument order must match the entity constructor and the other two mapping sites
          // in this class.
          _result = DatabaseUserSettings(_tmpId,_tmpTimeToCompleteInDays,_tmpAutomaticReminderInDays,_tmpIsAutomaticReminderEnabled,_tmpEnforceAuthentication,_tmpIsSmsAuthenticationEnabled,_tmpIsEmailAuthenticationEnabled,_tmpIsOfflineAuthenticationEnabled,_tmpIsWhatsAppAuthenticationEnabled,_tmpIsKBAAuthenticationEnabled,_tmpDocumentIdAdditionEnabled,_tmpDocumentIdPageConfig,_tmpDocumentIdPositionConfig,_tmpSendCompletedDocumentToConfig,_tmpSendCompletedDocumentAsConfig,_tmpSendCompletionCertificateToConfig,_tmpIsAssignToSomeOneElseEnabled,_tmpIsSkipSigningEnabled,_tmpIsDownloadDocumentEnabled,_tmpIsEmailDocumentEnabled,_tmpRecipientAttachmentVisibilityConfig,_tmpIsRedirectionAllowed,_tmpSigningDocumentRedirectionUrl,_tmpDecliningDocumentRedirectionUrl,_tmpSkippingDocumentRedirectionUrl,_tmpIsFreeLicense,_tmpAppendRequestId,_tmpAppendActionId,_tmpEmailSms,_tmpSms,_tmpEmail,_tmpEmailWhatsApp,_tmpIsSequential,_tmpAllowVisibleSignReason,_tmpVisibleSignEnabled,_tmpAllowCustomReason,_tmpAllowPredefinedVisibleSignReason,_tmpPredefinedReasons)
        } else {
          // With no row in the table, the caller receives null, not a default settings object.
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally so that a failed read cannot leave it open on the
        // connection.
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites 11 columns from the arguments and leaves the other columns unchanged; if the table
   * has no row, nothing is written and no row is created.
   */
  public override fun updateDocumentPreferences(
    isAssignToSomeOneElseEnabled: Boolean,
    isSkipSigningEnabled: Boolean,
    isDownloadDocumentEnabled: Boolean,
    isEmailDocumentEnabled: Boolean,
    recipientAttachmentVisibilityConfig: Int,
    isRedirectionAllowed: Boolean,
    signingDocumentRedirectionUrl: String,
    decliningDocumentRedirectionUrl: String,
    skippingDocumentRedirectionUrl: String,
    appendRequestId: Boolean,
    appendActionId: Boolean,
  ): Unit {
    // There is no WHERE clause, so every row in UserSettings receives these values. Placeholder
    // order is the order of the SET list, which sets the index each argument is bound to below.
    val _sql: String =
        "UPDATE UserSettings SET isAssignToSomeOneElseEnabled = ?, isSkipSigningEnabled = ?, isDownloadDocumentEnabled = ?, isEmailDocumentEnabled = ?, recipientAttachmentVisibilityConfig = ?, isRedirectionAllowed = ?, signingDocumentRedirectionUrl = ?, decliningDocumentRedirectionUrl = ?, skippingDocumentRedirectionUrl = ?,appendRequestId = ?,appendActionId = ?"
    // Runs in a writable transaction, and the change invalidates UserSettings, so active
    // observeUserSettings LiveData reruns its query afterwards.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The index counts up one placeholder at a time; each assignment below selects the next ?
        // in the SET list.
        var _argIndex: Int = 1
        // The same 1/0 boolean encoding as the insert adapter, so the readers decode these values
        // the same way.
        val _tmp: Int = if (isAssignToSomeOneElseEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: Int = if (isSkipSigningEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 3
        val _tmp_2: Int = if (isDownloadDocumentEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
        _argIndex = 4
        val _tmp_3: Int = if (isEmailDocumentEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_3.toLong())
        _argIndex = 5
        // Placeholder 5 receives the raw Int, widened to Long, with no mapping.
        _stmt.bindLong(_argIndex, recipientAttachmentVisibilityConfig.toLong())
        _argIndex = 6
        val _tmp_4: Int = if (isRedirectionAllowed) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_4.toLong())
        _argIndex = 7
        // Placeholders 7 to 9 take the three URL strings in the order they appear in the SET list.
        _stmt.bindText(_argIndex, signingDocumentRedirectionUrl)
        _argIndex = 8
        _stmt.bindText(_argIndex, decliningDocumentRedirectionUrl)
        _argIndex = 9
        _stmt.bindText(_argIndex, skippingDocumentRedirectionUrl)
        _argIndex = 10
        val _tmp_5: Int = if (appendRequestId) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_5.toLong())
        _argIndex = 11
        val _tmp_6: Int = if (appendActionId) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_6.toLong())
        // A single step runs the UPDATE; its result is not used, so the method gives no sign of
        // how many rows changed.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even if a bind or the step throws, so the
        // exception passes to the caller with the statement already closed.
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites 17 columns from the arguments and leaves the rest untouched, among them
   * isKBAAuthenticationEnabled, isFreeLicense, sms, isSequential and the visible-sign fields; with
   * an empty table it changes nothing.
   */
  public override fun updateSigningPolicy(
    timeToCompleteInDays: Int,
    automaticReminderInDays: Int,
    isAutomaticReminderEnabled: Boolean,
    enforceAuthentication: Boolean,
    isSmsAuthenticationEnabled: Boolean,
    isWhatsAppAuthenticationEnabled: Boolean,
    isEmailAuthenticationEnabled: Boolean,
    isOfflineAuthenticationEnabled: Boolean,
    documentIdAdditionEnabled: Boolean,
    documentIdPageConfig: Int,
    documentIdPositionConfig: Int,
    sendCompletedDocumentToConfig: Int,
    sendCompletedDocumentAsConfig: Int,
    sendCompletionCertificateToConfig: Int,
    emailSms: Boolean,
    email: Boolean,
    emailWhatsApp: Boolean,
  ): Unit {
    // With no WHERE clause, every row is updated. The SET list places
    // isWhatsAppAuthenticationEnabled before isEmailAuthenticationEnabled, the reverse of their
    // order in the table, and the bindings below follow this list, not the column order.
    val _sql: String =
        "UPDATE UserSettings  SET timeToCompleteInDays = ?, automaticReminderInDays = ?, isAutomaticReminderEnabled = ?, enforceAuthentication = ?, isSmsAuthenticationEnabled = ?, isWhatsAppAuthenticationEnabled = ?, isEmailAuthenticationEnabled = ?, isOfflineAuthenticationEnabled = ?, documentIdAdditionEnabled = ?, documentIdPageConfig = ?, documentIdPositionConfig = ?, sendCompletedDocumentToConfig = ?, sendCompletedDocumentAsConfig = ?, sendCompletionCertificateToConfig = ?, emailSms = ?, email = ?, emailWhatsApp = ?"
    // Executed as one blocking write transaction on a writable connection.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Day counts are stored as given; nothing here checks their range or sign.
        _stmt.bindLong(_argIndex, timeToCompleteInDays.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, automaticReminderInDays.toLong())
        _argIndex = 3
        val _tmp: Int = if (isAutomaticReminderEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        val _tmp_1: Int = if (enforceAuthentication) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 5
        val _tmp_2: Int = if (isSmsAuthenticationEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
        _argIndex = 6
        // Placeholder 6 is the WhatsApp flag and 7 is the email flag, matching the SET list;
        // swapping these two binds would store each flag in the other's column.
        val _tmp_3: Int = if (isWhatsAppAuthenticationEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_3.toLong())
        _argIndex = 7
        val _tmp_4: Int = if (isEmailAuthenticationEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_4.toLong())
        _argIndex = 8
        val _tmp_5: Int = if (isOfflineAuthenticationEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_5.toLong())
        _argIndex = 9
        val _tmp_6: Int = if (documentIdAdditionEnabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_6.toLong())
        _argIndex = 10
        // Placeholders 10 to 14 take the five integer configuration values unchanged, widened to
        // Long.
        _stmt.bindLong(_argIndex, documentIdPageConfig.toLong())
        _argIndex = 11
        _stmt.bindLong(_argIndex, documentIdPositionConfig.toLong())
        _argIndex = 12
        _stmt.bindLong(_argIndex, sendCompletedDocumentToConfig.toLong())
        _argIndex = 13
        _stmt.bindLong(_argIndex, sendCompletedDocumentAsConfig.toLong())
        _argIndex = 14
        _stmt.bindLong(_argIndex, sendCompletionCertificateToConfig.toLong())
        _argIndex = 15
        // The last three placeholders take the notification flags emailSms, email and
        // emailWhatsApp, in the order of the SET list.
        val _tmp_7: Int = if (emailSms) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_7.toLong())
        _argIndex = 16
        val _tmp_8: Int = if (email) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_8.toLong())
        _argIndex = 17
        val _tmp_9: Int = if (emailWhatsApp) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_9.toLong())
        // Runs the UPDATE once; the statement returns no rows, so its result is ignored.
        _stmt.step()
      } finally {
        // The statement is closed on every path out of the try.
        _stmt.close()
      }
    }
  }

  /**
   * Lets callers ask what type converters this implementation needs without creating an instance.
   */
  public companion object {
    /**
     * Empty because each column is stored as a long or as text, so no custom converter takes part
     * in binding or reading.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
