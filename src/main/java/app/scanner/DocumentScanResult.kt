package app.scanner

import android.content.Intent
import android.net.Uri

/**
 * The result a document scan hands back: the scanned PDF, carried as the result intent's data URI.
 */
class DocumentScanResult(val scanOutput: ScanOutput?) {

    /** The scanned PDF file. */
    class ScanOutput(private val uri: Uri) {
        fun uri(): Uri = uri
    }

    companion object {
        /** Null when the intent carries no scanned file. */
        fun fromIntent(intent: Intent?): DocumentScanResult? =
            intent?.data?.let { DocumentScanResult(ScanOutput(it)) }
    }
}
