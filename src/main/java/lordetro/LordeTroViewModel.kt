/*
 * Backs a screen that sends a saved template for signing. It loads the template by id, turns its
 * actions into editable recipients and its document fields into one editable field per label,
 * checks both, and posts the send request. loadArguments must run first, because the template
 * fetch, field construction and send all read templateId. Network work runs in viewModelScope and
 * reports through four LiveData streams: mainState covers template loading, the profile lookup and
 * deletion, fieldState covers field construction, sendState covers the send and profileState
 * covers profile updates. The field list is replaced by a rebuilt copy on each edit.
 */
package lordetro

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResponseCallback
import app.documents.fields.DocumentFieldType
import app.documents.fields.toDocumentFieldType
import app.editor.FieldUtils
import app.repository.RequestRepository
import app.resources.IntResourceIds
import app.resources2.ResIdsPrimary
import com.zoho.sign.sdk.creator.model.RecipientDetails
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.ActionType
import com.zoho.sign.sdk.extension.RecipientActionType
import com.zoho.sign.sdk.extension.blankToNull
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.orDefaultBoolean
import com.zoho.sign.sdk.extension.orDefaultInt
import com.zoho.sign.sdk.extension.orDefaultInteger
import com.zoho.sign.sdk.extension.orEmptyString
import com.zoho.sign.sdk.network.domainmodel.DomainAction
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainRequestFolder
import com.zoho.sign.sdk.network.domainmodel.DomainScheduledData
import com.zoho.sign.sdk.network.domainmodel.DomainTemplateDetails
import com.zoho.sign.sdk.network.domainmodel.DomainUserProfile
import com.zoho.sign.sdk.network.domainmodel.DomainUserSettings
import com.zoho.sign.sdk.network.domainmodel.asRecipientDetailsModel
import com.zoho.sign.sdk.network.gson
import com.zoho.sign.zohosign.ZSApplication
import com.zoho.sign.zohosign.network.Failure
import com.zoho.sign.zohosign.network.Success
import com.zoho.sign.zohosign.network.ZSNetworkState
import com.zoho.sign.zohosign.network.datatransferobject.queryparam.NetworkCreateDocument
import com.zoho.sign.zohosign.network.domainmodel.DomainRequest
import com.zoho.sign.zohosign.util.ErrorMapper
import com.zoho.sign.zohosign.util.SignException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The LordeTroViewModel class is responsible for managing the UI data and user interactions
 * for the quick send functionality.
 *
 * This ViewModel handles the lifecycle of the quick send screen, managing its state,
 * processing user inputs, and interacting with repositories or other components
 * to perform the required operations like sending a document for signing.
 * It ensures that the UI components observing its state are updated accordingly.
 */
class LordeTroViewModel : ViewModel() {
    /**
     * Set only by loadArguments and empty until then; every template request and the field
     * construction use it.
     */
    var templateId = ""
        private set
    /**
     * The app singleton supplies the repository, the SDK client, the current user and the resource
     * strings used below.
     */
    private val application = ZSApplication.getInstance()
    private val repository: RequestRepository = application.repository
    /**
     * Starts as loading so the screen shows progress before fetchTemplateDetails runs. It later
     * carries the template load, the profile lookup and template deletion, told apart by apiName.
     */
    val mainState = MutableLiveData<ZSNetworkState>(ZSNetworkState.loading())
    /**
     * Reports buildField only, with apiName "api_construct_field".
     */
    val fieldState = MutableLiveData<ZSNetworkState>()
    /**
     * Reports submitLordeTro; on success its apiName is the callback string chosen in
     * validateAndSend.
     */
    val sendState = MutableLiveData<ZSNetworkState>()
    /**
     * Reports updateProfile calls, which can come from buildField and from validateAndSend.
     */
    val profileState = MutableLiveData<ZSNetworkState>()
    private var requestSubject = ""
    /**
     * Sender profile values filled by applyUserProfile. collectFields copies them into matching
     * NAME, EMAIL, JOBTITLE and COMPANY fields, so they are only prefilled if they are set before
     * the template is refreshed.
     */
    var company: String = ""
    var name: String = ""
    var email: String = ""
    var jobTitle: String = ""
    /**
     * Labels already taken by collectFields; cleared on each refresh so a reload starts again from
     * nothing.
     */
    private val fieldLabels = arrayListOf<String>()
    /**
     * One field per label, in template order; read through templateFields and replaced whole by
     * updateField on each edit.
     */
    private var fields: List<DomainField> = emptyList()
    /**
     * Top-level recipients built from the template's actions. Sub actions live inside each
     * recipient's subActions list, and flattenRecipients lays them out in a single list.
     */
    var recipients: List<RecipientDetails> = emptyList()
        private set
    var userLiveData = application.zsHelper.userLiveData
        private set
    /**
     * Falls back to default settings when none are loaded, so visibleSignEnabled can always be
     * read.
     */
    val userSettings: DomainUserSettings
        get() = application.zsHelper.userSettings ?: DomainUserSettings()
    var templateName = ""
        private set
    var documentTitle: String = ""
    var signatureName: String? = null
        private set
    var scheduledDate: String? = null
    var scheduledTime: String? = null
    var templateDetails: DomainTemplateDetails? = null
    var isSaveAsTemplate = false
    /**
     * Set by collectRecipients when a signing action has no fields; nothing here resets it to
     * false.
     */
    var hasEmptyActions: Boolean = false
        private set
    var isVerified = false
        private set
    /**
     * Set by the quick-send path: after the send, the new request opens in the editor instead of
     * its details.
     */
    var openEditorAfterSend = false
    /**
     * True once the template fetch was refused with 25 or 5001, the codes the screen answers with
     * the restricted-access dialog.
     */
    private var restricted = false
    /**
     * Reset at the start of each validateAndSend and set when a recipient lacks a name or email,
     * so every recipient is checked before the generic missing-details message is returned.
     */
    private var hasMissingRecipient: Boolean = false
    /**
     * Starts with a placeholder folder. submitLordeTro sends a folder id only when the selected id
     * is neither "none" nor null.
     */
    val folderState =
        MutableLiveData<DomainRequestFolder>().apply { value = DomainRequestFolder("None", "none") }
    /**
     * Held for validateAndSend, which fails a mandatory SIGNATURE or INITIAL field when visible
     * signing is on and the matching bitmap is null.
     */
    private var signatureBitmap: Bitmap? = null
    private var initialBitmap: Bitmap? = null
    /**
     * Used after the template fetch. It only reports status on mainState and does not apply the
     * profile it receives; applyUserProfile does that when it is called.
     */
    private val userProfileListener = object : ResponseCallback<DomainUserProfile> {
        override fun onInitiate(loadingMessage: String?) = Unit

        override fun onSuccess(message: String, response: DomainUserProfile?) {
            mainState.postValue(ZSNetworkState.success(apiName = "get_current_user_details"))
        }

        override fun onFailure(exception: ZSSDKFailureException) {
            mainState.postValue(ZSNetworkState.error(ErrorMapper.map(exception)))
        }
    }

    fun setSignatureBitmap(bitmap: Bitmap?) {
        this.signatureBitmap = bitmap
    }

    fun setInitialBitmap(bitmap: Bitmap?) {
        this.initialBitmap = bitmap
    }

    fun getSignatureBitmap(): Bitmap? {
        return signatureBitmap
    }

    fun getInitialBitmap(): Bitmap? {
        return initialBitmap
    }

    /**
     * True when no recipient is a signing group without a group name; an empty recipient list also
     * gives true.
     */
    fun allRecipientValid()=recipients.all { !hasBlankSigningGroupName(it) }

    /**
     * A null profile leaves the current values. The name is the first and last name joined by one
     * space, e.g. "Ann" and "Lee" give "Ann Lee".
     */
    fun applyUserProfile(profile: DomainUserProfile?) {
        profile?.let {
            company = it.company
            name = "${it.firstName} ${it.lastName}"
            email = it.email
            jobTitle = it.jobTitle
        }
    }

    fun isRestricted(): Boolean = restricted

    /**
     * The template viewer shows the template's documents, so a template without any cannot be
     * viewed.
     */
    fun canView(): Boolean = templateDetails?.documentList?.isNotEmpty() == true

    /**
     * Must run before fetchTemplateDetails; a missing argument leaves templateId empty.
     */
    fun loadArguments(arguments: Bundle) {
        templateId = arguments.getString("arg_template_id").orEmptyString()
    }

    /**
     * Read-only view of fields; edits go through updateFieldValue and updateFieldMapValue.
     */
    val templateFields: List<DomainField>
        get() {
            return fields
        }

    fun updateTemplateName(newValue: String) {
        templateName = newValue
    }

    private fun checkRecipient(recipient: RecipientDetails, recipients: List<RecipientDetails>): Pair<String, Boolean> {
        return when {
            (recipient.actionType == RecipientActionType.WITNESSSIGN ||
                    recipient.actionType == RecipientActionType.MANAGE) &&
                    recipient.subActions.isNullOrEmpty() -> {
                // Compares the raw type strings, so witness-sign gets the witness message and
                // manage gets the sub action message.
                val messageResId = if (recipient.actionType.type == ActionType.WITNESSSIGN.type) {
                    IntResourceIds.witnessRequired
                } else {
                    IntResourceIds.subActionRequired
                }

                val recipientLabel = getRecipientLabelToShowInErrorMessages(recipient)

                val message = application.getString(
                    messageResId,
                    recipientLabel
                )

                Pair(message, false)
            }

            !recipient.subActions.isNullOrEmpty() -> {

                // Manage action specific validation
                if (recipient.actionType.type == ActionType.MANAGE.type) {
                    // A manage sub action counts as unfilled only when name, email and role are
                    // all empty; any one of them is enough to pass.
                    val hasEmptyOrInvalidInput = (recipient.subActions?.any {
                        it.recipientName.isNullOrEmpty() &&
                                it.recipientEmail.isNullOrEmpty() &&
                                it.role.isNullOrEmpty()
                    }).orDefaultBoolean()

                    if (hasEmptyOrInvalidInput) {
                        val recipientLabel = getRecipientLabelToShowInErrorMessages(recipient)

                        val message = application.getString(
                            IntResourceIds.subActionDetailsMissing,
                            recipientLabel
                        )

                        return Pair(message, false)
                    }
                }

                // A recipient added as their own sub action
                val isSelfSubaction = recipient.subActions
                    ?.let { subActions ->
                        subActions.isNotEmpty() &&
                                subActions.any {
                                    // Matches on both name and email, so the same email under a
                                    // different name does not count as the recipient itself.
                                    it.recipientName == recipient.recipientName &&
                                            it.recipientEmail == recipient.recipientEmail
                                }
                    }
                    .orDefaultBoolean()

                if (isSelfSubaction) {
                    val messageResId = if (recipient.actionType.type == ActionType.WITNESSSIGN.type) {
                        IntResourceIds.selfWitness
                    } else {
                        IntResourceIds.selfSubAction
                    }

                    val recipientLabel = getRecipientLabelToShowInErrorMessages(recipient)

                    val message = application.getString(
                        messageResId,
                        recipientLabel
                    )

                    return Pair(message, false)
                }

                // Holds the (name, email) pairs seen so far. Set.add returns false for a pair that
                // is already present, and that is how a repeat is detected.
                val witnessesEmailList = mutableSetOf<Pair<String?, String?>>()
                recipient.subActions?.forEach { witness ->
                    // If the name or the email is empty, skip witness-specific validation
                    if (!witness.recipientName.isNullOrEmpty() &&
                        !witness.recipientEmail.isNullOrEmpty()
                        ) {

                        // Checks every top-level recipient, so someone who is already a recipient
                        // cannot also be anyone's sub action. This message uses the sub action's
                        // label, not the parent's.
                        val isParentWitness = recipients.any { i ->
                            if ((i.recipientName == witness.recipientName)
                                && (i.recipientEmail == witness.recipientEmail)
                            ) {
                                return@any true
                            }
                            return@any false
                        }

                        if (isParentWitness) {
                            val recipientLabel =
                                getRecipientLabelToShowInErrorMessages(witness)

                            val message = application.getString(
                                IntResourceIds.recipientAddedAsSubAction,
                                recipientLabel
                            )
                            return Pair(message, false)
                        }


                        // A user wants to witness more than once
                        val duplicateAdded = !witnessesEmailList.add(
                            Pair(
                                witness.recipientName,
                                witness.recipientEmail
                            )
                        )

                        if (duplicateAdded) {
                            val messageResId =
                                if (recipient.actionType.type == ActionType.WITNESSSIGN.type) {
                                    IntResourceIds.duplicateWitness
                                } else {
                                    IntResourceIds.duplicateSubAction
                                }

                            val recipientLabel = getRecipientLabelToShowInErrorMessages(recipient)

                            val message = application.getString(
                                messageResId,
                                recipientLabel
                            )
                            return Pair(message, false)
                        }
                    }
                }

                // Reached only when every sub action that has both a name and an email passes. Sub
                // actions missing either one skip the parent and duplicate checks.
                Pair("", true)
            }

            else -> Pair("", true)
        }
    }

    /**
     * Order matters. fieldLabels is cleared before collectFields so labels from an earlier load do
     * not hide fields, and collectFields reads the profile values as they are at this moment.
     */
    private fun refreshTemplateDetails() {
        templateName = templateDetails?.templateName.orEmptyString()

        // Refresh fields
        fieldLabels.clear()
        val fields = templateDetails?.documentFields ?: emptyList()
        collectFields(fields)
        collectRecipients()
    }

    /**
     * Uses the id passed in, not templateId. The no-network and loading states are set with
     * LiveData.setValue, so this must be called on the main thread; the result is posted from the
     * IO coroutine.
     */
    fun deleteTemplate(templateId: String) {
        if (!isNetworkConnected()) {
            mainState.value = ZSNetworkState.noNetwork("api_delete_template")
            return
        }
        mainState.value = ZSNetworkState.loading(apiName = "api_delete_template")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.deleteTemplate(templateId)) {
                is Success -> {
                    mainState.postValue(
                        ZSNetworkState.success(apiName = "api_delete_template", data = response.data)
                    )
                }

                is Failure -> {
                    mainState.postValue(ZSNetworkState.error(response.e, "api_delete_template"))
                }
            }
        }
    }

    /**
     * Loads the template on IO, stores it, and rebuilds fields and recipients before reporting
     * success. A SignException thrown during the rebuild is reported as an error. The profile
     * lookup runs after either branch, and its success posts another mainState value with apiName
     * "get_current_user_details".
     */
    fun fetchTemplateDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val templateResult = repository.getTemplateDetails(templateId)) {
                is Success -> {
                    templateDetails = templateResult.data
                try {
                    refreshTemplateDetails()
                    // Set, not posted: the profile result posted right after would replace a
                    // posted value before the screen saw it
                    withContext(Dispatchers.Main) { mainState.value = ZSNetworkState.success() }
                }catch (e: SignException) {
                    e.printStackTrace()
                    mainState.postValue(ZSNetworkState.error(e))
                }
                }

                is Failure -> {
                    // Recorded before the error is posted, so an observer that reacts to the error
                    // can already read isRestricted.
                    restricted = templateResult.e.errorCode == 25 || templateResult.e.errorCode == 5001
                    mainState.postValue(ZSNetworkState.error(templateResult.e))
                }
            }

            application.zssdk.getUserProfileDetails(userProfileListener)
        }
    }

    // Prefills the sender's profile values and keeps one field per label
    private fun collectFields(
        fields: List<DomainAction>
    ) {
        // Example: two actions that each have a field labelled "Company" yield one field, the
        // first one met, with fieldValue set to company; the second is dropped.
        val list = mutableListOf<DomainField>()
        fields.forEach { recipient ->

            recipient.fields.forEach {
                // Only the copy carries the prefilled value; the field held in templateDetails is
                // not changed here.
                var copy = it
                when (it.toDocumentFieldType()) {
                    DocumentFieldType.NAME -> {
                        copy = copy.copy(fieldValue = name)
                    }

                    DocumentFieldType.EMAIL -> {
                        copy = copy.copy(fieldValue = email)
                    }

                    DocumentFieldType.JOBTITLE -> {
                        copy = copy.copy(fieldValue = jobTitle)
                    }

                    DocumentFieldType.COMPANY -> {
                        copy = copy.copy(fieldValue = company)
                    }

                    else -> {}
                }
                // The label check runs for every field type, so fields of different types that
                // share a label also collapse into the first one.
                if (fieldLabels.contains(it.fieldLabel).not()) {
                    fieldLabels.add((it.fieldLabel.orEmptyString()))
                    list.add(copy)
                }
            }
        }
        this.fields = list
    }

    private fun collectRecipients() {

        // Flag signing actions that have no fields
        templateDetails?.actions?.forEach {
            val actionType = it.actionType

            // Sign, in-person sign, witness sign and witness count as signing actions. View,
            // approver and manage actions without fields are not flagged.
            val signingActionTypes: List<String> = listOf(
                ActionType.SIGN.type,
                ActionType.INPERSONSIGN.type,
                ActionType.WITNESSSIGN.type,
                ActionType.WITNESS.type
            )

            if (it.fields.isEmpty() && signingActionTypes.contains(actionType)) {
                hasEmptyActions = true
            }
        }

        // Recipients come from the template's actions; with no template or no actions the list is
        // empty.
        recipients = templateDetails
            ?.actions
            ?.asRecipientDetailsModel() ?: emptyList()
    }

    /**
     * The field must exist in fields, or the !! throws. A default-value edit sets both
     * defaultValue and fieldValue to the new text, while a plain edit leaves defaultValue alone.
     * updateField then puts the copy back at the same position.
     */
    fun updateFieldValue(fieldId: String, newValue: String, isDefaultValue: Boolean) {
        var field = fields.lastOrNull { it.fieldId == fieldId }!!
        if (isDefaultValue) {
            field = field.copy(defaultValue = newValue, fieldValue = newValue)
        } else {
            field = field.copy(fieldValue = newValue)
        }
        updateField(field, fieldId)
    }

    /**
     * Sets one named entry in a field's map of values and creates the map when the field has none,
     * e.g. fieldName "opt1" set to true. validateAndSend reads this map for checkbox groups before
     * it falls back to each sub field's default.
     */
    fun updateFieldMapValue(fieldId: String, fieldName: String, newValue: Boolean) {
        val field = fields.lastOrNull {
            it.fieldId == fieldId
        }!!
        val fieldValues = field.fieldValues ?: hashMapOf()
        fieldValues[fieldName] = newValue
        val copy = field.copy(fieldValues = fieldValues)
        updateField(copy, fieldId)
    }

    /**
     * Uses indexOfLast to match the lastOrNull lookup in its callers. Removing and then inserting
     * at that index keeps the field order, and a new list is assigned instead of editing the old
     * one.
     */
    private fun updateField(field: DomainField, fieldId: String) {
        val index = fields.indexOfLast { it.fieldId == fieldId }
        val list = fields.toMutableList()
        list.removeAt(index)
        list.add(index, field)
        fields = list.toList()
    }

    /**
     * Every argument defaults to null, so a caller passes only what changed. The callbacks post
     * their results to profileState, which keeps this working whatever thread the SDK calls back
     * on.
     */
    fun updateProfile(
        company: String? = null,
        jobTitle: String? = null,
        initial: Bitmap? = null,
        signature: Bitmap? = null,
        stamp: Bitmap? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            application.zssdk.updateProfileDetails(
                company = company,
                jobTitle = jobTitle,
                initialBitmap = initial,
                signatureBitmap = signature,
                stampBitmap = stamp,
                callback = object : ResponseCallback<String> {
                    override fun onInitiate(loadingMessage: String?) {
                        profileState.postValue(ZSNetworkState.LOADING)
                    }

                    override fun onSuccess(message: String, response: String?) {
                        profileState.postValue(ZSNetworkState.success(message))

                    }

                    override fun onFailure(exception: ZSSDKFailureException) {
                        profileState.postValue(
                            ZSNetworkState.error(ErrorMapper.map(exception))
                        )
                    }

                })

        }
    }

    /**
     * Asks the server to construct this template's signature and initial fields, sending
     * signatureName as the reason. On success it also saves the bitmaps to the user's profile
     * through updateProfile, which reports separately on profileState.
     */
    fun buildField(
        initial: Bitmap? = null,
        signature: Bitmap? = null,
        signatureName: String? = null
    ) {
        // Stored before the network check so submitLordeTro still sends it after an offline
        // attempt.
        this.signatureName = signatureName
        if (!isNetworkConnected()) {
            fieldState.value = ZSNetworkState.NO_INTERNET
            return
        }
        fieldState.value = ZSNetworkState.loading(
            application.getString(IntResourceIds.constructingFields), "api_construct_field")
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.constructField(templateId, signature = signature, initial = initial, reason = signatureName)) {
                is Success -> {
                    fieldState.postValue(
                        ZSNetworkState.success(
                            response.message, "api_construct_field", response.data
                        )
                    )
                    updateProfile(initial = initial, signature = signature)
                }

                is Failure -> {
                    fieldState.postValue(ZSNetworkState.error(response.e, "api_construct_field"))
                }
            }
        }
    }

    /**
     * True only for a signing-group recipient whose group is missing or has an empty name; any
     * other recipient gives false.
     */
    private fun hasBlankSigningGroupName(recipient: RecipientDetails): Boolean {
        if (recipient.isSigningGroup) {
            return (recipient.signingGroup == null || recipient.signingGroup?.signingGroupName.isNullOrEmpty())
        }

        return false
    }

    private fun getRecipientLabelToShowInErrorMessages(recipient: RecipientDetails): String {
        return if(recipient.recipientName.isNullOrEmpty()) {
            recipient.recipientEmail.orEmptyString()
        } else if(recipient.recipientEmail.isNullOrEmpty()) {
            recipient.recipientName.orEmptyString()
        } else {
            "${recipient.recipientEmail} (${recipient.recipientName})"
        }
    }

    /**
     * Only witness-sign and manage recipients have their sub actions laid out by
     * flattenRecipients.
     */
    private fun isSubActionApplicable(action: RecipientDetails): Boolean {
        return action.actionType == RecipientActionType.WITNESSSIGN ||
                action.actionType == RecipientActionType.MANAGE
    }

    /**
     * Finds the parent through actionIdOfWitnessFor. It then replaces the sub action at
     * witnessOrder, or appends when witnessOrder is -1. Example: for a parent with witnesses [W0,
     * W1], an edit with witnessOrder 1 replaces W1 and a new entry with -1 becomes the third.
     * witnessOrder must be a valid index in the parent's sub actions, since the indexed set throws
     * otherwise.
     */
    fun updateSubActions(recipientDetails: RecipientDetails) {
        val multiActionParentIndex = indexOfWitnessParent(recipientDetails)
        val list = recipients.toMutableList()
        val multiAction = list[multiActionParentIndex]

        val subActions = multiAction.subActions?.toMutableList() ?: mutableListOf()

        if (recipientDetails.witnessOrder != -1) {
            subActions[recipientDetails.witnessOrder] = recipientDetails
        } else {
             subActions.add(recipientDetails)
        }
        list[multiActionParentIndex].subActions = subActions
        recipients = list
    }

    /**
     * index counts positions in the flattened list, where sub actions follow their parent. After
     * the swap, sub actions are filtered out so recipients again holds only top-level entries.
     * Example: [A with W0, W1; B] flattens to [A, W0, W1, B], so index 3 replaces B.
     */
    fun replaceRecipient(index: Int, newRecipientDetails: RecipientDetails) {
        val list = recipients.flattenRecipients().toMutableList()
        list.removeAt(index)
        list.add(index, newRecipientDetails)
        recipients = list.withoutSubActions()
    }

    private fun List<RecipientDetails>.withoutSubActions(): List<RecipientDetails> {
        return filter { !it.isSubAction }
    }

    /**
     * Builds the list the screen shows: each top-level recipient followed by its sub actions.
     * Along the way it sets each sub action's witnessOrder to its position and hasNextWitness to
     * whether another one follows. Example: three witnesses get orders 0, 1, 2 and hasNextWitness
     * true, true, false. Entries marked isSubAction are never added on their own, only through a
     * parent.
     */
    fun List<RecipientDetails>.flattenRecipients(): List<RecipientDetails> {
        val temp = mutableListOf<RecipientDetails>()

        forEach { recipient ->
            if (!recipient.isSubAction) {
                temp.add(recipient)
            }

            if (isSubActionApplicable(recipient)) {
                if (recipient.subActions.isNullOrEmpty().not()) {
                    recipient.subActions?.forEachIndexed { index, action ->
                        action.witnessOrder = index
                        action.hasNextWitness =
                            index < (recipient.subActions?.size.orDefaultInt() - 1)
                        temp.add(action)
                    }
                }
            }
        }
        return temp
    }

    /**
     * The parent must be in recipients, because first() throws NoSuchElementException when no
     * recipient has that action id.
     */
    private fun indexOfWitnessParent(action: RecipientDetails): Int {
        val recipients = recipients

        val recipient = recipients
            .filter {
                it.actionId == action.actionIdOfWitnessFor
            }
            .first()

        return recipients.indexOf(recipient)
            .orDefaultInteger(-1)
    }

    /**
     * Checks recipients and then fields, in list order, and returns the first problem as (message,
     * false). Only when everything passes does it collect the field values by type and start
     * submitLordeTro. It returns ("", true) before the send finishes, and sendState reports the
     * outcome. isContinue only picks the apiName that sendState reports on success.
     */
    fun validateAndSend(
        isContinue: Boolean
    ): Pair<String, Boolean> {
        // Values are keyed by field label, except checkBoxGroup, which is keyed by field name.
        val text = mutableMapOf<String, String>()
        val checkBox = mutableMapOf<String, Boolean>()
        val customDate = mutableMapOf<String, String>()
        val radioButtons = mutableMapOf<String, String>()
        val checkBoxGroup = mutableMapOf<String, List<String>>()

        // Recipient blank email / name and actions check, frame error message


        hasMissingRecipient = false

        val recipients = recipients

        // checkRecipient and signing-group errors return at once. A missing name or email only
        // sets hasMissingRecipient, so a specific error on a later recipient still wins over the
        // generic message.
        recipients
            .forEach { recipient ->
                val check = checkRecipient(recipient, recipients)
                val isCorrect = check.second
                if (isCorrect.not()) {
                    return Pair(check.first, false)
                }
                when (recipient.actionType) {
                    RecipientActionType.SIGN,
                    RecipientActionType.VIEW,
                    RecipientActionType.APPROVER,
                    RecipientActionType.WITNESSSIGN,
                    RecipientActionType.MANAGE -> {
                        if (recipient.isSigningGroup) {
                            val isEmpty = hasBlankSigningGroupName(recipient)
                            if (isEmpty) {
                                return Pair(application.getString(IntResourceIds.signingGroupNameMissing), false)
                            }
                        } else {
                            if (recipient.recipientName.isNullOrEmpty() || recipient.recipientEmail.isNullOrEmpty()) {
                                hasMissingRecipient = true
                            } else {
                                if (hasBlankSigningGroupName(recipient)) {
                                    return Pair(application.getString(IntResourceIds.signingGroupNameMissing), false)
                                }
                            }
                        }

                    }

                    RecipientActionType.INPERSONSIGN -> {
                        // In-person signing needs the in-person name and email as well as the host
                        // recipient's name.
                        if (recipient.inPersonName.isNullOrEmpty() || recipient.inPersonEmail.isNullOrEmpty() || recipient.recipientName.isNullOrEmpty()) {
                            hasMissingRecipient = true
                        }
                    }

                    RecipientActionType.WITNESS -> Unit
                }
            }

        if (hasMissingRecipient) {
            return Pair(application.getString(ResIdsPrimary.recipientDetailsMissing), false)
        }

        // Fields validation, frame error message
        fields.forEach {
            // Fields are checked in list order, so the first mandatory field that fails names the
            // message.
            when (it.toDocumentFieldType()) {
                DocumentFieldType.NAME, DocumentFieldType.EMAIL, DocumentFieldType.TEXTFIELD,
                DocumentFieldType.DROPDOWN -> {
                    if (it.isMandatory && it.fieldValue.isNullOrEmpty())
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                    else
                        text[it.fieldLabel.orEmptyString()] = it.fieldValue.orEmptyString()
                }
                DocumentFieldType.SIGNATURE -> {
                    // This check only applies when visible signing is on; with it off, a mandatory
                    // signature field passes without a bitmap.
                    if (it.isMandatory && userSettings.visibleSignEnabled && this@LordeTroViewModel.signatureBitmap == null)
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                }

                DocumentFieldType.INITIAL -> {
                    if (it.isMandatory && userSettings.visibleSignEnabled && this@LordeTroViewModel.initialBitmap == null)
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                }

                DocumentFieldType.COMPANY, DocumentFieldType.JOBTITLE -> {
                    if (it.isMandatory && it.fieldValue.isNullOrEmpty())
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )

                    // Company and job title are also saved to the profile when the profile has
                    // none and the field has a value. That update starts here even if a later
                    // field then fails the checks.
                    when (it.toDocumentFieldType()) {
                        DocumentFieldType.COMPANY -> {
                            if (userLiveData.value?.userProfile?.company.isNullOrEmpty()) {
                                if (!it.fieldValue.isNullOrEmpty())
                                    updateProfile(
                                        company = it.fieldValue
                                    )

                            }

                        }

                        DocumentFieldType.JOBTITLE -> {
                            if (userLiveData.value?.userProfile?.jobTitle.isNullOrEmpty()) {
                                if (!it.fieldValue.isNullOrEmpty())
                                    this@LordeTroViewModel.updateProfile(
                                        jobTitle = it.fieldValue
                                    )

                            }
                        }

                        else -> Unit
                    }

                    text[it.fieldLabel.orEmptyString()] = it.fieldValue.orEmptyString()
                }

                DocumentFieldType.RADIOGROUP -> {
                    if (it.isMandatory && it.fieldValue.isNullOrEmpty())
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                    else
                        radioButtons[it.fieldLabel.orEmptyString()] = it.fieldValue.orEmptyString()
                }

                DocumentFieldType.CUSTOMDATE -> {
                    if (it.isMandatory && it.fieldValue.isNullOrEmpty())
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                    else
                        customDate[it.fieldLabel.orEmptyString()] = it.fieldValue.orEmptyString()
                }

                DocumentFieldType.CHECKBOX -> {
                    // Plain checkboxes are read from defaultValue through toBoolean, so only
                    // "true", in any letter case, counts as checked.
                    if (it.isMandatory && it.defaultValue?.toBoolean() != true)
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                    else
                        checkBox[it.fieldLabel.orEmptyString()] =
                            it.defaultValue?.toBoolean() == true
                }

                DocumentFieldType.CHECKBOX_GROUP -> {
                    // A sub field is selected by its entry in fieldValues when there is one,
                    // otherwise by its own defaultValue. Example: fieldValues {a: false} with sub
                    // field a defaulting to true leaves a out.
                    if (it.isMandatory && !FieldUtils.isCheckboxGroupValid(it))
                        return Pair(
                            application.getString(ResIdsPrimary.mandatoryFieldMissing, it.fieldLabel),
                            false
                        )
                    else
                        checkBoxGroup[it.fieldName] =
                            it.subFields
                                .filter { field ->
                                    it.fieldValues?.get(field.subFieldName) ?: (field.defaultValue == true)
                                }.mapNotNull { field -> field.subFieldName }
                }

                else -> Unit
            }
        }
        submitLordeTro(
            text = text,
            checkbox = checkBox,
            date = customDate,
            radioGroup = radioButtons,
            checkboxGroup = checkBoxGroup,
            callback = if (isContinue) "api_create_quick_send_template" else "api_quick_send_template",
        )
        return Pair("", true)
    }

    /**
     * Runs in viewModelScope on its default main dispatcher. It turns the collected values and the
     * screen's settings into one request, serializes it to JSON and hands it to the repository.
     */
    private fun submitLordeTro(
        text: Map<String, String>,
        checkbox: Map<String, Boolean>,
        date: Map<String, String>,
        radioGroup: Map<String, String>,
        checkboxGroup: Map<String, List<String>>,
        callback: String,
    ) {
        viewModelScope.launch {
            sendState.postValue(ZSNetworkState.loading())

            // A blank selected id also becomes null through blankToNull, and the request then
            // carries no folder.
            var folderId: String? = null
            val selectedFolderId = folderState.value?.folderId
            if(folderState.value?.folderId !="none" && selectedFolderId!=null){
                folderId = selectedFolderId.blankToNull()
            }


            // Combines the collected field values with the recipients, document title, template
            // name and visible-sign settings into a single request object.
            val domainRequest = NetworkCreateDocument.createNetworkRequest(
                textDataJson = text,
                booleanDataJson = checkbox,
                dateDataJson = date,
                radioDataJson = radioGroup,
                checkboxGroupJson = checkboxGroup,
                recipients = recipients,
                notes = documentTitle,
                templateName = templateName,
                visibleSignEnabled = userSettings.visibleSignEnabled,
                visibleSignReason = signatureName,
                folderId = folderId
            )

            val serializedDomainRequest = gson.toJson(domainRequest)

            when (
                val request =
                    repository.sendTemplateWithSchedule(templateId, isSaveAsTemplate, serializedDomainRequest, DomainScheduledData(
                        scheduledTime = scheduledTime
                    ))) {
                is Success -> {
                    // The result is cast to DomainRequest, so observers receive the created
                    // request.
                    sendState.postValue(
                        ZSNetworkState.success(
                            request.message, callback,
                            request.data as DomainRequest?
                        )
                    )
                }

                is Failure -> {
                    // The schedule is cleared on failure, so a retry is sent without one unless it
                    // is set again.
                    scheduledTime = null
                    scheduledDate = null
                    sendState.postValue(ZSNetworkState.error(request.e))
                }
            }
        }
    }
}
