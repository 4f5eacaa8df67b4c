/*
 * Describes a rule for hiding or disabling a field, built from an action and conditions combined
 * under a match mode.
 */
package com.zoho.sign.sdk.network.domainmodel

import androidx.annotation.Keep
import app.editor.FieldAction
import app.editor.MatchMode

/**
 * The action defaults to UNKNOWN and the match mode to ALL; the conditions and both flags have no
 * defaults.
 */
@Keep
data class DomainVisibilityCriteria(
    var action: FieldAction = FieldAction.UNKNOWN,
    var conditionType: MatchMode = MatchMode.ALL,
    var conditions: List<DomainCondition>,
    var isHidden: Boolean,
    var isDisabled: Boolean
)
