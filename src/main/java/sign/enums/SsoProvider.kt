/*
 * Pairs each SSO provider constant with a lowercase string id; most ids repeat the constant's
 * name, but MICROSOFT maps to "azure".
 */
package sign.enums

enum class SsoProvider(
    val providerId: String
) {
    GOOGLE("google"),
    APPLE("apple"),
    MICROSOFT("azure"),
    LINKEDIN("linkedin"),
    TWITTER("twitter"),
    YAHOO("yahoo"),
    BAIDU("baidu"),
    GITHUB("github"),
    SLACK("slack"),
    WEIBO("weibo"),
    INTUIT("intuit"),
    WECHAT("wechat")
}
