package com.zoho.sign.sdk.editor

import com.zoho.sign.sdk.profile.enums.CredentialFor
import com.zoho.sign.sdk.profile.enums.CredentialFrom

/**
 * Lets onCredentialUpdateChooserClick be passed wherever a (CredentialFrom, CredentialFor)
 * callback is expected.
 */
internal class CredentialChooserReference(
    private val host: ZSSDKEditorActivity
) : Function2<CredentialFrom, CredentialFor, Unit> {

    override fun invoke(
        credentialFrom: CredentialFrom,
        credentialFor: CredentialFor
    ) {
        this.host.onCredentialUpdateChooserClick(credentialFrom, credentialFor)
    }
}
