/*
 * ALL or ANY match mode, parsed ignoring case, with UNKNOWN for null or unmatched text.
 */
package app.editor

enum class MatchMode {
    ALL, ANY, UNKNOWN;

    companion object PARSER {
        fun parse(value: String?): MatchMode {
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
