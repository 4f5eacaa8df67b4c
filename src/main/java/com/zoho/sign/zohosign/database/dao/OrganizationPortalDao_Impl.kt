/*
 * Reads and writes rows of the `organization` table for OrganizationPortalDao through a Room
 * database. Writes run through performBlocking on a writable connection inside a transaction.
 * Reads either run once on a read-only connection or are wrapped in LiveData, which re-runs when
 * the table changes. One upsert adapter pairs an INSERT with an UPDATE keyed on orgId, so insert()
 * adds new organizations and overwrites existing ones. Both list readers map rows to
 * DatabaseOrganizationPortal the same way: booleans are stored as 0/1 integers and nullable fields
 * as SQL NULL.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class OrganizationPortalDao_Impl(
  __db: RoomDatabase,
) : OrganizationPortalDao {
  private val __db: RoomDatabase
        = __db

  /**
   * Tries the INSERT first for each entity; when that fails on a uniqueness conflict, the UPDATE
   * below runs for the same entity, so a row with a matching orgId is overwritten rather than
   * duplicated.
   */
  private val __upsertAdapterOfDatabaseOrganizationPortal: EntityUpsertAdapter<DatabaseOrganizationPortal>
        = EntityUpsertAdapter<DatabaseOrganizationPortal>(object : EntityInsertAdapter<DatabaseOrganizationPortal>() {
      // A plain INSERT with no conflict clause, so a duplicate key raises the conflict that makes
      // the adapter fall back to the UPDATE.
      protected override fun createQuery(): String {
        return "INSERT INTO `organization` (`userTableId`,`isAdmin`,`createdTime`,`orgId`,`licenseType`,`orgName`,`isDefault`,`planId`,`planName`) VALUES (?,?,?,?,?,?,?,?,?)"
      }

      // Parameter positions 1 to 9 follow the column order in createQuery; changing one without
      // the other shifts values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOrganizationPortal) {
        val _tmpUserTableId: String? = entity.userTableId
        if (_tmpUserTableId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpUserTableId)
        }
        // Booleans are stored as integers, so isAdmin = true binds 1 and false binds 0; the
        // readers turn any nonzero value back into true.
        val _tmp: Int = if (entity.isAdmin) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.createdTime)
        statement.bindText(4, entity.orgId)
        statement.bindText(5, entity.licenseType)
        statement.bindText(6, entity.orgName)
        val _tmp_1: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        // planId is an Int widened to Long for binding; the readers narrow it back with toInt().
        statement.bindLong(8, entity.planId.toLong())
        val _tmpPlanName: String? = entity.planName
        if (_tmpPlanName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPlanName)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<DatabaseOrganizationPortal>() {
      // Matches on orgId, the same key whose conflict makes the adapter choose this statement.
      protected override fun createQuery(): String {
        return "UPDATE `organization` SET `userTableId` = ?,`isAdmin` = ?,`createdTime` = ?,`orgId` = ?,`licenseType` = ?,`orgName` = ?,`isDefault` = ?,`planId` = ?,`planName` = ? WHERE `orgId` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseOrganizationPortal) {
        val _tmpUserTableId: String? = entity.userTableId
        if (_tmpUserTableId == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpUserTableId)
        }
        val _tmp: Int = if (entity.isAdmin) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.createdTime)
        statement.bindText(4, entity.orgId)
        statement.bindText(5, entity.licenseType)
        statement.bindText(6, entity.orgName)
        val _tmp_1: Int = if (entity.isDefault) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.planId.toLong())
        val _tmpPlanName: String? = entity.planName
        if (_tmpPlanName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPlanName)
        }
        // The tenth parameter is the WHERE key, bound from the same orgId as the SET value, so an
        // update rewrites the row in place and never moves it to another orgId.
        statement.bindText(10, entity.orgId)
      }
    })

  /**
   * Runs in one writable transaction, so if any item throws, the whole list is rolled back; an
   * empty list writes nothing.
   */
  public override fun insert(organizations: List<DatabaseOrganizationPortal>): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      __upsertAdapterOfDatabaseOrganizationPortal.upsert(_connection, organizations)
    }
  }

  /**
   * Clears every organization row regardless of user; any LiveData from getOrganizations is
   * invalidated and re-queries to an empty list.
   */
  public override fun delete(): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM organization"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * LIKE treats the argument as a pattern, so % or _ in orgId act as wildcards and SQLite's LIKE
   * ignores ASCII case; a plain id matches only that id.
   */
  public override fun deleteOrganizations(orgId: String): Unit {
    performBlocking(__db, false, true) { _connection: SQLiteConnection ->
      val _sql: String = "DELETE FROM organization WHERE orgId LIKE ? "
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, orgId)
        _stmt.step()
      }
    }
  }

  /**
   * No query runs here; the returned LiveData runs the lambda when it becomes active and again
   * whenever a write to `organization` is reported.
   */
  public override fun getOrganizations(userId: String): LiveData<List<DatabaseOrganizationPortal>> {
    val _sql: String = "SELECT * FROM organization WHERE userTableId LIKE ? "
    // The table array lists the tables whose writes invalidate this LiveData; false runs the query
    // outside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("organization"), false)
        { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Columns are looked up by name because SELECT * order depends on the table definition; a
        // missing column throws rather than reading the wrong field.
        val _columnIndexOfUserTableId: Int = getColumnIndexOrThrow(_stmt, "userTableId")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "licenseType")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfPlanName: Int = getColumnIndexOrThrow(_stmt, "planName")
        val _result: MutableList<DatabaseOrganizationPortal> = mutableListOf()
        // Each step() advances one row and returns false after the last, so no match yields an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: DatabaseOrganizationPortal
          val _tmpUserTableId: String?
          if (_stmt.isNull(_columnIndexOfUserTableId)) {
            _tmpUserTableId = null
          } else {
            _tmpUserTableId = _stmt.getText(_columnIndexOfUserTableId)
          }
          val _tmpIsAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOrgId: String
          // orgId, licenseType and orgName are read without a null check because the entity
          // declares them non-null.
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpLicenseType: String
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpIsDefault: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_1 != 0
          val _tmpPlanId: Int
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId).toInt()
          val _tmpPlanName: String?
          if (_stmt.isNull(_columnIndexOfPlanName)) {
            _tmpPlanName = null
          } else {
            _tmpPlanName = _stmt.getText(_columnIndexOfPlanName)
          }
          // The constructor arguments are positional and must follow DatabaseOrganizationPortal's
          // parameter order.
          _item =
              DatabaseOrganizationPortal(_tmpUserTableId,_tmpIsAdmin,_tmpCreatedTime,_tmpOrgId,_tmpLicenseType,_tmpOrgName,_tmpIsDefault,_tmpPlanId,_tmpPlanName)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Same query and row mapping as getOrganizations, but runs once, blocking the calling thread on
   * a read-only connection, and returns a snapshot that does not update.
   */
  public override fun getOrganizationsList(userId: String): List<DatabaseOrganizationPortal> {
    val _sql: String = "SELECT * FROM organization WHERE userTableId LIKE ? "
    return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _columnIndexOfUserTableId: Int = getColumnIndexOrThrow(_stmt, "userTableId")
        val _columnIndexOfIsAdmin: Int = getColumnIndexOrThrow(_stmt, "isAdmin")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "orgId")
        val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "licenseType")
        val _columnIndexOfOrgName: Int = getColumnIndexOrThrow(_stmt, "orgName")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfPlanName: Int = getColumnIndexOrThrow(_stmt, "planName")
        val _result: MutableList<DatabaseOrganizationPortal> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseOrganizationPortal
          val _tmpUserTableId: String?
          if (_stmt.isNull(_columnIndexOfUserTableId)) {
            _tmpUserTableId = null
          } else {
            _tmpUserTableId = _stmt.getText(_columnIndexOfUserTableId)
          }
          val _tmpIsAdmin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsAdmin).toInt()
          _tmpIsAdmin = _tmp != 0
          val _tmpCreatedTime: Long
          _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
          val _tmpOrgId: String
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpLicenseType: String
          _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
          val _tmpOrgName: String
          _tmpOrgName = _stmt.getText(_columnIndexOfOrgName)
          val _tmpIsDefault: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp_1 != 0
          val _tmpPlanId: Int
          _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId).toInt()
          val _tmpPlanName: String?
          if (_stmt.isNull(_columnIndexOfPlanName)) {
            _tmpPlanName = null
          } else {
            _tmpPlanName = _stmt.getText(_columnIndexOfPlanName)
          }
          _item =
              DatabaseOrganizationPortal(_tmpUserTableId,_tmpIsAdmin,_tmpCreatedTime,_tmpOrgId,_tmpLicenseType,_tmpOrgName,_tmpIsDefault,_tmpPlanId,_tmpPlanName)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Reads only the first matching row, so with a wildcard pattern the result depends on SQLite's
   * row order. Null means either that no row matched or that orgName was NULL.
   */
  public override fun getCurrentOrganizationName(orgId: String): String? {
    val _sql: String = "SELECT orgName FROM organization WHERE orgId LIKE ? "
    return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, orgId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Every field maps to an integer or text column, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
