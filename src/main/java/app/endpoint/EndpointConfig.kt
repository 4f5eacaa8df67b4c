/*
 * Builds an immutable endpoint tracking configuration: EndpointConfigBuilder collects settings in
 * mutable collections, then build() copies them and builds the nested domain filter config.
 */
package app.endpoint

/**
 * Configuration for endpoint tracking.
 */
class EndpointConfig(
    val dynamicPatterns: List<Any>,
    val ignoredEndpoints: List<String>,
    val autoDetectionEnabled: Boolean,
    val preservedSegments: Set<String>,
    val domainFilterConfig: DomainFilterConfig,
    val domainGroups: List<String>
) {
    companion object {
        /**
         * Built only on first access, from an empty builder, so auto-detection is on and every
         * collection is empty.
         */
        val Default: EndpointConfig by lazy { EndpointConfigBuilder().build() }
    }

    /**
     * Builder for EndpointConfig.
     */
    class EndpointConfigBuilder {
        private val dynamicPatterns = mutableListOf<Any>()
        private val ignoredEndpoints = mutableListOf<String>()
        /**
         * A fresh builder enables auto-detection unless this is changed.
         */
        private var autoDetectionEnabled = true
        private val preservedSegments = mutableSetOf<String>()
        private var domainFilterBuilder = DomainFilterConfig.DomainFilterConfigBuilder()
        private val domainGroups = mutableListOf<String>()

        fun build(): EndpointConfig {
            // Copying with toList and toSet means later builder changes never alter a config
            // already built.
            return EndpointConfig(
                dynamicPatterns = dynamicPatterns.toList(),
                ignoredEndpoints = ignoredEndpoints.toList(),
                autoDetectionEnabled = autoDetectionEnabled,
                preservedSegments = preservedSegments.toSet(),
                domainFilterConfig = domainFilterBuilder.build(),
                domainGroups = domainGroups.toList()
            )
        }
    }
}
