package app.documents.fields

import com.zoho.sign.sdk.network.domainmodel.DomainField
import com.zoho.sign.zohosign.network.domainmodel.DomainSignFormDetailsFromUrl
import com.zoho.sign.zohosign.util.SignException

/**
 * Resolves a remote [DomainField.fieldTypeName] string (e.g. `"Signature"`,
 * `"CustomDate"`) to a [DocumentFieldType].
 *
 * Throws [SignException] when the type name doesn't map to any known
 * variant.
 */
fun DomainField.toDocumentFieldType(): DocumentFieldType {
    // Matching is exact and case-sensitive, so "signature" throws with code 5001.
    return DocumentFieldType.entries.find { it.apiName == this.fieldTypeName } ?: throw SignException(
        errorMessage = "unable to find DocumentFieldType for $fieldTypeName",
        errorCode = 5001
    )
}

/**
 * Same lookup as for DomainField; both must stay in sync with DocumentFieldType.apiName.
 */
fun DomainSignFormDetailsFromUrl.Field.toDocumentFieldType(): DocumentFieldType {
    return DocumentFieldType.entries.find { it.apiName == this.fieldTypeName } ?: throw SignException(
        errorMessage = "unable to find DocumentFieldType for $fieldTypeName",
        errorCode = 5001
    )
}
