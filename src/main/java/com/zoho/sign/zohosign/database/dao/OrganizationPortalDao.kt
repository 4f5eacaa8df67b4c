/*
 * A Room DAO that stores organization portals for each user. Inserts replace rows with the same
 * primary key, and queries look rows up by user id or organization id.
 */
package com.zoho.sign.zohosign.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query

import com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal

@Dao
interface OrganizationPortalDao {

    @Insert(onConflict = REPLACE)
    fun insert(organizations: List<DatabaseOrganizationPortal>)

    /**
     * Room re-emits this LiveData whenever organization_portal changes.
     */
    @Query("SELECT * FROM organization_portal WHERE user_id IS :userId")
    fun getOrganizations(userId: String): LiveData<List<DatabaseOrganizationPortal>>

    @Query("SELECT * FROM organization_portal WHERE user_id IS :userId")
    fun getOrganizationsList(userId: String): List<DatabaseOrganizationPortal>

    @Query("DELETE FROM organization_portal")
    fun delete()

    @Query("DELETE FROM organization_portal WHERE user_email IS NULL OR user_email IS ''")
    fun deleteOrganizations(orgId: String)

    /**
     * Matches organization_id case-insensitively; returns null when no row has that id.
     */
    @Query("SELECT organization_name FROM organization_portal WHERE organization_id IS :orgId COLLATE NOCASE")
    fun getCurrentOrganizationName(orgId: String): String?
}
