/*
 * Comparison operators with a lenient name parser.
 */
package app.editor

enum class ComparisonOperator {
    EQUALTO, NOTEQUALTO, LESSTHAN, GREATERTHAN, LESSTHANOREQUALTO, GREATERTHANOREQUALTO, IN, NOTIN, CONTAINS, NOTCONTAINS, ISFILLED, ISNOTFILLED, ISCHECKED, ISNOTCHECKED, UNKNOWN;

    companion object PARSER {
        fun parse(value: String?): ComparisonOperator {
            // Case is ignored, so "isFilled" gives ISFILLED, and null or unmatched text gives
            // UNKNOWN instead of throwing.
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }


}
