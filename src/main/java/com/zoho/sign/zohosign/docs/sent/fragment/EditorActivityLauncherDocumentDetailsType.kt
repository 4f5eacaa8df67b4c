/*
 * Gson type token that captures DomainDocumentDetails as a full Type; only this module can
 * construct it.
 */
package com.zoho.sign.zohosign.docs.sent.fragment

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

class EditorActivityLauncherDocumentDetailsType internal constructor() : TypeToken<DomainDocumentDetails>()
