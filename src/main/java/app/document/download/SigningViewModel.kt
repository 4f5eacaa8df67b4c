/*
 * A ViewModel with two jobs. The first is to start signing, one-time-password, payment, QR and
 * profile requests on the IO dispatcher and report each one through a single NetworkStateLiveData:
 * NO_INTERNET and loading are set synchronously, and success or error is posted later, tagged with
 * an apiName string that observers use to tell calls apart. The second is a local rule engine that
 * recomputes Formula fields and visibility criteria across a field list, writing results straight
 * into the DomainField objects. Three structures are threaded through that recursion and shared by
 * it: executedVisibility records which fields have had visibility applied, formulaValues caches
 * computed formula results by fieldId, and changedFieldPosIds collects the fieldPosId of every
 * field whose text or visibility changed.
 */
package app.document.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.editor.MatchMode
import app.editor.FieldUtils
import app.editor.resolveFieldValue
import app.editor.ComparisonOperator
import app.editor.FieldAction
import app.resources.IntResourceIds
import app.screen.NetworkStateLiveData
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.isNetworkConnected
import com.zoho.sign.sdk.extension.nullToEmpty
import com.zoho.sign.sdk.network.Failure
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.Success
import com.zoho.sign.sdk.network.domainmodel.DateFormulaField
import com.zoho.sign.sdk.network.domainmodel.DomainBinaryExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCallExpression
import com.zoho.sign.sdk.network.domainmodel.DomainCondition
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainFormulaRules
import com.zoho.sign.sdk.network.domainmodel.DomainIdentifier
import com.zoho.sign.sdk.network.domainmodel.DomainLiteral
import com.zoho.sign.sdk.util.SignSdkUtil
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.Period
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The request methods read ids, recipients and bitmaps from dataHolder inside the coroutine, so
 * they use the values present when the IO block runs. updateCompanyName and updateJobTitle write
 * back into it.
 */
class SigningViewModel(private val dataHolder: SignViewModel) : ViewModel() {

    private val repository = ZSSDK.getInstance().zssdkRepository
    /**
     * One LiveData instance carries the state of every request, so concurrent calls overwrite each
     * other's loading, success and error states, and only the apiName tag distinguishes them.
     */
    private val networkStateLiveData = NetworkStateLiveData()
    private val resources = SignSdkUtil.getInstance()

    /**
     * Goes through Double.toString and BigDecimal with two decimals, rounding HALF_UP and dropping
     * trailing zeros. For example, 2.345 becomes "2.35", 10.0 becomes "10" because toPlainString
     * avoids "1E+1", and null becomes "0".
     */
    private fun formatAmount(data: Double?) =
        data?.toString()?.let { it.toBigDecimal().setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() } ?: "0"

    /**
     * Every request method follows the same sequence. Without a connection it sets NO_INTERNET and
     * returns. Otherwise it sets loading with setValue on the calling (main) thread, then does the
     * repository work on IO and publishes the result with postValue, since setValue may not be
     * called off the main thread.
     */
    fun fetchAndPostResult(id: Int, loadingMessage: String, apiName: String = "api_cloud_provider_otp") {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.fetchCloudProviderSettings(id)) {
                is Success -> {
                    getNetworkState().postValue(
                        NetworkState.success(result.message.nullToEmpty(), apiName, result.data)
                    )
                }
                is Failure -> {
                    getNetworkState().postValue(NetworkState.error(result.e, apiName))
                }
            }
        }
    }

    /**
     * Prepares the inputs of one formula. For each associated label it takes the first field with
     * that label, applies its visibility so the hidden or disabled state is current, and records a
     * value. Hidden or disabled fields give 0, Formula fields give their computed value, and other
     * fields give textValue, with 0 when that is missing. Labels with no matching field get no
     * entry.
     */
    private fun buildAssociatedFieldValues(
        formulaField: DomainField,
        executedVisibility: MutableMap<String, Boolean>,
        formulaValues: MutableMap<String, Any?>,
        changedFieldPosIds: MutableSet<Int>,
        fields: List<DomainField?>
    ): Map<String, Any?> {
        val values = mutableMapOf<String, Any?>()

        // return@forEach skips to the next label, acting as a continue.
        formulaField.associatedFields.forEach { label ->
            val associatedField = fields.firstOrNull { it?.fieldLabel == label }
            if (associatedField != null) {
                applyVisibilityCriteria(associatedField, executedVisibility, formulaValues, changedFieldPosIds, fields)
                if (associatedField.isHiddenOrDisabled()) {
                    values[label] = 0
                    return@forEach
                }
                // Nested formulas are evaluated first, so a formula that depends on another sees
                // that formula's fresh result in formulaValues.
                val value: Any? = if (associatedField.fieldTypeName == "Formula") {
                    evaluateFormula(associatedField, formulaValues, executedVisibility, changedFieldPosIds, fields)
                    formulaValues[associatedField.fieldId]
                } else {
                    associatedField.textValue ?: 0
                }
                values[label] = value ?: 0
            }
        }
        return values
    }

    /**
     * Sends actionId as the row id, together with requestId and the payment field id from
     * dataHolder.paymentDetails; on success the posted state carries result.data.
     */
    fun loadFieldData(loadingMessage: String, apiName: String = "api_initiate_payment") {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val rowId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()
            val fieldId = dataHolder.paymentDetails.fieldId
            when (val result = repository.initiatePayment(rowId, requestId, fieldId)) {
                is Success -> {
                    getNetworkState().postValue(NetworkState.success(result.message, apiName, result.data))
                }
                is Failure -> {
                    getNetworkState().postValue(NetworkState.error(result.e, apiName))
                }
            }
        }
    }

    /**
     * Needs only requestId, whereas regenerateOblavoQrCode also sends actionId to a different
     * repository call.
     */
    fun regenerateOblavoQrCodeById() {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }

        // Uses the same tag as regenerateOblavoQrCode, so observers cannot tell which of the two
        // finished.
        networkStateLiveData.value = NetworkState.loading(
            SignSdkUtil.getInstance().getStringResource(IntResourceIds.regenerateQrCodeLoadingMessage),
            "regen_oblavo_qr_code"
        )
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = dataHolder.requestId.nullToEmpty()
            when (val result = repository.regenerateOblavoQr(requestId)) {
                is Success -> {
                    getNetworkState().postValue(
                        NetworkState.success(result.message, "regen_oblavo_qr_code", result.data)
                    )
                }

                is Failure -> {
                    getNetworkState().postValue(
                        NetworkState.error(result.e, "regen_oblavo_qr_code")
                    )
                }
            }
        }
    }

    /**
     * All requests publish to this same instance, so observers should filter on the apiName tag of
     * each NetworkState.
     */
    fun getNetworkState(): NetworkStateLiveData = networkStateLiveData

    /**
     * Shows the shared regenerate-QR loading string rather than a caller-supplied message.
     */
    fun regenerateOblavoQrCode() {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(
            SignSdkUtil.getInstance().getStringResource(IntResourceIds.regenerateQrCodeLoadingMessage),
            "regen_oblavo_qr_code"
        )
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = dataHolder.requestId.nullToEmpty()
            val actionId = dataHolder.actionId.nullToEmpty()

            when (val result = repository.fetchEmudhraData(requestId, actionId)) {
                is Success -> {
                    getNetworkState().postValue(
                        NetworkState.success(result.message, "regen_oblavo_qr_code", result.data)
                    )
                }

                is Failure -> {
                    getNetworkState().postValue(
                        NetworkState.error(result.e, "regen_oblavo_qr_code")
                    )
                }
            }
        }
    }

    /**
     * The plain signature, initials and stamp bitmaps are sent without the template check that the
     * other signing methods apply.
     */
    fun sendSigningRequest(loadingMessage: String, cloudProviderId: Int, apiName: String) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()
            val recipients = dataHolder.recipients
            val signatureBmp = dataHolder.signatureBitmap
            val initialsBmp = dataHolder.initialsBitmap
            val stampBmp = dataHolder.stampBitmap

            when (val result = repository.signWithEmudhra(actionId, requestId, recipients, cloudProviderId, signatureBmp, initialsBmp, stampBmp)) {
                is Success -> {
                    getNetworkState().postValue(NetworkState.success(result.message, apiName, result.data))
                }
                is Failure -> {
                    getNetworkState().postValue(NetworkState.error(result.e, apiName))
                }
            }
        }
    }

    /**
     * Integers parse directly; decimals are truncated toward zero. For example, "12" gives 12,
     * "12.9" gives 12, "-2.5" gives -2, and both "abc" and null give null.
     */
    fun toIntegerOrNull(str: String?): Int? = str?.toIntOrNull() ?: str?.toDoubleOrNull()?.toInt()

     /**
      * Re-evaluates each Formula field in the same document that lists sourceField's label among
      * its associated fields. Any formula whose value is already cached in formulaValues is
      * skipped by evaluateFormula.
      */
     private fun updateDependentFormulas(
        sourceField: DomainField,
        executedVisibility: MutableMap<String, Boolean>,
        formulaValues: MutableMap<String, Any?>,
        changedFieldPosIds: MutableSet<Int>,
        fields: List<DomainField?>
    ) {
        val docId = sourceField.documentId
        val sourceLabel = sourceField.fieldLabel
        val dependentFormulas = fields.filter {
            it != null && it.documentId == docId && it.fieldTypeName == "Formula" && it.associatedFields.contains(sourceLabel)
        }
        dependentFormulas.forEach { formulaField ->
            if (formulaField != null) {
                evaluateFormula(formulaField, formulaValues, executedVisibility, changedFieldPosIds, fields)
            }
        }
    }

    /**
     * Snapshots the request, user date format, recipients, field map, page positions and bitmaps,
     * then submits them with the optional OTP and transactionId. The success state carries only
     * the message, with no result data.
     */
    fun sendSignedDocument(loadingMessage: String, apiName: String, nameFormatList: List<String>, cloudProviderId: Int = -1, otp: String? = null, transactionId: String? = null) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = dataHolder.requestId.nullToEmpty()
            val requestName = dataHolder.documentDetails?.requestName.nullToEmpty()
            val isSelfSign = dataHolder.isSelfSign
            val dateFormat = FieldUtils.getDateFormatOrDefault(dataHolder.currentUser?.userProfile?.dateFormat)
            val recipients = dataHolder.recipients
            val fieldTypeMap = dataHolder.fieldTypeIdMap
            val pagePositions = dataHolder.pagePositionList

            // Template-based requests send the visible signature and initials bitmaps here. The
            // plain bitmaps are still passed further down as the original ones.
            val signatureBmp = if (dataHolder.isFromTemplate) dataHolder.visibleSignatureBitmap else dataHolder.signatureBitmap
            val initialsBmp = if (dataHolder.isFromTemplate) dataHolder.visibleInitialBitmap else dataHolder.initialsBitmap
            val stampBmp = dataHolder.stampBitmap
            val isRequestSigned = dataHolder.isRequestSigned
            val reason = dataHolder.reason
            val isVisibleSign = dataHolder.isVisibleSignReasonAllowed()
            val isFromTemplate = dataHolder.isFromTemplate

            // These always come from signatureBitmap and initialsBitmap, whatever isFromTemplate
            // says.
            val originalSignBmp = dataHolder.signatureBitmap
            val originalInitialsBmp = dataHolder.initialsBitmap

            when (val result = repository.submitEmudhraSigning(
                requestId, requestName, isSelfSign, dateFormat, recipients, fieldTypeMap, pagePositions, signatureBmp, initialsBmp,
                stampBmp, isRequestSigned, nameFormatList, cloudProviderId, otp, transactionId, reason, isVisibleSign, isFromTemplate, originalSignBmp, originalInitialsBmp
            )) {
                is Success -> {
                    getNetworkState().postValue(NetworkState.success(result.message, apiName))
                }
                is Failure -> {
                    getNetworkState().postValue(NetworkState.error(result.e, apiName))
                }
            }
        }
    }

    /**
     * cloudProviderId has no default here, unlike sendSignedDocument where it defaults to -1.
     */
    fun sendDocument(loadingMessage: String, apiName: String, nameFormatList: List<String>, cloudProviderId: Int) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = dataHolder.requestId.nullToEmpty()
            val requestName = dataHolder.documentDetails?.requestName.nullToEmpty()
            val isSelfSign = dataHolder.isSelfSign
            val dateFormat = FieldUtils.getDateFormatOrDefault(dataHolder.currentUser?.userProfile?.dateFormat)
            val recipients = dataHolder.recipients
            val fieldTypeMap = dataHolder.fieldTypeIdMap
            val pagePositions = dataHolder.pagePositionList

            val signatureBmp = if (dataHolder.isFromTemplate) dataHolder.visibleSignatureBitmap else dataHolder.signatureBitmap
            val initialsBmp = if (dataHolder.isFromTemplate) dataHolder.visibleInitialBitmap else dataHolder.initialsBitmap
            val stampBmp = dataHolder.stampBitmap
            val isRequestSigned = dataHolder.isRequestSigned
            val reason = dataHolder.reason
            val isVisibleSign = dataHolder.isVisibleSignReasonAllowed()
            val isFromTemplate = dataHolder.isFromTemplate

            val originalSignBmp = dataHolder.signatureBitmap
            val originalInitialsBmp = dataHolder.initialsBitmap

            // Same submission as sendSignedDocument with otp and transactionId fixed to null.
            // Success carries result.data.
            when (val result = repository.submitEmudhraSigning(
                requestId, requestName, isSelfSign, dateFormat, recipients, fieldTypeMap, pagePositions, signatureBmp, initialsBmp,
                stampBmp, isRequestSigned, nameFormatList, cloudProviderId, null, null, reason, isVisibleSign, isFromTemplate, originalSignBmp, originalInitialsBmp
            )) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, apiName, result.data))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, apiName))
            }
        }
    }

    /**
     * cloudProviderId -1 and a null otp and transactionId are passed through unchanged when
     * callers omit them; success carries only the message.
     */
    fun submitSigningDocument(loadingMessage: String, cloudProviderId: Int = -1, otp: String? = null, transactionId: String? = null, apiName: String = "guest_signing_document") {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(loadingMessage, apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()
            val recipients = dataHolder.recipients
            val signatureBmp = if (dataHolder.isFromTemplate) dataHolder.visibleSignatureBitmap else dataHolder.signatureBitmap
            val initialsBmp = if (dataHolder.isFromTemplate) dataHolder.visibleInitialBitmap else dataHolder.initialsBitmap
            val stampBmp = dataHolder.stampBitmap

            val result = repository.submitSignature(
                actionId, requestId, recipients, signatureBmp, initialsBmp, stampBmp, cloudProviderId, otp, transactionId
            )

            when (result) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, apiName))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, apiName))
            }
        }
    }

    /**
     * Adds the host's email to the signing call and reports under the fixed tag
     * in_person_signing_document.
     */
    fun startInPersonSigning(loadingMessage: String) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        val from = "in_person_signing_document"
        networkStateLiveData.value = NetworkState.loading(loadingMessage, from)
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()
            val recipients = dataHolder.recipients
            val emailId = dataHolder.hostEmail.nullToEmpty()
            val signatureBmp = if (dataHolder.isFromTemplate) dataHolder.visibleSignatureBitmap else dataHolder.signatureBitmap
            val initialsBmp = if (dataHolder.isFromTemplate) dataHolder.visibleInitialBitmap else dataHolder.initialsBitmap
            val stampBmp = dataHolder.stampBitmap

            when (val result = repository.signDocument(actionId, requestId, recipients, emailId, signatureBmp, initialsBmp, stampBmp)) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, from))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, from))
            }
        }
    }

    /**
     * Because evaluateFormula computes only when formulaValues has no value for a field, callers
     * that reuse a map across calls will not see formulas recalculated until those entries are
     * cleared or a new map is used.
     */
    fun refreshFieldDependencies(
        field: DomainField,
        executedVisibilityCriteria: MutableMap<String, Boolean>,
        formulaValues: MutableMap<String, Any?>,
        changedFields: MutableSet<Int>,
        fieldList: List<DomainField?>
    ) {
        refreshDependentFields(field, executedVisibilityCriteria, formulaValues, changedFields, fieldList)
    }

    /**
     * The company name is always stored in dataHolder. For a non-host signer it is also copied
     * into the current user's profile and, when the repository's current user has a non-empty
     * zuid, sent to the server.
     */
    fun updateCompanyName(inputFieldValue: String) {
        dataHolder.companyName = inputFieldValue
        if (!dataHolder.isHost) {
            val user = dataHolder.currentUser
            user?.userProfile?.company = inputFieldValue
            dataHolder.currentUser = user
            // updateProfile then sends dataHolder.companyName, because the company flag selects
            // that source.
            if (repository.getCurrentUser()?.zuid.orEmpty().isNotEmpty()) updateProfile(company = true)
        }
    }

    fun updateJobTitle(inputFieldValue: String) {
        dataHolder.jobTitle = inputFieldValue
        if (!dataHolder.isHost) {
            val user = dataHolder.currentUser
            user?.userProfile?.jobTitle = inputFieldValue
            dataHolder.currentUser = user
            if (repository.getCurrentUser()?.zuid.orEmpty().isNotEmpty()) updateProfile(jobTitle = true)
        }
    }

    /**
     * Each flag chooses whether a value is sent. An unset company or job title falls back to the
     * value in the current profile, while an unset signature, initials or stamp goes as null.
     * Loading uses the untagged LOADING state, and the result is posted under profileUpdate.
     */
    fun updateProfile(company: Boolean = false, jobTitle: Boolean = false, signature: Boolean = false, initials: Boolean = false, stamp: Boolean = false) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.LOADING
        viewModelScope.launch(Dispatchers.IO) {
            val companyName = if (company) dataHolder.companyName else dataHolder.currentUser?.userProfile?.company
            val jobTitleName = if (jobTitle) dataHolder.jobTitle else dataHolder.currentUser?.userProfile?.jobTitle
            // With the signature flag set, templates send the visible signature bitmap and other
            // requests send the plain one; without the flag the value is null. The initials line
            // below follows the same rule.
            val signatureBmp = if (signature) if (dataHolder.isFromTemplate) dataHolder.visibleSignatureBitmap else dataHolder.signatureBitmap else null
            val initialsBmp = if (initials) if (dataHolder.isFromTemplate) dataHolder.visibleInitialBitmap else dataHolder.initialsBitmap else null
            val stampBmp = if (stamp) dataHolder.stampBitmap else null

            val result = repository.updateUserProfile(companyName, jobTitleName, null, null, signatureBmp, initialsBmp, stampBmp)
            when (result) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, "profileUpdate"))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, "profileUpdate"))
            }
        }
    }

    /**
     * Sets no loading state and posts no result, so observers see only NO_INTERNET from this
     * method; the fetched details are not published here.
     */
    fun refreshDocumentDetails() {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()
            repository.fetchDocumentDetails(actionId, requestId)
        }
    }

    /**
     * Asks fetchActionStatus with the action and request ids and reports only the message, tagged
     * approve_print_and_sign.
     */
    fun approvePrintAndSign(loadingMessage: String) {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        val from = "approve_print_and_sign"
        networkStateLiveData.value = NetworkState.loading(loadingMessage, from)
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()

            when (val result = repository.fetchActionStatus(actionId, requestId)) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, from))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, from))
            }
        }
    }

    /**
     * Recursively evaluates a rule tree. Numbers and text travel as Strings, dates as
     * DateFormulaField, and and/or as Boolean, while literals return their stored value. Numeric
     * operations read their operands with as? String, so any operand that is not a String, such as
     * a date or a Boolean, counts as missing and falls back to its default.
     */
    fun evaluateFormulaRule(rule: DomainFormulaRules, fieldList: List<DomainField?>): Any? {
        return when (rule) {
            is DomainIdentifier -> {
                // An unknown label, or a field judged hidden or disabled, evaluates to "", which
                // numeric consumers then treat as 0.
                val field = fieldList.firstOrNull { it?.fieldLabel == rule.name } ?: return ""
                if (field.isHiddenOrDisabled()) return ""
                when (field.fieldTypeName) {
                    "Formula" -> {
                        // Reads the date and format that computeFormulaValue stored earlier, so a
                        // Formula field behaves as a date only after it has been computed;
                        // otherwise its text is used.
                        val data = field.formulaDateValue
                        val format = field.dateFormat
                        if (data != null && format != null) DateFormulaField(data, format) else field.textValue ?: ""
                    }
                    "Checkbox" -> if (field.isCheckboxTicked) "true" else "false"
                    "Date", "CustomDate" -> {
                        val data = field.dateValue ?: field.textValue
                        if (data.isNullOrEmpty()) ""
                        else {
                            val format = field.dateFormat ?: FieldUtils.getDateFormatOrDefault(dataHolder.currentUser?.userProfile?.dateFormat)
                            val date = try {
                                // applyPattern replaces the constructor pattern, so parsing uses
                                // the field's own format or the user's default format. Text that
                                // does not parse gives "".
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { applyPattern(format) }.parse(data)
                            } catch (e: Exception) {
                                null
                            }
                            if (date != null) DateFormulaField(date, format) else ""
                        }
                    }
                    "Radiogroup" -> field.fieldValue
                    else -> field.textValue ?: ""
                }
            }
            is DomainLiteral -> rule.value

            is DomainCallExpression -> {
                // Function names are matched case-sensitively, except that Abs also accepts abs;
                // any unknown name gives "0".
                when (rule.callee.name) {
                    "Round" -> rule.arguments[0].let { (evaluateFormulaRule(it, fieldList) as? String)?.toDoubleOrNull()?.roundToInt()?.toString() } ?: "0"
                    "Now" -> DateFormulaField(Date(), "dd MMMM yyyy")
                    "Abs", "abs" -> formatAmount((evaluateFormulaRule(rule.arguments[0], fieldList) as? String)?.toDoubleOrNull()?.let { abs(it) })
                    "AddDays" -> {
                        // The first argument has to evaluate to a date, either a date field, a
                        // computed date formula or Now. The count goes through toIntegerOrNull, so
                        // "1.9" adds 1 day and a non-numeric count adds 0. The result keeps the
                        // source date's format.
                        val date = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val add = evaluateFormulaRule(rule.arguments[1], fieldList) as? String
                        val data = date?.dateValue
                        val format = date?.dateFormat
                        if (data != null && format != null) addDays(data, toIntegerOrNull(add) ?: 0, format) else ""
                    }
                    "AddMonths" -> {
                        // Calendar clamps the day of month, so 31 January plus one month lands on
                        // the last day of February.
                        val date = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val add = evaluateFormulaRule(rule.arguments[1], fieldList) as? String
                        val data = date?.dateValue
                        val format = date?.dateFormat
                        if (data != null && format != null) addMonths(data, toIntegerOrNull(add) ?: 0, format) else ""
                    }
                    "AddYears" -> {
                        // Adding one year to 29 February gives 28 February, because Calendar
                        // clamps the day.
                        val date = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val add = evaluateFormulaRule(rule.arguments[1], fieldList) as? String
                        val data = date?.dateValue
                        val format = date?.dateFormat
                        if (data != null && format != null) addYears(data, toIntegerOrNull(add) ?: 0, format) else ""
                    }
                    "DayDiff" -> {
                        // Counts whole calendar days from the first date to the second, so the
                        // result is negative when the end date is earlier.
                        val start = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val end = evaluateFormulaRule(rule.arguments[1], fieldList) as? DateFormulaField
                        val s = start?.dateValue
                        val e = end?.dateValue
                        if (s != null && e != null) daysBetween(s, e).toString() else ""
                    }
                    "MonthDiff" -> {
                        // Counts complete months between the local dates; see monthsBetween.
                        val start = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val end = evaluateFormulaRule(rule.arguments[1], fieldList) as? DateFormulaField
                        val s = start?.dateValue
                        val e = end?.dateValue
                        if (s != null && e != null) monthsBetween(s, e).toString() else ""
                    }
                    "YearDiff" -> {
                        val start = evaluateFormulaRule(rule.arguments[0], fieldList) as? DateFormulaField
                        val end = evaluateFormulaRule(rule.arguments[1], fieldList) as? DateFormulaField
                        val s = start?.dateValue
                        val e = end?.dateValue
                        if (s != null && e != null) yearsBetween(s, e).toString() else ""
                    }
                    "Max" -> formatAmount(rule.arguments.map { (evaluateFormulaRule(it, fieldList) as? String)?.toDoubleOrNull() ?: 0.0 }.maxOrNull())
                    "Min" -> formatAmount(rule.arguments.map { (evaluateFormulaRule(it, fieldList) as? String)?.toDoubleOrNull() ?: 0.0 }.minOrNull())
                    "RoundDown" -> rule.arguments[0].let { (evaluateFormulaRule(it, fieldList) as? String)?.toDoubleOrNull()?.let { d -> Math.floor(d).toLong().toString() } ?: "0" }
                    "RoundUp" -> rule.arguments[0].let { (evaluateFormulaRule(it, fieldList) as? String)?.toDoubleOrNull()?.let { d -> Math.ceil(d).toLong().toString() } ?: "0" }
                    "and" -> rule.arguments.all { evaluateBooleanRule(it, fieldList) }
                    "or" -> rule.arguments.any { evaluateBooleanRule(it, fieldList) }
                    "if" -> if (rule.arguments.size >= 3) {
                        if (evaluateBooleanRule(rule.arguments[0], fieldList)) evaluateFormulaRule(rule.arguments[1], fieldList)
                        else evaluateFormulaRule(rule.arguments[2], fieldList)
                    } else "0"
                    else -> "0"
                }
            }

            is DomainBinaryExpression -> {
                // Operands that are not Strings or not numeric become 0.0, so "5" + "abc" gives
                // "5".
                val leftStr = evaluateFormulaRule(rule.left, fieldList) as? String ?: ""
                val rightStr = evaluateFormulaRule(rule.right, fieldList) as? String ?: ""
                val left = leftStr.toDoubleOrNull() ?: 0.0
                val right = rightStr.toDoubleOrNull() ?: 0.0
                val result: Any = when (rule.operator) {
                    "*" -> left * right
                    "+" -> left + right
                    "-" -> left - right
                    "/" -> if (right != 0.0) left / right else "0"
                    else -> "0"
                }
                if (result is Double) formatAmount(result) else result.toString()
            }
        }
    }

    /**
     * Both dates are moved to local midnight and the difference is rounded rather than truncated.
     * A day that is 23 or 25 hours long because of a daylight-saving change still counts as one;
     * 23 / 24 = 0.958, which rounds to 1.
     */
    fun daysBetween(date1: Date, date2: Date): Int {
        val c1 = Calendar.getInstance().apply { time = date1; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val c2 = Calendar.getInstance().apply { time = date2; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        return ((c2.timeInMillis - c1.timeInMillis).toDouble() / (24 * 60 * 60 * 1000)).roundToInt()
    }

    /**
     * Period.between counts only complete months, so the 15th of one month to the 14th of the next
     * gives 0, and 1 year 2 months gives 14. The result is negative when the end date is earlier.
     */
    fun monthsBetween(date1: Date, date2: Date): Int {
        val period = Period.between(date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        return period.years * 12 + period.months
    }

    /**
     * Only complete years count; a span of 1 year 11 months gives 1.
     */
    fun yearsBetween(date1: Date, date2: Date): Int {
        val period = Period.between(date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        return period.years
    }

    /**
     * Starts from new tracking maps, so every visibility rule and formula is evaluated again. For
     * each non-null field, in list order, it applies the visibility of the fields it triggers and
     * then recomputes the formulas that depend on it. It returns the fieldPosIds whose text or
     * visibility changed, and an empty list gives an empty set.
     */
    fun computeChangedFields(fieldList: List<DomainField?>): Set<Int> {
        if (fieldList.isEmpty()) return emptySet()
        val executedVisibility = mutableMapOf("" to true)
        val formulaValues = mutableMapOf<String, Any?>("" to "")
        val changedFieldPosIds = mutableSetOf<Int>()

        fieldList.forEach { field ->
            if (field != null) {
                updateTriggeredFields(field, executedVisibility, formulaValues, changedFieldPosIds, fieldList)
                refreshFieldDependencies(field, executedVisibility, formulaValues, changedFieldPosIds, fieldList)
            }
        }

        return changedFieldPosIds
    }

    /**
     * Applies visibility to the first field whose id matches each triggered id; ids with no
     * matching field are skipped. Each field is handled once per executedVisibility map.
     */
    fun updateTriggeredFields(field: DomainField, executedVisibilityCriteria: MutableMap<String, Boolean>, formulaValues: MutableMap<String, Any?>, changedFields: MutableSet<Int>, fieldList: List<DomainField?>) {
        val triggered = field.triggeredFieldIds
        if (triggered.isNotEmpty()) {
            triggered.forEach { fid ->
                fieldList.firstOrNull { it?.fieldId == fid }?.let {
                    applyVisibilityCriteria(it, executedVisibilityCriteria, formulaValues, changedFields, fieldList)
                }
            }
        }
    }

    /**
     * Sets loading without a message, and the success state carries result.data.
     */
    fun requestUanatacaOtp(id: Int, apiName: String = "api_get_uanataca_otp") {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(apiName = apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val actionId = dataHolder.actionId.nullToEmpty()
            val requestId = dataHolder.requestId.nullToEmpty()

            when (val result = repository.requestUanatacaOtp(actionId, requestId, id)) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message, apiName, result.data))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, apiName))
            }
        }
    }

    /**
     * By default it shares the api_get_uanataca_otp tag with requestUanatacaOtp, so observers
     * cannot tell the two apart unless callers pass a different apiName.
     */
    fun requestUanatacaCertificate(cloudProviderId: Int, apiName: String = "api_get_uanataca_otp") {
        if (!isNetworkConnected()) {
            networkStateLiveData.value = NetworkState.NO_INTERNET
            return
        }
        networkStateLiveData.value = NetworkState.loading(apiName = apiName)
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = dataHolder.requestId.nullToEmpty()

            when (val result = repository.requestUanatacaCertificate(requestId, cloudProviderId)) {
                is Success -> getNetworkState().postValue(NetworkState.success(result.message.nullToEmpty(), apiName, result.data))
                is Failure -> getNetworkState().postValue(NetworkState.error(result.e, apiName))
            }
        }
    }

    /**
     * Calendar.add rolls over month and year boundaries and keeps the time of day. addMonths and
     * addYears below work the same way for their units.
     */
    private fun addDays(from: Date, add: Int, format: String): DateFormulaField {
        val cal = Calendar.getInstance().apply { time = from }
        cal.add(Calendar.DAY_OF_YEAR, add)
        return DateFormulaField(cal.time, format)
    }

    private fun addMonths(from: Date, add: Int, format: String): DateFormulaField {
        val cal = Calendar.getInstance().apply { time = from }
        cal.add(Calendar.MONTH, add)
        return DateFormulaField(cal.time, format)
    }

    private fun addYears(from: Date, add: Int, format: String): DateFormulaField {
        val cal = Calendar.getInstance().apply { time = from }
        cal.add(Calendar.YEAR, add)
        return DateFormulaField(cal.time, format)
    }

    /**
     * Computes a formula only when formulaValues has no non-null value stored for its fieldId,
     * then passes the change on. Formulas that use this one are re-evaluated, and the fields it
     * triggers have their visibility applied.
     */
    private fun evaluateFormula(formulaField: DomainField, formulaValues: MutableMap<String, Any?>, executedVisibility: MutableMap<String, Boolean>, changedFieldPosIds: MutableSet<Int>, allFields: List<DomainField?>) {
        val id = formulaField.fieldId
        if (formulaValues[id] == null) {
            formulaValues[id] = computeFormulaValue(formulaField, executedVisibility, formulaValues, changedFieldPosIds, allFields)
            updateDependentFormulas(formulaField, executedVisibility, formulaValues, changedFieldPosIds, allFields)
            updateTriggeredFields(formulaField, executedVisibility, formulaValues, changedFieldPosIds, allFields)
        }
    }

    /**
     * Rules are evaluated only after the associated fields have had their visibility and nested
     * formulas brought up to date, because the identifier lookups in evaluateFormulaRule read
     * those field states directly. Without rules it returns 0 and leaves textValue untouched.
     */
    private fun computeFormulaValue(field: DomainField, executedVisibility: MutableMap<String, Boolean>, formulaValues: MutableMap<String, Any?>, changedFieldPosIds: MutableSet<Int>, allFields: List<DomainField?>): Any? {
        val rules = field.formulaRules ?: return 0
        val oldValue = field.textValue

        buildAssociatedFieldValues(field, executedVisibility, formulaValues, changedFieldPosIds, allFields)
        val result = evaluateFormulaRule(rules, allFields)

        when (result) {
            is DateFormulaField -> {
                val date = result.dateValue
                val format = result.dateFormat ?: "dd MMMM yyyy"
                if (date != null) {
                    // Date results are stored as formatted text, and their format and date are
                    // kept too, so later identifier lookups can use this field as a date.
                    field.textValue = SimpleDateFormat(format, Locale.getDefault()).format(date)
                    field.dateFormat = format
                    field.formulaDateValue = date
                }
            }
            is String -> field.textValue = result
            else -> field.textValue = result?.toString().nullToEmpty()
        }
        // Compares text only; for example, "5" + "3" written over an old value of "7" adds the
        // field's fieldPosId.
        if (oldValue != field.textValue) changedFieldPosIds.add(field.fieldPosId)
        return result
    }

    private fun refreshDependentFields(field: DomainField, executedVisibility: MutableMap<String, Boolean>, formulaValues: MutableMap<String, Any?>, changedFieldPosIds: MutableSet<Int>, fields: List<DomainField?>) {
        updateDependentFormulas(field, executedVisibility, formulaValues, changedFieldPosIds, fields)
    }

    // Evaluates one visibility condition against the current value of the field it refers to
    private fun evaluateCondition(condition: DomainCondition, executedVisibility: MutableMap<String, Boolean>, formulaValues: MutableMap<String, Any?>, changedFieldPosIds: MutableSet<Int>, finalFields: List<DomainField?>): Boolean {
        // A condition that names no existing field is false.
        val sourceField = finalFields.firstOrNull { it?.fieldLabel == condition.fieldLabel } ?: return false
        // The source field's own visibility is settled first, so a field hidden by an earlier rule
        // compares as empty.
        applyVisibilityCriteria(sourceField, executedVisibility, formulaValues, changedFieldPosIds, finalFields)

        val isHidden = sourceField.visibilityCriteria?.isHidden == true
        val isDisabled = sourceField.visibilityCriteria?.isDisabled == true
        val isCompleted = sourceField.isCompleted

        // Hidden or disabled sources compare as "". Field types not listed here also give "".
        val fieldValue: Any? = if (isHidden || isDisabled) "" else when (sourceField.fieldTypeName) {
            "Formula" -> {
                evaluateFormula(sourceField, formulaValues, executedVisibility, changedFieldPosIds, finalFields)
                formulaValues[sourceField.fieldId]
            }
            "Checkbox" -> if (sourceField.isCheckboxTicked) "true" else "false"
            "Radiogroup" -> {
                val value = sourceField.resolveFieldValue(null)
                // A Radiogroup value may be a subfield id or a name, and either way it maps to the
                // option's name. If no option matches, the result is "".
                sourceField.subFields.firstOrNull { it.subFieldId == value || it.subFieldName == value }?.subFieldName.nullToEmpty()
            }
            "Dropdown", "Date", "CustomDate", "Textfield" -> sourceField.resolveFieldValue(null)
            else -> ""
        }

        return compareValues(condition.operator, fieldValue, condition.value, isHidden || isDisabled, isCompleted, sourceField)
    }

    /**
     * Handles only comparison operators and and/or calls; anything else, including a bare
     * identifier or literal, is false.
     */
    private fun evaluateBooleanRule(condition: DomainFormulaRules, fields: List<DomainField?>): Boolean {
        return when (condition) {
            is DomainBinaryExpression -> {
                val leftStr = (evaluateFormulaRule(condition.left, fields) as? String) ?: ""
                val rightStr = (evaluateFormulaRule(condition.right, fields) as? String) ?: ""
                val operator = condition.operator

                when (operator) {
                    "<", ">", "<=", ">=", "==", "!=" -> {
                        // Ordering needs both sides to be numeric, while equality falls back to
                        // comparing strings. For example, "10" == "10.0" is true, "abc" == "abc"
                        // is true, and "abc" < "b" is false.
                        val left = leftStr.toDoubleOrNull()
                        val right = rightStr.toDoubleOrNull()
                        when (operator) {
                            "<" -> if (left != null && right != null) left < right else false
                            ">" -> if (left != null && right != null) left > right else false
                            "<=" -> if (left != null && right != null) left <= right else false
                            ">=" -> if (left != null && right != null) left >= right else false
                            "==" -> if (left != null && right != null) left == right else leftStr == rightStr
                            "!=" -> if (left != null && right != null) left != right else leftStr != rightStr
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            is DomainCallExpression -> {
                when (condition.callee.name) {
                    "and" -> condition.arguments.all { evaluateBooleanRule(it, fields) }
                    "or" -> condition.arguments.any { evaluateBooleanRule(it, fields) }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Ordering operators are false unless both sides parse as numbers. IN trims each
     * comma-separated entry and needs an exact match, so "a, b ,c" contains "b". The fill and
     * check operators ignore the value and treat hidden or disabled fields as not filled and not
     * checked. CONTAINS is a case-sensitive substring test.
     */
    private fun compareValues(operator: ComparisonOperator, value: Any?, compareValue: String, isHiddenOrDisabled: Boolean, isCompleted: Boolean, field: DomainField): Boolean {
        val fieldValueStr = value?.toString().nullToEmpty()
        return when (operator) {
            ComparisonOperator.EQUALTO -> {
                val fieldValueNum = fieldValueStr.toDoubleOrNull()
                val compareValueNum = compareValue.toDoubleOrNull()
                if (fieldValueNum != null && compareValueNum != null) fieldValueNum == compareValueNum else fieldValueStr == compareValue
            }
            ComparisonOperator.NOTEQUALTO -> {
                val fieldValueNum = fieldValueStr.toDoubleOrNull()
                val compareValueNum = compareValue.toDoubleOrNull()
                if (fieldValueNum != null && compareValueNum != null) fieldValueNum != compareValueNum else fieldValueStr != compareValue
            }
            ComparisonOperator.GREATERTHAN -> {
                val fieldValueNum = fieldValueStr.toDoubleOrNull()
                val compareValueNum = compareValue.toDoubleOrNull()
                fieldValueNum != null && compareValueNum != null && fieldValueNum > compareValueNum
            }
            ComparisonOperator.LESSTHAN -> {
                val fieldValueNum = fieldValueStr.toDoubleOrNull()
                val compareValueNum = compareValue.toDoubleOrNull()
                fieldValueNum != null && compareValueNum != null && fieldValueNum < compareValueNum
            }
            ComparisonOperator.IN -> compareValue.split(",").map { it.trim() }.contains(fieldValueStr)
            ComparisonOperator.ISFILLED -> !isHiddenOrDisabled && isCompleted
            ComparisonOperator.ISNOTFILLED -> isHiddenOrDisabled || !isCompleted
            ComparisonOperator.ISCHECKED -> !isHiddenOrDisabled && field.isCheckboxTicked
            ComparisonOperator.ISNOTCHECKED -> isHiddenOrDisabled || !field.isCheckboxTicked
            ComparisonOperator.CONTAINS -> fieldValueStr.contains(compareValue)
            else -> false
        }
    }

     /**
      * Fields without criteria are skipped. The field is marked as done before its conditions are
      * evaluated, so a chain of conditions that leads back to this field returns at the check
      * above instead of recursing again.
      */
     private fun applyVisibilityCriteria(field: DomainField, executedVisibility: MutableMap<String, Boolean>, formulaValues: MutableMap<String, Any?>, changedFieldPosIds: MutableSet<Int>, fields: List<DomainField?>) {
        val criteria = field.visibilityCriteria ?: return
        val fid = field.fieldId
        // The flags before evaluation are kept so a change can be detected afterwards.
        val oldHidden = criteria.isHidden
        val oldDisabled = criteria.isDisabled
        if (executedVisibility[fid] == true) return
        executedVisibility[fid] = true

        // With no conditions the outcome stays true. ANY stops at the first true condition and any
        // other mode stops at the first false one, so conditionMet is the last result evaluated.
        // For example, a non-ANY list [true, false, true] stops at the second condition and gives
        // false.
        var conditionMet = true
        for (condition in criteria.conditions) {
            conditionMet = evaluateCondition(condition, executedVisibility, formulaValues, changedFieldPosIds, fields)
            if (if (criteria.conditionType == MatchMode.ANY) conditionMet else !conditionMet) break
        }

        // Only one flag changes per action; an UNKNOWN action always hides the field.
        when (criteria.action) {
            FieldAction.DISABLE -> field.visibilityCriteria?.isDisabled = conditionMet
            FieldAction.SHOW -> field.visibilityCriteria?.isHidden = !conditionMet
            FieldAction.HIDE -> field.visibilityCriteria?.isHidden = conditionMet
            FieldAction.ENABLE -> field.visibilityCriteria?.isDisabled = !conditionMet
            FieldAction.UNKNOWN -> field.visibilityCriteria?.isHidden = true
        }

        // The fieldPosId is recorded when either flag differs from its value before evaluation.
        if (oldHidden != field.visibilityCriteria?.isHidden || oldDisabled != field.visibilityCriteria?.isDisabled) {
            changedFieldPosIds.add(field.fieldPosId)
        }

        // The change is passed on: fields triggered by this one are re-checked and formulas that
        // use it are recomputed.
        updateTriggeredFields(field, executedVisibility, formulaValues, changedFieldPosIds, fields)
        refreshDependentFields(field, executedVisibility, formulaValues, changedFieldPosIds, fields)
    }

    /**
     * Passes the shared SignViewModel into each instance it creates. Any class that
     * SigningViewModel cannot be assigned to gets a ZSSDKFailureException carrying the
     * invalid-ViewModel message.
     */
    class SigningViewModelFactory(private val dataHolder: SignViewModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SigningViewModel::class.java)) {
                return SigningViewModel(dataHolder) as T
            }
            throw ZSSDKFailureException(11, SignSdkUtil.getInstance().getStringResource(IntResourceIds.invalidViewModelClassMessage))
        }
    }
}
