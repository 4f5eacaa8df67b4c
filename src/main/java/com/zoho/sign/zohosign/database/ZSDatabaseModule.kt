package com.zoho.sign.zohosign.database

import android.content.Context

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.zoho.sign.zohosign.database.dao.DashboardMyRequestDao
import com.zoho.sign.zohosign.database.dao.DashboardRequestDao
import com.zoho.sign.zohosign.database.dao.MyRequestDao
import com.zoho.sign.zohosign.database.dao.OrganizationPortalDao
import com.zoho.sign.zohosign.database.dao.RequestDao
import com.zoho.sign.zohosign.database.dao.SignFormsDao
import com.zoho.sign.zohosign.database.dao.TemplateDao
import com.zoho.sign.zohosign.database.dao.TweetsDao
import com.zoho.sign.zohosign.database.dao.WidgetsDocumentImageDao
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyDocument
import com.zoho.sign.zohosign.database.model.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseDashboardRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequest
import com.zoho.sign.zohosign.database.model.DatabaseMyRequestDocument
import com.zoho.sign.zohosign.database.model.DatabaseOrganizationPortal
import com.zoho.sign.zohosign.database.model.DatabaseSignFormResponse
import com.zoho.sign.zohosign.database.model.DatabaseTweets
import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage

/**
 * Every entity change needs a higher version; with no migrations added in buildDatabase, each
 * version bump discards the stored rows.
 */
@Keep
@Database(
    entities = [DatabaseDashboardRequest::class,
        DatabaseDashboardMyRequest::class,
        DatabaseDashboardMyDocument::class,
        DatabaseOrganizationPortal::class,
        DatabaseMyRequest::class,
        DatabaseMyRequestDocument::class,
        DatabaseTweets::class,
        DatabaseWidgetsDocumentImage::class,
        DatabaseSignFormResponse::class],
    version = 9,
    exportSchema = false
)
abstract class ZSDatabaseModule : RoomDatabase() {

    abstract fun requestDao(): RequestDao

    abstract fun dashboardRequestDao(): DashboardRequestDao

    abstract fun dashboardMyRequestDao(): DashboardMyRequestDao

    abstract fun templatesDao(): TemplateDao

    abstract fun getOrganizationPortalDao(): OrganizationPortalDao

    abstract fun myRequestDao(): MyRequestDao

    abstract fun tweetsDao(): TweetsDao

    abstract fun getWidgetsDocumentImage(): WidgetsDocumentImageDao

    abstract fun signFormsDao(): SignFormsDao

    companion object {

        private var instance: ZSDatabaseModule? = null

        private fun buildDatabase(context: Context): ZSDatabaseModule {
            // Both fallbacks make a version mismatch in either direction recreate the tables
            // instead of failing to open, so everything stored in sign.db is lost on any schema
            // change.
            return Room.databaseBuilder(context, ZSDatabaseModule::class.java, "sign.db")
                .fallbackToDestructiveMigration(false).
                fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }

        /**
         * The first check avoids locking once the database exists; the second check inside
         * synchronized keeps two threads that both saw null from each building a database.
         */
        fun getInstance(context: Context): ZSDatabaseModule {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

    }
}
