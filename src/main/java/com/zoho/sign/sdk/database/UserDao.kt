/*
 * Declares user-profile storage operations keyed by zuid or accountId, with one default method
 * that sends a partial profile change to the per-field update methods.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData
import com.zoho.sign.sdk.profile.entity.DatabaseUser

interface UserDao {

    fun saveUser(
        email: String,
        firstName: String,
        lastName: String,
        jobTitle: String,
        company: String,
        dateFormat: String,
        timeZone: String,
        accountId: String
    )

    fun getUser(zuid: String): DatabaseUser?

    fun insertUser(user: DatabaseUser)

    fun deleteUser(zuid: String)

    fun observeUser(zuid: String): LiveData<DatabaseUser?>

    fun updateJobTitle(jobTitle: String, accountId: String)


    fun updateCompany(company: String, accountId: String)

    fun updateDateFormat(dateFormat: String, accountId: String)

    // Updates only the fields that were given
    fun updateProfile(company: String?, jobTitle: String?, dateFormat: String?, accountId: String) {
        // Each non-null argument triggers its own update call, so updateProfile(null, "Engineer",
        // null, id) runs only updateJobTitle; if all three are null, nothing is called.
        company?.let { updateCompany(it, accountId) }
        jobTitle?.let { updateJobTitle(it, accountId) }
        dateFormat?.let { updateDateFormat(it, accountId) }
    }

    fun observeAllUsers(): LiveData<List<DatabaseUser>>

    fun getAllZuids(): List<String>

}
