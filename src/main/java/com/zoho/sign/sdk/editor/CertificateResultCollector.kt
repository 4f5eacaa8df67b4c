/*
 * Turns each emitted Bundle into a print request. It reads a file path from the bundle and loads
 * that file's bytes. The bytes pass through collectDocuments(true, bytes) into startPrint(...,
 * true).
 */
package com.zoho.sign.sdk.editor

import android.os.Bundle
import com.zoho.sign.sdk.extension.readFileBytes
import kotlinx.coroutines.flow.FlowCollector

internal class CertificateResultCollector(
    private val activity: ZSSDKEditorActivity
) : FlowCollector<Bundle> {

    override suspend fun emit(value: Bundle) {
        handleResult(value)
    }

    private suspend fun handleResult(bundle: Bundle) {
        // A finishing or destroyed activity ignores the bundle. So do a missing path, unreadable
        // bytes and an empty file.
        if (activity.isFinishing || activity.isDestroyed) return

        val filePath = bundle.getString(
            "download_completion_certificate_result"
        ) ?: return

        val fileBytes = filePath.readFileBytes() ?: return
        if (fileBytes.isEmpty()) return

        activity.startPrint(
            activity.collectDocuments(true, fileBytes),
            true
        )
    }
}
