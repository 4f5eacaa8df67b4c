/*
 * Implements TemplateDao over a Room database for the templates table, turning DatabaseTemplate
 * objects into SQL rows and back. Writes go through performBlocking in a write transaction. Batch
 * saves use one upsert adapter that pairs an INSERT with an UPDATE keyed on templateId, while the
 * bulk and single deletes prepare, step and close their own statements. Reads either count rows
 * once or return a LiveData that reruns SELECT * whenever the templates table changes. Two
 * converter instances are shared by the write binding and the read mapping, so the documents and
 * actions lists are stored as text columns and rebuilt on load.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase

import com.zoho.sign.zohosign.database.model.DatabaseTemplate
import com.zoho.sign.zohosign.database.model.DatabaseTemplateAction
import com.zoho.sign.zohosign.database.model.DatabaseTemplateDocument
import com.zoho.sign.zohosign.database.typeconverter.ActionTypeConverter
import com.zoho.sign.zohosign.database.typeconverter.DocumentTypeConverter

import kotlin.reflect.KClass

import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

/**
 * Holds one RoomDatabase, two converters and one upsert adapter, all set in the constructor before
 * any method can run.
 */
@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantSpreadOperator", "SpellCheckingInspection"))
public class TemplateDao_Impl(
  __db: RoomDatabase,
) : TemplateDao {
  /**
   * Supplies the connections and the invalidation tracker that every query in this class runs
   * through.
   */
  private val __db: RoomDatabase

  /**
   * Turns the documents list into one text column on write and back into a list on read; the same
   * instance serves both directions.
   */
  private val __documentTypeConverter: DocumentTypeConverter = DocumentTypeConverter()

  /**
   * Does the same for the actions list and its column.
   */
  private val __actionTypeConverter: ActionTypeConverter = ActionTypeConverter()

  /**
   * Room's upsert adapter first runs the INSERT, and when that fails on a unique-key conflict it
   * runs the UPDATE for the same entity instead, so one call both adds new templates and refreshes
   * existing ones.
   */
  private val __upsertAdapterOfDatabaseTemplate: EntityUpsertAdapter<DatabaseTemplate>
  init {
    this.__db = __db
    this.__upsertAdapterOfDatabaseTemplate = EntityUpsertAdapter<DatabaseTemplate>(object : EntityInsertAdapter<DatabaseTemplate>() {
      // Twenty placeholders in the same column order that bind fills; adding a column means
      // changing this list, the VALUES count and bind together.
      protected override fun createQuery(): String =
          "INSERT INTO `templates` (`templateId`,`templateName`,`ownerEmail`,`createdTime`,`emailReminders`,`notes`,`reminderPeriod`,`ownerId`,`description`,`modifiedTime`,`isDeleted`,`expirationDays`,`isSequential`,`requestTypeName`,`folderName`,`ownerFirstName`,`requestTypeId`,`ownerLastName`,`documents`,`actions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseTemplate) {
        statement.bindText(1, entity.templateId)
        statement.bindText(2, entity.templateName)
        statement.bindText(3, entity.ownerEmail)
        statement.bindLong(4, entity.createdTime)
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; loadAll
        // reads any nonzero value back as true.
        val _tmp: Int = if (entity.emailReminders) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.notes)
        // Int values are widened to Long for binding, and loadAll narrows them back with toInt.
        statement.bindLong(7, entity.reminderPeriod.toLong())
        statement.bindText(8, entity.ownerId)
        statement.bindText(9, entity.description)
        statement.bindLong(10, entity.modifiedTime)
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.expirationDays.toLong())
        val _tmp_2: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.requestTypeName)
        statement.bindText(15, entity.folderName)
        statement.bindText(16, entity.ownerFirstName)
        statement.bindText(17, entity.requestTypeId)
        statement.bindText(18, entity.ownerLastName)
        // The list becomes a single string through the converter, and templateDocToStringList on
        // the read side must accept exactly that string for the row to load.
        val _tmp_3: String = __documentTypeConverter.fromStringToTemplateDocList(entity.documents)
        statement.bindText(19, _tmp_3)
        val _tmp_4: String = __actionTypeConverter.fromStringToTemplateActionList(entity.actions)
        statement.bindText(20, _tmp_4)
      }
    }, object : EntityDeleteOrUpdateAdapter<DatabaseTemplate>() {
      // Runs only when the INSERT conflicts, and rewrites every column, templateId included, of
      // the row whose templateId matches.
      protected override fun createQuery(): String =
          "UPDATE `templates` SET `templateId` = ?,`templateName` = ?,`ownerEmail` = ?,`createdTime` = ?,`emailReminders` = ?,`notes` = ?,`reminderPeriod` = ?,`ownerId` = ?,`description` = ?,`modifiedTime` = ?,`isDeleted` = ?,`expirationDays` = ?,`isSequential` = ?,`requestTypeName` = ?,`folderName` = ?,`ownerFirstName` = ?,`requestTypeId` = ?,`ownerLastName` = ?,`documents` = ?,`actions` = ? WHERE `templateId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseTemplate) {
        statement.bindText(1, entity.templateId)
        statement.bindText(2, entity.templateName)
        statement.bindText(3, entity.ownerEmail)
        statement.bindLong(4, entity.createdTime)
        val _tmp: Int = if (entity.emailReminders) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.notes)
        statement.bindLong(7, entity.reminderPeriod.toLong())
        statement.bindText(8, entity.ownerId)
        statement.bindText(9, entity.description)
        statement.bindLong(10, entity.modifiedTime)
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.expirationDays.toLong())
        val _tmp_2: Int = if (entity.isSequential) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
        statement.bindText(14, entity.requestTypeName)
        statement.bindText(15, entity.folderName)
        statement.bindText(16, entity.ownerFirstName)
        statement.bindText(17, entity.requestTypeId)
        statement.bindText(18, entity.ownerLastName)
        val _tmp_3: String = __documentTypeConverter.fromStringToTemplateDocList(entity.documents)
        statement.bindText(19, _tmp_3)
        val _tmp_4: String = __actionTypeConverter.fromStringToTemplateActionList(entity.actions)
        statement.bindText(20, _tmp_4)
        // The twenty-first placeholder is the WHERE key, so a template with id "a" that already
        // exists overwrites the row with id "a" instead of adding a second one.
        statement.bindText(21, entity.templateId)
      }
    })
  }

  /**
   * The whole list runs in one write transaction, so a failure partway leaves none of the batch
   * stored; an empty list changes nothing.
   */
  public override fun upsertTemplates(templates: List<DatabaseTemplate>): Unit = performBlocking(__db, false, true) { _connection ->
    __upsertAdapterOfDatabaseTemplate.upsert(_connection, templates)
  }

  /**
   * Runs the default body declared on TemplateDao inside one write transaction, so its deletes and
   * inserts are committed together or not at all.
   */
  public override fun deleteAndInsert(templates: List<DatabaseTemplate>): Unit {
    performBlocking(__db, false, true) { _ ->
      super@TemplateDao_Impl.deleteAndInsert(templates)
    }
  }

  /**
   * Removes every row of templates in one statement; the finally block closes the statement even
   * if step throws.
   */
  public override fun delete(): Unit {
    performBlocking(__db, false, true) { _connection ->
      val _stmtDeleteAllTemplates: SQLiteStatement = _connection.prepare("DELETE FROM templates")
      try {
        _stmtDeleteAllTemplates.step()
      } finally {
        _stmtDeleteAllTemplates.close()
      }
    }
  }

  /**
   * Deletes with LIKE rather than =, so templateId is matched as a SQLite LIKE pattern: ASCII
   * letters compare case-insensitively, % and _ act as wildcards, and one call can remove more
   * than one row.
   */
  public override fun deleteTemplate(templateId: String): Unit {
    performBlocking(__db, false, true) { _connection ->
      val _stmtDeleteTemplate: SQLiteStatement = _connection.prepare("DELETE FROM templates WHERE templateId LIKE ?")
      try {
        var _argIndex: Int = 1
        _stmtDeleteTemplate.bindText(_argIndex, templateId)
        _stmtDeleteTemplate.step()
      } finally {
        _stmtDeleteTemplate.close()
      }
    }
  }

  /**
   * Runs read-only and outside a transaction, and returns the number of rows whose templateId is
   * not null.
   */
  public override fun getTemplatesCount(): Int {
    val _result: Int = performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(templateId) from templates")
      try {
        val _result: Int
        // COUNT always yields one row, so the else branch giving 0 only covers a missing row; the
        // Long result is narrowed to Int.
        if (_stmt.step()) {
          val _tmp: Int = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  /**
   * The query runs when the LiveData becomes active and again each time the invalidation tracker
   * sees a write to templates, such as an upsert or delete from this class.
   */
  public override fun loadAll(): LiveData<List<DatabaseTemplate>> {
    val _tables: Array<String> = arrayOf("templates")
    // The true argument runs each query inside a transaction, so the whole row set is read from
    // one state of the table.
    return __db.invalidationTracker.createLiveData(_tables, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM templates")
      try {
        // Columns are looked up by name once per run, so table column order does not matter, and a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "templateId")
        val _columnIndexOfTemplateName: Int = getColumnIndexOrThrow(_stmt, "templateName")
        val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfEmailReminders: Int = getColumnIndexOrThrow(_stmt, "emailReminders")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
        val _columnIndexOfOwnerId: Int = getColumnIndexOrThrow(_stmt, "ownerId")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfModifiedTime: Int = getColumnIndexOrThrow(_stmt, "modifiedTime")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfExpirationDays: Int = getColumnIndexOrThrow(_stmt, "expirationDays")
        val _columnIndexOfIsSequential: Int = getColumnIndexOrThrow(_stmt, "isSequential")
        val _columnIndexOfRequestTypeName: Int = getColumnIndexOrThrow(_stmt, "requestTypeName")
        val _columnIndexOfFolderName: Int = getColumnIndexOrThrow(_stmt, "folderName")
        val _columnIndexOfOwnerFirstName: Int = getColumnIndexOrThrow(_stmt, "ownerFirstName")
        val _columnIndexOfRequestTypeId: Int = getColumnIndexOrThrow(_stmt, "requestTypeId")
        val _columnIndexOfOwnerLastName: Int = getColumnIndexOrThrow(_stmt, "ownerLastName")
        val _columnIndexOfDocuments: Int = getColumnIndexOrThrow(_stmt, "documents")
        val _columnIndexOfActions: Int = getColumnIndexOrThrow(_stmt, "actions")
        // Starts empty, so an empty table gives an empty list, not null.
        val _result: MutableList<DatabaseTemplate> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseTemplate
          val _tmpTemplateId: String
          _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
          val _tmpTemplateName: String
          _tmpTemplateName = _stmt.getText(_columnIndexOfTemplateName)
          val _tmpOwnerEmail: String
          _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpEmailReminders: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEmailReminders).toInt()
          _tmpEmailReminders = _tmp != 0
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpReminderPeriod: Int
          _tmpReminderPeriod = _stmt.getLong(_columnIndexOfReminderPeriod).toInt()
          val _tmpOwnerId: String
          _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpModifiedTime: Long
          _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime)
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpExpirationDays: Int
          _tmpExpirationDays = _stmt.getLong(_columnIndexOfExpirationDays).toInt()
          val _tmpIsSequential: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSequential).toInt()
          _tmpIsSequential = _tmp_2 != 0
          val _tmpRequestTypeName: String
          _tmpRequestTypeName = _stmt.getText(_columnIndexOfRequestTypeName)
          val _tmpFolderName: String
          _tmpFolderName = _stmt.getText(_columnIndexOfFolderName)
          val _tmpOwnerFirstName: String
          _tmpOwnerFirstName = _stmt.getText(_columnIndexOfOwnerFirstName)
          val _tmpRequestTypeId: String
          _tmpRequestTypeId = _stmt.getText(_columnIndexOfRequestTypeId)
          val _tmpOwnerLastName: String
          _tmpOwnerLastName = _stmt.getText(_columnIndexOfOwnerLastName)
          val _tmpDocuments: List<DatabaseTemplateDocument>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfDocuments)
          // Rebuilds the lists from the text that bind wrote through the same converter instances.
          _tmpDocuments = __documentTypeConverter.templateDocToStringList(_tmp_3)
          val _tmpActions: List<DatabaseTemplateAction>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfActions)
          _tmpActions = __actionTypeConverter.templateActionToStringList(_tmp_4)
          // Arguments are positional and must follow the constructor's parameter order, which
          // matches the column order of the INSERT.
          _item =
              DatabaseTemplate(_tmpTemplateId,_tmpTemplateName,_tmpOwnerEmail,_tmpCreatedTime,_tmpEmailReminders,_tmpNotes,_tmpReminderPeriod,_tmpOwnerId,_tmpDescription,_tmpModifiedTime,_tmpIsDeleted,_tmpExpirationDays,_tmpIsSequential,_tmpRequestTypeName,_tmpFolderName,_tmpOwnerFirstName,_tmpRequestTypeId,_tmpOwnerLastName,_tmpDocuments,_tmpActions)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because both converters are created directly as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
