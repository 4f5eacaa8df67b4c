package mapping

/**
 * Identifier node of a stored formula; the mappers copy name and type unchanged.
 */
data class DatabaseIdentifier(
    val name: String,
    val type: String
) : DatabaseExpression()
