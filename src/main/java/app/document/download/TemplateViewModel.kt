/*
 * Loads a template's details from the SDK repository and turns its owner fields, actions and
 * sub-actions into a flat list of RecipientInfo entries kept on the shared SignViewModel. It can
 * also save the edited template back. fetchTemplateDetails runs the request on the IO dispatcher,
 * then applyTemplateDetails fills the data holder through buildOwnerRecipients and
 * buildActionRecipients. Every field is given an absolute page number across all documents and a
 * position id built from data-holder counters, so these builders change shared state and depend on
 * the order in which fields are visited. Progress and results go out through networkState, and the
 * loaded template through templateDetails.
 */
package app.document.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.resources.IntResourceIds
import app.screen.OneShotLiveData
import app.editor.FieldUtils
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.PaymentFieldDetails
import com.zoho.sign.sdk.editor.model.RecipientInfo
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.VerificationType
import com.zoho.sign.sdk.extension.booleanOrDefault
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SignViewModel passed in is the shared store that this class reads from and writes to:
 * documents, recipients, field counters, payment details and page maps.
 */
class TemplateViewModel(private val dataHolder: SignViewModel) : ViewModel() {
    private val repository = ZSSDK.getInstance().zssdkRepository
    private val sdkUtil = SignSdkUtil.getInstance()
    /**
     * Emits NO_INTERNET, loading, success or error for both requests, tagged with an api name so
     * observers can tell the template fetch from the save.
     */
    val networkState = OneShotLiveData<NetworkState>()
    /**
     * Receives the fetched template only after the data holder has been filled from it.
     */
    val templateDetails = MutableLiveData<DomainTemplateDetails>()


    /**
     *
     * this method is to fetch the template operation details.
     *
     * @param apiName
     *
     */
    fun fetchTemplateDetails(apiName: String = "template_document_details ") {
        // check internet connection
        if (isNetworkConnected().not()) {
            // The offline check and the loading state are set synchronously on the caller's
            // thread. Later updates come from the IO coroutine and therefore use postValue.
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(apiName = apiName)
        viewModelScope.launch(Dispatchers.IO) {
            // A null templateId is turned into an empty string before the request, so the call is
            // always made with a non-null id.
            val response = repository.getTemplateDetails(dataHolder.templateId.orEmptyString())
            when (response) {
                is Success -> {
                    // The data holder is filled before templateDetails and the success state are
                    // posted, so observers reacting to either see recipients and documents already
                    // in place.
                    applyTemplateDetails(response.data)
                    templateDetails.postValue(response.data)
                    networkState.postValue(
                        NetworkState.success(response.message, apiName)
                    )
                }
                is Failure -> {
                    // On failure the data holder and templateDetails are left as they were, and
                    // only the error state is posted.
                    networkState.postValue(NetworkState.error(response.e, apiName))
                }
            }
        }
    }

    private fun addSubActionRecipients(
        action: DomainAction,
        recipientList: ArrayList<RecipientInfo>,
        currentPage: Int
    ) {
        // A null or empty subActions list adds nothing. Each sub-action otherwise becomes its own
        // recipient, appended right after its parent, and is linked back to the parent through
        // actionIdOfWitnessFor and nameOfWitnessFor.
        if (action.subActions?.isNotEmpty().booleanOrDefault()) {
            action.subActions?.forEach { subAction ->
                // adding single recipient info
                val alreadyAssignedRecipient =
                    RecipientInfo(
                        subAction.recipientName,
                        subAction.recipientEmail,
                        subAction.actionType.orEmptyString(),
                        subAction.privateMessage,
                        subAction.verificationType,
                        subAction.verificationCode.orEmptyString(),
                        null,
                        subAction.actionStatus,
                        subAction.isSigningGroup,
                        subAction.actionId,
                        null,
                        subAction.verifyRecipient,
                        subAction.signingOrder,
                        subAction.inPersonName,
                        subAction.inPersonEmail,
                        subAction.isHost,
                        actionIdOfWitnessFor = action.actionId,
                        nameOfWitnessFor = action.recipientName,
                        isSubAction = subAction.isSubAction
                    )
                alreadyAssignedRecipient.recipientRole = subAction.role
                alreadyAssignedRecipient.countryCode = subAction.recipientCountryCode.orEmptyString()
                alreadyAssignedRecipient.phoneNumber = subAction.recipientPhoneNumber.orEmptyString()

                // LinkedHashMap keeps the fields in the order of the response. A later field whose
                // position id equals an earlier key replaces it.
                val map = LinkedHashMap<Int, DomainField?>()
                subAction.fields.forEach { field ->
                    // count each field type
                    when (field.fieldTypeName) {
                        "Dropdown" -> {
                            // Only Dropdown, CustomDate, Textfield and Checkbox fields are counted
                            // in the data holder. Any other type, including Radiogroup and
                            // Checkout, is not counted.
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "CustomDate" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "Textfield" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "Checkbox" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                    }

                    // read only check
                    var isReadOnly = field.textFieldProperty?.isReadOnly.booleanOrDefault()
                    // Checkbox and Radiogroup take their own isReadOnly flag. Every other type
                    // uses textFieldProperty's flag, which is false when that property is missing.
                    if (field.fieldTypeName == "Checkbox" || field.fieldTypeName == "Radiogroup") {
                        isReadOnly = field.isReadOnly
                    }

                    // find actual page number
                    val actualPageNumber =
                        calculateActualPageNumberFromPageNumber(field.documentId.orEmptyString(), field.pageNumber)

                    // payment details
                    if (field.fieldTypeName.orEmptyString() == "Checkout") {
                        // Each Checkout field writes into the single paymentDetails object on the
                        // data holder, so if there are several Checkout fields, the last one
                        // visited wins.
                        val paymentDetails: PaymentFieldDetails = dataHolder.paymentDetails
                        paymentDetails.fieldId = field.fieldId.orEmptyString()
                        paymentDetails.amount = field.amount
                        paymentDetails.defaultValue = field.defaultValue.orEmptyString()
                        paymentDetails.isPaid = field.isPaid
                    }

                    // adding field properties to the field and adding it to recipient info
                    field.isReadOnly = isReadOnly
                    field.pageNumber = actualPageNumber
                    // The counter is increased before it is used. For example, with
                    // currentRecipientIndex 0, a counter that reaches 5, and currentPage 0, the id
                    // is (1 * 1000 + 5) * 1 = 1005.
                    dataHolder.fieldIdCounter++
                    val positionId =
                        ((dataHolder.currentRecipientIndex + 1) * 1000 + dataHolder.fieldIdCounter) * (currentPage + 1)
                    field.fieldPosId = positionId
                    map[positionId] = field
                }

                // The map is assigned even when it is empty, so every sub-action recipient gets
                // its own fields map.
                alreadyAssignedRecipient.fields = map
                recipientList.add(alreadyAssignedRecipient)
            }
        }
    }

    /**
     * Converts a page number that is local to one document into a page number across all
     * documents. It sums the page counts of the documents that come before the matching id, in the
     * key order of documentPageMap. For example, with {A: 3, B: 5}, page 2 of B gives 3 + 2 = 5.
     */
    private fun calculateActualPageNumberFromPageNumber(
        documentId: String,
        actualPageNumber: Int
    ): Int {
        // pages of the documents before the given one; the page number is added only when the document is found
        val pageLessDocumentCount =
            dataHolder.documentPageMap
                .takeIf { it.isEmpty().not() }?.run {
                    var count = 0
                    for (id in keys) {
                        // A key whose value is null stops the lookup with an
                        // IllegalStateException, which propagates out of the field-building loop.
                        val value = this[id] ?: throw IllegalStateException("")
                        if (id == documentId) {
                            // This return leaves calculateActualPageNumberFromPageNumber itself,
                            // not just the run block, so the sum of the earlier documents plus the
                            // page is the result.
                            return count + actualPageNumber
                        }
                        count += value
                    }
                    // When no key matches documentId, the total page count of all documents is
                    // returned without the page number. For {A: 3, B: 5}, that gives 8. An empty
                    // map gives 0.
                    count
                } ?: 0
        return pageLessDocumentCount
    }

    /**
     * private method to apply the template details response to the document details.
     *
     *
     */
    private fun applyTemplateDetails(templateDetails: DomainTemplateDetails) {
        // This runs on the IO dispatcher, so the data holder is changed off the main thread.
        dataHolder.templateDetails = templateDetails
        dataHolder.setDocuments(templateDetails.documentList)

        val recipients = ArrayList<RecipientInfo>()
        // The owner recipient is always the first entry, followed by the action recipients in
        // response order. Both builders are called with page 0, so the position-id multiplier is
        // 1.
        recipients.addAll(
            buildOwnerRecipients(
                templateDetails.documentFields,
                sdkUtil.getStringResource(IntResourceIds.ownerRole),
                0
            )
        )
        recipients.addAll(buildActionRecipients(templateDetails.actions, 0))
        dataHolder.recipients = recipients

        // This check runs after both builders, so any Checkout values copied into paymentDetails
        // during the build are already set when the checkout form fields are fetched.
        if (dataHolder.isPaymentFieldAllowed()) {
            dataHolder.fetchCheckoutFormFields()
        }
    }

    /**
     *
     * this method is to convert actions to recipientInfo arraylist.
     *
     * @param actionArrayList
     *
     */
    fun buildActionRecipients(
        actionArrayList: List<DomainAction>,
        currentPage: Int
    ): ArrayList<RecipientInfo> {
        // One variable is reassigned for each action. Each RecipientInfo added to the list is a
        // new instance.
        lateinit var recipient: RecipientInfo
        val recipientList = ArrayList<RecipientInfo>()
        // An empty action list returns an empty list and leaves the data holder's counters
        // unchanged.
        if (actionArrayList.isNotEmpty()) {
            //go through all the actions and for each action, check if there are any fields and add them
            for (action in actionArrayList) {
                // adding single recipient info
                recipient =
                    RecipientInfo(
                        action.recipientName,
                        action.recipientEmail,
                        action.actionType.orEmptyString(),
                        action.privateMessage,
                        action.verificationType,
                        action.verificationCode.orEmptyString(),
                        null,
                        action.actionStatus,
                        action.isSigningGroup,
                        action.actionId,
                        action.signingGroup,
                        action.verifyRecipient,
                        action.signingOrder,
                        action.inPersonName,
                        action.inPersonEmail,
                        action.isHost
                    )
                recipient.recipientRole = action.role
                recipient.countryCode = action.recipientCountryCode.orEmptyString()
                recipient.phoneNumber = action.recipientPhoneNumber.orEmptyString()

                // Each action gets its own map. Its fields go through the same counting,
                // read-only, page, payment and position-id steps as sub-action fields, and they
                // share the data holder's fieldIdCounter.
                val map = LinkedHashMap<Int, DomainField?>()
                action.fields.forEach { field ->
                    // count each field type
                    when(field.fieldTypeName){
                        "Dropdown" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "CustomDate" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "Textfield" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                        "Checkbox" -> {
                            dataHolder.incrementFieldType(field.fieldTypeName)
                        }
                    }

                    // read only check
                    var isReadOnly = field.textFieldProperty?.isReadOnly.booleanOrDefault()
                    if (field.fieldTypeName == "Checkbox" || field.fieldTypeName == "Radiogroup") {
                        isReadOnly = field.isReadOnly
                    }

                    // find actual page number
                    val actualPageNumber =
                        calculateActualPageNumberFromPageNumber(field.documentId.orEmptyString(), field.pageNumber)

                    // payment details
                    if (field.fieldTypeName.orEmptyString() == "Checkout") {
                        val paymentDetails: PaymentFieldDetails = dataHolder.paymentDetails
                        paymentDetails.fieldId = field.fieldId.orEmptyString()
                        paymentDetails.amount = field.amount
                        paymentDetails.defaultValue = field.defaultValue.orEmptyString()
                        paymentDetails.isPaid = field.isPaid
                    }

                    // adding field properties to the field and adding it to recipient info
                    field.isReadOnly = isReadOnly
                    field.pageNumber = actualPageNumber
                    dataHolder.fieldIdCounter++
                    val positionId =
                        ((dataHolder.currentRecipientIndex + 1) * 1000 + dataHolder.fieldIdCounter) * (currentPage + 1)
                    field.fieldPosId = positionId
                    map[positionId] = field
                }

                recipient.fields = map // adding fields to the recipient
                recipientList.add(recipient)

                // add sub actions also to the recipients list
                addSubActionRecipients(action, recipientList, currentPage)
            }
        }
        return recipientList
    }

    /**
     *
     * this method is to get the owner fields and convert to recipientInfo arraylist.
     *
     * @param ownerFieldsList
     *
     */
    fun buildOwnerRecipients(
        ownerFieldsList: List<DomainAction>,
        role: String,
        currentPage: Int
    ): ArrayList<RecipientInfo> {
        // A placeholder recipient with empty identity values, no verification and signing order -1
        // stands for the document owner. Only its role is filled in, from the role argument.
        val recipient =
            RecipientInfo(
                "",
                "",
                0,
                "",
                VerificationType.NONE,
                "",
                "",
                "",
                false,
                "",
                "",
                null,
                -1,
                "",
                "",
                false
            )
        recipient.recipientRole = role
        val recipientList = ArrayList<RecipientInfo>()
        if (ownerFieldsList.isNotEmpty()) {
            // A single map collects the fields of every owner action, so the one owner recipient
            // holds all owner fields. Owner fields get no Checkout payment handling.
            val map = LinkedHashMap<Int, DomainField?>() // hashmap of the fields of all owner actions

            ownerFieldsList.forEach { ownerAction ->
                if (ownerAction.fields.isNotEmpty()) {
                    ownerAction.fields.forEach { field ->

                        when(field.fieldTypeName){
                            "Dropdown" -> {
                                dataHolder.incrementFieldType(field.fieldTypeName)
                            }
                            "CustomDate" -> {
                                dataHolder.incrementFieldType(field.fieldTypeName)
                            }
                            "Textfield" -> {
                                dataHolder.incrementFieldType(field.fieldTypeName)
                            }
                            "Checkbox" -> {
                                dataHolder.incrementFieldType(field.fieldTypeName)
                            }
                        }

                        // read only field property
                        var isReadOnly =
                            field.textFieldProperty?.isReadOnly.booleanOrDefault()
                        if (field.fieldTypeName == "Checkbox" || field.fieldTypeName == "Radiogroup") {
                            isReadOnly = field.isReadOnly
                        }

                        // calculate actual page number
                        val actualPageNumber =
                            calculateActualPageNumberFromPageNumber(field.documentId.orEmptyString(), field.pageNumber)


                        // field details
                        field.isReadOnly = isReadOnly
                        field.pageNumber = actualPageNumber
                        dataHolder.fieldIdCounter++

                        val positionId =
                            ((dataHolder.currentRecipientIndex + 1) * 1000 + dataHolder.fieldIdCounter) * (currentPage + 1)
                        field.fieldPosId = positionId
                        map[positionId] = field
                    }
                    // The same map is assigned again for each owner action that has fields. If no
                    // owner action has fields, the recipient's fields are left as RecipientInfo
                    // set them.
                    recipient.fields = map
                }
            }
        }
        // Exactly one owner recipient is returned, even when ownerFieldsList is empty.
        recipientList.add(recipient)
        return recipientList
    }

    /**
     * Saving sends the recipients, field-type map, page positions and checkout flag currently held
     * by the data holder, so these must already reflect the user's edits. The loaded template is
     * not used here.
     */
    fun saveTemplate(loadingMessage: String, nameFormatList: List<String>) {
        // check internet connection
        if (isNetworkConnected().not()) {
            networkState.value = NetworkState.NO_INTERNET
            return
        }
        networkState.value = NetworkState.loading(loadingMessage, "save_template")

        viewModelScope.launch(Dispatchers.IO) {
            val response =
                repository.saveTemplate(
                    dataHolder.templateId.orEmptyString(),
                    FieldUtils.getDateFormatOrDefault(dataHolder.currentUser?.userProfile?.dateFormat),
                    dataHolder.recipients, dataHolder.fieldTypeIdMap,
                    dataHolder.pagePositionList, nameFormatList, dataHolder.checkoutRequired
                )
            when (response) {
                is Success -> {
                    // The repository's returned data travels with the success state under the
                    // save_template tag, so observers read the save result from networkState.
                    networkState.postValue(
                        NetworkState.success(response.message, "save_template", response.data)
                    )
                }
                is Failure -> {
                    // A failed save only posts the error, and the data holder is left unchanged.
                    networkState.postValue(NetworkState.error(response.e, "save_template"))
                }
            }
        }
    }

    /**
     * Lets ViewModelProvider build a TemplateViewModel that holds the given SignViewModel, which a
     * no-argument constructor could not do.
     */
    class TemplateViewModelFactory(private val dataHolder: SignViewModel) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The request is accepted when TemplateViewModel can be assigned to the requested
            // class. That covers TemplateViewModel itself and its supertypes, such as ViewModel.
            if (modelClass.isAssignableFrom(TemplateViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TemplateViewModel(dataHolder) as T
            }
            // Any other class fails with a ZSSDKFailureException that carries code 11 and the
            // unknown-view-model message.
            throw ZSSDKFailureException(
                11,
                SignSdkUtil.getInstance().getStringResource(IntResourceIds.unknownViewModelClass)
            )
        }
    }
}
