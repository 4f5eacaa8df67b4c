/*
 * Produces display strings for template fields. resolveText keeps a given text and, only when it
 * is null, substitutes a date pattern: the fixed DateFormats pattern for CUSTOMDATE, otherwise the
 * app's configured format. getConditionText turns a field's numeric constraint into a localized
 * sentence; both public functions only delegate to private helpers.
 */
package com.zoho.sign.zohosign.templates.lordetro.fragment

import android.content.Context
import app.documents.fields.DocumentFieldType
import app.resources.IntResourceIds
import com.zoho.sign.sdk.extension.NumberConstraintType
import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.util.AppUtils
import com.zoho.sign.zohosign.util.DateFormats

// Falls back to a date format when no text is given.
private fun defaultText(text: String?, fieldType: DocumentFieldType): String =
    text ?: if (fieldType == DocumentFieldType.CUSTOMDATE) {
        DateFormats.pattern
    } else {
        AppUtils.getInstance().getDateFormat()
    }

/**
 * RANGE fills minValue then maxValue; EXACT and ATLEAST fill only minValue; any other
 * conditionType, null included, falls to the at-most text with maxValue, e.g. RANGE with 2 and 5
 * fills "2" and "5".
 */
private fun buildConditionText(context: Context, field: DomainField): String =
    when (field.conditionType) {
        NumberConstraintType.RANGE.type -> String.format(
            context.getString(IntResourceIds.rangeConditionText),
            field.minValue.toString(),
            field.maxValue.toString()
        )

        NumberConstraintType.EXACT.type -> String.format(
            context.getString(IntResourceIds.exactConditionText),
            field.minValue.toString()
        )

        NumberConstraintType.ATLEAST.type -> String.format(
            context.getString(IntResourceIds.atLeastConditionText),
            field.minValue.toString()
        )

        else -> String.format(
            context.getString(IntResourceIds.atMostConditionText),
            field.maxValue.toString()
        )
    }

fun resolveText(text: String?, fieldType: DocumentFieldType): String =
    defaultText(text, fieldType)

fun getConditionText(context: Context, field: DomainField): String =
    buildConditionText(context, field)
