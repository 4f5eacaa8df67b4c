/*
 * Enum whose only constant is INVALID_OAUTH_TOKEN.
 */
package sign.enums

enum class OAuthError {
    INVALID_OAUTH_TOKEN
}
