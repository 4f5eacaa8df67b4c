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
import com.zoho.sign.zohosign.database.model.DatabaseTweet
import com.zoho.sign.zohosign.database.model.DatabaseWidgetsDocumentImage
import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.extension.formatEmail
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientDetails
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.sdk.network.domainmodel.DomainSignId
import com.zoho.sign.sdk.network.domainmodel.DomainSignerGroup
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.zohosign.database.model.DatabaseRequest
import com.zoho.sign.zohosign.database.model.DatabaseSignForm
import com.zoho.sign.zohosign.database.model.DatabaseSignId
import com.zoho.sign.zohosign.database.model.DatabaseTemplate
import com.zoho.sign.zohosign.database.model.asDomainModel
import com.zoho.sign.zohosign.network.datatransferobject.NetworkSignId
import com.zoho.sign.zohosign.network.domainmodel.DomainMyDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainMyRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.network.domainmodel.DomainSignForm
import com.zoho.sign.zohosign.network.domainmodel.DomainTemplate
import mapping.toDocuments

@Keep
@Database(
    entities = [DatabaseDashboardRequest::class,
        DatabaseDashboardMyRequest::class,
        DatabaseDashboardMyDocument::class,
        DatabaseOrganizationPortal::class,
        DatabaseMyRequest::class,
        DatabaseMyRequestDocument::class,
        DatabaseTweet::class,
        DatabaseWidgetsDocumentImage::class,
        DatabaseSignForm::class],
    version = 9,
    exportSchema = false
)
/**
 * Room generates the concrete subclass and the bodies of the abstract DAO getters below. Nothing
 * constructs it directly; it is created only through buildDatabase.
 */
abstract class ZSDatabaseModule : RoomDatabase() {

    /**
     * Each abstract getter returns a Room-generated DAO implementation bound to this database
     * instance.
     */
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

        @Volatile
        private var instance: ZSDatabaseModule? = null

        /**
         * Opens or creates the file sign.db. Because no Migration is added, a version change in
         * either direction drops and recreates tables instead of throwing, and the stored rows are
         * lost.
         */
        private fun buildDatabase(context: Context): ZSDatabaseModule {
            return Room.databaseBuilder(context, ZSDatabaseModule::class.java, "sign.db")
                .fallbackToDestructiveMigration(false).
                fallbackToDestructiveMigrationOnDowngrade()
                // The app reads and writes some tables on the main thread, as the SDK's database allows
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Double-checked locking: after the first build, the outer read returns without locking.
         * Only the context from the call that builds the database is used; later calls ignore
         * their argument.
         */
        fun getInstance(context: Context): ZSDatabaseModule {
            return instance ?: synchronized(this) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

    }
}


/**
 * convert ArrayList of NetworkSignId to list of DatabaseSignId
*/
fun ArrayList<NetworkSignId>.asDatabaseModel(): List<DatabaseSignId> {
    // Copies each network sign id into its stored form, in the same order, and runs inPersonEmail
    // through formatEmail before storing it. An empty list gives an empty list.
    return this.map {
        DatabaseSignId(signId =  it.signId,
                        inPersonName = it.inPersonName,
                        inPersonEmail = it.inPersonEmail.formatEmail(),
                        myHostSignStatus = it.myHostSignStatus,
                        myRequestHostId = it.myRequestHostId,
                        privateNotes = it.privateNotes)
    }
}

/**
 * Does the same copy as asDatabaseModel but into domain objects. mapTo fills a new ArrayList, so
 * callers get a mutable ArrayList and not a read-only List.
 */
fun ArrayList<NetworkSignId>.asDomainModel(): ArrayList<DomainSignId> {
    return mapTo(ArrayList()) {
        DomainSignId(signId =  it.signId,
            inPersonName = it.inPersonName,
            inPersonEmail = it.inPersonEmail.formatEmail(),
            myHostSignStatus = it.myHostSignStatus,
            myRequestHostId = it.myRequestHostId,
            privateNotes = it.privateNotes)
    }
}

/**
 * convert DatabaseMyRequestWithDocument to domain model DomainMyRequest
 */
fun DatabaseMyRequestWithDocument.asDomainModel(): DomainMyRequest {
    // Builds one DomainMyRequest from the embedded request row plus its related document rows. A
    // null or empty relation list becomes a new empty ArrayList, so documentIds is never null. The
    // documents are not sorted here: two rows come out in the order Room returned them, whatever
    // their documentOrder values.
    return DomainMyRequest(isHost = myRequest.isHost,
    requestStatus = myRequest.requestStatus,
    documentIds = if (this.myRequestDocuments.isNullOrEmpty()) {
        ArrayList<DomainMyDocument>()
    } else {
        // Reached only with a non-null, non-empty list, because the isNullOrEmpty branch takes
        // every other case.
        this.myRequestDocuments!!.map {
            DomainMyDocument(imageString = it.imageString,
                documentName = it.documentName,
                documentSize = it.documentSize,
                documentOrder = it.documentOrder,
                totalPages = it.totalPages,
                documentId = it.documentId)
        } as ArrayList<DomainMyDocument>
    },
    actionType = myRequest.actionType,
    signId = myRequest.signId,
    signIds = myRequest.signIds.asDomainModel(),
    myStatus = myRequest.myStatus,
    myRequestId = myRequest.myRequestId,
    requesterEmail = myRequest.requesterEmail,
    requestName = myRequest.requestName,
    requestedTime = myRequest.requestedTime,
    actionTime = myRequest.actionTime,
    isExpired = myRequest.isExpired,
    requestTypeName = myRequest.requestTypeName,
    orgName = myRequest.orgName,
    expireBy = myRequest.expireBy,
    requesterName = myRequest.requesterName,
    isExpiring = myRequest.isExpiring,
    notes = myRequest.notes,
    privateNotes = myRequest.privateNotes,
    offlineStatus = myRequest.offlineStatus,
    offlineSignedTime = myRequest.offlineSignedTime)
}

/**
 * convert My request to DomainMyRequest
 */
fun List<DatabaseDashboardMyRequest>.asDomainMyRequestModel(): List<DomainMyRequest> {
    // Maps dashboard rows one to one in list order, reading documents from each row's embedded
    // myDocuments field instead of a Room relation. Each element comes out the same as the
    // single-row overload below would produce.
    return map {
        DomainMyRequest(isHost = it.isHost,
            requestStatus = it.requestStatus,
            documentIds = if (it.myDocuments.isEmpty()) {
                // Even when there are no documents, each request gets its own new mutable list.
                ArrayList<DomainMyDocument>()
            } else {
                it.myDocuments.map {document->
                    DomainMyDocument(imageString = document.imageString,
                        documentName = document.documentName,
                        documentSize = document.documentSize,
                        documentOrder = document.documentOrder,
                        totalPages = document.totalPages,
                        documentId = document.documentId)
                } as ArrayList<DomainMyDocument>
            },
            actionType = it.actionType,
            signId = it.signId,
            signIds = it.signIds.asDomainModel(),
            myStatus = it.myStatus,
            myRequestId = it.myRequestId,
            requesterEmail = it.requesterEmail,
            requestName = it.requestName,
            requestedTime = it.requestedTime,
            actionTime = it.actionTime,
            isExpired = it.isExpired,
            requestTypeName = it.requestTypeName,
            orgName = it.orgName,
            expireBy = it.expireBy,
            requesterName = it.requesterName,
            isExpiring = it.isExpiring,
            notes = it.notes,
            privateNotes = it.privateNotes,
            offlineStatus = it.offlineStatus,
            offlineSignedTime = it.offlineSignedTime)
    }
}

/**
 * convert DashboardMyRequest To domain model DomainMyRequest
 */

fun DatabaseDashboardMyRequest.asDomainMyRequestModel(): DomainMyRequest {
    // Does the same mapping as the list overload, for one row. The two copies must be changed
    // together whenever DomainMyRequest gains or loses a field.
    return DomainMyRequest(isHost = this.isHost,
        requestStatus = this.requestStatus,
        documentIds = if (this.myDocuments.isEmpty()) {
            ArrayList<DomainMyDocument>()
        } else {
            this.myDocuments.map {
                DomainMyDocument(imageString = it.imageString,
                    documentName = it.documentName,
                    documentSize = it.documentSize,
                    documentOrder = it.documentOrder,
                    totalPages = it.totalPages,
                    documentId = it.documentId)

            } as ArrayList<DomainMyDocument>
        },
        actionType = this.actionType,
        signId = this.signId,
        signIds = this.signIds.asDomainModel(),
        myStatus = this.myStatus,
        myRequestId = this.myRequestId,
        requesterEmail = this.requesterEmail,
        requestName = this.requestName,
        requestedTime = this.requestedTime,
        actionTime = this.actionTime,
        isExpired = this.isExpired,
        requestTypeName = this.requestTypeName,
        orgName = this.orgName,
        expireBy = this.expireBy,
        requesterName = this.requesterName,
        isExpiring = this.isExpiring,
        notes = this.notes,
        privateNotes = this.privateNotes,
        offlineStatus = this.offlineStatus,
        offlineSignedTime = this.offlineSignedTime)
}

/**
 * convert My DatabaseRequest To domain model DomainRequest
 */

fun List<DatabaseRequest>.asDomainRequestDataModel(): List<DomainRequest> {
    return map {
        DomainRequest(requestStatus = it.requestStatus, notes = it.notes,
            reminderPeriod = it.reminderPeriod, ownerId = it.ownerId, description = it.description,
            requestName = it.requestName, modifiedTime = it.modifiedTime,
            actionTime = it.actionTime, isDeleted = it.isDeleted, emailReminders = it.emailReminders,
            selfSign = it.selfSign, inProcess = it.inProcess, expirationDays = it.expirationDays,
            isSequential = it.isSequential, signSubmittedTime = it.signSubmittedTime, ownerFirstName = it.ownerFirstName,
            signPercentage = it.signPercentage, validity = it.validity, expireBy = it.expireBy, isExpiring = it.isExpiring,
            createdTime = it.createdTime, ownerEmail = it.ownerEmail, requestTypeName = it.requestTypeName,
            folderName = it.folderName, requestId = it.requestId, zsDocumentId = it.zsDocumentId,
            requestTypeId = it.requestTypeId, folderId = it.folderId, ownerLastName = it.ownerLastName,
            declineReason = it.declineReason, documentIds = it.documents.toDocuments(),
            actions = it.actions.asDomainModel(), scheduledData = (it.scheduledData)?.let {scheduledData->
                DomainScheduledData(scheduledTime = scheduledData.scheduledTime,
                    scheduledTimeZone = scheduledData.scheduledTimeZone)
            }, templatesUsed = it.templatesUsed?.let {templateUsed->
                // templatesUsed is stored as a JSON array of strings
                gson.fromJson<List<String>>(templateUsed, object :TypeToken<List<String>>(){}.type)?: listOf()?:listOf()
            } ?: listOf(),)
    }
}

/**
 * convert DatabaseRequest To DomainRequest
 */
fun DatabaseRequest.asDomainRequestDataModel(): DomainRequest {
        // Like the list overload above, this one reads templatesUsed from its stored JSON, so a
        // request converted one at a time keeps the stored template names.
        return DomainRequest(requestStatus = this.requestStatus, notes = this.notes,
            reminderPeriod = this.reminderPeriod,
            ownerId = this.ownerId,
            description = this.description, requestName = this.requestName,
            modifiedTime = this.modifiedTime,
            actionTime = this.actionTime, isDeleted = this.isDeleted, emailReminders = this.emailReminders, selfSign = this.selfSign,
            inProcess = this.inProcess, expirationDays = this.expirationDays, isSequential = this.isSequential,
            signSubmittedTime = this.signSubmittedTime, ownerFirstName = this.ownerFirstName, signPercentage = this.signPercentage,
            validity = this.validity, expireBy = this.expireBy, isExpiring = this.isExpiring, createdTime = this.createdTime, ownerEmail =  this.ownerEmail,
            requestTypeName = this.requestTypeName, folderName = this.folderName, requestId = this.requestId, zsDocumentId = this.zsDocumentId,
            requestTypeId = this.requestTypeId, folderId = this.folderId, ownerLastName = this.ownerLastName, declineReason = this.declineReason,
            documentIds = this.documents.toDocuments(), actions = this.actions.asDomainModel(),
            scheduledData = (this.scheduledData)?.let {
                // A row with no schedule leaves scheduledData null, not an empty
                // DomainScheduledData, so readers must null-check it.
                DomainScheduledData(scheduledTime = it.scheduledTime,
                    scheduledTimeZone = it.scheduledTimeZone)
            }, templatesUsed = this.templatesUsed?.let { templateUsed ->
                // templatesUsed is stored as a JSON array of strings
                gson.fromJson<List<String>>(templateUsed, object : TypeToken<List<String>>(){}.type) ?: listOf()
            } ?: listOf())
}

/**
 * Copies each stored sign form into a DomainSignForm in list order. No field is transformed, so
 * nulls and defaults in the row pass straight through.
 */
fun List<DatabaseSignForm>.asDomainSignFormModel(): List<DomainSignForm> {
    return map {  signForm ->
        DomainSignForm(
            signFormId = signForm.signFormId,
            createdTime = signForm.createdTime,
            responseCount = signForm.responseCount,
            formStatus = signForm.formStatus,
            allowContinueSigning = signForm.allowContinueSigning,
            verificationType = signForm.verificationType,
            maxUsageLimit = signForm.maxUsageLimit,
            formLink = signForm.formLink,
            templateName = signForm.templateName,
            modifiedTime =  signForm.modifiedTime,
            restrictUsageLimit = signForm.restrictUsageLimit,
            templateId = signForm.templateId,
            ownerFirstName =  signForm.ownerFirstName,
            validity = signForm.validity,
            blockDuplicateSubmission = signForm.blockDuplicateSubmission,
            formName = signForm.formName,
            verifyEmail = signForm.verifyEmail,
            isExpiring = signForm.isExpiring,
            senderEmail = signForm.senderEmail
        )
    }
}

/**
 * Converts stored templates to domain templates, rebuilding the nested documents and actions lists
 * one element at a time so the domain side holds no database types. A missing signingGroup stays
 * null; a present one has its recipients copied, and a null recipients list stays null rather than
 * becoming empty. For example, a template with 2 documents and 3 actions, one a signing group of 4
 * recipients, gives lists of sizes 2 and 3, and that action's group holds 4
 * DomainRecipientDetails.
 */
fun List<DatabaseTemplate>.asDomainTemplateModel(): List<DomainTemplate> {
    return map {  signTemplate ->
        DomainTemplate(
            ownerEmail = signTemplate.ownerEmail,
            createdTime = signTemplate.createdTime,
            notes = signTemplate.notes,
            ownerId = signTemplate.ownerId,
            description = signTemplate.description,
            templateName = signTemplate.templateName,
            modifiedTime =  signTemplate.modifiedTime,
            isDeleted = signTemplate.isDeleted,
            expirationDays =  signTemplate.expirationDays,
            isSequential = signTemplate.isSequential,
            templateId = signTemplate.templateId,
            requestTypeName = signTemplate.requestTypeName,
            ownerFirstName =  signTemplate.ownerFirstName,
            requestTypeId = signTemplate.requestTypeId,
            ownerLastName =  signTemplate.ownerLastName,
            documents = signTemplate.documents.map { document ->
                DomainTemplate.Document(
                    documentName = document.documentName,
                    documentSize = document.documentSize,
                    documentOrder = document.documentOrder,
                    totalPages = document.totalPages,
                    documentId = document.documentId
                )
            },
            actions = signTemplate.actions.map { templateAction ->
                DomainTemplate.Action(
                    isHost = templateAction.isHost,
                    verifyRecipient = templateAction.verifyRecipient,
                    role = templateAction.role,
                    actionId = templateAction.actionId,
                    actionType =  templateAction.actionType,
                    signingOrder = templateAction.signingOrder,
                    recipientName = templateAction.recipientName,
                    recipientPhoneNumber =  templateAction.recipientPhoneNumber,
                    isSigningGroup = templateAction.isSigningGroup,
                    recipientCountryCode = templateAction.recipientCountryCode,
                    signingGroup = templateAction.signingGroup?.let {
                        // The stored recipientCountryCodeISO is copied to recipientCountryCodeIso;
                        // the two types spell the field differently.
                        DomainSignerGroup(
                            signingGroupId = it.signingGroupId,
                            signingGroupName = it.signingGroupName,
                            signingGroupCount = it.signingGroupCount,
                            recipients = it.recipients?.map { recipient ->
                                DomainRecipientDetails(
                                    recipientEmail = recipient.recipientEmail,
                                    recipientName = recipient.recipientName,
                                    recipientId = recipient.recipientId,
                                    recipientCountryCodeIso = recipient.recipientCountryCodeISO,
                                    recipientPhoneNumber = recipient.recipientPhoneNumber
                                )
                            } as ArrayList<DomainRecipientDetails>?
                        )
                    }
                )
            }
        )
    }
}
