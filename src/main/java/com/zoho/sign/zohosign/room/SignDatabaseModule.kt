/*
 * Defines the Room database stored in the file sign.db: its entity tables, the four type
 * converters applied to it, and one accessor per DAO. A single shared instance is built lazily
 * through getInstance, which uses double-checked locking on the companion over a volatile field.
 * Callers reach the tables only through the DAO getters on that instance.
 */
package com.zoho.sign.zohosign.room

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zoho.sign.zohosign.room.databasemodel.DatabaseAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseContact
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDashboardRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseMyRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseRequest
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplate
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateAction
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocument
import com.zoho.sign.zohosign.room.databasemodel.DatabaseTemplateDocumentFields
import com.zoho.sign.zohosign.signform.entity.DatabaseSignForm

/**
 * Each of the eighteen entity classes maps to one table. Changing any entity's columns means
 * raising version, here 4, because Room checks the stored schema against it.
 */
@Database(entities = [DatabaseAction::class,
    DatabaseContact::class,
    DatabaseDocument::class,
    DatabaseMyAction::class,
    DatabaseMyDocument::class,
    DatabaseRequest::class,
    DatabaseDashboardRequest::class,
    DatabaseDashboardDocument::class,
    DatabaseDashboardAction::class,
    DatabaseDashboardMyDocument::class,
    DatabaseDashboardMyAction::class,
    DatabaseTemplate::class,
    DatabaseTemplateAction::class,
    DatabaseTemplateDocument::class,
    DatabaseTemplateDocumentFields::class,
    DatabaseMyRequest::class,
    DatabaseDashboardMyRequest::class,
    DatabaseSignForm::class], version = 4)
/**
 * These converters apply to every entity and DAO in this database, so the listed model types can
 * be stored as string columns.
 */
@TypeConverters(
    RequestDefaultConverter::class,
    ReminderSettingsConverter::class,
    NotificationSettingsConverter::class,
    PageConverter::class)
@Keep
abstract class SignDatabaseModule : RoomDatabase() {
    /**
     * Room generates the implementation behind each abstract getter.
     */
    abstract fun contactListDao(): ContactListDao?
    abstract fun actionsDao(): ActionsDao?
    abstract fun documentsDao(): DocumentsDao?
    abstract fun requestsDao(): RequestsDao?
    abstract fun dashboardDocumentDao(): DashboardDocumentDao?
    abstract fun dashboardActionDao(): DashboardActionDao?
    abstract fun dashboardMyDocumentDao(): DashboardMyDocumentDao?
    abstract fun myDocumentDao(): MyDocumentDao?
    abstract fun dashboardMyActionDao(): DashboardMyActionDao?
    abstract fun myActionDao(): MyActionDao?
    abstract fun dashboardMyRequestDao(): DashboardMyRequestDao?
    abstract fun myRequestDao(): MyRequestDao?
    abstract fun dashboardRequestDao(): DashboardRequestDao?
    abstract fun templateDao(): TemplateDao?
    abstract fun templateActionDao(): TemplateActionDao?
    abstract fun templateFieldDao(): TemplateDocumentFieldDao?
    abstract fun templateDocumentDao(): TemplateDocumentDao?
    abstract fun getSignFormDao(): SignFormDao?
  companion object {
        // @Volatile makes a write from one thread visible to other threads, so the unlocked check
        // in getInstance sees a fully built instance.
        @Volatile
        private var INSTANCE: SignDatabaseModule? = null
        // Returns the shared database and builds it at most once unless INSTANCE is reset; later
        // calls only read INSTANCE.
        fun getInstance(context: Context): SignDatabaseModule? {
            var instance = getINSTANCE()
            if (instance == null) {
                synchronized(this) {
                    // Re-check under the lock so only one database gets built
                    instance = getINSTANCE()
                    if (instance == null) {
                        instance = buildDatabase(context)
                        setINSTANCE(instance)
                    }
                }
            }
            return instance
        }

        // Uses the application context so the database does not keep a reference to an Activity or
        // other short-lived context passed in.
        private fun buildDatabase(context: Context): SignDatabaseModule {
            return Room.databaseBuilder(
                context!!.applicationContext,
                SignDatabaseModule::class.java,
                "sign.db"
            ).e().d()
        }

        fun getINSTANCE(): SignDatabaseModule? {
            return INSTANCE
        }

        // Replaces the shared instance; setting it to null makes the next getInstance call build a
        // new database.
        fun setINSTANCE(INSTANCE: SignDatabaseModule?) {
            Companion.INSTANCE = INSTANCE
        }
    }

}
