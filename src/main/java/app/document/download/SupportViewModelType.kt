package app.document.download

/** Which kind of document the editor's state holder serves. */
enum class SupportViewModelType {
    TEMPLATE,
    RECEIVED,
    SENT
}
