/*
 * Actions on a field, parsed ignoring case, with null or unmatched text falling back to UNKNOWN.
 */
package app.editor

enum class FieldAction {
    SHOW,
    HIDE,
    ENABLE,
    DISABLE,
    UNKNOWN;

    companion object PARSER {
        fun parse(value: String?): FieldAction = entries.firstOrNull {
            it.name.equals(value, ignoreCase = true)
        } ?: UNKNOWN
    }
}
