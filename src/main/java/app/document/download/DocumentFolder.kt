/*
 * Declares three constant folder kinds: SENT, RECEIVED and TEMPLATE.
 */
package app.document.download

enum class DocumentFolder {
    SENT,
    RECEIVED,
    TEMPLATE
}
