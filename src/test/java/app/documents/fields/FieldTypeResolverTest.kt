package app.documents.fields

import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.util.SignException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class FieldTypeResolverTest {

    @Test
    fun remoteTypeNamesMapExactlyAndUnknownOnesFailWithCode5001() {
        val date = DomainField(fieldName = "Due", fieldTypeName = "CustomDate").toDocumentFieldType()
        assertEquals(DocumentFieldType.CUSTOMDATE, date)
        assertFalse(date.isSignatureLike)
        // A stamp counts as signature-like, unlike the date field above.
        assertTrue(DomainField(fieldName = "S", fieldTypeName = "Stamp").toDocumentFieldType().isSignatureLike)

        // Matching is case-sensitive: a lower-case name is not a known type.
        try {
            DomainField(fieldName = "S", fieldTypeName = "signature").toDocumentFieldType()
            // Reached only when nothing was thrown, so the test fails instead of passing.
            fail("an unknown type name must throw")
        } catch (e: SignException) {
            assertEquals(5001, e.errorCode)
        }
    }
}
