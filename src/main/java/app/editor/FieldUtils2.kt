package app.editor

import com.zoho.sign.sdk.network.domainmodel.DomainField
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Resolves the value of a DomainField, prioritizing dateValue, then textValue, then fieldValue.
 */
fun DomainField?.resolveFieldValue(defaultValue: String?): String? {
    // A null field returns the default unchanged, even when it is empty.
    if (this == null) return defaultValue

    return dateValue.takeIf { !it.isNullOrEmpty() }
        ?: textValue.takeIf { !it.isNullOrEmpty() }
        ?: fieldValue.takeIf { !it.isNullOrEmpty() }
        ?: defaultValue.takeIf { !it.isNullOrEmpty() }
}

/**
 * Returns this text unless it is empty or a boolean literal; otherwise resolves the field's value.
 */
fun String?.textOrFieldValue(field: DomainField?, defaultValue: String? = null): String? {
    // Only the exact lowercase literals "true" and "false" fall through. For example, "True" is
    // returned as is.
    if (!this.isNullOrEmpty() && listOf("true", "false").contains(this).not()) {
        return this
    }
    return field.resolveFieldValue(defaultValue)
}


fun String?.isValidDate(
    dateFormat: String
): Boolean {
    // Null or blank input gives false. An invalid pattern throws from ofPattern and is not caught
    // here.
    return this?.takeIf { it.isNotBlank() }?.let {
        try {
            LocalDate.parse(
                it,
                DateTimeFormatter.ofPattern(dateFormat)
            )
            true
        } catch (error: DateTimeParseException) {
            error.printStackTrace()
            false
        }
    } ?: false
}
