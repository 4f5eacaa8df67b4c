package app.auth.store

/**
 * One IAMOAuthTokens row: a token of one type ("AT", "RT", "CS") for one user.
 */
class TokenEntry(
    @JvmField var zuid: String? = null,
    @JvmField var token: String = "",
    @JvmField var scopes: String? = null,
    @JvmField var expiry: Long = -1L,
    @JvmField var type: String? = null,
    @JvmField var apiDomain: String? = "",
    @JvmField var state: String? = ""
)
