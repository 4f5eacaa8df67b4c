package com.zoho.sign.sdk.network.datatransferobject

import com.zoho.sign.sdk.editor.model.DomainCheckoutOrganizations
import com.zoho.sign.sdk.editor.model.DomainForms

internal fun NetworkPaymentCheckoutDetailsResponse.asDomainModel(): List<DomainCheckoutOrganizations> {
    // A null checkout_data, a null organizations list or an empty one all yield an empty list; a
    // null forms list yields null forms, not an empty list.
    return checkoutData?.checkoutOrganizations?.takeIf { it.isNotEmpty() }?.map { networkCheckoutOrganizations ->
        DomainCheckoutOrganizations(
            orgId = networkCheckoutOrganizations.orgId,
            isDefaultOrg = networkCheckoutOrganizations.isDefaultOrg,
            orgName = networkCheckoutOrganizations.orgName,
            currencyCode = networkCheckoutOrganizations.currencyCode,
            forms = networkCheckoutOrganizations.forms?.map { networkForms ->
                DomainForms(
                    formTitle = networkForms.formTitle,
                    formId = networkForms.formId
                )
            }
        )
    } ?: emptyList()
}
