package app.endpoint

/**
 * Configuration for filtering hosts in the endpoint tracking system.
 *
 * Holds the sets used to include or exclude domains and TLDs:
 *
 * - Exact domain matching (full domain name)
 * - Domain prefix matching (start with specific text)
 * - Domain suffix matching (end with specific text)
 * - Allow-only list (only track these domains)
 * - TLD allow-only list (only track domains with these TLDs)
 * - TLD blocking (ignore domains with these TLDs)
 */
data class DomainFilterConfig(
    private val ignoredDomains: Set<String> = emptySet(),
    private val ignoredDomainPrefixes: Set<String> = emptySet(),
    private val ignoredDomainSuffixes: Set<String> = emptySet(),
    private val allowOnlyDomains: Set<String> = emptySet(),
    private val allowOnlyTLDs: Set<String> = emptySet(),
    private val ignoredTLDs: Set<String> = emptySet()
) {
    companion object {
        /**
         * All six sets are empty here.
         */
        val Default = DomainFilterConfig()
    }

    /**
     * Every set starts empty, so build() with no changes gives a config equal to Default.
     */
    class DomainFilterConfigBuilder {
        private val ignoredDomains = mutableSetOf<String>()
        private val ignoredDomainPrefixes = mutableSetOf<String>()
        private val ignoredDomainSuffixes = mutableSetOf<String>()
        private val allowOnlyDomains = mutableSetOf<String>()
        private val allowOnlyTLDs = mutableSetOf<String>()
        private val ignoredTLDs = mutableSetOf<String>()

        /**
         * Copies each set with toSet(), so the result does not change if the builder does. Because
         * this is a data class, two configs built from the same entries compare equal.
         */
        fun build(): DomainFilterConfig {
            return DomainFilterConfig(
                ignoredDomains = ignoredDomains.toSet(),
                ignoredDomainPrefixes = ignoredDomainPrefixes.toSet(),
                ignoredDomainSuffixes = ignoredDomainSuffixes.toSet(),
                allowOnlyDomains = allowOnlyDomains.toSet(),
                allowOnlyTLDs = allowOnlyTLDs.toSet(),
                ignoredTLDs = ignoredTLDs.toSet()
            )
        }
    }
}
