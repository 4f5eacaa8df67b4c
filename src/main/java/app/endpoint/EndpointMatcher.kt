package app.endpoint

/**
 * Matcher for filtering requests based on configured patterns.
 */
class EndpointMatcher(
    private val config: EndpointConfig,
    private val segmentDetector: SegmentDetector = SegmentDetector(config),
    private val domainFilter: DomainFilter = DomainFilter(config.domainFilterConfig)
) {

    companion object {
        /**
         * Matches one {name} placeholder with no closing brace inside; "{id}" becomes "*".
         */
        private val PLACEHOLDER_PATTERN = Regex("""\{[^}]+\}""")
    }

    // Precompiled ignore patterns for better performance
    private val patterns: List<PathPattern> by lazy {
        config.ignoredEndpoints.map { rule ->
            // Remove leading/trailing slashes and convert {param} to *
            val normalized = rule.removePrefix("/").removeSuffix("/")
                .replace(PLACEHOLDER_PATTERN, "*")

            when {
                normalized.endsWith("**") -> {
                    // Prefix pattern: matches everything that starts with the given prefix
                    val prefix = normalized.dropLast(2).removeSuffix("/")
                    PathPattern.PrefixPattern(prefix)
                }

                normalized.contains("*") -> {
                    // Use regex for more complex patterns with wildcards
                    val regexStr = normalized.replace("*", "[^/]+")
                    PathPattern.RegexPattern(Regex(regexStr))
                }

                else -> {
                    // Exact pattern for precise paths
                    PathPattern.ExactPattern(normalized)
                }
            }
        }
    }

    // Precompiled domain group patterns for efficient domain grouping
    private val domainGroupPatterns: List<DomainGroupPattern> by lazy {
        config.domainGroups.map { pattern ->
            // Extract the prefix part (everything before .* or *)
            val prefix = pattern.removeSuffix(".*").removeSuffix("*")
            DomainGroupPattern(prefix, pattern)
        }
    }

}
