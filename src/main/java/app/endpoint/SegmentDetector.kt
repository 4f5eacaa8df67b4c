package app.endpoint

/**
 * Finds the dynamic segments of a request path (ids and the config's dynamic patterns); the
 * matcher builds one for its config.
 */
class SegmentDetector(private val config: EndpointConfig)
