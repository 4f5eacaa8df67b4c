/*
 * Names a trackable event and its group, which EventDispatcher.track reads.
 */
package analytics

interface AnalyticsEvent {
    val group: String
    val event: String
}
