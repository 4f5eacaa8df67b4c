package app.endpoint

/**
 * Internal class for efficiently matching domain patterns.
 */
internal data class DomainGroupPattern(
    val prefix: String,
    val groupedName: String
)
