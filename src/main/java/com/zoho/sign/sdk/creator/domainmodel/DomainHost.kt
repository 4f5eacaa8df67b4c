/*
 * Holds two flags, valid host and active, both false unless set.
 */
package com.zoho.sign.sdk.creator.domainmodel

import androidx.annotation.Keep

@Keep
data class DomainHost(var isValidHost:Boolean=false,var isActive:Boolean=false)
