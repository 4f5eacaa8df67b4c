/*
 * Sets up the app's Room database: it declares nine tables, builds and drops them through an open
 * delegate, and hands out nine DAOs. Room asks createOpenDelegate for the schema version, the
 * identity hash, the table creation SQL and a validator that compares each table's real layout
 * with the expected columns. The invalidation tracker built here watches the same nine table
 * names, so observers of the DAOs' queries can learn when those tables change. Each DAO is built
 * lazily around this database instance, and the converter map tells Room which type converters
 * each DAO needs.
 */
package com.zoho.sign.zohosign.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import com.zoho.sign.zohosign.database.dao.DashboardMyRequestDao
import com.zoho.sign.zohosign.database.dao.DashboardMyRequestDao_Impl
import com.zoho.sign.zohosign.database.dao.DashboardRequestDao
import com.zoho.sign.zohosign.database.dao.DashboardRequestDao_Impl
import com.zoho.sign.zohosign.database.dao.MyRequestDao
import com.zoho.sign.zohosign.database.dao.MyRequestDao_Impl
import com.zoho.sign.zohosign.database.dao.OrganizationPortalDao
import com.zoho.sign.zohosign.database.dao.OrganizationPortalDao_Impl
import com.zoho.sign.zohosign.database.dao.RequestDao
import com.zoho.sign.zohosign.database.dao.RequestDao_Impl
import com.zoho.sign.zohosign.database.dao.SignFormsDao
import com.zoho.sign.zohosign.database.dao.SignFormsDao_Impl
import com.zoho.sign.zohosign.database.dao.TemplateDao
import com.zoho.sign.zohosign.database.dao.TemplateDao_Impl
import com.zoho.sign.zohosign.database.dao.TweetsDao
import com.zoho.sign.zohosign.database.dao.TweetsDao_Impl
import com.zoho.sign.zohosign.database.dao.WidgetsDocumentImageDao
import com.zoho.sign.zohosign.database.dao.WidgetsDocumentImageDao_Impl
import kotlin.reflect.KClass
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Implements the ZSDatabaseModule contract. Callers reach tables only through the DAO getters at
 * the bottom, and all of them share this one database object.
 */
public class ZSDatabaseModule_Impl : ZSDatabaseModule {
    /**
     * Each of the nine Lazy fields holds one DAO implementation. Kotlin's default lazy is
     * synchronized, so a DAO is built once per database instance even when several threads ask for
     * it at the same moment.
     */
    private val _dashboardMyRequestDao: Lazy<DashboardMyRequestDao>

    private val _dashboardRequestDao: Lazy<DashboardRequestDao>

    private val _requestDao: Lazy<RequestDao>

    private val _templateDao: Lazy<TemplateDao>

    private val _signFormsDao: Lazy<SignFormsDao>

    private val _myRequestDao: Lazy<MyRequestDao>

    private val _tweetsDao: Lazy<TweetsDao>

    private val _organizationPortalDao: Lazy<OrganizationPortalDao>

    private val _widgetsDocumentImageDao: Lazy<WidgetsDocumentImageDao>

    /**
     * Only registers the nine lazy initializers; no DAO and no database connection is created
     * here. Each DAO comes into being on its first getter call.
     */
    public constructor() {
        // Passes this database to the DAO implementation, so every query the DAO runs uses this
        // instance's connections and invalidation tracker.
        this._dashboardMyRequestDao = lazy {
            DashboardMyRequestDao_Impl(this)
        }
        this._dashboardRequestDao = lazy {
            DashboardRequestDao_Impl(this)
        }
        // The requests DAO is built on the first requestDao() call; a database that never asks for
        // it never builds it.
        this._requestDao = lazy {
            RequestDao_Impl(this)
        }
        this._templateDao = lazy {
            TemplateDao_Impl(this)
        }
        this._signFormsDao = lazy {
            SignFormsDao_Impl(this)
        }
        this._myRequestDao = lazy {
            MyRequestDao_Impl(this)
        }
        this._tweetsDao = lazy {
            TweetsDao_Impl(this)
        }
        this._organizationPortalDao = lazy {
            OrganizationPortalDao_Impl(this)
        }
        // Constructed only when getWidgetsDocumentImage() is first called, like the other eight
        // DAOs.
        this._widgetsDocumentImageDao = lazy {
            WidgetsDocumentImageDao_Impl(this)
        }
    }

    /**
     * Builds the tracker that records writes to the nine tables so that observers of queries on
     * those tables can be told to re-run. Every table created in createAllTables must be listed
     * here, or changes to it go unseen by observers.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Empty because no table here is backed by shadow tables, so table names need no
        // remapping.
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        // Empty because the schema declares no database views that depend on these tables.
        val viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        // The names must match the CREATE TABLE names exactly, including case, for example
        // WidgetsDocumentImage; the order differs from createAllTables and does not matter here.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "dashboardMyRequests", "dashboardRequests",
            "signForms", "templates", "myRequests", "databaseTweet", "organization", "WidgetsDocumentImage",
            "requests")
    }

    /**
     * Deletes every row from the nine tables but keeps the tables, unlike dropAllTables in the
     * delegate. A table left off this list would keep its rows after a clear.
     */
    public override fun clearAllTables() {
        // The first argument is false, and each table's expected layout in onValidateSchema
        // declares an empty foreign key set, so no table here references another.
        super.performClear(false, "dashboardMyRequests", "dashboardRequests", "signForms","templates", "myRequests",
            "databaseTweet", "organization", "WidgetsDocumentImage", "requests")
    }

    /**
     * Returns an empty list, so Room has no automatic migrations from this class; any change of
     * schema version must be covered by migrations supplied elsewhere or by a destructive
     * fallback.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
            ArrayList()

    /**
     * An empty set, consistent with the empty migration list above: no AutoMigrationSpec class has
     * to be supplied when the database is built.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
            LinkedHashSet()

    /**
     * Builds the object Room uses to create, drop, check and hook into the opening of the schema.
     * Its methods are called by Room around opening the database, not by the rest of this class.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version. The second is the identity hash that
        // createAllTables writes into room_master_table, so the two copies must stay the same; the
        // third is passed to the library as given.
        val _openDelegate = object : RoomOpenDelegate(18, "766c4f6d00fd5bd55c63e62f5f5e24db", "24fe87ff335e601bdfccb97b614db338") {
            // Runs the DDL for a fresh database. IF NOT EXISTS makes each statement a no-op for a
            // table that is already there, so an existing table with an old layout is left
            // untouched.
            public override fun createAllTables(connection: SQLiteConnection) {
                // TEXT NOT NULL columns back non-nullable strings and INTEGER NOT NULL backs
                // numbers and flags. offlineStatus, offlineSignedTime, userId and orgId are the
                // only columns without NOT NULL and may hold NULL. Rows are keyed by myRequestId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `dashboardMyRequests` (`isHost` INTEGER NOT NULL, `requestStatus` TEXT NOT NULL, `actionType` TEXT NOT NULL, `signId` TEXT NOT NULL, `signIds` TEXT NOT NULL, `myStatus` TEXT NOT NULL, `myRequestId` TEXT NOT NULL, `requesterEmail` TEXT NOT NULL, `requestName` TEXT NOT NULL, `requestedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `requestTypeName` TEXT NOT NULL, `orgName` TEXT NOT NULL, `expireBy` INTEGER NOT NULL, `requesterName` TEXT NOT NULL, `isExpiring` INTEGER NOT NULL, `notes` TEXT NOT NULL, `privateNotes` TEXT NOT NULL, `offlineStatus` TEXT, `offlineSignedTime` INTEGER, `myDocuments` TEXT NOT NULL, `userId` TEXT, `orgId` TEXT, PRIMARY KEY(`myRequestId`))")
                // Keyed by requestId. Only declineReason lacks NOT NULL. signPercentage is the
                // only REAL column, so its values are stored as floating point rather than
                // integers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `dashboardRequests` (`requestStatus` TEXT NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `requestName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `selfSign` INTEGER NOT NULL, `inProcess` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `ownerFirstName` TEXT NOT NULL, `signPercentage` REAL NOT NULL, `validity` INTEGER NOT NULL, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `ownerEmail` TEXT NOT NULL, `requestTypeName` TEXT NOT NULL, `folderName` TEXT NOT NULL, `folderId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `zsDocumentId` TEXT NOT NULL, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, `declineReason` TEXT, `documents` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`requestId`))")
                // One row per signFormId, with twenty columns, all of them declared NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `signForms` (`signFormId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `responseCount` INTEGER NOT NULL, `formStatus` TEXT NOT NULL, `allowContinueSigning` INTEGER NOT NULL, `verificationType` TEXT NOT NULL, `maxUsageLimit` INTEGER NOT NULL, `formLink` TEXT NOT NULL, `templateName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `restrictUsageLimit` INTEGER NOT NULL, `templateId` TEXT NOT NULL, `ownerFirstName` TEXT NOT NULL, `validity` INTEGER NOT NULL, `blockDuplicateSubmission` INTEGER NOT NULL, `formName` TEXT NOT NULL, `verifyEmail` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `senderEmail` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, PRIMARY KEY(`signFormId`))")
                // Keyed by templateId, with twenty columns, all NOT NULL; documents and actions
                // are stored as TEXT, so any structured value in them has to be turned into a
                // string before it is written.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `templates` (`templateId` TEXT NOT NULL, `templateName` TEXT NOT NULL, `ownerEmail` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `requestTypeName` TEXT NOT NULL, `folderName` TEXT NOT NULL, `ownerFirstName` TEXT NOT NULL, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, `documents` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`templateId`))")
                // Same column list, types, nullability and key as dashboardMyRequests, but it is a
                // separate table, so rows written to one never appear in the other.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `myRequests` (`isHost` INTEGER NOT NULL, `requestStatus` TEXT NOT NULL, `actionType` TEXT NOT NULL, `signId` TEXT NOT NULL, `signIds` TEXT NOT NULL, `myStatus` TEXT NOT NULL, `myRequestId` TEXT NOT NULL, `requesterEmail` TEXT NOT NULL, `requestName` TEXT NOT NULL, `requestedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `isExpired` INTEGER NOT NULL, `requestTypeName` TEXT NOT NULL, `orgName` TEXT NOT NULL, `expireBy` INTEGER NOT NULL, `requesterName` TEXT NOT NULL, `isExpiring` INTEGER NOT NULL, `notes` TEXT NOT NULL, `privateNotes` TEXT NOT NULL, `offlineStatus` TEXT, `offlineSignedTime` INTEGER, `myDocuments` TEXT NOT NULL, `userId` TEXT, `orgId` TEXT, PRIMARY KEY(`myRequestId`))")
                // The smallest table: three NOT NULL TEXT columns keyed by id.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `databaseTweet` (`createdAt` TEXT NOT NULL, `id` TEXT NOT NULL, `tweet` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // userTableId and planName are the only nullable columns here; orgId is the key,
                // so writing a second row with the same orgId hits the primary key constraint.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`userTableId` TEXT, `isAdmin` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `licenseType` TEXT NOT NULL, `orgName` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `planId` INTEGER NOT NULL, `planName` TEXT, PRIMARY KEY(`orgId`))")
                // imageString may be NULL, so a row can exist for an imageId before any image text
                // is stored in it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WidgetsDocumentImage` (`imageId` TEXT NOT NULL, `imageString` TEXT, `isPendingRequest` INTEGER NOT NULL, PRIMARY KEY(`imageId`))")
                // Matches dashboardRequests column for column, plus three more: attachmentSize
                // (INTEGER NOT NULL), and scheduledData and templatesUsed, both nullable TEXT. Any
                // insert into this table therefore needs a value for attachmentSize.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `requests` (`requestStatus` TEXT NOT NULL, `notes` TEXT NOT NULL, `reminderPeriod` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `description` TEXT NOT NULL, `requestName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `actionTime` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `emailReminders` INTEGER NOT NULL, `selfSign` INTEGER NOT NULL, `inProcess` INTEGER NOT NULL, `expirationDays` INTEGER NOT NULL, `isSequential` INTEGER NOT NULL, `signSubmittedTime` INTEGER NOT NULL, `ownerFirstName` TEXT NOT NULL, `signPercentage` REAL NOT NULL, `validity` INTEGER NOT NULL, `expireBy` INTEGER NOT NULL, `isExpiring` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `ownerEmail` TEXT NOT NULL, `requestTypeName` TEXT NOT NULL, `folderName` TEXT NOT NULL, `folderId` TEXT NOT NULL, `requestId` TEXT NOT NULL, `zsDocumentId` TEXT NOT NULL, `requestTypeId` TEXT NOT NULL, `ownerLastName` TEXT NOT NULL, `declineReason` TEXT, `attachmentSize` INTEGER NOT NULL, `documents` TEXT NOT NULL, `actions` TEXT NOT NULL, `scheduledData` TEXT, `templatesUsed` TEXT, PRIMARY KEY(`requestId`))")
                // Room's bookkeeping table for the schema identity; it is created alongside the
                // entity tables but is not one of the nine that are tracked or cleared.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running this
                // overwrites the stored hash instead of adding a second row. The value must equal
                // the identity hash passed to the delegate constructor.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '766c4f6d00fd5bd55c63e62f5f5e24db')")
            }

            // Drops the nine entity tables but not room_master_table. Room calls this on a
            // destructive reset, after which createAllTables builds the tables again empty.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `dashboardMyRequests`")
                connection.execSQL("DROP TABLE IF EXISTS `dashboardRequests`")
                connection.execSQL("DROP TABLE IF EXISTS `signForms`")
                connection.execSQL("DROP TABLE IF EXISTS `templates`")
                connection.execSQL("DROP TABLE IF EXISTS `myRequests`")
                connection.execSQL("DROP TABLE IF EXISTS `databaseTweet`")
                connection.execSQL("DROP TABLE IF EXISTS `organization`")
                connection.execSQL("DROP TABLE IF EXISTS `WidgetsDocumentImage`")
                connection.execSQL("DROP TABLE IF EXISTS `requests`")
            }

            // Left empty: nothing extra runs after the tables are first created.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts invalidation tracking on the newly opened connection. Without this step,
            // writes through the DAOs would not reach the tracker built in
            // createInvalidationTracker.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration step and removes full-text search sync triggers, so
            // migrations can change tables without the library's old triggers getting in the way.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Left empty: no extra work is done once migrations finish.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Compares each entity's expected table layout with the one found in the database.
            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Builds the expected column map in CREATE TABLE order. Each Column takes a name,
                // an SQL type, a not-null flag, a primary key position and a default value, which
                // is null throughout this file.
                val dashboardMyRequestsColumns = LinkedHashMap<String, TableInfo.Column>()
                // isHost is INTEGER NOT NULL (true), with primary key position 0, meaning it is
                // not part of the key.
                dashboardMyRequestsColumns.put("isHost", TableInfo.Column("isHost", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("requestStatus", TableInfo.Column("requestStatus", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("actionType", TableInfo.Column("actionType", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("signId", TableInfo.Column("signId", "TEXT", true, 0, null, 1))
                dashboardMyRequestsColumns.put("signIds", TableInfo.Column("signIds", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("myStatus", TableInfo.Column("myStatus", "TEXT", true, 0, null,
                        1))
                // Primary key position 1 marks myRequestId as the first and only key column,
                // matching PRIMARY KEY(`myRequestId`) in createAllTables.
                dashboardMyRequestsColumns.put("myRequestId", TableInfo.Column("myRequestId", "TEXT", true, 1, null,
                        1))
                dashboardMyRequestsColumns.put("requesterEmail", TableInfo.Column("requesterEmail", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("requestName", TableInfo.Column("requestName", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("requestedTime", TableInfo.Column("requestedTime", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("actionTime", TableInfo.Column("actionTime", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("isExpired", TableInfo.Column("isExpired", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("requestTypeName", TableInfo.Column("requestTypeName", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("orgName", TableInfo.Column("orgName", "TEXT", true, 0, null, 1))
                dashboardMyRequestsColumns.put("expireBy", TableInfo.Column("expireBy", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("requesterName", TableInfo.Column("requesterName", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
                dashboardMyRequestsColumns.put("privateNotes", TableInfo.Column("privateNotes", "TEXT", true, 0, null,
                        1))
                // false for the not-null flag matches the CREATE TABLE text, where offlineStatus
                // has no NOT NULL; if the two ever differ, validation of this table fails.
                dashboardMyRequestsColumns.put("offlineStatus", TableInfo.Column("offlineStatus", "TEXT", false, 0, null,
                        1))
                dashboardMyRequestsColumns.put("offlineSignedTime", TableInfo.Column("offlineSignedTime", "INTEGER", false, 0, null,
                        1))
                dashboardMyRequestsColumns.put("myDocuments", TableInfo.Column("myDocuments", "TEXT", true, 0, null,
                        1))
                dashboardMyRequestsColumns.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
                dashboardMyRequestsColumns.put("orgId", TableInfo.Column("orgId", "TEXT", false, 0, null, 1))
                // Empty sets: this table is expected to have no foreign keys and no indices, so
                // adding one to the entity without updating these sets makes validation fail.
                val dashboardMyRequestsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val dashboardMyRequestsIndices = LinkedHashSet<TableInfo.Index>()
                // The expected layout that Room compares against; equality covers the table name,
                // every column's type, nullability and key position, plus the foreign keys and
                // indices.
                val dashboardMyRequestsExpected = TableInfo("dashboardMyRequests", dashboardMyRequestsColumns,
                        dashboardMyRequestsForeignKeys, dashboardMyRequestsIndices)
                // Reads the live layout of dashboardMyRequests from the open connection, so this
                // reflects what the database holds, not what createAllTables would create.
                val dashboardMyRequestsFound = TableInfo.read(connection, "dashboardMyRequests")
                // Any difference fails the whole check at once. For example, a database whose
                // dashboardMyRequests lacks orgId yields a found map of 23 columns against 24
                // expected, so equals is false.
                if (!dashboardMyRequestsExpected.equals(dashboardMyRequestsFound)) {
                    // The message names the table and its entity class, then prints both layouts,
                    // so a mismatch can be read off directly from the error.
                    return ValidationResult(false, "dashboardMyRequests(com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest).\n"
                            + " Expected:\n" + dashboardMyRequestsExpected + "\n" + " Found:\n" + dashboardMyRequestsFound)
                }
                // Same pattern for dashboardRequests; it runs only if dashboardMyRequests passed,
                // because each check returns on the first mismatch.
                val dashboardRequestsColumns = LinkedHashMap<String, TableInfo.Column>()
                dashboardRequestsColumns.put("requestStatus", TableInfo.Column("requestStatus", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
                dashboardRequestsColumns.put("reminderPeriod", TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("ownerId", TableInfo.Column("ownerId", "TEXT", true, 0, null, 1))
                dashboardRequestsColumns.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("requestName", TableInfo.Column("requestName", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("modifiedTime", TableInfo.Column("modifiedTime", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("actionTime", TableInfo.Column("actionTime", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("emailReminders", TableInfo.Column("emailReminders", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("selfSign", TableInfo.Column("selfSign", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("inProcess", TableInfo.Column("inProcess", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("expirationDays", TableInfo.Column("expirationDays", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("isSequential", TableInfo.Column("isSequential", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("signSubmittedTime", TableInfo.Column("signSubmittedTime", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("ownerFirstName", TableInfo.Column("ownerFirstName", "TEXT", true, 0, null,
                        1))
                // The only REAL column in this table; declaring it here as INTEGER would not match
                // a table created with REAL, and validation would fail.
                dashboardRequestsColumns.put("signPercentage", TableInfo.Column("signPercentage", "REAL", true, 0, null,
                        1))
                dashboardRequestsColumns.put("validity", TableInfo.Column("validity", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("expireBy", TableInfo.Column("expireBy", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null,
                        1))
                dashboardRequestsColumns.put("ownerEmail", TableInfo.Column("ownerEmail", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("requestTypeName", TableInfo.Column("requestTypeName", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("folderId", TableInfo.Column("folderId", "TEXT", true, 0, null, 1))
                dashboardRequestsColumns.put("requestId", TableInfo.Column("requestId", "TEXT", true, 1, null,
                        1))
                dashboardRequestsColumns.put("zsDocumentId", TableInfo.Column("zsDocumentId", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("requestTypeId", TableInfo.Column("requestTypeId", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("ownerLastName", TableInfo.Column("ownerLastName", "TEXT", true, 0, null,
                        1))
                // declineReason is the one nullable column in this table, mirroring its CREATE
                // TABLE definition.
                dashboardRequestsColumns.put("declineReason", TableInfo.Column("declineReason", "TEXT", false, 0, null,
                        1))
                dashboardRequestsColumns.put("documents", TableInfo.Column("documents", "TEXT", true, 0, null,
                        1))
                dashboardRequestsColumns.put("actions", TableInfo.Column("actions", "TEXT", true, 0, null, 1))
                val dashboardRequestsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val dashboardRequestsIndices = LinkedHashSet<TableInfo.Index>()
                val dashboardRequestsExpected = TableInfo("dashboardRequests", dashboardRequestsColumns,
                        dashboardRequestsForeignKeys, dashboardRequestsIndices)
                val dashboardRequestsFound = TableInfo.read(connection, "dashboardRequests")
                if (!dashboardRequestsExpected.equals(dashboardRequestsFound)) {
                    return ValidationResult(false, "dashboardRequests(com.zoho.sign.zohosign.database.model.DatabaseDashboardRequest).\n"
                            + " Expected:\n" + dashboardRequestsExpected + "\n" + " Found:\n" + dashboardRequestsFound)
                }
                // signForms is checked third; signFormId carries primary key position 1 and every
                // other column is not part of the key.
                val signFormsColumns = LinkedHashMap<String, TableInfo.Column>()
                signFormsColumns.put("signFormId", TableInfo.Column("signFormId", "TEXT", true, 1, null, 1))
                signFormsColumns.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("responseCount", TableInfo.Column("responseCount", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("formStatus", TableInfo.Column("formStatus", "TEXT", true, 0, null, 1))
                signFormsColumns.put("allowContinueSigning", TableInfo.Column("allowContinueSigning", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("verificationType", TableInfo.Column("verificationType", "TEXT", true, 0, null, 1))
                signFormsColumns.put("maxUsageLimit", TableInfo.Column("maxUsageLimit", "INTEGER", true, 0, null,
                        1))
                signFormsColumns.put("formLink", TableInfo.Column("formLink", "TEXT", true, 0, null, 1))
                signFormsColumns.put("templateName", TableInfo.Column("templateName", "TEXT", true, 0, null, 1))
                signFormsColumns.put("modifiedTime", TableInfo.Column("modifiedTime", "INTEGER", true, 0, null,
                        1))
                signFormsColumns.put("restrictUsageLimit", TableInfo.Column("restrictUsageLimit", "INTEGER", true, 0, null,
                        1))
                signFormsColumns.put("templateId", TableInfo.Column("templateId", "TEXT", true, 0, null, 1))
                signFormsColumns.put("ownerFirstName", TableInfo.Column("ownerFirstName", "TEXT", true, 0, null,
                        1))
                signFormsColumns.put("validity", TableInfo.Column("validity", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("blockDuplicateSubmission", TableInfo.Column("blockDuplicateSubmission", "INTEGER", true, 0, null,
                        1))
                signFormsColumns.put("formName", TableInfo.Column("formName", "TEXT", true, 0, null, 1))
                signFormsColumns.put("verifyEmail", TableInfo.Column("verifyEmail", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER", true, 0, null, 1))
                signFormsColumns.put("senderEmail", TableInfo.Column("senderEmail", "TEXT", true, 0, null, 1))
                signFormsColumns.put("ownerLastName", TableInfo.Column("ownerLastName", "TEXT", true, 0, null,
                        1))
                val signFormsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val signFormsIndices = LinkedHashSet<TableInfo.Index>()
                val signFormsExpected = TableInfo("signForms", signFormsColumns,
                        signFormsForeignKeys, signFormsIndices)
                val signFormsFound = TableInfo.read(connection, "signForms")
                if (!signFormsExpected.equals(signFormsFound)) {
                    return ValidationResult(false, "signForms(com.zoho.sign.zohosign.database.model.DatabaseSignForm).\n"
                            + " Expected:\n" + signFormsExpected + "\n" + " Found:\n" + signFormsFound)
                }
                // The templates check follows; templateId is the only column with primary key
                // position 1.
                val templatesColumns = LinkedHashMap<String, TableInfo.Column>()
                templatesColumns.put("templateId", TableInfo.Column("templateId", "TEXT", true, 1, null, 1))
                templatesColumns.put("templateName", TableInfo.Column("templateName", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("ownerEmail", TableInfo.Column("ownerEmail", "TEXT", true, 0, null, 1))
                templatesColumns.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("emailReminders", TableInfo.Column("emailReminders", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
                templatesColumns.put("reminderPeriod", TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("ownerId", TableInfo.Column("ownerId", "TEXT", true, 0, null, 1))
                templatesColumns.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("modifiedTime", TableInfo.Column("modifiedTime", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("expirationDays", TableInfo.Column("expirationDays", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("isSequential", TableInfo.Column("isSequential", "INTEGER", true, 0, null,
                        1))
                templatesColumns.put("requestTypeName", TableInfo.Column("requestTypeName", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("ownerFirstName", TableInfo.Column("ownerFirstName", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("requestTypeId", TableInfo.Column("requestTypeId", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("ownerLastName", TableInfo.Column("ownerLastName", "TEXT", true, 0, null,
                        1))
                templatesColumns.put("documents", TableInfo.Column("documents", "TEXT", true, 0, null, 1))
                templatesColumns.put("actions", TableInfo.Column("actions", "TEXT", true, 0, null, 1))
                val templatesForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val templatesIndices = LinkedHashSet<TableInfo.Index>()
                val templatesExpected = TableInfo("templates", templatesColumns,
                        templatesForeignKeys, templatesIndices)
                val templatesFound = TableInfo.read(connection, "templates")
                if (!templatesExpected.equals(templatesFound)) {
                    return ValidationResult(false, "templates(com.zoho.sign.zohosign.database.model.DatabaseTemplate).\n"
                            + " Expected:\n" + templatesExpected + "\n" + " Found:\n" + templatesFound)
                }
                // myRequests is checked with the same column set as dashboardMyRequests but under
                // its own name, so a fault in one table does not hide the other.
                val myRequestsColumns = LinkedHashMap<String, TableInfo.Column>()
                myRequestsColumns.put("isHost", TableInfo.Column("isHost", "INTEGER", true, 0, null, 1))
                myRequestsColumns.put("requestStatus", TableInfo.Column("requestStatus", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("actionType", TableInfo.Column("actionType", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("signId", TableInfo.Column("signId", "TEXT", true, 0, null, 1))
                myRequestsColumns.put("signIds", TableInfo.Column("signIds", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("myStatus", TableInfo.Column("myStatus", "TEXT", true, 0, null, 1))
                myRequestsColumns.put("myRequestId", TableInfo.Column("myRequestId", "TEXT", true, 1, null,
                        1))
                myRequestsColumns.put("requesterEmail", TableInfo.Column("requesterEmail", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("requestName", TableInfo.Column("requestName", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("requestedTime", TableInfo.Column("requestedTime", "INTEGER", true, 0, null,
                        1))
                myRequestsColumns.put("actionTime", TableInfo.Column("actionTime", "INTEGER", true, 0, null,
                        1))
                myRequestsColumns.put("isExpired", TableInfo.Column("isExpired", "INTEGER", true, 0, null, 1))
                myRequestsColumns.put("requestTypeName", TableInfo.Column("requestTypeName", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("orgName", TableInfo.Column("orgName", "TEXT", true, 0, null, 1))
                myRequestsColumns.put("expireBy", TableInfo.Column("expireBy", "INTEGER", true, 0, null, 1))
                myRequestsColumns.put("requesterName", TableInfo.Column("requesterName", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER", true, 0, null,
                        1))
                myRequestsColumns.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
                myRequestsColumns.put("privateNotes", TableInfo.Column("privateNotes", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("offlineStatus", TableInfo.Column("offlineStatus", "TEXT", false, 0, null,
                        1))
                myRequestsColumns.put("offlineSignedTime", TableInfo.Column("offlineSignedTime", "INTEGER", false, 0, null,
                        1))
                myRequestsColumns.put("myDocuments", TableInfo.Column("myDocuments", "TEXT", true, 0, null,
                        1))
                myRequestsColumns.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, 1))
                myRequestsColumns.put("orgId", TableInfo.Column("orgId", "TEXT", false, 0, null, 1))
                val myRequestsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val myRequestsIndices = LinkedHashSet<TableInfo.Index>()
                val myRequestsExpected = TableInfo("myRequests", myRequestsColumns,
                        myRequestsForeignKeys, myRequestsIndices)
                val myRequestsFound = TableInfo.read(connection, "myRequests")
                if (!myRequestsExpected.equals(myRequestsFound)) {
                    return ValidationResult(false, "myRequests(com.zoho.sign.zohosign.database.model.DatabaseMyRequest).\n"
                            + " Expected:\n" + myRequestsExpected + "\n" + " Found:\n" + myRequestsFound)
                }
                // databaseTweet has three columns; id is the key even though createdAt comes first
                // in the column order.
                val databaseTweetColumns = LinkedHashMap<String, TableInfo.Column>()
                databaseTweetColumns.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null,
                        1))
                databaseTweetColumns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                databaseTweetColumns.put("tweet", TableInfo.Column("tweet", "TEXT", true, 0, null, 1))
                val databaseTweetForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val databaseTweetIndices = LinkedHashSet<TableInfo.Index>()
                val databaseTweetExpected = TableInfo("databaseTweet", databaseTweetColumns,
                        databaseTweetForeignKeys, databaseTweetIndices)
                val databaseTweetFound = TableInfo.read(connection, "databaseTweet")
                if (!databaseTweetExpected.equals(databaseTweetFound)) {
                    return ValidationResult(false, "databaseTweet(com.zoho.sign.zohosign.database.model.DatabaseTweet).\n"
                            + " Expected:\n" + databaseTweetExpected + "\n" + " Found:\n" + databaseTweetFound)
                }
                // The organization check: column order differs from key order, since userTableId
                // comes first but orgId is the key.
                val organizationColumns = LinkedHashMap<String, TableInfo.Column>()
                // userTableId is nullable and not part of the key.
                organizationColumns.put("userTableId", TableInfo.Column("userTableId", "TEXT", false, 0, null,
                        1))
                organizationColumns.put("isAdmin", TableInfo.Column("isAdmin", "INTEGER", true, 0, null,
                        1))
                organizationColumns.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null,
                        1))
                // Primary key position 1 ties this expectation to PRIMARY KEY(`orgId`) in the
                // CREATE TABLE statement.
                organizationColumns.put("orgId", TableInfo.Column("orgId", "TEXT", true, 1, null, 1))
                organizationColumns.put("licenseType", TableInfo.Column("licenseType", "TEXT", true, 0, null,
                        1))
                organizationColumns.put("orgName", TableInfo.Column("orgName", "TEXT", true, 0, null,
                        1))
                organizationColumns.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null,
                        1))
                organizationColumns.put("planId", TableInfo.Column("planId", "INTEGER", true, 0, null, 1))
                organizationColumns.put("planName", TableInfo.Column("planName", "TEXT", false, 0, null, 1))
                val organizationForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val organizationIndices = LinkedHashSet<TableInfo.Index>()
                val organizationExpected = TableInfo("organization", organizationColumns,
                        organizationForeignKeys, organizationIndices)
                val organizationFound = TableInfo.read(connection, "organization")
                if (!organizationExpected.equals(organizationFound)) {
                    return ValidationResult(false, "organization(com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal).\n"
                            + " Expected:\n" + organizationExpected + "\n" + " Found:\n" + organizationFound)
                }
                // WidgetsDocumentImage keeps its capital W here and in TableInfo.read; the name
                // has to match the created table exactly for the read to find it.
                val widgetsDocumentImageColumns = LinkedHashMap<String, TableInfo.Column>()
                widgetsDocumentImageColumns.put("imageId", TableInfo.Column("imageId", "TEXT", true, 1, null,
                        1))
                widgetsDocumentImageColumns.put("imageString", TableInfo.Column("imageString", "TEXT", false, 0, null,
                        1))
                widgetsDocumentImageColumns.put("isPendingRequest", TableInfo.Column("isPendingRequest", "INTEGER", true, 0, null,
                        1))
                val widgetsDocumentImageForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val widgetsDocumentImageIndices = LinkedHashSet<TableInfo.Index>()
                val widgetsDocumentImageExpected = TableInfo("WidgetsDocumentImage", widgetsDocumentImageColumns,
                        widgetsDocumentImageForeignKeys, widgetsDocumentImageIndices)
                val widgetsDocumentImageFound = TableInfo.read(connection, "WidgetsDocumentImage")
                if (!widgetsDocumentImageExpected.equals(widgetsDocumentImageFound)) {
                    return ValidationResult(false, "WidgetsDocumentImage(com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage).\n"
                            + " Expected:\n" + widgetsDocumentImageExpected + "\n" + " Found:\n" + widgetsDocumentImageFound)
                }
                // requests is checked last. Example: an older table with 32 columns and none of
                // attachmentSize, scheduledData or templatesUsed would fail here against the 35
                // expected, and the error would report this table.
                val requestsColumns = LinkedHashMap<String, TableInfo.Column>()
                requestsColumns.put("requestStatus", TableInfo.Column("requestStatus", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
                requestsColumns.put("reminderPeriod", TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("ownerId", TableInfo.Column("ownerId", "TEXT", true, 0, null, 1))
                requestsColumns.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                requestsColumns.put("requestName", TableInfo.Column("requestName", "TEXT", true, 0, null, 1))
                requestsColumns.put("modifiedTime", TableInfo.Column("modifiedTime", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("actionTime", TableInfo.Column("actionTime", "INTEGER", true, 0, null, 1))
                requestsColumns.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1))
                requestsColumns.put("emailReminders", TableInfo.Column("emailReminders", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("selfSign", TableInfo.Column("selfSign", "INTEGER", true, 0, null, 1))
                requestsColumns.put("inProcess", TableInfo.Column("inProcess", "INTEGER", true, 0, null, 1))
                requestsColumns.put("expirationDays", TableInfo.Column("expirationDays", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("isSequential", TableInfo.Column("isSequential", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("signSubmittedTime", TableInfo.Column("signSubmittedTime", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("ownerFirstName", TableInfo.Column("ownerFirstName", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("signPercentage", TableInfo.Column("signPercentage", "REAL", true, 0, null,
                        1))
                requestsColumns.put("validity", TableInfo.Column("validity", "INTEGER", true, 0, null, 1))
                requestsColumns.put("expireBy", TableInfo.Column("expireBy", "INTEGER", true, 0, null, 1))
                requestsColumns.put("isExpiring", TableInfo.Column("isExpiring", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("ownerEmail", TableInfo.Column("ownerEmail", "TEXT", true, 0, null, 1))
                requestsColumns.put("requestTypeName", TableInfo.Column("requestTypeName", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("folderName", TableInfo.Column("folderName", "TEXT", true, 0, null, 1))
                requestsColumns.put("folderId", TableInfo.Column("folderId", "TEXT", true, 0, null, 1))
                requestsColumns.put("requestId", TableInfo.Column("requestId", "TEXT", true, 1, null, 1))
                requestsColumns.put("zsDocumentId", TableInfo.Column("zsDocumentId", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("requestTypeId", TableInfo.Column("requestTypeId", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("ownerLastName", TableInfo.Column("ownerLastName", "TEXT", true, 0, null,
                        1))
                requestsColumns.put("declineReason", TableInfo.Column("declineReason", "TEXT", false, 0, null,
                        1))
                // attachmentSize is INTEGER NOT NULL, so a table that holds it as nullable fails
                // validation.
                requestsColumns.put("attachmentSize", TableInfo.Column("attachmentSize", "INTEGER", true, 0, null,
                        1))
                requestsColumns.put("documents", TableInfo.Column("documents", "TEXT", true, 0, null, 1))
                requestsColumns.put("actions", TableInfo.Column("actions", "TEXT", true, 0, null, 1))
                // scheduledData and templatesUsed are the two nullable TEXT columns added on top
                // of the dashboardRequests layout.
                requestsColumns.put("scheduledData", TableInfo.Column("scheduledData", "TEXT", false, 0, null,
                        1))
                requestsColumns.put("templatesUsed", TableInfo.Column("templatesUsed", "TEXT", false, 0, null,
                        1))
                val requestsForeignKeys = LinkedHashSet<TableInfo.ForeignKey>()
                val requestsIndices = LinkedHashSet<TableInfo.Index>()
                // Like every other table, requests is expected to carry no foreign keys and no
                // indices.
                val requestsExpected = TableInfo("requests", requestsColumns, requestsForeignKeys,
                        requestsIndices)
                val requestsFound = TableInfo.read(connection, "requests")
                // A mismatch here is reported only after all eight earlier tables have matched.
                if (!requestsExpected.equals(requestsFound)) {
                    return ValidationResult(false, "requests(com.zoho.sign.zohosign.database.model.DatabaseRequest).\n"
                            + " Expected:\n" + requestsExpected + "\n" + " Found:\n" + requestsFound)
                }
                // Reached only when all nine tables match their expected layouts; a null message
                // signals success.
                return ValidationResult(true, null)
            }
        }
        // Handed back to Room, which drives the create, drop and hook methods above; this class
        // never calls them itself.
        return _openDelegate
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares it needs, so
     * Room can check at build time that those converters were supplied.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Each entry is read from a static member of the DAO implementation, so no DAO instance
        // and no Lazy value is forced by building this map.
        _typeConvertersMap.put(DashboardMyRequestDao::class, DashboardMyRequestDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(DashboardRequestDao::class, DashboardRequestDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(RequestDao::class, RequestDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TemplateDao::class, TemplateDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(SignFormsDao::class, SignFormsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(MyRequestDao::class, MyRequestDao_Impl.requiredConverters)
        _typeConvertersMap.put(TweetsDao::class, TweetsDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(OrganizationPortalDao::class, OrganizationPortalDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(WidgetsDocumentImageDao::class, WidgetsDocumentImageDao_Impl.getRequiredConverters())
        // A new mutable map is built on each call; nothing is cached between calls.
        return _typeConvertersMap
    }

    /**
     * Reading .value builds the DAO on first use and returns that same instance on every later
     * call.
     */
    public override fun dashboardMyRequestDao(): DashboardMyRequestDao = _dashboardMyRequestDao.value

    public override fun dashboardRequestDao(): DashboardRequestDao = _dashboardRequestDao.value

    public override fun requestDao(): RequestDao = _requestDao.value

    /**
     * The method name templatesDao differs from the field name _templateDao, but both refer to the
     * same lazily built TemplateDao.
     */
    public override fun templatesDao(): TemplateDao = _templateDao.value

    public override fun signFormsDao(): SignFormsDao = _signFormsDao.value

    public override fun myRequestDao(): MyRequestDao = _myRequestDao.value

    public override fun tweetsDao(): TweetsDao = _tweetsDao.value

    /**
     * Returns the single OrganizationPortalDao instance for this database, building it on first
     * access.
     */
    public override fun getOrganizationPortalDao(): OrganizationPortalDao = _organizationPortalDao.value

    /**
     * Returns the WidgetsDocumentImageDao, built on the first call and reused afterwards, as with
     * the other eight getters.
     */
    public override fun getWidgetsDocumentImage(): WidgetsDocumentImageDao = _widgetsDocumentImageDao.value
}
