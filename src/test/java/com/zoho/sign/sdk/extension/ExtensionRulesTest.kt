/*
 * Pins the string, number and enum helper extensions with fixed inputs: fallbacks for null, the
 * literal text "null" and blank strings, integer parsing, server type names mapped to enums with
 * defaults for unknown values, validation names and row positions, and six-decimal rounding.
 */
package com.zoho.sign.sdk.extension

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExtensionRulesTest {

    @Test
    fun missingBlankAndNullLiteralValuesFallBack() {
        // nullLiteralOrDefault treats both a real null and the literal text "null" as missing, so
        // both give the fallback.
        assertEquals("-1", (null as String?).nullLiteralOrDefault("-1"))
        assertEquals("-1", "null".nullLiteralOrDefault("-1"))
        assertEquals("42", "42".nullLiteralOrDefault("-1"))
        // Whitespace-only input becomes null, but non-blank input comes back untrimmed, spaces
        // included.
        assertNull("  ".blankToNull())
        assertEquals(" a ", " a ".blankToNull())
        assertEquals("fallback", (null as String?).orDefaultString("fallback"))
        // A trailing letter makes the parse fail, yet surrounding spaces around " 7 " are
        // accepted.
        assertEquals(-1, "12a".parseIntOrDefault(-1))
        assertEquals(7, " 7 ".parseIntOrDefault(-1))
        assertEquals(3, "3".toIntOrDefault())
    }

    @Test
    fun serverTypeStringsMapToEnumsWithDefaults() {
        assertEquals(VerificationType.SMS, "SMS".toVerificationType())
        // Name matching ignores case, and an unknown name such as PASSKEY or a null falls back to
        // NONE.
        assertEquals(VerificationType.KBA, "kba".toVerificationType())
        assertEquals(VerificationType.NONE, "PASSKEY".toVerificationType())
        assertEquals(VerificationType.NONE, (null as String?).toVerificationType())
        assertEquals(DeliveryModeType.EMAIL_WHATSAPP, "EMAIL_WHATSAPP".toDeliveryModeType())
        // An unrecognised delivery mode falls back to EMAIL.
        assertEquals(DeliveryModeType.EMAIL, "FAX".toDeliveryModeType())
        assertEquals(RecipientActionType.INPERSONSIGN, "INPERSONSIGN".toRecipientActionType())
        // An empty action type falls back to SIGN.
        assertEquals(RecipientActionType.SIGN, "".toRecipientActionType())
        assertEquals("NONE", verificationTypeOrNone(null))
    }

    @Test
    fun validationTypesRoundTripThroughTheirServerNames() {
        // Display names map to server names, and an unknown name gives "NONE".
        assertEquals("NUMBERS", serverValidationType("Numeric"))
        assertEquals("MAIL", serverValidationType("Email"))
        assertEquals("NONE", serverValidationType("Unknown"))
        // the field editor's rows: None, Numeric, Alphabet, Email, Custom
        assertEquals(1, "NUMBERS".toValidationTypePosition())
        assertEquals(2, "LETTERS".toValidationTypePosition())
        // A null validation type selects row 0, the None row.
        assertEquals(0, (null as String?).toValidationTypePosition())
        // A null condition type is first given a default string, which fromType reads as ATLEAST.
        assertEquals(NumberConstraintType.ATLEAST, NumberConstraintType.fromType((null as String?).orDefaultConditionType()))
    }

    @Test
    fun coordinatesAreRoundedToSixDecimalsHalfUp() {
        // The seventh decimal 5 rounds up, giving 0.123457; the zero delta demands exact equality.
        assertEquals(0.123457, 0.1234565.roundTo6Digits(), 0.0)
        assertEquals(12.5, 12.5.roundTo6Digits(), 0.0)
        assertEquals(0.333333f, (1f / 3f).roundTo6DigitsFloat(), 0f)
        // 2.41 is rounded up to one decimal, giving "2.5" rather than "2.4".
        assertEquals("2.5", 2.41f.formatDecimalCeil())
    }
}
