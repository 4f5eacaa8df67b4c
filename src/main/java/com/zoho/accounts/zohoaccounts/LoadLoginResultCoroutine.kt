/*
 * Wraps the token manager's device-details update for one user and token, and returns its
 * response, which may be null.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import network2.ApiResponse

class LoadLoginResultCoroutine(
    private val manager: AccountTokenManager,
    private val context: Context,
    private val token: AuthToken,
    private val user: AppConfig
) {
    suspend fun invoke(): ApiResponse? {
        return manager.updateDeviceDetails(context, token, user)
    }
}
