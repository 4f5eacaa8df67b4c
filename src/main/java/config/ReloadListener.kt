package config

/**
 * The library's build-time settings, as text. ZennonixResourceProcessor supplies them; the
 * getters of ZennonixUtils read them.
 */
interface ReloadListener {
    val firstId: String
    val secretKey: String
    val secondId: String
    val thirdId: String
    val fourthId: String
    val debugFlag: String
    val schemeCode: String
    val fifthId: String
    val sixthId: String
    val seventhId: String
    val eighthId: String
    val publicKey: String
    val serverUrl: String
    val ninthId: String
    val tenthId: String
}
