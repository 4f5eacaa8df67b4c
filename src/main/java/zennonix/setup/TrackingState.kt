package zennonix.setup

/**
 * Enum class representing the various tracking configurations available in the Zennonix SDK.
 * Each state corresponds to a specific combination of usage tracking, crash tracking,
 * and Personally Identifiable Information (PII) collection settings.
 *
 * @property code The integer code associated with each tracking state,
 * used for storage and retrieval.
 */
enum class TrackingState(val code : Int) {
    /**
     * Codes do not follow declaration order. Lookups match on code, so the existing numbers must
     * stay as they are.
     */
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6),
    NO_TRACKING(-1),
    UNKNOWN(-1);
}
