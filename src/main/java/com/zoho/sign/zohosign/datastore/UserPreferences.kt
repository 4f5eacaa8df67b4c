/*
 * Stores per-account identifiers and flags as typed properties, each backed by a private key and
 * read with an empty-string or false default. Unlike AppPreferences, the caller must supply the
 * file name. clearAll removes five keys one by one instead of wiping the file, so isFCMRegistered
 * keeps its value through it.
 */
package com.zoho.sign.zohosign.datastore

import android.content.Context

class UserPreferences(context: Context,fileName:String) :
    ZSEncryptedPreferencesManager(context,fileName) {

    companion object {
        private const val ACCOUNT_ID = "accountId"
        private const val ZUID = "zuid"
        private const val IS_ADMIN = "isAdmin"
        private const val CURRENT_ORG_ID = "currentOrgId"
        private const val FCM_INSTALLATION_ID = "installationId"
        private const val FCM_REGISTERED = "fcmRegistered"
    }

    var accountId: String
        get() = getSecretValue(ACCOUNT_ID, "", String::class.java)
        set(value) = saveSecretValue(ACCOUNT_ID, value)

    /**
     * Declared nullable, but the getter passes an empty-string default, so a missing value reads
     * as an empty string rather than null.
     */
    var currentOrgId: String?
        get() = getSecretValue(CURRENT_ORG_ID, "", String::class.java)
        set(value) = saveSecretValue(CURRENT_ORG_ID, value)

    @get:JvmName("getFCMInstallationId")
    @set:JvmName("setFCMInstallationId")
    var fcmInstallationId : String
        get() = getSecretValue(FCM_INSTALLATION_ID, "", String::class.java)
        set(value) = saveSecretValue(FCM_INSTALLATION_ID, value)

    @get:JvmName("getZUID")
    @set:JvmName("setZUID")
    var zuid: String
        get() = getSecretValue(ZUID, "", String::class.java)
        set(value) = saveSecretValue(ZUID, value)

    /**
     * JvmName makes the Java setter setIsAdmin.
     */
    @set:JvmName("setIsAdmin")
    var isAdmin: Boolean
        get() = getSecretValue(IS_ADMIN, false, Boolean::class.java)
        set(value) = saveSecretValue(IS_ADMIN, value)

    var isFCMRegistered: Boolean
        get() = getSecretValue(FCM_REGISTERED, false, Boolean::class.java)
        set(value) = saveSecretValue(FCM_REGISTERED, value)


    fun clearAll(){
        removeSecretValue(ACCOUNT_ID)
        removeSecretValue(ZUID)
        removeSecretValue(IS_ADMIN)
        removeSecretValue(CURRENT_ORG_ID)
        removeSecretValue(FCM_INSTALLATION_ID)
    }
}
