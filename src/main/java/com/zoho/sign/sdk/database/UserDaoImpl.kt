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
import p6.b_2
import p6.k_2
import u6.d_2

/**
 * Room-style DAO for the `User` table. The insert, the three readers and the UPDATE statements all
 * depend on the same column names, so renaming a column means editing every SQL string and every
 * name lookup below.
 */
public class UserDaoImpl(
  __db: RoomDatabase,
) : UserDao {
  private val __db: RoomDatabase

  /**
   * Each converter is created once per DAO and shared by every read and write it makes. The
   * companion object therefore lists no required converters.
   */
  private val __profileConverter: ProfileConverter = ProfileConverter()

  private val __featuresConverter: FeaturesConverter = FeaturesConverter()

  private val __insertAdapterOfDatabaseUser: EntityInsertAdapter<DatabaseUser>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseUser = object : EntityInsertAdapter<DatabaseUser>() {
      // INSERT OR REPLACE deletes any existing row that clashes on a unique constraint and writes
      // the new one, so inserting the same user twice keeps only the second copy. The 27
      // placeholders must stay in step with the 27 column names.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `User` (`userEmail`,`paymentUrl`,`iamPhotoUrl`,`logoUrl`,`isOwner`,`licenseType`,`branding`,`lastName`,`language`,`zsoid`,`isAdmin`,`accountId`,`userId`,`documentsUsed`,`photoUrl`,`noOfDocuments`,`ZUID`,`firstName`,`profile`,`features`,`userProfile_email`,`userProfile_firstName`,`userProfile_lastName`,`userProfile_jobTitle`,`userProfile_company`,`userProfile_dateFormat`,`userProfile_timeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binding positions run 1 to 27 in exactly the order of the column list in createQuery.
      // Adding or moving a column means renumbering every call below.
      protected override fun bind(statement: d_2, entity: DatabaseUser) {
        val _tmpUserEmail: String? = entity.userEmail
        // Nullable properties take a separate branch when null, so the column stores SQL NULL
        // rather than text.
        if (_tmpUserEmail == null) {
          statement.u(1)
        } else {
          statement.Q(1, _tmpUserEmail)
        }
        val _tmpPaymentUrl: String? = entity.paymentUrl
        if (_tmpPaymentUrl == null) {
          statement.u(2)
        } else {
          statement.Q(2, _tmpPaymentUrl)
        }
        val _tmpIamPhotoUrl: String? = entity.iamPhotoUrl
        if (_tmpIamPhotoUrl == null) {
          statement.u(3)
        } else {
          statement.Q(3, _tmpIamPhotoUrl)
        }
        val _tmpLogoUrl: String? = entity.logoUrl
        if (_tmpLogoUrl == null) {
          statement.u(4)
        } else {
          statement.Q(4, _tmpLogoUrl)
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any nonzero
        // value as true.
        val _tmp: Int = if (entity.isOwner) 1 else 0
        statement.t(5, _tmp.toLong())
        val _tmpLicenseType: String? = entity.licenseType
        if (_tmpLicenseType == null) {
          statement.u(6)
        } else {
          statement.Q(6, _tmpLicenseType)
        }
        val _tmpBranding: String? = entity.branding
        if (_tmpBranding == null) {
          statement.u(7)
        } else {
          statement.Q(7, _tmpBranding)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.u(8)
        } else {
          statement.Q(8, _tmpLastName)
        }
        val _tmpLanguage: String? = entity.language
        if (_tmpLanguage == null) {
          statement.u(9)
        } else {
          statement.Q(9, _tmpLanguage)
        }
        val _tmpZsoid: String? = entity.zsoid
        if (_tmpZsoid == null) {
          statement.u(10)
        } else {
          statement.Q(10, _tmpZsoid)
        }
        val _tmp_1: Int = if (entity.isAdmin) 1 else 0
        statement.t(11, _tmp_1.toLong())
        val _tmpAccountId: String? = entity.accountId
        if (_tmpAccountId == null) {
          statement.u(12)
        } else {
          statement.Q(12, _tmpAccountId)
        }
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.u(13)
        } else {
          statement.Q(13, _tmpUserId)
        }
        // The Int is widened to Long for binding, and the readers narrow it back with toInt().
        statement.t(14, entity.documentsUsed.toLong())
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.u(15)
        } else {
          statement.Q(15, _tmpPhotoUrl)
        }
        statement.t(16, entity.noOfDocuments.toLong())
        // ZUID has no null branch, unlike the nullable fields above, and the readers also read it
        // without a null check.
        statement.Q(17, entity.ZUID)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.u(18)
        } else {
          statement.Q(18, _tmpFirstName)
        }
        // The converter may return null; that value is stored as SQL NULL in the profile column.
        val _tmpProfile: String? = __profileConverter.profileToString(entity.profile)
        if (_tmpProfile == null) {
          statement.u(19)
        } else {
          statement.Q(19, _tmpProfile)
        }
        val _tmpFeatures: String? = __featuresConverter.featuresToString(entity.features)
        if (_tmpFeatures == null) {
          statement.u(20)
        } else {
          statement.Q(20, _tmpFeatures)
        }
        // The user profile is flattened into seven columns with the userProfile_ prefix. All seven
        // are bound without null branches, and the readers rebuild them the same way.
        val _tmpUserProfile: DatabaseUserProfile = entity.userProfile
        statement.Q(21, _tmpUserProfile.email)
        statement.Q(22, _tmpUserProfile.firstName)
        statement.Q(23, _tmpUserProfile.lastName)
        statement.Q(24, _tmpUserProfile.jobTitle)
        statement.Q(25, _tmpUserProfile.company)
        statement.Q(26, _tmpUserProfile.dateFormat)
        statement.Q(27, _tmpUserProfile.timeZone)
      }
    }
  }

  /**
   * A duplicate insert replaces the existing row rather than failing; see the conflict clause in
   * createQuery.
   */
  public override fun insertUser(user: DatabaseUser) {
    b_2.e(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseUser.insert(_connection, user)
    }
  }

  /**
   * Returns null when no row has this ZUID. If several rows share it, only the first row stepped
   * is returned.
   */
  public override fun getUser(zuid: String): DatabaseUser? {
    // SQLite identifiers are case-insensitive, so `user` here names the same table as `User` in
    // the insert.
    val _sql: String = "SELECT * FROM user WHERE ZUID = ?"
    return b_2.e(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, zuid)
        // Column positions are looked up by name because SELECT * does not fix the order in code.
        // These lookups must use the same names as the insert.
        val _columnIndexOfUserEmail: Int = k_2.c(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = k_2.c(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = k_2.c(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = k_2.c(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = k_2.c(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = k_2.c(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = k_2.c(_stmt, "branding")
        val _columnIndexOfLastName: Int = k_2.c(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = k_2.c(_stmt, "language")
        val _columnIndexOfZsoid: Int = k_2.c(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = k_2.c(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = k_2.c(_stmt, "accountId")
        val _columnIndexOfUserId: Int = k_2.c(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = k_2.c(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = k_2.c(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = k_2.c(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = k_2.c(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = k_2.c(_stmt, "firstName")
        val _columnIndexOfProfile: Int = k_2.c(_stmt, "profile")
        val _columnIndexOfFeatures: Int = k_2.c(_stmt, "features")
        val _columnIndexOfEmail: Int = k_2.c(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = k_2.c(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = k_2.c(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = k_2.c(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = k_2.c(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = k_2.c(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = k_2.c(_stmt, "userProfile_timeZone")
        val _result: DatabaseUser?
        if (_stmt.u1()) {
          // The NULL check runs before the text read so that a NULL column becomes a Kotlin null.
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.c1(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.c1(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.c1(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.c1(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          // A stored 2 also reads as true; only 0 reads as false.
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.c1(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.c1(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.c1(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.c1(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.c1(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.c1(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.c1(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          // Narrowing keeps only the low 32 bits. For example, a stored 4294967297 reads back as
          // 1.
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.c1(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          // Read without a NULL check, matching the unconditional bind on insert.
          _tmpZUID = _stmt.c1(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.c1(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.c1(_columnIndexOfProfile)
          // The converter receives null whenever the column is NULL, so it must accept null input.
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.c1(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.c1(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.c1(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.c1(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.c1(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.c1(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.c1(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.c1(_columnIndexOfTimeZone)
          _tmpUserProfile = DatabaseUserProfile(_tmpEmail,_tmpFirstName_1,_tmpLastName_1,_tmpJobTitle,_tmpCompany,_tmpDateFormat,_tmpTimeZone)
          // Arguments are positional, and userProfile comes before features here even though the
          // columns are ordered the other way. Any change to the DatabaseUser constructor must be
          // matched in all three readers.
          _result = DatabaseUser(_tmpUserEmail,_tmpPaymentUrl,_tmpIamPhotoUrl,_tmpLogoUrl,_tmpIsOwner,_tmpLicenseType,_tmpBranding,_tmpLastName,_tmpLanguage,_tmpZsoid,_tmpIsAdmin,_tmpAccountId,_tmpUserId,_tmpDocumentsUsed,_tmpPhotoUrl,_tmpNoOfDocuments,_tmpZUID,_tmpFirstName,_tmpProfile,_tmpUserProfile,_tmpFeatures)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Builds a DatabaseUser with the same mapping as getUser. Keep the two in sync with
   * observeAllUsers.
   */
  public override fun observeUser(zuid: String): LiveData<DatabaseUser?> {
    val _sql: String = "SELECT * FROM user WHERE ZUID = ?"
    return __db.invalidationTracker.m(arrayOf("user"), false) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, zuid)
        val _columnIndexOfUserEmail: Int = k_2.c(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = k_2.c(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = k_2.c(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = k_2.c(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = k_2.c(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = k_2.c(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = k_2.c(_stmt, "branding")
        val _columnIndexOfLastName: Int = k_2.c(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = k_2.c(_stmt, "language")
        val _columnIndexOfZsoid: Int = k_2.c(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = k_2.c(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = k_2.c(_stmt, "accountId")
        val _columnIndexOfUserId: Int = k_2.c(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = k_2.c(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = k_2.c(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = k_2.c(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = k_2.c(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = k_2.c(_stmt, "firstName")
        val _columnIndexOfProfile: Int = k_2.c(_stmt, "profile")
        val _columnIndexOfFeatures: Int = k_2.c(_stmt, "features")
        val _columnIndexOfEmail: Int = k_2.c(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = k_2.c(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = k_2.c(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = k_2.c(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = k_2.c(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = k_2.c(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = k_2.c(_stmt, "userProfile_timeZone")
        val _result: DatabaseUser?
        if (_stmt.u1()) {
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.c1(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.c1(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.c1(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.c1(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.c1(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.c1(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.c1(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.c1(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.c1(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.c1(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.c1(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.c1(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          _tmpZUID = _stmt.c1(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.c1(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.c1(_columnIndexOfProfile)
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.c1(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.c1(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.c1(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.c1(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.c1(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.c1(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.c1(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.c1(_columnIndexOfTimeZone)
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
   * An empty table gives an empty list. With no ORDER BY, the row order is whatever SQLite
   * returns.
   */
  public override fun observeAllUsers(): LiveData<List<DatabaseUser?>> {
    val _sql: String = "SELECT * FROM user"
    return __db.invalidationTracker.m(arrayOf("user"), false) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        val _columnIndexOfUserEmail: Int = k_2.c(_stmt, "userEmail")
        val _columnIndexOfPaymentUrl: Int = k_2.c(_stmt, "paymentUrl")
        val _columnIndexOfIamPhotoUrl: Int = k_2.c(_stmt, "iamPhotoUrl")
        val _columnIndexOfLogoUrl: Int = k_2.c(_stmt, "logoUrl")
        val _columnIndexOfIsOwner: Int = k_2.c(_stmt, "isOwner")
        val _columnIndexOfLicenseType: Int = k_2.c(_stmt, "licenseType")
        val _columnIndexOfBranding: Int = k_2.c(_stmt, "branding")
        val _columnIndexOfLastName: Int = k_2.c(_stmt, "lastName")
        val _columnIndexOfLanguage: Int = k_2.c(_stmt, "language")
        val _columnIndexOfZsoid: Int = k_2.c(_stmt, "zsoid")
        val _columnIndexOfIsAdmin: Int = k_2.c(_stmt, "isAdmin")
        val _columnIndexOfAccountId: Int = k_2.c(_stmt, "accountId")
        val _columnIndexOfUserId: Int = k_2.c(_stmt, "userId")
        val _columnIndexOfDocumentsUsed: Int = k_2.c(_stmt, "documentsUsed")
        val _columnIndexOfPhotoUrl: Int = k_2.c(_stmt, "photoUrl")
        val _columnIndexOfNoOfDocuments: Int = k_2.c(_stmt, "noOfDocuments")
        val _columnIndexOfZUID: Int = k_2.c(_stmt, "ZUID")
        val _columnIndexOfFirstName: Int = k_2.c(_stmt, "firstName")
        val _columnIndexOfProfile: Int = k_2.c(_stmt, "profile")
        val _columnIndexOfFeatures: Int = k_2.c(_stmt, "features")
        val _columnIndexOfEmail: Int = k_2.c(_stmt, "userProfile_email")
        val _columnIndexOfFirstName_1: Int = k_2.c(_stmt, "userProfile_firstName")
        val _columnIndexOfLastName_1: Int = k_2.c(_stmt, "userProfile_lastName")
        val _columnIndexOfJobTitle: Int = k_2.c(_stmt, "userProfile_jobTitle")
        val _columnIndexOfCompany: Int = k_2.c(_stmt, "userProfile_company")
        val _columnIndexOfDateFormat: Int = k_2.c(_stmt, "userProfile_dateFormat")
        val _columnIndexOfTimeZone: Int = k_2.c(_stmt, "userProfile_timeZone")
        val _result: MutableList<DatabaseUser?> = ArrayList<DatabaseUser?>()
        while (_stmt.u1()) {
          val _item: DatabaseUser
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.c1(_columnIndexOfUserEmail)
          val _tmpPaymentUrl: String? = if (_stmt.isNull(_columnIndexOfPaymentUrl)) null else _stmt.c1(_columnIndexOfPaymentUrl)
          val _tmpIamPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfIamPhotoUrl)) null else _stmt.c1(_columnIndexOfIamPhotoUrl)
          val _tmpLogoUrl: String? = if (_stmt.isNull(_columnIndexOfLogoUrl)) null else _stmt.c1(_columnIndexOfLogoUrl)
          val _tmpIsOwner: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsOwner).toInt()
          _tmpIsOwner = _tmp != 0
          val _tmpLicenseType: String? = if (_stmt.isNull(_columnIndexOfLicenseType)) null else _stmt.c1(_columnIndexOfLicenseType)
          val _tmpBranding: String? = if (_stmt.isNull(_columnIndexOfBranding)) null else _stmt.c1(_columnIndexOfBranding)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.c1(_columnIndexOfLastName)
          val _tmpLanguage: String? = if (_stmt.isNull(_columnIndexOfLanguage)) null else _stmt.c1(_columnIndexOfLanguage)
          val _tmpZsoid: String? = if (_stmt.isNull(_columnIndexOfZsoid)) null else _stmt.c1(_columnIndexOfZsoid)
          val _tmpIsAdmin: Boolean
          val _tmp_1: Int = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp_1 != 0
          val _tmpAccountId: String? = if (_stmt.isNull(_columnIndexOfAccountId)) null else _stmt.c1(_columnIndexOfAccountId)
          val _tmpUserId: String? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.c1(_columnIndexOfUserId)
          val _tmpDocumentsUsed: Int
          _tmpDocumentsUsed = _stmt.getLong(_columnIndexOfDocumentsUsed).toInt()
          val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.c1(_columnIndexOfPhotoUrl)
          val _tmpNoOfDocuments: Int
          _tmpNoOfDocuments = _stmt.getLong(_columnIndexOfNoOfDocuments).toInt()
          val _tmpZUID: String
          _tmpZUID = _stmt.c1(_columnIndexOfZUID)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.c1(_columnIndexOfFirstName)
          val _tmpProfile: DatabaseProfile?
          val _tmp_2: String? = if (_stmt.isNull(_columnIndexOfProfile)) null else _stmt.c1(_columnIndexOfProfile)
          _tmpProfile = __profileConverter.stringToProfile(_tmp_2)
          val _tmpFeatures: DatabaseFeatures?
          val _tmp_3: String? = if (_stmt.isNull(_columnIndexOfFeatures)) null else _stmt.c1(_columnIndexOfFeatures)
          _tmpFeatures = __featuresConverter.stringToFeatures(_tmp_3)
          val _tmpUserProfile: DatabaseUserProfile
          val _tmpEmail: String
          _tmpEmail = _stmt.c1(_columnIndexOfEmail)
          val _tmpFirstName_1: String
          _tmpFirstName_1 = _stmt.c1(_columnIndexOfFirstName_1)
          val _tmpLastName_1: String
          _tmpLastName_1 = _stmt.c1(_columnIndexOfLastName_1)
          val _tmpJobTitle: String
          _tmpJobTitle = _stmt.c1(_columnIndexOfJobTitle)
          val _tmpCompany: String
          _tmpCompany = _stmt.c1(_columnIndexOfCompany)
          val _tmpDateFormat: String
          _tmpDateFormat = _stmt.c1(_columnIndexOfDateFormat)
          val _tmpTimeZone: String
          _tmpTimeZone = _stmt.c1(_columnIndexOfTimeZone)
          _tmpUserProfile = DatabaseUserProfile(_tmpEmail,_tmpFirstName_1,_tmpLastName_1,_tmpJobTitle,_tmpCompany,_tmpDateFormat,_tmpTimeZone)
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
   * Returns one entry per row, so an empty table gives an empty list.
   */
  public override fun getAllZuids(): List<String> {
    val _sql: String = "SELECT ZUID FROM user"
    return b_2.e(__db, true, false) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        val _result: MutableList<String> = ArrayList<String>()
        while (_stmt.u1()) {
          val _item: String
          // Index 0 is correct only because the query selects the single column ZUID.
          _item = _stmt.c1(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites all seven profile columns at once on every row whose accountId matches. Rows that
   * match nothing are left unchanged, and no row is created.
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
    // LIKE treats % and _ in accountId as wildcards and ignores ASCII case by default. For
    // example, "a_c" also matches "ABC", so one call can update several rows.
    val _sql: String =
        "Update user SET userProfile_email = ?,userProfile_firstName = ?,userProfile_lastName = ?,userProfile_jobTitle = ?,userProfile_company = ?,userProfile_dateFormat = ?,userProfile_timeZone = ?" +
        " WHERE accountId LIKE ?"
    b_2.e(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        // Positions 1 to 7 follow the SET list order, and accountId fills the eighth placeholder
        // in the WHERE clause.
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, email)
        _argIndex = 2
        _stmt.Q(_argIndex, firstName)
        _argIndex = 3
        _stmt.Q(_argIndex, lastName)
        _argIndex = 4
        _stmt.Q(_argIndex, jobTitle)
        _argIndex = 5
        _stmt.Q(_argIndex, company)
        _argIndex = 6
        _stmt.Q(_argIndex, dateFormat)
        _argIndex = 7
        _stmt.Q(_argIndex, timeZone)
        _argIndex = 8
        _stmt.Q(_argIndex, accountId)
        _stmt.u1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateProfile(
    company: String?,
    jobTitle: String?,
    dateFormat: String?,
    accountId: String,
  ) {
    // Runs the interface's default implementation inside a write transaction.
    b_2.e(__db, false, true) { _ ->
      super@UserDaoImpl.updateProfile(company, jobTitle, dateFormat, accountId)
    }
  }

  /**
   * Deletes every row with this ZUID. A ZUID that matches nothing deletes nothing.
   */
  public override fun deleteUser(zuid: String) {
    val _sql: String = "DELETE FROM user WHERE ZUID = ?"
    b_2.e(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, zuid)
        _stmt.u1()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the company column, and uses the same LIKE matching on accountId as saveUser.
   */
  public override fun updateCompany(company: String, accountId: String) {
    val _sql: String = "Update user SET userProfile_company = ?" + " WHERE accountId LIKE ?"
    b_2.e(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, company)
        _argIndex = 2
        _stmt.Q(_argIndex, accountId)
        _stmt.u1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateJobTitle(jobTitle: String, accountId: String) {
    // userProfile_JobTitle refers to the same column as userProfile_jobTitle, because SQLite
    // column names are case-insensitive.
    val _sql: String = "Update user SET userProfile_JobTitle = ?" + " WHERE accountId LIKE ?"
    b_2.e(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, jobTitle)
        _argIndex = 2
        _stmt.Q(_argIndex, accountId)
        _stmt.u1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateDateFormat(dateFormat: String, accountId: String) {
    // userProfile_DateFormat resolves to userProfile_dateFormat for the same case-insensitive
    // reason. Matching on accountId uses LIKE, as in saveUser.
    val _sql: String = "Update user SET userProfile_DateFormat = ?" + " WHERE accountId LIKE ?"
    b_2.e(__db, false, true) { _connection ->
      val _stmt: d_2 = _connection.x1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.Q(_argIndex, dateFormat)
        _argIndex = 2
        _stmt.Q(_argIndex, accountId)
        _stmt.u1()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the converters are built directly as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
