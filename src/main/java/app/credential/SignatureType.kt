/*
 * Four constants for the kind of mark: SIGNATURE, INITIAL, STAMP or IMAGE.
 */
package app.credential

enum class SignatureType {
    SIGNATURE,
    INITIAL,
    STAMP,
    IMAGE
}
