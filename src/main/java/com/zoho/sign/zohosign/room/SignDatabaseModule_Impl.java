/*
 * Defines the SQLite schema, at version 10, behind the abstract SignDatabaseModule and hands out
 * its data access objects. createOpenHelper wires a RoomOpenHelper delegate that creates all
 * nineteen tables on a fresh database, drops them on a destructive rebuild, turns foreign keys on
 * at every open and checks the on-disk schema against the expected one after a migration. The same
 * nineteen table names recur in the create, drop, validation, invalidation tracker and clear
 * lists, so a table that is added or renamed must be changed in every one of them. Each DAO is
 * built lazily, once per database object, and cached in a volatile field behind a synchronized
 * recheck.
 */
package com.zoho.sign.zohosign.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class for the abstract module. The suppression covers the whole class, so any
 * new unchecked cast or deprecated call added here will not be flagged by the compiler either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SignDatabaseModule_Impl extends SignDatabaseModule {
  // Cached DAO instances, one per getter further down. Each starts null and is written at most
  // once, inside the synchronized block of its own getter. volatile lets the unlocked null check
  // in the getter see a fully built object that another thread wrote. Without it, that fast path
  // could hand out a reference whose fields are not yet visible to the reading thread.
  private volatile DashboardMyRequestDao _dashboardMyRequestDao;

  private volatile DashboardMyActionDao _dashboardMyActionDao;

  private volatile DashboardMyDocumentDao _dashboardMyDocumentDao;

  private volatile DashboardRequestDao _dashboardRequestDao;

  private volatile DashboardActionDao _dashboardActionDao;

  private volatile DashboardDocumentDao _dashboardDocumentDao;

  // Like every other cache field, it stays null until its getter is first called, so a process
  // that never asks for this DAO never constructs one.
  private volatile RequestsDao _requestsDao;

  private volatile DocumentsDao _documentsDao;

  private volatile ActionsDao _actionsDao;

  private volatile ContactListDao _contactListDao;

  private volatile TemplateDao _templateDao;

  private volatile TemplateDocumentDao _templateDocumentDao;

  // Held under the TemplateDocumentFieldDao type but filled and returned by templateFieldDao(), so
  // the field name and the getter name do not line up.
  private volatile TemplateDocumentFieldDao _templateDocumentFieldDao;

  private volatile TemplateActionDao _templateActionDao;

  // Filled with a SignFormDao_SignDatabaseModule_Impl rather than a class following the Name_Impl
  // pattern the other fields use. The converter map below looks up that same class.
  private volatile SignFormDao _signFormDao;

  private volatile MyRequestDao _myRequestDao;

  private volatile MyDocumentDao _myDocumentDao;

  // No cache field here serves the userSettings table, yet that table is still created, validated,
  // tracked and cleared like the other eighteen.
  private volatile MyActionDao _myActionDao;

  // Builds the SQLite open helper from the builder's configuration. The anonymous delegate tells
  // RoomOpenHelper how to create, drop, open and validate schema version 10. RoomOpenHelper
  // chooses which of these to call by comparing the version and identity hash stored in the file
  // with the ones passed here.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer is the schema version. Raising it without a migration path makes Room fail at
    // open or, when destructive fallback is allowed, rebuild through dropAllTables and
    // createAllTables. The first string passed after the delegate is the identity hash and must
    // equal the value that createAllTables writes into room_master_table. The second is an
    // alternative hash that RoomOpenHelper also accepts as a match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs once on a brand-new file, inside the transaction the framework SQLiteOpenHelper wraps
      // around creation. Parent tables are created before the children that reference them, though
      // SQLite only resolves REFERENCES when rows are written. IF NOT EXISTS makes a rerun skip
      // tables that are already present, but it would not alter an existing table whose columns
      // differ.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Parent of dashboardMyAction and dashboardMyDocument, keyed by myRequestId. Its columns
        // match MyRequest's, but most TEXT columns here are NOT NULL, for example myStatus,
        // requestName, signIds, document and ownerEmail. An insert with null in any of them fails
        // with a constraint error, while the same row would be accepted by MyRequest.
        // offlineSignedTime is the one nullable INTEGER, so an absent value there stays NULL
        // rather than 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardMyRequest` (`myRequestId` TEXT NOT NULL, `myStatus` TEXT NOT NULL, `requestName` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, `requestedTime` INTEGER NOT NULL, `requesterEmail` TEXT, `requesterName` TEXT, `actionType` TEXT, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `isHost` INTEGER NOT NULL, `signId` TEXT, `private_notes` TEXT, `signIds` TEXT NOT NULL, `document` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT, `folderName` TEXT, `ownerFirstName` TEXT, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, `offlineStatus` TEXT, `offlineSignedTime` INTEGER, PRIMARY KEY(`myRequestId`))");
        // Rows go away with their parent through ON DELETE CASCADE, which only fires once onOpen
        // has enabled foreign keys. myRequestId is nullable here. A row with NULL in it passes the
        // foreign key check and is never cascaded, because SQLite skips the check when a key
        // column is NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardMyAction` (`actionId` TEXT NOT NULL, `myRequestId` TEXT, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, `manualSigning` TEXT, `offlineStatus` TEXT, PRIMARY KEY(`actionId`), FOREIGN KEY(`myRequestId`) REFERENCES `dashboardMyRequest`(`myRequestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Cascades from dashboardMyRequest like the action table, but here myRequestId is NOT
        // NULL. With foreign keys on, every document row must point at an existing request, and
        // inserting a document before its request fails immediately.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardMyDocument` (`documentId` TEXT NOT NULL, `myRequestId` TEXT NOT NULL, `imageString` TEXT NOT NULL, `documentName` TEXT NOT NULL, `documentSize` INTEGER NOT NULL, `documentOrder` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, `offlineStatus` TEXT, PRIMARY KEY(`documentId`), FOREIGN KEY(`myRequestId`) REFERENCES `dashboardMyRequest`(`myRequestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same thirty-four columns as dashboardMyRequest. Only the key and the INTEGER columns
        // other than offlineSignedTime are NOT NULL, so nearly every TEXT column here accepts
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyRequest` (`myRequestId` TEXT NOT NULL, `myStatus` TEXT, `requestName` TEXT, `requestStatus` TEXT, `requestedTime` INTEGER NOT NULL, `requesterEmail` TEXT, `requesterName` TEXT, `actionType` TEXT, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `isHost` INTEGER NOT NULL, `signId` TEXT, `private_notes` TEXT, `signIds` TEXT, `document` TEXT, `ownerEmail` TEXT, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT, `description` TEXT, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT, `folderName` TEXT, `ownerFirstName` TEXT, `requestTypeId` TEXT, `ownerLastName` TEXT, `offlineStatus` TEXT, `offlineSignedTime` INTEGER, PRIMARY KEY(`myRequestId`))");
        // Cascades from MyRequest on delete. Unlike dashboardMyDocument, its imageString,
        // documentName and documentOrder may be null, while myRequestId stays NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyDocument` (`documentId` TEXT NOT NULL, `myRequestId` TEXT NOT NULL, `imageString` TEXT, `documentName` TEXT, `documentSize` INTEGER NOT NULL, `documentOrder` TEXT, `totalPages` INTEGER NOT NULL, `offlineStatus` TEXT, PRIMARY KEY(`documentId`), FOREIGN KEY(`myRequestId`) REFERENCES `MyRequest`(`myRequestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Matches dashboardMyAction column for column, including the nullable myRequestId, but
        // references MyRequest. The two action tables therefore cascade from different parents and
        // never from each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MyAction` (`actionId` TEXT NOT NULL, `myRequestId` TEXT, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, `manualSigning` TEXT, `offlineStatus` TEXT, PRIMARY KEY(`actionId`), FOREIGN KEY(`myRequestId`) REFERENCES `MyRequest`(`myRequestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of dashboardAction and dashboardDocument. Unlike the MyRequest-style tables, it
        // carries signPercentage as REAL plus signSubmittedTime, actionTime, inProcess, validity
        // and isDataModified. It has no offlineStatus or offlineSignedTime column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardRequest` (`requestId` TEXT NOT NULL, `requestName` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, `requestedTime` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `signPercentage` REAL NOT NULL, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `selfSign` INTEGER NOT NULL, `signId` TEXT, `folderId` TEXT, `inProcess` INTEGER NOT NULL, `declineReason` TEXT, `validity` INTEGER NOT NULL, `isDataModified` INTEGER NOT NULL, `ownerEmail` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT, `folderName` TEXT, `ownerFirstName` TEXT, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, PRIMARY KEY(`requestId`))");
        // requestId is NOT NULL, so every row must reference an existing dashboardRequest once
        // foreign keys are on. It adds hasPayment, cloudProviderName and cloudProviderId, which
        // the two MyAction-style tables lack, and has no offlineStatus.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardAction` (`actionId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, `hasPayment` INTEGER NOT NULL, `cloudProviderName` TEXT, `cloudProviderId` INTEGER NOT NULL, `manualSigning` TEXT, PRIMARY KEY(`actionId`), FOREIGN KEY(`requestId`) REFERENCES `dashboardRequest`(`requestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Seven columns, all NOT NULL, with a cascading key to dashboardRequest. Deleting a
        // dashboardRequest row removes its documents within the same statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardDocument` (`documentId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `imageString` TEXT NOT NULL, `documentName` TEXT NOT NULL, `documentSize` INTEGER NOT NULL, `documentOrder` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`documentId`), FOREIGN KEY(`requestId`) REFERENCES `dashboardRequest`(`requestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same columns and nullability as dashboardRequest but a separate table. Rows in one are
        // neither visible through the other nor cascaded by it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`requestId` TEXT NOT NULL, `requestName` TEXT NOT NULL, `requestStatus` TEXT NOT NULL, `requestedTime` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `signPercentage` REAL NOT NULL, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `selfSign` INTEGER NOT NULL, `signId` TEXT, `folderId` TEXT, `inProcess` INTEGER NOT NULL, `declineReason` TEXT, `validity` INTEGER NOT NULL, `isDataModified` INTEGER NOT NULL, `ownerEmail` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT, `folderName` TEXT, `ownerFirstName` TEXT, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, PRIMARY KEY(`requestId`))");
        // Links to request through requestIdKey rather than a column named requestId. The foreign
        // key pairs requestIdKey with request.requestId, and validation expects exactly that
        // pairing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`documentId` TEXT NOT NULL, `requestIdKey` TEXT NOT NULL, `imageString` TEXT NOT NULL, `documentName` TEXT NOT NULL, `documentSize` INTEGER NOT NULL, `documentOrder` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`documentId`), FOREIGN KEY(`requestIdKey`) REFERENCES `request`(`requestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same columns as dashboardAction except that the parent link is requestIdKey, which
        // cascades when the matching request row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `action` (`actionId` TEXT NOT NULL, `requestIdKey` TEXT NOT NULL, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, `hasPayment` INTEGER NOT NULL, `cloudProviderName` TEXT, `cloudProviderId` INTEGER NOT NULL, `manualSigning` TEXT, PRIMARY KEY(`actionId`), FOREIGN KEY(`requestIdKey`) REFERENCES `request`(`requestId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by templateId and referenced by no foreign key anywhere in the schema. Deleting a
        // template leaves its rows in templateDocument, templateDocumentField, templateAction and
        // SignForm untouched, so any removal there takes separate deletes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`templateId` TEXT NOT NULL, `templateName` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT, `folderName` TEXT, `ownerFirstName` TEXT, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, PRIMARY KEY(`templateId`))");
        // Holds templateId as a plain NOT NULL column with no REFERENCES clause, so a document row
        // can name a template that does not exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templateDocument` (`documentId` TEXT NOT NULL, `templateId` TEXT NOT NULL, `imageString` TEXT NOT NULL, `documentName` TEXT NOT NULL, `documentSize` INTEGER NOT NULL, `documentOrder` TEXT NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`documentId`))");
        // templateId is the primary key, so this table holds at most one row per template.
        // Inserting a second row with the same templateId conflicts with the first. actionId is a
        // nullable plain column with no foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templateDocumentField` (`templateId` TEXT NOT NULL, `actionId` TEXT, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, PRIMARY KEY(`templateId`))");
        // Keyed by actionId, with templateId as an ordinary NOT NULL column, so one template can
        // own many rows here. Its twenty-four columns include none of hasPayment,
        // cloudProviderName, cloudProviderId, manualSigning or offlineStatus.
        db.execSQL("CREATE TABLE IF NOT EXISTS `templateAction` (`actionId` TEXT NOT NULL, `templateId` TEXT NOT NULL, `isHost` INTEGER NOT NULL, `role` TEXT, `verifyRecipient` INTEGER NOT NULL, `verificationType` TEXT, `verificationCode` TEXT, `privateMessage` TEXT, `isBulk` INTEGER NOT NULL, `requestStatus` TEXT, `isBlocked` INTEGER NOT NULL, `actionType` TEXT, `privateNotes` TEXT, `recipientEmail` TEXT, `signingOrder` INTEGER NOT NULL, `recipientName` TEXT, `allowSigning` INTEGER NOT NULL, `actionStatus` TEXT, `recipientPhoneNumber` TEXT, `recipientCountryCode` TEXT, `inPersonName` TEXT, `inPersonEmail` TEXT, `isRevoked` INTEGER NOT NULL, `resetFailedAttempts` INTEGER NOT NULL, PRIMARY KEY(`actionId`))");
        // email is the primary key and, through the next statement, also a unique index, so each
        // email appears at most once. An insert with an existing email fails unless the
        // statement's conflict strategy replaces or ignores the old row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contactList` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // The index repeats the uniqueness the primary key already gives, but it must stay.
        // Validation expects a unique index on email in ascending order and reports its absence as
        // a schema mismatch.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contactList_email` ON `contactList` (`email`)");
        // dbId uses AUTOINCREMENT, so SQLite never reuses an id and records the highest one in
        // sqlite_sequence. For example, after rows 1 and 2 are deleted, the next insert still gets
        // 3. All four settings columns are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `userSettings` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_zone` TEXT, `reminders_settings` TEXT, `notification_settings` TEXT, `request_default` TEXT)");
        // Stands alone with no foreign keys. Its templateId is a plain NOT NULL column, so
        // removing a template does not touch its forms. verificationType is the only nullable
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SignForm` (`signFormId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `responseCount` INTEGER NOT NULL, `formStatus` TEXT NOT NULL, `allowContinueSigning` INTEGER NOT NULL, `verificationType` TEXT, `maxUsageLimit` INTEGER NOT NULL, `formLink` TEXT NOT NULL, `templateName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `restrictUsageLimit` INTEGER NOT NULL, `templateId` TEXT NOT NULL, `ownerFirstName` TEXT NOT NULL, `validity` INTEGER NOT NULL, `blockDuplicateSubmission` INTEGER NOT NULL, `formName` TEXT NOT NULL, `verifyEmail` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `senderEmail` TEXT NOT NULL, PRIMARY KEY(`signFormId`))");
        // Room's bookkeeping table sits outside the nineteen entity tables. It is not dropped,
        // cleared, tracked or validated by anything in this class.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in a single fixed row, and INSERT OR REPLACE keeps exactly one
        // row however often it runs. The value must equal the first hash string passed to
        // RoomOpenHelper; otherwise the next open reports a schema integrity error.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29f40256571ae3a87b5f3840e8c9fb91')");
      }

      // Called by RoomOpenHelper when it rebuilds the database destructively, after which it
      // recreates the schema through createAllTables. Parents are dropped before their children.
      // With foreign keys enabled, dropping a parent first deletes its rows, and that delete
      // cascades into the child tables before they are dropped in turn.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `dashboardMyRequest`");
        db.execSQL("DROP TABLE IF EXISTS `dashboardMyAction`");
        db.execSQL("DROP TABLE IF EXISTS `dashboardMyDocument`");
        db.execSQL("DROP TABLE IF EXISTS `MyRequest`");
        db.execSQL("DROP TABLE IF EXISTS `MyDocument`");
        db.execSQL("DROP TABLE IF EXISTS `MyAction`");
        db.execSQL("DROP TABLE IF EXISTS `dashboardRequest`");
        db.execSQL("DROP TABLE IF EXISTS `dashboardAction`");
        db.execSQL("DROP TABLE IF EXISTS `dashboardDocument`");
        db.execSQL("DROP TABLE IF EXISTS `request`");
        db.execSQL("DROP TABLE IF EXISTS `document`");
        db.execSQL("DROP TABLE IF EXISTS `action`");
        db.execSQL("DROP TABLE IF EXISTS `template`");
        db.execSQL("DROP TABLE IF EXISTS `templateDocument`");
        db.execSQL("DROP TABLE IF EXISTS `templateDocumentField`");
        db.execSQL("DROP TABLE IF EXISTS `templateAction`");
        db.execSQL("DROP TABLE IF EXISTS `contactList`");
        db.execSQL("DROP TABLE IF EXISTS `userSettings`");
        db.execSQL("DROP TABLE IF EXISTS `SignForm`");
        // Callbacks registered on the builder hear about the destructive migration only after
        // every table is gone. mCallbacks is null when none were added, hence the guard. The size
        // is read once before the loop, so a callback added during the loop is not called this
        // time.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards the event to registered
      // callbacks, which see the new, empty tables. Foreign keys are not yet switched on at this
      // point, since that happens in onOpen.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before any user callback runs, so
        // writes made from those callbacks to the tables listed in createInvalidationTracker can
        // already reach observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and removes any full-text-search content sync triggers so that a
      // migration can reshape tables. This schema declares no FTS tables, so createAllTables never
      // creates such triggers.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS tables there are no sync triggers to restore once a migration
      // finishes.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected shape, built from column, foreign key and index
      // descriptions, with what TableInfo.read finds in the file. Tables are checked one at a time
      // in the same order as createAllTables. It stops at the first mismatch and returns a failed
      // result holding the expected and found descriptions. RoomOpenHelper turns that result into
      // an exception, so a migration that forgets a column or a NOT NULL flag fails at open rather
      // than at some later query.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 34 matches the column count. Each Column gives the name, SQLite type,
        // whether it is NOT NULL, its primary key position (1 for the first key column, 0 for any
        // other) and a null default. For example, myRequestId is TEXT, NOT NULL, position 1, which
        // is exactly what PRIMARY KEY(`myRequestId`) produces on disk.
        final HashMap<String, TableInfo.Column> _columnsDashboardMyRequest = new HashMap<String, TableInfo.Column>(34);
        _columnsDashboardMyRequest.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("myStatus", new TableInfo.Column("myStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requestName", new TableInfo.Column("requestName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requestedTime", new TableInfo.Column("requestedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requesterEmail", new TableInfo.Column("requesterEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requesterName", new TableInfo.Column("requesterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("expireBy", new TableInfo.Column("expireBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("signId", new TableInfo.Column("signId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("private_notes", new TableInfo.Column("private_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // signIds and document are expected NOT NULL here, while the same names in MyRequest are
        // expected nullable. Each block must follow its own table's statement, not its
        // neighbour's.
        _columnsDashboardMyRequest.put("signIds", new TableInfo.Column("signIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("document", new TableInfo.Column("document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("emailReminders", new TableInfo.Column("emailReminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyRequest.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // offlineSignedTime is the only INTEGER column in this table expected without NOT NULL,
        // matching the bare INTEGER in the create statement.
        _columnsDashboardMyRequest.put("offlineSignedTime", new TableInfo.Column("offlineSignedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because this table references no other table and has no extra index.
        // An index created on disk that is not described here would show up as a difference in the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardMyRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardMyRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardMyRequest = new TableInfo("dashboardMyRequest", _columnsDashboardMyRequest, _foreignKeysDashboardMyRequest, _indicesDashboardMyRequest);
        final TableInfo _existingDashboardMyRequest = TableInfo.read(db, "dashboardMyRequest");
        // The comparison covers names, column affinity, nullability and key position, foreign keys
        // and indices. For example, a migration that added signIds as nullable TEXT would fail
        // here because the expected column is NOT NULL.
        if (!_infoDashboardMyRequest.equals(_existingDashboardMyRequest)) {
          // The message names the table and its entity class, then prints both descriptions, so a
          // failed open shows exactly which column or key differs.
          return new RoomOpenHelper.ValidationResult(false, "dashboardMyRequest(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyRequest).\n"
                  + " Expected:\n" + _infoDashboardMyRequest + "\n"
                  + " Found:\n" + _existingDashboardMyRequest);
        }
        // Twenty-six expected columns for dashboardMyAction, the first being actionId at key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsDashboardMyAction = new HashMap<String, TableInfo.Column>(26);
        _columnsDashboardMyAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // myRequestId is expected nullable, matching its bare TEXT declaration, even though it
        // carries a foreign key.
        _columnsDashboardMyAction.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("manualSigning", new TableInfo.Column("manualSigning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyAction.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardMyAction = new HashSet<TableInfo.ForeignKey>(1);
        // A ForeignKey lists the referenced table, the ON DELETE action, the ON UPDATE action,
        // then the child and parent columns. CASCADE and NO ACTION must match the clauses in
        // createAllTables exactly; otherwise validation fails even though the table would still
        // work.
        _foreignKeysDashboardMyAction.add(new TableInfo.ForeignKey("dashboardMyRequest", "CASCADE", "NO ACTION", Arrays.asList("myRequestId"), Arrays.asList("myRequestId")));
        final HashSet<TableInfo.Index> _indicesDashboardMyAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardMyAction = new TableInfo("dashboardMyAction", _columnsDashboardMyAction, _foreignKeysDashboardMyAction, _indicesDashboardMyAction);
        final TableInfo _existingDashboardMyAction = TableInfo.read(db, "dashboardMyAction");
        if (!_infoDashboardMyAction.equals(_existingDashboardMyAction)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardMyAction(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction).\n"
                  + " Expected:\n" + _infoDashboardMyAction + "\n"
                  + " Found:\n" + _existingDashboardMyAction);
        }
        // Eight expected columns, with offlineStatus the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsDashboardMyDocument = new HashMap<String, TableInfo.Column>(8);
        _columnsDashboardMyDocument.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the action table, myRequestId is expected NOT NULL here.
        _columnsDashboardMyDocument.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("imageString", new TableInfo.Column("imageString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("documentSize", new TableInfo.Column("documentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("documentOrder", new TableInfo.Column("documentOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardMyDocument.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardMyDocument = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDashboardMyDocument.add(new TableInfo.ForeignKey("dashboardMyRequest", "CASCADE", "NO ACTION", Arrays.asList("myRequestId"), Arrays.asList("myRequestId")));
        final HashSet<TableInfo.Index> _indicesDashboardMyDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardMyDocument = new TableInfo("dashboardMyDocument", _columnsDashboardMyDocument, _foreignKeysDashboardMyDocument, _indicesDashboardMyDocument);
        final TableInfo _existingDashboardMyDocument = TableInfo.read(db, "dashboardMyDocument");
        if (!_infoDashboardMyDocument.equals(_existingDashboardMyDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardMyDocument(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument).\n"
                  + " Expected:\n" + _infoDashboardMyDocument + "\n"
                  + " Found:\n" + _existingDashboardMyDocument);
        }
        // MyRequest expects the same thirty-four names as dashboardMyRequest, but only the key and
        // the INTEGER columns other than offlineSignedTime are marked NOT NULL. Reusing the
        // dashboardMyRequest expectations in this block would make a correct MyRequest table fail.
        final HashMap<String, TableInfo.Column> _columnsMyRequest = new HashMap<String, TableInfo.Column>(34);
        _columnsMyRequest.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("myStatus", new TableInfo.Column("myStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requestName", new TableInfo.Column("requestName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requestedTime", new TableInfo.Column("requestedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requesterEmail", new TableInfo.Column("requesterEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requesterName", new TableInfo.Column("requesterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("expireBy", new TableInfo.Column("expireBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("signId", new TableInfo.Column("signId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("private_notes", new TableInfo.Column("private_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("signIds", new TableInfo.Column("signIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("document", new TableInfo.Column("document", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("emailReminders", new TableInfo.Column("emailReminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRequest.put("offlineSignedTime", new TableInfo.Column("offlineSignedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyRequest = new TableInfo("MyRequest", _columnsMyRequest, _foreignKeysMyRequest, _indicesMyRequest);
        final TableInfo _existingMyRequest = TableInfo.read(db, "MyRequest");
        if (!_infoMyRequest.equals(_existingMyRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "MyRequest(com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequest).\n"
                  + " Expected:\n" + _infoMyRequest + "\n"
                  + " Found:\n" + _existingMyRequest);
        }
        // MyDocument's eight columns. documentSize and totalPages stay NOT NULL, while the text
        // fields other than the two ids are nullable.
        final HashMap<String, TableInfo.Column> _columnsMyDocument = new HashMap<String, TableInfo.Column>(8);
        _columnsMyDocument.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("imageString", new TableInfo.Column("imageString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("documentSize", new TableInfo.Column("documentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("documentOrder", new TableInfo.Column("documentOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyDocument.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyDocument = new HashSet<TableInfo.ForeignKey>(1);
        // Points at MyRequest, not dashboardMyRequest, so the two families of tables are validated
        // as unrelated.
        _foreignKeysMyDocument.add(new TableInfo.ForeignKey("MyRequest", "CASCADE", "NO ACTION", Arrays.asList("myRequestId"), Arrays.asList("myRequestId")));
        final HashSet<TableInfo.Index> _indicesMyDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyDocument = new TableInfo("MyDocument", _columnsMyDocument, _foreignKeysMyDocument, _indicesMyDocument);
        final TableInfo _existingMyDocument = TableInfo.read(db, "MyDocument");
        if (!_infoMyDocument.equals(_existingMyDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "MyDocument(com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument).\n"
                  + " Expected:\n" + _infoMyDocument + "\n"
                  + " Found:\n" + _existingMyDocument);
        }
        // Same twenty-six columns as dashboardMyAction, again with myRequestId nullable.
        final HashMap<String, TableInfo.Column> _columnsMyAction = new HashMap<String, TableInfo.Column>(26);
        _columnsMyAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("manualSigning", new TableInfo.Column("manualSigning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyAction.put("offlineStatus", new TableInfo.Column("offlineStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyAction = new HashSet<TableInfo.ForeignKey>(1);
        // This cascade ties MyAction rows to MyRequest, so deleting a MyRequest row removes both
        // its actions and its documents.
        _foreignKeysMyAction.add(new TableInfo.ForeignKey("MyRequest", "CASCADE", "NO ACTION", Arrays.asList("myRequestId"), Arrays.asList("myRequestId")));
        final HashSet<TableInfo.Index> _indicesMyAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyAction = new TableInfo("MyAction", _columnsMyAction, _foreignKeysMyAction, _indicesMyAction);
        final TableInfo _existingMyAction = TableInfo.read(db, "MyAction");
        if (!_infoMyAction.equals(_existingMyAction)) {
          return new RoomOpenHelper.ValidationResult(false, "MyAction(com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction).\n"
                  + " Expected:\n" + _infoMyAction + "\n"
                  + " Found:\n" + _existingMyAction);
        }
        // Thirty-two expected columns for dashboardRequest, with no foreign keys because it is
        // only ever referenced.
        final HashMap<String, TableInfo.Column> _columnsDashboardRequest = new HashMap<String, TableInfo.Column>(32);
        _columnsDashboardRequest.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("requestName", new TableInfo.Column("requestName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("requestedTime", new TableInfo.Column("requestedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("signSubmittedTime", new TableInfo.Column("signSubmittedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // signPercentage, in dashboardRequest and in request, is the only REAL column in the
        // schema. The comparison uses type affinity, so a migration declaring it INTEGER or
        // NUMERIC would fail here.
        _columnsDashboardRequest.put("signPercentage", new TableInfo.Column("signPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("expireBy", new TableInfo.Column("expireBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("selfSign", new TableInfo.Column("selfSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("signId", new TableInfo.Column("signId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("inProcess", new TableInfo.Column("inProcess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("declineReason", new TableInfo.Column("declineReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("isDataModified", new TableInfo.Column("isDataModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("emailReminders", new TableInfo.Column("emailReminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardRequest.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardRequest = new TableInfo("dashboardRequest", _columnsDashboardRequest, _foreignKeysDashboardRequest, _indicesDashboardRequest);
        final TableInfo _existingDashboardRequest = TableInfo.read(db, "dashboardRequest");
        if (!_infoDashboardRequest.equals(_existingDashboardRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardRequest(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardRequest).\n"
                  + " Expected:\n" + _infoDashboardRequest + "\n"
                  + " Found:\n" + _existingDashboardRequest);
        }
        // Twenty-eight expected columns for dashboardAction.
        final HashMap<String, TableInfo.Column> _columnsDashboardAction = new HashMap<String, TableInfo.Column>(28);
        _columnsDashboardAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // requestId is expected NOT NULL, unlike the nullable myRequestId in the two
        // MyAction-style tables.
        _columnsDashboardAction.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hasPayment and cloudProviderId are NOT NULL INTEGER columns, so an ALTER TABLE that adds
        // them in a migration needs a default value for existing rows to satisfy SQLite.
        _columnsDashboardAction.put("hasPayment", new TableInfo.Column("hasPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("cloudProviderName", new TableInfo.Column("cloudProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("cloudProviderId", new TableInfo.Column("cloudProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardAction.put("manualSigning", new TableInfo.Column("manualSigning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardAction = new HashSet<TableInfo.ForeignKey>(1);
        // Child and parent columns are both named requestId here. The lists are positional, first
        // child then parent.
        _foreignKeysDashboardAction.add(new TableInfo.ForeignKey("dashboardRequest", "CASCADE", "NO ACTION", Arrays.asList("requestId"), Arrays.asList("requestId")));
        final HashSet<TableInfo.Index> _indicesDashboardAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardAction = new TableInfo("dashboardAction", _columnsDashboardAction, _foreignKeysDashboardAction, _indicesDashboardAction);
        final TableInfo _existingDashboardAction = TableInfo.read(db, "dashboardAction");
        if (!_infoDashboardAction.equals(_existingDashboardAction)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardAction(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction).\n"
                  + " Expected:\n" + _infoDashboardAction + "\n"
                  + " Found:\n" + _existingDashboardAction);
        }
        // Seven columns, all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDashboardDocument = new HashMap<String, TableInfo.Column>(7);
        _columnsDashboardDocument.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("imageString", new TableInfo.Column("imageString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("documentSize", new TableInfo.Column("documentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("documentOrder", new TableInfo.Column("documentOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardDocument.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardDocument = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDashboardDocument.add(new TableInfo.ForeignKey("dashboardRequest", "CASCADE", "NO ACTION", Arrays.asList("requestId"), Arrays.asList("requestId")));
        final HashSet<TableInfo.Index> _indicesDashboardDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardDocument = new TableInfo("dashboardDocument", _columnsDashboardDocument, _foreignKeysDashboardDocument, _indicesDashboardDocument);
        final TableInfo _existingDashboardDocument = TableInfo.read(db, "dashboardDocument");
        if (!_infoDashboardDocument.equals(_existingDashboardDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardDocument(com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument).\n"
                  + " Expected:\n" + _infoDashboardDocument + "\n"
                  + " Found:\n" + _existingDashboardDocument);
        }
        // request mirrors dashboardRequest's thirty-two expected columns and has no foreign keys
        // of its own.
        final HashMap<String, TableInfo.Column> _columnsRequest = new HashMap<String, TableInfo.Column>(32);
        _columnsRequest.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("requestName", new TableInfo.Column("requestName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("requestedTime", new TableInfo.Column("requestedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("signSubmittedTime", new TableInfo.Column("signSubmittedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("signPercentage", new TableInfo.Column("signPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("expireBy", new TableInfo.Column("expireBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("selfSign", new TableInfo.Column("selfSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("signId", new TableInfo.Column("signId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("inProcess", new TableInfo.Column("inProcess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("declineReason", new TableInfo.Column("declineReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("isDataModified", new TableInfo.Column("isDataModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("emailReminders", new TableInfo.Column("emailReminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRequest.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequest = new TableInfo("request", _columnsRequest, _foreignKeysRequest, _indicesRequest);
        final TableInfo _existingRequest = TableInfo.read(db, "request");
        if (!_infoRequest.equals(_existingRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "request(com.zoho.sign.zohosign.room.databasemodel.DatabaseRequest).\n"
                  + " Expected:\n" + _infoRequest + "\n"
                  + " Found:\n" + _existingRequest);
        }
        // document's seven columns, with requestIdKey in place of requestId.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(7);
        _columnsDocument.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("requestIdKey", new TableInfo.Column("requestIdKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("imageString", new TableInfo.Column("imageString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("documentSize", new TableInfo.Column("documentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("documentOrder", new TableInfo.Column("documentOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(1);
        // The child list holds requestIdKey and the parent list holds requestId. Swapping them
        // would describe a different key and fail the comparison.
        _foreignKeysDocument.add(new TableInfo.ForeignKey("request", "CASCADE", "NO ACTION", Arrays.asList("requestIdKey"), Arrays.asList("requestId")));
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(db, "document");
        if (!_infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "document(com.zoho.sign.zohosign.room.databasemodel.DatabaseDocument).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // action's twenty-eight columns, with requestIdKey as the NOT NULL parent link.
        final HashMap<String, TableInfo.Column> _columnsAction = new HashMap<String, TableInfo.Column>(28);
        _columnsAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("requestIdKey", new TableInfo.Column("requestIdKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("hasPayment", new TableInfo.Column("hasPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("cloudProviderName", new TableInfo.Column("cloudProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("cloudProviderId", new TableInfo.Column("cloudProviderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAction.put("manualSigning", new TableInfo.Column("manualSigning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAction = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades from request through requestIdKey, matching the create statement clause for
        // clause.
        _foreignKeysAction.add(new TableInfo.ForeignKey("request", "CASCADE", "NO ACTION", Arrays.asList("requestIdKey"), Arrays.asList("requestId")));
        final HashSet<TableInfo.Index> _indicesAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAction = new TableInfo("action", _columnsAction, _foreignKeysAction, _indicesAction);
        final TableInfo _existingAction = TableInfo.read(db, "action");
        if (!_infoAction.equals(_existingAction)) {
          return new RoomOpenHelper.ValidationResult(false, "action(com.zoho.sign.zohosign.room.databasemodel.DatabaseAction).\n"
                  + " Expected:\n" + _infoAction + "\n"
                  + " Found:\n" + _existingAction);
        }
        // Eighteen expected columns for template. requestTypeName, folderName and ownerFirstName
        // are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(18);
        _columnsTemplate.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("emailReminders", new TableInfo.Column("emailReminders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplate.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because template references no table. Tables that store a templateId do so without
        // a declared key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplate = new TableInfo("template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
        final TableInfo _existingTemplate = TableInfo.read(db, "template");
        if (!_infoTemplate.equals(_existingTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "template(com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplate).\n"
                  + " Expected:\n" + _infoTemplate + "\n"
                  + " Found:\n" + _existingTemplate);
        }
        // Expects templateId NOT NULL with no foreign key. Adding a REFERENCES clause in a
        // migration without describing it here would fail validation.
        final HashMap<String, TableInfo.Column> _columnsTemplateDocument = new HashMap<String, TableInfo.Column>(7);
        _columnsTemplateDocument.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("imageString", new TableInfo.Column("imageString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("documentName", new TableInfo.Column("documentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("documentSize", new TableInfo.Column("documentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("documentOrder", new TableInfo.Column("documentOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocument.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateDocument = new TableInfo("templateDocument", _columnsTemplateDocument, _foreignKeysTemplateDocument, _indicesTemplateDocument);
        final TableInfo _existingTemplateDocument = TableInfo.read(db, "templateDocument");
        if (!_infoTemplateDocument.equals(_existingTemplateDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "templateDocument(com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocument).\n"
                  + " Expected:\n" + _infoTemplateDocument + "\n"
                  + " Found:\n" + _existingTemplateDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplateDocumentField = new HashMap<String, TableInfo.Column>(24);
        // templateId carries key position 1, so this table's identity is the template, not the
        // action.
        _columnsTemplateDocumentField.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // actionId is nullable here, while the same column is the NOT NULL key in templateAction.
        _columnsTemplateDocumentField.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateDocumentField.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateDocumentField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateDocumentField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateDocumentField = new TableInfo("templateDocumentField", _columnsTemplateDocumentField, _foreignKeysTemplateDocumentField, _indicesTemplateDocumentField);
        final TableInfo _existingTemplateDocumentField = TableInfo.read(db, "templateDocumentField");
        if (!_infoTemplateDocumentField.equals(_existingTemplateDocumentField)) {
          return new RoomOpenHelper.ValidationResult(false, "templateDocumentField(com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocumentField).\n"
                  + " Expected:\n" + _infoTemplateDocumentField + "\n"
                  + " Found:\n" + _existingTemplateDocumentField);
        }
        // Twenty-four expected columns for templateAction, keyed by actionId.
        final HashMap<String, TableInfo.Column> _columnsTemplateAction = new HashMap<String, TableInfo.Column>(24);
        _columnsTemplateAction.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("verifyRecipient", new TableInfo.Column("verifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("privateMessage", new TableInfo.Column("privateMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("isBulk", new TableInfo.Column("isBulk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("signingOrder", new TableInfo.Column("signingOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("recipientName", new TableInfo.Column("recipientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("allowSigning", new TableInfo.Column("allowSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("recipientCountryCode", new TableInfo.Column("recipientCountryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("inPersonName", new TableInfo.Column("inPersonName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("inPersonEmail", new TableInfo.Column("inPersonEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("isRevoked", new TableInfo.Column("isRevoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateAction.put("resetFailedAttempts", new TableInfo.Column("resetFailedAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign key: templateAction rows are validated without any link to template.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateAction = new TableInfo("templateAction", _columnsTemplateAction, _foreignKeysTemplateAction, _indicesTemplateAction);
        final TableInfo _existingTemplateAction = TableInfo.read(db, "templateAction");
        if (!_infoTemplateAction.equals(_existingTemplateAction)) {
          return new RoomOpenHelper.ValidationResult(false, "templateAction(com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateAction).\n"
                  + " Expected:\n" + _infoTemplateAction + "\n"
                  + " Found:\n" + _existingTemplateAction);
        }
        // Four expected columns, with email as the key.
        final HashMap<String, TableInfo.Column> _columnsContactList = new HashMap<String, TableInfo.Column>(4);
        _columnsContactList.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactList.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactList.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactList = new HashSet<TableInfo.Index>(1);
        // The single expected index is unique, on email, in ascending order. The comparison checks
        // uniqueness, columns and order, so making it non-unique or pointing it at another column
        // counts as a mismatch.
        _indicesContactList.add(new TableInfo.Index("index_contactList_email", true, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoContactList = new TableInfo("contactList", _columnsContactList, _foreignKeysContactList, _indicesContactList);
        final TableInfo _existingContactList = TableInfo.read(db, "contactList");
        if (!_infoContactList.equals(_existingContactList)) {
          return new RoomOpenHelper.ValidationResult(false, "contactList(com.zoho.sign.zohosign.room.databasemodel.DatabaseContact).\n"
                  + " Expected:\n" + _infoContactList + "\n"
                  + " Found:\n" + _existingContactList);
        }
        // Five expected columns for userSettings.
        final HashMap<String, TableInfo.Column> _columnsUserSettings = new HashMap<String, TableInfo.Column>(5);
        // dbId is expected as INTEGER, NOT NULL, key position 1. The table description has no
        // place for AUTOINCREMENT, so that keyword is not part of the comparison.
        _columnsUserSettings.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("reminders_settings", new TableInfo.Column("reminders_settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("notification_settings", new TableInfo.Column("notification_settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSettings.put("request_default", new TableInfo.Column("request_default", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSettings = new TableInfo("userSettings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
        final TableInfo _existingUserSettings = TableInfo.read(db, "userSettings");
        if (!_infoUserSettings.equals(_existingUserSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "userSettings(com.zoho.sign.zohosign.model.Settings).\n"
                  + " Expected:\n" + _infoUserSettings + "\n"
                  + " Found:\n" + _existingUserSettings);
        }
        // Nineteen expected columns for SignForm.
        final HashMap<String, TableInfo.Column> _columnsSignForm = new HashMap<String, TableInfo.Column>(19);
        _columnsSignForm.put("signFormId", new TableInfo.Column("signFormId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("responseCount", new TableInfo.Column("responseCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("formStatus", new TableInfo.Column("formStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("allowContinueSigning", new TableInfo.Column("allowContinueSigning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // verificationType is the only column expected without NOT NULL, matching its bare TEXT
        // declaration.
        _columnsSignForm.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("maxUsageLimit", new TableInfo.Column("maxUsageLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("formLink", new TableInfo.Column("formLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("templateName", new TableInfo.Column("templateName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("restrictUsageLimit", new TableInfo.Column("restrictUsageLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("blockDuplicateSubmission", new TableInfo.Column("blockDuplicateSubmission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("formName", new TableInfo.Column("formName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("verifyEmail", new TableInfo.Column("verifyEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignForm.put("senderEmail", new TableInfo.Column("senderEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignForm = new TableInfo("SignForm", _columnsSignForm, _foreignKeysSignForm, _indicesSignForm);
        final TableInfo _existingSignForm = TableInfo.read(db, "SignForm");
        if (!_infoSignForm.equals(_existingSignForm)) {
          return new RoomOpenHelper.ValidationResult(false, "SignForm(com.zoho.sign.zohosign.signform.entity.DatabaseSignForm).\n"
                  + " Expected:\n" + _infoSignForm + "\n"
                  + " Found:\n" + _existingSignForm);
        }
        // Reached only when all nineteen tables matched. The null message is never read because
        // the result is valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "29f40256571ae3a87b5f3840e8c9fb91", "f0712df3a8bdbf0551cfd81557cd17aa");
    // Takes the context and the database name given to the builder. With the framework
    // SQLiteOpenHelper, a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the concrete helper is chosen there.
    // This method only supplies the callback that drives create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names every table whose changes observers can be notified about, so queries watching data are
  // re-run when a write touches one of them. The two empty maps mean there are no FTS shadow
  // tables and no views to translate into base tables. A table missing from this list would change
  // without notifying anyone.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dashboardMyRequest","dashboardMyAction","dashboardMyDocument","MyRequest","MyDocument","MyAction","dashboardRequest","dashboardAction","dashboardDocument","request","document","action","template","templateDocument","templateDocumentField","templateAction","contactList","userSettings","SignForm");
  }

  // Empties all nineteen entity tables in one transaction and leaves the schema and
  // room_master_table in place. assertNotMainThread throws when this is called on the main thread
  // unless the builder allowed main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit time, so the order of the deletes cannot raise a
      // violation partway through. Every table ends empty, so nothing is left to violate when the
      // transaction commits.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting dashboardMyRequest first also cascades into dashboardMyAction and
      // dashboardMyDocument. Their own DELETE statements then only find rows not linked to any
      // request, such as actions whose myRequestId is NULL.
      _db.execSQL("DELETE FROM `dashboardMyRequest`");
      _db.execSQL("DELETE FROM `dashboardMyAction`");
      _db.execSQL("DELETE FROM `dashboardMyDocument`");
      _db.execSQL("DELETE FROM `MyRequest`");
      _db.execSQL("DELETE FROM `MyDocument`");
      _db.execSQL("DELETE FROM `MyAction`");
      _db.execSQL("DELETE FROM `dashboardRequest`");
      _db.execSQL("DELETE FROM `dashboardAction`");
      _db.execSQL("DELETE FROM `dashboardDocument`");
      _db.execSQL("DELETE FROM `request`");
      _db.execSQL("DELETE FROM `document`");
      _db.execSQL("DELETE FROM `action`");
      _db.execSQL("DELETE FROM `template`");
      _db.execSQL("DELETE FROM `templateDocument`");
      _db.execSQL("DELETE FROM `templateDocumentField`");
      _db.execSQL("DELETE FROM `templateAction`");
      _db.execSQL("DELETE FROM `contactList`");
      // DELETE empties userSettings but leaves its counter in sqlite_sequence. Ids keep counting
      // from the old maximum: after clearing a table whose last id was 5, the next insert gets 6.
      _db.execSQL("DELETE FROM `userSettings`");
      _db.execSQL("DELETE FROM `SignForm`");
      // Success is marked only after every delete ran. If any statement throws, endTransaction
      // rolls them all back, so no table is left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether the deletes succeeded or not, so the checkpoint and VACUUM
      // below also run after a rollback.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller already had an outer
      // transaction open, in which case endTransaction above only closed the nested level.
      if (!_db.inTransaction()) {
        // Rebuilds the file to hand back the space freed by the deletes. On a large database this
        // takes time and needs temporary disk space close to the size of the database.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, which
  // lets Room check that converters marked as provided were handed to the builder. All eighteen
  // DAOs are listed. userSettings has no entry because no DAO getter here serves it.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DashboardMyRequestDao.class, DashboardMyRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardMyActionDao.class, DashboardMyActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardMyDocumentDao.class, DashboardMyDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardRequestDao.class, DashboardRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardActionDao.class, DashboardActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardDocumentDao.class, DashboardDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestsDao.class, RequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentsDao.class, DocumentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActionsDao.class, ActionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactListDao.class, ContactListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDocumentDao.class, TemplateDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDocumentFieldDao.class, TemplateDocumentFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateActionDao.class, TemplateActionDao_Impl.getRequiredConverters());
    // SignFormDao is paired with SignFormDao_SignDatabaseModule_Impl, the same class
    // getSignFormDao constructs. The key and the implementation class have to stay in step.
    _typeConvertersMap.put(SignFormDao.class, SignFormDao_SignDatabaseModule_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyRequestDao.class, MyRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyDocumentDao.class, MyDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyActionDao.class, MyActionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no automatic migration needs a spec class, so the builder is not
  // required to receive any AutoMigrationSpec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared, so the map argument goes unused. Any step up to version
  // 10 must come from Migration objects given to the builder or from destructive fallback;
  // otherwise Room fails at open.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  // Returns the single DashboardMyRequestDao for this database, built on the first call. The
  // unlocked read serves every later call. When that read sees null, the synchronized block checks
  // again, because another thread may have built the instance while this one waited for the lock.
  @Override
  public DashboardMyRequestDao dashboardMyRequestDao() {
    if (_dashboardMyRequestDao != null) {
      return _dashboardMyRequestDao;
    } else {
      // Locks on the database object itself, which all eighteen getters share. First calls to
      // different getters can briefly wait on each other, but calls after a DAO exists never take
      // the lock.
      synchronized(this) {
        // The second check is what keeps the DAO single. Two threads that both saw null take the
        // lock one after the other, and only the first constructs an instance.
        if(_dashboardMyRequestDao == null) {
          _dashboardMyRequestDao = new DashboardMyRequestDao_Impl(this);
        }
        // Returns from inside the lock, so the value read is the one this thread or the previous
        // lock holder wrote.
        return _dashboardMyRequestDao;
      }
    }
  }

  // Same lazy pattern for the dashboardMyAction DAO. Worked case: thread A sees null, takes the
  // lock and builds the instance, while thread B sees null and waits. When B enters, the field is
  // already set, so B returns A's object instead of making a second one.
  @Override
  public DashboardMyActionDao dashboardMyActionDao() {
    if (_dashboardMyActionDao != null) {
      return _dashboardMyActionDao;
    } else {
      synchronized(this) {
        if(_dashboardMyActionDao == null) {
          _dashboardMyActionDao = new DashboardMyActionDao_Impl(this);
        }
        return _dashboardMyActionDao;
      }
    }
  }

  // If the DashboardMyDocumentDao_Impl constructor throws, the field stays null and the exception
  // reaches the caller. The next call simply tries to construct it again.
  @Override
  public DashboardMyDocumentDao dashboardMyDocumentDao() {
    if (_dashboardMyDocumentDao != null) {
      return _dashboardMyDocumentDao;
    } else {
      synchronized(this) {
        if(_dashboardMyDocumentDao == null) {
          _dashboardMyDocumentDao = new DashboardMyDocumentDao_Impl(this);
        }
        return _dashboardMyDocumentDao;
      }
    }
  }

  // Once set, the field is never reset. clearAllTables empties tables but leaves every cached DAO
  // in place, so callers keep using the same objects afterwards.
  @Override
  public DashboardRequestDao dashboardRequestDao() {
    if (_dashboardRequestDao != null) {
      return _dashboardRequestDao;
    } else {
      synchronized(this) {
        if(_dashboardRequestDao == null) {
          _dashboardRequestDao = new DashboardRequestDao_Impl(this);
        }
        return _dashboardRequestDao;
      }
    }
  }

  // The implementation receives this database object. Its constructor runs while the lock on this
  // is held, so every other first-time getter call waits until it returns.
  @Override
  public DashboardActionDao dashboardActionDao() {
    if (_dashboardActionDao != null) {
      return _dashboardActionDao;
    } else {
      synchronized(this) {
        if(_dashboardActionDao == null) {
          _dashboardActionDao = new DashboardActionDao_Impl(this);
        }
        return _dashboardActionDao;
      }
    }
  }

  // After the first call, each call costs a single volatile read and no synchronization.
  @Override
  public DashboardDocumentDao dashboardDocumentDao() {
    if (_dashboardDocumentDao != null) {
      return _dashboardDocumentDao;
    } else {
      synchronized(this) {
        if(_dashboardDocumentDao == null) {
          _dashboardDocumentDao = new DashboardDocumentDao_Impl(this);
        }
        return _dashboardDocumentDao;
      }
    }
  }

  // Overrides the requestsDao method declared on SignDatabaseModule. The returned object is shared
  // by every thread that calls it.
  @Override
  public RequestsDao requestsDao() {
    if (_requestsDao != null) {
      return _requestsDao;
    } else {
      synchronized(this) {
        if(_requestsDao == null) {
          _requestsDao = new RequestsDao_Impl(this);
        }
        return _requestsDao;
      }
    }
  }

  // Only this getter writes _documentsDao, and it writes it only while holding the lock, so the
  // field goes from null to one instance exactly once.
  @Override
  public DocumentsDao documentsDao() {
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if(_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }

  // Constructing the ActionsDao instance happens at most once per database object, however many
  // threads call in at the same moment.
  @Override
  public ActionsDao actionsDao() {
    if (_actionsDao != null) {
      return _actionsDao;
    } else {
      synchronized(this) {
        if(_actionsDao == null) {
          _actionsDao = new ActionsDao_Impl(this);
        }
        return _actionsDao;
      }
    }
  }

  // Serves the contactList table's DAO through the same double-checked path. A caller never sees a
  // null return, because both branches return the field after it has been checked or filled.
  @Override
  public ContactListDao contactListDao() {
    if (_contactListDao != null) {
      return _contactListDao;
    } else {
      synchronized(this) {
        if(_contactListDao == null) {
          _contactListDao = new ContactListDao_Impl(this);
        }
        return _contactListDao;
      }
    }
  }

  // The lock is reentrant, so a constructor that called another getter on this same thread would
  // not block itself.
  @Override
  public TemplateDao templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }

  // Follows the same null check, lock and recheck sequence as the getters above it, with no extra
  // arguments passed to TemplateDocumentDao_Impl.
  @Override
  public TemplateDocumentDao templateDocumentDao() {
    if (_templateDocumentDao != null) {
      return _templateDocumentDao;
    } else {
      synchronized(this) {
        if(_templateDocumentDao == null) {
          _templateDocumentDao = new TemplateDocumentDao_Impl(this);
        }
        return _templateDocumentDao;
      }
    }
  }

  // The getter is named templateFieldDao, yet it returns and caches a TemplateDocumentFieldDao.
  // Callers reach that DAO only through this name.
  @Override
  public TemplateDocumentFieldDao templateFieldDao() {
    if (_templateDocumentFieldDao != null) {
      return _templateDocumentFieldDao;
    } else {
      synchronized(this) {
        if(_templateDocumentFieldDao == null) {
          _templateDocumentFieldDao = new TemplateDocumentFieldDao_Impl(this);
        }
        return _templateDocumentFieldDao;
      }
    }
  }

  // Returns the TemplateActionDao cached on this database object, creating it under the lock on
  // the first call.
  @Override
  public TemplateActionDao templateActionDao() {
    if (_templateActionDao != null) {
      return _templateActionDao;
    } else {
      synchronized(this) {
        if(_templateActionDao == null) {
          _templateActionDao = new TemplateActionDao_Impl(this);
        }
        return _templateActionDao;
      }
    }
  }

  // Unlike the others, this getter carries a get prefix and builds
  // SignFormDao_SignDatabaseModule_Impl. The converter map above must name the same class for
  // SignFormDao.
  @Override
  public SignFormDao getSignFormDao() {
    if (_signFormDao != null) {
      return _signFormDao;
    } else {
      synchronized(this) {
        if(_signFormDao == null) {
          _signFormDao = new SignFormDao_SignDatabaseModule_Impl(this);
        }
        return _signFormDao;
      }
    }
  }

  // Lazily builds the MyRequestDao. Nothing else in the class writes _myRequestDao, so its value
  // only ever changes from null to this instance.
  @Override
  public MyRequestDao myRequestDao() {
    if (_myRequestDao != null) {
      return _myRequestDao;
    } else {
      synchronized(this) {
        if(_myRequestDao == null) {
          _myRequestDao = new MyRequestDao_Impl(this);
        }
        return _myRequestDao;
      }
    }
  }

  // The else branch runs only while the field is still null, which in practice means the first
  // call or calls racing it.
  @Override
  public MyDocumentDao myDocumentDao() {
    if (_myDocumentDao != null) {
      return _myDocumentDao;
    } else {
      synchronized(this) {
        if(_myDocumentDao == null) {
          _myDocumentDao = new MyDocumentDao_Impl(this);
        }
        return _myDocumentDao;
      }
    }
  }

  // Last of the eighteen lazy getters. A new DAO added to SignDatabaseModule needs the same three
  // parts: a volatile field, a getter like this one and an entry in getRequiredTypeConverters.
  @Override
  public MyActionDao myActionDao() {
    if (_myActionDao != null) {
      return _myActionDao;
    } else {
      synchronized(this) {
        if(_myActionDao == null) {
          _myActionDao = new MyActionDao_Impl(this);
        }
        return _myActionDao;
      }
    }
  }
}
