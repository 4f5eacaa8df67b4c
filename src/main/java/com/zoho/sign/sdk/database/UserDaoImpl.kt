/*
 * Stores and reads user records in a SQLite table named `User` through Room, turning each
 * `DatabaseUser` into one flat row and back again. Single-row reads, live observers, inserts,
 * deletes and targeted profile updates all run raw SQL on a connection that `performBlocking` or
 * the invalidation tracker lends out, and each statement is closed in a finally block. The nested
 * profile and features objects go through the two converter fields and are stored as text, while
 * the embedded `DatabaseUserProfile` is spread over seven `userProfile_` columns. The column order
 * in the insert SQL, the bind indices and the read-side constructor calls must stay aligned
 * whenever the entity changes.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.zoho.sign.sdk.database.typeconverter.FeaturesConverter
import com.zoho.sign.sdk.database.typeconverter.ProfileConverter
import com.zoho.sign.sdk.profile.entity.DatabaseFeatures
import com.zoho.sign.sdk.profile.entity.DatabaseProfile
import com.zoho.sign.sdk.profile.entity.DatabaseUser
import com.zoho.sign.sdk.profile.entity.DatabaseUserProfile
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/**
 * Implements `UserDao` over the given `RoomDatabase`, and holds no per-call state beyond the
 * shared converters and the insert adapter built in `init`.
 */
public class UserDaoImpl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * The database whose connections every method borrows, either through `performBlocking` or
   * through its invalidation tracker for the `LiveData` queries.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the insert binder and all three row readers, so the text
   * written for `profile` is always read back by the same converter type.
   */
  private val __profileConverter: ProfileConverter = ProfileConverter()

  /**
   * Shared in the same way as the profile converter, for the `features` column on both the write
   * and read paths.
   */
  private val __featuresConverter: FeaturesConverter = FeaturesConverter()

  /**
   * Built once in `init`, because its `bind` needs the converter fields, which are already set by
   * the time the block runs.
   */
  private val __insertAdapterOfDatabaseUser: EntityInsertAdapter<DatabaseUser>
  init {
    this.__db = __db
    // The adapter pairs the SQL text from `createQuery` with `bind`, and `insert` runs both on a
    // connection for each entity it is given.
    this.__insertAdapterOfDatabaseUser = object : EntityInsertAdapter<DatabaseUser>() {
      // There are 27 columns and 27 placeholders, and the nth column name takes the value bound at
      // index n in `bind`, so any column added or reordered here must be matched there. `OR
      // REPLACE` makes a row that clashes with an existing row on a unique key overwrite that row
      // instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `User` (`userEmail`,`paymentUrl`,`iamPhotoUrl`,`logoUrl`,`isOwner`,`licenseType`,`branding`,`lastName`,`language`,`zsoid`,`isAdmin`,`accountId`,`userId`,`documentsUsed`,`photoUrl`,`noOfDocuments`,`ZUID`,`firstName`,`profile`,`features`,`userProfile_email`,`userProfile_firstName`,`userProfile_lastName`,`userProfile_jobTitle`,`userProfile_company`,`userProfile_dateFormat`,`userProfile_timeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable field is bound as SQL NULL when it is null and as text otherwise, so null
      // survives a round trip as null rather than as an empty string.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUser) {
        val _tmpUserEmail: String? = entity.userEmail
        if (_tmpUserEmail == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpUserEmail)
        }
        val _tmpPaymentUrl: String? = entity.paymentUrl
        if (_tmpPaymentUrl == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpPaymentUrl)
        }
        val _tmpIamPhotoUrl: String? = entity.iamPhotoUrl
        if (_tmpIamPhotoUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIamPhotoUrl)
        }
        val _tmpLogoUrl: String? = entity.logoUrl
        if (_tmpLogoUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLogoUrl)
        }
        // Booleans are stored as integers, where true is 1 and false is 0. The readers treat any
        // non-zero value as true, so a stored 2 would also read back as true.
        val _tmp: Int = if (entity.isOwner) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpLicenseType: String? = entity.licenseType
        if (_tmpLicenseType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLicenseType)
        }
        val _tmpBranding: String? = entity.branding
        if (_tmpBranding == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBranding)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLastName)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLanguage)
        }
        val _tmpZsoid: String? = entity.zsoid
        if (_tmpZsoid == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpZsoid)
        }
        val _tmp_1: Int = if (entity.isAdmin) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        val _tmpAccountId: String? = entity.accountId
        if (_tmpAccountId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAccountId)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpUserId)
        }
        // `documentsUsed` and `noOfDocuments` are non-null Ints on the entity, so they are bound
        // straight as longs with no null branch.
        statement.bindLong(14, entity.documentsUsed.toLong())
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpPhotoUrl)
        }
        statement.bindLong(16, entity.noOfDocuments.toLong())
        // `ZUID` is non-null on the entity and is bound directly. It is also the key that
        // `getUser`, `observeUser` and `deleteUser` use to find a row.
        statement.bindText(17, entity.ZUID)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpFirstName)
        }
        // The profile object is turned into text by the converter. A null result is stored as
        // NULL, and on read `stringToProfile` receives that null.
        val _tmpProfile: String? = __profileConverter.profileToString(entity.profile)
        if (_tmpProfile == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpProfile)
        }
        val _tmpFeatures: String? = __featuresConverter.featuresToString(entity.features)
        if (_tmpFeatures == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpFeatures)
        }
        // The embedded profile is flattened into columns 21 to 27. Its seven fields are non-null
        // Strings, so each one is bound as text with no null check.
        val _tmpUserProfile: DatabaseUserProfile = entity.userProfile
        statement.bindText(21, _tmpUserProfile.email)
        statement.bindText(22, _tmpUserProfile.firstName)
        statement.bindText(23, _tmpUserProfile.lastName)
        statement.bindText(24, _tmpUserProfile.jobTitle)
        statement.bindText(25, _tmpUserProfile.company)
        statement.bindText(26, _tmpUserProfile.dateFormat)
        statement.bindText(27, _tmpUserProfile.timeZone)
      }
    }
  }

  /**
   * Inserts or replaces one user row, blocking the calling thread until the write finishes.
   */
  public override fun insertUser(user: DatabaseUser) {
    // The arguments `false, true` ask for a writable connection and wrap the insert in a
    // transaction, so invalidation-tracked observers of `user` are told of the change.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseUser.insert(_connection, user)
    }
  }

  /**
   * Returns the first row whose `ZUID` equals the argument, or null when no row matches. If more
   * than one row matched, only the first would be read.
   */
  public override fun getUser(zuid: String): DatabaseUser? {
    val _sql: String = "SELECT * FROM user WHERE ZUID = ?"
    // The arguments `true, false` ask for a read-only connection and no transaction, which is
    // enough for a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement on every path, including when a column
      // lookup or a conversion throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        // Column positions are found by name once, before any row is stepped.
        // `getColumnIndexOrThrow` fails at once if the table lacks a column, so a schema that has
        // drifted is caught here rather than by a wrong value later.
        val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = getColumnIndexOrThrow(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = getColumnIndexOrThrow(_stmt, "branding")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfZsoid: Int = getColumnIndexOrThrow(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = getColumnIndexOrThrow(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = getColumnIndexOrThrow(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile")
        val _columnIndexOfFeatures: Int = getColumnIndexOrThrow(_stmt, "features")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = getColumnIndexOrThrow(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "userProfile_timeZone")
        val _result: DatabaseUser?
        if (_stmt.step()) {
          // For nullable text columns, `isNull` is checked before `getText`, so a NULL cell
          // becomes Kotlin null and not some other value.
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.getText(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.getText(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.getText(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          // The integer is narrowed to Int and compared with 0, which reverses the 1/0 encoding
          // used in `bind`.
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.getText(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.getText(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.getText(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.getText(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.getText(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          // `ZUID` and the `userProfile_` columns are read with `getText` and no null check,
          // because the entity declares them non-null.
          _tmpZUID = _stmt.getText(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.getText(_columnIndexOfProfile)
          // The text, or null, is handed to the converter, which rebuilds the profile object that
          // `profileToString` wrote.
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.getText(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.getText(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.getText(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          // The seven flattened columns are put back together into the embedded object, in the
          // same order as its constructor parameters.
          _tmpUserProfile = DatabaseUserProfile(_tmpEmail,_tmpFirstName_1,_tmpLastName_1,_tmpJobTitle,_tmpCompany,_tmpDateFormat,_tmpTimeZone)
          // Constructor order is not column order: the embedded user profile is passed before
          // `features`, although `features` comes first in the table. Keep this in mind when
          // adding fields.
          _result = DatabaseUser(_tmpUserEmail,_tmpPaymentUrl,_tmpIamPhotoUrl,_tmpLogoUrl,_tmpIsOwner,_tmpLicenseType,_tmpBranding,_tmpLastName,_tmpLanguage,_tmpZsoid,_tmpIsAdmin,_tmpAccountId,_tmpUserId,_tmpDocumentsUsed,_tmpPhotoUrl,_tmpNoOfDocuments,_tmpZUID,_tmpFirstName,_tmpProfile,_tmpUserProfile,_tmpFeatures)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Closing the statement here frees it before `performBlocking` returns the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike `getUser`, the query runs when the `LiveData` is observed and runs again whenever the
   * tracker reports a change to the `user` table. Observers get null while no row has the given
   * `ZUID`.
   */
  public override fun observeUser(zuid: String): LiveData<DatabaseUser?> {
    val _sql: String = "SELECT * FROM user WHERE ZUID = ?"
    // The table list names `user`, so writes through this DAO, each of which runs in a
    // transaction, lead to a fresh query. The `false` means the query itself is not wrapped in a
    // transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("user"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = getColumnIndexOrThrow(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = getColumnIndexOrThrow(_stmt, "branding")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfZsoid: Int = getColumnIndexOrThrow(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = getColumnIndexOrThrow(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = getColumnIndexOrThrow(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile")
        val _columnIndexOfFeatures: Int = getColumnIndexOrThrow(_stmt, "features")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = getColumnIndexOrThrow(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "userProfile_timeZone")
        val _result: DatabaseUser?
        if (_stmt.step()) {
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.getText(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.getText(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.getText(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.getText(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.getText(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.getText(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.getText(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.getText(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          _tmpZUID = _stmt.getText(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.getText(_columnIndexOfProfile)
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.getText(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.getText(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.getText(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          _tmpUserProfile = DatabaseUserProfile(_tmpEmail,_tmpFirstName_1,_tmpLastName_1,_tmpJobTitle,_tmpCompany,_tmpDateFormat,_tmpTimeZone)
          _result = DatabaseUser(_tmpUserEmail,_tmpPaymentUrl,_tmpIamPhotoUrl,_tmpLogoUrl,_tmpIsOwner,_tmpLicenseType,_tmpBranding,_tmpLastName,_tmpLanguage,_tmpZsoid,_tmpIsAdmin,_tmpAccountId,_tmpUserId,_tmpDocumentsUsed,_tmpPhotoUrl,_tmpNoOfDocuments,_tmpZUID,_tmpFirstName,_tmpProfile,_tmpUserProfile,_tmpFeatures)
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
   * Emits every user row as a list, and emits again after each change to the `user` table. An
   * empty table gives an empty list, never null.
   */
  public override fun observeAllUsers(): LiveData<List<DatabaseUser>> {
    val _sql: String = "SELECT * FROM user"
    return __db.invalidationTracker.createLiveData(arrayOf("user"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = getColumnIndexOrThrow(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = getColumnIndexOrThrow(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = getColumnIndexOrThrow(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = getColumnIndexOrThrow(_stmt, "branding")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfZsoid: Int = getColumnIndexOrThrow(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = getColumnIndexOrThrow(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = getColumnIndexOrThrow(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = getColumnIndexOrThrow(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
        val _columnIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile")
        val _columnIndexOfFeatures: Int = getColumnIndexOrThrow(_stmt, "features")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = getColumnIndexOrThrow(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = getColumnIndexOrThrow(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "userProfile_timeZone")
        val _result: MutableList<DatabaseUser> = ArrayList<DatabaseUser>()
        // Each call to `step` moves to the next row until there are none left. Rows are mapped in
        // the order SQLite returns them, and the query has no ORDER BY.
        while (_stmt.step()) {
          val _item: DatabaseUser
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.getText(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.getText(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.getText(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.getText(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.getText(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.getText(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.getText(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.getText(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.getText(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getText(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          _tmpZUID = _stmt.getText(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.getText(_columnIndexOfProfile)
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.getText(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.getText(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.getText(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.getText(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
          _tmpUserProfile = DatabaseUserProfile(_tmpEmail,_tmpFirstName_1,_tmpLastName_1,_tmpJobTitle,_tmpCompany,_tmpDateFormat,_tmpTimeZone)
          // The argument order is the same as in `getUser`, with the embedded profile before
          // `features`.
          _item = DatabaseUser(_tmpUserEmail,_tmpPaymentUrl,_tmpIamPhotoUrl,_tmpLogoUrl,_tmpIsOwner,_tmpLicenseType,_tmpBranding,_tmpLastName,_tmpLanguage,_tmpZsoid,_tmpIsAdmin,_tmpAccountId,_tmpUserId,_tmpDocumentsUsed,_tmpPhotoUrl,_tmpNoOfDocuments,_tmpZUID,_tmpFirstName,_tmpProfile,_tmpUserProfile,_tmpFeatures)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the `ZUID` column of every row, blocking the caller, and returns an empty list for
   * an empty table.
   */
  public override fun getAllZuids(): List<String> {
    val _sql: String = "SELECT ZUID FROM user"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = ArrayList<String>()
        while (_stmt.step()) {
          val _item: String
          // Index 0 is the only column in this SELECT, so no lookup by name is needed.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites all seven embedded profile columns on the matching rows in one statement, leaving
   * the other columns as they are. If no row matches `accountId`, nothing changes and no error is
   * raised.
   */
  public override fun saveUser(
    email: String,
    firstName: String,
    lastName: String,
    jobTitle: String,
    company: String,
    dateFormat: String,
    timeZone: String,
    accountId: String,
  ) {
    // `accountId` is compared with LIKE, not `=`, so it is treated as a pattern, and every row it
    // matches is updated.
    val _sql: String =
        "Update user SET userProfile_email = ?,userProfile_firstName = ?,userProfile_lastName = ?,userProfile_jobTitle = ?,userProfile_company = ?,userProfile_dateFormat = ?,userProfile_timeZone = ?" +
        " WHERE accountId LIKE ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        _argIndex = 2
        _stmt.bindText(_argIndex, firstName)
        _argIndex = 3
        _stmt.bindText(_argIndex, lastName)
        _argIndex = 4
        _stmt.bindText(_argIndex, jobTitle)
        _argIndex = 5
        _stmt.bindText(_argIndex, company)
        _argIndex = 6
        _stmt.bindText(_argIndex, dateFormat)
        _argIndex = 7
        _stmt.bindText(_argIndex, timeZone)
        _argIndex = 8
        _stmt.bindText(_argIndex, accountId)
        // A single `step` runs the UPDATE. The affected-row count is not read, so callers cannot
        // tell whether any row changed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The three profile values are nullable here, whereas the single-field update methods below take
   * non-null values.
   */
  public override fun updateProfile(
    company: String?,
    jobTitle: String?,
    dateFormat: String?,
    accountId: String,
  ) {
    // Runs the interface's default implementation inside a write transaction.
    performBlocking(__db, false, true) { _ ->
      super@UserDaoImpl.updateProfile(company, jobTitle, dateFormat, accountId)
    }
  }

  /**
   * Removes the rows whose `ZUID` equals the argument inside a write transaction. A `ZUID` that is
   * not present leaves the table unchanged, and observers of `user` are still told to re-query.
   */
  public override fun deleteUser(zuid: String) {
    val _sql: String = "DELETE FROM user WHERE ZUID = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, zuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only `userProfile_company` on the rows whose `accountId` matches through LIKE, and
   * leaves every other column alone.
   */
  public override fun updateCompany(company: String, accountId: String) {
    val _sql: String = "Update user SET userProfile_company = ?" + " WHERE accountId LIKE ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, company)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateJobTitle(jobTitle: String, accountId: String) {
    // SQLite matches column names without regard to case, so `userProfile_JobTitle` names the same
    // column that the insert writes as `userProfile_jobTitle`.
    val _sql: String = "Update user SET userProfile_JobTitle = ?" + " WHERE accountId LIKE ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, jobTitle)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateDateFormat(dateFormat: String, accountId: String) {
    // As with the job title, `userProfile_DateFormat` resolves to the `userProfile_dateFormat`
    // column because SQLite ignores case in column names.
    val _sql: String = "Update user SET userProfile_DateFormat = ?" + " WHERE accountId LIKE ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, dateFormat)
        _argIndex = 2
        _stmt.bindText(_argIndex, accountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so the database is asked to supply no converters. This DAO builds its
     * own profile and features converters as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
