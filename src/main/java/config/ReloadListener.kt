package config

/**
 * The library's build-time settings, as text. ZennonixResourceProcessor supplies them; the
 * getters of ZennonixUtils read them.
 */
interface ReloadListener {
    val appReleaseVersionId: String
    val secretKey: String
    val portalId: String
    val projectId: String
    val aaid: String
    val debugFlag: String
    val schemeCode: String
    val mapId: String
    val frameworkId: String
    val logLevel: String
    val platformId: String
    val publicKey: String
    val serverUrl: String
    val appVersionId: String
    val apid: String
}
