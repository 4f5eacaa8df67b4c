/*
 * Collects BundleEvents.savedBundlesFlow with a collector bound to this activity, suspending while
 * collection runs.
 */
package com.zoho.sign.sdk.editor

import app.editor.BundleEvents

internal suspend fun ZSSDKEditorActivity.loadCertificateResults() {
    BundleEvents.savedBundlesFlow
        .collect(CertificateResultCollector(activity = this))
}
