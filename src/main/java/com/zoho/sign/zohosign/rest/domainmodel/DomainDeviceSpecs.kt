/*
 * Mutable holder for a nullable installationid, which stays null until set.
 */
package com.zoho.sign.zohosign.rest.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainDeviceSpecs (
        var installationid :String? = null)
