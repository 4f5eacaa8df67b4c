/*
 * Keeps the state of a signing request or template while the creator screens build or edit it, and
 * sends it through the SDK repository. readIntent sets the screen flags and starts loading folders
 * and request types. loadDocumentDetails waits for that load, then writes the fetched documents
 * into the document table, whose rows feed uploadedDocuments. Picked files become rows keyed by a
 * local id, and upload moves each row through its statuses until it carries the server's document
 * id. Recipients, with witnesses nested as sub-actions, live in the recipients LiveData. The send
 * methods pass these to the repository with the selected folder, type and validity, and every
 * outcome is reported through networkState tagged with an API name.
 */
package app.creator.viewmodel

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.sign.repository.SignRepository
import app.upload.UploadDocumentListener
import app.upload2.ProgressRequestBody
import app.upload2.UploadProgressListener
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.database.DatabaseUploadDocumentModel
import com.zoho.sign.sdk.database.DocumentDao
import com.zoho.sign.sdk.database.ZSSDKInMemoryDatabase
import com.zoho.sign.sdk.database.toDomainUploadDocument
import com.zoho.sign.sdk.database.toDomainRequestTypes
import com.zoho.sign.sdk.database.toDomainUploadDocuments
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.DocumentUploadStatus
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.ZSSDKNetworkResponse
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainRequestType
import com.zoho.sign.sdk.network.domainmodel.DomainSendingOptions
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUploadDocumentModel
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.asDatabaseModel
import com.zoho.sign.sdk.network.domainmodel.asRecipientDetailsModel
import com.zoho.sign.sdk.network.domainmodel.asUploadDocumentDomainModel
import com.zoho.sign.sdk.util.CacheFileUtils
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import signing.Attachment
import java.util.UUID

/**
 * Holds the request being created or edited in the creator: its documents, recipients, folder,
 * type, validity and sending options, and sends it through the SDK repository.
 */
class DocumentRequestViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared SDK repository instance; every network call in this class goes through it.
     */
    val repository: SignRepository = ZSSDK.getInstance().zssdkRepository

    /**
     * Document table behind uploadedDocuments and every upload; showDocuments empties it before
     * inserting, so it holds the rows of one request or template at a time.
     */
    private val documentDao: DocumentDao =
        ZSSDKInMemoryDatabase.getDatabase(application).getCacheDao()

    /**
     * Read from the repository on each access rather than cached; when it is null,
     * addSelfRecipient adds nothing.
     */
    val currentUser: DomainUser?
        get() = repository.getCurrentUser()

    // Screen state read from the launching intent

    var requestId: String = ""
    var templateId: String = ""
    /**
     * Compared with IN_PROGRESS and CORRECTION to decide what can still change;
     * loadDocumentDetails overwrites it with the server's status.
     */
    var requestStatus: String? = null
    var isFromTemplate = false
    var isEditDetails = false
    var isSignYourself = false
    var isSelfSign = false
    var isSkipCreateOption = false
    var isSendForOthers = false
    var isFromAppShortcuts = false
    var isSharedData = false
    var sharedDataUri: Uri? = null
    var isBackPressed = false
    var isUpdatingRequest = false
    /**
     * Together with uploadDocumentModel this makes isUploadPending true; saveAttachmentDocument
     * clears it once the replacement row is queued.
     */
    var isReplaceDocument = false

    /**
     * Used as the order of a replacement document when there is no uploadDocumentModel to take the
     * order from.
     */
    var totalFilesCount = 0
    var totalDocumentSize = 0f

    var sendingOptions: DomainSendingOptions? = null
    var selectedRecipient: RecipientDetails? = null
    var uploadDocumentModel: DomainUploadDocumentModel? = null
    /**
     * Holds only the most recently launched upload; the per-document jobs are tracked in
     * uploadJobs, and resetRepository cancels both.
     */
    var uploadJob: Job? = null

    /**
     * Carries the outcome of each API call (no network, loading, success, error), tagged with the
     * API name so observers can tell calls apart.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Only switches between LOADING and LOADED around detail loads and uploads, whatever their
     * outcome.
     */
    val loadState = MutableLiveData<NetworkState>()
    /**
     * Set to 0 after each successful upload.
     */
    val uploadProgress = MutableLiveData<Int>()
    val documentDetails = MutableLiveData<DomainDocumentDetails?>()
    val templateDetails = MutableLiveData<DomainTemplateDetails?>()
    /**
     * A value above 0 means a validity date was picked; validTill sends the date text only in that
     * case, and null counts as -1.
     */
    val validity = MutableLiveData<Long?>()
    val requestFolder = MutableLiveData<DomainRequestFolder?>()
    val requestType = MutableLiveData<DomainRequestType?>()
    /**
     * Holds top-level recipients only; witnesses sit in each signer's subActions, and
     * flattenWitnesses turns them into rows.
     */
    val recipients = MutableLiveData<List<RecipientDetails>>(emptyList())

    /** The local document rows, in their upload order. */
    val uploadedDocuments: LiveData<List<DomainUploadDocumentModel>> =
        documentDao.loadUploadedDocuments().map { rows ->
            rows.toDomainUploadDocuments().sortedBy { it.documentOrder }
        }

    /** Recipients removed from an existing request; the server is told to delete them. */
    private val deletedRecipients = mutableListOf<RecipientDetails>()

    /**
     * Searched by findFolder and extended by updateFolderPath; it stays empty if loading failed,
     * so lookups return null.
     */
    private var requestFolders: List<DomainRequestFolder> = emptyList()

    /**
     * Searched by findRequestType and extended by updateRequestName; it stays empty if loading
     * failed.
     */
    private var requestTypes: List<DomainRequestType> = emptyList()

    /** Fills the two lists above; a request or template loaded for editing looks its folder and type up there once it ends. */
    private var foldersAndTypes: Job? = null

    /** A document is waiting to be replaced: the next pick replaces it instead of adding one. */
    val isUploadPending: Boolean
        get() = isReplaceDocument && uploadDocumentModel != null

    /** Documents and recipients can still change only before the request is sent out. */
    val isRequestEditable: Boolean
        get() = requestStatus != RequestStatus.IN_PROGRESS.status

    /**
     * Must run before loadDocumentDetails, because it starts the foldersAndTypes job that the
     * detail load waits on.
     */
    fun readIntent(intent: Intent) {
        requestId = intent.getStringExtra("request_id").orEmpty()
        templateId = intent.getStringExtra("template_id").orEmpty()
        requestStatus = intent.getStringExtra("request_status")
        isFromTemplate = intent.getBooleanExtra("fromTemplate", false)
        isEditDetails = intent.getBooleanExtra("edit_details", false)
        isFromAppShortcuts = intent.getBooleanExtra("isFromAppShortcuts", false)
        isSignYourself = intent.getBooleanExtra("is_sign_your_self", false)
        // Example: a shortcut launch with is_sign_your_self false and fromTemplate false gives
        // true; any launch not from a shortcut gives false.
        isSendForOthers = isFromAppShortcuts && !isSignYourself && !isFromTemplate
        isSkipCreateOption = isFromAppShortcuts
        // Only a share intent sets the URI; for any other action, sharedDataUri and isSharedData
        // keep their previous values.
        if (intent.action == Intent.ACTION_SEND) {
            @Suppress("DEPRECATION")
            sharedDataUri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            isSharedData = sharedDataUri != null
        }
        // A new request starts from the stored sending options; when editing, sendingOptions is
        // left as it was.
        if (!isEditDetails) sendingOptions = repository.getStoredSendingOptions()
        loadFoldersAndTypes()
    }

    /**
     * The two calls run one after the other in one coroutine. If the folders call throws, the
     * types call is skipped, and both lists stay empty.
     */
    private fun loadFoldersAndTypes() {
        foldersAndTypes = viewModelScope.launch {
            try {
                requestFolders = repository.getRequestFolders()?.data?.first.orEmpty()
                requestTypes = repository.fetchRequestTypes()?.data?.toDomainRequestTypes().orEmpty()
            } catch (e: ZSSDKFailureException) {
                e.printStackTrace()
            }
        }
    }

    /** Loads the request or template opened for editing. */
    fun loadDocumentDetails() {
        // With no connection, the no-network state is reported under the same API name, and
        // loadState and foldersAndTypes are left alone.
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.noNetwork(detailsApiName())
            return
        }
        loadState.value = NetworkState.LOADING
        viewModelScope.launch {
            // Waiting here means the folder and type lists are filled when observers react to the
            // loaded details and call findFolder or findRequestType. If readIntent never ran, the
            // job is null and loading proceeds at once.
            foldersAndTypes?.join()
            if (isFromTemplate) {
                handle(repository.getTemplateDetails(templateId), "template_document_details ") {
                    templateDetails.value = it
                    showDocuments(it.documentList.asUploadDocumentDomainModel())
                }
            } else {
                handle(repository.fetchRequestDetail(requestId, true), "send_document_details") {
                    // Taking the server's status here makes canModifyDocuments, screenMode and
                    // isRequestEditable reflect the loaded request.
                    requestStatus = it.requestStatus
                    documentDetails.value = it
                    showDocuments(it.documentList.asUploadDocumentDomainModel())
                }
            }
            // Reached after success and failure alike, because handle reports a Failure through
            // networkState instead of throwing.
            loadState.value = NetworkState.LOADED
        }
    }

    private fun detailsApiName() =
        if (isFromTemplate) "template_document_details " else "send_document_details"

    /**
     * Delete then insert on the IO dispatcher, so the table holds exactly the loaded documents and
     * uploadedDocuments emits that list.
     */
    private suspend fun showDocuments(documents: List<DomainUploadDocumentModel>) =
        withContext(Dispatchers.IO) {
            documentDao.delete()
            documentDao.insert(documents.asDatabaseModel())
        }

    /**
     * Runs onSuccess before posting the success state, so any suspending work in it (such as
     * writing rows) has finished when observers see success. A Failure skips onSuccess.
     */
    private suspend fun <T> handle(
        response: ZSSDKNetworkResponse<T>,
        apiName: String,
        onSuccess: suspend (T) -> Unit
    ) {
        when (response) {
            is Success -> {
                onSuccess(response.data)
                networkState.value = NetworkState.success(response.message, apiName, response.data)
            }

            is Failure -> networkState.value = NetworkState.error(response.e, apiName)
        }
    }

    fun isEditMode(): Boolean = isEditDetails

    /**
     * True only when editing a request; editing a template leaves requestId empty.
     */
    fun isEditingRequest(): Boolean = isEditDetails && requestId.isNotEmpty()

    fun isTemplate(): Boolean = isFromTemplate

    /** 40: a request already sent out, whose documents cannot change; 0 otherwise. */
    fun screenMode(): Int = if (canModifyDocuments()) 0 else 40

    /**
     * Same value as screenMode.
     */
    fun getDocumentMode(): Int = screenMode()

    /**
     * Stricter than isRequestEditable. Example: status CORRECTION gives false here and screenMode
     * 40, while isRequestEditable stays true. A null status gives true.
     */
    fun canModifyDocuments(): Boolean =
        requestStatus != RequestStatus.IN_PROGRESS.status && requestStatus != RequestStatus.CORRECTION.status

    /** Only one file can be picked while a document is being replaced. */
    fun isSingleSelection(): Boolean = isReplaceDocument

    /**
     * Null gives false; the extension is lowercased before the lookup, so "PDF" is checked as
     * "pdf".
     */
    fun isSupportedFileType(fileType: String?): Boolean =
        fileType != null && CacheFileUtils.supportedExtensions.contains(fileType.lowercase())

    /** Signers with witnesses and managers carry their witnesses as sub-actions. */
    fun isWitnessOrManage(actionType: RecipientActionType): Boolean =
        actionType == RecipientActionType.WITNESSSIGN || actionType == RecipientActionType.MANAGE

    /**
     * Null until the folder list has loaded, or when no folder has this id.
     */
    fun findFolder(folderId: String): DomainRequestFolder? =
        requestFolders.firstOrNull { it.folderId == folderId }

    /**
     * With a null typeId, this matches only a type whose typeId is also null.
     */
    fun findRequestType(typeId: String?): DomainRequestType? =
        requestTypes.firstOrNull { it.typeId == typeId }

    // Recipients

    fun setRecipients(recipientList: List<RecipientDetails>) {
        // Replaces the whole list, so observers get one new value.
        recipients.value = recipientList
    }

    /** The recipients with their witnesses listed right after them, as the list shows them. */
    fun insertRecipients(recipientList: List<RecipientDetails>): List<RecipientDetails> =
        flattenWitnesses(recipientList)

    /**
     * Each witness object is changed in place through apply, so the signer's subActions hold the
     * updated fields too. Example: signer A with witnesses W1 and W2 gives A, W1 (order 0, next
     * true), W2 (order 1, next false), then the next signer.
     */
    fun flattenWitnesses(recipientList: List<RecipientDetails>): List<RecipientDetails> =
        recipientList.flatMap { recipient ->
            val witnesses = recipient.subActions.orEmpty()
            listOf(recipient) + witnesses.mapIndexed { index, witness ->
                witness.apply {
                    isSubAction = true
                    actionIdOfWitnessFor = recipient.actionId
                    witnessOrder = index
                    hasNextWitness = index < witnesses.lastIndex
                }
            }
        }

    /**
     * Takes the shown (flattened) list after the adapter moved a row and rebuilds the recipients:
     * each witness row belongs to the signer row above it, in the order it now stands.
     */
    fun reorderWitness(
        recipientList: List<RecipientDetails>,
        fromPosition: Int,
        toPosition: Int
    ): List<RecipientDetails> {
        // Rebuilds the groups from the shown order: a signer row opens a group, and each following
        // sub-action row joins the last group. A sub-action row before any signer has no group and
        // is left out.
        val groups = mutableListOf<Pair<RecipientDetails, MutableList<RecipientDetails>>>()
        for (row in recipientList) {
            if (!row.isSubAction) groups.add(row to mutableListOf())
            else groups.lastOrNull()?.second?.add(row)
        }
        return groups.map { (parent, parentWitnesses) ->
            parentWitnesses.forEachIndexed { index, witness ->
                witness.actionIdOfWitnessFor = parent.actionId
                witness.witnessOrder = index
                witness.hasNextWitness = index < parentWitnesses.lastIndex
            }
            // A signer with no witnesses before or after keeps its own instance. Otherwise it is
            // copied with the rebuilt witness list. Example: a witness dragged below signer B
            // takes B's actionId and the index it now holds.
            if (parent.subActions == null && parentWitnesses.isEmpty()) parent
            else parent.copy(subActions = parentWitnesses)
        }
    }

    fun addRecipient(recipient: RecipientDetails) {
        // A new list is built rather than changed in place, so the LiveData always gets a new
        // value.
        recipients.value = recipients.value.orEmpty() + recipient
    }

    fun insertRecipient(position: Int, recipient: RecipientDetails) {
        val list = recipients.value.orEmpty().toMutableList()
        // The position is clamped: -1 inserts at the front, and any position past the end appends.
        list.add(position.coerceIn(0, list.size), recipient)
        recipients.value = list
    }

    fun updateRecipient(recipient: RecipientDetails, position: Int) {
        val list = recipients.value.orEmpty().toMutableList()
        // A position outside the list appends the recipient instead of failing.
        if (position in list.indices) list[position] = recipient else list.add(recipient)
        recipients.value = list
    }

    fun removeRecipient(recipient: RecipientDetails) {
        // Minus removes only the first element equal to the recipient.
        recipients.value = recipients.value.orEmpty() - recipient
        // Only recipients with a server action id are kept for deletion; unsaved ones simply leave
        // the list.
        if (!recipient.actionId.isNullOrEmpty()) deletedRecipients.add(recipient)
    }

    fun deleteRecipient(recipient: RecipientDetails) = removeRecipient(recipient)

    /** Undo of a removal: the recipient is no longer to be deleted on the server. */
    fun undoRecipientRemoval(recipient: RecipientDetails) {
        // Matches by equality and changes only the deletion list; putting the recipient back into
        // recipients is up to the caller.
        deletedRecipients.remove(recipient)
    }

    /**
     * -1 when no equal recipient is in the list.
     */
    fun getRecipientPosition(recipient: RecipientDetails): Int =
        recipients.value.orEmpty().indexOf(recipient)

    /** A new recipient row with the next signing order. */
    fun createRecipient(isSequential: Boolean): RecipientDetails {
        // Sequential order takes the next number (with 2 recipients, the new one gets 3); parallel
        // signing gives every new recipient 1.
        val list = recipients.value.orEmpty()
        return RecipientDetails(
            requestId = requestId,
            signingOrder = if (isSequential) list.size + 1 else 1
        )
    }

    /** Adds the current user as a signer. */
    fun addSelfRecipient(isSequential: Boolean) {
        // Without a current user, no recipient is added.
        val user = currentUser ?: return
        addRecipient(
            createRecipient(isSequential).apply {
                // Null name parts are skipped: first name "Ann" with no last name gives "Ann"
                // without a trailing space.
                recipientName = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
                recipientEmail = user.userEmail
            }
        )
    }

    /** The signer the witness being added belongs to, while it has no action id yet. */
    private var witnessParent: RecipientDetails? = null

    /** A new witness for the given signer. */
    fun createWitnessRecipient(recipient: RecipientDetails): RecipientDetails {
        // Kept so addWitness can find a signer that has no actionId yet by identity. witnessOrder
        // below equals the current witness count, so a new witness is appended.
        witnessParent = recipient
        return RecipientDetails(
            requestId = requestId,
            actionType = RecipientActionType.WITNESS,
            isSubAction = true,
            actionIdOfWitnessFor = recipient.actionId,
            signingOrder = recipient.signingOrder,
            witnessOrder = recipient.subActions.orEmpty().size
        )
    }

    /**
     * The creator's form hands every saved recipient here: one that is not a witness joins the
     * list; a witness is added or replaced under the signer it was made for.
     */
    fun addWitness(witness: RecipientDetails) {
        // A saved recipient that is not a witness goes straight to addRecipient.
        if (witness.actionType != RecipientActionType.WITNESS) return addRecipient(witness)
        val list = recipients.value.orEmpty()
        // The signer is found by actionId first, then by identity with witnessParent. If neither
        // matches, the witness is not added.
        val parent = witness.actionIdOfWitnessFor?.let { id -> list.firstOrNull { it.actionId == id } }
            ?: list.firstOrNull { it === witnessParent } ?: return
        recipients.value = list.map { recipient ->
            if (recipient === parent) {
                val witnesses = recipient.subActions.orEmpty().toMutableList()
                // An index inside the list replaces that witness, and any other index appends.
                // Example: with 2 witnesses, order 0 replaces the first and order 2 is added as
                // the third.
                if (witness.witnessOrder in witnesses.indices) witnesses[witness.witnessOrder] = witness
                else witnesses.add(witness)
                // The signer is copied so the list holds a new instance and the LiveData emits a
                // changed value.
                recipient.copy(subActions = witnesses)
            } else recipient
        }
    }

    // Documents

    fun saveUploadDocument(document: DomainUploadDocumentModel) {
        // Upsert keyed by localId: a row with an unknown localId is inserted, and a known one is
        // overwritten.
        viewModelScope.launch(Dispatchers.IO) {
            if (documentDao.getByLocalId(document.localId) == null) {
                documentDao.insert(listOf(document.asDatabaseModel()))
            } else {
                documentDao.update(document.asDatabaseModel())
            }
        }
    }

    /** A picked file that replaces the document [documentId] once uploaded. */
    fun saveAttachmentDocument(attachment: Attachment, documentId: String) {
        // The replacement takes the replaced document's order so it shows in the same slot;
        // otherwise it goes after the totalFilesCount documents.
        val replaced = uploadDocumentModel
        saveUploadDocument(
            DomainUploadDocumentModel(
                localId = UUID.randomUUID().toString(),
                documentId = "",
                documentName = attachment.name.orEmpty(),
                documentSize = attachment.size,
                status = DocumentUploadStatus.NEW.status,
                fileType = attachment.type ?: "pdf",
                uriString = attachment.uri?.toString(),
                documentOrder = replaced?.documentOrder ?: totalFilesCount,
                replacingDocumentId = documentId,
                isReplacingDocument = true
            )
        )
        // Cleared at once, before the launched save has written the row.
        isReplaceDocument = false
    }

    /**
     * A document with a server id is removed by that id; a pending one by its localId. Either way
     * only the local row goes, and the server is not called.
     */
    fun removeUploadDocument(document: DomainUploadDocumentModel) =
        if (document.documentId.isNotEmpty()) removeLocalDocument(document.documentId)
        else removePendingDocument(document.localId)

    private fun removePendingDocument(localId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            documentDao.deleteByLocalId(localId)
        }
    }

    fun removeLocalDocument(documentId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            documentDao.deleteByDocumentId(documentId)
        }
    }

    /**
     * The local row is removed only after the server reports success; a failure leaves it and
     * reports the error.
     */
    fun deleteRemoteDocument(documentId: String) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.noNetwork("api_remove_uploaded_document")
            return
        }
        viewModelScope.launch {
            handle(repository.deleteDocument(documentId), "api_remove_uploaded_document") {
                withContext(Dispatchers.IO) { documentDao.deleteByDocumentId(documentId) }
            }
        }
    }

    /** Leaving a new request: its uploaded documents are deleted on the server and here. */
    fun deleteAllDocuments() {
        // Only UPLOADED and NEWLY_UPLOADED rows exist on the server. Their delete responses are
        // not checked: every row is cleared and success is reported regardless.
        viewModelScope.launch {
            val documents = withContext(Dispatchers.IO) { documentDao.getAll() }
            for (document in documents.filter { it.status == DocumentUploadStatus.UPLOADED.status || it.status == DocumentUploadStatus.NEWLY_UPLOADED.status }) {
                repository.deleteDocument(document.documentId)
            }
            withContext(Dispatchers.IO) { documentDao.delete() }
            networkState.value = NetworkState.success(apiName = "api_delete_all_document")
        }
    }

    /** Stores a new document order. */
    fun saveDocuments(documents: List<DatabaseUploadDocumentModel>) {
        // Each document's order becomes its position in the given list, starting at 0, and
        // uploadedDocuments sorts by that order.
        viewModelScope.launch(Dispatchers.IO) {
            documents.forEachIndexed { index, document ->
                document.documentOrder = index
                documentDao.update(document)
            }
        }
    }

    fun retryUpload(document: DomainUploadDocumentModel) {
        // The status is set on the passed object itself, then stored through the upsert.
        document.status = DocumentUploadStatus.RETRY.status
        saveUploadDocument(document)
    }

    /** Stops the running upload. */
    fun resetRepository() {
        // Every tracked upload is cancelled; each job's cancellation handler marks its row FAILURE
        // if it was still UPLOADING.
        uploadJob?.cancel()
        uploadJob = null
        // Iterates over a copy, because each job's finally block removes its own entry from
        // uploadJobs.
        uploadJobs.values.toList().forEach { it.cancel() }
        uploadJobs.clear()
    }

    /**
     * A zero or unknown length is ignored, which also avoids dividing by zero.
     */
    fun updateUploadProgress(bytesWritten: Long, contentLength: Long, uploadId: String) {
        if (contentLength <= 0L) return
        // Multiplying before dividing keeps whole percentages: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        val progress = (bytesWritten * 100 / contentLength).toInt()
        // Each call reads, changes and writes the row, keyed by the local id the
        // ProgressRequestBody was built with.
        viewModelScope.launch(Dispatchers.IO) {
            documentDao.getByLocalId(uploadId)?.let {
                it.progress = progress
                documentDao.update(it)
            }
        }
    }

    /**
     * Goes through the shared upload flow, sending the file part as a new document.
     */
    fun addNewDocument(
        fileName: String,
        fileDataUri: Uri,
        contentResolver: ContentResolver,
        password: String?,
        documentLocalId: String,
        progressListener: UploadProgressListener,
        uploadListener: UploadDocumentListener,
    ) = upload(fileName, fileDataUri, password, documentLocalId, progressListener) { part ->
        repository.uploadDocumentPart(part, password)
    }

    /**
     * Same flow as addNewDocument, but the repository replaces the document in the request
     * identified by requestId, using filePath and replaceType.
     */
    fun replaceDocument(
        filePath: String,
        fileName: String,
        fileDataUri: Uri,
        contentResolver: ContentResolver,
        password: String?,
        documentLocalId: String,
        replaceType: Boolean,
        uploadProgressListener: UploadProgressListener,
        uploadStatusListener: UploadDocumentListener,
    ) = upload(fileName, fileDataUri, password, documentLocalId, uploadProgressListener) { part ->
        repository.replaceDocument(requestId, filePath, part, replaceType, password)
    }

    /**
     * Uploads one local document. Its row goes to UPLOADING, then takes the server's document
     * id and UPLOADED, or a failure status (a protected file asks for its password).
     */
    private fun upload(
        fileName: String,
        fileDataUri: Uri,
        password: String?,
        documentLocalId: String,
        progressListener: UploadProgressListener,
        send: suspend (MultipartBody.Part) -> ZSSDKNetworkResponse<DomainUploadDocumentModel>
    ) {
        // The list's next emission may still show the row as new: a row already on its way is not sent again
        if (!uploadsInFlight.add(documentLocalId)) return
        // Each new upload overwrites uploadJob; the job is also stored under its local id through
        // also below.
        uploadJob = viewModelScope.launch {
            // Declared outside the try so the cancellation handler can reach the row that was
            // marked UPLOADING.
            var uploadingRow: DatabaseUploadDocumentModel? = null
            try {
                // A row already removed ends the upload here; the finally block still frees its
                // local id.
                val row = withContext(Dispatchers.IO) { documentDao.getByLocalId(documentLocalId) } ?: return@launch
                uploadingRow = row
                row.status = DocumentUploadStatus.UPLOADING.status
                withContext(Dispatchers.IO) { documentDao.update(row) }
                loadState.value = NetworkState.LOADING
                // The body is wrapped in a ProgressRequestBody tagged with the local id, and its
                // headers are kept, so progress callbacks name the row they belong to.
                val part = SignSdkUtil.getInstance().buildFilePart(
                    fileDataUri, row.fileType, fileName, "file", getApplication()
                )?.let { MultipartBody.Part.create(it.headers, ProgressRequestBody(it.body, progressListener, documentLocalId)) }
                // A part that could not be built becomes a Failure with error code 16 and the file
                // name, and is then handled like a server failure.
                val response = if (part == null) {
                    Failure(ZSSDKFailureException(16, fileName))
                } else send(part)
                when (response) {
                    is Success -> {
                        // The row takes over the server's document id, page count and thumbnail.
                        // The stored password is dropped once the upload succeeds.
                        row.documentId = response.data.documentId
                        row.totalPages = response.data.totalPages
                        row.thumbnail = response.data.thumbnail
                        row.status = DocumentUploadStatus.NEWLY_UPLOADED.status
                        row.progress = 100
                        row.password = null
                        // The replaced document's row goes: the server dropped it from the request
                        if (row.isReplacingDocument) withContext(Dispatchers.IO) { documentDao.deleteByDocumentId(row.replacingDocumentId) }
                        // The creator shows the documents step, where the new card is
                        uploadProgress.value = 0
                    }

                    is Failure -> {
                        // Error code 4018 marks the row PROTECTED_FILE_FAILURE; every other code
                        // marks it FAILURE. The row's message takes the error text either way.
                        row.status = if (response.e.errorCode == 4018) DocumentUploadStatus.PROTECTED_FILE_FAILURE.status
                        else DocumentUploadStatus.FAILURE.status
                        row.errorMessage = response.e.getErrorMessage()
                        // The error carries the failed row so observers know which document
                        // failed.
                        networkState.value = NetworkState.error(response.e, "upload_document", row.toDomainUploadDocument())
                    }
                }
                // One write stores the outcome, success or failure.
                withContext(Dispatchers.IO) { documentDao.update(row) }
                loadState.value = NetworkState.LOADED
            } catch (e: CancellationException) {
                // NonCancellable lets the write run inside a cancelled coroutine. Only a row still
                // UPLOADING becomes FAILURE; a row already finished is written unchanged.
                uploadingRow?.let { stopped ->
                    withContext(NonCancellable + Dispatchers.IO) {
                        if (stopped.status == DocumentUploadStatus.UPLOADING.status) stopped.status = DocumentUploadStatus.FAILURE.status
                        documentDao.update(stopped)
                    }
                }
                loadState.value = NetworkState.LOADED
                // Rethrowing keeps the coroutine cancelled.
                throw e
            } finally {
                // Runs on every exit, including the early return and cancellation, so the same
                // document can be uploaded again later.
                uploadsInFlight.remove(documentLocalId)
                uploadJobs.remove(documentLocalId)
            }
        }.also { uploadJobs[documentLocalId] = it }
    }

    /**
     * Local ids of uploads in progress. add returns false for a duplicate, which makes upload
     * return without starting a second job.
     */
    private val uploadsInFlight = mutableSetOf<String>()

    /**
     * One job per local id, so resetRepository can cancel them all; each job removes its own entry
     * when it ends.
     */
    private val uploadJobs = mutableMapOf<String, Job>()

    // Sending

    /** The validity field's text (dd/MM/yyyy) when a date is picked; otherwise nothing, so no validity is sent. */
    private fun validTill(date: String?): String = date.takeIf { (validity.value ?: -1L) > 0L }.orEmpty()

    /**
     * A self-sign request goes out with just the documents and a name.
     */
    fun createSelfSignRequest(documents: List<DomainUploadDocumentModel>, requestName: String?) {
        send("createSelfSignRequest") { repository.uploadDocuments(documents, requestName) }
    }

    fun createOthersSignRequest(
        documents: List<DomainUploadDocumentModel>,
        requestName: String?,
        isEmailReminderEnabled: Boolean,
        expirationDays: String?,
        reminderPeriod: Int,
        validTillDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
    ) {
        // A new request has no deleted recipients, so an empty list is sent; an unselected type or
        // folder is sent as an empty string.
        send("createOthersSignRequest") {
            repository.submitOtherSignRequest(
                documents, requestName, expirationDays.orEmpty(), reminderPeriod, isEmailReminderEnabled,
                requestType.value?.typeId.orEmpty(), requestFolder.value?.folderId.orEmpty(),
                validTill(validTillDate), description.orEmpty(), isSequential, notes.orEmpty(),
                recipients.value.orEmpty(), emptyList()
            )
        }
    }

    fun updateOthersSignRequest(
        documents: List<DomainUploadDocumentModel>,
        requestName: String?,
        expirationDays: String?,
        reminderPeriod: Int,
        validTillDate: String?,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        isEmailReminderEnabled: Boolean,
    ) {
        // Unlike a create, an update also sends the recipients removed from the existing request.
        send("updateOthersSignRequest") {
            repository.updateOtherSignRequest(
                requestId, documents, requestName, expirationDays.orEmpty(), reminderPeriod,
                isEmailReminderEnabled, requestType.value?.typeId.orEmpty(),
                requestFolder.value?.folderId.orEmpty(), validTill(validTillDate),
                description.orEmpty(), isSequential, notes.orEmpty(), recipients.value.orEmpty(),
                deletedRecipients.toList()
            )
        }
    }

    /** Sends the corrected request out again. */
    fun sendCorrectionRequest() {
        // Resubmits the request by id only; nothing from the form is sent.
        send("sendCorrectionRequest") { repository.submitRequest(requestId) }
    }

    /** Creates a template from the documents and recipients. */
    fun saveTemplate(
        documents: List<DomainUploadDocumentModel>,
        templateName: String?,
        isEmailReminderEnabled: Boolean,
        expirationDays: String?,
        reminderPeriod: Int,
        description: String?,
        isSequential: Boolean,
        notes: String?,
    ) {
        // Nothing has been saved yet, so the deleted-recipient list is empty, and no validity is
        // sent.
        send("createTemplate") {
            repository.createTemplate(
                documents, templateName, expirationDays.orEmpty(), reminderPeriod, isEmailReminderEnabled,
                requestType.value?.typeId.orEmpty(), requestFolder.value?.folderId.orEmpty(),
                description.orEmpty(), isSequential, notes.orEmpty(), recipients.value.orEmpty(), emptyList()
            )
        }
    }

    fun updateTemplate(
        documents: List<DomainUploadDocumentModel>,
        templateName: String?,
        expirationDays: String?,
        reminderPeriod: Int,
        description: String?,
        isSequential: Boolean,
        notes: String?,
        isEmailReminderEnabled: Boolean,
    ) {
        // Updates by templateId and sends the recipients removed from the existing template.
        send("save_template") {
            repository.updateTemplateDetails(
                templateId, documents, templateName, expirationDays.orEmpty(), reminderPeriod,
                isEmailReminderEnabled, requestType.value?.typeId.orEmpty(),
                requestFolder.value?.folderId.orEmpty(), description.orEmpty(), isSequential,
                notes.orEmpty(), recipients.value.orEmpty(), deletedRecipients.toList()
            )
        }
    }

    /** Adds a request type with this name and selects it. */
    fun updateRequestName(typeName: String) {
        // On success, the new type is added and selected inside the request lambda, so this
        // happens before send posts the success state.
        send("addTYP") {
            repository.createRequestType(typeName).also { response ->
                if (response is Success) {
                    requestTypes = requestTypes + response.data
                    requestType.value = response.data
                }
            }
        }
    }

    /** Adds a folder with this name and selects it. */
    fun updateFolderPath(folderName: String) {
        // On success, the new folder is added and selected before the success state is posted.
        send("addFolder") {
            repository.createFolder(folderName).also { response ->
                if (response is Success) {
                    requestFolders = requestFolders + response.data
                    requestFolder.value = response.data
                }
            }
        }
    }

    /**
     * The loading state is posted synchronously, before the coroutine starts. onSuccess is empty
     * because callers do their own work inside the request lambda.
     */
    private fun <T> send(apiName: String, request: suspend () -> ZSSDKNetworkResponse<T>) {
        if (!isNetworkConnected()) {
            networkState.value = NetworkState.noNetwork(apiName)
            return
        }
        networkState.value = NetworkState.loading(apiName = apiName)
        viewModelScope.launch {
            handle(request(), apiName) { }
        }
    }

    /** Whether the form differs from the request or template loaded for editing. */
    fun isRequestChanged(
        documents: List<DomainUploadDocumentModel>,
        pin: String?,
        phone: String?,
        reminder: Int,
        path: String?,
        email: String?,
        notify: Boolean,
        description: String?,
        redirection: Boolean
    ): Boolean {
        // Loaded request details take precedence over template details. With neither, the form
        // counts as changed once it has a document, a non-empty pin or a recipient.
        val details = documentDetails.value
        val template = templateDetails.value
        return when {
            // Each argument is checked against the field it sits next to here, and the first
            // difference returns true. Recipients are compared with the server's actions after
            // conversion, so element equality decides. Validity counts only when path is not null.
            details != null -> pin.orEmpty() != details.requestName.orEmpty() ||
                    phone != details.expirationDays.toString() ||
                    reminder != details.reminderPeriod ||
                    email.orEmpty() != details.description.orEmpty() ||
                    description.orEmpty() != details.notes.orEmpty() ||
                    notify != details.isSequential ||
                    redirection != details.isEmailReminder ||
                    documents.size != details.documentList.size ||
                    requestFolder.value?.folderId.orEmpty() != details.folderId.orEmpty() ||
                    requestType.value?.typeId.orEmpty() != details.requestTypeId.orEmpty() ||
                    (path != null && validity.value != details.validity) ||
                    deletedRecipients.isNotEmpty() ||
                    recipients.value.orEmpty() != details.actions.asRecipientDetailsModel()

            // A template is compared on the same fields except folder, type and validity, which
            // are not checked here.
            template != null -> pin.orEmpty() != template.templateName ||
                    phone != template.expirationDays.toString() ||
                    reminder != template.reminderPeriod ||
                    email.orEmpty() != template.description ||
                    description.orEmpty() != template.notes ||
                    notify != template.isSequential ||
                    redirection != template.emailReminders ||
                    documents.size != template.documentList.size ||
                    deletedRecipients.isNotEmpty() ||
                    recipients.value.orEmpty() != template.actions.asRecipientDetailsModel()

            else -> documents.isNotEmpty() || !pin.isNullOrEmpty() || recipients.value.orEmpty().isNotEmpty()
        }
    }
}
