/*
 * Declares a single LiveData stream of the stored recent-colors row, which may be null.
 */
package com.zoho.sign.sdk.database

import androidx.lifecycle.LiveData

import com.zoho.sign.sdk.profile.entity.DatabaseRecentColors

interface RecentColorsDao {
    fun observeRecentColors(): LiveData<DatabaseRecentColors?>
}
