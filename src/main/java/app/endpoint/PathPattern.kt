package app.endpoint

/**
 * Pattern used to match request paths.
 *
 * Different pattern types can be used:
 * - Exact matches for specific paths
 * - Regex patterns for paths with wildcard segments
 * - Prefix patterns for matching paths that start with a specific string
 */
internal sealed class PathPattern {
    /**
     * Regular expression based pattern using Kotlin's Regex class.
     *
     * @property regex The compiled regular expression to match against paths
     */
    class RegexPattern(private val regex: Regex) : PathPattern()

    /**
     * Exact matching pattern, matching only the exact string value.
     *
     * @property pattern The exact string value to match
     */
    class ExactPattern(private val pattern: String) : PathPattern()

    /**
     * Prefix pattern that matches any path starting with a specific string.
     *
     * @property prefix The prefix to match at the beginning of paths
     */
    class PrefixPattern(private val prefix: String) : PathPattern()
}
