/*
 * Pairs a document's display name with its identifier, which may be null.
 */
package zia

data class ZiaDocumentItem(
    val documentId: String?,
    val documentName: String,
)
