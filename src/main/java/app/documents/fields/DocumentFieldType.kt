/*
 * Enumerates field kinds, each with the exact type-name string the remote API sends, and marks
 * three kinds as signature-like.
 */
package app.documents.fields

/**
 * The resolvers compare apiName with the remote string using ==, so its spelling and case must
 * match exactly.
 */
enum class DocumentFieldType(val apiName: String) {
    SIGNATURE("Signature"),
    INITIAL("Initial"),
    COMPANY("Company"),
    NAME("Name"),
    EMAIL("Email"),
    TEXTFIELD("Textfield"),
    JOBTITLE("Jobtitle"),
    CHECKBOX("Checkbox"),
    CUSTOMDATE("CustomDate"),
    DROPDOWN("Dropdown"),
    STAMP("Stamp"),
    RADIOGROUP("Radiogroup"),
    CHECKBOX_GROUP("Checkboxgroup"),
    CHECKOUT("Checkout"),
    DATE("Date");

    val isSignatureLike: Boolean
        get() = when (this) {
            SIGNATURE,
            INITIAL,
            STAMP -> true

            else -> false
        }
}
