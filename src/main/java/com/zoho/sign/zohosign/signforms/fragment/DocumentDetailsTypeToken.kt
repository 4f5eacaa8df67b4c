/*
 * Captures the DomainDocumentDetails type so Gson can deserialize into it.
 */
package com.zoho.sign.zohosign.signforms.fragment

import com.google.gson.reflect.TypeToken
import com.zoho.sign.sdk.network.domainmodel.DomainDocumentDetails

class DocumentDetailsTypeToken: TypeToken<DomainDocumentDetails>()
