package com.zoho.sign.sdk.extension

import com.zoho.sign.sdk.network.domainmodel.DomainAction

/**
 * True when any field of the given actions carries formula rules or a visibility criteria.
 */
fun hasFormulaOrVisibilityField(actions: List<DomainAction>): Boolean =
    actions.any { action -> action.fields.any { it.formulaRules != null || it.visibilityCriteria != null } }
