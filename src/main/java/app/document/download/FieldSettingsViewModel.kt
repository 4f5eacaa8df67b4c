/*
 * Holds the editable settings of one document field: font, colour, size, validation, date and name
 * formats, dropdown values and organization and form choices. Screens write choices into LiveData
 * and plain properties, then createTextFieldProperty and createValidation read that state back
 * into domain objects. Resource lists are reread from string arrays on each call and matched by
 * exact string, so stored positions follow those arrays. The recipient field and organizations
 * come from the shared SignSdkUtil instance when the model is built. Profile fetching runs on
 * viewModelScope and reports into networkState.
 */
package app.document.download

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat.getColor
import app.editor.FieldUtils
import app.resources.ArrayResources
import app.resources.ColorRes
import app.resources.IntResourceIds
import com.zoho.sign.sdk.ZSSDK
import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.exception.ZSSDKFailureException
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.extension.fontSizeToSp
import com.zoho.sign.sdk.extension.getValidationRegex
import com.zoho.sign.sdk.extension.isValidRegex
import com.zoho.sign.sdk.extension.matchesRegex
import com.zoho.sign.sdk.extension.nonNullString
import com.zoho.sign.sdk.network.NetworkState
import com.zoho.sign.sdk.network.domainmodel.DomainDropDownValue
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.sdk.network.domainmodel.DomainSubField
import com.zoho.sign.sdk.network.domainmodel.DomainTextFieldProperty
import com.zoho.sign.sdk.network.domainmodel.DomainValidation
import com.zoho.sign.sdk.util.SignSdkUtil
import kotlinx.coroutines.launch

class FieldSettingsViewModel : ViewModel() {

    companion object {
        /**
         * Lower bound for fontSize, exposed as minFontSize.
         */
        const val DEFAULT_FONT_SIZE = 8
    }


    private val repository = ZSSDK.getInstance().zssdkRepository
    private val utils = SignSdkUtil.getInstance()

    var fieldHeight: Float = 66F
    val minFontSize = DEFAULT_FONT_SIZE.toFloat()
    val fontFamilyData = MutableLiveData<String>()
    val validationValue = MutableLiveData<String>()
    val validationPattern = MutableLiveData<String>()
    val fontWeightData = MutableLiveData<String>()
    val placeholderData = MutableLiveData<String>()
    val fontData = MutableLiveData<String>()
    val tooltipData = MutableLiveData<String>()
    val conditionData = MutableLiveData<NumberConstraintType>()
    private val colorPositionData = MutableLiveData<Int>()
    val colorPosition: LiveData<Int>
        get() = colorPositionData
    /**
     * The setter compares the truncated value against the minimum, so 8.7 becomes 8, which is not
     * above 8.0, and 8.0 is stored, while 9.2 is stored as 9.2.
     */
    var fontSize: Float = minFontSize
        set(currentFontSize) {
            if (currentFontSize.toInt() > minFontSize) {
                field = currentFontSize
            } else {
                field = minFontSize
            }
        }
    /**
     * -1 means nothing selected, the same value the index lookups below return when a string is
     * not in its array.
     */
    var selectedDateFormatPosition: Int = -1
    var selectedCustomDateFormatPosition: Int = -1

    // Name formats
    var selectedNameFormatPosition: Int = -1
    var selectedOrganizationPosition: Int = -1
    var selectedFormPosition: Int = -1

    /**
     * Temporary ids count from 1000 and field ids from 0, each through its own counter.
     */
    private var tempIdCounter = 1000
    var fieldIdCounter = 0
    var selectedFontStylePosition: Int = -1
    var selectedValidationPosition: Int = 0
    var recipientField: DomainField? = null
    var isSelfSign: Boolean = false
    var isFromTemplate: Boolean = false
    var isPreFillByYou: Boolean = false
    var isOwnerPreFillByYou: Boolean = false
    var userFirstName: String = ""
    var userLastName: String = ""
    var viewPagerWidth: Int = 0
    var viewPagerHeight: Int = 0
    var imagePointWidth: Int = 0
    var imagePointHeight: Int = 0
    /**
     * Must start with '#', because createTextFieldProperty drops the first character, so "#000000"
     * is sent as "000000".
     */
    var fontColorHex: String = "#000000"
    var validDropDownValues: ArrayList<DomainDropDownValue> = ArrayList()
    var radioXValue: Float = 0f
    var radioYValue: Float = 0f
    var previewText = ""
    var selectedAlignmentPosition = -1
    var dropDownValues: List<DomainDropDownValue> = arrayListOf()
    val subFields = ArrayList<DomainSubField>()
    var organizations = ArrayList<DomainCheckoutOrganizations>()
    var fieldName:String? = null
    var selectedFontName : String? = null

    init {
        // If the singleton has no organizations, the empty list above is kept. Otherwise this
        // holds the same list object, not a copy.
        recipientField = utils.recipientField
        utils.checkoutOrganizations?.let { organizations = it }
    }

    private fun getFontStyleNames(resources: Resources): List<String> {
        return resources.getStringArray(ArrayResources.fontStyleNames).toList()
    }

    /**
     * Returns -1 when fontStyle is not one of the array's names.
     */
    fun getFontStyleIndex(resources: Resources, fontStyle: String): Int {
        return getFontStyleNames(resources).indexOf(fontStyle)
    }

    fun getUserDateFormat(): String {
        // Passes null when there is no current user or profile, leaving the fallback to
        // FieldUtils.
        val dateFormat =
            FieldUtils.getDateFormatOrDefault(repository.getCurrentUser()?.userProfile?.dateFormat)
        return dateFormat
    }

    fun setSelectedColorPosition(selectedColorPosition: Int) {
        // Uses setValue, so it must be called on the main thread.
        colorPositionData.value = selectedColorPosition
    }

    fun matchesDefaultValue(defaultValue: String, context: Context) : Boolean{
        // Position 4 tests against the user-typed regex in validationValue. Any other position
        // gets its regex from getValidationRegex, keyed on the current fontFamilyData value. Null
        // LiveData values go through nonNullString first.
        return if (selectedValidationPosition == 4) {
            matchesRegex(defaultValue, nonNullString(validationValue.value))
        } else {
            matchesRegex(
                defaultValue,
                getValidationRegex(context, nonNullString(fontFamilyData.value))
            )
        }

    }

    fun getSelectedValidationName(resources: Resources) : String{
        // Indexes the validationNames array directly. A position outside it throws, and the
        // default 0 gives the first name.
        return getValidationNames(resources)[selectedValidationPosition]
    }

    private fun getValidationNames(resources: Resources) : List<String>{
        return resources.getStringArray(ArrayResources.validationNames).toList()
    }

    fun addDropDownValue(dropDownValue:DomainDropDownValue){
        val value = dropDownValue.dropdownValueId
        // Only values with a non-empty dropdownValueId are kept. Duplicates are not filtered.
        if (!value.isNullOrEmpty()) {
            validDropDownValues.add(dropDownValue)
        }
    }

    fun nextFieldId(): Int {
        // Returns the current value and then advances, so the first calls give 0, 1, 2.
        val fieldId = fieldIdCounter
        fieldIdCounter++
        return fieldId
    }

    fun createTextFieldProperty(
        resources: Resources,
        fieldType: String?,
        isBold: Boolean,
        isItalic: Boolean,
        isReadOnly: Boolean,
        isFixedWidth: Boolean,
        isFixedHeight: Boolean,
        maxFieldLength: Int
    ): DomainTextFieldProperty {
        val property = DomainTextFieldProperty()
        // A "Checkbox" gets only isReadOnly, and its font settings keep the property's defaults. A
        // null fieldType takes the full path.
        if (fieldType != "Checkbox") {
            property.font = fontData.value
            // The conversion scales by viewPagerWidth and imagePointWidth, so both must be set
            // before this is called.
            property.fontSize = fontSizeToSp(
                resources,
                fontSize,
                viewPagerWidth,
                imagePointWidth
            )
            property.fontColor = fontColorHex.substring(1)
            property.isBold = isBold
            property.isItalic = isItalic
            property.isFixedWidth = isFixedWidth
            property.isFixedHeight = isFixedHeight
            property.maxFieldLength = maxFieldLength
        }
        property.isReadOnly = isReadOnly
        return property
    }

    @Throws(ZSSDKFailureException::class)
    fun createValidation(validationType: String): DomainValidation {
        // Only "CUSTOM" carries a value and pattern. It is rejected with code 19 when empty and
        // code 20 when it does not compile, and the emptiness check comes first, so isValidRegex
        // always gets a non-empty string.
        return if (validationType == "CUSTOM") {
            if (validationValue.value.isNullOrEmpty()) {
                throw ZSSDKFailureException(
                    19,
                    utils.getStringResource(IntResourceIds.emptyRegexError)
                )
            }
            if (!isValidRegex(validationValue.value!!)) {
                throw ZSSDKFailureException(
                    20,
                    utils.getStringResource(IntResourceIds.invalidRegexError)
                )
            }
            DomainValidation(
                validationType,
                validationValue.value,
                validationPattern.value
            )
        } else {
            // Non-custom types carry no value or pattern.
            DomainValidation(validationType, null, null)
        }

    }

    fun nextTempId(): Int {
        // Same post-increment scheme as nextFieldId: the first call returns 1000.
        val tmpId = tempIdCounter
        tempIdCounter++
        return tmpId
    }

    /**
     * Fetches the user profile details.
     */

    private val networkState = MutableLiveData<NetworkState>()
    /**
     * LOADING is set at once, before the coroutine runs. Success and failure are both tagged
     * "profile_details" so observers can tell this request apart.
     */
    fun fetchProfileDetails() {
        networkState.value = NetworkState.LOADING
        viewModelScope.launch {
            try {
                val wrapper = repository.fetchUserProfile()
                // viewModelScope runs on the main dispatcher, so setting the value directly here
                // is allowed.
                networkState.value = NetworkState.success(wrapper!!.message, "profile_details")
            } catch (e: ZSSDKFailureException) {
                networkState.value = NetworkState.error(e, "profile_details")
            }
        }
    }

    /**
     * Hands out the repository's LiveData itself, so observers see repository updates directly.
     */
    fun getUserLiveData() = repository.getCurrentUserLiveData()

    fun getFormTitles(): ArrayList<String> {

        var formNames = arrayListOf<String>()
        // Needs selectedOrganizationPosition set to a valid index first. The default -1 throws.
        var organization = organizations.get(selectedOrganizationPosition)
        // An organization with null forms yields an empty list. Null titles pass through
        // nonNullString.
        organization.forms?.let {
            it.map {
                formNames.add(nonNullString(it.formTitle))
            }
        }

        return formNames

    }

    fun getOrganizationNames(): java.util.ArrayList<String> {

        var organizationName = arrayListOf<String>()
        // One name per organization in list order, so a picked position maps straight to
        // selectedOrganizationPosition.
        organizations.map {
            organizationName.add(nonNullString(it.orgName))
        }
        return organizationName


    }

    fun postCondition(condition: NumberConstraintType) {
        // postValue can be called from any thread. Several posts made before the main thread runs
        // may arrive as only the last one.
        conditionData.postValue(condition)
    }

    fun getColorIndex(colorCode: Int, context: Context): Int {
        // Resolves each palette colour and returns the first match in order 0 to 7. A colour not
        // in the palette falls back to 0, the same as palette colour 0.
        return when (colorCode) {
            getColor(
                context,
                ColorRes.paletteColor0
            ) -> 0
            getColor(context, ColorRes.paletteColor1) -> 1
            getColor(context, ColorRes.paletteColor2) -> 2
            getColor(context, ColorRes.paletteColor3) -> 3
            getColor(context, ColorRes.paletteColor4) -> 4
            getColor(context, ColorRes.paletteColor5) -> 5
            getColor(
                context,
                ColorRes.paletteColor6
            ) -> 6
            getColor(context, ColorRes.paletteColor7) -> 7
            else -> 0
        }
    }

    fun getDateFormatList(resources: Resources): List<String> {
        return resources.getStringArray(ArrayResources.dateFormatList).toList()
    }

    fun getDateFormatIndex(resources: Resources, dateFormat: String): Int {
        return getDateFormatList(resources).indexOf(dateFormat)
    }

    fun getNameFormats(resources: Resources): List<String> {
        return resources.getStringArray(ArrayResources.nameFormats).toList()
    }

    fun getNameFormatIndex(resources: Resources, dateFormat: String): Int {
        // Exact-string lookup in the nameFormats array, -1 if absent.
        return getNameFormats(resources).indexOf(dateFormat)
    }

    fun getCustomDateFormatIndex(resources: Resources, dateFormat: String): Int {
        // Reads the customDateFormats array anew on each call.
        return resources.getStringArray(ArrayResources.customDateFormats).toList().indexOf(dateFormat)
    }

    fun setDateFormat(dateFormat: String?) {
        // The date format is kept in fontWeightData, so observers of that LiveData receive it.
        fontWeightData.value = dateFormat
    }

    fun getDefaultDateFormat(resources: Resources): String {
        // Takes the entry at index 1, so dateFormatList needs at least two entries.
        return getDateFormatList(resources)[1]
    }




}
