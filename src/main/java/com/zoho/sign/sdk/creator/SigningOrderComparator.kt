/*
 * Orders RecipientDetails by signingOrder, lowest first.
 */
package com.zoho.sign.sdk.creator

import com.zoho.sign.sdk.creator.model.RecipientDetails

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class SigningOrderComparator<T> : Comparator<RecipientDetails> {

    /**
     * If signingOrder can be null, compareValues places null before any non-null value.
     */
    override fun compare(first: RecipientDetails, second: RecipientDetails): Int =
        compareValues(first.signingOrder, second.signingOrder)

}
