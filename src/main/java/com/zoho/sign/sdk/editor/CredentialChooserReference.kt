/*
 * Passes the chosen CredentialFrom and CredentialFor values, in that order, to the host activity's
 * onCredentialUpdateChooserClick.
 */
package com.zoho.sign.sdk.editor

import app.credential.SignatureType as CredentialFor
import app.credential.SignatureInputMode as CredentialFrom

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
