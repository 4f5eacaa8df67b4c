// Stand-in for the result of the on-device document scanner service: it reads the scanned PDF's
// address and page count from the result intent's extras.
package com.google.mlkit.vision.documentscanner

import android.content.Intent
import android.net.Uri

class GmsDocumentScanningResult private constructor(val pdf: Pdf?) {

    class Pdf(val uri: Uri, val pageCount: Int)

    companion object {
        const val EXTRA_PDF_URI = "pdf_uri"
        const val EXTRA_PAGE_COUNT = "page_count"

        @JvmStatic
        fun fromActivityResultIntent(intent: Intent?): GmsDocumentScanningResult? {
            val uri = intent?.getStringExtra(EXTRA_PDF_URI) ?: return null
            return GmsDocumentScanningResult(Pdf(Uri.parse(uri), intent.getIntExtra(EXTRA_PAGE_COUNT, 0)))
        }
    }
}
