/*
 * Enum of five preview kinds with no fields; ordinals follow declaration order.
 */
package sign.enums

enum class PreviewType {
    STAMP,

    THUMB,

    ORIGINAL,

    NORMAL,

    MEDIUM
}
