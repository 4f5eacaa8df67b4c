package app.endpoint

/**
 * Filter for host names based on the rules defined in DomainFilterConfig.
 */
class DomainFilter(private val config: DomainFilterConfig)
