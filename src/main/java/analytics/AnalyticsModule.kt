/*
 * Supplies the context, preferences and engagement registration that the Analytics object forwards
 * to.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import app.engagement.JsonPayload

interface AnalyticsModule {

    val context: Context
    val preferences: SharedPreferences

    fun registerEngagement(engagement: JsonPayload)
}
