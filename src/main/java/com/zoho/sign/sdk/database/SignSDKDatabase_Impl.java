/*
 * Implements a Room database over seven tables (User, RecentColors, ReceivedDocumentDetail,
 * UserContact, Type, Folder, UserSettings) and exposes seven DAO accessors. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates those tables at schema version 7. On
 * each open, onOpen starts the invalidation tracker that createInvalidationTracker built over the
 * same table names. clearAllTables empties all seven tables in one transaction. Each DAO accessor
 * takes the lock on this object, builds its implementation once and passes this database to it.
 */
package com.zoho.sign.sdk.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.FolderDao;
import dao.FolderDao_Impl;
import dao.RecentColorsDao;
import dao.RecentColorsDao_Impl;
import dao.ReceivedDocumentDao;
import dao.ReceivedDocumentDao_Impl;
import dao.TypeDao;
import dao.TypeDao_Impl;
import dao.UserContactDao;
import dao.UserContactDao_Impl;
import dao.UserDao;
import dao.UserDao_Impl;
import dao.UserSettingsDao;
import dao.UserSettingsDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

/**
 * Concrete database class. The seven volatile fields below cache DAO instances, while mCallbacks
 * and mDatabase, used inside the open-helper delegate, are inherited rather than declared here. A
 * table change has to be made consistently in createAllTables, dropAllTables, onValidateSchema,
 * the tracker's table list and clearAllTables; otherwise opening fails validation or clearing
 * leaves a table untouched.
 */
public final class SignSDKDatabase_Impl extends SignSDKDatabase {
    /**
     * Each DAO field stays null until its accessor first runs, then holds the same instance for
     * the life of the database object. volatile lets the unlocked null check in an accessor see a
     * fully constructed object published by another thread; without it a reader could see the
     * reference before the constructor's writes.
     */
    private volatile FolderDao _folderDao;

    private volatile RecentColorsDao _recentColorsDao;

    private volatile ReceivedDocumentDao _receivedDocumentDao;

    private volatile TypeDao _typeDao;

    private volatile UserContactDao _userContactDao;

    private volatile UserDao _userDao;

    private volatile UserSettingsDao _userSettingsDao;

    /**
     * Lists the seven tables the tracker watches. Both maps are empty because no table here has a
     * shadow table and no database views are defined.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Each name must match a table created in createAllTables. A table left out of this list
        // cannot be observed, so queries watching it would never be told about writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","RecentColors","ReceivedDocumentDetail","UserContact","Type","Folder","UserSettings");
    }

    /**
     * Deletes every row of all seven tables but keeps the tables themselves, unlike dropAllTables.
     * Because the deletes share one transaction, an exception in any DELETE leaves all tables as
     * they were.
     */
    @Override
    public void clearAllTables() {
        // Throws before any database work when called on the main thread, unless main-thread
        // queries were allowed when the database was built, since seven deletes plus a possible
        // VACUUM can take long.
        super.assertNotMainThread();
        // Uses the helper built by createOpenHelper; getting the writable database opens the file
        // if needed, which runs onOpen and so starts invalidation tracking before the deletes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through the database object, not _db, so the database's own
            // end-of-transaction handling runs in endTransaction below and observers of these
            // tables learn of the deletes.
            super.beginTransaction();
            // Delete order does not matter: every expected foreign-key set in onValidateSchema is
            // empty, so no row in one table blocks deleting rows in another. A table added to the
            // schema needs its own DELETE here or it keeps its rows.
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `RecentColors`");
            _db.execSQL("DELETE FROM `ReceivedDocumentDetail`");
            _db.execSQL("DELETE FROM `UserContact`");
            _db.execSQL("DELETE FROM `Type`");
            _db.execSQL("DELETE FROM `Folder`");
            _db.execSQL("DELETE FROM `UserSettings`");
            // Reached only after all seven DELETE statements succeed; if any throws, this is
            // skipped and endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // The transaction must end before the checkpoint and VACUUM, since SQLite rejects
            // VACUUM inside an open transaction. Both steps sit in finally, so they also run when
            // a delete failed and was rolled back; an exception thrown there would replace the
            // original one.
            super.endTransaction();
            // Checkpoint the write-ahead log, then compact the database file
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.o0()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the open helper that the database keeps and later returns from getOpenHelper(). On
     * open, the RoomOpenHelper callback compares the stored schema version and identity hash with
     * the values given here. It then creates, migrates or validates the tables through the
     * anonymous delegate.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 7 is the schema version. The first hash string after the delegate must equal the one
        // createAllTables writes into room_master_table. Room checks the stored hash on open, so
        // changing a table without updating both the hash and the version makes opening an
        // existing database fail.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // User holds 26 columns keyed by ZUID. The userProfile_ columns are all NOT NULL
                // while the other text columns accept null, so an insert must supply every
                // userProfile_ value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userEmail` TEXT, `paymentUrl` TEXT, `IAMPhotoUrl` TEXT, `logoUrl` TEXT, `isOwner` INTEGER NOT NULL, `licenseType` TEXT, `branding` TEXT, `lastName` TEXT, `language` TEXT, `ZSOID` TEXT, `isAdmin` INTEGER NOT NULL, `accountId` TEXT, `userId` TEXT, `documentsUsed` INTEGER NOT NULL, `photoUrl` TEXT, `noOfDocuments` INTEGER NOT NULL, `ZUID` TEXT NOT NULL, `firstName` TEXT, `features` TEXT, `userProfile_email` TEXT NOT NULL, `userProfile_firstName` TEXT NOT NULL, `userProfile_lastName` TEXT NOT NULL, `userProfile_jobTitle` TEXT NOT NULL, `userProfile_company` TEXT NOT NULL, `userProfile_dateFormat` TEXT NOT NULL, `userProfile_timeZone` TEXT NOT NULL, PRIMARY KEY(`ZUID`))");
                // RecentColors is keyed by the integer columnNo; profileRecentColorMap is stored
                // as nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentColors` (`columnNo` INTEGER NOT NULL, `profileRecentColorMap` TEXT, PRIMARY KEY(`columnNo`))");
                // ReceivedDocumentDetail has 56 columns. Its primary key is myRequestId, not
                // requestId, which may be null. Time, flag and count columns are INTEGER NOT NULL,
                // and signPercentage is the only REAL column in the whole schema. The last five
                // columns, documentList through allowedCloudProviders, are TEXT NOT NULL, unlike
                // the nullable documents and signerSetting before them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceivedDocumentDetail` (`requestId` TEXT, `requestTypeId` TEXT, `myRequestId` TEXT NOT NULL, `actionId` TEXT, `ownerId` TEXT, `signId` TEXT, `folderId` TEXT, `requestName` TEXT, `requestTypeName` TEXT, `requesterName` TEXT, `ownerFirstName` TEXT, `ownerLastName` TEXT, `folderName` TEXT, `orgName` TEXT, `requestStatus` TEXT, `myStatus` TEXT, `requesterEmail` TEXT, `ownerEmail` TEXT, `recipientEmail` TEXT, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `requestedTime` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `expireBy` INTEGER NOT NULL, `validity` INTEGER NOT NULL, `actionType` TEXT, `verificationType` TEXT, `isHost` INTEGER NOT NULL, `isSelfSign` INTEGER NOT NULL, `isInProcess` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `isVerifyRecipient` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `isEmailReminder` INTEGER NOT NULL, `isSameUser` INTEGER NOT NULL, `isManualSigningAllowed` INTEGER NOT NULL, `recipientPhoneNumber` TEXT, `privateNotes` TEXT, `notes` TEXT, `description` TEXT, `declineReason` TEXT, `expirationDays` INTEGER NOT NULL, `reminderPeriod` INTEGER NOT NULL, `signPercentage` REAL NOT NULL, `attachmentSize` INTEGER NOT NULL, `documents` TEXT, `signerSetting` TEXT, `documentList` TEXT NOT NULL, `signIdList` TEXT NOT NULL, `actions` TEXT NOT NULL, `attachments` TEXT NOT NULL, `allowedCloudProviders` TEXT NOT NULL, PRIMARY KEY(`myRequestId`))");
                // UserContact is keyed by email, so at most one row exists per email address.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserContact` (`email` TEXT NOT NULL, `name` TEXT, `phoneNumber` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`email`))");
                // Type here and Folder on the next line each use a TEXT NOT NULL id as primary
                // key, with nullable name and description fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Type` (`typeDescription` TEXT, `typeName` TEXT, `typeId` TEXT NOT NULL, PRIMARY KEY(`typeId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`folderName` TEXT, `folderId` TEXT NOT NULL, PRIMARY KEY(`folderId`))");
                // UserSettings has 27 columns keyed by the integer id. Every column is NOT NULL,
                // with the three redirection URLs as TEXT and the rest INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSettings` (`id` INTEGER NOT NULL, `timeToCompleteInDays` INTEGER NOT NULL, `automaticReminderInDays` INTEGER NOT NULL, `isAutomaticReminderEnabled` INTEGER NOT NULL, `enforceAuthentication` INTEGER NOT NULL, `isSmsAuthenticationEnabled` INTEGER NOT NULL, `isEmailAuthenticationEnabled` INTEGER NOT NULL, `isOfflineAuthenticationEnabled` INTEGER NOT NULL, `documentIdAdditionEnabled` INTEGER NOT NULL, `documentIdPageConfig` INTEGER NOT NULL, `documentIdPositionConfig` INTEGER NOT NULL, `sendCompletedDocumentToConfig` INTEGER NOT NULL, `sendCompletedDocumentAsConfig` INTEGER NOT NULL, `sendCompletionCertificateToConfig` INTEGER NOT NULL, `isAssignToSomeOneElseEnabled` INTEGER NOT NULL, `isSkipSigningEnabled` INTEGER NOT NULL, `isDownloadDocumentEnabled` INTEGER NOT NULL, `isEmailDocumentEnabled` INTEGER NOT NULL, `recipientAttachmentVisibilityConfig` INTEGER NOT NULL, `isRedirectionAllowed` INTEGER NOT NULL, `signingDocumentRedirectionUrl` TEXT NOT NULL, `decliningDocumentRedirectionUrl` TEXT NOT NULL, `skippingDocumentRedirectionUrl` TEXT NOT NULL, `isFreeLicense` INTEGER NOT NULL, `emailSms` INTEGER NOT NULL, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the schema identity hash that Room reads back when it
                // opens the file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the same id means a rerun overwrites the single row instead
                // of adding a second one. This hash literal and the first hash passed to
                // RoomOpenHelper must stay identical.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35780893ebb6eb65c8ab60cf41eec89a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `RecentColors`");
                _db.execSQL("DROP TABLE IF EXISTS `ReceivedDocumentDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `UserContact`");
                _db.execSQL("DROP TABLE IF EXISTS `Type`");
                _db.execSQL("DROP TABLE IF EXISTS `Folder`");
                _db.execSQL("DROP TABLE IF EXISTS `UserSettings`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.b(_db);
            }

            // Left empty: no step is needed after migrations have been applied.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Column arguments are the name, SQL type, not-null flag, primary-key position (0
                // when the column is not part of the key), default value and origin. No default is
                // given, matching the CREATE statement, which has no DEFAULT clauses. The initial
                // capacity, 26, equals the number of columns put into the map.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(26);
                _columnsUser.put("userEmail", new TableInfo.Column("userEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("paymentUrl", new TableInfo.Column("paymentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("IAMPhotoUrl", new TableInfo.Column("IAMPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // INTEGER NOT NULL columns such as isOwner pass true for the flag; a live column
                // that allowed null would make the two TableInfo objects unequal.
                _columnsUser.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("ZSOID", new TableInfo.Column("ZSOID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("documentsUsed", new TableInfo.Column("documentsUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("noOfDocuments", new TableInfo.Column("noOfDocuments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // ZUID is the only key column of User, hence position 1.
                _columnsUser.put("ZUID", new TableInfo.Column("ZUID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_email", new TableInfo.Column("userProfile_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_firstName", new TableInfo.Column("userProfile_firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_lastName", new TableInfo.Column("userProfile_lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_jobTitle", new TableInfo.Column("userProfile_jobTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_company", new TableInfo.Column("userProfile_company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_dateFormat", new TableInfo.Column("userProfile_dateFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userProfile_timeZone", new TableInfo.Column("userProfile_timeZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the expected table has no foreign keys and no
                // indices, and the same holds for every table below.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.a(_db, "User");
                // On a mismatch, the message names the table and its entity class and prints both
                // descriptions, so the differing column can be found by comparing the Expected and
                // Found lists.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.zoho.sign.sdk.profile.entity.DatabaseUser).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // RecentColors expects its integer key column columnNo at position 1 and one
                // nullable text column.
                final HashMap<String, TableInfo.Column> _columnsRecentColors = new HashMap<String, TableInfo.Column>(2);
                _columnsRecentColors.put("columnNo", new TableInfo.Column("columnNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentColors.put("profileRecentColorMap", new TableInfo.Column("profileRecentColorMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentColors = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentColors = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentColors = new TableInfo("RecentColors", _columnsRecentColors, _foreignKeysRecentColors, _indicesRecentColors);
                final TableInfo _existingRecentColors = TableInfo.a(_db, "RecentColors");
                if (!_infoRecentColors.equals(_existingRecentColors)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentColors(com.zoho.sign.sdk.profile.entity.DatabaseRecentColors).\n"
                            + " Expected:\n" + _infoRecentColors + "\n"
                            + " Found:\n" + _existingRecentColors);
                }
                // Capacity 56 matches the 56 columns put below.
                final HashMap<String, TableInfo.Column> _columnsReceivedDocumentDetail = new HashMap<String, TableInfo.Column>(56);
                _columnsReceivedDocumentDetail.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requestTypeId", new TableInfo.Column("requestTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // myRequestId, not requestId, carries key position 1.
                _columnsReceivedDocumentDetail.put("myRequestId", new TableInfo.Column("myRequestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("signId", new TableInfo.Column("signId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requestName", new TableInfo.Column("requestName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requestTypeName", new TableInfo.Column("requestTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requesterName", new TableInfo.Column("requesterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("ownerFirstName", new TableInfo.Column("ownerFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("ownerLastName", new TableInfo.Column("ownerLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("myStatus", new TableInfo.Column("myStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requesterEmail", new TableInfo.Column("requesterEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("ownerEmail", new TableInfo.Column("ownerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("recipientEmail", new TableInfo.Column("recipientEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("requestedTime", new TableInfo.Column("requestedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("signSubmittedTime", new TableInfo.Column("signSubmittedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("actionTime", new TableInfo.Column("actionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("expireBy", new TableInfo.Column("expireBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("validity", new TableInfo.Column("validity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("verificationType", new TableInfo.Column("verificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isHost", new TableInfo.Column("isHost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isSelfSign", new TableInfo.Column("isSelfSign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isInProcess", new TableInfo.Column("isInProcess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isExpiring", new TableInfo.Column("isExpiring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isSequential", new TableInfo.Column("isSequential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isVerifyRecipient", new TableInfo.Column("isVerifyRecipient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isEmailReminder", new TableInfo.Column("isEmailReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isSameUser", new TableInfo.Column("isSameUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("isManualSigningAllowed", new TableInfo.Column("isManualSigningAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("recipientPhoneNumber", new TableInfo.Column("recipientPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("privateNotes", new TableInfo.Column("privateNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("declineReason", new TableInfo.Column("declineReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("expirationDays", new TableInfo.Column("expirationDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // REAL with the not-null flag set; this is the only floating-point column expected
                // anywhere in the schema.
                _columnsReceivedDocumentDetail.put("signPercentage", new TableInfo.Column("signPercentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("attachmentSize", new TableInfo.Column("attachmentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("documents", new TableInfo.Column("documents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("signerSetting", new TableInfo.Column("signerSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // From here to the end of the map every column is TEXT with the not-null flag set,
                // while documents and signerSetting above allow null.
                _columnsReceivedDocumentDetail.put("documentList", new TableInfo.Column("documentList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("signIdList", new TableInfo.Column("signIdList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReceivedDocumentDetail.put("allowedCloudProviders", new TableInfo.Column("allowedCloudProviders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReceivedDocumentDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReceivedDocumentDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReceivedDocumentDetail = new TableInfo("ReceivedDocumentDetail", _columnsReceivedDocumentDetail, _foreignKeysReceivedDocumentDetail, _indicesReceivedDocumentDetail);
                final TableInfo _existingReceivedDocumentDetail = TableInfo.a(_db, "ReceivedDocumentDetail");
                if (!_infoReceivedDocumentDetail.equals(_existingReceivedDocumentDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReceivedDocumentDetail(com.zoho.sign.sdk.profile.entity.DatabaseReceivedDocumentDetails).\n"
                            + " Expected:\n" + _infoReceivedDocumentDetail + "\n"
                            + " Found:\n" + _existingReceivedDocumentDetail);
                }
                // UserContact has email as its key at position 1 and isSelected as INTEGER NOT
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsUserContact = new HashMap<String, TableInfo.Column>(4);
                _columnsUserContact.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserContact.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserContact.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserContact = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserContact = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserContact = new TableInfo("UserContact", _columnsUserContact, _foreignKeysUserContact, _indicesUserContact);
                final TableInfo _existingUserContact = TableInfo.a(_db, "UserContact");
                if (!_infoUserContact.equals(_existingUserContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserContact(com.zoho.sign.sdk.database.entity.DatabaseUserContact).\n"
                            + " Expected:\n" + _infoUserContact + "\n"
                            + " Found:\n" + _existingUserContact);
                }
                // Type expects typeId as its not-null key; Folder below has the same shape, keyed
                // by folderId.
                final HashMap<String, TableInfo.Column> _columnsType = new HashMap<String, TableInfo.Column>(3);
                _columnsType.put("typeDescription", new TableInfo.Column("typeDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsType.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsType.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoType = new TableInfo("Type", _columnsType, _foreignKeysType, _indicesType);
                final TableInfo _existingType = TableInfo.a(_db, "Type");
                if (!_infoType.equals(_existingType)) {
                    return new RoomOpenHelper.ValidationResult(false, "Type(com.zoho.sign.sdk.creator.entity.DatabaseRequestType).\n"
                            + " Expected:\n" + _infoType + "\n"
                            + " Found:\n" + _existingType);
                }
                final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(2);
                _columnsFolder.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFolder.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFolder = new TableInfo("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
                final TableInfo _existingFolder = TableInfo.a(_db, "Folder");
                if (!_infoFolder.equals(_existingFolder)) {
                    return new RoomOpenHelper.ValidationResult(false, "Folder(com.zoho.sign.sdk.creator.entity.DatabaseRequestFolder).\n"
                            + " Expected:\n" + _infoFolder + "\n"
                            + " Found:\n" + _existingFolder);
                }
                // Holds 27 columns, all with the not-null flag set; id is the key.
                final HashMap<String, TableInfo.Column> _columnsUserSettings = new HashMap<String, TableInfo.Column>(27);
                _columnsUserSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("timeToCompleteInDays", new TableInfo.Column("timeToCompleteInDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("automaticReminderInDays", new TableInfo.Column("automaticReminderInDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isAutomaticReminderEnabled", new TableInfo.Column("isAutomaticReminderEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("enforceAuthentication", new TableInfo.Column("enforceAuthentication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isSmsAuthenticationEnabled", new TableInfo.Column("isSmsAuthenticationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isEmailAuthenticationEnabled", new TableInfo.Column("isEmailAuthenticationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isOfflineAuthenticationEnabled", new TableInfo.Column("isOfflineAuthenticationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("documentIdAdditionEnabled", new TableInfo.Column("documentIdAdditionEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("documentIdPageConfig", new TableInfo.Column("documentIdPageConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("documentIdPositionConfig", new TableInfo.Column("documentIdPositionConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("sendCompletedDocumentToConfig", new TableInfo.Column("sendCompletedDocumentToConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("sendCompletedDocumentAsConfig", new TableInfo.Column("sendCompletedDocumentAsConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("sendCompletionCertificateToConfig", new TableInfo.Column("sendCompletionCertificateToConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isAssignToSomeOneElseEnabled", new TableInfo.Column("isAssignToSomeOneElseEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isSkipSigningEnabled", new TableInfo.Column("isSkipSigningEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isDownloadDocumentEnabled", new TableInfo.Column("isDownloadDocumentEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isEmailDocumentEnabled", new TableInfo.Column("isEmailDocumentEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("recipientAttachmentVisibilityConfig", new TableInfo.Column("recipientAttachmentVisibilityConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isRedirectionAllowed", new TableInfo.Column("isRedirectionAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The three redirection URL columns are the only TEXT columns of UserSettings.
                _columnsUserSettings.put("signingDocumentRedirectionUrl", new TableInfo.Column("signingDocumentRedirectionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("decliningDocumentRedirectionUrl", new TableInfo.Column("decliningDocumentRedirectionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("skippingDocumentRedirectionUrl", new TableInfo.Column("skippingDocumentRedirectionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("isFreeLicense", new TableInfo.Column("isFreeLicense", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("emailSms", new TableInfo.Column("emailSms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("sms", new TableInfo.Column("sms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserSettings.put("email", new TableInfo.Column("email", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserSettings = new TableInfo("UserSettings", _columnsUserSettings, _foreignKeysUserSettings, _indicesUserSettings);
                final TableInfo _existingUserSettings = TableInfo.a(_db, "UserSettings");
                if (!_infoUserSettings.equals(_existingUserSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserSettings(com.zoho.sign.sdk.settings.entity.DatabaseUserSettings).\n"
                            + " Expected:\n" + _infoUserSettings + "\n"
                            + " Found:\n" + _existingUserSettings);
                }
                // Reached only when every expected table equaled the one read from _db.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "35780893ebb6eb65c8ab60cf41eec89a", "47c23811a6c6e0422773d8a5e0188f94");
        // Assembles the helper configuration from values held by config plus _openCallback.
        // Without the callback, opening the database would never run the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.b)
                .c(config.c)
                .b(_openCallback)
                .a();
        // The returned helper is created from that configuration by a member of config. It is the
        // one clearAllTables reaches through getOpenHelper().
        final SupportSQLiteOpenHelper _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * No automatic migrations exist, so the list is empty and the spec map goes unused.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Arrays.asList with no arguments gives a fixed-size empty list, so callers cannot add to
        // it.
        return Arrays.asList();
    }

    /**
     * Empty, consistent with having no automatic migrations, so no AutoMigrationSpec has to be
     * provided when the database is built.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each of the seven DAO interfaces to the converter classes its implementation reports.
     * Room checks these against the converters supplied when the database is built, and a
     * converter that is listed but not supplied is reported as missing when the database is
     * initialized.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A plain HashMap, so the order of the puts below has no effect.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FolderDao.class, FolderDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TypeDao.class, TypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserContactDao.class, UserContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserSettingsDao.class, UserSettingsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RecentColorsDao.class, RecentColorsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ReceivedDocumentDao.class, ReceivedDocumentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Creates the DAO lazily with double-checked locking. The unlocked read returns the cached DAO
     * once it is set; otherwise the lock on this is taken and the field checked again, so two
     * threads arriving together still build only one TypeDao_Impl. All seven accessors lock the
     * same object, so first creation of one DAO briefly blocks first creation of another.
     */
    @Override
    public TypeDao typeDao() {
        if (_typeDao != null) {
            return _typeDao;
        } else {
            synchronized(this) {
                // Second check inside the lock: another thread may have created the DAO between
                // the first read and acquiring the lock.
                if(_typeDao == null) {
                    _typeDao = new TypeDao_Impl(this);
                }
                return _typeDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; every caller shares the one FolderDao_Impl built with this
     * database.
     */
    @Override
    public FolderDao folderDao() {
        if (_folderDao != null) {
            return _folderDao;
        } else {
            synchronized(this) {
                if(_folderDao == null) {
                    _folderDao = new FolderDao_Impl(this);
                }
                return _folderDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; the single UserSettingsDao_Impl is created on first call and
     * reused afterwards.
     */
    @Override
    public UserSettingsDao userSettingsDao() {
        if (_userSettingsDao != null) {
            return _userSettingsDao;
        } else {
            synchronized(this) {
                if(_userSettingsDao == null) {
                    _userSettingsDao = new UserSettingsDao_Impl(this);
                }
                return _userSettingsDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; the single RecentColorsDao_Impl is created on first call and
     * reused afterwards.
     */
    @Override
    public RecentColorsDao recentColorsDao() {
        if (_recentColorsDao != null) {
            return _recentColorsDao;
        } else {
            synchronized(this) {
                if(_recentColorsDao == null) {
                    _recentColorsDao = new RecentColorsDao_Impl(this);
                }
                return _recentColorsDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; the single UserContactDao_Impl is created on first call and
     * reused afterwards.
     */
    @Override
    public UserContactDao userContactDao() {
        if (_userContactDao != null) {
            return _userContactDao;
        } else {
            synchronized(this) {
                if(_userContactDao == null) {
                    _userContactDao = new UserContactDao_Impl(this);
                }
                return _userContactDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; the single UserDao_Impl is created on first call and reused
     * afterwards.
     */
    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Same lazy pattern as typeDao; the single ReceivedDocumentDao_Impl is created on first call,
     * receives this database and is returned to every later caller.
     */
    @Override
    public ReceivedDocumentDao receivedDocumentDao() {
        if (_receivedDocumentDao != null) {
            return _receivedDocumentDao;
        } else {
            synchronized(this) {
                if(_receivedDocumentDao == null) {
                    _receivedDocumentDao = new ReceivedDocumentDao_Impl(this);
                }
                return _receivedDocumentDao;
            }
        }
    }
}
