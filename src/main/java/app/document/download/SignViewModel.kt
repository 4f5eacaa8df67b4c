/*
 * Keeps the state of a document screen where a request is viewed, prepared or signed, and sends
 * its network and storage work to the SDK repository. initFromIntent reads the launch flags and
 * host data, and setDocuments records page counts per document. setRecipientsAndAttachments then
 * turns the request's actions into RecipientInfo entries whose fields carry page numbers counted
 * across all documents. Editing methods move field geometry between screen pixels and page
 * percentages using pageWidth and pageHeight, so those must be set first. Network calls report
 * loading, success and failure through networkStateLive, tagged with an API name.
 */
package app.document.download

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.credential.ui.CredentialCreationContract
import app.editor.FieldUtils
import app.screen.OneShotLiveData
import app.sign.repository.SignRepository
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DocumentPageModel
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.editor.model.FieldRowCount
import com.zoho.sign.sdk.editor.model.PagePositionModel
import com.zoho.sign.sdk.editor.model.PageSize
import com.zoho.sign.sdk.editor.model.PaymentFieldDetails
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionStatus
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.RequestStatus
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.isNetworkAvailable
import com.zoho.sign.sdk.extension.orDefault
import com.zoho.sign.sdk.extension.orFalse
import com.zoho.sign.sdk.extension.orValue
import com.zoho.sign.sdk.extension.orZeroFloat
import com.zoho.sign.sdk.extension.orZeroInt
import com.zoho.sign.sdk.extension.parseColorValue
import com.zoho.sign.sdk.extension.scaledPageHeight
import com.zoho.sign.sdk.extension.toBitmap
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.datatransferobject.postparam.SignDataPostParamProvider
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainAttachment
import com.zoho.sign.sdk.network.domainmodel.DomainCloudProvider
import com.zoho.sign.sdk.network.domainmodel.DomainDocument
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFieldType
import com.zoho.sign.sdk.network.domainmodel.DomainRedirectPages
import com.zoho.sign.sdk.network.domainmodel.DomainSignerSetting
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainUser
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.util.SignSdkUtil
import ui.binding.FieldWidgetBinding
import java.io.File
import java.util.TreeMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import com.zoho.sign.zohosign.R
import app.resources.IntResourceIds

/**
 * Most state is plain mutable fields that the screen reads and sets directly, so correctness
 * depends on the order in which the screen sets them. As a ViewModel, the instance outlives
 * configuration changes of its screen.
 */
class SignViewModel : ViewModel() {

    private val sdkUtil: SignSdkUtil = SignSdkUtil.getInstance()
    /**
     * Taken from the SDK singleton once at construction; every repository call below, including
     * getCurrentUser, getUserSettings and getClientName, goes through this instance.
     */
    private val zsSdkRepository: SignRepository = ZSSDK.getInstance().zssdkRepository
    var cloudProviders: List<DomainCloudProvider> = emptyList()
        private set
    /**
     * Scratch pair [x, y] written by the sub-field placement helpers and returned as is by
     * getSubFieldPosition. Each successful placement overwrites it, and a search that finds no
     * slot leaves the previous pair in place, which is null on first use.
     */
    private val subFieldPosition = arrayOfNulls<Float>(2)
    lateinit var supportViewModelType: SupportViewModelType
    val cloudProviderResult = OneShotLiveData<CredentialCreationContract.CredentialResult>()
    var isDocumentLoaded = false
    /**
     * Set by fetchCheckoutFormFields from whether any checkout organization exists, and sent with
     * saveRequest and sendRequest.
     */
    var checkoutRequired = false
    var documentDetails: DomainDocumentDetails? = null
    var templateDetails: DomainTemplateDetails? = null
    var currentUser: DomainUser? = null
    var reason: String? = null
    private var visibleSignEnabled = false
    private var allowVisibleSignReason = false
    var isSignatureEdited = false
    var visibleSignatureBitmap: Bitmap? = null
    var visibleInitialBitmap: Bitmap? = null
    var signatureBitmap: Bitmap? = null
    var initialsBitmap: Bitmap? = null
    var stampBitmap: Bitmap? = null
    /**
     * Width divided by height of the matching bitmap; it stays 0 until a bitmap has been loaded.
     */
    var signatureAspectRatio = 0f
    var initialAspectRatio = 0f
    var stampAspectRatio = 0f
    val fieldMargin = 8.0f
    val pageWidthFactor = 99.0f
    /**
     * Default height, used until computeViewPagerHeight replaces it with a value scaled to the
     * device.
     */
    var viewPagerHeightValue = 66
        private set
    var selectedCloudProvider: DomainCloudProvider? = null
    /**
     * Pool of attachments not yet tied to a recipient field. setRecipientsAndAttachments replaces
     * it, addSubActionRecipients removes the entries it attaches to sub-action fields, and
     * restoreAttachments puts field attachments back.
     */
    val attachments = ArrayList<DomainAttachment>()
    /**
     * Built once by setRecipientsAndAttachments while empty, and emptied by markRequestSigned.
     * When the owner entry is included it sits at index 0.
     */
    var recipients: List<RecipientInfo> = emptyList()
    val pageNumberMap: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Document id to page count, in the order the documents were given. pageOffsetFor and
     * recalculatePageOffsets both rely on that insertion order.
     */
    var documentPageMap: Map<String, Int> = LinkedHashMap()
        private set
    val documentPageModelList = ArrayList<DocumentPageModel>()
    val paymentDetails = PaymentFieldDetails()
    /**
     * Per-document page sizes, looked up by document id when recalculatePageOffsets builds
     * pagePositionList.
     */
    var pagePositionMap = HashMap<String, ArrayList<PagePositionModel>>()
    /**
     * Page positions across all documents in page order, filled by addPagePositions and sent with
     * save and send.
     */
    var pagePositionList = ArrayList<PagePositionModel>()
    /**
     * Fields keyed by fieldPosId or widget id. After applyOfflineFieldValues it is the same map
     * object as the current recipient's fields, so writes to it change that recipient.
     */
    var documentFieldMap: MutableMap<Int, DomainField?> = LinkedHashMap()
    val fieldsUpdatedEvent = OneShotLiveData<Boolean>()
    /**
     * Field type name to type id, filled by fetchFieldTypes and sent with save and send.
     */
    val fieldTypeIdMap = LinkedHashMap<String, String>()
    /**
     * Page number to a JSON object whose values are booleans, one per field on that page, with
     * false meaning unfilled. The TreeMap keeps pages ascending, so the first unfilled page found
     * is the lowest one.
     */
    val jsonPageObjectMap = TreeMap<Int, JSONObject>()
    val textFieldPropertyMap: MutableMap<String, DomainTextFieldProperty> = LinkedHashMap()
    var pageIndexList = ArrayList<Int>()
    var fieldRowCounts = ArrayList<FieldRowCount>()
    /**
     * Posted by fetchFieldTypes; fetchCheckoutFormFields may post it again without the Checkout
     * type.
     */
    val fieldTypesLiveData = MutableLiveData<List<DomainFieldType>>()
    val checkoutOrganizations = ArrayList<DomainCheckoutOrganizations>()
    /**
     * Set by isEditableRequest; a value of -1 or no value means no position has been chosen yet.
     */
    val recipientPositionLiveData = MutableLiveData<Int>()
    /**
     * Selects the recipient for getCurrentRecipient and is also a factor in every field and
     * sub-field id built here.
     */
    var currentRecipientIndex = 0
    /**
     * Only ever grows; each field or sub field built in this class takes the next value, which
     * keeps ids apart within one recipient and page.
     */
    var fieldIdCounter = 0
    /**
     * Count per field type, changed by incrementFieldType and decrementFieldType; the
     * LinkedHashMap keeps types in first-seen order.
     */
    val fieldTypeCountMap: HashMap<String, Int> = LinkedHashMap()
    var totalPageCount = 0
    var selectedFieldIndex = -1
    var checkoutFormId = ""
    var isFieldSelected = false
    var signerDisplayName: String? = null
    var requestId: String? = null
        private set
    var myRequestId: String? = null
        private set
    var actionId: String? = null
        private set
    var templateId: String? = null
        private set
    var signerVersionId: String? = null
        private set
    var accessCode: String? = null
        private set
    var hasToSign = false
        private set
    var isSelfSign = false
    var isHost = false
        private set
    var isGuest = false
        private set
    var isFromTemplate = false
    var isNewRequest = false
        private set
    var isRequestCreated = false
        private set
    var showWidgets = false
    var isForReviewAndAccept = false
        private set
    var isFromSms = false
        private set
    var isSignerCompleted = false
    var isDeclineInProgress = false
    var textFieldProperty: DomainTextFieldProperty? = null
    var isOfflineSigned = false
    private var recipientName = ""
    private var recipientEmail = ""
    var isFromSignFormUrl = false
        private set
    /** Sign-form URL entries; nothing fills them, so Share and Remind (no handler either) stay hidden. */
    val fromSignFormUrl = ArrayList<String>()
    var showTrustWarning = false
        private set
    var isDocCorrected = false
        private set
    var isRedirectionAllowed = false
        private set
    var signSuccessUrl: String? = ""
        private set
    var signDeclineUrl: String? = ""
        private set
    var signLaterUrl: String? = ""
        private set
    var appendRequestId = false
        private set
    var appendActionId = false
        private set
    var isRequestSigned = false
    var isFieldsRendered = false
    var isKeyboardVisible = false
    var isPageScrolled = false
    var isCheckoutCompleted = false
    val isSignLaterEnabled = false
    var hasAllRecipientFields = false
    var isUserNextSigner = false
    var isSubmitInProgress = false
    /** Action type of the first action of the loaded request (signer, approver, in-person ...). */
    var currentRecipientRole: String? = null
    /** True while a visible signature is being uploaded. */
    var signMode = false
    /** Reopens the recipient sheet with the entered witness details filled in. */
    var prefillEnabled = false
    /** The request's name, shown in the message after the request is sent. */
    val resultMessage: String? get() = documentDetails?.requestName
    /** Company and job title the signer typed, sent when the profile is updated. */
    var companyName: String? = null
    var jobTitle: String? = null
    var pendingRequestId: String? = null
    var pendingActionId: String? = null
    var hostEmail = ""
        private set
    var hostFirstName = ""
        private set
    var hostLastName = ""
        private set
    var hostName = ""
        private set
    var selectedFilePath = ""
    var documentFilePath = ""
    val currentDraftPath: String? = null
    var scrollOffset = 0
    var fieldScrollOffset = 0
    var currentPageIndex = 0
    var currentFieldIndex = 0
    var currentDocumentIndex = 0
    var statusBarHeight = 0
    var toolbarHeight = 0
    var bottomBarHeight = 0
    /**
     * Pixel size of a rendered page. All pixel to percentage conversions divide by it or multiply
     * by it, so it must be set before fields are placed or moved.
     */
    var pageHeight = 0
    var pageWidth = 0
    var deviceWidth = 0
    var actionBarHeight = 0
    var fieldListPosition = 0
    var firstUnsignedPage = 0
    var selectedFieldType = -1
    var recipientListPosition = 0
    var isSendEmailDisabled = false
        private set
    var isDownloadPdfDisabled = false
        private set
    var isForwardDisabled = false
        private set
    var isAttachmentUploaded = false
    /**
     * Carries loading, success, error and no-network states, each tagged with the API name so
     * observers can tell the calls apart.
     */
    val networkStateLive = OneShotLiveData<NetworkState>()
    var isDownloadInProgress = false
    var isOfflineSigningPermitted = false
        private set
    var isAvailableOffline = false
    var offlineFieldData = ""
    var isSignatureUpdated = false
    var lastScrollPosition = -1
    var attachmentCount = 0
    var pendingFieldPosition = -1
    var isFieldMoved = false
    var isFieldResized = false
    var isDocumentChanged = false
    /**
     * Starts out with a posted false value, which is delivered later on the main thread.
     */
    val progressVisible = OneShotLiveData<Boolean>().apply { postValue(false) }

    /**
     * Inserts one PagePositionModel per page into pagePositionList at indexes startCount until
     * totalCount, with page indexes starting at 0 for this document. Sizes come from
     * pagePointSizeList by page index, and pages beyond that list, or a null list, get a default
     * PageSize. Example: startCount 3 and totalCount 5 insert at 3 and 4 with page indexes 0 and
     * 1. ArrayList.add(index, value) needs index ≤ size, so the list must already hold at least
     * startCount entries.
     */
    private fun addPagePositions(
        startCount: Int,
        totalCount: Int,
        documentId: String,
        pagePointSizeList: ArrayList<PagePositionModel>?
    ) {
        var position = startCount
        var pageIndex = 0
        while (position < totalCount) {
            var pageSize = PageSize()
            if (pagePointSizeList != null && pagePointSizeList.isNotEmpty() && pagePointSizeList.size > pageIndex) {
                pageSize = pagePointSizeList[pageIndex].pageSize
            }
            pagePositionList.add(position, PagePositionModel(documentId, pageIndex, pageSize))
            position++
            pageIndex++
        }
    }

    /**
     * Returns the lowest page key whose JSON object has any value equal to false. getBoolean
     * throws JSONException for a value that is not a boolean; the catch prints the error and the
     * method falls through to -1. That is the same result as when every page is filled or the map
     * is empty.
     */
    private fun firstUnfilledPageIndex(): Int {
        try {
            for (page in jsonPageObjectMap.keys.toTypedArray()) {
                val pageObject = jsonPageObjectMap[page]
                if (pageObject != null) {
                    val keys = pageObject.keys()
                    while (keys.hasNext()) {
                        if (!pageObject.getBoolean(keys.next())) {
                            return page
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Copies launch extras into the view model; missing booleans read as false, and the two
     * recipient strings fall back to orDefault(). initHostDetails runs last because it reads
     * isHost, isGuest, recipientName and recipientEmail, which are set just above.
     */
    private fun handleIntent(intent: Intent) {
        requestId = intent.getStringExtra("request_id")
        myRequestId = intent.getStringExtra("my_request_id")
        actionId = intent.getStringExtra("action_id")
        templateId = intent.getStringExtra("template_id")
        signerVersionId = intent.getStringExtra("signerVersionId")
        accessCode = intent.getStringExtra("access_code")
        hasToSign = intent.getBooleanExtra("has_to_sign", false)
        isSelfSign = intent.getBooleanExtra("self_sign", false)
        isHost = intent.getBooleanExtra("is_host", false)
        isGuest = intent.getBooleanExtra("is_guest", false)
        isFromTemplate = intent.getBooleanExtra("fromTemplate", false)
        isNewRequest = intent.getBooleanExtra("isNewRequest", false)
        isRequestCreated = intent.getBooleanExtra("isRequestCreated", false)
        showWidgets = intent.getBooleanExtra("show_widgets", false)
        isForReviewAndAccept = intent.getBooleanExtra("isForReviewAndAccept", false)
        isFromSms = intent.getBooleanExtra("is_from_sms", false)
        recipientName = intent.getStringExtra("recipient_name").orDefault()
        recipientEmail = intent.getStringExtra("recipient_email").orDefault()
        isOfflineSigned = intent.getBooleanExtra("is_offline_signed", false)
        isAvailableOffline = intent.getBooleanExtra("is_available_offline", false)
        isOfflineSigningPermitted = intent.getBooleanExtra("is_offline_signing_permitted", false)
        isFromSignFormUrl = intent.getBooleanExtra("is_from_sign_form_url", false)
        showTrustWarning = intent.getBooleanExtra("show_trust_warning", false)
        isDocCorrected = intent.getBooleanExtra("is_doc_corrected", false)
        initHostDetails()
    }

    /**
     * The launch uses viewModelScope, so it is cancelled together with the view model, and in that
     * case currentUser keeps its earlier value.
     */
    private fun loadCurrentUser() {
        viewModelScope.launch {
            currentUser = zsSdkRepository.getCurrentUser()
        }
    }

    private fun initHostDetails() {
        val isHost = this.isHost
        // A signed-in user (signer or host): currentUser is loaded asynchronously and stays null
        // until that coroutine finishes. A guest who is not host gets no host details.
        if (!isHost && !isGuest) {
            loadCurrentUser()
            return
        }
        // Only guests reach this point. A host takes its email and name from the recipient extras
        // and also loads the signed-in user, while a guest who is not the host gets nothing.
        if (isHost) {
            hostEmail = recipientEmail
            hostName = recipientName
            loadCurrentUser()
        }
    }

    /**
     * Builds the single entry that holds the request owner's fields: a RecipientInfo with blank
     * identity and the given role. Fields of all actions go into one shared map, so each later
     * action adds to it. The list holds exactly one entry even when ownerFieldsList is empty, and
     * then the fields stay at the RecipientInfo default. Unlike recipientsFromActions, this path
     * does not count Image fields and records no payment details.
     */
    private fun ownerRecipients(
        ownerFieldsList: List<DomainAction>,
        role: String,
        currentPage: Int
    ): ArrayList<RecipientInfo> {
        val info = RecipientInfo(
            "", "", 0, "", VerificationType.NONE, "", "", "", false, "", "", null,
            -1, "", "", false
        )
        info.recipientRole = role
        val list = ArrayList<RecipientInfo>()
        if (ownerFieldsList.isNotEmpty()) {
            val map = LinkedHashMap<Int, DomainField?>()
            for (action in ownerFieldsList) {
                val fields = action.fields
                if (fields.isNotEmpty()) {
                    for (field in fields) {
                        when (field.fieldTypeName) {
                            "Dropdown", "CustomDate", "Textfield", "Checkbox" -> incrementFieldType(field.fieldTypeName)
                        }
                        // Read-only comes from the text property, except for the three checkable
                        // types, which keep their own isReadOnly flag. A missing text property
                        // reads as not read-only.
                        var readOnly = (field.textFieldProperty?.isReadOnly).orFalse()
                        when (field.fieldTypeName) {
                            "Checkboxgroup", "Checkbox", "Radiogroup" -> readOnly = field.isReadOnly
                        }
                        // Turns the page number within the field's document into a page number
                        // across all documents, which is why setDocuments must run before this.
                        val pageNumber = pageOffsetFor(field.documentId.orDefault(), field.pageNumber)
                        field.isReadOnly = readOnly
                        field.pageNumber = pageNumber
                        // Worked id: recipient index 0, the counter reaching 5 and page 2 give (1
                        // × 1000 + 5) × 3 = 3015.
                        fieldIdCounter++
                        // Position id is unique per recipient, field and page
                        val fieldPosId = ((currentRecipientIndex + 1) * 1000 + fieldIdCounter) * (currentPage + 1)
                        field.fieldPosId = fieldPosId
                        map[fieldPosId] = field
                    }
                    info.fields = map
                }
            }
        }
        list.add(info)
        return list
    }

    /**
     * Groups attachments by fieldId and keeps the input order within each group. Attachments with
     * a null fieldId share the orDefault() key, and empty input gives an empty map.
     */
    private fun groupAttachmentsByField(
        attachmentsArrayList: List<DomainAttachment>
    ): HashMap<String, ArrayList<DomainAttachment>> {
        val map = HashMap<String, ArrayList<DomainAttachment>>()
        if (attachmentsArrayList.isNotEmpty()) {
            for (attachment in attachmentsArrayList) {
                val fieldId = attachment.fieldId.orDefault()
                val list = map[fieldId] ?: ArrayList()
                list.add(attachment)
                map[fieldId] = list
            }
        }
        return map
    }

    /**
     * A null value leaves the earlier URLs and append flags unchanged.
     */
    private fun applyRedirectPages(redirectPages: DomainRedirectPages?) {
        if (redirectPages == null) {
            return
        }
        signSuccessUrl = redirectPages.signSuccess
        signDeclineUrl = redirectPages.signDecline
        signLaterUrl = redirectPages.signLater
        appendRequestId = redirectPages.appendRequestId
        appendActionId = redirectPages.appendActionId
    }

    /**
     * Converts a page number inside a document to the page number across all documents.
     */
    private fun pageOffsetFor(documentId: String, actualPageNumber: Int): Int {
        // Walks documentPageMap in insertion order and adds up the page counts of the documents
        // before the match. Example: with A→3 and B→2, a field on page 1 of B gets 3 + 1 = 4. An
        // id not in the map returns the total page count, 5 here, and an empty map returns 0
        // whatever actualPageNumber is.
        var offset = 0
        if (documentPageMap.isNotEmpty()) {
            for (key in documentPageMap.keys) {
                // Keys come from the same map, so the lookup finds a value; the throw only handles
                // the nullable type of the lookup.
                val pageCount = documentPageMap[key] ?: throw IllegalStateException("")
                if (key == documentId) {
                    return offset + actualPageNumber
                }
                offset += pageCount
            }
        }
        return offset
    }

    /**
     * Builds one RecipientInfo per action, each followed directly by that action's sub-action
     * entries, so the order is action, its sub actions, then the next action. Fields are attached
     * only while the request and the action still need work; otherwise the entry keeps the
     * RecipientInfo default fields.
     */
    private fun recipientsFromActions(actions: List<DomainAction>, currentItem: Int): List<RecipientInfo> {
        val list = ArrayList<RecipientInfo>()
        for (action in actions) {
            val info = RecipientInfo(
                action.recipientName, action.recipientEmail, action.actionType.orDefault(), action.privateMessage,
                action.verificationType, action.verificationCode.orDefault(), null, action.actionStatus,
                action.isSigningGroup, action.actionId, action.signingGroup, action.verifyRecipient,
                action.signingOrder, action.inPersonName, action.inPersonEmail, action.isHost
            )
            info.countryCode = action.recipientCountryCode.orDefault()
            info.phoneNumber = action.recipientPhoneNumber.orDefault()
            info.cloudProviderName = action.cloudProviderName
            info.resumeSigning = action.resumeSigning
            val actionStatus = action.actionStatus
            // The request must not be rejected, declined, expired, completed or recalled. The
            // action status, compared without regard to case, must not be signed, approved,
            // hosted, offline signed, awaiting a sub action or manager actions completed.
            if (documentDetails?.requestStatus != RequestStatus.REJECTED.status
                && documentDetails?.requestStatus != RequestStatus.DECLINED.status
                && documentDetails?.requestStatus != RequestStatus.EXPIRED.status
                && documentDetails?.requestStatus != RequestStatus.COMPLETED.status
                && documentDetails?.requestStatus != RequestStatus.RECALLED.status
                && !actionStatus.equals(RequestStatus.SIGNED.status, ignoreCase = true)
                && !actionStatus.equals(RequestStatus.APPROVED.status, ignoreCase = true)
                && !actionStatus.equals(RequestStatus.HOSTED.status, ignoreCase = true)
                && !actionStatus.equals(ActionStatus.OFFLINE_SIGNED.action, ignoreCase = true)
                && !actionStatus.equals(ActionStatus.AWAITING_FOR_SUBACTION.action, ignoreCase = true)
                && !actionStatus.equals(ActionStatus.MANAGER_ACTIONS_COMPLETED.action, ignoreCase = true)
            ) {
                val fields = action.fields
                val map = LinkedHashMap<Int, DomainField?>()
                for (field in fields) {
                    when (field.fieldTypeName) {
                        "Dropdown", "Image", "CustomDate", "Textfield", "Checkbox" -> incrementFieldType(field.fieldTypeName)
                    }
                    // Same read-only rule as in ownerRecipients.
                    var readOnly = field.textFieldProperty?.isReadOnly ?: false
                    when (field.fieldTypeName) {
                        "Checkboxgroup", "Checkbox", "Radiogroup" -> readOnly = field.isReadOnly
                    }
                    field.isReadOnly = readOnly
                    val pageNumber = pageOffsetFor(field.documentId.orDefault(), field.pageNumber)
                    // Only on a screen where the user has to sign does a Checkout field fill
                    // paymentDetails; with several Checkout fields, the last one read wins.
                    if (hasToSign && field.fieldTypeName.orDefault() == "Checkout") {
                        paymentDetails.fieldId = field.fieldId.orDefault()
                        paymentDetails.amount = field.amount
                        paymentDetails.defaultValue = field.defaultValue.orDefault()
                        paymentDetails.isPaid = field.isPaid
                    }
                    field.pageNumber = pageNumber
                    fieldIdCounter++
                    val fieldPosId = ((currentRecipientIndex + 1) * 1000 + fieldIdCounter) * (currentItem + 1)
                    field.fieldPosId = fieldPosId
                    map[fieldPosId] = field
                }
                info.fields = map
            }
            list.add(info)
            // Sub actions are read after the parent's fields, so their counter values follow the
            // parent's.
            addSubActionRecipients(action, list, currentItem)
        }
        return list
    }

    /**
     * Maps each document id to its page count in list order and appends a DocumentPageModel per
     * document to documentPageModelList. A repeated id keeps its first position in the map with
     * the later count, but it adds two models.
     */
    private fun buildDocumentPageMap(documentArrayList: List<DomainDocument>): Map<String, Int> {
        val map = LinkedHashMap<String, Int>()
        for (document in documentArrayList) {
            map[document.documentId.orDefault()] = document.totalPages
            val model = DocumentPageModel(
                document.documentId.orDefault(),
                document.documentName.orDefault(),
                document.totalPages
            )
            documentPageModelList.add(model)
        }
        return map
    }

    /**
     * Tries to place the next sub field below the one at [previousItemIndex].
     */
    private fun isSubFieldPlaced(
        subFields: ArrayList<DomainSubField>,
        previousItemIndex: Int,
        height: Float,
        isAddedFromFrame: Boolean
    ): Boolean {
        // Places the new sub field 5 px below the one at previousItemIndex, at the same x. Index 0
        // is accepted without checks. Example: a previous sub field at y 100 with height 48 gives
        // y 153. For later indexes the point is tested against every earlier sub field with
        // overlapsSubField in its default mode, and any hit rejects the slot and leaves
        // subFieldPosition unchanged.
        val subField = subFields[previousItemIndex]
        val x = xForFrame(isAddedFromFrame, subField.xValue)
        val y = yForFrame(isAddedFromFrame, subField.yValue)
        if (previousItemIndex == 0) {
            subFieldPosition[0] = x
            subFieldPosition[1] = y + height + 5
            return true
        }
        var collisionCount = 0
        for (i in 0 until previousItemIndex) {
            if (overlapsSubField(subFields[i], x, y + height + 5, isAddedFromFrame)) {
                collisionCount++
            }
        }
        if (collisionCount == 0) {
            subFieldPosition[0] = x
            subFieldPosition[1] = y + height + 5
            return true
        }
        return false
    }

    /**
     * A later type with the same name overwrites the earlier id.
     */
    private fun addFieldTypeIds(domainFieldTypes: List<DomainFieldType>) {
        for (type in domainFieldTypes) {
            fieldTypeIdMap[type.fieldTypeName] = type.fieldTypeId
        }
    }

    /**
     * Tries to place the next sub field to the left of the one at [previousItemIndex].
     */
    private fun isRadioSlotPlaced(
        radioGroup: ArrayList<DomainSubField>,
        previousItemIndex: Int,
        width: Float,
        height: Float,
        maxLeft: Float,
        isAddedFromFrame: Boolean
    ): Boolean {
        // Tries the slot to the left. When a second step left would pass maxLeft, control moves on
        // to isSubFieldPlaced, so the chain runs right, then up, then left, then below. The bounds
        // and collision checks use percentToPixel values, while the index 0 branch uses xForFrame
        // and yForFrame. Example: x 300 and width 48 give newX 247, and the slot needs 247 − 53 =
        // 194 ≥ maxLeft.
        val subField = radioGroup[previousItemIndex]
        val x = percentToPixelWidth(subField.xValue)
        val y = percentToPixelHeight(subField.yValue)
        val gap = 5f
        val newX = x - width - gap
        if (newX - width - gap < maxLeft) {
            return isSubFieldPlaced(radioGroup, previousItemIndex, height, isAddedFromFrame)
        }
        if (previousItemIndex == 0) {
            val subFieldFirst = radioGroup[previousItemIndex]
            val firstX = xForFrame(isAddedFromFrame, subFieldFirst.xValue)
            val firstY = yForFrame(isAddedFromFrame, subFieldFirst.yValue)
            subFieldPosition[0] = firstX - width - gap
            subFieldPosition[1] = firstY
            return true
        }
        for (i in previousItemIndex - 1 downTo 0) {
            if (overlapsSubField(radioGroup[i], newX, y, isAddedFromFrame, false)) {
                return false
            }
        }
        val subFieldFallback = radioGroup[previousItemIndex]
        val fallbackX = percentToPixelWidth(subFieldFallback.xValue)
        val fallbackY = percentToPixelHeight(subFieldFallback.yValue)
        subFieldPosition[0] = fallbackX - width - gap
        subFieldPosition[1] = fallbackY
        return true
    }

    /**
     * A template takes precedence over a request the user has to sign, and anything else counts as
     * sent. It reads flags set by handleIntent, so it must run after it.
     */
    private fun initSupportViewModelType() {
        supportViewModelType = if (isFromTemplate) {
            SupportViewModelType.TEMPLATE
        } else if (hasToSign) {
            SupportViewModelType.RECEIVED
        } else {
            SupportViewModelType.SENT
        }
    }

    /**
     * Tries to place the next sub field to the right of the one at [previousItemIndex].
     */
    private fun isSubFieldRightPlaced(
        subFields: ArrayList<DomainSubField>,
        previousItemIndex: Int,
        width: Float,
        height: Float,
        maxRight: Float,
        isAddedFromFrame: Boolean,
        maxTop: Float = 0.0f,
        maxLeft: Float = 0.0f
    ): Boolean {
        // Tries the slot 5 px to the right and demands room for one more field beyond newX. When
        // that would pass maxRight, the search turns to isSubFieldBottomPlaced with maxTop and
        // maxLeft, which default to 0. Example: pageWidth 1000 and x at 50% give x 500 and newX
        // 553; since 553 + 53 = 606 ≤ 1000, the row continues.
        val subField = subFields[previousItemIndex]
        val x = percentToPixelWidth(subField.xValue)
        val y = percentToPixelHeight(subField.yValue)
        val gap = 5f
        val newX = x + width + gap
        if (newX + width + gap > maxRight) {
            return isSubFieldBottomPlaced(subFields, previousItemIndex, height, width, maxTop, maxLeft, isAddedFromFrame)
        }
        if (previousItemIndex == 0) {
            val subFieldFirst = subFields[previousItemIndex]
            val firstX = xForFrame(isAddedFromFrame, subFieldFirst.xValue)
            val firstY = yForFrame(isAddedFromFrame, subFieldFirst.yValue)
            subFieldPosition[0] = firstX + width + gap
            subFieldPosition[1] = firstY
            return true
        }
        for (i in previousItemIndex - 1 downTo 0) {
            if (overlapsSubField(subFields[i], newX, y, isAddedFromFrame)) {
                return false
            }
        }
        subFieldPosition[0] = newX
        subFieldPosition[1] = y
        return true
    }

    /**
     * Searches from the last sub field backwards and stops at the first one that has a free slot
     * next to it. When going below would pass the page bottom (y + 60 + height + 5 > pageHeight),
     * only the rightward chain is tried; otherwise it tries below first, then right. Example:
     * pageHeight 800, height 48 and y 700 give 700 + 113 = 813 > 800, so only right is tried. The
     * result is the shared subFieldPosition array.
     */
    private fun computeSubFieldPositions(
        subFields: ArrayList<DomainSubField>,
        width: Float,
        height: Float,
        isAddedFromFrame: Boolean
    ): Array<Float?> {
        val maxRight = pageWidth.toFloat()
        val maxBottom = pageHeight.toFloat()
        for (i in subFields.size - 1 downTo 0) {
            val subField = subFields[i]
            val placed = if (yForFrame(isAddedFromFrame, subField.yValue) + 60 + height + 5 > maxBottom) {
                isSubFieldRightPlaced(subFields, i, width, height, maxRight, isAddedFromFrame)
            } else {
                isSubFieldPlaced(subFields, i, height, isAddedFromFrame)
                        || isSubFieldRightPlaced(subFields, i, width, height, maxRight, isAddedFromFrame)
            }
            if (placed) {
                break
            }
        }
        return subFieldPosition
    }

    /**
     * Tries to place the next sub field above the one at [previousItemIndex].
     */
    private fun isSubFieldBottomPlaced(
        subFields: ArrayList<DomainSubField>,
        previousItemIndex: Int,
        height: Float,
        width: Float,
        maxTop: Float,
        maxLeft: Float,
        isAddedFromFrame: Boolean
    ): Boolean {
        // Computes the slot above, at y − height − 5, and falls back to isRadioSlotPlaced when a
        // further step up would pass maxTop. Index 0 is accepted without checks, and later indexes
        // test all earlier sub fields with overlapsSubField in reversed mode. Example: y 200 and
        // height 48 give newY 147, and 147 − 53 = 94 must be ≥ maxTop.
        val subField = subFields[previousItemIndex]
        val x = percentToPixelWidth(subField.xValue)
        val gap = 5f
        val newY = percentToPixelHeight(subField.yValue) - height - gap
        if (newY - height - gap < maxTop) {
            return isRadioSlotPlaced(subFields, previousItemIndex, width, height, maxLeft, isAddedFromFrame)
        }
        if (previousItemIndex == 0) {
            val subFieldFirst = subFields[previousItemIndex]
            val firstX = xForFrame(isAddedFromFrame, subFieldFirst.xValue)
            val firstY = yForFrame(isAddedFromFrame, subFieldFirst.yValue)
            subFieldPosition[0] = firstX
            subFieldPosition[1] = firstY - height - gap
            return true
        }
        for (i in previousItemIndex - 1 downTo 0) {
            if (overlapsSubField(subFields[i], x, newY, isAddedFromFrame, false)) {
                return false
            }
        }
        val subFieldFallback = subFields[previousItemIndex]
        val fallbackX = percentToPixelWidth(subFieldFallback.xValue)
        val fallbackY = percentToPixelHeight(subFieldFallback.yValue)
        subFieldPosition[0] = fallbackX
        subFieldPosition[1] = fallbackY - height - gap
        return true
    }

    /**
     * Adds one RecipientInfo per sub action, linked to the parent through the parent's action id
     * and name. Fields are attached under the same status rule as in recipientsFromActions, minus
     * its last two action statuses.
     */
    private fun addSubActionRecipients(
        action: DomainAction,
        recipientList: ArrayList<RecipientInfo>,
        currentItem: Int
    ) {
        // Grouped again on each call because attachments matched below are removed from the pool,
        // so a later action only sees what is left.
        val attachmentsByField = groupAttachmentsByField(attachments)
        if ((action.subActions?.isNotEmpty()).orFalse()) {
            val subActions = action.subActions
            if (subActions != null) {
                for (subAction in subActions) {
                    val info = RecipientInfo(
                        subAction.recipientName, subAction.recipientEmail, subAction.actionType.orDefault(),
                        subAction.privateMessage, subAction.verificationType,
                        subAction.verificationCode.orDefault(), null,
                        subAction.actionStatus, subAction.isSigningGroup, subAction.actionId, null,
                        subAction.verifyRecipient, subAction.signingOrder, subAction.inPersonName,
                        subAction.inPersonEmail, subAction.isHost, action.actionId,
                        action.recipientName, subAction.isSubAction
                    )
                    info.recipientRole = subAction.role
                    info.countryCode = subAction.recipientCountryCode.orDefault()
                    info.phoneNumber = subAction.recipientPhoneNumber.orDefault()
                    info.cloudProviderName = subAction.cloudProviderName
                    info.resumeSigning = subAction.resumeSigning
                    val actionStatus = subAction.actionStatus
                    if (documentDetails?.requestStatus != RequestStatus.REJECTED.status
                        && documentDetails?.requestStatus != RequestStatus.DECLINED.status
                        && documentDetails?.requestStatus != RequestStatus.EXPIRED.status
                        && documentDetails?.requestStatus != RequestStatus.COMPLETED.status
                        && documentDetails?.requestStatus != RequestStatus.RECALLED.status
                        && !actionStatus.equals(RequestStatus.SIGNED.status, ignoreCase = true)
                        && !actionStatus.equals(RequestStatus.APPROVED.status, ignoreCase = true)
                        && !actionStatus.equals(RequestStatus.HOSTED.status, ignoreCase = true)
                        && !actionStatus.equals(ActionStatus.OFFLINE_SIGNED.action, ignoreCase = true)
                    ) {
                        val fields = subAction.fields
                        val map = LinkedHashMap<Int, DomainField?>()
                        for (field in fields) {
                            when (field.fieldTypeName) {
                                "Dropdown", "Image", "CustomDate", "Textfield", "Checkbox" -> incrementFieldType(field.fieldTypeName)
                            }
                            var readOnly = field.textFieldProperty?.isReadOnly ?: false
                            val fieldTypeName = field.fieldTypeName
                            // Here only Checkbox and Radiogroup keep their own read-only flag;
                            // Checkboxgroup takes the value from the text property.
                            if (fieldTypeName == "Checkbox" || fieldTypeName == "Radiogroup") {
                                readOnly = field.isReadOnly
                            }
                            field.isReadOnly = readOnly
                            field.pageNumber = pageOffsetFor(field.documentId.orDefault(), field.pageNumber)
                            if (hasToSign && field.fieldTypeName.orDefault() == "Checkout") {
                                paymentDetails.fieldId = field.fieldId.orDefault()
                                paymentDetails.amount = field.amount
                                paymentDetails.defaultValue = field.defaultValue.orDefault()
                                paymentDetails.isPaid = field.isPaid
                            }
                            fieldIdCounter++
                            val fieldPosId = ((currentRecipientIndex + 1) * 1000 + fieldIdCounter) * (currentItem + 1)
                            field.fieldPosId = fieldPosId
                            // Attachments tied to this field leave the shared pool and move onto
                            // the field; restoreAttachments copies them back.
                            val attachmentList = field.fieldId?.let { attachmentsByField[it] }
                            if (attachmentList != null) {
                                for (attachment in attachmentList) {
                                    attachments.remove(attachment)
                                }
                                field.attachmentList = attachmentList
                            }
                            map[fieldPosId] = field
                        }
                        info.fields = map
                    }
                    recipientList.add(info)
                }
            }
        }
    }

    /**
     * Keeps a dropped field of the given size inside the page bounds.
     */
    private fun dropdownBounds(
        width: Float = 48.0f,
        height: Float = 48.0f,
        curX: Float,
        curY: Float
    ): Array<Float> {
        // Moves a box that runs past the right edge back left by the overflow. Example: pageWidth
        // 500, curX 470 and width 48 give a right edge of 518, so x = 470 − 18 = 452. A box wider
        // than the page ends up at a negative x.
        val rightEdge = width + curX
        val pageRight = pageWidth.toFloat()
        val x = if (rightEdge > pageRight) curX - (rightEdge - pageRight) else curX
        val bottomEdge = height + curY
        val pageBottom = pageHeight.toFloat()
        // Pulled up by the bottom overflow.
        val y = if (bottomEdge > pageBottom) curY - (bottomEdge - pageBottom) else curY
        return arrayOf(x, y)
    }

    /**
     * With [isBottomOrRight] the point collides when it lies before the sub field's far corner,
     * otherwise when it lies past it.
     */
    private fun overlapsSubField(
        previousSubField: DomainSubField,
        currentX: Float,
        currentY: Float,
        isAddedFromFrame: Boolean,
        isBottomOrRight: Boolean = true
    ): Boolean {
        // Both corners are in pixels, with frame values used as given and percentages converted.
        // Example in the default mode: the previous box runs from (100, 100) to (148, 148), and
        // the point (120, 153) has y ≥ 148, so it does not overlap.
        val startX = xForFrame(isAddedFromFrame, previousSubField.xValue)
        val startY = yForFrame(isAddedFromFrame, previousSubField.yValue)
        val endX = startX + xForFrame(isAddedFromFrame, previousSubField.width)
        val endY = startY + yForFrame(isAddedFromFrame, previousSubField.height)
        if (isBottomOrRight) {
            if (currentX >= endX || currentY >= endY) {
                return false
            }
        } else if (currentX <= endX || currentY <= endY) {
            return false
        }
        return true
    }

    /**
     * Values from a frame are already pixels, while stored values are page percentages.
     */
    private fun xForFrame(isAddedFromFrame: Boolean, xValue: Float): Float {
        if (isAddedFromFrame) {
            return xValue
        }
        return percentToPixelWidth(xValue)
    }

    /**
     * Float division by the Int pageHeight. A height of 0 gives Infinity or NaN rather than an
     * exception. Example: 150 px on a 600 px page gives 25.
     */
    private fun pixelsToPercentHeight(yValue: Float): Float {
        return yValue / pageHeight * 100
    }

    private fun yForFrame(isAddedFromFrame: Boolean, yValue: Float): Float {
        if (isAddedFromFrame) {
            return yValue
        }
        return percentToPixelHeight(yValue)
    }

    /**
     * Reverses the removal done in addSubActionRecipients by copying each field's attachments back
     * into the attachments pool.
     */
    fun restoreAttachments() {
        for (info in recipients) {
            val fields = info.fields
            for (key in fields.keys) {
                val attachmentList = fields[key]?.attachmentList
                if (attachmentList != null) {
                    for (attachment in attachmentList) {
                        attachments.add(attachment)
                    }
                }
            }
        }
    }

    /**
     * Returns the cached page image path, or an empty string when the image is not on disk.
     */
    fun getPageImagePath(rootDir: String, documentId: String, pageNumber: Int): String {
        // Example: rootDir root/, document d1 and page 2 give root/d1/2.jpg; for review and
        // accept, the signerVersionId folder comes first. rootDir is joined directly, so it must
        // end with a separator, which isDocumentDirectoryValid adds.
        val path = if (isForReviewAndAccept) {
            val separator = File.separator
            "$rootDir$signerVersionId$separator$documentId$separator$pageNumber.jpg"
        } else {
            "$rootDir$documentId${File.separator}$pageNumber.jpg"
        }
        return if (!File(path).exists()) "" else path
    }

    /**
     * These are request-level values; isVisibleSignEnabled and isVisibleSignReasonAllowed combine
     * them with the user settings using OR.
     */
    fun setVisibleSignOptions(visibleSignEnabled: Boolean, allowVisibleSignReason: Boolean) {
        this.visibleSignEnabled = visibleSignEnabled
        this.allowVisibleSignReason = allowVisibleSignReason
    }

    /**
     * Lists the recipients that still have no fields, joined by commas without spaces, or returns
     * null when there are none; approvers and managers are skipped. Each one is named by email,
     * else by recipient role, else by the witness-for format text. Example: rows for email A with
     * count 0, email B with count 2 and an empty email with role Witness and count 0 give
     * "A,Witness".
     */
    fun getUnfilledRecipientNames(fieldRowCountArray: ArrayList<FieldRowCount>): String? {
        var names: String? = null
        for (rowCount in fieldRowCountArray) {
            val actionType = rowCount.actionType
            if (actionType == ActionType.APPROVER.type || actionType == ActionType.MANAGE.type) {
                continue
            }
            val count = rowCount.count
            var recipient: String? = rowCount.recipientEmail
            if (rowCount.recipientEmail.isEmpty()) {
                recipient = rowCount.recipientRole
            }
            if (recipient.isNullOrEmpty()) {
                recipient = null
            }
            if (recipient == null) {
                recipient = sdkUtil.getFormattedString(IntResourceIds.witnessForFormat, rowCount.nameOfWitnessFor.orDefault())
            }
            if (count == 0) {
                names = if (names == null) recipient else "$names,$recipient"
            }
        }
        return names
    }

    /** Fields of the pages that are not filled yet; the toolbar shows it and holds the submit button. */
    val unfilledFieldCount: Int
        get() = jsonPageObjectMap.values.sumOf { page -> page.keys().asSequence().count { !page.optBoolean(it) } }

    /** Set once the document is shown and the terms are taken; the next sign tap starts signing. */
    var isOfflineSignPending = false

    /**
     * Stores the first unfilled page, or -1 when none is unfilled or a value is not a boolean.
     */
    fun updateFirstUnsignedPage() {
        firstUnsignedPage = firstUnfilledPageIndex()
    }

    /**
     * Takes the action id of the first action; an empty actions list throws
     * IndexOutOfBoundsException.
     */
    fun setRequestAndActionIds(documentDetails: DomainDocumentDetails) {
        requestId = documentDetails.requestId
        actionId = documentDetails.actions[0].actionId
    }

    /**
     * Uses the same selection as getUnfilledRecipientNames but shows recipientName as it is, with
     * no email, role or witness fallback.
     */
    fun getUnfilledRecipientNamesPlain(fieldRowCountArray: ArrayList<FieldRowCount>): String? {
        var names: String? = null
        for (rowCount in fieldRowCountArray) {
            val actionType = rowCount.actionType
            if (actionType == ActionType.APPROVER.type || actionType == ActionType.MANAGE.type) {
                continue
            }
            val count = rowCount.count
            val name = rowCount.recipientName
            if (count == 0) {
                names = if (names == null) name else "$names,$name"
            }
        }
        return names
    }

    /**
     * Serializes textFieldProperty to JSON using the keys applyTextProps reads, plus
     * max_field_length. org.json drops a key whose value is put as null, so a null
     * textFieldProperty yields an empty object.
     */
    @Throws(JSONException::class)
    fun getTextPropsJson(): String {
        val json = JSONObject()
        json.put("is_italic", textFieldProperty?.isItalic)
        json.put("is_bold", textFieldProperty?.isBold)
        json.put("is_read_only", textFieldProperty?.isReadOnly)
        json.put("font_size", textFieldProperty?.fontSize)
        json.put("font_color", textFieldProperty?.fontColor)
        json.put("font", textFieldProperty?.font)
        json.put("field_name", textFieldProperty?.fieldName)
        json.put("field_type", textFieldProperty?.fieldType)
        json.put("is_fixed_width", textFieldProperty?.isFixedWidth)
        json.put("is_fixed_height", textFieldProperty?.isFixedHeight)
        json.put("max_field_length", textFieldProperty?.maxFieldLength)
        return json.toString()
    }

    /**
     * Recomputes hasAllRecipientFields and returns one FieldRowCount, counting non-deleted fields,
     * for each recipient whose action is not finished. Roles outside 0 and 2 to 6 are skipped
     * entirely. Role 2 is the only accepted role outside 0 and 3 to 6, and it gets a row keyed by
     * the in-person email without witness or role data. The other roles use the email and carry
     * nameOfWitnessFor and recipientRole.
     */
    fun buildFieldRowCounts(): ArrayList<FieldRowCount> {
        hasAllRecipientFields = true
        val fieldCounts = ArrayList<FieldRowCount>()
        for (info in recipients) {
            val name = info.recipientName
            val email = info.email
            val inPersonEmail = info.inPersonEmail
            val role = info.role
            val actionType = FieldUtils.actionStatusForRole(role)
            if (role != 0 && role != 2 && role != 3 && role != 4 && role != 5 && role != 6) {
                continue
            }
            var fieldCount = 0
            for (key in info.fields.keys) {
                val field = info.fields[key]
                if (field != null && !field.isDeleted) {
                    fieldCount++
                }
            }
            val status = info.status
            // These statuses count as finished; such recipients get no row and do not affect
            // hasAllRecipientFields.
            val isActionDone = status == ActionStatus.SIGNED.action
                    || status == ActionStatus.FORWARDED.action
                    || status == RequestStatus.APPROVED.status
                    || status == ActionStatus.MANUALLY_SIGNED.action
                    || status == ActionStatus.AWAITING_FOR_SUBACTION.action
                    || status == ActionStatus.MANAGER_ACTIONS_COMPLETED.action
            // A recipient that is not finished and has no fields clears the flag, unless its role
            // is 3.
            if (fieldCount == 0 && role != 3 && !isActionDone) {
                hasAllRecipientFields = false
            }
            if (!isActionDone) {
                if (role != 0 && role != 3 && role != 4 && role != 5 && role != 6) {
                    fieldCounts.add(
                        FieldRowCount(
                            name.orDefault(),
                            inPersonEmail.orDefault(),
                            actionType,
                            info.isSigningGroup,
                            info.signingGroup,
                            fieldCount
                        )
                    )
                    continue
                }
                fieldCounts.add(
                    FieldRowCount(
                        name.orDefault(),
                        email.orDefault(),
                        actionType,
                        info.isSigningGroup,
                        info.signingGroup,
                        fieldCount,
                        info.nameOfWitnessFor,
                        info.recipientRole
                    )
                )
            }
        }
        return fieldCounts
    }

    /**
     * Has no effect until currentUser has loaded; a null user or profile skips the assignment.
     */
    fun updateUserDateFormat(dateFormat: String) {
        currentUser?.userProfile?.dateFormat = dateFormat
    }

    /**
     * With no network it posts a no-network state tagged get_field_types and sends no request. On
     * success the name-to-id map is filled before the list is posted, so observers can already
     * look up ids. postValue is needed because the block runs on Dispatchers.IO.
     */
    fun fetchFieldTypes() {
        if (!isNetworkAvailable()) {
            networkStateLive.postValue(NetworkState.noNetwork("get_field_types"))
            return
        }
        networkStateLive.postValue(NetworkState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = zsSdkRepository.getFieldTypes()) {
                is Success -> {
                    addFieldTypeIds(response.data)
                    fieldTypesLiveData.postValue(response.data)
                    networkStateLive.postValue(NetworkState.success(response.message, "get_field_types"))
                }

                is Failure -> networkStateLive.postValue(NetworkState.error(response.e, "get_field_types"))
            }
        }
    }

    /**
     * Writes a dragged or resized view back into the field as page percentages: width and height
     * are layout size times scale, and position comes from the view's x and y. Null views count as
     * 0. For radio and checkbox groups only the sub field whose id equals id changes. Other fields
     * also take the props text held in the view's R.id.field_props tag. The field is then stored
     * in documentFieldMap under id.
     */
    fun updateFieldPosition(recipientField: DomainField, currentDraggedView: View?, textViewContainer: View?, id: Int) {
        val fieldHeight = pixelsToPercentHeight(
            (textViewContainer?.layoutParams?.height?.toFloat()).orZeroFloat() * (textViewContainer?.scaleY).orZeroFloat()
        )
        val fieldWidth = pixelsToPercentWidth(
            (textViewContainer?.layoutParams?.width?.toFloat()).orZeroFloat() * (textViewContainer?.scaleX).orZeroFloat()
        )
        if (recipientField.fieldTypeName == "Radiogroup" || recipientField.fieldTypeName == "Checkboxgroup") {
            val subFields = recipientField.subFields
            var index = 0
            for (subField in subFields) {
                if (subField.id == id) {
                    // The sub field is removed and put back at the same index. The loop breaks
                    // right after, so the list is not iterated again once it has changed.
                    subFields.remove(subField)
                    subField.xValue = pixelsToPercentWidth((currentDraggedView?.x).orZeroFloat())
                    subField.yValue = pixelsToPercentHeight((currentDraggedView?.y).orZeroFloat())
                    subField.width = pixelsToPercentWidth(
                        (textViewContainer?.layoutParams?.width?.toFloat()).orZeroFloat() * (textViewContainer?.scaleX).orZeroFloat()
                    )
                    subField.height = pixelsToPercentHeight(
                        (textViewContainer?.layoutParams?.height?.toFloat()).orZeroFloat() * (textViewContainer?.scaleY).orZeroFloat()
                    )
                    subFields.add(index, subField)
                    break
                }
                index++
            }
        } else {
            recipientField.updateWidth(fieldWidth)
            recipientField.updateHeight(fieldHeight)
            recipientField.updateXValue(pixelsToPercentWidth((currentDraggedView?.x).orZeroFloat()))
            recipientField.updateYValue(pixelsToPercentHeight((currentDraggedView?.y).orZeroFloat()))
            recipientField.updateFieldProps(currentDraggedView?.getTag(R.id.field_props).toString())
        }
        documentFieldMap[id] = recipientField
    }

    fun updateHostEmail(inputFieldValue: String) {
        hostEmail = inputFieldValue
    }

    /**
     * Runs on the viewModelScope main dispatcher, so it sets networkStateLive.value directly. The
     * first part of the result maps image field types to whether an offline image exists, and each
     * true flag loads that bitmap by access code and the current user's zuid. The second part is
     * the field JSON, which is stored and applied to the current recipient before success is
     * reported.
     */
    fun fetchOfflineSignedData() {
        viewModelScope.launch {
            when (val response = zsSdkRepository.getOfflineSignedData(accessCode.orDefault())) {
                is Success -> {
                    val signedFields = response.data.first
                    if (signedFields != null) {
                        if (signedFields["Signature"] == true) {
                            signatureBitmap = sdkUtil.getImage(
                                accessCode.orDefault(),
                                "Signature",
                                zsSdkRepository.getCurrentUser()?.zuid.orEmpty()
                            )
                        }
                        if (signedFields["Initial"] == true) {
                            initialsBitmap = sdkUtil.getImage(
                                accessCode.orDefault(),
                                "Initial",
                                zsSdkRepository.getCurrentUser()?.zuid.orEmpty()
                            )
                        }
                        if (signedFields["Stamp"] == true) {
                            stampBitmap = sdkUtil.getImage(
                                accessCode.orDefault(),
                                "Stamp",
                                zsSdkRepository.getCurrentUser()?.zuid.orEmpty()
                            )
                        }
                    }
                    offlineFieldData = response.data.second
                    // Needs a loaded recipient list, because it reads
                    // recipients[currentRecipientIndex].
                    applyOfflineFieldValues()
                    networkStateLive.value = NetworkState.success(apiName = "fetch_offline_signed_data")
                }

                is Failure -> networkStateLive.value =
                    NetworkState.error(response.e, "fetch_offline_signed_data")
            }
        }
    }

    /**
     * With visible signing on, an empty value returns at once, so even a given reason is not
     * stored. A non-empty reason replaces the stored one. Only Signature and Initial values become
     * bitmaps, and a value that does not convert leaves the earlier bitmap and ratio. Example: a
     * 300 × 100 signature gives an aspect ratio of 3.0.
     */
    fun updateSignatureFromValue(fieldValue: String?, fieldType: String?, reason: String?) {
        if (isVisibleSignEnabled() && fieldValue.isNullOrEmpty()) {
            return
        }
        if (!reason.isNullOrEmpty()) {
            this.reason = reason
        }
        if (fieldType == "Signature") {
            val bitmap = fieldValue.toBitmap()
            if (bitmap != null) {
                signatureBitmap = bitmap
                signatureAspectRatio = bitmap.width.toFloat() / bitmap.height
                return
            }
        } else if (fieldType == "Initial") {
            val bitmap = fieldValue.toBitmap()
            if (bitmap != null) {
                initialsBitmap = bitmap
                initialAspectRatio = bitmap.width.toFloat() / bitmap.height
            }
        }
    }

    fun getUserSettings(): DomainUserSettings {
        return zsSdkRepository.getUserSettings()
    }

    /**
     * Guests never get visible signing. For others the request flag alone is enough, while the
     * user setting counts only for self sign or when isSignSupported holds. Kotlin gives &&
     * precedence over ||, so each user-setting test is paired with its own condition.
     */
    fun isVisibleSignEnabled(): Boolean {
        if (isGuest) {
            return false
        }
        return visibleSignEnabled
                || getUserSettings().visibleSignEnabled && isSelfSign
                || getUserSettings().visibleSignEnabled && isSignSupported()
    }

    /**
     * Depends on deviceWidth having been set already.
     */
    fun computeViewPagerHeight(resources: Resources, viewPagerWidth: Int) {
        viewPagerHeightValue = resources.scaledPageHeight(pageWidthFactor, viewPagerWidth, deviceWidth).roundToInt()
    }

    /**
     * Can only turn the permission off: it returns when the permission is already off, and any
     * Attachment or Image field switches it off. With no such field the flag stays true.
     */
    fun updateOfflineSigningPermission(fields: List<DomainField>) {
        if (!isOfflineSigningPermitted) {
            return
        }
        for (field in fields) {
            val fieldTypeName = field.fieldTypeName
            if ("Attachment" == fieldTypeName || "Image" == fieldTypeName) {
                isOfflineSigningPermitted = false
                return
            }
        }
        isOfflineSigningPermitted = true
    }

    /**
     * Fills the current recipient's fields with the values saved while signing offline.
     */
    fun applyOfflineFieldValues() {
        // optJSONObject returns null for a missing group, and that group is then skipped. The
        // JSONObject constructor throws JSONException when offlineFieldData is not valid JSON.
        // Example: {"field_data":{"field_text_data":{"f1":"hello"}}} gives the field with id f1
        // the value hello.
        val fieldData = JSONObject(offlineFieldData).optJSONObject("field_data")
        val textData = fieldData?.optJSONObject("field_text_data")
        val dateData = fieldData?.optJSONObject("field_date_data")
        val booleanData = fieldData?.optJSONObject("field_boolean_data")
        val radioData = fieldData?.optJSONObject("field_radio_data")
        // documentFieldMap becomes the current recipient's own map, so the writes below change
        // that recipient directly, and the assignment at the end stores the same map back.
        documentFieldMap = getCurrentRecipient().fields
        for (key in documentFieldMap.keys) {
            val field = documentFieldMap[key] ?: continue
            if (textData != null) {
                for (name in textData.keys()) {
                    if (field.fieldId == name) {
                        documentFieldMap[key]?.fieldValue = textData.getString(name)
                    }
                }
            }
            // The groups are applied in order, so a field id found in a later group overwrites the
            // value set from an earlier one.
            if (dateData != null) {
                for (name in dateData.keys()) {
                    if (field.fieldId == name) {
                        documentFieldMap[key]?.fieldValue = dateData.getString(name)
                    }
                }
            }
            if (booleanData != null) {
                for (name in booleanData.keys()) {
                    if (field.fieldId == name) {
                        // getString returns the boolean as text, such as true.
                        documentFieldMap[key]?.fieldValue = booleanData.getString(name).toString()
                    }
                }
            }
            // Radio data gives the id of the chosen sub field, and the sub field with that id is
            // marked as the default.
            if (radioData != null) {
                for (name in radioData.keys()) {
                    if (field.fieldId == name) {
                        field.subFields.forEachIndexed { index, subField ->
                            if (subField.subFieldId == radioData.getString(name).toString()) {
                                documentFieldMap[key]!!.subFields[index].defaultValue = true
                            }
                        }
                    }
                }
            }
        }
        recipients[currentRecipientIndex].fields = documentFieldMap
    }

    /**
     * FIRST_NAME and LAST_NAME go to the host's own fields for a host, and to the signed-in
     * profile otherwise, which is skipped while currentUser is null. Any other format, including
     * null, sets hostName whatever the role.
     */
    fun updateFieldValueByName(nameFormat: String?, inputFieldValue: String) {
        if (nameFormat != null && nameFormat == "FIRST_NAME") {
            if (isHost) {
                hostFirstName = inputFieldValue
                return
            }
            currentUser?.userProfile?.firstName = inputFieldValue
        } else {
            if (nameFormat == null || nameFormat != "LAST_NAME") {
                hostName = inputFieldValue
                return
            }
            if (isHost) {
                hostLastName = inputFieldValue
                return
            }
            currentUser?.userProfile?.lastName = inputFieldValue
        }
    }

    /**
     * The loading state is set before the IO coroutine starts, and the result is posted from IO
     * under the tag mail_guest_document. Missing ids are sent as their orDefault() values.
     */
    fun loadMailGuestDocument(loadingMessage: String) {
        if (!isNetworkAvailable()) {
            networkStateLive.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLive.value = NetworkState.loading(loadingMessage, "mail_guest_document")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = zsSdkRepository.mailGuestDocument(requestId.orDefault(), actionId.orDefault())) {
                is Success -> networkStateLive.postValue(
                    NetworkState.success(response.message, "mail_guest_document")
                )

                is Failure -> networkStateLive.postValue(
                    NetworkState.error(response.e, "mail_guest_document")
                )
            }
        }
    }

    /**
     * Always replaces the attachments pool, but builds recipients only while the list is empty;
     * markRequestSigned empties it so the next call rebuilds it. setDocuments and documentDetails
     * must be in place first, because page offsets and the status filters read them. The pool is
     * filled first because sub-action recipients take their attachments from it.
     */
    fun setRecipientsAndAttachments(
        attachments: List<DomainAttachment>,
        actions: List<DomainAction>,
        currentItem: Int,
        role: String = "",
        documentFields: List<DomainAction> = ArrayList()
    ) {
        this.attachments.clear()
        this.attachments.addAll(attachments)
        if (recipients.isNotEmpty()) {
            return
        }
        val requestStatus = documentDetails?.requestStatus
        // && binds before ||, so the owner entry is added for a draft that is not self sign and
        // has owner fields, and for any correction or manual-signing correction even without owner
        // fields. Example: a correction with empty documentFields still puts one blank owner entry
        // first.
        val includeOwner = documentFields.isNotEmpty() && !isSelfSign && requestStatus == RequestStatus.DRAFT.status
                || requestStatus == RequestStatus.CORRECTION.status
                || requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
        if (!includeOwner) {
            recipients = recipientsFromActions(actions, currentItem)
            return
        }
        val list = ArrayList<RecipientInfo>()
        list.addAll(ownerRecipients(documentFields, role, currentItem))
        list.addAll(recipientsFromActions(actions, currentItem))
        recipients = list
    }

    /**
     * The intent is read only on a fresh start; when saved state exists, the fields keep the
     * values this instance already holds. The support view model type is worked out in both cases.
     */
    fun initFromIntent(intent: Intent, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        initSupportViewModelType()
    }

    /**
     * Same flow as loadMailGuestDocument, but tagged mail_host_document and using the host mail
     * call.
     */
    fun loadMailHostDocument(loadingMessage: String) {
        if (!isNetworkAvailable()) {
            networkStateLive.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLive.value = NetworkState.loading(loadingMessage, "mail_host_document")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = zsSdkRepository.mailHostDocument(requestId.orDefault(), actionId.orDefault())) {
                is Success -> networkStateLive.postValue(
                    NetworkState.success(response.message, "mail_host_document")
                )

                is Failure -> networkStateLive.postValue(
                    NetworkState.error(response.e, "mail_host_document")
                )
            }
        }
    }

    /**
     * Rebuilds positions document by document in map order, each one starting where the previous
     * ended. Example: A with 3 pages and B with 2 put A at 0 to 2 and B at 3 to 4, leaving
     * totalPageCount at 5. An empty map leaves totalPageCount and the list untouched.
     */
    fun recalculatePageOffsets() {
        if (documentPageMap.isNotEmpty()) {
            totalPageCount = 0
            for (documentId in documentPageMap.keys) {
                val endCount = totalPageCount + documentPageMap[documentId].orZeroInt()
                addPagePositions(totalPageCount, endCount, documentId, pagePositionMap[documentId])
                totalPageCount = endCount
            }
        }
    }

    /**
     * Example: 25% of an 800 px page is 200 px.
     */
    fun percentToPixelWidth(xValue: Float): Float {
        return xValue / 100 * pageWidth
    }

    /**
     * The saved signature and initial go to the visible-sign fields when visible signing is on,
     * and to the regular fields otherwise. Aspect ratios are always taken from the regular
     * bitmaps, so with visible signing on they describe whatever regular bitmaps were already
     * held. The stamp always goes to stampBitmap, and a missing stamp clears it but keeps the
     * earlier ratio.
     */
    fun loadSavedSignatures() {
        val savedSignature = sdkUtil.getSignatureBitmap(zsSdkRepository.getCurrentUser()?.zuid.orEmpty())
        if (isVisibleSignEnabled()) {
            visibleSignatureBitmap = savedSignature
        } else {
            signatureBitmap = savedSignature
        }
        val signature = signatureBitmap
        if (signature != null) {
            signatureAspectRatio = signature.width.toFloat() / signature.height
        }
        val savedInitial = sdkUtil.getInitialBitmap(zsSdkRepository.getCurrentUser()?.zuid.orEmpty())
        if (isVisibleSignEnabled()) {
            visibleInitialBitmap = savedInitial
        } else {
            initialsBitmap = savedInitial
        }
        val initial = initialsBitmap
        if (initial != null) {
            initialAspectRatio = initial.width.toFloat() / initial.height
        }
        val savedStamp = sdkUtil.getStampBitmap(zsSdkRepository.getCurrentUser()?.zuid.orEmpty())
        stampBitmap = savedStamp
        if (savedStamp != null) {
            stampAspectRatio = savedStamp.width.toFloat() / savedStamp.height
        }
    }

    /**
     * Inverse of percentToPixelWidth: 200 px on an 800 px page is 25%. With pageWidth 0 the Float
     * result is Infinity or NaN.
     */
    fun pixelsToPercentWidth(xValue: Float): Float {
        return xValue / pageWidth * 100
    }

    /**
     * Sends the whole editor state: recipients with their field maps, field type ids, page
     * positions and the signature images. The visible-sign flags come from the user settings, not
     * from setVisibleSignOptions. Success is posted with the response data under save_request.
     */
    fun saveRequest(loadingMessage: String, nameFormatList: List<String>) {
        if (!isNetworkAvailable()) {
            networkStateLive.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLive.value = NetworkState.loading(loadingMessage, "save_request")
        viewModelScope.launch(Dispatchers.IO) {
            val response = zsSdkRepository.saveRequest(
                requestId.orDefault(),
                documentDetails?.requestName.orDefault(),
                isSelfSign,
                FieldUtils.getDateFormatOrDefault(currentUser?.userProfile?.dateFormat),
                recipients,
                fieldTypeIdMap,
                pagePositionList,
                isRequestSigned,
                nameFormatList,
                getUserSettings().visibleSignEnabled,
                getUserSettings().allowVisibleSignReason,
                reason,
                signatureBitmap,
                initialsBitmap,
                checkoutRequired
            )
            when (response) {
                is Success -> networkStateLive.postValue(
                    NetworkState.success(response.message, "save_request", response.data)
                )

                is Failure -> networkStateLive.postValue(
                    NetworkState.error(response.e, "save_request")
                )
            }
        }
    }

    /**
     * Builds the sign post parameters from the same state that saveRequest uses, with two flags
     * fixed to true. A ZSSDKFailureException raised while building them reaches the caller.
     */
    @Throws(ZSSDKFailureException::class)
    fun submitDocumentRequest(nameFormatList: List<String>) {
        SignDataPostParamProvider.getPostParams(
            documentDetails?.requestName.orDefault(),
            isSelfSign,
            FieldUtils.getDateFormatOrDefault(currentUser?.userProfile?.dateFormat),
            recipients,
            fieldTypeIdMap,
            pagePositionList,
            nameFormatList,
            true,
            true,
            getUserSettings().visibleSignEnabled,
            getUserSettings().allowVisibleSignReason,
            reason,
            signatureBitmap,
            initialsBitmap,
            checkoutRequired
        )
    }

    /**
     * A missing key counts as 0, so the first Textfield sets its count to 1.
     */
    fun incrementFieldType(fieldTypeName: String) {
        fieldTypeCountMap[fieldTypeName] = fieldTypeCountMap[fieldTypeName].orZeroInt() + 1
    }

    /**
     * Works like saveRequest, but also sends pendingRequestId and pendingActionId. A failure
     * clears both, so the next attempt starts without them. On success response.data is cast to
     * DomainDocumentDetails, and any other type throws ClassCastException inside the coroutine.
     */
    fun sendRequest(loadingMessage: String, nameFormatList: List<String>) {
        if (!isNetworkAvailable()) {
            networkStateLive.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLive.value = NetworkState.loading(loadingMessage, "send_request")
        viewModelScope.launch(Dispatchers.IO) {
            val response = zsSdkRepository.sendRequest(
                requestId.orDefault(),
                documentDetails?.requestName.orDefault(),
                isSelfSign,
                FieldUtils.getDateFormatOrDefault(currentUser?.userProfile?.dateFormat),
                recipients,
                fieldTypeIdMap,
                pagePositionList,
                isRequestSigned,
                nameFormatList,
                checkoutRequired,
                getUserSettings().visibleSignEnabled,
                getUserSettings().allowVisibleSignReason,
                reason,
                signatureBitmap,
                initialsBitmap,
                pendingRequestId,
                pendingActionId
            )
            when (response) {
                is Success -> networkStateLive.postValue(
                    NetworkState.success(
                        response.message,
                        "send_request",
                        response.data as DomainDocumentDetails
                    )
                )

                is Failure -> {
                    pendingRequestId = null
                    pendingActionId = null
                    networkStateLive.postValue(NetworkState.error(response.e, "send_request"))
                }
            }
        }
    }

    /**
     * finish runs only after updateAttachments returns, on the viewModelScope dispatcher; if the
     * scope is cancelled first, finish is not called.
     */
    fun uploadAttachments(attachments: List<DomainAttachment>, finish: () -> Unit) {
        viewModelScope.launch {
            zsSdkRepository.updateAttachments(attachments)
            finish()
        }
    }

    fun isVisibleSignReasonAllowed(): Boolean {
        return allowVisibleSignReason || getUserSettings().allowVisibleSignReason
    }

    /**
     * True once any Signature or Initial field in documentFieldMap has a non-empty value; an empty
     * map gives false.
     */
    fun hasFilledSignatureField(): Boolean {
        val fields = documentFieldMap.values
        if (fields.isEmpty()) {
            return false
        }
        for (field in fields) {
            if (field?.fieldTypeName != "Signature" && field?.fieldTypeName != "Initial") {
                continue
            }
            if (!field.fieldValue.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * checkoutRequired follows whether any checkout organization came back, and the organizations
     * are appended to the list. When there are none, a copy of the field types without Checkout is
     * posted. If fieldTypesLiveData is still empty, nothing is filtered.
     */
    fun fetchCheckoutFormFields() {
        if (!isNetworkAvailable()) {
            networkStateLive.postValue(NetworkState.noNetwork("get_check_out_form_field"))
            return
        }
        networkStateLive.postValue(NetworkState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = zsSdkRepository.getCheckoutOrganizations()) {
                is Success -> {
                    checkoutRequired = response.data.isNotEmpty()
                    checkoutOrganizations.addAll(response.data)
                    if (!checkoutRequired) {
                        val fieldTypes = fieldTypesLiveData.value
                        if (!fieldTypes.isNullOrEmpty()) {
                            val list = ArrayList<DomainFieldType>()
                            list.addAll(fieldTypesLiveData.value!!)
                            list.removeIf { it.fieldTypeName == "Checkout" }
                            fieldTypesLiveData.postValue(list)
                        }
                    }
                    networkStateLive.postValue(NetworkState.success(apiName = "get_check_out_form_field"))
                }

                is Failure -> {
                    // Only this error code resets checkoutRequired; other failures keep its
                    // earlier value.
                    if (response.e.errorCode == 14003) {
                        checkoutRequired = false
                    }
                    networkStateLive.postValue(NetworkState.error(response.e, "get_check_out_form_field"))
                }
            }
        }
    }

    /**
     * Keeps providers whose id is one of the listed values and that allow organization users. For
     * self sign, a result that holds only the provider with id 10 becomes an empty list. An empty
     * cloudProviders gives an empty list.
     */
    fun getCloudProviderList(): List<DomainCloudProvider> {
        val filteredList = ArrayList<DomainCloudProvider>()
        for (provider in cloudProviders) {
            val cloudId = provider.cloudProviderId
            if ((cloudId == 25 || cloudId == 10 || cloudId == 20 || cloudId == 40 || cloudId == 50
                        || cloudId == 90 || cloudId == 100 || cloudId == 60) && provider.allowOrgUsers
            ) {
                filteredList.add(provider)
            }
        }
        if (filteredList.size == 1 && isSelfSign && filteredList[0].cloudProviderId == 10) {
            return emptyList()
        }
        return filteredList
    }

    fun updateCloudProviders(cloudProvidersDetail: List<DomainCloudProvider>) {
        cloudProviders = cloudProvidersDetail
    }

    /**
     * Switches to the main dispatcher for the repository call, so it must be called from a
     * coroutine.
     */
    suspend fun loadAttachments(): List<DomainAttachment> = withContext(Dispatchers.Main) {
        zsSdkRepository.getAttachments()
    }

    /**
     * For image types the result shows presence, not content: "" when the relevant bitmap is held,
     * null otherwise. Signature and Initial check the visible-sign bitmaps when visible signing is
     * on. Company, Jobtitle, Date and Email give null while currentUser is null, and unknown types
     * give null.
     */
    fun getAutoFillValue(fieldType: String): String? {
        return when (fieldType) {
            "Company" -> currentUser?.userProfile?.company
            "Jobtitle" -> currentUser?.userProfile?.jobTitle
            "Signature" -> if ((if (isVisibleSignEnabled()) visibleSignatureBitmap else signatureBitmap) != null) "" else null
            "Initial" -> if ((if (isVisibleSignEnabled()) visibleInitialBitmap else initialsBitmap) != null) "" else null
            "Date" -> currentUser?.userProfile?.dateFormat
            "Name" -> "${currentUser?.userProfile?.firstName} ${currentUser?.userProfile?.lastName}"
            "Email" -> currentUser?.userProfile?.email
            "Stamp" -> if (stampBitmap != null) "" else null
            else -> null
        }
    }

    /**
     * Only the upper bound is checked, so a negative position throws.
     */
    fun getRecipient(position: Int): RecipientInfo? {
        if (recipients.size > position) {
            return recipients[position]
        }
        return null
    }

    /**
     * Throws IndexOutOfBoundsException when recipients is empty or currentRecipientIndex is past
     * its end.
     */
    fun getCurrentRecipient(): RecipientInfo {
        return recipients[currentRecipientIndex]
    }

    /**
     * Through buildDocumentPageMap, this also appends page models to documentPageModelList.
     */
    fun setDocuments(documentList: List<DomainDocument>) {
        documentPageMap = buildDocumentPageMap(documentList)
    }

    /**
     * Whether the user is among the first recipients in signing order and has to act.
     */
    fun isFirstInSigningOrder(recipientList: ArrayList<RecipientInfo>, userEmail: String?): Boolean {
        // Finds the lowest signingOrder, then looks for a recipient at that order whose email or
        // in-person email equals userEmail and who is neither a viewer nor a signing group.
        // Example: orders 1, 1 and 2 with the user at order 2 give false.
        val firstSigningOrder = recipientList.minOfOrNull { it.signingOrder }
        if (recipientList.isEmpty()) {
            return false
        }
        for (info in recipientList) {
            if (firstSigningOrder == null || info.signingOrder != firstSigningOrder
                || info.email != userEmail && info.inPersonEmail != userEmail
                || info.actionType == ActionType.VIEW.type || info.isSigningGroup
            ) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * A null settings object turns off all three disabled flags. Redirection is applied only when
     * allowed; otherwise isRedirectionAllowed and the URLs keep their earlier values.
     */
    fun applySignerSettings(signerSettings: DomainSignerSetting?) {
        isDownloadPdfDisabled = (signerSettings?.isDownloadPdfDisabled).orFalse()
        isSendEmailDisabled = (signerSettings?.isSendEmailDisabled).orFalse()
        isForwardDisabled = (signerSettings?.isForwardDisabled).orFalse()
        if ((signerSettings?.isRedirectionAllowed).orFalse()) {
            isRedirectionAllowed = true
            applyRedirectPages(signerSettings?.redirectPages)
        }
    }

    /**
     * Null or empty input gives an empty list; null entry values fall back through orDefault.
     */
    fun getDropDownValues(dropDownList: ArrayList<DomainDropDownValue>?): ArrayList<String> {
        val list = ArrayList<String>()
        if (!dropDownList.isNullOrEmpty()) {
            for (value in dropDownList) {
                list.add(value.dropdownValue.orDefault())
            }
        }
        return list
    }

    fun getClientName(): String {
        return zsSdkRepository.getClientName()
    }

    fun putDocumentField(position: Int, recipientFieldInfo: DomainField?) {
        documentFieldMap[position] = recipientFieldInfo
    }

    /**
     * Matches field_type, ignoring case, to the editor's numeric type codes. Unreadable JSON is
     * printed and treated like a missing type. An unknown or missing type leaves selectedFieldType
     * as it was.
     */
    fun updateSelectedFieldType(props: String?) {
        val fieldType = if (!props.isNullOrEmpty()) {
            try {
                JSONObject(props).optString("field_type")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        if (fieldType.equals("Signature", ignoreCase = true)) {
            selectedFieldType = 1
        } else if (fieldType.equals("Company", ignoreCase = true)) {
            selectedFieldType = 5
        } else if (fieldType.equals("Name", ignoreCase = true)) {
            selectedFieldType = 6
        } else if (fieldType.equals("Email", ignoreCase = true)) {
            selectedFieldType = 7
        } else if (fieldType.equals("Date", ignoreCase = true)) {
            selectedFieldType = 8
        } else if (fieldType.equals("Textfield", ignoreCase = true)) {
            selectedFieldType = 10
        } else if (fieldType.equals("Jobtitle", ignoreCase = true)) {
            selectedFieldType = 11
        } else if (fieldType.equals("Initial", ignoreCase = true)) {
            selectedFieldType = 2
        } else if (fieldType.equals("Checkbox", ignoreCase = true)) {
            selectedFieldType = 12
        } else if (fieldType.equals("CustomDate", ignoreCase = true)) {
            selectedFieldType = 9
        } else if (fieldType.equals("Dropdown", ignoreCase = true)) {
            selectedFieldType = 13
        } else if (fieldType.equals("Attachment", ignoreCase = true)) {
            selectedFieldType = 17
        } else if (fieldType.equals("Radiogroup", ignoreCase = true)) {
            selectedFieldType = 14
        } else if (fieldType.equals("Checkboxgroup", ignoreCase = true)) {
            selectedFieldType = 15
        } else if (fieldType.equals("Stamp", ignoreCase = true)) {
            selectedFieldType = 3
        } else if (fieldType.equals("Image", ignoreCase = true)) {
            selectedFieldType = 4
        }
    }

    /**
     * Stores only when both values are present; a repeated field id replaces the earlier property.
     */
    fun addRecipientFieldMapping(fieldId: String?, fieldProps: DomainTextFieldProperty?) {
        if (fieldProps != null && fieldId != null) {
            textFieldPropertyMap[fieldId] = fieldProps
        }
    }

    /**
     * Creates or updates the field for widgetId in documentFieldMap. A new field takes its
     * geometry from the binding's measured size times scale and from the root view position,
     * converted to percentages. It also gets the first document's id, page currentItem and the
     * current textFieldProperty. Nullable text arguments overwrite only when given, while
     * dateValue, textValue, defaultValue, the flags and the lists always overwrite, null included.
     */
    fun addOrUpdateField(
        currentFieldBinding: FieldWidgetBinding,
        widgetId: Int,
        fieldId: String?,
        isDeleted: Boolean,
        fieldName: String?,
        fieldDescription: String?,
        fieldValue: String?,
        fieldLabel: String?,
        fieldType: String?,
        fieldCategory: String?,
        dateFormat: String?,
        nameFormat: String?,
        defaultValue: String?,
        isRequired: Boolean,
        isReadOnly: Boolean,
        currentItem: Int,
        dropDownValuesArrayList: ArrayList<DomainDropDownValue>,
        attachmentsArrayList: ArrayList<DomainAttachment>,
        subField: DomainSubField?,
        validation: DomainValidation?,
        dateValue: String?,
        textValue: String?,
        field: DomainField,
        isResizable: Boolean,
        isDraggable: Boolean,
        isNewlyAdded: Boolean
    ) {
        var recipientField = documentFieldMap[widgetId]
        if (recipientField == null) {
            val fieldHeight = pixelsToPercentHeight(
                currentFieldBinding.fieldContainer.measuredHeight * currentFieldBinding.fieldContainer.scaleY
            ).toDouble()
            val fieldWidth = pixelsToPercentWidth(
                currentFieldBinding.fieldContainer.measuredWidth * currentFieldBinding.fieldContainer.scaleX
            ).toDouble()
            val xValue = pixelsToPercentWidth(currentFieldBinding.root.x).toDouble()
            val yValue = pixelsToPercentHeight(currentFieldBinding.root.y).toDouble()
            val documentId = if (documentPageModelList.isNotEmpty()) {
                documentPageModelList[0].documentId
            } else {
                ""
            }
            recipientField = DomainField(
                fieldPosId = widgetId,
                documentId = documentId,
                fieldName = fieldName.orDefault(),
                fieldTypeName = fieldType.orDefault(),
                fieldCategory = fieldCategory.orDefault(),
                fieldDescription = fieldDescription.orDefault(),
                xValue = xValue,
                yValue = yValue,
                width = fieldWidth,
                height = fieldHeight,
                pageNumber = currentItem,
                isMandatory = isRequired,
                isDraggable = isDraggable,
                isResizable = isResizable,
                textFieldProperty = textFieldProperty,
                reason = field.reason
            )
        }
        if (fieldId != null) {
            recipientField.fieldId = fieldId
        }
        if (fieldName != null) {
            recipientField.fieldName = fieldName
        }
        if (fieldLabel != null) {
            recipientField.fieldLabel = fieldLabel
        }
        if (fieldValue != null) {
            recipientField.fieldValue = fieldValue
        }
        if (fieldType != null) {
            recipientField.fieldTypeName = fieldType
        }
        if (dateFormat != null) {
            recipientField.dateFormat = dateFormat
        }
        if (nameFormat != null) {
            recipientField.nameFormat = nameFormat
        }
        if (validation != null) {
            recipientField.validation = validation
        }
        recipientField.dateValue = dateValue
        recipientField.textValue = textValue
        recipientField.defaultValue = defaultValue
        recipientField.isMandatory = isRequired
        recipientField.isReadOnly = isReadOnly
        recipientField.dropdownValues = dropDownValuesArrayList
        recipientField.attachmentList = attachmentsArrayList
        recipientField.isDeleted = isDeleted
        recipientField.visibilityCriteria = field.visibilityCriteria
        recipientField.formulaRules = field.formulaRules
        recipientField.triggeredFieldIds = field.triggeredFieldIds
        recipientField.associatedFields = field.associatedFields
        recipientField.fieldValues = field.fieldValues
        recipientField.minValue = field.minValue
        recipientField.maxValue = field.maxValue
        var conditionType = field.conditionType
        // An empty condition type on a new checkbox group becomes null, so the ATLEAST default on
        // the next line applies; other empty values are kept as they are.
        if (isNewlyAdded && recipientField.fieldTypeName == "Checkboxgroup" && conditionType.isNullOrEmpty()) {
            conditionType = null
        }
        recipientField.conditionType = conditionType ?: NumberConstraintType.ATLEAST.type
        recipientField.amount = field.amount
        recipientField.currencyCode = field.currencyCode
        recipientField.paymentOwnerId = field.paymentOwnerId
        recipientField.paymentFormId = field.paymentFormId
        when (fieldType) {
            "Checkboxgroup", "Radiogroup" -> {
                val subFields = recipientField.subFields
                if (subField != null) {
                    // Finds the sub field with the same id and takes its index; with no match,
                    // index ends at the list size and the new sub field is appended. Removal is
                    // followed by break, so iteration stops once the list changes. The incoming
                    // sub field's pixel geometry is converted to percentages in place, on the
                    // caller's object.
                    var index = 0
                    for (existing in subFields) {
                        if (existing.id == subField.id) {
                            subFields.remove(existing)
                            break
                        }
                        index++
                    }
                    subField.xValue = pixelsToPercentWidth(subField.xValue)
                    subField.yValue = pixelsToPercentHeight(subField.yValue)
                    subField.width = pixelsToPercentWidth(subField.width)
                    subField.height = pixelsToPercentHeight(subField.height)
                    subFields.add(index, subField)
                    recipientField.subFields = subFields
                }
                // A new checkbox group starts with a rule of at least one checked box.
                if (isNewlyAdded && fieldType == "Checkboxgroup") {
                    recipientField.conditionType = NumberConstraintType.ATLEAST.type
                    recipientField.minValue = 1
                }
            }

            "Textfield", "Checkbox" -> {
                // An empty value takes the default when the field is optional or read-only.
                // Example: an optional Textfield with an empty value and default N/A gets N/A.
                // With neither a value nor a default, an optional field gets "", and a required
                // editable field keeps its empty value.
                if (TextUtils.isEmpty(fieldValue) && !TextUtils.isEmpty(defaultValue) && (!isRequired || isReadOnly)) {
                    recipientField.fieldValue = defaultValue
                } else if (TextUtils.isEmpty(defaultValue) && TextUtils.isEmpty(fieldValue) && !isRequired) {
                    recipientField.fieldValue = ""
                }
            }
        }
        // Stored under the field's own fieldPosId, which equals widgetId for a newly created
        // field.
        documentFieldMap[recipientField.fieldPosId] = recipientField
    }

    /**
     * Copies the keys written by getTextPropsJson, except max_field_length, into the existing
     * textFieldProperty; when none is held, nothing changes. Missing keys give size -1.0, font
     * Roboto, empty name and type, and false flags. Invalid JSON throws JSONException, and a
     * non-numeric font_size throws NumberFormatException from toFloat.
     */
    @Throws(JSONException::class)
    fun applyTextProps(textPropsString: String) {
        val json = JSONObject(textPropsString)
        val property = textFieldProperty
        if (property != null) {
            property.isItalic = json.optBoolean("is_italic", false)
            property.fontColor = json.optString("font_color").parseColorValue()
            property.fontSize = json.optString("font_size", "-1.0").toFloat()
            property.isReadOnly = json.optBoolean("is_read_only", false)
            property.isBold = json.optBoolean("is_bold", false)
            property.font = json.optString("font", "Roboto")
            property.fieldName = json.optString("field_name", "")
            property.fieldType = json.optString("field_type", "")
            property.isFixedWidth = json.optBoolean("is_fixed_width", false)
            property.isFixedHeight = json.optBoolean("is_fixed_height", false)
        }
        textFieldProperty = property
    }

    /**
     * True only when a cached image exists for every page of every loaded document; with no
     * documents it is true. The separator is added here because getPageImagePath joins rootDir
     * directly.
     */
    fun isDocumentDirectoryValid(directory: String): Boolean {
        val rootDir = directory + File.separator
        for (model in documentPageModelList) {
            val pageCount = model.pageCount
            for (pageNumber in 0 until pageCount) {
                if (getPageImagePath(rootDir, model.documentId, pageNumber).isEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * With isAddedFromFrame true the sub-field coordinates are read as pixels; the default false
     * reads them as percentages.
     */
    fun getSubFieldPosition(
        width: Float,
        height: Float,
        subFieldArray: ArrayList<DomainSubField>,
        isAddedFromFrame: Boolean = false
    ): Array<Float?> {
        return computeSubFieldPositions(subFieldArray, width, height, isAddedFromFrame)
    }

    /**
     * Holds only for currentRecipientIndex 0 when the screen is not self sign, not a request to
     * sign and not a template, and the request is a draft or in either correction state.
     */
    fun isSignSupported(): Boolean {
        if (currentRecipientIndex == 0 && !isSelfSign && !hasToSign && !isFromTemplate) {
            val requestStatus = documentDetails?.requestStatus
            return requestStatus == RequestStatus.DRAFT.status
                    || requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                    || requestStatus == RequestStatus.CORRECTION.status
        }
        return false
    }

    /**
     * Applies only for one specific client name; otherwise the flag stays false. recipients[0] is
     * read, so an empty list throws. isFirstInSigningOrder checks the whole remaining list, so the
     * flag turns true when any remaining recipient is unfinished and the user is among the first
     * in order.
     */
    fun updateUserNextSigner() {
        isUserNextSigner = false
        if (getClientName() == "SignSDK.ZohoSign") {
            val list = ArrayList<RecipientInfo>()
            list.addAll(recipients)
            list.remove(recipients[0])
            for (info in list) {
                val status = info.status
                if (status != ActionStatus.SIGNED.action
                    && status != ActionStatus.FORWARDED.action
                    && status != ActionStatus.APPROVED.action
                    && status != ActionStatus.MANUALLY_SIGNED.action
                    && status != ActionStatus.AWAITING_FOR_SUBACTION.action
                    && status != ActionStatus.MANAGER_ACTIONS_COMPLETED.action
                    && isFirstInSigningOrder(list, zsSdkRepository.getCurrentUser()?.userEmail.orEmpty())
                ) {
                    isUserNextSigner = true
                }
            }
        }
    }

    /**
     * Same rule as isSignSupported, applied to the given index instead of currentRecipientIndex.
     */
    fun isSignSupportedFor(recipientIndex: Int): Boolean {
        if (recipientIndex == 0 && !isSelfSign && !hasToSign && !isFromTemplate) {
            val requestStatus = documentDetails?.requestStatus
            return requestStatus == RequestStatus.DRAFT.status
                    || requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                    || requestStatus == RequestStatus.CORRECTION.status
        }
        return false
    }

    /**
     * Emptying recipients lets the next setRecipientsAndAttachments call rebuild them. Page
     * indexes and positions start over, and the loaded request status is set to signed locally.
     */
    fun markRequestSigned() {
        isRequestSigned = true
        recipients = emptyList()
        pageIndexList = ArrayList()
        pagePositionList = ArrayList()
        documentDetails?.requestStatus = RequestStatus.SIGNED.status
    }

    /**
     * Creates the two initial sub fields of a radio or checkbox group.
     */
    fun getSubFieldsFor(
        xCoordinate: Float,
        yCoordinate: Float,
        currentItem: Int,
        resourceString: String
    ): ArrayList<DomainSubField> {
        // Clamps the touch point into the page for a 48 × 48 box, then creates two 48 × 48 sub
        // fields labelled by formatting resourceString with 0 and 1. Each takes the next counter
        // value and an id from the same formula as fieldPosId. The second one is placed next to
        // the first through getSubFieldPosition in pixel mode.
        val position = dropdownBounds(curX = xCoordinate, curY = yCoordinate)
        var x = position[0]
        var y = position[1]
        val subFields = ArrayList<DomainSubField>()
        for (index in 0 until 2) {
            fieldIdCounter++
            val label = String.format(resourceString, index.toString())
            val subField = DomainSubField(x, y, 48.0f, 48.0f, currentItem, label, null, false, false, -1)
            subField.id = ((currentRecipientIndex + 1) * 1000 + fieldIdCounter) * (currentItem + 1)
            subFields.add(subField)
            if (index == 0) {
                val next = getSubFieldPosition(48.0f, 48.0f, subFields, true)
                if (next.isNotEmpty()) {
                    x = next[0]!!
                    y = next[1]!!
                }
            }
        }
        return subFields
    }

    /**
     * Example: 50% of a 600 px page is 300 px.
     */
    fun percentToPixelHeight(yValue: Float): Float {
        return yValue / 100 * pageHeight
    }

    /**
     * Mirror of incrementFieldType: a missing key goes to -1, and counts can drop below zero.
     */
    fun decrementFieldType(fieldTypeName: String) {
        fieldTypeCountMap[fieldTypeName] = fieldTypeCountMap[fieldTypeName].orZeroInt() - 1
    }

    fun isPaymentFieldAllowed(): Boolean {
        // Only the role of the last recipient in the list is taken into account
        var isOwnerRole = false
        for (recipient in recipients) {
            isOwnerRole = recipient.role == 0
        }
        // Also needs the payment feature on the loaded user and no self sign; with no recipients
        // the owner test fails.
        return (currentUser?.features?.isPaymentFieldEnabled).orFalse() && !isSelfSign && isOwnerRole
    }

    /**
     * Launched on viewModelScope without any result being reported back.
     */
    fun clearLocalData() {
        viewModelScope.launch {
            zsSdkRepository.clearLocalData()
        }
    }

    /**
     * Outside templates, a request is editable only when it is in progress, draft, correction,
     * manual-signing correction or scheduled, and the screen is not for signing, self sign or
     * review and accept. Every screen also needs recipients. As a side effect it sets
     * recipientPositionLiveData, and setting value requires the main thread.
     */
    fun isEditableRequest(): Boolean {
        val requestStatus = documentDetails?.requestStatus.orDefault()
        if (!isFromTemplate && (requestStatus != RequestStatus.IN_PROGRESS.status
                    && requestStatus != RequestStatus.DRAFT.status
                    && requestStatus != RequestStatus.CORRECTION.status
                    && requestStatus != RequestStatus.MANUALLY_SIGNING_CORRECTION.status
                    && requestStatus != RequestStatus.SCHEDULED.status
                    || hasToSign || isSelfSign || isForReviewAndAccept) || recipients.isEmpty()
        ) {
            return false
        }
        // In manual-signing correction, the position becomes the index of the last signer-type
        // recipient with no action. Otherwise, when no position is set yet, it becomes 1 for a
        // draft that is not self sign or for a template, and 0 otherwise.
        if (requestStatus == RequestStatus.MANUALLY_SIGNING_CORRECTION.status) {
            recipients.forEachIndexed { index, info ->
                val actionType = info.actionType
                if ((actionType == ActionType.SIGN.type
                            || actionType == ActionType.INPERSONSIGN.type
                            || actionType == ActionType.WITNESSSIGN.type
                            || actionType == ActionType.WITNESS.type)
                    && info.status == ActionStatus.NOACTION.action
                ) {
                    recipientPositionLiveData.value = index
                }
            }
        } else if (recipientPositionLiveData.value.orValue(-1) == -1) {
            recipientPositionLiveData.value =
                if (documentDetails?.requestStatus == RequestStatus.DRAFT.status && !isSelfSign || isFromTemplate) 1 else 0
        }
        return true
    }

    /**
     * Assigns a new map instead of clearing the old one, so a recipient map shared with
     * documentFieldMap keeps its fields.
     */
    fun resetDocumentFields() {
        documentFieldMap = LinkedHashMap()
    }

    /**
     * Any type other than Signature or Initial, unknown types included, returns the stamp.
     */
    fun getFieldBitmap(fieldType: String): Bitmap? {
        if (fieldType == "Signature") {
            return signatureBitmap
        }
        if (fieldType == "Initial") {
            return initialsBitmap
        }
        return stampBitmap
    }

    /**
     * Replaces cloudProviders on success; getCloudProviderList filters from that list.
     */
    fun fetchCloudProviders() {
        if (!isNetworkAvailable()) {
            networkStateLive.postValue(NetworkState.NO_INTERNET)
            return
        }
        networkStateLive.postValue(NetworkState.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = zsSdkRepository.getAllowedCloudProviders()) {
                is Success -> {
                    cloudProviders = response.data
                    networkStateLive.postValue(
                        NetworkState.success(response.message, "api_get_allowed_cloud_providers")
                    )
                }

                is Failure -> networkStateLive.postValue(
                    NetworkState.error(response.e, "api_get_allowed_cloud_providers")
                )
            }
        }
    }

    /** Set when the OblaVo sign-in view opens over the editor. */
    var templateEdited = false

    /** Cleared once the payment page reports back, paid or not. */
    var isPaymentEnabled = false
}
