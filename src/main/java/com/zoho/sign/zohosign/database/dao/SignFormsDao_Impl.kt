/*
 * Stores and reads sign forms in the Room table signForms on behalf of SignFormsDao. Every write
 * goes through one upsert adapter: it tries an INSERT and, on a key conflict, runs an UPDATE
 * matched by signFormId. Reads turn each row back into a DatabaseSignForm. The two type converters
 * turn formStatus and verificationType into text when writing and back again when reading. Writes
 * run in blocking write transactions, the count in a blocking read, and loadAll hands back
 * LiveData that re-queries whenever the invalidation tracker marks signForms as changed.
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
import com.zoho.sign.zohosign.database.model.DatabaseSignForm
import com.zoho.sign.zohosign.database.typeconverter.SignFormAuthenticationTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.SignFormStatusTypeConverter
import com.zoho.sign.zohosign.model.SignFormAuthentication
import com.zoho.sign.zohosign.model.SignFormStatus
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SignFormsDao_Impl(
  __db: RoomDatabase,
) : SignFormsDao {
  /**
   * Every statement runs through this database, and its invalidation tracker drives the LiveData
   * returned by loadAll.
   */
  private val __db: RoomDatabase

  /**
   * This single instance is shared by the insert binding, the update binding and the read mapping,
   * so serialize and deserialize must reverse each other or loaded forms will not match stored
   * ones.
   */
  private val __signFormStatusTypeConverter: SignFormStatusTypeConverter =
      SignFormStatusTypeConverter()

  private val __signFormAuthenticationTypeConverter: SignFormAuthenticationTypeConverter =
      SignFormAuthenticationTypeConverter()

  private val __upsertAdapterOfDatabaseSignForm: EntityUpsertAdapter<DatabaseSignForm>

  init {
    this.__db = __db
    // The first adapter is tried first; if its INSERT violates the signFormId key, the second
    // adapter updates the existing row instead, so calling upsert twice with the same id leaves
    // one row holding the second call's values.
    this.__upsertAdapterOfDatabaseSignForm = EntityUpsertAdapter<DatabaseSignForm>(object :
        EntityInsertAdapter<DatabaseSignForm>() {
      // The column order listed here fixes the placeholder numbers 1 to 20 used in bind below, so
      // adding or moving a column means changing the query, both bind methods and the read mapping
      // together.
      protected override fun createQuery(): String =
          "INSERT INTO `signForms` (`signFormId`,`createdTime`,`responseCount`,`formStatus`,`allowContinueSigning`,`verificationType`,`maxUsageLimit`,`formLink`,`templateName`,`modifiedTime`,`restrictUsageLimit`,`templateId`,`ownerFirstName`,`validity`,`blockDuplicateSubmission`,`formName`,`verifyEmail`,`isExpiring`,`senderEmail`,`ownerLastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSignForm) {
        statement.bindText(1, entity.signFormId)
        statement.bindLong(2, entity.createdTime)
        statement.bindLong(3, entity.responseCount.toLong())
        statement.bindText(4, __signFormStatusTypeConverter.serialize(entity.formStatus))
        // Booleans are stored as integers, true as 1 and false as 0; loadAll reads any nonzero
        // value back as true.
        val _tmp: Int = if (entity.allowContinueSigning) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6,
            __signFormAuthenticationTypeConverter.serialize(entity.verificationType))
        statement.bindLong(7, entity.maxUsageLimit.toLong())
        statement.bindText(8, entity.formLink)
        statement.bindText(9, entity.templateName)
        statement.bindLong(10, entity.modifiedTime)
        val _tmp_1: Int = if (entity.restrictUsageLimit) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindText(12, entity.templateId)
        statement.bindText(13, entity.ownerFirstName)
        statement.bindLong(14, entity.validity)
        val _tmp_2: Int = if (entity.blockDuplicateSubmission) 1 else 0
        statement.bindLong(15, _tmp_2.toLong())
        statement.bindText(16, entity.formName)
        val _tmp_3: Int = if (entity.verifyEmail) 1 else 0
        statement.bindLong(17, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isExpiring) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
        statement.bindText(19, entity.senderEmail)
        statement.bindText(20, entity.ownerLastName)
      }
    }, object : EntityDeleteOrUpdateAdapter<DatabaseSignForm>() {
      // This statement has 21 placeholders: 20 SET values in the same order as the insert, plus
      // the key in the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `signForms` SET `signFormId` = ?,`createdTime` = ?,`responseCount` = ?,`formStatus` = ?,`allowContinueSigning` = ?,`verificationType` = ?,`maxUsageLimit` = ?,`formLink` = ?,`templateName` = ?,`modifiedTime` = ?,`restrictUsageLimit` = ?,`templateId` = ?,`ownerFirstName` = ?,`validity` = ?,`blockDuplicateSubmission` = ?,`formName` = ?,`verifyEmail` = ?,`isExpiring` = ?,`senderEmail` = ?,`ownerLastName` = ? WHERE `signFormId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSignForm) {
        statement.bindText(1, entity.signFormId)
        statement.bindLong(2, entity.createdTime)
        statement.bindLong(3, entity.responseCount.toLong())
        statement.bindText(4, __signFormStatusTypeConverter.serialize(entity.formStatus))
        val _tmp: Int = if (entity.allowContinueSigning) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6,
            __signFormAuthenticationTypeConverter.serialize(entity.verificationType))
        statement.bindLong(7, entity.maxUsageLimit.toLong())
        statement.bindText(8, entity.formLink)
        statement.bindText(9, entity.templateName)
        statement.bindLong(10, entity.modifiedTime)
        val _tmp_1: Int = if (entity.restrictUsageLimit) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindText(12, entity.templateId)
        statement.bindText(13, entity.ownerFirstName)
        statement.bindLong(14, entity.validity)
        val _tmp_2: Int = if (entity.blockDuplicateSubmission) 1 else 0
        statement.bindLong(15, _tmp_2.toLong())
        statement.bindText(16, entity.formName)
        val _tmp_3: Int = if (entity.verifyEmail) 1 else 0
        statement.bindLong(17, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isExpiring) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
        statement.bindText(19, entity.senderEmail)
        statement.bindText(20, entity.ownerLastName)
        // Placeholder 21 binds the same signFormId as placeholder 1, so the row found by its key
        // is rewritten with that key unchanged.
        statement.bindText(21, entity.signFormId)
      }
    })
  }

  /**
   * The whole list is upserted inside one write transaction, so the rows are written as a batch,
   * and an exception leaves that transaction uncommitted. An empty list writes nothing.
   */
  public override fun upsert(signFormsList: List<DatabaseSignForm>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __upsertAdapterOfDatabaseSignForm.upsert(_connection, signFormsList)
  }

  /**
   * This overload does the same thing for a single form, again inside its own write transaction.
   */
  public override fun upsert(signForm: DatabaseSignForm): Unit = performBlocking(__db, false, true)
      { _connection ->
    __upsertAdapterOfDatabaseSignForm.upsert(_connection, signForm)
  }

  /**
   * The statement has no WHERE clause, so it removes every sign form. The prepared statement is
   * closed in finally even when step throws.
   */
  public override fun delete(): Unit = performBlocking(__db, false, true) { _connection ->
    val _cmd: String = "DELETE FROM signForms"
    val _stmt: SQLiteStatement = _connection.prepare(_cmd)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // Runs the interface's default delete-then-upsert inside a single transaction.
  public override fun deleteAndInsert(signFormsList: List<DatabaseSignForm>): Unit =
      performBlocking(__db, false, true) { _ ->
    super@SignFormsDao_Impl.deleteAndInsert(signFormsList)
  }

  /**
   * No query runs here. The returned LiveData runs it when it is observed, and runs it again each
   * time signForms is invalidated by a write. The false argument means the query is not wrapped in
   * a transaction.
   */
  public override fun loadAll(): LiveData<List<DatabaseSignForm>> {
    val _sql: String = "SELECT * FROM signForms"
    return __db.invalidationTracker.createLiveData(arrayOf("signForms"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are located by name once per query run, so the column order returned by SELECT *
        // does not matter; a missing column throws instead of reading the wrong data.
        val _columnIndexOfSignFormId: Int = getColumnIndexOrThrow(_stmt, "signFormId")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfResponseCount: Int = getColumnIndexOrThrow(_stmt, "responseCount")
        val _columnIndexOfFormStatus: Int = getColumnIndexOrThrow(_stmt, "formStatus")
        val _columnIndexOfAllowContinueSigning: Int = getColumnIndexOrThrow(_stmt,
            "allowContinueSigning")
        val _columnIndexOfVerificationType: Int = getColumnIndexOrThrow(_stmt, "verificationType")
        val _columnIndexOfMaxUsageLimit: Int = getColumnIndexOrThrow(_stmt, "maxUsageLimit")
        val _columnIndexOfFormLink: Int = getColumnIndexOrThrow(_stmt, "formLink")
        val _columnIndexOfTemplateName: Int = getColumnIndexOrThrow(_stmt, "templateName")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfRestrictUsageLimit: Int = getColumnIndexOrThrow(_stmt,
            "restrictUsageLimit")
        val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "templateId")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfValidity: Int = getColumnIndexOrThrow(_stmt, "validity")
        val _columnIndexOfBlockDuplicateSubmission: Int = getColumnIndexOrThrow(_stmt,
            "blockDuplicateSubmission")
        val _columnIndexOfFormName: Int = getColumnIndexOrThrow(_stmt, "formName")
        val _columnIndexOfVerifyEmail: Int = getColumnIndexOrThrow(_stmt, "verifyEmail")
        val _columnIndexOfIsExpiring: Int = getColumnIndexOrThrow(_stmt, "isExpiring")
        val _columnIndexOfSenderEmail: Int = getColumnIndexOrThrow(_stmt, "senderEmail")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        // If the table is empty the loop never runs, and an empty list is emitted rather than
        // null.
        val _result: MutableList<DatabaseSignForm> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseSignForm
          val _tmpSignFormId: String
          _tmpSignFormId = _stmt.getText(_columnIndexOfSignFormId)
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpResponseCount: Int
          // The integer column is read as a Long and narrowed with toInt, which keeps only the low
          // 32 bits.
          _tmpResponseCount = _stmt.getLong(_columnIndexOfResponseCount).toInt()
          val _tmpFormStatus: SignFormStatus
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFormStatus)
          // The stored text goes back through the same converter that produced it at write time.
          _tmpFormStatus = __signFormStatusTypeConverter.deserialize(_tmp)
          val _tmpAllowContinueSigning: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAllowContinueSigning).toInt()
          // Any nonzero value counts as true: stored 1 gives true, 0 gives false.
          _tmpAllowContinueSigning = _tmp_1 != 0
          val _tmpVerificationType: SignFormAuthentication
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfVerificationType)
          _tmpVerificationType = __signFormAuthenticationTypeConverter.deserialize(_tmp_2)
          val _tmpMaxUsageLimit: Int
          _tmpMaxUsageLimit = _stmt.getLong(_columnIndexOfMaxUsageLimit).toInt()
          val _tmpFormLink: String
          _tmpFormLink = _stmt.getText(_columnIndexOfFormLink)
          val _tmpTemplateName: String
          _tmpTemplateName = _stmt.getText(_columnIndexOfTemplateName)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpRestrictUsageLimit: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfRestrictUsageLimit).toInt()
          _tmpRestrictUsageLimit = _tmp_3 != 0
          val _tmpTemplateId: String
          _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpValidity: Long
          _tmpValidity = _stmt.getLong(_columnIndexOfValidity)
          val _tmpBlockDuplicateSubmission: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfBlockDuplicateSubmission).toInt()
          _tmpBlockDuplicateSubmission = _tmp_4 != 0
          val _tmpFormName: String
          _tmpFormName = _stmt.getText(_columnIndexOfFormName)
          val _tmpVerifyEmail: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfVerifyEmail).toInt()
          _tmpVerifyEmail = _tmp_5 != 0
          val _tmpIsExpiring: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsExpiring).toInt()
          _tmpIsExpiring = _tmp_6 != 0
          val _tmpSenderEmail: String
          _tmpSenderEmail = _stmt.getText(_columnIndexOfSenderEmail)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          // The arguments are passed by position, so their order must match the DatabaseSignForm
          // constructor's parameter order exactly.
          _item = DatabaseSignForm(_tmpSignFormId,_tmpCreatedTime,_tmpResponseCount,_tmpFormStatus,_tmpAllowContinueSigning,_tmpVerificationType,_tmpMaxUsageLimit,_tmpFormLink,_tmpTemplateName,_tmpModifiedTime,_tmpRestrictUsageLimit,_tmpTemplateId,_tmpOwnerFirstName,_tmpValidity,_tmpBlockDuplicateSubmission,_tmpFormName,_tmpVerifyEmail,_tmpIsExpiring,_tmpSenderEmail,_tmpOwnerLastName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSignFormsCount(): Int {
    val _sql: String = "SELECT COUNT(signFormId) from signForms"
    // The arguments true and false run this as a read-only query without a transaction, blocking
    // the calling thread until the count returns.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT returns one row even for an empty table, giving 0 there; the else branch only
        // covers a step that yields no row. COUNT(signFormId) skips rows whose signFormId is null.
        if (_stmt.step()) {
          val _tmp: Int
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
  }

  public companion object {
    /**
     * The list is empty because both converters this class uses are constructed in its own fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
