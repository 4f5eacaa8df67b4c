package com.zoho.sign.zohosign.util

import analytics.AnalyticsEvent
import com.zoho.sign.sdk.extension.DefinedEventMediator

/**
 * Hands an event the signing SDK defines to the app's analytics, with its group and name as they
 * are.
 */
class DefinedEventWrapper(private val definedEventMediator: DefinedEventMediator) : AnalyticsEvent {
    override val group: String
        get() = definedEventMediator.getGroup()
    override val event: String
        get() = definedEventMediator.getEvent()
}
